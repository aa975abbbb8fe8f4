/*
 * An ImageButton that carries a color code, an id and an optional click listener, and reports its
 * id to the listener on each click through ClickAdapter.
 */
package com.peldanix.zero.ui;

import com.peldanix.zero.listeners.ItemClickListener;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public final class IdImageButton extends ImageButton {

    private final String color;
    private final String id;
    private final ItemClickListener onClickListener;
    private Pixmap pixmap;

    public final String getColorCode() {
        return this.color;
    }

    public final String getId() {
        return this.id;
    }

    public final ItemClickListener getOnClickListener() {
        return this.onClickListener;
    }

    public final Pixmap getPixmap() {
        return this.pixmap;
    }

    public final void setPixmap(Pixmap value) {
        this.pixmap = value;
    }

    public IdImageButton(Pixmap pixmap, String color, String id,
                         ImageButton.ImageButtonStyle imageBtnStyle, ItemClickListener onClickListener) {
        super(imageBtnStyle);
        // The pixmap is only stored for getPixmap; the button's look comes from the style passed
        // to super.
        this.pixmap = pixmap;
        this.color = color;
        this.id = id;
        this.onClickListener = onClickListener;
        // With a null listener no ClickAdapter is added, so clicks produce no callback.
        if (this.onClickListener != null) {
            this.addListener(new ClickAdapter(this.onClickListener, this));
        }
    }
}
