/*
 * A TappableLabel with a selected flag whose changes are pushed through an RxJava PublishSubject.
 * A subscriber set up in the constructor turns the label white when selected and black when not.
 */
package com.peldanix.zero.ui;

import com.peldanix.zero.game.GameColors;
import com.peldanix.zero.listeners.ItemClickListener;
import java.text.DecimalFormat;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public final class SelectableLabel extends TappableLabel {


    private DecimalFormat formatter;
    private final PublishSubject<Boolean> observable;
    private boolean isSelected;

    public final DecimalFormat getFormatter() {
        return this.formatter;
    }

    public final void setFormatter(DecimalFormat value) {
        this.formatter = value;
    }

    public final PublishSubject<Boolean> getObservable() {
        return this.observable;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean value) {
        this.isSelected = value;
        // Emits on every call, even when the value is unchanged, so the color is reapplied each
        // time.
        this.observable.onNext(value);
    }

    public SelectableLabel(String text, Label.LabelStyle labelStyle, String color,
                           Drawable background, int index, ItemClickListener itemClickListener) {
        super(text, labelStyle, color, background, index, itemClickListener);
        // The pattern "00" pads to at least two digits, e.g. 7 becomes "07".
        this.formatter = new DecimalFormat("00");
        this.observable = PublishSubject.create();

        if (this.observable != null) {
            this.observable.subscribe(new Consumer<Boolean>() {
                @Override
                public final void accept(Boolean value) {
                    if (value != null) {
                        setColor(Color.valueOf(value ? GameColors.getCOLOR_WHITE() : GameColors.getCOLOR_BLACK()));
                    }
                }
            });
        }
        // Assigned directly rather than through setSelected, so nothing is emitted and the label
        // keeps its construction color until the first setSelected call.
        this.isSelected = true;
    }
}
