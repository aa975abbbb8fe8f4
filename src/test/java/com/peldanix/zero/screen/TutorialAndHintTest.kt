/*
 * Checks the first-run tutorial, the hint overlay opened from the board, and that the overlay
 * accepts only the swipe it shows. On its last page the tutorial saves the first-run flag and
 * opens HintState over the game screen. Each hint holds a screen rectangle and a move direction,
 * and swipeLine drags a finger along such a rectangle. board snapshots every cell's digit keyed by
 * row and column, so comparing two snapshots shows whether a swipe moved anything. shade samples
 * the overlay pixmap's alpha at a rectangle's middle to tell the lit hint line from the darkened
 * rest.
 */
package com.peldanix.zero.screen

import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.peldanix.zero.GameApp
import com.peldanix.zero.GameHarness
import com.peldanix.zero.game.Direction
import com.peldanix.zero.game.GamePrefs
import com.peldanix.zero.listeners.PlatformActions
import com.peldanix.zero.ui.CellGrid
import com.peldanix.zero.ui.DigitCell
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mockito.Mockito.mock
import org.mockito.Mockito.never
import org.mockito.Mockito.verify

class TutorialAndHintTest {
    private val actions = mock(PlatformActions::class.java)

    /**
     * Searches the whole stack, since HintState or TutorialScreen may sit above the game screen;
     * first throws if there is no game screen.
     */
    private fun game() = GameApp.gameStateManager.states.first { it is GameScreen } as GameScreen

    /** Each cell's digit by its place on the board. */
    private fun board(game: GameScreen) = GameHarness.field<Array<Array<DigitCell>>>(game, "cellMatrix")
        .flatten().associate { (it.rowNo to it.colNo) to it.digit }

    private fun counter(game: GameScreen) = GameHarness.field<Label>(game, "labelMovesNumber").text.toString()

    /**
     * Forces both the hint list and the rectangle to be non-null, so a hint without a rectangle
     * throws here.
     */
    private fun rect(game: GameScreen, i: Int): Rectangle = game.arrHint!![i].rect!!

    /** The overlay's alpha at the middle of a rectangle (screen coordinates, y down). */
    private fun shade(hint: HintState, r: Rectangle) =
        hint.pixmap.getPixel((r.x + r.width / 2).toInt(), (r.y + r.height / 2).toInt()) and 0xff

    /** A finger along the middle of a line, from 0.4 before its middle to [to] after it (in line lengths). */
    private fun swipeLine(r: Rectangle, dir: Direction, to: Float = 0.4f) {
        // With width 100 at x 0 the middle is 50, so a RIGHT swipe starts at 10 and, with the
        // default to of 0.4, ends at 90; with 0.9 it ends at 140, past the line's end.
        val cx = r.x + r.width / 2
        val cy = r.y + r.height / 2
        when (dir) {
            Direction.RIGHT -> GameHarness.swipe(cx - 0.4f * r.width, cy, cx + to * r.width, cy)
            Direction.LEFT -> GameHarness.swipe(cx + 0.4f * r.width, cy, cx - to * r.width, cy)
            // Screen y grows downward, so UP goes from a larger y to a smaller one.
            Direction.UP -> GameHarness.swipe(cx, cy + 0.4f * r.height, cx, cy - to * r.height)
            Direction.DOWN -> GameHarness.swipe(cx, cy - 0.4f * r.height, cx, cy + to * r.height)
        }
    }

    /** Starts with the tutorial and the level's walkthrough seen, and closes level select. */
    private fun startAtBoard(level: Int): GameScreen {
        GameHarness.clearPrefs()
        GamePrefs.instance.setFirstRunShown(true)
        GamePrefs.instance.setCurrentLevel(level)
        GamePrefs.instance.setWalkThrouhShown(true, level)
        GameHarness.start(actions)
        GameHarness.untilTop(LevelSelectScreen::class.java)
        GameHarness.back()
        val game = GameHarness.untilTop(GameScreen::class.java)
        // The hexagon shrinks back off the board first.
        GameHarness.run(0.5f)
        return game
    }

