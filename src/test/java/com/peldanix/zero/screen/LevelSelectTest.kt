/*
 * Drives the real level select screen over a running game. open() saves an unlocked level and
 * starts the game, and each tap is followed by 0.3 s of frames so spinner and fade animations
 * finish before text or alpha is read. The tests check the selected number, the lock icon and play
 * label alpha, the GameScreen underneath, and the PlatformActions calls for challenge and share.
 * The spinner's ends, a locked level and the grid-size ranges of LevelHelper are covered as well.
 */
package com.peldanix.zero.screen

import com.badlogic.gdx.scenes.scene2d.Actor
import com.peldanix.zero.GameApp
import com.peldanix.zero.GameHarness
import com.peldanix.zero.game.GamePrefs
import com.peldanix.zero.game.LevelHelper
import com.peldanix.zero.listeners.PlatformActions
import com.peldanix.zero.ui.TappableLabel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import unnamed.GameResources

class LevelSelectTest {
    private val actions = mock(PlatformActions::class.java)

    /** Starts the game at an unlocked level with the tutorial seen; level select opens over it. */
    private fun open(level: Int, walkthroughShown: Boolean = true): LevelSelectScreen {
        GameHarness.clearPrefs()
        GamePrefs.instance.setFirstRunShown(true)
        GamePrefs.instance.setCurrentLevel(level)
        // Leaving the flag unset keeps that level's walkthrough unseen, which playOnAnEarlyLevel
        // relies on.
        if (walkthroughShown) GamePrefs.instance.setWalkThrouhShown(true, level)
        GameHarness.start(actions)
        val screen = GameHarness.untilTop(LevelSelectScreen::class.java)
        // The extra 0.3 s of frames lets the opening animation settle before alpha and text are
        // read.
        GameHarness.run(0.3f)
        return screen
    }

    private fun tapAndSettle(actor: Actor) {
        GameHarness.tap(actor)
        GameHarness.run(0.3f)
    }

    private fun game() = GameApp.gameStateManager.states.first { it is GameScreen } as GameScreen

    /**
     * The first spinner label holds the selected level as text.
     */
    private fun shown(screen: LevelSelectScreen) = screen.numbers[0].labelSpinner.text.toString()

    @Test
    fun arrowsSpinTheLevelNumbersAndLockLevelsAboveTheUnlockedOne() {
        val screen = open(120)
        tapAndSettle(screen.tbUp)
        assertEquals(121, screen.selectedLevel)
        assertEquals("121", shown(screen))
        // Level 120 is the highest unlocked level, so 121 shows the lock fully opaque and hides
        // play at alpha 0.
        assertEquals(1f, screen.tbLock.color.a, 0f)
        assertEquals(0f, screen.labelPlay.color.a, 0f)
        tapAndSettle(screen.tbDown)
        tapAndSettle(screen.tbDown)
        // Two steps down from 121 give 119, which is unlocked: the lock fades out and play shows
        // again.
        assertEquals("119", shown(screen))
        assertEquals(0f, screen.tbLock.color.a, 0f)
        assertEquals(1f, screen.labelPlay.color.a, 0f)
    }

    @Test
    fun playOpensTheChosenLevelWithTheGridOfItsRange() {
        val screen = open(120)
        // Four steps down from 120 give 116, the first level of the six-cell grid range.
        repeat(4) { tapAndSettle(screen.tbDown) }
        GameHarness.tap(screen.labelPlay)
        GameHarness.untilTop(GameScreen::class.java)
        assertEquals(116, game().selectedLevel)
        assertEquals(6, GameHarness.field<Int>(game(), "gridSize"))
        assertEquals("Level 116", GameHarness.field<TappableLabel>(game(), "labelLevel").text.toString())
    }

    @Test
    fun playOnAnEarlyLevelStartsItsWalkthroughTheFirstTime() {
        GameHarness.tap(open(4, walkthroughShown = false).labelPlay)
        // Level 4's walkthrough is unseen, so play opens the hint state instead of leaving the
        // board on top.
        GameHarness.untilTop(HintState::class.java)
    }

    @Test
    fun backClosesLevelSelectAndKeepsTheBoard() {
        open(120)
        val cells = game().cellMatrix
        GameHarness.back()
        assertTrue(GameHarness.top() is GameScreen)
        assertEquals(120, game().selectedLevel)
        // assertSame shows the board object was kept, not rebuilt, when level select closed.
        assertSame(cells, game().cellMatrix)
    }

    @Test
    fun challengeSendsTheLastSolvedLevelAndShareTheAppLink() {
        val screen = open(120)
        tapAndSettle(GameHarness.field(screen, "labelChallenge"))
        // The challenge names 119, one below the unlocked level 120, as the last solved level.
        verify(actions).challengeLink(119)
        tapAndSettle(GameHarness.field(screen, "labelShare"))
        verify(actions).shareApplicationLink()
    }

    // Rule tests: the ends of the spinner, a locked level, the grid ranges.

    @Test
    fun downStopsAtLevelOne() {
        val screen = open(1)
        tapAndSettle(screen.tbDown)
        // Down at level 1 is clamped, and both the number and its label stay at 1.
        assertEquals(1, screen.selectedLevel)
        assertEquals("1", shown(screen))
    }

    @Test
    fun upAtTheLastLevelShowsTheLevelLimitToast() {
        // 500 is the last level. Up is refused, and the message appears on the GameScreen's toast
        // underneath, not on level select.
        val screen = open(500)
        tapAndSettle(screen.tbUp)
        assertEquals(500, screen.selectedLevel)
        val toast = GameHarness.field<TappableLabel>(game(), "labelToast")
        assertEquals(GameResources.getLevelLimitMessage(), toast.text.toString())
    }

    @Test
    fun playOnALockedLevelDoesNothing() {
        val screen = open(120)
        tapAndSettle(screen.tbUp)
        // Up made the selection 121, a locked level, so play leaves level select on top and the
        // board at 120.
        tapAndSettle(screen.labelPlay)
        assertSame(screen, GameHarness.top())
        assertEquals(120, game().selectedLevel)
    }

    @Test
    fun gridSizeFollowsTheLevelRanges() {
        val sizes = listOf(1, 115, 116, 290, 291, 420, 421, 500).map { LevelHelper.getGridSize(it) }
        // Grids are 5 for levels 1–115, 6 for 116–290, 7 for 291–420 and 8 for 421–500. Each pair
        // of inputs checks both ends of one range.
        assertEquals(listOf(5, 5, 6, 6, 7, 7, 8, 8), sizes)
    }
}
