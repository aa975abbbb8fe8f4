package com.peldanix.zero.ui;

import com.peldanix.zero.listeners.ItemClickListener;

/**
 * Image button carrying a colour and an id; when a listener is given, clicks report the id to it.
 */
public final class IdImageButton extends com.badlogic.gdx.f.a.b.g {

    private final String color;
    private final String id;
    private final ItemClickListener onClickListener;
    private com.badlogic.gdx.graphics.k pixmap;

    public final String getColorCode() {
        return this.color;
    }

    public final String getId() {
        return this.id;
    }

    public final ItemClickListener getOnClickListener() {
        return this.onClickListener;
    }

    public final com.badlogic.gdx.graphics.k getPixmap() {
        return this.pixmap;
    }

    public final void setPixmap(com.badlogic.gdx.graphics.k value) {
        this.pixmap = value;
    }

    public IdImageButton(com.badlogic.gdx.graphics.k pixmap, String color, String id,
                         com.badlogic.gdx.f.a.b.g.a_2 imageBtnStyle, ItemClickListener onClickListener) {
        super(imageBtnStyle);
        this.pixmap = pixmap;
        this.color = color;
        this.id = id;
        this.onClickListener = onClickListener;
        // Without a listener no click handler is attached and clicks do nothing here.
        if (this.onClickListener != null) {
            this.addListener((com.badlogic.gdx.f.a.d)(new ClickAdapter(this.onClickListener, this)));
        }
    }
}
