package com.peldanix.zero.ui;

import com.peldanix.zero.listeners.ItemClickListener;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.graphics.b_2;

/**
 * A label whose id is its initial text; taps pass that id to the listener.
 */
public class TappableLabel extends h {
    private String id;

    public TappableLabel(String text, h.a_2 labelStyle, String color, com.badlogic.gdx.f.a.c.d background, final int index, final ItemClickListener listener) {
        super(text, labelStyle);
        super.setColor(b_2.a(color));
        this.id = text;
        super.setAlignment(1);
        if (listener != null) {
            addListener(new com.badlogic.gdx.f.a.c.c() {
                @Override
                public boolean touchDown(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                    // Fires on touch down, before any release, and still lets the base listener
                    // handle the event.
                    listener.onClick(TappableLabel.this.getId());
                    return super.touchDown(event, x, y, pointer, button);
                }
            });
        }
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String str) {
        this.id = str;
    }
}
