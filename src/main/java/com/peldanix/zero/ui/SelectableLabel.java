package com.peldanix.zero.ui;

import com.peldanix.zero.game.GameColors;
import com.peldanix.zero.listeners.ItemClickListener;
import java.text.DecimalFormat;

/**
 * Label with a selected state; each change is pushed through the observable, and its subscriber
 * recolours the text white when selected and black when not.
 */
public final class SelectableLabel extends TappableLabel {


    private DecimalFormat formatter;
    private final a.b.f.a_2<Boolean> observable;
    private boolean isSelected;

    public final DecimalFormat getFormatter() {
        return this.formatter;
    }

    public final void setFormatter(DecimalFormat value) {
        this.formatter = value;
    }

    public final a.b.f.a_2<Boolean> getObservable() {
        return this.observable;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean value) {
        // The field is set before the value is emitted, so a subscriber reading isSelected()
        // already sees the new state.
        this.isSelected = value;
        this.observable.a(value);
    }

    public SelectableLabel(String text, com.badlogic.gdx.f.a.b.h.a_2 labelStyle, String color,
                           com.badlogic.gdx.f.a.c.d background, int index, ItemClickListener itemClickListener) {
        super(text, labelStyle, color, background, index, itemClickListener);
        // Two-digit pattern: 5 formats as "05", while 123 stays "123".
        this.formatter = new DecimalFormat("00");
        this.observable = a.b.f.a_2.b();

        if (this.observable != null) {
            this.observable.a((a.b.c.d<Boolean>) (new a.b.c.d<Boolean>() {
                @Override
                public final void accept(Boolean value) {
                    if (value != null) {
                        boolean isSelected = value;
                        setColor(com.badlogic.gdx.graphics.b_2.a((isSelected ? GameColors.getCOLOR_WHITE() : GameColors.getCOLOR_BLACK())));
                    }
                }
            }));
        }
        // Assigned directly, so no value is emitted here and the colour is not switched at
        // construction.
        this.isSelected = true;
    }
}
