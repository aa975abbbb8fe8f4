/*
 * Lays out a rows-by-columns grid of DigitCell objects inside a rectangle given by a corner point,
 * width and height, splitting the space left after padding into equal cells. The constructor fixes
 * the area, the cell count cap (length) and a touch bounds rectangle. setPaddings or the padding
 * setters must run before getColorRects, because that method reads the paddings to size the cells
 * and stores the resulting square size for the later getters. The digit label style is chosen from
 * the row count.
 */
package com.peldanix.zero.ui;

import com.peldanix.zero.game.CursorCoordinates;
import com.peldanix.zero.game.GameColors;
import com.peldanix.zero.screen.StateManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class CellGrid {

    private StateManager gsm;
    private OrthographicCamera cam;
    private float xPoint;
    private float yPoint;
    private float width;
    private float height;
    private int rows;
    private int columns;
    private CellBackgrounds cellBackground;
    private DigitCell.MoveHandler cellHandler;
    private float paddingHorizontal;
    private float paddingVertical;
    private int length;
    private Array<String> ids;
    private float squareWidth;
    private float squareHeight;
    private Rectangle bounds;

    public CellGrid(StateManager gsm, OrthographicCamera cam,
                    float xPoint, float yPoint, float width, float height, int rows, int columns,
                    CellBackgrounds cellBackground, DigitCell.MoveHandler cellHandler) {
        this.gsm = gsm;
        this.cam = cam;
        this.xPoint = xPoint;
        this.yPoint = yPoint;
        this.width = width;
        this.height = height;
        this.rows = rows;
        this.columns = columns;
        this.cellBackground = cellBackground;
        this.cellHandler = cellHandler;

        // Caps how many cells getColorRects creates. It starts as every slot, e.g. 4 rows by 5
        // columns gives 20, and setLength can lower it to leave trailing slots empty.
        length = this.rows * this.columns;
        this.ids = new Array<>();

        float boundsX = this.xPoint;
        // The rectangle's y is yPoint converted by CursorCoordinates minus the grid height, so the
        // converted value marks the top edge and the box extends downward by height.
        float boundsY = CursorCoordinates.INSTANCE.getModelToCursorY(this.yPoint) - this.height;
        bounds = new Rectangle(boundsX, boundsY, this.width, this.height);
    }

    /*return Font depending on the amount rows of grid*/
    public final Label.LabelStyle getFont(int rows) {
        // Rows of 6, 7 or 8 get their own style; every other count, including 5 and anything above
        // 8, falls back to the size-5 style.
        switch (rows) {
            case 6:
                return gsm.getLabelStyle_6();
            case 7:
                return gsm.getLabelStyle_7();
            case 8:
                return gsm.getLabelStyle_8();
            default:
                return gsm.getLabelStyle_5();
        }
    }

    public final void setPaddings(float vertical, float horizontal) {
        this.paddingVertical = vertical;
        this.paddingHorizontal = horizontal;

    }

    // Returns the DigitCells of the grid depending on the amount rows and columns of grid and their characteristics
    public final Array<DigitCell> getColorRects(StateManager gsm) {
        Array<DigitCell> cells = new Array<>();
        // Padding sits only between cells, so n cells share the width minus n-1 gaps; e.g. width
        // 400, 4 columns and padding 10 give (400 - 30) / 4 = 92.5.
        squareWidth = (width - (columns - 1) * paddingHorizontal) / columns;
        squareHeight = (height - (rows - 1) * paddingVertical) / rows;

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                // Cells are numbered row by row as i * columns + j; with 3 rows, 4 columns and
                // length 10, the last two slots of the third row (indices 10 and 11) are skipped.
                if (length > i * columns + j) {
                    // Each call builds new DigitCell objects at x = xPoint + j * (cell width +
                    // gap) and y = yPoint + i * (cell height + gap), passing column j and row i
                    // last. With the numbers above, column 2 starts at xPoint + 205.
                    cells.add(new DigitCell(
                            xPoint + j * (squareWidth + paddingHorizontal),
                            yPoint + i * squareHeight + i * paddingVertical,
                            squareWidth, squareHeight,
                            0, getFont(rows), GameColors.getCOLOR_BLACK(), 1,
                            cellBackground, cellHandler, j, i));

                }
            }
        }

        return cells;
    }

    public final StateManager getGsm() {
        return this.gsm;
    }

    public final float getXPoint() {
        return this.xPoint;
    }

    public final float getYPoint() {
        return this.yPoint;
    }

    public final float getWidth() {
        return this.width;
    }

    public final float getHeight() {
        return this.height;
    }

    public final int getRows() {
        return this.rows;
    }

    public final int getColumns() {
        return this.columns;
    }

    public final CellBackgrounds getCellBackground() {
        return this.cellBackground;
    }

    public final DigitCell.MoveHandler getCellHandler() {
        return this.cellHandler;
    }

    public final void setCellHandler(DigitCell.MoveHandler cellHandler) {
        this.cellHandler = cellHandler;
    }

    public final float getPaddingHorizontal() {
        return paddingHorizontal;
    }

    public final void setPaddingHorizontal(float paddingHorizontal) {
        this.paddingHorizontal = paddingHorizontal;
    }

    public final float getPaddingVertical() {
        return paddingVertical;
    }

    public final void setPaddingVertical(float paddingVertical) {
        this.paddingVertical = paddingVertical;
    }

    public final int getLength() {
        return length;
    }

    public final void setLength(int length) {
        this.length = length;
    }

    public final float getSquareWidth() {
        return this.squareWidth;
    }

    public final void setSquareWidth(float squareWidth) {
        this.squareWidth = squareWidth;
    }

    public final float getSquareHeight() {
        return this.squareHeight;
    }

    public final void setSquareHeight(float squareHeight) {
        this.squareHeight = squareHeight;
    }

    public final Rectangle getBounds() {
        return this.bounds;
    }

    public final void setBounds(Rectangle value) {
        this.bounds = value;
    }
}
