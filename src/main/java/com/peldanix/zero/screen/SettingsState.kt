/*
 * Builds and runs a modal settings panel on a scene2d Stage: a dimming tile over the whole
 * viewport, a centered table of music, sound, theme, about and rate-us rows, and a close button
 * pinned to the table's top-right corner. Construction runs initTextures, initButtons and initData
 * in that order, because the rows need buttonBg and initData needs the labels and theme buttons to
 * exist. Row and close taps come back through onClick with an id, while each theme swatch has its
 * own ThemeClickListener that saves the chosen index to GamePrefs. Closing pops this state with
 * RESULT_OK if any swatch was tapped, otherwise RESULT_CANCLE.
 */
package com.peldanix.zero.screen

import com.peldanix.zero.ScreenSize
import com.peldanix.zero.game.GameColors
import com.peldanix.zero.game.GameConstants.HEIGHT_MAIN_SCREEN_BTN
import com.peldanix.zero.game.GameConstants.PADDING_H
import com.peldanix.zero.game.GameConstants.PADDING_V
import com.peldanix.zero.game.GameConstants.RESULT_CANCLE
import com.peldanix.zero.game.GameConstants.RESULT_OK
import com.peldanix.zero.game.GameConstants.WIDTH_MAIN_SCREEN_BTN
import com.peldanix.zero.game.GameConstants.W_H_RATIO
import com.peldanix.zero.game.GameData
import com.peldanix.zero.game.GamePrefs
import com.peldanix.zero.game.TextureHelper
import com.peldanix.zero.game.ThemeColor
import com.peldanix.zero.listeners.ItemClickListener
import com.peldanix.zero.model.Theme
import com.peldanix.zero.ui.ButtonDrawables
import com.peldanix.zero.ui.CloseButtonBg
import com.peldanix.zero.ui.ColorTile
import com.peldanix.zero.ui.CustomImageButton
import com.peldanix.zero.ui.IdImageButton
import com.peldanix.zero.ui.RectButtonStyle
import com.peldanix.zero.ui.RoundButtonStyle
import com.peldanix.zero.ui.TappableButton
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.graphics.Pixmap.Format
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.utils.Array as GdxArray
import com.badlogic.gdx.utils.Timer
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.InputProcessor
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.utils.Align
import unnamed.GameResources

class SettingsState(gsm: StateManager) : BaseScreen(gsm), ItemClickListener {

    lateinit var center: Vector2
    lateinit var imgClose: CustomImageButton
    lateinit var labelMusic: TappableButton
    lateinit var labelSound: TappableButton
    lateinit var labelTheme: TappableButton
    lateinit var labelAbout: TappableButton
    lateinit var labelRateUs: TappableButton


    private var rectBg: ColorTile? = null
    var stage = Stage()
    private var themes = GdxArray<IdImageButton>()
    lateinit var buttonBg: RectButtonStyle
    private var bgMain: RectButtonStyle? = null
    private var bgTheme: RectButtonStyle? = null
    /**
     * Shared scratch pixmap that is disposed and replaced before several style objects are built,
     * so its size at any moment depends on which step ran last.
     */
    var pixmap = Pixmap((cam.viewportWidth * 0.8f).toInt(), 50, Format.RGBA8888)
    private lateinit var settingCloseBtnBg: CloseButtonBg

    /**
     * Set by any swatch tap, even on the theme that is already selected, and read only by
     * backPressed to choose the pop result.
     */
    private var isThemeChanged: Boolean = false

    /**
     * Kept so that dispose can release each swatch style.
     */
    var arrRound = GdxArray<RoundButtonStyle>()

    init {
        cam.setToOrtho(false, ScreenSize.getSCREEN_WIDTH(), ScreenSize.getSCREEN_HEIGHT())

        initTextures()

        initButtons()
        initData()
    }


