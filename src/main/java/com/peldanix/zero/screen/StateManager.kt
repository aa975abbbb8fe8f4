/*
 * Keeps the stack of screens and routes frame updates, drawing and input through it. The top
 * screen gets input first, then this manager for the back and escape keys, then the bottom screen
 * when more than one is stacked. Push and pop decide whether a covered screen keeps drawing and
 * updating. A pop carries a result back to the screen that made a request, and popping down to a
 * single screen exits the app. Shared label fonts are generated once here, and cell fonts are
 * generated on first request.
 */
package com.peldanix.zero.screen

import com.peldanix.zero.game.GameColors.COLOR_WHITE
import com.peldanix.zero.game.GameConstants.NONE_REQUEST_CODE
import com.peldanix.zero.game.LevelHelper.generateFont
import com.peldanix.zero.listeners.PlatformActions
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Input
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.InputProcessor
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.scenes.scene2d.ui.Label
import java.util.Stack
import unnamed.GameResources

class StateManager
(
    val androidConnectionInterface: PlatformActions
) : InputProcessor {
    var labStyleManyMore: Label.LabelStyle? = null
    var labStyleSpinner: Label.LabelStyle? = null
    var labStyleSettingItem: Label.LabelStyle? = null
    var labStyleChallengeBtn: Label.LabelStyle? = null

    private var labStyleCell_5: Label.LabelStyle? = null
    private var labStyleCell_6: Label.LabelStyle? = null
    private var labStyleCell_7: Label.LabelStyle? = null
    private var labStyleCell_8: Label.LabelStyle? = null

    // Index 0 is the bottom screen; playBtnClickSound assumes it is an IntroScreen.
    var states: Stack<BaseScreen> = Stack()

    init {
        // Catching the back key lets Android's back button reach keyDown instead of leaving the
        // app.
        Gdx.input.setCatchBackKey(true)
        initFonts()
    }

    // One generator produces all four shared styles and is disposed once they exist.
    private fun initFonts() {
        val generator
                = FreeTypeFontGenerator(
            Gdx.files.internal(GameResources.getComicSansFontPath()))
        val parameter = FreeTypeFontGenerator.FreeTypeFontParameter()
        labStyleSettingItem = generateFont(parameter, 34f, generator, COLOR_WHITE, null)
        labStyleSpinner = generateFont(parameter, 45f, generator, COLOR_WHITE, null)
        labStyleManyMore = generateFont(parameter, 16f, generator, COLOR_WHITE, null)
        labStyleChallengeBtn = generateFont(parameter, 25f, generator, COLOR_WHITE, null)
        generator.dispose()
    }

    fun dispose() {
        states.forEach { it.dispose() }
        listOf(labStyleManyMore, labStyleSpinner, labStyleSettingItem, labStyleChallengeBtn,
            labStyleCell_5, labStyleCell_6, labStyleCell_7, labStyleCell_8).forEach { it?.font?.dispose() }
    }

    // Each call opens and disposes its own generator. The getLabelStyle_ methods call it once per
    // size and cache the result.
    fun getCellFont(size: Float): Label.LabelStyle {
        val generator
                = FreeTypeFontGenerator(Gdx.files.internal(GameResources.getComicSansFontPath()))
        val labelStyle = generateFont(FreeTypeFontGenerator.FreeTypeFontParameter(), size, generator, COLOR_WHITE, null)
        generator.dispose()
        return labelStyle
    }

    fun getLabelStyle_5(): Label.LabelStyle? {
        if (labStyleCell_5 == null) labStyleCell_5 = getCellFont(43f)
        return labStyleCell_5
    }

    fun getLabelStyle_6(): Label.LabelStyle? {
        if (labStyleCell_6 == null) labStyleCell_6 = getCellFont(40f)
        return labStyleCell_6
    }

    fun getLabelStyle_7(): Label.LabelStyle? {
        if (labStyleCell_7 == null) labStyleCell_7 = getCellFont(35f)
        return labStyleCell_7
    }

    fun getLabelStyle_8(): Label.LabelStyle? {
        if (labStyleCell_8 == null) labStyleCell_8 = getCellFont(32f)
        return labStyleCell_8
    }

    override fun keyDown(keycode: Int): Boolean {
        // Ignores keycode and checks whether BACK or ESCAPE is held, then asks the top screen to
        // handle it. It returns false so later processors still see the key.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) states.peek().backPressed()
        return false
    }

    override fun keyTyped(character: Char): Boolean = false

    override fun keyUp(keycode: Int): Boolean = false

    override fun mouseMoved(screenX: Int, screenY: Int): Boolean = false

    // The cast throws ClassCastException if the bottom screen is not an IntroScreen.
    fun playBtnClickSound() {
        (states[0] as IntroScreen).playSoundOnSwap()
    }

    fun pop(vararg resultCode: Int?) {
        // The request code is read before the screen is popped, so the result can be routed to the
        // screen below.
        val requestCode: Int = states.peek().getRequestCode()
        states.pop().dispose()
        states.peek().isVisible = true
        // Checked after popping: popping [Intro, Game] leaves one screen, so the app exits instead
        // of showing the bottom screen alone.
        if (states.size < 2){
            Gdx.app.exit()
            System.exit(0)
        } else{
            setInputPosessor()
            // Results go out only when the popped screen had a request code and the caller passed
            // a result. For example, settings pushed with SETTING_REQUEST_CODE and popped with
            // RESULT_OK reaches GameScreen.onResume.
            if (requestCode != NONE_REQUEST_CODE && resultCode.isNotEmpty()) {
                states.peek()
                    .onResume(resultCode[0]!!, requestCode)
            }
        }

    }

    fun push(state: BaseScreen, keepCoveredVisible: Boolean) {
        // With keepCoveredVisible false the covered screen stops drawing and updating until it is
        // shown again by pop.
        if (states.size > 0) states.peek().isVisible = keepCoveredVisible
        state.isVisible = true
        states.push(state)
        setInputPosessor()
    }

    fun pushStateForResult(
        state: BaseScreen,
        keepCoveredVisible: Boolean,
        requestCode: Int
    ) {
        if (states.size > 0) states.peek().isVisible = keepCoveredVisible
        state.isVisible = true
        state.setRequestCode(requestCode)
        states.push(state)
        setInputPosessor()
    }

    fun render(batch: SpriteBatch) {
        for (state in states) if (state.isVisible) state.render(
            batch
        )
    }

    override fun scrolled(amountX: Float, amountY: Float): Boolean = false

    // Replaces the top screen, disposing it, and leaves the visibility of the screens beneath
    // unchanged.
    fun set(state: BaseScreen) {
        states.pop().dispose()
        state.isVisible = true
        states.push(state)
        setInputPosessor()
    }

    // Rebuilds the whole chain after every stack change. Each call re-reads the top screen's
    // processor, and GameScreen builds a fresh multiplexer for every such read.
    fun setInputPosessor() {
        val multiplexer = InputMultiplexer()
        val tempIP1: InputProcessor? = states.peek().inputProcessor
        if (tempIP1 != null) multiplexer.addProcessor(tempIP1)
        multiplexer.addProcessor(this)
        if (states.size > 1) multiplexer.addProcessor(states.get(0).inputProcessor)
        Gdx.input.inputProcessor = multiplexer
    }

    override fun touchDown(
        screenX: Int,
        screenY: Int,
        pointer: Int,
        button: Int
    ): Boolean = false

    override fun touchDragged(screenX: Int, screenY: Int, pointer: Int): Boolean = false

    override fun touchUp(screenX: Int, screenY: Int, pointer: Int, button: Int): Boolean = false

    // Updates visible screens from bottom to top, the same order render draws them.
    fun update(delta: Float) {
        var i = 0
        val n = states.size
        while (i < n) {
            val curState: BaseScreen = states.get(i)
            if (curState != null && curState.isVisible) curState.update(delta)
            i++
        }
    }

}
