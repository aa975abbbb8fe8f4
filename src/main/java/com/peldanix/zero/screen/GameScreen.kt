/*
 * Runs one puzzle level. A square grid of digit cells starts at all zeros and is scrambled by
 * replaying the level's scripted line shifts; the player then swipes rows or columns to bring
 * every cell back to zero. Touches reach GameInputListener through the multiplexer from
 * getInputProcessor, and the listener turns each drag into a direction plus a row or column index
 * for CellMover.moveLine. Successful moves go onto MoveHistory, and its undo stream drives the
 * moves label. Buttons report through onClick by id, and hints come from reversing the scripted
 * moves. Construction order matters: the theme must exist before the cell backgrounds, and the
 * grid before the controls laid out around it.
 */
package com.peldanix.zero.screen

import com.peldanix.zero.game.Direction
import com.peldanix.zero.game.GamePrefs
import com.peldanix.zero.game.TouchPhase
import com.peldanix.zero.game.GameConstants.X_POLYGON
import com.peldanix.zero.game.GameConstants.Y_POLYGON
import com.peldanix.zero.game.CellMover.moveLine
import com.peldanix.zero.listeners.MoveCallback
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.peldanix.zero.ScreenSize
import com.peldanix.zero.game.AnimationActions
import com.peldanix.zero.game.CellMover
import com.peldanix.zero.game.ClickListener
import com.peldanix.zero.game.CursorCoordinates.INSTANCE as CursorCoordinates
import com.peldanix.zero.game.GameColors
import com.peldanix.zero.game.GameConstants
import com.peldanix.zero.game.GameData
import com.peldanix.zero.game.LevelHelper
import com.peldanix.zero.game.MoveHistory
import com.peldanix.zero.game.TextureHelper
import com.peldanix.zero.game.ThemeColor
import com.peldanix.zero.listeners.ItemClickListener
import com.peldanix.zero.model.HintData
import com.peldanix.zero.model.Move
import com.peldanix.zero.model.StackElement
import com.peldanix.zero.model.Theme
import com.peldanix.zero.ui.ButtonDrawables
import com.peldanix.zero.ui.CellBackgrounds
import com.peldanix.zero.ui.CellGrid
import com.peldanix.zero.ui.ColorTile
import com.peldanix.zero.ui.CustomImageButton
import com.peldanix.zero.ui.DigitCell
import com.peldanix.zero.ui.TappableLabel
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Input
import com.badlogic.gdx.InputAdapter
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.InputProcessor
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.utils.Array as GdxArray
import com.badlogic.gdx.utils.Timer
import java.util.Stack
import kotlin.math.abs
import unnamed.GameResources
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.utils.Align
import io.reactivex.functions.Consumer

/**
 * The screen is the click listener for its buttons and level label. It is also the move handler
 * that the cell grid receives, through which cells are slid to new slots.
 */
