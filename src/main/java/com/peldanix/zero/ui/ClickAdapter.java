package com.peldanix.zero.ui;

import com.peldanix.zero.listeners.ItemClickListener;
import com.badlogic.gdx.f.a.c.c;
import com.badlogic.gdx.f.a.f;

/**
 * Forwards a click on the button to the listener as the button's id; event position is ignored.
 */
public final class ClickAdapter extends c {

    private final IdImageButton button;
    final ItemClickListener listener;

    ClickAdapter(ItemClickListener listener, IdImageButton button) {
        this.listener = listener;
        this.button = button;
    }

    @Override
    public void clicked(f event, float x, float y) {
        this.listener.onClick(this.button.getId());
    }
}
