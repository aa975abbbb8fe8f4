package com.peldanix.zero.screen

import com.peldanix.zero.game.Direction
import com.peldanix.zero.game.GamePrefs
import com.peldanix.zero.game.TouchPhase
import com.peldanix.zero.game.X_POLYGON
import com.peldanix.zero.game.Y_POLYGON
import com.peldanix.zero.game.moveLine
import com.peldanix.zero.listeners.AdCallback
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.utils.af

class GameScreen {

    inner class HexagonExitAnimation
    (
        private val duration: Float,
        private val isFromGameComplete: Boolean
    ) : af.a_2() {
        inner class ShowLevelSelectRunnable : Runnable {
            override fun run() {
                // The hexagon is hidden at once before the level screen is pushed on top.
                tbHexagon.addAction(Actions.d(0f))
                gsm.push(
                    LevelSelectScreen(
                        gsm,
                        selectedLevel,
                        isFromGameComplete,
                        object : ToastPlayListener {
                            override fun displayToast(message: String) {
                                this@GameScreen.displayToast(message)
                            }

                            override fun onPlayClick(membershipType: Int, b: Boolean) {
                                // A true flag means a level was chosen, so the board is rebuilt
                                // for it before the hexagon shrinks back.
                                if (b) {
                                    val level = membershipType
                                    selectedLevel = level
                                    initData()
                                    labelLevel.setText("Level $level")
                                }
                                tbHexagon.addAction(Actions.e(0f))
                                animShrinkHexagon(duration)
                                // Levels 4 and below show their walkthrough once, until the prefs
                                // record it as shown.
                                if (membershipType <= 4 && !GamePrefs.instance.isWalkThroughShown(
                                        membershipType
                                    )
                                ) openWalkthrough(true, membershipType)
                            }
                        })
                    , true)
            }
        }

        override fun run() {
            // The background fades while the hexagon moves to X_POLYGON, Y_POLYGON and scales by
            // animMultiplier over the same duration; the level screen opens only after both
            // finish.
            if (rectBg?.image != null) rectBg!!.image!!
                .addAction(Actions.e(duration))
            tbHexagon.addAction(
                Actions.a(
                    Actions.b(
                        Actions.a(
                            X_POLYGON,
                            Y_POLYGON,
                            duration,
                            Interpolation.a
                        ),
                        Actions.c(
                            animMultiplier,
                            animMultiplier,
                            duration,
                            Interpolation.a
                        )
                    ),
                    Actions.run(ShowLevelSelectRunnable())
                )
            )
        }
    }

    inner class ShowWalkthroughRunnable : af.a_2() {
        override fun run() {
            gsm.push(TutorialScreen(gsm, object : FirstRunListener {
                override fun onComplete() {
                    // The flag is saved before the walkthrough opens, so the tutorial is not shown
                    // again even if the walkthrough is left early.
                    GamePrefs.instance.isFirstRunShown = true
                    openWalkthrough(false, selectedLevel)
                }
            }), true)
        }
    }

    inner class ShowHintRunnable : af.a_2() {
        inner class HintProviderImpl : PuzzleBoardListener {
            override fun getCurrentHint(): Int = currentHintNumber

            override fun getCurrentMovement(): Direction? {
                return arrHint?.a(currentHintNumber)?.move?.moveDir
            }

            override fun getNextRect(): Rectangle? {
                // Once every hint has been used, this returns null instead of indexing past the
                // end.
                return if (currentHintNumber >= (arrHint?.size ?: 0)) null
                else arrHint?.a(currentHintNumber)?.rect
            }

            override fun getOnSwap() {
                // The index is not checked against the size here, unlike getNextRect.
                val tmp = arrHint?.a(currentHintNumber)
                if (tmp != null) {
                    val moveDir: Direction = tmp.move?.moveDir ?: Direction.UP
                    val startLine = tmp.move?.lineNo ?: 0
                    // Both the start line and the column use move.lineNo, and 0 is the fallback
                    // for a missing move.
                    val lineColNo = tmp.move?.lineNo ?: 0
                    moveLine(
                        moveDir,
                        startLine,
                        lineColNo,
                        grid.rows,
                        grid.columns,
                        cellMatrix,
                        object : AdCallback {
                            override fun displayToast(message: String) {
                                this@GameScreen.displayToast(message)
                            }

                            override fun onComplete() {
                                if (isGameComplete) onGameComplete()
                                state = TouchPhase.END
                            }
                        })
                    // The index moves on as soon as the swap starts, not when its animation
                    // completes.
                    currentHintNumber++
                }
            }

            override fun onComplete() {
            }
        }

        override fun run() {
            gsm.push(
                HintState(gsm, HintProviderImpl(), arrHint?.size ?: 0),
                true
            )
        }
    }
}
