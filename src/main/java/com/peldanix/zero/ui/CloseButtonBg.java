/*
 * Builds a two-state round button style by painting circles onto one shared Pixmap and turning
 * each drawing into a Texture. The pressed state is a solid disc in the given color, and the
 * released state is the same disc with a black center that leaves a colored ring. dispose releases
 * both textures this class creates.
 */
package com.peldanix.zero.ui;

import com.peldanix.zero.game.GameColors;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public final class CloseButtonBg extends ImageButton.ImageButtonStyle {

    private Pixmap pixmap;
    private String color;
    private int radius;
    private Texture textureSolidRound;
    private Texture textureSolidRoundWithRing;

    public final void dispose() {
        if (textureSolidRound != null) {
            textureSolidRound.dispose();
        }

        if (textureSolidRoundWithRing != null) {
            textureSolidRoundWithRing.dispose();
        }

    }

    public CloseButtonBg(Pixmap pixmap, String color) {
        this.pixmap = pixmap;
        this.color = color;
        // Integer division happens first, then scaling: a 100-pixel-wide pixmap gives 100 / 2 = 50
        // and 0.9 * 50 = 45.
        this.radius = (int) (0.9f * (this.pixmap.getWidth() / 2));
        // Order matters: the solid disc becomes a texture before the ring is painted over the same
        // pixmap, since a Texture copies the pixmap contents when it is created.
        this.down = this.getRound();
        this.up = this.getRoundWithBorder();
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

    private final Drawable getRound() {
        // Color.valueOf parses color as a hex color string, so the code must be in that form.
        Color roundColor = Color.valueOf(this.color);
        this.pixmap.setColor(roundColor);
        this.pixmap.fillCircle(this.radius, this.radius, this.radius);
        this.textureSolidRound = new Texture(this.pixmap);
        Image image = new Image(this.textureSolidRound);
        return image.getDrawable();
    }

    private final Drawable getRoundWithBorder() {
        Color roundColor = Color.valueOf(this.color);
        this.pixmap.setColor(roundColor);
        this.pixmap.fillCircle(this.radius, this.radius, this.radius);
        // Black inner circle leaves a border in the button color
        this.pixmap.setColor(Color.valueOf(GameColors.getCOLOR_BLACK()));
        // With radius 45 the black fill has radius (int) 40.5 = 40, so the ring is 5 pixels wide.
        this.pixmap.fillCircle(this.radius, this.radius, (int) (this.radius * 0.9F));
        // Kept apart from getRound's texture, so dispose releases both.
        this.textureSolidRoundWithRing = new Texture(this.pixmap);
        Image image = new Image(this.textureSolidRoundWithRing);
        return image.getDrawable();
    }
}
