package com.peldanix.zero.ui;

import com.peldanix.zero.listeners.ItemClickListener;
import com.badlogic.gdx.f.a.b.h;

/**
 * Wraps a SelectableLabel in a centred, transformable container so it can be scaled or rotated
 * about its middle.
 */
public final class SpinnerLabel extends com.badlogic.gdx.f.a.b.d<SelectableLabel> {
    private SelectableLabel labelSpinner;

    public SpinnerLabel(String text, h.a_2 labelStyle, String color, com.badlogic.gdx.f.a.c.d background, int index, ItemClickListener listener) {
        this.labelSpinner = new SelectableLabel(text, labelStyle, color, background, index, listener);
        this.labelSpinner.setAlignment(1);
        // Wrapping lets long text break within the container width.
        this.labelSpinner.setWrap(true);
        setActor(this.labelSpinner);
        setOrigin(1);
        align(1);
        setTransform(true);
    }

    public final SelectableLabel getLabelSpinner() {
        return this.labelSpinner;
    }

    public final void setLabelSpinner(SelectableLabel selectableLabel) {
        this.labelSpinner = selectableLabel;
    }
}
