package com.peldanix.zero.ui;

import com.peldanix.zero.game.GameColors;
import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.c.d;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.graphics.m;

/**
 * Close-button background: a filled circle in the button colour for down and a ring in that colour
 * around black for up.
 */
public final class CloseButtonBg extends com.badlogic.gdx.f.a.b.g.a_2 {

    private k pixmap;
    private String color;
    private int radius;
    private m textureSolidRound;
    private m textureSolidRoundWithRing;

    /**
     * Releases the textures this style created; the pixmap is not disposed.
     */
    public final void dispose() {
        if (textureSolidRound != null) {
            m textureSolidRound = this.textureSolidRound;
            if (textureSolidRound != null) {
                textureSolidRound.dispose();
            }

        }

        if (textureSolidRoundWithRing != null) {
            m textureSolidRoundWithRing = this.textureSolidRoundWithRing;
            if (textureSolidRoundWithRing != null) {
                textureSolidRoundWithRing.dispose();
            }

        }

    }

    public CloseButtonBg(k pixmap, String color) {
        this.pixmap = pixmap;
        this.color = color;
        // 90% of half the pixmap width. Example: width 100 gives 0.9 * 50 = 45.
        this.radius = (int)(0.9f * (float)(this.pixmap.b() / 2));
        // Down is drawn first; up draws over the same pixmap afterwards, which is fine since each
        // texture copies the pixmap when made.
        this.down = this.getRound();
        this.up = this.getRoundWithBorder();
    }

    public final String getColor() {
        return this.color;
    }

    public final k getPixmap() {
        return this.pixmap;
    }

    public final int getRadius() {
        return this.radius;
    }

    public final void setRadius(int value) {
        this.radius = value;
    }

    public final m getTextureSolidRound() {
        return this.textureSolidRound;
    }

    public final void setTextureSolidRound(m value) {
        this.textureSolidRound = value;
    }

    public final m getTextureSolidRoundWithRing() {
        return this.textureSolidRoundWithRing;
    }

    public final void setTextureSolidRoundWithRing(m value) {
        this.textureSolidRoundWithRing = value;
    }

    private final d getRound() {
        b_2 roundColor = b_2.a(this.color);
        k canvas = this.pixmap;
        canvas.a(roundColor);
        canvas.a(this.radius, this.radius, this.radius);
        this.textureSolidRound = new m(this.pixmap);
        f image = new f(this.textureSolidRound);
        d drawable = image.a();
        return drawable;
    }

    private final d getRoundWithBorder() {
        b_2 roundColor = b_2.a(this.color);


        k canvas = this.pixmap;
        canvas.a(roundColor);
        this.pixmap.a(this.radius, this.radius, this.radius);
        // Black inner circle leaves a border in the button color
        canvas = this.pixmap;
        canvas.a(b_2.a(GameColors.getCOLOR_BLACK()));
        canvas = this.pixmap;
        // Inner radius at 90% of the outer one; radius 45 gives 40, leaving a 5-pixel ring.
        canvas.a(this.radius, this.radius, (int) ((float)this.radius * 0.9F));
        // Reuses the textureSolidRound field, so the texture from getRound is no longer held in it
        // and dispose releases only this one.
        this.textureSolidRound = new m(this.pixmap);
        f image = new f(this.textureSolidRound);
        return image.a();
    }
}
