/*
 * A label cell that shows an integer digit and pushes every digit change and every row or column
 * change through two RxJava subjects. A digit change rewrites the text and picks the background
 * from the CellBackgrounds via LevelHelper. A position change calls the MoveHandler with the
 * cell's starting row and column plus its current ones. The label copies the given style, so font
 * colour and background changes stay within this cell.
 */
package com.peldanix.zero.ui;

import com.peldanix.zero.game.Direction;
import com.peldanix.zero.game.LevelHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public final class DigitCell extends Label {
    private CellBackgrounds cellBg;
    private MoveHandler cellHandler;
    private int colNo;
    private int digit;
    private PublishSubject<Integer> digitObservable;
    public float HEIGHT;
    private final int number;
    private PublishSubject<Integer> posObservable;
    private int rowNo;
    public float WIDTH;
    private float xPoint;
    private float yPoint;
    private int originalRowNo;
    private int orignalColNo;

    public DigitCell(float xPoint, float yPoint, float width, float height, int curDigit, Label.LabelStyle labelStyle, String color, int number, CellBackgrounds cellBg, MoveHandler cellHandler, int orignalColNo, int originalRowNo) {
        super(String.valueOf(curDigit), new Label.LabelStyle(labelStyle));
        this.cellBg = cellBg;
        this.cellHandler = cellHandler;
        this.xPoint = xPoint;
        this.yPoint = yPoint;
        this.WIDTH = width;
        this.HEIGHT = height;
        this.number = number;
        setWidth(this.WIDTH);
        setHeight(this.HEIGHT);
        setPosition(this.xPoint, this.yPoint);
        getStyle().fontColor = Color.valueOf(color);
        setAlignment(Align.center);
        // setRowNo and setColNo run here before posObservable exists, so their null checks skip
        // the notification and the handler is not called during construction.
        setRowNo(originalRowNo);
        setColNo(orignalColNo);

        this.originalRowNo = originalRowNo;
        this.orignalColNo = orignalColNo;

        // each new digit updates the text and the cell background
        PublishSubject<Integer> subject = PublishSubject.create();
        subject.subscribe(new Consumer<Integer>() {
            @Override
            public final void accept(Integer d) {
                DigitCell.this.setText(String.valueOf(d.intValue()));
                DigitCell.this.getStyle().background = LevelHelper.getDigitColor(d.intValue(), DigitCell.this.getCellBg());
            }
        });
        this.digitObservable = subject;

        // each row or column change is reported to the handler
        subject = PublishSubject.create();
        subject.subscribe(new Consumer<Integer>() {
            @Override
            public final void accept(Integer t) {
                // The handler is read at event time, so setCellHandler affects later moves. With a
                // null handler the change is ignored.
                MoveHandler cellHandler = DigitCell.this.getCellHandler();
                if (cellHandler != null) {
                    // Each setter fires on its own. For a cell starting at row 2, column 3,
                    // setRowNo(1) reports (2, 3, 1, 3), then setColNo(4) reports (2, 3, 1, 4).
                    cellHandler.moveAtPos(originalRowNo,orignalColNo, DigitCell.this.getRowNo(), DigitCell.this.getColNo());
                }
            }
        });
        this.posObservable = subject;
        // Runs after digitObservable exists, so the starting digit gets its text and background
        // through the same path as later changes.
        setDigit(curDigit);

    }

    public final CellBackgrounds getCellBg() {
        return this.cellBg;
    }

    public final MoveHandler getCellHandler() {
        return this.cellHandler;
    }

    public final int getColNo() {
        return this.colNo;
    }

    public final int getDigit() {
        return this.digit;
    }

    public final float getHEIGHT() {
        return this.HEIGHT;
    }

    public final int getNumber() {
        return this.number;
    }

    public final int getRowNo() {
        return this.rowNo;
    }

    public final float getWIDTH() {
        return this.WIDTH;
    }

    public final float getXPoint() {
        return this.xPoint;
    }

    public final float getYPoint() {
        return this.yPoint;
    }




    /**
     * A new set of backgrounds only affects the backgrounds chosen by later digit changes.
     */
    public final void setCellBg(CellBackgrounds cellBackgrounds) {
        this.cellBg = cellBackgrounds;
    }

    public final void setCellHandler(MoveHandler moveHandler) {
        this.cellHandler = moveHandler;
    }

    public final void setColNo(int colNo) {
        this.colNo = colNo;
        if (this.posObservable != null) {
            this.posObservable.onNext(colNo);
        }
    }

    public final void setDigit(int digit) {
        this.digit = digit;
        if (this.digitObservable != null) {
            this.digitObservable.onNext(digit);
        }
    }

    public final void setHEIGHT(float height) {
        this.HEIGHT = height;
    }

    /**
     * UP and RIGHT add one and DOWN and LEFT subtract one, with no bounds: a digit of 0 moved DOWN
     * becomes -1 and is shown and coloured as -1.
     */
    public final void setMovement(Direction action) {
        switch (action) {
            case UP:
                setDigit(this.digit + 1);
                return;
            case DOWN:
                setDigit(this.digit - 1);
                return;
            case LEFT:
                setDigit(this.digit - 1);
                return;
            case RIGHT:
                setDigit(this.digit + 1);
                return;
            default:
                return;
        }
    }

    public final void setRowNo(int rowNo) {
        this.rowNo = rowNo;
        if (this.posObservable != null) {
            this.posObservable.onNext(rowNo);
        }
    }

    public final void setWIDTH(float width) {
        this.WIDTH = width;
    }

    public final void setXPoint(float xPoint) {
        this.xPoint = xPoint;
    }

    public final void setYPoint(float yPoint) {
        this.yPoint = yPoint;
    }

    /**
     * Receives the cell's construction-time row and column, followed by its current row and
     * column.
     */
    public interface MoveHandler {
        void moveAtPos(int rowNo, int colNo, int newRowNo, int newColNo);
    }
}
