/*
 * Makes a solid-colour image actor of a given size and position from a colour string parsed by
 * Color.valueOf. The tile builds its own 100 by 100 pixmap, uploads it into a texture it keeps,
 * then frees the pixmap. The image stretches that texture to the requested width and height.
 * dispose releases the texture.
 */
package com.peldanix.zero.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import io.reactivex.subjects.PublishSubject;

public final class ColorTile {
    private float HEIGHT;
    private Image image;
    private PublishSubject<CustomImageButton> changeObservable;
    private Texture texture;
    private float WIDTH;
    private float xPoint;
    private float yPoint;

    public ColorTile(float xPoint, float yPoint, float width, float height, String strcolor){
        this.xPoint = xPoint;
        this.yPoint = yPoint;
        this.WIDTH = width;
        this.HEIGHT = height;

        // The image scales this 100 by 100 texture, so a 50 by 200 tile shows the same colour
        // squashed across and stretched down.
        Pixmap pixmap = new Pixmap(100, 100, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.valueOf(strcolor));
        pixmap.fillRectangle(0, 0, 100, 100);
       texture = new Texture(pixmap);

       // The texture already holds the pixels, so only the pixmap is freed here. The texture lives
       // until dispose.
       pixmap.dispose();
        image = new Image(texture);
        if(image !=null) image.setWidth(WIDTH);
        if(image !=null) image.setHeight(HEIGHT);
        if(image !=null) image.setPosition(this.xPoint, this.yPoint);
    }

    public final void dispose(){
        // Releases whatever texture the field holds at that moment, including one set through
        // setTexture.
        if(texture!=null)texture.dispose();
    }

    public final float getHEIGHT() {
        return this.HEIGHT;
    }

    public final Image getImage() {
        return this.image;
    }

    public final Texture getTexture() {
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

    /**
     * These setters only update the stored values. The image keeps the size and position it was
     * given at construction.
     */
    public final void setHEIGHT(float height) {
        this.HEIGHT = height;
    }

    public final void setImage(Image image) {
        this.image = image;
    }

    public final void setTexture(Texture texture) {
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
