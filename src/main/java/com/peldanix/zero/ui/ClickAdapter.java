/*
 * Forwards a scene2d click on an IdImageButton to an ItemClickListener as that button's id.
 */
package com.peldanix.zero.ui;

import com.peldanix.zero.listeners.ItemClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public final class ClickAdapter extends ClickListener {

    private final IdImageButton button;
    final ItemClickListener listener;

    ClickAdapter(ItemClickListener listener, IdImageButton button) {
        this.listener = listener;
        this.button = button;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The event position is ignored; only the id of the button given at construction is
        // reported.
        this.listener.onClick(this.button.getId());
    }
}
