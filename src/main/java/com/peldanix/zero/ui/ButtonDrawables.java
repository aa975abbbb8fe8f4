package com.peldanix.zero.ui;

import com.peldanix.zero.game.GameColors;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.m;
import unnamed.GameResources;

/**
 * Holds the up and down backgrounds for buttons; only the black button texture is owned and
 * disposed here.
 */
public final class ButtonDrawables {
    private com.badlogic.gdx.f.a.c.d upDrawable;
    private com.badlogic.gdx.f.a.c.d downDrawable;
    private final com.badlogic.gdx.graphics.k pixmap;
    private final m texture;

    public ButtonDrawables(com.badlogic.gdx.graphics.k pixmap) {
        this.pixmap = pixmap;
        texture = new m(GameResources.getBackgroundButtonBlackImagePath());
        com.badlogic.gdx.f.a.c.d drawable = new com.badlogic.gdx.f.a.b.f(texture).a();
        upDrawable = drawable;
        // Drawn last so the pixmap holds the down-state circle after construction.
        downDrawable = getDrawable(1.0f);

    }

    // down-state drawable drawn on the shared pixmap in white with the given alpha
    private final com.badlogic.gdx.f.a.c.d getDrawable(float alpha) {
        b_2 color = b_2.a(GameColors.getCOLOR_WHITE());
        // Only the alpha is taken from the argument; the colour channels always come from white.
        pixmap.a(color.I, color.J, color.K, alpha);
        // Draws a circle centred at (50, 50) with radius 40, so the pixmap must be at least 90 by
        // 90 pixels to hold it.
        pixmap.a(50, 50, 40);
        // Each call creates a new texture from the pixmap; that texture is not released by
        // dispose().
        com.badlogic.gdx.f.a.c.d drawable = new com.badlogic.gdx.f.a.b.f(new m(pixmap)).a();
        return drawable;
    }

    public final com.badlogic.gdx.f.a.c.d getDownDrawable() {
        return this.downDrawable;
    }

    public final com.badlogic.gdx.graphics.k getPixmap() {
        return this.pixmap;
    }

    public final com.badlogic.gdx.f.a.c.d getUpDrawable() {
        return this.upDrawable;
    }

    public final void setDownDrawable(com.badlogic.gdx.f.a.c.d downDrawable) {
        this.downDrawable = downDrawable;
    }

    public final void setUpDrawable(com.badlogic.gdx.f.a.c.d upDrawable) {
        this.upDrawable = upDrawable;
    }

    /**
     * Releases only the up-state texture; the pixmap belongs to the caller.
     */
    public final void dispose(){
        texture.dispose();
    }
}
