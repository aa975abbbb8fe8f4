package com.peldanix.zero.ui;

import com.peldanix.zero.model.Theme;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.m;

/**
 * One background per digit band from the theme's ten shades, from bgMinus (50) up to bgOthers
 * (900).
 */
public final class CellBackgrounds {
    private com.badlogic.gdx.f.a.c.d bg0;
    private com.badlogic.gdx.f.a.c.d bg1;
    private com.badlogic.gdx.f.a.c.d bg2;
    private com.badlogic.gdx.f.a.c.d bg3;
    private com.badlogic.gdx.f.a.c.d bg4;
    private com.badlogic.gdx.f.a.c.d bg5;
    private com.badlogic.gdx.f.a.c.d bg6;
    private com.badlogic.gdx.f.a.c.d bg7;
    private com.badlogic.gdx.f.a.c.d bgMinus;
    private com.badlogic.gdx.f.a.c.d bgOthers;

    public CellBackgrounds(Theme theme, com.badlogic.gdx.graphics.k pixMap){
        // With a null theme every background stays null.
        if (theme != null) {
            bgMinus = getDrawable(theme.getColor50(), pixMap);
            bg0 = getDrawable(theme.getColor100(), pixMap);
            bg1 = getDrawable(theme.getColor200(), pixMap);
            bg2 = getDrawable(theme.getColor300(), pixMap);
            bg3 = getDrawable(theme.getColor400(), pixMap);
            bg4 = getDrawable(theme.getColor500(), pixMap);
            bg5 = getDrawable(theme.getColor600(), pixMap);
            bg6 = getDrawable(theme.getColor700(), pixMap);
            bg7 = getDrawable(theme.getColor800(), pixMap);
            bgOthers = getDrawable(theme.getColor900(), pixMap);
        }
    }

    // fills the shared pixmap with the colour and wraps it in a new texture
    private com.badlogic.gdx.f.a.c.d getDrawable(String color, com.badlogic.gdx.graphics.k pixmap){
        pixmap.a(b_2.a(color));
        // Fills a 100 by 100 area; a smaller pixmap gets clipped, a larger one keeps older pixels
        // outside that area.
        pixmap.a(0, 0, 100, 100);
        com.badlogic.gdx.f.a.c.d drawable = new com.badlogic.gdx.f.a.b.f(new m(pixmap)).a();
        return drawable;
    }



    public final com.badlogic.gdx.f.a.c.d getBg0() {
        return this.bg0;
    }

    public final com.badlogic.gdx.f.a.c.d getBg1() {
        return this.bg1;
    }

    public final com.badlogic.gdx.f.a.c.d getBg2() {
        return this.bg2;
    }

    public final com.badlogic.gdx.f.a.c.d getBg3() {
        return this.bg3;
    }

    public final com.badlogic.gdx.f.a.c.d getBg4() {
        return this.bg4;
    }

    public final com.badlogic.gdx.f.a.c.d getBg5() {
        return this.bg5;
    }

    public final com.badlogic.gdx.f.a.c.d getBg6() {
        return this.bg6;
    }

    public final com.badlogic.gdx.f.a.c.d getBg7() {
        return this.bg7;
    }

    public final com.badlogic.gdx.f.a.c.d getBgMinus() {
        return this.bgMinus;
    }

    public final com.badlogic.gdx.f.a.c.d getBgOthers() {
        return this.bgOthers;
    }

    public final void setBg0(com.badlogic.gdx.f.a.c.d bg0) {
        this.bg0 = bg0;
    }

    public final void setBg1(com.badlogic.gdx.f.a.c.d bg1) {
        this.bg1 = bg1;
    }

    public final void setBg2(com.badlogic.gdx.f.a.c.d bg2) {
        this.bg2 = bg2;
    }

    public final void setBg3(com.badlogic.gdx.f.a.c.d bg3) {
        this.bg3 = bg3;
    }

    public final void setBg4(com.badlogic.gdx.f.a.c.d bg4) {
        this.bg4 = bg4;
    }

    public final void setBg5(com.badlogic.gdx.f.a.c.d bg5) {
        this.bg5 = bg5;
    }

    public final void setBg6(com.badlogic.gdx.f.a.c.d bg6) {
        this.bg6 = bg6;
    }

    public final void setBg7(com.badlogic.gdx.f.a.c.d bg7) {
        this.bg7 = bg7;
    }

    public final void setBgMinus(com.badlogic.gdx.f.a.c.d bgMinus) {
        this.bgMinus = bgMinus;
    }

    public final void setBgOthers(com.badlogic.gdx.f.a.c.d bgOthers) {
        this.bgOthers = bgOthers;
    }
}
