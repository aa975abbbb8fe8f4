/*
 * Drives the real game through GameHarness to check the settings panel opened over the board: the
 * music and sound toggles, the theme buttons, the close button and back key, the about and rate-us
 * labels, and the exit dialog that back raises on the board itself. Each test resets prefs and
 * builds the board through openGame. openSettings then taps the game screen's settings button and
 * waits for SettingsState to be on top. Sounds are reached through the IntroScreen at index 0 of
 * the state stack, and the mocked Music objects and mocked PlatformActions record the calls the
 * tests verify. Private fields are read by name through GameHarness.field, so renaming any of them
 * breaks these tests.
 */
package com.peldanix.zero.screen

import com.badlogic.gdx.audio.Music
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.Dialog
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable
import com.badlogic.gdx.utils.Array as GdxArray
import com.peldanix.zero.GameApp
import com.peldanix.zero.GameHarness
import com.peldanix.zero.game.GameData
import com.peldanix.zero.game.GamePrefs
import com.peldanix.zero.listeners.PlatformActions
import com.peldanix.zero.model.Theme
import com.peldanix.zero.ui.CellBackgrounds
import com.peldanix.zero.ui.CloseButtonBg
import com.peldanix.zero.ui.DigitCell
import com.peldanix.zero.ui.IdImageButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mockito.Mockito.clearInvocations
import org.mockito.Mockito.inOrder
import org.mockito.Mockito.mock
import org.mockito.Mockito.never
import org.mockito.Mockito.verify

/** Settings opened from the game screen's settings button, and the exit dialog on back. */
class SettingsTest {

    /**
     * Handed to GameHarness.start so that platform requests such as rateUs can be verified; JUnit
     * builds a new instance, and so a new mock, for each test.
     */
    private val actions = mock(PlatformActions::class.java)

    /** Starts the game at a level past the walkthroughs and closes level select to reach the board. */
    private fun openGame(theme: Int = 1, music: Boolean = true, sound: Boolean = true): GameScreen {
        // Prefs are cleared before the new values are set, so nothing saved by an earlier test
        // leaks in; marking the first run shown keeps the tutorial from opening ahead of level
        // select.
        GameHarness.clearPrefs()
        GamePrefs.instance.setFirstRunShown(true)
        GamePrefs.instance.setCurrentLevel(10)
        GamePrefs.instance.setCurrentTheme(theme)
        GamePrefs.instance.setMusic(music)
        GamePrefs.instance.setSound(sound)
        GameHarness.start(actions)
        // The game opens on level select, and back closes it so that the board screen ends up on
        // top and is returned.
        GameHarness.untilTop(LevelSelectScreen::class.java)
        GameHarness.back()
        return GameHarness.untilTop(GameScreen::class.java)
    }

    private fun openSettings(game: GameScreen): SettingsState {
        // Reached through the private field tbSetting, so renaming it in GameScreen breaks every
        // test here.
        GameHarness.tap(GameHarness.field<Actor>(game, "tbSetting"))
        val settings = GameHarness.untilTop(SettingsState::class.java)
        GameHarness.frame() // lays the panel out
        return settings
    }

    /**
     * Assumes IntroScreen sits at index 0 of the state stack, where it holds the background music
     * and the click sound; the cast throws if another state is there.
     */
    private fun intro() = GameApp.gameStateManager.states[0] as IntroScreen

    /**
     * Reads the theme the board is coloured with now, not the saved preference, so tests can tell
     * the two apart while Settings is open.
     */
    private fun boardTheme(game: GameScreen): Theme = GameHarness.field(game, "theme")

    private fun themeNamed(name: String) = GameData.getTheme(Theme::class.java, name)

    @Test
    fun musicLabelStopsAndRestartsTheBackgroundMusicAndIsSaved() {
        val game = openGame(music = true)
        val settings = openSettings(game)
        val bg: Music = intro().bgSound.music
        assertTrue(GameHarness.musics.contains(bg))
        assertEquals("Music : On", settings.labelMusic.text.toString())
        // Drops the calls made while the game started, so the verifications below count only what
        // the label taps cause.
        clearInvocations(bg)

        GameHarness.tap(settings.labelMusic)
        assertEquals("Music : Off", settings.labelMusic.text.toString())
        assertFalse(GamePrefs.instance.music)
        verify(bg).stop()
        verify(bg, never()).play()

        clearInvocations(bg)
        GameHarness.tap(settings.labelMusic)
        assertEquals("Music : On", settings.labelMusic.text.toString())
        assertTrue(GamePrefs.instance.music)
        // Turning music back on must call stop, then setLooping(true), then play; inOrder fails if
        // these calls come in another order.
        val order = inOrder(bg)
        order.verify(bg).stop()
        order.verify(bg).setLooping(true)
        order.verify(bg).play()
    }

