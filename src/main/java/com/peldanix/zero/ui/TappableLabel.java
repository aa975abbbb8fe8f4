/*
 * Centred, tinted label whose id starts as its text. When a listener is given, each press sends
 * that id to it.
 */
package com.peldanix.zero.ui;

import com.peldanix.zero.listeners.ItemClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public class TappableLabel extends Label {
    private String id;

    public TappableLabel(String text, Label.LabelStyle labelStyle, String color, Drawable background, final int index, final ItemClickListener listener) {
        super(text, labelStyle);
        // The colour is set on the actor, so it tints the label as a whole, on top of the style's
        // font colour.
        super.setColor(Color.valueOf(color));
        this.id = text;
        super.setAlignment(Align.center);
        // With a null listener the label ignores touches.
        if (listener != null) {
            addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // This fires on touch down rather than on a full click. The id is read at
                    // touch time, so setId changes what later presses report.
                    listener.onClick(TappableLabel.this.getId());
                    // Passing the event on keeps ClickListener's pressed-state tracking intact.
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
