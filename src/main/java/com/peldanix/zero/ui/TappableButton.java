package com.peldanix.zero.ui;

import com.peldanix.zero.listeners.ItemClickListener;
import com.badlogic.gdx.f.a.b.l;
import com.badlogic.gdx.graphics.b_2;

/**
 * A text button whose id is its initial text; taps pass that id to the listener.
 */
public final class TappableButton extends l {
    private String id;


    public TappableButton(String text, l.a_2 textButtonStyle, String color, final int index, final ItemClickListener listener) {
        super(text, textButtonStyle);
        setColor(b_2.a(color));
        // Removes padding so the text fills the button area.
        pad(0.0f);
        this.id = text;

        if (listener != null) {
            addListener(new com.badlogic.gdx.f.a.c.c() {
                @Override
                public boolean touchDown(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                    // Fires on touch down; changing the id later changes what is reported.
                    listener.onClick(TappableButton.this.getId());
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
