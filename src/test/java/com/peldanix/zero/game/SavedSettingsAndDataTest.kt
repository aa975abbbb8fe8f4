/*
 * Runs the real game through GameHarness to check that GamePrefs survive a restart. The settings
 * are saved through real taps, then a second start() builds a new GameApp on the same preferences,
 * and the level, theme, music, sound and walkthrough flags come back. The preferences live in one
 * file shared by the whole JVM, so tests that care about them clear them first. The last two tests
 * read GameData and JsonStrings lookups on the shipped JSON files, with the harness set up only
 * for its file access.
 */
package com.peldanix.zero.game

import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.utils.Array as GdxArray
import com.peldanix.zero.GameApp
import com.peldanix.zero.GameHarness
import com.peldanix.zero.listeners.PlatformActions
import com.peldanix.zero.model.Theme
import com.peldanix.zero.screen.GameScreen
import com.peldanix.zero.screen.IntroScreen
import com.peldanix.zero.screen.LevelSelectScreen
import com.peldanix.zero.screen.SettingsState
import com.peldanix.zero.screen.TutorialScreen
import com.peldanix.zero.ui.IdImageButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mockito.Mockito.mock
import org.mockito.Mockito.never
import org.mockito.Mockito.verify

/** GamePrefs across a restart of the game, and the lookups of GameData and JsonStrings on the shipped data. */
class SavedSettingsAndDataTest {
    /**
     * A Mockito mock, so every platform call the game makes returns a default value and is only
     * recorded.
     */
    private val actions = mock(PlatformActions::class.java)

    /**
     * Other screens such as the tutorial or level select may sit above the GameScreen, so it is
     * found by type on the stack rather than by top().
     */
    private fun game() = GameApp.gameStateManager.states.first { it is GameScreen } as GameScreen
    /**
     * The intro screen is the first entry of the state stack. Its background Music comes from the
     * harness's mocked Audio, so play() can be verified on it.
     */
    private fun backgroundMusic() = (GameApp.gameStateManager.states[0] as IntroScreen).bgSound.music
    private fun theme(name: String) = GameData.getTheme(Theme::class.java, name)

    @Test
    fun withNothingSavedTheGameStartsAtLevelOneSilentlyWithTheTutorial() {
        // Clearing first matters because an earlier test in the same JVM may have left saved
        // values.
        GameHarness.clearPrefs()
        GameHarness.start(actions)
        GameHarness.untilTop(TutorialScreen::class.java)
        assertEquals(1, game().selectedLevel)
        verify(backgroundMusic(), never()).play()
        val prefs = GamePrefs.instance
        // Level 1 and theme index 0 are what the game saves or reads when nothing was stored.
        assertEquals(listOf(1, 0), listOf(prefs.currentLevel, prefs.currentTheme))
        assertEquals(listOf(false, false, false, false),
            listOf(prefs.music, prefs.sound, prefs.isFirstRunShown(), prefs.isWalkThroughShown(1)))
    }

    @Test
    fun savedSettingsComeBackWhenTheGameStartsAgain() {
        GameHarness.clearPrefs()
        GamePrefs.instance.setFirstRunShown(true)
        GamePrefs.instance.setCurrentLevel(3)
        // Only level 3's walkthrough is marked seen, so after the intro the game opens level
        // select rather than a walkthrough.
        GamePrefs.instance.setWalkThrouhShown(true, 3)
        GameHarness.start(actions)
        GameHarness.untilTop(LevelSelectScreen::class.java)
        // Back closes level select and uncovers the GameScreen, whose settings button opens
        // SettingsState.
        GameHarness.back()
        GameHarness.tap(GameHarness.field<Actor>(GameHarness.untilTop(GameScreen::class.java), "tbSetting"))
        val settings = GameHarness.untilTop(SettingsState::class.java)
        GameHarness.frame()
        // Each tap turns a setting from its cleared false to true. The restart below expects music
        // to play and sound to be on.
        GameHarness.tap(settings.labelMusic)
        GameHarness.tap(settings.labelSound)
        // The sixth theme button, index 5, is later read back as cyan, which is also the sixth
        // color500, 00BCD4, in getAllTheme's list.
        GameHarness.tap(GameHarness.field<GdxArray<IdImageButton>>(settings, "themes")[5])

        // The preferences file is not cleared here, so the new GameApp reads what the taps saved.
        GameHarness.start(actions) // a new GameApp on the saved preferences
        // The tutorial was seen, so level select opens over the saved level.
        GameHarness.untilTop(LevelSelectScreen::class.java)
        assertEquals(3, game().selectedLevel)
        assertEquals(theme("cyan"), GameHarness.field<Theme>(game(), "theme"))
        verify(backgroundMusic()).play()
        assertTrue(GamePrefs.instance.sound)
        // Flags are kept per level: level 3 was marked and level 2 was not.
        assertEquals(listOf(false, true), listOf(2, 3).map { GamePrefs.instance.isWalkThroughShown(it) })
    }

    @Test
    fun stagesCountOnAcrossTheFiftyStageLevelGroups() {
        GameHarness.prefs()
        // Each stage is a comma-separated string of numbers, and its length varies from level to
        // level.
        assertEquals("1,0,0,2", GameData.getStage(1))
        // Levels 50 and 51 sit on either side of the boundary between the first two fifty-level
        // groups.
        assertEquals("2,0,0,1,0,4", GameData.getStage(50))
        assertEquals("1,2,3,3,0,3", GameData.getStage(51))
        assertEquals("1,3,3,2,0,5,0,6,0,1,1,3,3,3,1,4,3,5,2,3,0,2,3,5,1,3,0,1", GameData.getStage(500))
    }

    @Test
    fun themesAndIndexedObjectsComeFromTheJsonFiles() {
        GameHarness.prefs()
        val purple = theme("purple")
        // Colours are stored as six hex digits without a leading sign.
        assertEquals(listOf("F3E5F5", "9C27B0", "AA00FF"), listOf(purple.color50, purple.color500, purple.color_a700))
        val all = GameData.getAllTheme(Theme::class.java)
        assertEquals(listOf("607D8B", "FF9800", "9C27B0", "F44336", "E91E63", "00BCD4", "4CAF50", "CDDC39"),
            all.map { it.color500 })
        // getAllTheme keeps the file's order, so purple, the third entry, is at index 2 and equals
        // the theme looked up by name.
        assertEquals(purple, all[2])
        // game.json names theme.json for index 2; its entry 2 is purple.
        assertEquals("json_files/theme.json", JsonStrings.INSTANCE.getFileName("2"))
        assertEquals(purple, GameData.getDataObject(Theme::class.java, 2))
        // Key "7" in game.json also names theme.json.
        assertEquals("json_files/theme.json", JsonStrings.INSTANCE.getString("7", "json_files/game.json"))
    }
}
