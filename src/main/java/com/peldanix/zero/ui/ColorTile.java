package com.peldanix.zero.ui;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.m;

/**
 * A plain coloured rectangle image; the caller must call dispose() to free its texture.
 */
public final class ColorTile {
    private float HEIGHT;
    private com.badlogic.gdx.f.a.b.f image;
    private a.b.f.a_2<CustomImageButton> changeObservable;
    private m texture;
    private float WIDTH;
    private float xPoint;
    private float yPoint;

    public ColorTile(float xPoint, float yPoint, float width, float height, String strcolor){
        this.xPoint = xPoint;
        this.yPoint = yPoint;
        this.WIDTH = width;
        this.HEIGHT = height;

        // 100 by 100 source, stretched to the tile's width and height by the image.
        com.badlogic.gdx.graphics.k pixmap = new com.badlogic.gdx.graphics.k(100, 100, com.badlogic.gdx.graphics.k.c.RGBA8888);
        pixmap.a(b_2.a(strcolor));
        pixmap.a(0, 0, 100, 100);
       texture = new m(pixmap);

       // Safe to free once the texture has been built from its pixels.
       pixmap.dispose();
        image = new com.badlogic.gdx.f.a.b.f(texture);
        if(image !=null) image.setWidth(WIDTH);
        if(image !=null) image.setHeight(HEIGHT);
        if(image !=null) image.setPosition(this.xPoint, this.yPoint);
    }

    public final void dispose(){
        if(texture!=null)texture.dispose();
    }

    public final float getHEIGHT() {
        return this.HEIGHT;
    }

    public final com.badlogic.gdx.f.a.b.f getImage() {
        return this.image;
    }

    public final m getTexture() {
        return this.texture;
    }

    public final float getWIDTH() {
        return this.WIDTH;
    }

    public final float getXPoint() {
        return this.xPoint;
    }

    public final float getYPoint() {
        return this.yPoint;
    }

    public final void setHEIGHT(float height) {
        this.HEIGHT = height;
    }

    public final void setImage(com.badlogic.gdx.f.a.b.f image) {
        this.image = image;
    }

    public final void setTexture(m texture) {
        this.texture = texture;
    }

    public final void setWIDTH(float width) {
        this.WIDTH = width;
    }

    public final void setXPoint(float xPoint) {
        this.xPoint = xPoint;
    }

    public final void setYPoint(float yPoint) {
        this.yPoint = yPoint;
    }
}
