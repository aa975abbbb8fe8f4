/*
 * Plays levels on the real GameScreen with harness touches. play() saves the level with its
 * walkthrough seen, starts the game and closes level select with its back button. Swipes are given
 * as board slots, rows counted from the bottom, and are turned into y-down screen points from the
 * slot rectangles. Cells move between matrix positions as lines shift, so helpers find each one by
 * its own rowNo and colNo. The tests cover row and column shifts with wraparound, the ±9 digit
 * limits in CellMover.moveLine, undo, redo, restart, and what winning saves.
 */
package com.peldanix.zero.screen

import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.math.Rectangle
import com.peldanix.zero.GameApp
import com.peldanix.zero.GameHarness
import com.peldanix.zero.game.CellMover
import com.peldanix.zero.game.Direction
import com.peldanix.zero.game.GamePrefs
import com.peldanix.zero.listeners.MoveCallback
import com.peldanix.zero.listeners.PlatformActions
import com.peldanix.zero.ui.CellGrid
import com.peldanix.zero.ui.CustomImageButton
import com.peldanix.zero.ui.TappableLabel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mockito.Mockito.mock
import unnamed.GameResources

/** Playing a level on the real GameScreen with touches: swipes, counter, limits, history, win. */
class PlayTest {
    /**
     * Set by play(), which each test calls before touching the board.
     */
    private lateinit var game: GameScreen

    /** Starts the game at a level with the tutorial and walkthrough seen, and closes level select. */
    private fun play(level: Int) {
        GameHarness.clearPrefs()
        GamePrefs.instance.setFirstRunShown(true)
        GamePrefs.instance.setWalkThrouhShown(true, level)
        GamePrefs.instance.setCurrentLevel(level)
        GameHarness.start(mock(PlatformActions::class.java))
        val select = GameHarness.untilTop(LevelSelectScreen::class.java)
        GameHarness.run(0.5f)
        // The back button on level select closes it and leaves the GameScreen on top.
        GameHarness.tap(GameHarness.field<CustomImageButton>(select, "tbBack"))
        game = GameHarness.untilTop(GameScreen::class.java)
        GameHarness.run(0.3f)
    }

    /**
     * rectMetrix holds each slot's rectangle in stage coordinates with y up, indexed by row and
     * then column.
     */
    private fun slot(r: Int, c: Int) = GameHarness.field<Array<Array<Rectangle>>>(game, "rectMetrix")[r][c]

    /** A finger drawn from the middle of slot (r1, c1) to the middle of slot (r2, c2); rows from the bottom. */
    private fun swipe(r1: Int, c1: Int, r2: Int, c2: Int) {
        val a = slot(r1, c1)
        val b = slot(r2, c2)
        // Stage y is flipped to screen y. For a slot with y 100 and height 80, the centre is 140
        // up, so the finger goes to 800 − 140 = 660.
        GameHarness.swipe(a.x + a.width / 2, GameHarness.HEIGHT - a.y - a.height / 2,
            b.x + b.width / 2, GameHarness.HEIGHT - b.y - b.height / 2)
        GameHarness.frame()
    }

    /**
     * single() finds the one cell whose own row and column match, and fails if none or two claim
     * the slot.
     */
    private fun cellAt(r: Int, c: Int) = game.cellMatrix.flatten().single { it.rowNo == r && it.colNo == c }
    /**
     * Only levels from the five-cell range are played here, so lines have five cells.
     */
    private fun row(r: Int) = (0 until 5).map { cellAt(r, it).digit }
    private fun col(c: Int) = (0 until 5).map { cellAt(it, c).digit }
    private fun board() = (0 until 5).map { row(it) }
    /**
     * The counter reads moves made, a slash, then the move count named for the level, as in "0/3".
     */
    private fun counter() = game.labelMovesNumber!!.text.toString()
    private fun button(name: String) = GameHarness.tap(GameHarness.field<CustomImageButton>(game, name))