    @Test
    fun firstRunPagesTheTutorialThenSavesTheFlagAndWalksTheLevelThrough() {
        GameHarness.clearPrefs()
        GameHarness.start(actions)
        val tutorial = GameHarness.untilTop(TutorialScreen::class.java)
        val back = GameHarness.field<Actor>(tutorial, "tbBack")
        val next = GameHarness.field<Actor>(tutorial, "tbNext")
        // Back on the first page does nothing, and the step stays 0.
        GameHarness.tap(back)
        assertEquals(0, tutorial.currentStep)
        GameHarness.tap(next)
        assertEquals(tutorial.steps[1], tutorial.label.text.toString())
        GameHarness.tap(back)
        assertEquals(tutorial.steps[0], tutorial.label.text.toString())
        // Two taps from step 0 reach step 2, the last page; the flag is saved only when next is
        // tapped there.
        repeat(2) { GameHarness.tap(next) }
        assertEquals(tutorial.steps[2], tutorial.label.text.toString())
        assertFalse(GamePrefs.instance.isFirstRunShown)
        GameHarness.tap(next)

        val hint = GameHarness.untilTop(HintState::class.java)
        assertTrue(GamePrefs.instance.isFirstRunShown)
        val game = game()
        val hints = game.arrHint!!
        // The hand slides along the first hint's swipe.
        val hand = hint.imgHand
        val x0 = hand.x
        assertEquals(Direction.RIGHT, hints[0].move!!.moveDir)
        // Waits until the hand has moved right by more than its own width, matching the first
        // hint's RIGHT move.
        GameHarness.until { hand.x > x0 + hand.width }
        for (i in 0 until hints.size) {
            val before = board(game)
            swipeLine(rect(game, i), hints[i].move!!.moveDir)
            // Each hinted swipe must change the board and raise currentHintNumber by one.
            assertNotEquals(before, board(game))
            assertEquals(i + 1, game.currentHintNumber)
            // The overlay is rebuilt dark everywhere but the next hint's line.
            if (i + 1 < hints.size) assertEquals(0, shade(hint, rect(game, i + 1)))
            if (i + 1 < hints.size) assertTrue(shade(hint, rect(game, i)) > 0)
        }
        // The last hint closes the overlay; here it solves the level, which is won.
        assertFalse(GameApp.gameStateManager.states.any { it is HintState })
        GameHarness.untilTop(LevelSelectScreen::class.java)
        // Winning level 1 moves the saved level to 2, and the walkthrough shows no full-screen ad.
        assertEquals(2, GamePrefs.instance.currentLevel)
        verify(actions, never()).displayFullScreenAd()
    }

    @Test
    fun hintAsksForTheAdThenRestartsTheBoardAndItsBackButtonHandsPlayBack() {
        val game = startAtBoard(1)
        val scrambled = board(game)
        val grid = GameHarness.field<CellGrid>(game, "grid").bounds
        // The bottom fifth of the grid bounds serves as the line to swipe; one swipe right there
        // is one move, so the counter reads 1/2.
        val bottomRow = Rectangle(grid.x, grid.y + grid.height * 0.8f, grid.width, grid.height * 0.2f)
        swipeLine(bottomRow, Direction.RIGHT)
        assertEquals("1/2", counter(game))

        GameHarness.tap(GameHarness.field<Actor>(game, "tbHint"))
        // Asking for a hint first requests the ad, and the game screen stays on top until
        // HintState arrives.
        verify(actions).displayFullScreenAd()
        assertTrue(GameHarness.top() is GameScreen)
        val hint = GameHarness.untilTop(HintState::class.java)
        // Opening the hint restarts the level: the digits return to their scrambled start and the
        // counter to 0/2.
        assertEquals(scrambled, board(game))
        assertEquals("0/2", counter(game))

        val close = GameHarness.field<Actor>(hint, "tbBack")
        // Waits for the close button to reach full scale before tapping it.
        GameHarness.until { close.scaleX == 1f }
        GameHarness.tap(close)
        assertTrue(GameHarness.top() is GameScreen)
        // After closing, swipes play the board normally and count moves again.
        swipeLine(bottomRow, Direction.RIGHT)
        assertEquals("1/2", counter(game))
    }

    @Test
    fun onlyTheShownSwipeAdvancesAHint() {
        val game = startAtBoard(2)
        GameHarness.tap(GameHarness.field<Actor>(game, "tbHint"))
        GameHarness.untilTop(HintState::class.java)
        val shown = rect(game, 0)
        val other = rect(game, 1)
        // The first hint of level 2 is UP, so each gesture below is wrong: the opposite direction,
        // a right angle, the right direction on the other hint's line, a tap, and an upward drag
        // that starts 60 px below the line.
        assertEquals(Direction.UP, game.arrHint!![0].move!!.moveDir)
        val scrambled = board(game)
        val wrong = listOf(
            { swipeLine(shown, Direction.DOWN) },
            { swipeLine(shown, Direction.RIGHT) },
            { swipeLine(other, Direction.UP) },
            { GameHarness.tap(shown.x + shown.width / 2, shown.y + shown.height / 2) },
            { GameHarness.swipe(shown.x + shown.width / 2, shown.y + shown.height + 60, shown.x + shown.width / 2, shown.y) },
        )
        // Each wrong gesture must leave the digits, the hint number and the overlay as they were.
        for (swipe in wrong) {
            swipe()
            assertEquals(scrambled, board(game))
            assertEquals(0, game.currentHintNumber)
            assertTrue(GameHarness.top() is HintState)
        }
        // The shown swipe counts also when the finger leaves the line before it lifts.
        swipeLine(shown, Direction.UP, 0.9f)
        assertNotEquals(scrambled, board(game))
        assertEquals(1, game.currentHintNumber)
        assertTrue(GameHarness.top() is HintState)
        // The back key closes the overlay before the last hint.
        GameHarness.back()
        assertTrue(GameHarness.top() is GameScreen)
    }
}