    @Test
    fun soundLabelIsSavedAndClicksSoundOnlyWhileOn() {
        val game = openGame(sound = true)
        val settings = openSettings(game)
        // The click sound is also a Music held by IntroScreen, so its play calls are counted the
        // same way as the background music's.
        val click: Music = intro().btnClickSound.music
        clearInvocations(click)

        // The click that turns the sound off is still heard.
        GameHarness.tap(settings.labelSound)
        assertEquals("Sound : Off", settings.labelSound.text.toString())
        assertFalse(GamePrefs.instance.sound)
        verify(click).play()

        // With sound off, neither the rate-us tap nor the tap that turns sound back on plays the
        // click, because the click follows the setting as it stood before the toggle, as the tap
        // that turned it off showed.
        clearInvocations(click)
        GameHarness.tap(settings.labelRateUs)
        GameHarness.tap(settings.labelSound)
        assertEquals("Sound : On", settings.labelSound.text.toString())
        assertTrue(GamePrefs.instance.sound)
        verify(click, never()).play()

        // Now that sound is on again, one ordinary button tap plays the click exactly once.
        GameHarness.tap(settings.labelRateUs)
        verify(click).play()
    }

    @Test
    fun tappedThemeIsCheckedSavedAndColoursTheBoardWhenSettingsCloses() {
        val game = openGame(theme = 1)
        assertEquals(themeNamed("orange"), boardTheme(game))
        val settings = openSettings(game)
        val themes: GdxArray<IdImageButton> = GameHarness.field(settings, "themes")
        // Eight buttons, with index 1 checked because openGame saved theme 1, so a button's index
        // and the saved theme number are the same.
        assertEquals(8, themes.size)
        assertEquals(listOf(1), (0 until themes.size).filter { themes[it].isChecked })

        // Tapping index 3 moves the check off index 1 and saves 3 at once, so only one button is
        // ever checked.
        GameHarness.tap(themes[3])
        assertEquals(listOf(3), (0 until themes.size).filter { themes[it].isChecked })
        assertEquals(3, GamePrefs.instance.currentTheme)
        // The board keeps its colours while Settings is open.
        assertEquals(themeNamed("orange"), boardTheme(game))

        // Closing Settings applies the saved theme: theme 3 is red, and every cell then holds the
        // board's CellBackgrounds.
        GameHarness.tap(settings.imgClose)
        GameHarness.untilTop(GameScreen::class.java)
        assertEquals(themeNamed("red"), boardTheme(game))
        val cells: Array<Array<DigitCell>> = GameHarness.field(game, "cellMatrix")
        val cellBg: CellBackgrounds = GameHarness.field(game, "cellBg")
        // An identity check (===) on every cell, so each must share the one backgrounds object the
        // board holds.
        assertTrue(cells.all { row -> row.all { it.cellBg === cellBg } })
    }

    @Test
    fun firstThemeMakesTheColoursFollowTheLevel() {
        val game = openGame(theme = 2)
        val settings = openSettings(game)
        val themes: GdxArray<IdImageButton> = GameHarness.field(settings, "themes")
        // Button 0 stands for no fixed theme: once 0 is saved, the board takes its colours from
        // the level.
        GameHarness.tap(themes[0])
        assertEquals(0, GamePrefs.instance.currentTheme)
        // Back closes Settings and applies the choice the same way the close button does.
        GameHarness.back()
        GameHarness.untilTop(GameScreen::class.java)
        // Level 10: entry 10 % 7 + 1 = 4 of the theme list.
        assertEquals(themeNamed("pink"), boardTheme(game))
    }