    /**
     * Builds one row with a swatch for each theme from GameData, in list order, so a swatch's
     * position in themes equals the theme index stored in GamePrefs. The swatch id comes from
     * ThemeColor at the same position, so ThemeColor needs at least as many entries as there are
     * themes. Slot 0 replaces its up, down and checked images with the random-theme texture.
     */
    private fun getColorRounded(): Table {
        pixmap?.dispose()
        pixmap = Pixmap(100, 100, Format.RGBA8888)
        val colorTable = Table()
        for ((index, theme) in GameData.getAllTheme(Theme::class.java).withIndex()) {
            val roundButton = RoundButtonStyle(pixmap, theme.getColor500()!!)
            val roundButtonBg = roundButton.imageChecked
            val button = IdImageButton(pixmap, theme.getColor500()!!, ThemeColor.values()[index].name.toLowerCase(), roundButton, ThemeClickListener(index, colorTable))
            if (index == 0) {
                button.style.apply {
                    val randomTheme = Image(TextureHelper.instance.getTextureRandomTheme()).drawable
                    imageUp = randomTheme
                    imageDown = randomTheme
                    imageChecked = randomTheme
                }
            }

            themes.add(button)
            colorTable.add(button).width(PADDING_V * 7).height(PADDING_H * 7)
            arrRound.add(roundButton)
        }
        colorTable.pad(PADDING_H)
        return colorTable
    }

    /**
     * Gives the swatches radio-button behaviour: every swatch is unchecked, then the one at index
     * is checked and saved as the current theme.
     */
    private inner class ThemeClickListener(private val index: Int, private val tableColor: Table) : ItemClickListener {

        override fun onClick(id: String?) {
            isThemeChanged = true

            gsm.playBtnClickSound()

            var item: IdImageButton
            for (i in themes) {
                item = i
                item.setChecked(false)
            }
            val button = themes.get(index)
            button.setChecked(true)
            GamePrefs.instance.setCurrentTheme(index)
        }
    }

