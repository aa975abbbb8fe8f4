/*
 * Container holding one centred, wrapping SelectableLabel built from the given text, style,
 * colour, background, index and listener. Transform is enabled, so the container's own scale and
 * rotation are applied to the label it holds.
 */
package com.peldanix.zero.ui;

import com.peldanix.zero.listeners.ItemClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public final class SpinnerLabel extends Container<SelectableLabel> {
    private SelectableLabel labelSpinner;

    public SpinnerLabel(String text, Label.LabelStyle labelStyle, String color, Drawable background, int index, ItemClickListener listener) {
        this.labelSpinner = new SelectableLabel(text, labelStyle, color, background, index, listener);
        this.labelSpinner.setAlignment(Align.center);
        this.labelSpinner.setWrap(true);
        setActor(this.labelSpinner);
        setOrigin(Align.center);
        align(Align.center);
        setTransform(true);
    }

    public final SelectableLabel getLabelSpinner() {
        return this.labelSpinner;
    }

    /**
     * This swaps only the field. The actor shown by the container stays the one set in the
     * constructor.
     */
    public final void setLabelSpinner(SelectableLabel selectableLabel) {
        this.labelSpinner = selectableLabel;
    }
}