    @Test
    fun sidewaysSwipesShiftTheRowWithWraparoundAndTheCellsSlide() {
        play(3) // UP col 1, RIGHT row 3, RIGHT row 4
        assertEquals("0/3", counter())
        assertEquals(listOf(1, 1, 2, 1, 1), row(3))
        // A tap 5 pixels inside a slot's corner is not a swipe, so the counter stays at 0/3.
        GameHarness.tap(slot(2, 2).x + 5, GameHarness.HEIGHT - slot(2, 2).y - 5)
        assertEquals("0/3", counter())

        val last = cellAt(3, 4)
        swipe(3, 0, 3, 4) // RIGHT: the last cell wraps to the first slot, each digit + 1
        // Adding 1 to [1,1,2,1,1] gives [2,2,3,2,2]. Rotating it right by one slot gives
        // [2,2,2,3,2].
        assertEquals(listOf(2, 2, 2, 3, 2), row(3))
        assertEquals(last, cellAt(3, 0))
        assertEquals("1/3", counter())
        GameHarness.run(0.4f)
        // After 0.4 s the wrapped cell has slid on screen to the first slot's x.
        assertEquals(slot(3, 0).x, last.x, 0.01f)

        val first = cellAt(3, 0)
        swipe(3, 4, 3, 1) // LEFT: the first cell wraps to the last slot, each digit - 1
        // Subtracting 1 from [2,2,2,3,2] gives [1,1,1,2,1]. Rotating it left gives [1,1,2,1,1],
        // the starting row.
        assertEquals(listOf(1, 1, 2, 1, 1), row(3))
        assertEquals(first, cellAt(3, 4))
        assertEquals("2/3", counter())
    }

    @Test
    fun upAndDownSwipesShiftTheColumnWithWraparound() {
        play(3)
        assertEquals(listOf(0, 0, 0, 2, 2), col(2))
        val top = cellAt(4, 2)
        swipe(0, 2, 4, 2) // UP: the top cell wraps to the bottom, each digit + 1
        // The column is listed bottom to top. Adding 1 to [0,0,0,2,2] gives [1,1,1,3,3], and the
        // top 3 wraps to row 0, giving [3,1,1,1,3].
        assertEquals(listOf(3, 1, 1, 1, 3), col(2))
        assertEquals(top, cellAt(0, 2))
        val bottom = cellAt(0, 3)
        // The finger runs from row 3 down to row 1, so this is a DOWN swipe on column 3.
        swipe(3, 3, 1, 3) // DOWN: the bottom cell wraps to the top, each digit - 1
        assertEquals(listOf(-1, -1, 0, 0, -1), col(3))
        assertEquals(bottom, cellAt(4, 3))
        assertEquals("2/3", counter())
    }

    @Test
    fun aGridStepsColumnsByItsHorizontalPaddingAndRowsByItsVerticalOne() {
        GameHarness.start(mock(PlatformActions::class.java))
        val gsm = GameApp.gameStateManager
        // 3 columns of (300 - 2 * 6) / 3 = 96 and 2 rows of (200 - 20) / 2 = 90 fill the box exactly.
        val grid = CellGrid(gsm, OrthographicCamera(), 10f, 20f, 300f, 200f, 2, 3, null, null)
        grid.setPaddings(20f, 6f)
        // setPaddings takes the vertical gap first (20) and the horizontal gap second (6). Cells
        // come row by row from the bottom.
        val cells = grid.getColorRects(gsm)
        // Columns start at 10, 10 + 96 + 6 = 112 and 112 + 96 + 6 = 214.
        assertEquals(listOf(10f, 112f, 214f, 10f, 112f, 214f), cells.map { it.x })
        // Rows start at 20 and 20 + 90 + 20 = 130.
        assertEquals(listOf(20f, 20f, 20f, 130f, 130f, 130f), cells.map { it.y })
    }

    @Test
    fun aSwipePastNineIsRefusedWithTheToastAndChangesNothing() {
        play(2) // DOWN col 1, DOWN col 0: columns 0 and 1 hold -1
        // Nine UP swipes add 1 nine times to each digit of column 2, so all five reach 9. The
        // counter may pass the level's move count.
        repeat(9) { swipe(0, 2, 4, 2) }
        assertEquals(List(5) { 9 }, col(2))
        assertEquals("9/2", counter())
        val before = board()
        // A tenth UP would take the 9s to 10, so the move is refused and the board and counter are
        // unchanged.
        swipe(0, 2, 4, 2)
        assertEquals(before, board())
        assertEquals("9/2", counter())
        val toast = GameHarness.field<TappableLabel>(game, "labelToast")
        assertEquals(GameResources.getSwipeTooLargeMessage(), toast.text.toString())
    }