    /**
     * Each TappableButton gets stage.actors.size as its fourth argument. At that moment this is 1
     * for every row, because only the dim tile is on the stage, and 2 for the close button,
     * because the panel has been added by then.
     */
    private fun initButtons() {
        val padding = PADDING_H * 3

        val center = Table()
        center.setWidth(cam.viewportWidth * 0.8F)
        center.align(Align.center)

        labelMusic = TappableButton(GameResources.getMusicText(), buttonBg, GameColors.COLOR_WHITE, stage.actors.size, this)
        labelMusic.pad(PADDING_H)
        center.add(labelMusic).expandX().fillX().padBottom(padding)
        center.row()
        labelSound = TappableButton(GameResources.getSoundText(), buttonBg, GameColors.COLOR_WHITE, stage.actors.size, this)
        labelSound.pad(PADDING_H)
        center.add(labelSound).expandX().fillX().padBottom(padding)
        center.row()

        val themeTable = Table()
        val labStyle = TextButton.TextButtonStyle()
        labStyle.font = gsm.labStyleSettingItem!!.font
        pixmap?.dispose()
        // The pixmap replaced here is still the initial one, 80% of the viewport wide and 50 tall,
        // so the theme block background is built from a pixmap of the same width and 100 tall.
        pixmap = Pixmap(pixmap.width, pixmap.height * 2, Format.RGBA8888)
        val bg = RectButtonStyle(pixmap, GameColors.COLOR_WHITE, GameColors.COLOR_BLACK, gsm.labStyleSettingItem!!, 2, cam)
        bgTheme = bg
        // The theme header gets a font-only style and no listener, so it draws as plain text, and
        // the whole theme block takes bg.up as its background instead.
        labelTheme = TappableButton(GameResources.getThemeText(), labStyle, GameColors.COLOR_WHITE, stage.actors.size, null)
        labelTheme.pad(PADDING_H)
        themeTable.add(labelTheme).expandX().fillX()
        themeTable.row()
        themeTable.add(getColorRounded()).expandX().fillX().padBottom(PADDING_H)

        themeTable.background = bg.up
        center.add(themeTable).expandX().fillX().padBottom(padding)
        center.row()
        labelAbout = TappableButton(GameResources.getAboutGameText(), buttonBg, GameColors.COLOR_WHITE, stage.actors.size, this)
        labelAbout.pad(PADDING_H)
        center.add(labelAbout).expandX().fillX().padBottom(padding)
        center.row()
        labelRateUs = TappableButton(GameResources.getRateUsText(), buttonBg, GameColors.COLOR_WHITE, stage.actors.size, this)
        labelRateUs.pad(PADDING_H)
        center.add(labelRateUs).expandX().fillX()
        pixmap?.dispose()
        pixmap = Pixmap((cam.viewportWidth * 0.75).toInt(), (cam.viewportHeight * W_H_RATIO * 0.75).toInt(), Format.RGBA8888)
        bgMain = RectButtonStyle(pixmap, GameColors.COLOR_WHITE, GameColors.COLOR_BLACK, gsm.labStyleSettingItem!!, 2, cam)
        val table = Table()
        // The outer panel is the content's preferred size plus ten padding units each way, and is
        // then centered: with a 480-wide viewport and a 400-wide panel, x = (480 - 400) / 2 = 40.
        table.setWidth(center.getPrefWidth() + PADDING_V * 10)
        table.setHeight(center.getPrefHeight() + PADDING_H * 10)
        table.add(center).align(Align.center)
        table.background = bgMain?.up
        table.setX((cam.viewportWidth - table.getWidth()) / 2)
        table.setY((cam.viewportHeight - table.getHeight()) / 2)
        stage.addActor(table)
        pixmap?.dispose()
        // A fresh 100x100 pixmap feeds the close button's drawables. The button's origin sits 0.28
        // of the base button size left of and below the panel's top-right corner, while its size
        // is 0.56, so it straddles that corner: with a base width of 100 it is 56 wide, with 28
        // inside and 28 outside the right edge.
        pixmap = Pixmap(100, 100, Format.RGBA8888)


        //close img btn
        imgClose = CustomImageButton(
            table.getX() + table.getWidth() - WIDTH_MAIN_SCREEN_BTN * .28f,
            table.getY() + table.getHeight() - HEIGHT_MAIN_SCREEN_BTN * .28f,
            WIDTH_MAIN_SCREEN_BTN * .56f,
            HEIGHT_MAIN_SCREEN_BTN * .56f,
            TextureHelper.instance.getTextureDialogClose(),
            TextureHelper.instance.getTextureDialogClose(),
            false,
            stage.actors.size,
            ButtonDrawables(pixmap),
            this)

        //close button bg

        settingCloseBtnBg = CloseButtonBg(pixmap, GameColors.COLOR_WHITE)
        // The CloseButtonBg drawables replace the button's up and down backgrounds after
        // construction.
        imgClose.getStyle().down = settingCloseBtnBg.down
        imgClose.getStyle().up = settingCloseBtnBg.up
        imgClose.pad(PADDING_V)
        stage.addActor(imgClose)
    }

    /**
     * Copies the stored prefs into the UI: the on/off suffix on the sound and music rows, and the
     * saved theme index as the checked swatch. That index must lie within themes, or get throws.
     */
    private fun initData() {
        labelSound.setText("${GameResources.getSoundText()} : ${if (GamePrefs.instance.getSound()) GameResources.getOnText() else GameResources.getOffText()}")
        labelMusic.setText("${GameResources.getMusicText()} : ${if (GamePrefs.instance.getMusic()) GameResources.getOnText() else GameResources.getOffText()}")

        val currentTheme = themes.get(GamePrefs.instance.getCurrentTheme())
        currentTheme.setChecked(true)
    }

