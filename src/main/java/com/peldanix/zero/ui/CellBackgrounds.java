/*
 * Builds ten solid-colour cell backgrounds from a theme's shades by repainting one shared pixmap
 * and turning each fill into its own texture. Shade 50 becomes the minus background, shades 100 to
 * 800 become backgrounds 0 to 7, and shade 900 becomes the background for all other values. The
 * textures are kept in a list so that dispose can free them. The pixmap stays the caller's.
 */
package com.peldanix.zero.ui;

import com.peldanix.zero.model.Theme;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

public final class CellBackgrounds {
    private Drawable bg0;
    private Drawable bg1;
    private Drawable bg2;
    private Drawable bg3;
    private Drawable bg4;
    private Drawable bg5;
    private Drawable bg6;
    private Drawable bg7;
    private Drawable bgMinus;
    private Drawable bgOthers;
    /**
     * Holds every texture made in getDrawable. The setters swap drawables but never touch this
     * list, so dispose frees exactly the textures made by the constructor.
     */
    private final Array<Texture> textures = new Array<>();

    public CellBackgrounds(Theme theme, Pixmap pixMap){
        // With a null theme no texture is created, every getter returns null and dispose does
        // nothing.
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
    private Drawable getDrawable(String color, Pixmap pixmap){
        // Each call refills the whole 100 by 100 area from the origin, so no trace of the previous
        // colour stays in that area.
        pixmap.setColor(Color.valueOf(color));
        pixmap.fillRectangle(0, 0, 100, 100);
        // The texture is made right after the fill, before the next call repaints the same pixmap
        // with another shade.
        Texture texture = new Texture(pixmap);
        textures.add(texture);
        Drawable drawable = new Image(texture).getDrawable();
        return drawable;
    }

    // releases the textures made for the backgrounds
    public final void dispose() {
        // Only textures made here are released; a drawable passed to a setter keeps its own
        // texture.
        for (Texture texture : textures) texture.dispose();
    }



    public final Drawable getBg0() {
        return this.bg0;
    }

    public final Drawable getBg1() {
        return this.bg1;
    }

    public final Drawable getBg2() {
        return this.bg2;
    }

    public final Drawable getBg3() {
        return this.bg3;
    }

    public final Drawable getBg4() {
        return this.bg4;
    }

    public final Drawable getBg5() {
        return this.bg5;
    }

    public final Drawable getBg6() {
        return this.bg6;
    }

    public final Drawable getBg7() {
        return this.bg7;
    }

    public final Drawable getBgMinus() {
        return this.bgMinus;
    }

    public final Drawable getBgOthers() {
        return this.bgOthers;
    }

    /**
     * The setters replace only the field. The new drawable's texture is not tracked, so dispose
     * never frees it.
     */
    public final void setBg0(Drawable bg0) {
        this.bg0 = bg0;
    }

    public final void setBg1(Drawable bg1) {
        this.bg1 = bg1;
    }

    public final void setBg2(Drawable bg2) {
        this.bg2 = bg2;
    }

    public final void setBg3(Drawable bg3) {
        this.bg3 = bg3;
    }

    public final void setBg4(Drawable bg4) {
        this.bg4 = bg4;
    }

    public final void setBg5(Drawable bg5) {
        this.bg5 = bg5;
    }

    public final void setBg6(Drawable bg6) {
        this.bg6 = bg6;
    }

    public final void setBg7(Drawable bg7) {
        this.bg7 = bg7;
    }

    public final void setBgMinus(Drawable bgMinus) {
        this.bgMinus = bgMinus;
    }

    public final void setBgOthers(Drawable bgOthers) {
        this.bgOthers = bgOthers;
    }
}