    @Test
    fun moveLineRefusesLeftAndDownAtMinusNineAndRightAtNine() {
        play(2)
        val cells = game.cellMatrix
        val toasts = mutableListOf<String>()
        var completed = 0
        val callback = object : MoveCallback {
            override fun onComplete() { completed++ }
            override fun displayToast(message: String) { toasts += message }
        }
        // The matrix is still in its starting order, so these two cells are row 3 and row 4 of
        // column 4.
        cells[3][4].digit = -9
        cells[4][4].digit = 9
        val before = board()
        // LEFT lowers each digit of row 3, and the −9 would become −10, so moveLine returns false
        // with the too-small message.
        assertFalse(CellMover.moveLine(Direction.LEFT, 3, 0, 5, 5, cells, callback))
        // DOWN lowers column 4, which holds the same −9 cell, and is refused the same way.
        assertFalse(CellMover.moveLine(Direction.DOWN, 0, 4, 5, 5, cells, callback))
        // RIGHT raises row 4, where the 9 would reach 10, so the too-large message is shown.
        assertFalse(CellMover.moveLine(Direction.RIGHT, 4, 0, 5, 5, cells, callback))
        assertEquals(before, board())
        val small = GameResources.getSwipeTooSmallMessage()
        assertEquals(listOf(small, small, GameResources.getSwipeTooLargeMessage()), toasts)
        // No refused move calls onComplete.
        assertEquals(0, completed)
        // -8 may still go to -9
        cellAt(2, 0).digit = -8
        // −8 may become −9. The LEFT shift carries the column-0 cell to column 4, where it is read
        // back.
        assertTrue(CellMover.moveLine(Direction.LEFT, 2, 0, 5, 5, cells, callback))
        assertEquals(-9, cellAt(2, 4).digit)
        assertEquals(1, completed)
    }

    @Test
    fun undoRedoAndRestart() {
        play(2)
        val scrambled = board()
        // A RIGHT swipe on row 0.
        swipe(0, 0, 0, 4)
        val moved = board()
        assertEquals("1/2", counter())
        button("tbUndo")
        assertEquals(scrambled, board())
        assertEquals("0/2", counter())
        button("tbRedo")
        assertEquals(moved, board())
        assertEquals("1/2", counter())
        swipe(0, 0, 0, 4)
        // Restart puts back the scrambled board and resets the counter, even with a move made
        // after redo.
        button("tbRestart")
        assertEquals(scrambled, board())
        assertEquals("0/2", counter())
    }

    @Test
    fun aNewSwipeClearsWhatRedoCouldReplay() {
        play(2)
        swipe(0, 0, 0, 4)
        button("tbUndo")
        // The new LEFT swipe on row 2 replaces the undone move, so redo has nothing to replay and
        // the counter stays 1/2.
        swipe(2, 4, 2, 0)
        val after = board()
        button("tbRedo")
        assertEquals(after, board())
        assertEquals("1/2", counter())
    }

    @Test
    fun clearingTheBoardUnlocksAndSavesTheNextLevelAndOpensLevelSelect() {
        play(1) // RIGHT row 0, LEFT row 2
        // Level 1's walkthrough flag is cleared so that the win can be seen setting it again.
        GamePrefs.instance.setWalkThrouhShown(false, 1)
        swipe(0, 4, 0, 0)
        // After one of the two needed moves the board is not clear, so no other screen has opened.
        assertTrue(GameHarness.top() is GameScreen)
        swipe(2, 0, 2, 4)
        // Winning level 1 saves level 2 as the unlocked level and marks level 1's walkthrough
        // seen.
        assertEquals(2, GamePrefs.instance.currentLevel)
        assertTrue(GamePrefs.instance.isWalkThroughShown(1))
        assertEquals(2, game.selectedLevel)
        GameHarness.untilTop(LevelSelectScreen::class.java)
        // Once level select is on top, the hexagon button's scale has settled at animMultiplier.
        assertEquals(game.animMultiplier, game.tbHexagon.scaleX, 0.01f)
    }

    @Test
    fun winningAnEarlierLevelAgainKeepsTheUnlockedLevel() {
        play(1)
        // Level 3 counts as already unlocked, so winning level 1 must not lower it to 2.
        GamePrefs.instance.setCurrentLevel(3)
        swipe(0, 4, 0, 0)
        swipe(2, 0, 2, 4)
        assertEquals(3, GamePrefs.instance.currentLevel)
        // The board still moves on to level 2, while the saved level stays 3.
        assertEquals(2, game.selectedLevel)
        GameHarness.untilTop(LevelSelectScreen::class.java)
    }
}