    private fun initTextures() {
        rectBg = ColorTile(0F, 0F, cam.viewportWidth, cam.viewportHeight, GameColors.getCOLOR_BLACK_DD())

        // Shared background style for the music, sound, about and rate-us rows, built from the
        // initial 80%-wide pixmap.
        buttonBg = RectButtonStyle(pixmap, GameColors.COLOR_WHITE, GameColors.COLOR_BLACK, gsm.labStyleSettingItem!!, 2, cam)

        // Added first, so the dim tile draws beneath the panel and the close button.
        stage.addActor(rectBg?.getImage())
    }

    override fun handleInput() {}

    override fun update(delta: Float) {
        stage.act()
    }

    /**
     * The batch only gets the camera projection and an empty begin/end pair; everything visible is
     * drawn by stage.draw.
     */
    override fun render(sb: SpriteBatch?) {
        if (sb != null) {
            sb.setProjectionMatrix(cam.combined)
            sb.begin()
            sb.end()
        }

        stage.draw()
    }

    /**
     * Releases the stage and each style created here, but only the latest pixmap, since earlier
     * ones were disposed when they were replaced.
     */
    override fun dispose() {
        stage.dispose()
        pixmap.dispose()
        arrRound.forEach { it.dispose() }
        buttonBg.dispose()
        bgMain?.dispose()
        bgTheme?.dispose()
        rectBg?.dispose()
        settingCloseBtnBg.dispose()
    }

    /**
     * A new multiplexer is created on each call and holds only the stage, so scene2d listeners
     * receive all input.
     */
    override fun getInputProcessor(): InputProcessor? {
        val im = InputMultiplexer()
        im.addProcessor(stage)
        return im
    }


    /**
     * Branches match id against the same localized texts the rows were created with, and against
     * imgClose.id for the close button, so if two of these values ever coincide the first matching
     * branch wins.
     */
    override fun onClick(id: String?) {
        gsm.playBtnClickSound()
        when (id) {
            GameResources.getMusicText() -> {
                // Flips and saves the music flag, updates the label, and passes the flag to the
                // bottom state, which must be an IntroScreen or the cast throws.
                val music = !GamePrefs.instance.getMusic()
                GamePrefs.instance.setMusic(music)
                labelMusic.setText("${GameResources.getMusicText()} : ${if (music) GameResources.getOnText() else GameResources.getOffText()}")
                (gsm.states[0] as IntroScreen).setBgSound(music)
            }
            // First pops this state, then startFirstRunState pushes the tutorial on a later timer
            // tick.
            GameResources.getAboutGameText() -> {
                backPressed()
                startFirstRunState()
            }
            GameResources.getRateUsText() -> {
                gsm.androidConnectionInterface.rateUs()
            }
            // Only flips and saves the preference and relabels the row; nothing else is notified
            // here.
            GameResources.getSoundText() -> {
                val sound = !GamePrefs.instance.getSound()
                GamePrefs.instance.setSound(sound)
                labelSound.setText("${GameResources.getSoundText()} : ${if (sound) GameResources.getOnText() else GameResources.getOffText()}")
            }
            imgClose.id -> {
                backPressed()
            }
        }
    }

    /**
     * Marks the first-run tutorial as shown once the TutorialScreen reports completion.
     */
    class FirstRunCompleteListener : FirstRunListener {
        override fun onComplete() {
            GamePrefs.instance.setFirstRunShown(true)
        }
    }

    /**
     * Schedules the push 0.1 seconds later on a new libGDX Timer, so it runs after the pop made by
     * the caller rather than inside the same click handling.
     */
    private fun startFirstRunState() {
        Timer().scheduleTask(object : Timer.Task() {
            override fun run() {
                gsm.push(TutorialScreen(gsm, FirstRunCompleteListener()), true)
            }
        }, 0.1f)
    }

    override fun onResume(resultCode: Int, requestCode: Int) {

    }

    /**
     * Pops with RESULT_OK when any swatch was tapped during this visit, otherwise with
     * RESULT_CANCLE; both the close button and the about row end up here.
     */
    override fun backPressed() {
        gsm.pop(if (isThemeChanged) RESULT_OK else RESULT_CANCLE)
    }

}
