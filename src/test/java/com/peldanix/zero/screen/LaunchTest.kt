/*
 * Checks the start-up path with the tutorial already seen and level 3 saved. The intro screen must
 * be on top as soon as start() returns. Frames then run until a GameScreen for level 3 is on the
 * state stack and the platform has been asked for the banner. The last step waits for level select
 * to open over the board.
 */
package com.peldanix.zero.screen

import com.peldanix.zero.GameApp
import com.peldanix.zero.GameHarness
import com.peldanix.zero.game.GamePrefs
import com.peldanix.zero.listeners.PlatformActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify

class LaunchTest {

    @Test
    fun introGivesWayToTheGameScreenAtTheSavedLevelAndAsksForTheBanner() {
        GameHarness.clearPrefs()
        GamePrefs.instance.setFirstRunShown(true)
        GamePrefs.instance.setCurrentLevel(3)
        val actions = mock(PlatformActions::class.java)
        GameHarness.start(actions)
        // No frame has run yet, so only the intro has been pushed.
        assertTrue(GameHarness.top() is ArtistaIntroScreen)

        // Level select may already cover the board by then, so the stack is searched rather than
        // its top.
        GameHarness.until { GameApp.gameStateManager.states.any { it is GameScreen } }
        val game = GameApp.gameStateManager.states.first { it is GameScreen } as GameScreen
        assertEquals(3, game.selectedLevel)
        verify(actions).initBanner()
        // With the tutorial seen, the hexagon opens level select over the board.
        GameHarness.untilTop(LevelSelectScreen::class.java)
    }
}
