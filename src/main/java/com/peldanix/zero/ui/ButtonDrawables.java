package com.peldanix.zero.ui;

import com.peldanix.zero.game.GameColors;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import unnamed.GameResources;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Holds the up and down backgrounds for buttons; the black button texture and the down-state
 * texture are owned and disposed here.
 */
public final class ButtonDrawables {
    private Drawable upDrawable;
    private Drawable downDrawable;
    private final Pixmap pixmap;
    private final Texture texture;
    private Texture downTexture;

    public ButtonDrawables(Pixmap pixmap) {
        this.pixmap = pixmap;
        texture = new Texture(GameResources.getBackgroundButtonBlackImagePath());
        Drawable drawable = new Image(texture).getDrawable();
        upDrawable = drawable;
        // Drawn last so the pixmap holds the down-state circle after construction.
        downDrawable = getDrawable(1.0f);

    }

    // down-state drawable drawn on the shared pixmap in white with the given alpha
    private final Drawable getDrawable(float alpha) {
        Color color = Color.valueOf(GameColors.getCOLOR_WHITE());
        // Only the alpha is taken from the argument; the colour channels always come from white.
        pixmap.setColor(color.r, color.g, color.b, alpha);
        // Draws a circle centred at (50, 50) with radius 40, so the pixmap must be at least 90 by
        // 90 pixels to hold it.
        pixmap.fillCircle(50, 50, 40);
        // Each call creates a new texture from the pixmap; dispose() releases the last one.
        downTexture = new Texture(pixmap);
        Drawable drawable = new Image(downTexture).getDrawable();
        return drawable;
    }

    public final Drawable getDownDrawable() {
        return this.downDrawable;
    }

    public final Pixmap getPixmap() {
        return this.pixmap;
    }

    public final Drawable getUpDrawable() {
        return this.upDrawable;
    }

    public final void setDownDrawable(Drawable downDrawable) {
        this.downDrawable = downDrawable;
    }

    public final void setUpDrawable(Drawable upDrawable) {
        this.upDrawable = upDrawable;
    }

    /**
     * Releases the up-state and down-state textures; the pixmap belongs to the caller.
     */
    public final void dispose(){
        texture.dispose();
        downTexture.dispose();
    }
}
