/*
 * Text button tinted with a parsed colour whose id starts as its text. It reports that id to the
 * listener when pressed.
 */
package com.peldanix.zero.ui;

import com.peldanix.zero.listeners.ItemClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class TappableButton extends TextButton {
    private String id;


    public TappableButton(String text, TextButton.TextButtonStyle textButtonStyle, String color, final int index, final ItemClickListener listener) {
        super(text, textButtonStyle);
        setColor(Color.valueOf(color));
        pad(0.0f);
        this.id = text;

        // With a null listener no click handling is added.
        if (listener != null) {
            addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // This fires on press, not release. The id is read at touch time, so setId
                    // changes what later presses report.
                    listener.onClick(TappableButton.this.getId());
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
