/*
 * Builds a TextButton style whose released state is a colored frame around a black rectangle and
 * whose pressed state is a solid block of the same color. Both are painted onto the one Pixmap
 * passed in and copied into textures. Text uses the label style's font, white normally and
 * colorDown when pressed. dispose releases the two textures this class makes.
 */
package com.peldanix.zero.ui;

import com.peldanix.zero.game.GameColors;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public final class RectButtonStyle extends TextButton.TextButtonStyle {

    private final OrthographicCamera cam;
    private final String color;
    private final String colorDown;
    private int lineWidth;
    private Pixmap pixmap;
    private Texture textureLineRect;
    private Texture textureSolidRect;
    private final int height;
    private final int width;

    public final void dispose() {
        if (textureLineRect != null) { textureLineRect.dispose(); }
        if (textureSolidRect != null) { textureSolidRect.dispose(); }
    }

    public RectButtonStyle( Pixmap pixmap, String color,
                            String colorDown, Label.LabelStyle labStyle, int lineWidth, OrthographicCamera cam) {
        this.pixmap = pixmap;
        this.color = color;
        this.colorDown = colorDown;
        this.lineWidth = lineWidth;
        this.cam = cam;
        // Texture size follows the pixmap; width and height are read once here and used by both
        // drawing methods.
        this.height = this.pixmap.getHeight();
        this.width = this.pixmap.getWidth();

        this.font = labStyle.font;
        // The framed image must be copied to a texture before getSolidRect repaints the whole
        // pixmap, since each Texture takes the pixmap contents at creation.
        this.up = this.getLineRect();
        this.down = this.getSolidRect();
        this.downFontColor = Color.valueOf(this.colorDown);
        // Scales lineWidth relative to an 800-wide viewport, e.g. 4 at viewportWidth 1600 becomes
        // 8; getLineWidth returns this scaled value.
        this.lineWidth = (int) (this.lineWidth * this.cam.viewportWidth / 800);
        fontColor = Color.WHITE;
    }

    public final OrthographicCamera getCam() {
        return this.cam;
    }

    public final String getColor() {
        return this.color;
    }

    public final String getColorDown() {
        return this.colorDown;
    }

    public final int getLineWidth() {
        return this.lineWidth;
    }

    public final void setLineWidth(int value) {
        this.lineWidth = value;
    }

    public final Pixmap getPixmap() {
        return this.pixmap;
    }

    public final void setPixmap(Pixmap value) {
        this.pixmap = value;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final Texture getTextureLineRect() {
        return this.textureLineRect;
    }

    public final void setTextureLineRect(Texture value) {
        this.textureLineRect = value;
    }

    public final Texture getTextureSolidRect() {
        return this.textureSolidRect;
    }

    public final void setTextureSolidRect(Texture value) {
        this.textureSolidRect = value;
    }

    private final Drawable getLineRect() {
        Color fillColor = Color.valueOf(this.color);
        this.pixmap.setColor(fillColor);
        this.pixmap.fillRectangle(0, 0, this.width, this.height);
        // With a 200 by 60 pixmap and lineWidth 4, the black area starts at (4, 4) and is 192 by
        // 52 pixels.
        fillColor = Color.valueOf(GameColors.getCOLOR_BLACK());
        // Alpha is forced to 1 so the inner area fully replaces the frame color instead of
        // blending, whatever alpha the black color code holds.
        this.pixmap.setColor(fillColor.r, fillColor.g, fillColor.b, 1.0F);

        // Inner black area, leaving a frame of lineWidth in the button color
        // lineWidth on each side, so twice lineWidth is subtracted from each dimension.
        this.pixmap.fillRectangle(this.lineWidth, this.lineWidth, this.width - this.lineWidth * 2, this.height - this.lineWidth * 2);
        // Disposing any earlier texture before replacing it keeps this field the only owner;
        // during construction the field is still null.
        if (textureLineRect != null) {
            textureLineRect.dispose();
        }
        this.textureLineRect = new Texture(this.pixmap);
        Image image = new Image(this.textureLineRect);
        return image.getDrawable();

    }

    private final Drawable getSolidRect() {
        Color fillColor = Color.valueOf(this.color);
        this.pixmap.setColor(fillColor);
        this.pixmap.fillRectangle(0, 0, this.width, this.height);
        if (textureSolidRect != null) {
            textureSolidRect.dispose();
        }
        this.textureSolidRect = new Texture(this.pixmap);
        Image image = new Image(this.textureSolidRect);
        return image.getDrawable();
    }
}
