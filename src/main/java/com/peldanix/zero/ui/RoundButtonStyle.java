/*
 * Builds an ImageButton style with a background drawable for the pressed and checked states and
 * colored disc images for the released and checked states. The backgrounds come from a texture
 * held by TextureHelper, while the two disc textures are painted here on the shared pixmap.
 * dispose releases only those two disc textures.
 */
package com.peldanix.zero.ui;

import com.peldanix.zero.game.TextureHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public final class RoundButtonStyle extends ImageButton.ImageButtonStyle {

    private Pixmap pixmap;
    private String color;
    private int radius;
    private Texture textureSolidRound;
    private Texture textureSolidRoundWithRing;

    public RoundButtonStyle(Pixmap pixmap, String color) {
        this.pixmap = pixmap;
        this.color = color;
        // Stored for getRadius only; e.g. a 100-pixel-wide pixmap gives 50. The drawing methods
        // use fixed coordinates instead.
        this.radius = this.pixmap.getWidth() / 2;
        this.down = this.getRoundWithBorder();
        // Each call wraps the same TextureHelper texture in a new Image, so down and checked get
        // separate drawables over one shared texture that this class does not dispose.
        this.checked = this.getRoundWithBorder();
        this.imageUp = this.getSolidRound();
        this.imageChecked = this.getSolidRoundWithRing();
        // Down shares the checked image, so dispose releases the one ring texture.
        this.imageDown = this.imageChecked;
    }

    private final Drawable getRoundWithBorder() {
        Image image = new Image(TextureHelper.Companion.getInstance().getTextureCustomizeThemeBg());
        return image.getDrawable();
    }

    private final Drawable getSolidRound() {
        Color roundColor = Color.valueOf(this.color);
        this.pixmap.setColor(roundColor);
        // The center (50, 50) and radius 40 are fixed pixel values, so the pixmap must be at least
        // 90 pixels on each side to hold the whole disc.
        this.pixmap.fillCircle(50, 50, 40);

        this.textureSolidRound = new Texture(this.pixmap);
        Image image = new Image(this.textureSolidRound);
        return image.getDrawable();
    }

    private final Drawable getSolidRoundWithRing() {
        Color roundColor = Color.valueOf(this.color);
        this.pixmap.setColor(roundColor);
        // The texture copies the pixmap as it stands, including the earlier radius-40 disc.
        this.pixmap.fillCircle(50, 50, 35);

        this.textureSolidRoundWithRing = new Texture(this.pixmap);
        Image image = new Image(this.textureSolidRoundWithRing);
        return image.getDrawable();
    }

    public final String getColor() {
        return this.color;
    }

    public final Pixmap getPixmap() {
        return this.pixmap;
    }

    public final int getRadius() {
        return this.radius;
    }

    public final void setRadius(int value) {
        this.radius = value;
    }

    public final Texture getTextureSolidRound() {
        return this.textureSolidRound;
    }

    public final void setTextureSolidRound(Texture value) {
        this.textureSolidRound = value;
    }

    public final Texture getTextureSolidRoundWithRing() {
        return this.textureSolidRoundWithRing;
    }

    public final void setTextureSolidRoundWithRing(Texture value) {
        this.textureSolidRoundWithRing = value;
    }

    public final void dispose() {
        if (textureSolidRound != null) {
            textureSolidRound.dispose();
        }

        if (textureSolidRoundWithRing != null) {
            textureSolidRoundWithRing.dispose();
        }

    }
}
