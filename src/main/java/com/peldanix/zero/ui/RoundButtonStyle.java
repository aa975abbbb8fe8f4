package com.peldanix.zero.ui;

import com.peldanix.zero.game.TextureHelper;
import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.c.d;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.graphics.m;

/**
 * Round image button style; the up, checked and down images are circles drawn onto the one shared
 * pixmap.
 */
public final class RoundButtonStyle extends com.badlogic.gdx.f.a.b.g.a_2 {

    private k pixmap;
    private String color;
    private int radius;
    private m textureSolidRound;
    private m textureSolidRoundWithRing;

    public RoundButtonStyle(k pixmap, String color) {
        this.pixmap = pixmap;
        this.color = color;
        // Half the pixmap width; the circles below use fixed centre and radii, not this value.
        this.radius = this.pixmap.b() / 2;
        // Down and checked share the one theme background texture.
        this.down = this.getRoundWithBorder();
        this.checked = this.getRoundWithBorder();
        this.imageUp = this.getSolidRound();
        // Drawn after the 40-radius circle on the same pixmap, so this texture holds both the
        // 40-radius circle and the 35-radius one.
        this.imageChecked = this.getSolidRoundWithRing();
        // Calls the method again, so a second texture replaces the field and only the later one is
        // released by dispose.
        this.imageDown = this.getSolidRoundWithRing();
    }

    private final d getRoundWithBorder() {
        // The theme background texture belongs to the shared helper and is not disposed here.
        f image = new f((m) TextureHelper.Companion.getInstance().getTextureCustomizeThemeBg());
        d drawable = image.a();
        return drawable;
    }

    private final d getSolidRound() {
        b_2 roundColor = b_2.a(this.color);
        this.pixmap.a(roundColor);
        this.pixmap.a(50, 50, 40);

        this.textureSolidRound = new m(this.pixmap);
        f image = new f(this.textureSolidRound);
        d drawable = image.a();
        return drawable;
    }

    private final d getSolidRoundWithRing() {
        b_2 roundColor = b_2.a(this.color);
        this.pixmap.a(roundColor);
        this.pixmap.a(50, 50, 35);

        this.textureSolidRoundWithRing = new m(this.pixmap);
        f image = new f(this.textureSolidRoundWithRing);
        d drawable = image.a();
        return drawable;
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

    /**
     * Releases only the last texture of each kind; the pixmap is left to the caller.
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
}