class GameScreen(gsm: StateManager, var selectedLevel: Int) :
    BaseScreen(gsm), ItemClickListener, DigitCell.MoveHandler {
    internal lateinit var grid: CellGrid
    private var theme: Theme? = null
    /**
     * Starts at 0, so the first initData call always sees a size change and builds the grid.
     */
    private var gridSize // square grid
            = 0
    /**
     * Cells indexed [row][column]. Moves change the cells' digits and positions, while the array
     * itself is only rebuilt by initGrid.
     */
    internal lateinit var cellMatrix: Array<Array<DigitCell>>
    /**
     * Fixed on-screen slot of every cell, captured once when the grid is built. moveAtPos slides a
     * cell toward one of these slots, whichever cell currently sits there.
     */
    private lateinit var rectMetrix: Array<Array<Rectangle>>
    private var bgBtn: ButtonDrawables? = null
    private var cellBg: CellBackgrounds? = null
    internal var rectBg //hexagon background
            : ColorTile? = null
    private var mainRectBg //white frame behind the grid
            : ColorTile? = null
    private lateinit var tbRedo: CustomImageButton
    private lateinit var tbUndo: CustomImageButton
    private lateinit var tbBack: CustomImageButton
    private lateinit var tbRestart: CustomImageButton

    /**
     * for insert hexagon.
     */
    internal lateinit var tbHexagon: CustomImageButton
    private lateinit var tbHint: CustomImageButton
    private lateinit var tbSetting: CustomImageButton
    /**
     * Scale factor that makes the hexagon span the screen width minus X_POLYGON on each side. It
     * is set in initTextures and used by HexagonExitAnimation.
     */
    internal var animMultiplier = 0.0f
    /**
     * Column under the start of the current swipe, set on touch down together with rowNo.
     */
    private var colNo = 0
    private var rowNo = 0
    /**
     * Distance between neighbouring cell origins, one cell plus its padding, recomputed whenever
     * the grid is rebuilt.
     */
    private var moveHorizontal = 0.0f
    private var moveVertical = 0.0f
    /**
     * Holds the grid cells and is replaced by a fresh stage whenever the grid size changes.
     */
    internal var stageInput = Stage()
    private var stageButtons = Stage()
    private var stageHexagon = Stage()
    private var stageDialog = Stage()
    private var inputMultiplexer: InputMultiplexer? = null
    /**
     * The level's scripted moves. They are replayed to scramble the board, reversed into hints,
     * and their count is the denominator of the moves label.
     */
    internal var arrGameData = GdxArray<Move>()
    private val redoUndoStack = MoveHistory()
    internal lateinit var labelLevel: TappableLabel
    private lateinit var labelMoves: TappableLabel
    internal var labelMovesNumber: TappableLabel? = null
    private var labelToast: TappableLabel? = null
    /**
     * Index of the next hint in arrHint; openWalkthrough resets it and each applied hint advances
     * it.
     */
    var currentHintNumber = 0
    var arrHint: GdxArray<HintData>? = null

    //touch and move
    var startVector = Vector2()
    var endVector = Vector2()
    var midVector = Vector2()
    /**
     * Swipe phase. END is idle, START follows a touch down on the grid, and TOUCH is a drag still
     * inside it; a new swipe only begins from END.
     */
    var state = TouchPhase.END
    /**
     * One pixmap shared by the button and cell background drawables, disposed with the screen.
     */
    var pixmap = Pixmap(100, 100, Pixmap.Format.RGBA8888)

    /**
     * Order matters here. initBgDrawables needs the theme, initData builds the grid that needs
     * those backgrounds, initTextures places controls around the grid, and setData subscribes once
     * the moves label exists.
     */
    init {
        // The camera uses a y-down orthographic projection sized to the screen.
        cam.setToOrtho(true, ScreenSize.getSCREEN_WIDTH(), ScreenSize.getSCREEN_HEIGHT())
        initTheme()
        initBgDrawables()
        initData()
        initTextures()
        setData()
        // A first run goes to the tutorial; otherwise the level select opens at once over this
        // screen.
        if (!GamePrefs.getInstance().isFirstRunShown) {
            startFirstRunState()
        } else {
            startHomeState(false, 0.0f)
        }
    }

    private inline fun <reified T> Matrix2d1(rowLen: Int, rowInd: Int, rowFactory: (Int, Int) -> Array<T>): Array<Array<T>> =
        Array(rowLen) { rowFactory(it, rowInd) }


    /**
     * Reverses HexagonExitAnimation. It fades out the dark overlay and moves the hexagon back to
     * the spot and scale 1 that initTextures gave it, over the given duration.
     */
    internal fun animShrinkHexagon(delay: Float) {
        rectBg?.image?.addAction(Actions.fadeOut(delay))
        tbHexagon.addAction(
            Actions.parallel(
                Actions.moveTo(
                    cam.viewportWidth / 2 - GameConstants.getWIDTH_MAIN_SCREEN_BTN() * 0.6f,
                    cam.viewportHeight - GameConstants.getHEIGHT_MAIN_SCREEN_BTN() * 1.2f,
                    delay, Interpolation.linear
                ), Actions.scaleTo(1f, 1f, delay, Interpolation.linear)
            )
        )
    }

    /**
     * Disposes the old cell backgrounds and builds new ones for the current theme, then gives them
     * to every cell right away, so no cell keeps drawing with the disposed set.
     */
    private fun changeTheme() {
        theme = currentTheme
        cellBg?.dispose()
        cellBg = CellBackgrounds(theme, pixmap)
        for (i in 0 until gridSize) {
            for (j in 0 until gridSize) {
                val cell = cellMatrix[i][j]
                cell.cellBg = cellBg
                cell.digit = cell.digit //only to set background with dignum
            }
        }
    }

    /**
     * Creates the toast label on the first call only and reuses it afterwards. It lives on the
     * hexagon stage, so it is drawn above the grid and buttons.
     */
    internal fun displayToast(message: String?) {
        if (labelToast == null) {
            labelToast = TappableLabel(
                message,
                gsm.labStyleChallengeBtn!!, theme?.color200!!, null, 0, null
            )
            labelToast?.setPosition(cam.viewportWidth * 0.1f, 0f)
            labelToast?.width = cam.viewportWidth * 0.8f
            labelToast?.setAlignment(Align.center)
            labelToast?.setWrap(true)
            stageHexagon.addActor(labelToast)
        }
        // Cancels a toast still on screen, so a new message restarts the slide from the current
        // position instead of queuing behind the old actions.
        labelToast?.clearActions()
        labelToast?.setText(message)
        // Reapplies the theme tint, since the theme may have changed since the label was created.
        labelToast?.color = Color.valueOf(theme?.color200)
        // slide in, stay for three seconds, slide out
        labelToast?.addAction(
            Actions.sequence(
                Actions.parallel(
                    Actions.fadeIn(0.2f, Interpolation.fade),
                    Actions.moveTo(cam.viewportWidth * 0.1f, GameConstants.getY_MAIN_RECT() / 3, 0.2f)
                ),
                Actions.delay(3f),
                Actions.parallel(
                    Actions.fadeOut(0.2f, Interpolation.fade),
                    Actions.moveTo(cam.viewportWidth * 0.1f, 0f, 0.2f)
                )
            )
        )
    }

    /**
     * Maps the theme preference to a Theme loaded by lowercased ThemeColor name. For preference 0
     * the entry follows the level: level 9 gives 9 % 7 + 1 = 3, so levels cycle through entries 1
     * to 7. Any other value indexes ThemeColor directly.
     */
    private val currentTheme: Theme
        private get() {
            val index = GamePrefs.getInstance().currentTheme
            //theme 0 means the colour follows the selected level
            val colorName =
                ThemeColor.values()[if (index == 0) selectedLevel % 7 + 1 else index].name.toLowerCase()
            return GameData.getTheme(Theme::class.java, colorName)
        }

    /**
     * Turns the swipe from startVector to endVector into a direction along its larger axis and
     * shifts the line under the start point. For example, start (300, 200) and end (120, 230) give
     * deltaX = 180, which beats |deltaY| = 30 and is positive, so LEFT. Equal deltas go to the
     * vertical branch.
     */
    private fun makeUserMovement() {
        //horizontal and vertical both are the same, so variables are common.
        //no need to calculate again.
        val deltaX = startVector.x - endVector.x
        val deltaY = startVector.y - endVector.y
        if (stageInput.actors != null) {
            val direction: Direction = if (abs(deltaX) > abs(deltaY)) {
                if (deltaX > 0) {
                    Direction.LEFT
                } else {
                    Direction.RIGHT
                }
            } else {
                if (deltaY > 0) {
                    Direction.DOWN
                } else {
                    Direction.UP
                }
            }

            //make move.
            if (CellMover.moveLine(
                    direction, rowNo,
                    colNo,
                    grid.rows,
                    grid.columns,
                    cellMatrix,
                    object : MoveCallback {
                        // Called through the callback once moveLine reports the move finished.
                        // Only then is the board checked for completion.
                        override fun onComplete() {
                            if (isGameComplete()) {
                                onGameComplete()
                            }
                            state = TouchPhase.END
                        }

                        override fun displayToast(message: String) {
                            this@GameScreen.displayToast(message)
                        }
                    })
            ) {
                // Only moves that moveLine reports as made are recorded. Such a move clears the
                // redo stack and stores the column for UP or DOWN and the row otherwise, so undo
                // and redo can replay it by line index.
                redoUndoStack.redoReset()
                //append the value to the undo stack on each successful move
                redoUndoStack.undoPushAction(
                    Move(
                        direction,
                        if (direction == Direction.UP || direction == Direction.DOWN) colNo else rowNo
                    )
                )
            }
        } else {
            // With no cell actors there is nothing to move, so the swipe simply ends.
            state = TouchPhase.END
        }
    }

    /**
     * Both drawable sets draw into the shared pixmap; the cell backgrounds take the theme set just
     * before.
     */
    private fun initBgDrawables() {
        bgBtn = ButtonDrawables(pixmap)
        cellBg = CellBackgrounds(theme, pixmap)
    }

    /**
     * fill the matrix from main array.
     *
     * @param arr main array of rectangular block.
     */
    private fun initCellMatrix(arr: GdxArray<DigitCell>) {
        // Row-major copy of the flat cell array: with gridSize 5, cellMatrix[1][2] is element 5 *
        // 1 + 2 = 7.
        cellMatrix = Array(gridSize) { i ->
            Array(gridSize) { j ->
                arr.get(gridSize * i + j)
            }
        }
        for (i in cellMatrix.indices) {
            for (j in cellMatrix[i]) {
                print(j)
            }
            println("|")
        }
    }

    /**
     * Loads the selected level. It rebuilds the grid only when the size changes, clears the moves
     * and both history stacks, zeroes every cell, then replays the scripted moves without a
     * callback so the board starts scrambled. Runs at construction, on restart and when another
     * level is picked.
     */
    internal fun initData() {
        val stepsData = LevelHelper.getSteps(selectedLevel)

        // grid size changed, so the entire board has to be rebuilt
        if (LevelHelper.getGridSize(selectedLevel) != gridSize) {
            gridSize = LevelHelper.getGridSize(selectedLevel)
            initGrid()
        }
        // With theme preference 0 the colour follows the level, so switching levels can switch
        // themes.
        if (GamePrefs.getInstance().currentTheme == 0) {
            changeTheme()
        }
        arrGameData.clear()
        redoUndoStack.undoReset()
        redoUndoStack.redoReset()

        // reset the entire board back to 0
        for (i in 0 until gridSize) {
            for (j in 0 until gridSize) {
                cellMatrix[i][j].digit = 0
            }
        }
        val stepsArray: List<Move> = (0 until stepsData.size / 2)
            .map { Move(Direction.values()[stepsData[it * 2].toInt()], stepsData[it * 2 + 1].toInt()) }

        for (move in stepsArray) {
            arrGameData.add(move)
        }
        // Each move's line number fills both the row and the column argument, the same way undo,
        // redo and hints call moveLine.
        for (move in arrGameData) {
            CellMover.moveLine(
                move.moveDir,
                move.lineNo,
                move.lineNo,
                grid.rows,
                grid.columns,
                cellMatrix,
                null
            )
        }
        // The history was just cleared, so the label restarts at zero over the scripted move
        // count.
        labelMovesNumber?.setText("0/" + arrGameData.size)
    }

    /**
     * Throws away the old cell stage, since its cells were sized for the previous grid. The new
     * grid is square, both sides being the viewport width minus X_MAIN_RECT on each side.
     */
    private fun initGrid() {
        stageInput.clear()
        stageInput.dispose()
        stageInput = Stage()

        grid = CellGrid(
            gsm, cam,
            GameConstants.getX_MAIN_RECT(),
            GameConstants.getY_MAIN_RECT(),
            cam.viewportWidth - GameConstants.getX_MAIN_RECT() * 2,
            cam.viewportWidth - GameConstants.getX_MAIN_RECT() * 2,
            gridSize, gridSize, cellBg, this
        )
        grid.setPaddings(GameConstants.getPADDING_V(), GameConstants.getPADDING_H())
        val contentArray: GdxArray<DigitCell> = grid.getColorRects(gsm)
        for (stageTile in contentArray) {
            stageInput.addActor(stageTile)
        }
        // cellMatrix must be filled first, because initRectMatrixMatrix reads the cells' positions
        // from it.
        initCellMatrix(contentArray)
        initRectMatrixMatrix(contentArray)
        moveHorizontal = grid.squareWidth + grid.paddingHorizontal
        moveVertical = grid.squareHeight + grid.paddingVertical
    }

    private fun initRectMatrixMatrix(arr: GdxArray<DigitCell>) {
        // Snapshot of each cell's position and size at build time; later animations move the cells
        // but not these rectangles.
        rectMetrix = Array(gridSize) { i ->
            Array(gridSize) { j ->
                val cell = cellMatrix[i][j]
                Rectangle(cell.x, cell.y, cell.WIDTH, cell.HEIGHT)
            }
        }
        for (i in cellMatrix.indices) {

            for (j in cellMatrix[i]) {
                print(j)
            }
            println("|")
        }
    }

    /**
     * Lays out the controls. The top row is placed from both edges inward: redo at the right edge,
     * undo left of it, back at the left edge, restart right of back. Each button's number is the
     * stageButtons actor count at the moment it is created.
     */
    private fun initTextures() {
        var btnX = (cam.viewportWidth - GameConstants.getWIDTH_MAIN_SCREEN_BTN()
                - GameConstants.getPADDING_V())
        var btnY: Float = (cam.viewportHeight
                - GameConstants.getHEIGHT_MAIN_SCREEN_BTN() - GameConstants.getPADDING_H() * 2)
        tbRedo = CustomImageButton(
            btnX, btnY,
            GameConstants.getWIDTH_MAIN_SCREEN_BTN(),
            GameConstants.getHEIGHT_MAIN_SCREEN_BTN(),
            TextureHelper.getInstance().textureRedoUp,
            TextureHelper.getInstance().textureRedoDon,
            true, stageButtons.actors?.size!!, bgBtn, this
        )
        // Registers the tint observer before the button joins the stage.
        setObservableButton(tbRedo)
        stageButtons.addActor(tbRedo)
        btnX = tbRedo.x - GameConstants.getWIDTH_MAIN_SCREEN_BTN() - GameConstants.getPADDING_V()
        btnY = cam.viewportHeight - GameConstants.getHEIGHT_MAIN_SCREEN_BTN() - GameConstants.getPADDING_H() * 2
        tbUndo = CustomImageButton(
            btnX, btnY, GameConstants.getWIDTH_MAIN_SCREEN_BTN(),
            GameConstants.getHEIGHT_MAIN_SCREEN_BTN(),
            TextureHelper.getInstance().textureUndoUp,
            TextureHelper.getInstance().textureUndoDown, true, stageButtons.actors?.size!!, bgBtn, this
        )
        setObservableButton(tbUndo)
        stageButtons.addActor(tbUndo)
        btnX = GameConstants.getPADDING_V()
        btnY = cam.viewportHeight - GameConstants.getHEIGHT_MAIN_SCREEN_BTN() - GameConstants.getPADDING_H() * 2
        tbBack = CustomImageButton(
            btnX, btnY, GameConstants.getWIDTH_MAIN_SCREEN_BTN(),
            GameConstants.getHEIGHT_MAIN_SCREEN_BTN(),
            TextureHelper.getInstance().textureBackUp,
            TextureHelper.getInstance().textureBackDown, true, stageButtons.actors?.size!!, bgBtn, this
        )
        setObservableButton(tbBack)
        stageButtons.addActor(tbBack)
        btnX = tbBack.x + tbBack.width + GameConstants.getPADDING_V()
        btnY = cam.viewportHeight - GameConstants.getHEIGHT_MAIN_SCREEN_BTN() - GameConstants.getPADDING_H() * 2
        tbRestart = CustomImageButton(
            btnX, btnY, GameConstants.getWIDTH_MAIN_SCREEN_BTN(),
            GameConstants.getHEIGHT_MAIN_SCREEN_BTN(),
            TextureHelper.getInstance().textureRestartUp,
            TextureHelper.getInstance().textureRestartDown, true,
            stageButtons.actors?.size!!, bgBtn, this
        )
        setObservableButton(tbRestart)
        stageButtons.addActor(tbRestart)

        // White frame one padding larger than the grid on every side. The hint and settings
        // buttons are placed from its corner, so it has to exist before them.
        mainRectBg = ColorTile(
            grid.xPoint - GameConstants.getPADDING_V(),
            grid.yPoint - GameConstants.getPADDING_H(),
            grid.width + GameConstants.getPADDING_V() * 2,
            grid.height + GameConstants.getPADDING_H() * 2,
            GameColors.getCOLOR_WHITE()
        )
        stageButtons.addActor(mainRectBg?.image)
        mainRectBg?.let {
            // The hint button is shifted WIDTH_MAIN_RECT across from the settings button, which is
            // centred on the frame's left edge; both sit one button height plus two paddings from
            // the frame's y.
            btnX = it.xPoint - GameConstants.getWIDTH_MAIN_SCREEN_BTN() / 2 + GameConstants.getWIDTH_MAIN_RECT()
            btnY = it.yPoint - GameConstants.getHEIGHT_MAIN_SCREEN_BTN() - GameConstants.getPADDING_H() * 2
            tbHint = CustomImageButton(
                btnX, btnY, GameConstants.getWIDTH_MAIN_SCREEN_BTN(),
                GameConstants.getHEIGHT_MAIN_SCREEN_BTN(),
                TextureHelper.getInstance().textureHintUp,
                TextureHelper.getInstance().textureHintDown, true, stageButtons.actors?.size!!, bgBtn, this
            )
            setObservableButton(tbHint)
            stageButtons.addActor(tbHint)
        }
        mainRectBg?.let {
            btnX = it.xPoint - GameConstants.getWIDTH_MAIN_SCREEN_BTN() / 2
            btnY = it.yPoint - GameConstants.getHEIGHT_MAIN_SCREEN_BTN() -
                    GameConstants.getPADDING_H() * 2
            tbSetting = CustomImageButton(
                btnX, btnY, GameConstants.getWIDTH_MAIN_SCREEN_BTN(),
                GameConstants.getHEIGHT_MAIN_SCREEN_BTN(),
                TextureHelper.getInstance().textureSettingUp,
                TextureHelper.getInstance().textureSettingDown, true, stageButtons.actors?.size!!, bgBtn, this
            )
            setObservableButton(tbSetting)
            stageButtons.addActor(tbSetting)
        }

        /**
         * Dark full-screen background on the hexagon stage, hidden at start.
         */
        rectBg = ColorTile(
            0F, 0F, cam.viewportWidth, cam.viewportHeight,
            GameColors.getCOLOR_BLACK_DD()
        )
        stageHexagon.addActor(rectBg?.image)
        // A zero-length fade hides the overlay at once; HexagonExitAnimation fades it back in.
        rectBg?.image?.addAction(Actions.fadeOut(0f))
        val screenCenterX = cam.viewportWidth / 2
        // Making the button 1.2 widths wide and placing it 0.6 widths left of centre puts its
        // middle at the screen centre. Its number comes from the cell stage count rather than the
        // button stage.
        tbHexagon = CustomImageButton(
            screenCenterX - GameConstants.getWIDTH_MAIN_SCREEN_BTN() * 0.6f,
            cam.viewportHeight - GameConstants.getHEIGHT_MAIN_SCREEN_BTN() * 1.2f,
            GameConstants.getWIDTH_MAIN_SCREEN_BTN() * 1.2f,
            GameConstants.getHEIGHT_MAIN_SCREEN_BTN() * 1.2f,
            TextureHelper.getInstance().textureHexagon,
            TextureHelper.getInstance().textureHexagon,
            true, stageInput.actors?.size!!, null, this
        )
        // Transform must be on for the scaleTo actions in the hexagon animations to take effect on
        // this group.
        tbHexagon.setTransform(true)
        stageHexagon.addActor(tbHexagon)
        // For example, a 720-wide viewport, X_POLYGON 60 and a 120-wide hexagon give (720 - 120) /
        // 120 = 5.
        animMultiplier = (cam.viewportWidth - GameConstants.getX_POLYGON() * 2
                ) / tbHexagon.width

        /**
         * This represents the level of the current game
         */
        labelLevel = TappableLabel(
            "Level " + selectedLevel,
            gsm.labStyleManyMore!!,
            GameColors.getCOLOR_WHITE(),
            null, stageButtons.actors.size, this
        )
        // Width is twice the preferred width and x is the centre minus one preferred width, so the
        // centred text sits mid-screen just past the hexagon's y.
        labelLevel.width = labelLevel.prefWidth * 2
        labelLevel.height = labelLevel.prefHeight
        labelLevel.setPosition(
            cam.viewportWidth / 2 - labelLevel.prefWidth,
            tbHexagon.y - labelLevel.prefHeight
        )
        labelLevel.setAlignment(Align.center)
        labelLevel.setWrap(true)
        stageButtons.addActor(labelLevel)
        val labelMoveContainer = Table()
        labelMoveContainer.height = tbHint.height
        labelMoveContainer.align(Align.left)

        /**
         * This represents the label of the move
         */
        labelMoves = TappableLabel(
            "Moves ",
            gsm.labStyleSettingItem!!,
            GameColors.getCOLOR_WHITE(),
            null, stageButtons.actors.size, null
        )
        labelMoves.width = cam.viewportWidth
        labelMoves.height = tbHint.height
        labelMoves.setAlignment(Align.center)
        // Starts the row so the "Moves" text sits roughly centred, with the count label added to
        // its right in the same table.
        labelMoveContainer.setPosition(
            cam.viewportWidth / 2 - labelMoves.prefWidth / 1.4f,
            tbHint.y
        )
        labelMoveContainer.add(labelMoves).align(Align.center)
        labelMoveContainer.width = cam.viewportWidth / 2 + labelMoves.prefWidth / 1.4f

        /**
         * This represents the number of moves played
         */
        labelMovesNumber = TappableLabel(
            "0/" + arrGameData.size,
            gsm.labStyleSettingItem!!,
            GameColors.getCOLOR_WHITE(),
            null, stageButtons.actors.size, null
        )
        labelMovesNumber?.setPosition(
            0f, tbHint.y
        )

        labelMovesNumber?.setAlignment(Align.center)
        labelMoveContainer.add(labelMovesNumber).align(Align.center)
        stageButtons.addActor(labelMoveContainer)
        // Captions go under the buttons after all of them are placed, since each caption copies
        // its button's position.
        setLabels("Redo", tbRedo)
        setLabels("Undo", tbUndo)
        setLabels("Hint", tbHint)
        setLabels("Settings", tbSetting)
        setLabels("Restart", tbRestart)
        setLabels("Back", tbBack)
    }

    private fun initTheme() {
        theme = currentTheme
    }

    /**
     * Returns true only when every cell holds 0, so a grid of size 0 counts as complete.
     */
    internal fun isGameComplete(): Boolean {
        for (i in 0 until gridSize) {
            for (j in 0 until gridSize) {
                if (cellMatrix[i][j].digit != 0) {
                    return false
                }
            }
        }
        return true
    }

    internal fun onGameComplete() {
        // Only levels 1 to 4 have walkthroughs, so finishing one marks it shown.
        if (selectedLevel <= 4) {
            //only the first levels are associated with walkthrough
            GamePrefs.getInstance().setWalkThrouhShown(true, selectedLevel)
        }
        // For example, with level 5 the highest unlocked, finishing level 3 moves to 4 without
        // saving, while finishing level 5 selects 6 and stores it. On the last level with nothing
        // higher unlocked, the level stays unchanged.
        val maxUnlockedLevel = GamePrefs.getInstance().currentLevel
        if (maxUnlockedLevel > selectedLevel) {
            //level was already unlocked, go on to the next one
            selectedLevel++
        } else if (selectedLevel < GameConstants.getTOTAL_LEVEL()) {
            //to add the new entry to persistent storage, if we unlock a new level
            selectedLevel = maxUnlockedLevel + 1
            GamePrefs.getInstance().currentLevel = selectedLevel
        }
        // Returns to the level select flagged as coming from a completed game.
        startHomeState(true, 0f)
    }

    /**
     * build the hints from the level's moves, restart the level and show the hints.
     */
    internal fun openWalkthrough(isFinished: Boolean, lvl: Int) {
        currentHintNumber = 0
        arrHint = GdxArray<HintData>()
        // Each scripted move helped scramble the board, so its hint is the reverse move on the
        // same line. The highlight spans that row or column, WIDTH_MAIN_RECT long, with y flipped
        // against the viewport height.
        for (gamedata: Move in arrGameData) {
            val hData = HintData()
            val r: Rectangle = if (gamedata.moveDir != Direction.DOWN && gamedata.moveDir != Direction.UP
            ) {
                val stageTile: DigitCell = cellMatrix[gamedata.lineNo][0]
                Rectangle(
                    stageTile.xPoint,
                    cam.viewportHeight - stageTile.HEIGHT - stageTile.yPoint,
                    GameConstants.getWIDTH_MAIN_RECT(), stageTile.HEIGHT
                )
            } else {
                val stageTile: DigitCell =
                    cellMatrix[0][gamedata.lineNo]
                Rectangle(
                    stageTile.xPoint,
                    cam.viewportHeight - GameConstants.getWIDTH_MAIN_RECT() - stageTile.yPoint,
                    stageTile.WIDTH, GameConstants.getWIDTH_MAIN_RECT()
                )
            }
            hData.rect = r
            hData.move = Move(
                LevelHelper.getReverseMove(gamedata.moveDir), gamedata.lineNo
            )
            arrHint?.add(hData)
        }
        // Reversed so the last scrambling move is undone first: scripted [A, B, C] yields hints
        // for C, then B, then A.
        arrHint?.reverse()
        // Restarting rebuilds the scrambled starting board, so the hints line up with it; going
        // through onClick also plays the click sound.
        onClick(tbRestart.id)
        // A short delay before the hint overlay is pushed.
        Timer().scheduleTask(ShowHintRunnable(), 0.2f)
    }

    /**
     * set current source row and source column according to touch point.
     *
     * @param srcVec source vector contain touch point.
     */
    private fun setCurrentRowCols(srcVec: Vector2) {
        //setting column number
        colNo = (srcVec.x / GameConstants.getWIDTH_MAIN_RECT() * grid.columns).toInt()
        //setting row number
        rowNo = (srcVec.y / GameConstants.getWIDTH_MAIN_RECT() * grid.rows).toInt()
    }

    /**
     * Every change to the undo stack rewrites the label as undo count over scripted moves, for
     * example 3 entries and 7 moves give "3/7". Undo pops lower the count again.
     */
    private fun setData() {
        redoUndoStack.undoStackObservable.subscribe(object : Consumer<Stack<StackElement>?> {
            override fun accept(undoStack: Stack<StackElement>?) {
                // Update label with new values
                if (labelMovesNumber != null) {
                    labelMovesNumber?.setText(undoStack!!.size.toString() + "/" + arrGameData.size)
                }
            }
        })
    }

    /**
     * add a label below a button.
     *
     * @param txt    text to be display.
     * @param button button which is up from label.
     */
    private fun setLabels(txt: String, button: CustomImageButton) {
        // Caption at the button's x and width, shifted from the button's y by its own preferred
        // height, centred.
        val label = TappableLabel(
            txt, gsm.labStyleManyMore!!,
            GameColors.getCOLOR_WHITE(),
            null, stageButtons.actors.size, null
        )
        label.width = button.width
        label.setAlignment(Align.center)
        label.setPosition(button.x, button.y - label.prefHeight)
        stageButtons.addActor(label)
    }

    /**
     * tint the actor at the button's number whenever the button changes.
     *
     * @param btn button whose changes are observed.
     */
    private fun setObservableButton(btn: CustomImageButton) {
        // The button emits whenever isEnabled is set. The observer tints the cell-stage actor at
        // the button's number: alpha 1 when enabled, otherwise disabledButtonOpacity (0.5 by
        // default).
        btn.modelChanges.subscribe(object : Consumer<CustomImageButton?> {
            override fun accept(button: CustomImageButton?) {
                if (button != null) {
                    val actor = stageInput.actors?.get(button.number)
                    actor?.setColor(
                        Color(
                            1f, 1f, 1f, if (button
                            .isEnabled
                            ) 1f
                            else button.disabledButtonOpacity
                        )
                    )
                    stageInput.actors?.set(button.number, actor)
                }
            }
        })
    }

    /**
     * start first run
     */
    private fun startFirstRunState() {
        // Opens the tutorial 0.2 seconds later; completing it opens the hints for the current
        // level.
        Timer().scheduleTask(
            ShowWalkthroughRunnable(),
            0.2f
        )
    }

    /**
     * schedule the hexagon transition.
     *
     * @param overRide passed on to the transition.
     * @param delay    delay after which the transition has to start.
     */
    private fun startHomeState(overRide: Boolean, delay: Float) {
        // The exit animation always runs for 0.2 seconds; overRide becomes the level select's
        // game-complete flag.
        Timer().scheduleTask(HexagonExitAnimation(0.2f, overRide), delay)
    }


    override fun backPressed() {
        // While the dialog is open only the dialog stage receives input.
        Gdx.input.setInputProcessor(stageDialog)
        LevelHelper.openDialog(
            cam, stageDialog,
            GameResources.getLevelPopupHexagonImagePath(),
            GdxArray(arrayOf("YES", "NO")),
            AnimationActions.actionOpenDialog(), AnimationActions.actionCloseDialog(), object : ClickListener {
                override fun onClick(item: Any?) {
                    // Input is handed back to the stack's processors before the choice is acted
                    // on.
                    gsm.setInputPosessor()
                    if (item == "YES") {
                        // YES removes this screen from the stack; NO just closes the dialog.
                        gsm.pop()
                    } else if (item == "NO") {
                    }
                }
            }, GameResources.getExitConfirmMessage(), gsm, 70f
        )
    }

    /**
     * Releases the stages, the shared pixmap and every drawable built from it.
     */
    override fun dispose() {
        stageInput.dispose()
        stageButtons.dispose()
        stageHexagon.dispose()
        stageDialog.dispose()
        pixmap.dispose()
        bgBtn?.dispose()
        cellBg?.dispose()
        rectBg?.dispose()
        mainRectBg?.dispose()
    }

    override fun getInputProcessor(): InputProcessor? {
        // Processors are tried in order until one returns true, so a press on a button or the
        // hexagon stops there and never starts a swipe. A new multiplexer is built and stored on
        // every call.
        inputMultiplexer = InputMultiplexer()
        inputMultiplexer?.addProcessor(stageButtons)
        inputMultiplexer?.addProcessor(stageHexagon)
        inputMultiplexer?.addProcessor(GameInputListener())
        return inputMultiplexer
    }

    override fun handleInput() {}
    /**
     * Animates the cell now at [rowFrom][colFrom] toward the fixed slot of [rowTo][colTo].
     */
    override fun moveAtPos(rowFrom: Int, colFrom: Int, rowTo: Int, colTo: Int) {
        cellMatrix[rowFrom][colFrom].addAction(
            CellMover.movCell(
                rectMetrix[rowTo][colTo].x,
                rectMetrix[rowTo][colTo].y
            )
        )
    }

    /**
     * Dispatches by button id. Back, settings, hexagon and hint first send a pointer release
     * through the current multiplexer, so pressed buttons and the swipe tracker let go, then
     * detach input until the next screen or dialog takes it.
     */
    override fun onClick(id: String?) {
        gsm.playBtnClickSound()
        if (id == tbRedo.id) {
            // Redo replays the stored move as it was first made and puts it back on the undo
            // stack.
            val stackEle = redoUndoStack.redoPopAction()
            if (stackEle != null) {
                CellMover.moveLine(
                    stackEle.move.moveDir, stackEle.move.lineNo, stackEle.move.lineNo,
                    grid.rows, grid.columns, cellMatrix, null
                )
                redoUndoStack.undoPushAction(stackEle.move)
            }
        } else if (id == tbBack.id) {
            inputMultiplexer?.touchUp(0, 0, 0, 0)
            Gdx.input.setInputProcessor(null)
            backPressed()
        } else if (id == tbUndo.id) {
            val stackEle = redoUndoStack.undoPopAction()
            if (stackEle != null) {
                // Undo applies the opposite direction to the same line, then saves the original
                // move for redo.
                val moveDir = when (stackEle.move.moveDir) {
                    Direction.RIGHT -> Direction.LEFT
                    Direction.LEFT -> Direction.RIGHT
                    Direction.DOWN -> Direction.UP
                    Direction.UP -> Direction.DOWN
                }
                CellMover.moveLine(
                    moveDir, stackEle.move.lineNo, stackEle.move.lineNo,
                    grid.rows, grid.columns, cellMatrix, null
                )
                redoUndoStack.redoPushAction(stackEle.move)
            }
        } else if (id == tbRestart.id) {
            // Restart reloads the level, which also clears both history stacks.
            initData()
        } else if (id == tbSetting.id) {
            inputMultiplexer?.touchUp(0, 0, 0, 0)
            Gdx.input.setInputProcessor(null)
            // Settings opens with a request code; onResume reacts when it returns.
            gsm.pushStateForResult(
                SettingsState(gsm), true, GameConstants.getSETTING_REQUEST_CODE()
            )
        } else if (id == tbHexagon.id) {
            inputMultiplexer?.touchUp(0, 0, 0, 0)
            Gdx.input.setInputProcessor(null)
            startHomeState(false, 0f)
        } else if (id == tbHint.id) {
            inputMultiplexer?.touchUp(0, 0, 0, 0)
            Gdx.input.setInputProcessor(null)
            // Shows a full-screen ad before opening the hints.
            gsm.androidConnectionInterface
                .displayFullScreenAd()
            openWalkthrough(false, selectedLevel)
        }
    }

    override fun onResume(resultCode: Int, requestCode: Int) {
        // A theme change is applied only when settings returns RESULT_OK for its own request code.
        if (resultCode == GameConstants.getRESULT_OK() && requestCode == GameConstants.getSETTING_REQUEST_CODE()) {
            changeTheme()
        }
    }

    override fun render(spriteBatch: SpriteBatch?) {
        if (spriteBatch != null) {
            spriteBatch.setProjectionMatrix(cam.combined)
            spriteBatch.begin()
            spriteBatch.end()
        }
        // Draw order puts buttons at the bottom, then the cells, then the hexagon overlay and
        // toast, with the dialog on top.
        stageButtons.draw()
        stageInput.draw()
        stageHexagon.draw()
        stageDialog.draw()
    }

    override fun update(dt: Float) {
        stageInput.act(dt)
        stageHexagon.act(dt)
        stageDialog.act(dt)
    }

    /**
     * game input listener used for swipe
     * and drag logic
     */
    inner class GameInputListener : InputAdapter() {
        /**
         * A swipe starts only from END, with pointer 0 and the left button, inside the grid
         * bounds. The start point is stored relative to the grid origin, with y taken from
         * CursorCoordinates.
         */
        override fun touchDown(x: Int, y: Int, pointer: Int, button: Int): Boolean {
            val touchX = x.toFloat()
            val touchY = y.toFloat()
            return if (pointer == 0 && grid.bounds.contains(Vector2(touchX, touchY))
                && state == TouchPhase.END
            ) {
                if (button == Input.Buttons.LEFT) {
                    state = TouchPhase.START
                    startVector = Vector2(
                        touchX - GameConstants.getX_MAIN_RECT(),
                        CursorCoordinates.getY(touchY) - GameConstants.getY_MAIN_RECT()
                    )
                    // Row and column come from the start point scaled by the grid span. With
                    // WIDTH_MAIN_RECT 600 and 5 columns, x = 250 gives 250 / 600 * 5 = 2.08, so
                    // column 2.
                    setCurrentRowCols(startVector)
                    true
                } else {
                    state = TouchPhase.END
                    false
                }
            } else {
                state = TouchPhase.END
                false
            }
        }

        /**
         * While the drag stays inside the grid it only tracks the point. Once it leaves the grid
         * during START or TOUCH, that exit point ends the swipe and the move is made.
         */
        override fun touchDragged(x: Int, y: Int, pointer: Int): Boolean {
            if (pointer == 0) {
                if (state == TouchPhase.TOUCH || state == TouchPhase.START) {
                    val touchX = x.toFloat()
                    val touchY = y.toFloat()
                    if (grid.bounds.contains(Vector2(touchX, touchY))) {
                        state = TouchPhase.TOUCH
                        midVector = Vector2(
                            touchX - GameConstants.getX_MAIN_RECT(),
                            CursorCoordinates.getY(touchY) - GameConstants.getY_MAIN_RECT()
                        )
                        return true
                    }
                    endVector = Vector2(
                        touchX - GameConstants.getX_MAIN_RECT(),
                        CursorCoordinates.getY(touchY) - GameConstants.getY_MAIN_RECT()
                    )
                    makeUserMovement()
                }
            }
            // Reached after a move on leaving the grid, for other pointers and for drags in any
            // other phase; all of them end the swipe.
            state = TouchPhase.END
            return false
        }

        /**
         * A move is made only if the release happens inside the grid after a drag. A plain tap,
         * still in START, makes no move and just ends the swipe.
         */
        override fun touchUp(x: Int, y: Int, pointer: Int, button: Int): Boolean {
            val touchX = x.toFloat()
            val touchY = y.toFloat()
            if (pointer == 0 && grid.bounds.contains(Vector2(touchX, touchY))
                && state == TouchPhase.TOUCH
            ) {
                if (button == Input.Buttons.LEFT) {
                    endVector = Vector2(
                        touchX - GameConstants.getX_MAIN_RECT(),
                        CursorCoordinates.getY(touchY) - GameConstants.getY_MAIN_RECT()
                    )
                    //make move.
                    makeUserMovement()
                    state = TouchPhase.END
                    return true
                }
                state = TouchPhase.END
                return false
            }
            state = TouchPhase.END
            return false
        }

    }

    /**
     * Timer task that fades in the dark overlay and grows the hexagon to cover the board, then
     * opens the level select.
     */
    inner class HexagonExitAnimation
    (
        private val duration: Float,
        private val isFromGameComplete: Boolean
    ) : Timer.Task() {
        inner class ShowLevelSelectRunnable : Runnable {
            override fun run() {
                // The hexagon is hidden instantly so the level select shows in its place.
                tbHexagon.addAction(Actions.fadeOut(0f))
                // The level select is pushed with this screen kept visible underneath.
                gsm.push(
                    LevelSelectScreen(
                        gsm,
                        selectedLevel,
                        isFromGameComplete,
                        object : ToastPlayListener {
                            override fun displayToast(message: String) {
                                this@GameScreen.displayToast(message)
                            }

                            // A different level reloads the board and title. Either way the
                            // hexagon reappears and shrinks back, and levels 1 to 4 open their
                            // walkthrough until it has been marked shown.
                            override fun onPlayClick(level: Int, isLevelChanged: Boolean) {
                                if (isLevelChanged) {
                                    selectedLevel = level
                                    initData()
                                    labelLevel.setText("Level $level")
                                }
                                tbHexagon.addAction(Actions.fadeIn(0f))
                                animShrinkHexagon(duration)
                                if (level <= 4 && !GamePrefs.instance.isWalkThroughShown(
                                        level
                                    )
                                ) openWalkthrough(true, level)
                            }
                        })
                    , true)
            }
        }

        override fun run() {
            // Fades the dark overlay in over the same duration as the growth.
            if (rectBg?.image != null) rectBg!!.image!!
                .addAction(Actions.fadeIn(duration))
            tbHexagon.addAction(
                Actions.sequence(
                    Actions.parallel(
                        Actions.moveTo(
                            X_POLYGON,
                            Y_POLYGON,
                            duration,
                            Interpolation.linear
                        ),
                        Actions.scaleTo(
                            animMultiplier,
                            animMultiplier,
                            duration,
                            Interpolation.linear
                        )
                    ),
                    Actions.run(ShowLevelSelectRunnable())
                )
            )
        }
    }

    inner class ShowWalkthroughRunnable : Timer.Task() {
        override fun run() {
            gsm.push(TutorialScreen(gsm, object : FirstRunListener {
                override fun onComplete() {
                    // Records the first run as done before starting the hints, so the tutorial
                    // does not come back.
                    GamePrefs.instance.isFirstRunShown = true
                    openWalkthrough(false, selectedLevel)
                }
            }), true)
        }
    }

    inner class ShowHintRunnable : Timer.Task() {
        /**
         * Feeds hints to HintState one at a time through currentHintNumber.
         */
        inner class HintProviderImpl : PuzzleBoardListener {
            override fun getCurrentHint(): Int = currentHintNumber

            override fun getCurrentMovement(): Direction? {
                return arrHint?.get(currentHintNumber)?.move?.moveDir
            }

            override fun getNextRect(): Rectangle? {
                // Returns null once every hint has been used.
                return if (currentHintNumber >= (arrHint?.size ?: 0)) null
                else arrHint?.get(currentHintNumber)?.rect
            }

            /**
             * Applies the current hint's move with the usual completion check, then advances to
             * the next hint.
             */
            override fun onSwap() {
                val hint = arrHint?.get(currentHintNumber)
                if (hint != null) {
                    val moveDir: Direction = hint.move?.moveDir ?: Direction.UP
                    val startLine = hint.move?.lineNo ?: 0
                    val lineColNo = hint.move?.lineNo ?: 0
                    moveLine(
                        moveDir,
                        startLine,
                        lineColNo,
                        grid.rows,
                        grid.columns,
                        cellMatrix,
                        object : MoveCallback {
                            override fun displayToast(message: String) {
                                this@GameScreen.displayToast(message)
                            }

                            override fun onComplete() {
                                if (isGameComplete()) onGameComplete()
                                state = TouchPhase.END
                            }
                        })
                    currentHintNumber++
                }
            }

            override fun onComplete() {
            }
        }

        /**
         * Pushes the hint overlay with the total hint count, keeping the game visible beneath it.
         */
        override fun run() {
            gsm.push(
                HintState(gsm, HintProviderImpl(), arrHint?.size ?: 0),
                true
            )
        }
    }
}