    @Test
    fun closeButtonAndBackCloseSettingsWithoutTouchingTheBoard() {
        val game = openGame(theme = 5)
        // Captured before Settings opens, so the end of the test can check the board kept this
        // very object.
        val cellBg: CellBackgrounds = GameHarness.field(game, "cellBg")
        val settings = openSettings(game)
        val closeBg: CloseButtonBg = GameHarness.field(settings, "settingCloseBtnBg")
        // The up and down textures of the close button are kept, so their GL handles can be
        // checked after Settings is gone; the test reads a handle of 0 as released.
        val closeLooks = listOf(closeBg.up, closeBg.down).map { (it as TextureRegionDrawable).region.texture }
        GameHarness.tap(settings.imgClose)
        assertSame(game, GameHarness.untilTop(GameScreen::class.java))
        // Both looks of the close button are released with Settings.
        assertTrue(closeLooks.all { it.textureObjectHandle == 0 })

        // Back reaches Settings, not the game screen: no exit dialog opens.
        openSettings(game)
        GameHarness.back()
        assertSame(game, GameHarness.untilTop(GameScreen::class.java))
        // Running 0.2 s gives an exit dialog time to appear if back had reached the board; none
        // may be on the dialog stage.
        GameHarness.run(0.2f)
        val dialogStage: Stage = GameHarness.field(game, "stageDialog")
        assertTrue(dialogStage.actors.none { it is Dialog })
        // Closing without picking a theme leaves the backgrounds object and theme 5 (cyan) as they
        // were.
        assertSame(cellBg, GameHarness.field<CellBackgrounds>(game, "cellBg"))
        assertEquals(themeNamed("cyan"), boardTheme(game))
    }

    @Test
    fun aboutGameClosesSettingsAndOpensTheTutorial() {
        val game = openGame()
        GameHarness.tap(openSettings(game).labelAbout)
        // Right after the tap the game screen is on top again, so Settings closes first and the
        // tutorial follows later; no SettingsState stays anywhere on the stack.
        assertSame(game, GameHarness.top())
        GameHarness.untilTop(TutorialScreen::class.java)
        assertFalse(GameApp.gameStateManager.states.any { it is SettingsState })
    }

    @Test
    fun rateUsAsksThePlatformAndSettingsStaysOpen() {
        val settings = openSettings(openGame())
        GameHarness.tap(settings.labelRateUs)
        // Only the platform call is made, and Settings stays the top state.
        verify(actions).rateUs()
        assertSame(settings, GameHarness.top())
    }

    @Test
    fun backOnTheBoardAsksToExitAndNoLetsPlayGoOn() {
        val game = openGame()
        GameHarness.back()
        // One second passes before the dialog stage is inspected.
        GameHarness.run(1f)
        val dialogStage: Stage = GameHarness.field(game, "stageDialog")
        val dialog = dialogStage.actors.filterIsInstance<Dialog>().single()
        val question = dialog.contentTable.children.filterIsInstance<Label>().single()
        assertEquals(unnamed.GameResources.getExitConfirmMessage(), question.text.toString())
        val buttons = dialog.buttonTable.children.filterIsInstance<TextButton>()
        // The buttons come in the order YES, NO, so buttons[1] below is NO.
        assertEquals(listOf("YES", "NO"), buttons.map { it.text.toString() })

        GameHarness.tap(buttons[1])
        GameHarness.run(1f)
        // After NO the dialog stage is empty and the game screen is still on top.
        assertTrue(dialogStage.actors.isEmpty)
        assertSame(game, GameHarness.top())

        val cells: Array<Array<DigitCell>> = GameHarness.field(game, "cellMatrix")
        // Points 20 px inside cells (0,0) and (0,2) in stage coordinates; swipe takes y measured
        // downward, so each y is flipped against HEIGHT.
        val from = cells[0][0].localToStageCoordinates(Vector2(20f, 20f))
        val to = cells[0][2].localToStageCoordinates(Vector2(20f, 20f))
        GameHarness.swipe(from.x, GameHarness.HEIGHT - from.y, to.x, GameHarness.HEIGHT - to.y)
        GameHarness.run(0.5f)
        // The swipe across the first row counts as one move, so a counter that starts with "1/"
        // shows the board takes input again.
        assertTrue(GameHarness.field<Label>(game, "labelMovesNumber").text.startsWith("1/"))
    }
}
