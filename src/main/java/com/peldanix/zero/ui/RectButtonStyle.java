package com.peldanix.zero.ui;

import com.peldanix.zero.game.GameColors;
import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.c.d;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.j;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.graphics.m;

/**
 * Text button style drawn from a pixmap: an outlined rectangle for the up state and a solid
 * rectangle in the same colour for down.
 */
public final class RectButtonStyle extends com.badlogic.gdx.f.a.b.l.a_2 {

    private final j cam;
    private final String color;
    private final String colorDown;
    private int lineWidth;
    private k pixmap;
    private m textureLineRect;
    private m textureSolidRect;
    private final int height;
    private final int width;

    /**
     * Disposes only the textures; the pixmap was passed in and is left to the caller.
     */
    public final void dispose() {
        if (textureLineRect != null) { textureLineRect.dispose(); }
        if (textureSolidRect != null) { textureSolidRect.dispose(); }
    }

    public RectButtonStyle( k pixmap, String color,
                            String colorDown, com.badlogic.gdx.f.a.b.h.a_2 labStyle, int lineWidth, j cam) {
        this.pixmap = pixmap;
        this.color = color;
        this.colorDown = colorDown;
        this.lineWidth = lineWidth;
        this.cam = cam;
        // Texture size follows the pixmap passed in.
        this.height = this.pixmap.c();
        this.width = this.pixmap.b();

        this.font = labStyle.a;
        // Both drawables are built from the same pixmap, which each call overwrites; the textures
        // must be created in this order, before the pixmap is drawn on again.
        this.up = this.getLineRect();
        this.down = this.getSolidRect();
        this.downFontColor = b_2.a(this.colorDown);
        // Scaling happens after up was built, so the outline uses the raw lineWidth and only later
        // readers see the scaled value. Example: 4 with a camera value of 1600 gives 8.
        this.lineWidth = (int)((float)this.lineWidth * this.cam.j / (float)800);
        fontColor = b_2.c;
    }

    public final j getCam() {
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

    public final k getPixmap() {
        return this.pixmap;
    }

    public final void setPixmap(k value) {
        this.pixmap = value;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final m getTextureLineRect() {
        return this.textureLineRect;
    }

    public final void setTextureLineRect(m value) {
        this.textureLineRect = value;
    }

    public final m getTextureSolidRect() {
        return this.textureSolidRect;
    }

    public final void setTextureSolidRect(m value) {
        this.textureSolidRect = value;
    }

    private final d getLineRect() {
        b_2 fillColor = b_2.a(this.color);
        k canvas = this.pixmap;
        canvas.a(fillColor);
        this.pixmap.a(0, 0, this.width, this.height);
        fillColor = b_2.a(GameColors.getCOLOR_BLACK());
        float alpha = 1.0F;
        this.pixmap.a(fillColor.I, fillColor.J, fillColor.K, alpha);

        // Inner black area, leaving a frame of lineWidth in the button color
        canvas = this.pixmap;
        // lineWidth on each side, so twice lineWidth is subtracted from each dimension.
        canvas.a(this.lineWidth, this.lineWidth, this.width - this.lineWidth * 2, this.height - this.lineWidth * 2);
        if (this.textureLineRect != null) {
            m textureLineRect = this.textureLineRect;
            if (textureLineRect != null) {
                textureLineRect.dispose();
            }
        }
        // Texture snapshots the pixmap now; later drawing on the shared pixmap does not change it.
        this.textureLineRect = new m(this.pixmap);
        f image = new f(this.textureLineRect);
        d drawable = image.a();
        return drawable;

    }

    private final d getSolidRect() {
        b_2 fillColor = b_2.a(this.color);
        k canvas = this.pixmap;
        canvas.a(fillColor);
        this.pixmap.a(0, 0, this.width, this.height);
        if (this.textureSolidRect != null) {
            m textureSolidRect = this.textureSolidRect;
            if (textureSolidRect != null) {
                textureSolidRect.dispose();
            }
        }
        this.textureSolidRect = new m(this.pixmap);
        f image = new f(this.textureSolidRect);
        d drawable = image.a();
        return drawable;
    }
}
