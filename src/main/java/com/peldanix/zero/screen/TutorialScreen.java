/*
 * Walks a first-time player through three pages of rules text, one page at a time, with Back and
 * Next buttons below a full-width label. The constructor fills the page list before building the
 * widgets, because the label starts on page zero. onClick moves currentStep through the list and
 * fades the label in with the new text. Moving past the last page fades out the whole stage, pops
 * this screen and then notifies the FirstRunListener. Every widget sits on one stage that is both
 * drawn and used for input.
 */
package com.peldanix.zero.screen;

import com.peldanix.zero.ScreenSize;
import com.peldanix.zero.game.GameConstants;
import com.peldanix.zero.game.GameColors;
import com.peldanix.zero.game.TextureHelper;
import com.peldanix.zero.listeners.ItemClickListener;
import com.peldanix.zero.ui.ButtonDrawables;
import com.peldanix.zero.ui.ColorTile;
import com.peldanix.zero.ui.CustomImageButton;
import com.peldanix.zero.ui.TappableLabel;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;

import java.util.Objects;

public final class TutorialScreen extends BaseScreen implements ItemClickListener {
    /**
     * Notified only after this screen has been popped, once Next is pressed on the last page.
     */
    private final FirstRunListener firstRunHandler;
    private Stage stageHexagon = new Stage();
    private Pixmap pixmap;
    private ButtonDrawables bgBtn;
    /**
     * Page texts in display order; currentStep indexes into this list and its size decides when
     * Next ends the tutorial.
     */
    private Array<String> steps = new Array<>();
    private CustomImageButton tbBack;
    private CustomImageButton tbNext;
    /**
     * Stays within 0..steps.size-1 during normal paging. It reaches steps.size only when Next
     * passes the last page, which starts the exit fade.
     */
    private int currentStep;
    private ColorTile bg;
    private TappableLabel labelPages;
    private TappableLabel label;

    public TutorialScreen(StateManager stateManager, FirstRunListener firstRunHandler) {
        super(stateManager);
        this.firstRunHandler = firstRunHandler;
        getCam().setToOrtho(false, ScreenSize.getSCREEN_WIDTH(), ScreenSize.getSCREEN_HEIGHT());
        // initData must run first, because initTexture reads steps.get(0) for the label's starting
        // text.
        initData();
        initTexture();
    }

    private final void initData() {
        steps.add("ZERO is a simple yet interesting..!!\n\nYour GOAL is to make all the tiles ZERO.\nTo achieve this you can swipe ROWs and COLUMNs.\n\nSwiping will shift all the tiles in that line by one position.");
        steps.add("Along with that Swiping a ROW to LEFT will make all the tiles in that ROW to decrease by 1 and swiping RIGHT will increase by 1.\nSimilarly for swiping DOWN will decrease by 1 and swiping UP will increase by 1.\n\nLEFT    -> -1\nRIGHT  -> +1\nDOWN  -> -1\nUP       -> +1");
        steps.add("Let's fasten seat-belts..!!\n\n Ready for Challenges..??");
    }

    private final void initTexture() {
        pixmap = new Pixmap((int) getCam().viewportWidth, (int) getCam().viewportHeight, Pixmap.Format.RGBA8888);

        // The backdrop is added first, so it draws beneath the label and buttons, which are added
        // later.
        ColorTile bg = this.bg = new ColorTile(0.0F, 0.0F, getCam().viewportWidth, getCam().viewportHeight, GameColors.getCOLOR_BLACK_DD());
        stageHexagon.addActor(bg != null ? bg.getImage() : null);

        String text = steps.get(0);
        LabelStyle labStyleSettingItem = getGsm().getLabStyleSettingItem();
        // The label style comes from the state manager, and a missing style fails here at once.
        if (labStyleSettingItem == null) {
            throw new NullPointerException();
        }

        label = new TappableLabel(text,
                labStyleSettingItem, GameColors.getCOLOR_WHITE(), null, 0, this);
        TappableLabel label = this.label;
        if (label != null) {
            label.setWidth(getCam().viewportWidth);
        }
        label = this.label;
        if (label != null) {
            // The label fills the top 80% of the viewport: for an 800-high viewport it spans y =
            // 160 to 800, which leaves the bottom 20% for the buttons and captions.
            label.setHeight(getCam().viewportHeight * 0.8f);
        }
        label = this.label;
        if (label != null) {
            label.setPosition(0.0F, getCam().viewportHeight * 0.2f);
        }
        label = this.label;
        if (label != null) {
            // Wrapping keeps the long multi-line pages inside the label's width.
            label.setWrap(true);
        }
        stageHexagon.addActor(label);

        if (pixmap != null) {
            pixmap.dispose();
        }
        // A 100x100 pixmap is passed to the ButtonDrawables that both buttons share.
        pixmap = new Pixmap(100, 100, Pixmap.Format.RGBA8888);
        bgBtn = new ButtonDrawables(pixmap);

        // Back sits at a quarter of the viewport width and 15% of its height; a 480x800 viewport
        // gives x = 120 and y = 120.
        tbBack = new CustomImageButton(getCam().viewportWidth / 4,
                getCam().viewportHeight * 0.15f, GameConstants.getWIDTH_MAIN_SCREEN_BTN(), GameConstants.getHEIGHT_MAIN_SCREEN_BTN(),
                TextureHelper.Companion.getInstance().getTextureBackUp(),
                TextureHelper.Companion.getInstance().getTextureBackDown(), true,
                stageHexagon.getActors().size, bgBtn, this);
        stageHexagon.addActor(tbBack);

        // The "next" button reuses the back textures, rotated by 180 degrees
        tbNext = new CustomImageButton(getCam().viewportWidth / 4 * 3 - GameConstants.getWIDTH_MAIN_SCREEN_BTN(),
                getCam().viewportHeight * 0.15f, GameConstants.getWIDTH_MAIN_SCREEN_BTN(), GameConstants.getHEIGHT_MAIN_SCREEN_BTN(),
                TextureHelper.Companion.getInstance().getTextureBackUp(),
                TextureHelper.Companion.getInstance().getTextureBackDown(), true,
                stageHexagon.getActors().size, bgBtn, this);
        // Next's right edge lands at three quarters of the width: with width 480 and button width
        // W, its x is 360 - W.
        tbNext.align(Align.center);
        // onClick compares against this id to recognise Next.
        tbNext.setId("id_next");
        // Rotating about the centre keeps the flipped button in its own box; about the default
        // bottom-left origin, the 180-degree turn would swing it down and left by its own size.
        tbNext.setOrigin(Align.center);
        // A group draws its rotation only when transform is on.
        tbNext.setTransform(true);
        tbNext.setRotation(180f);
        stageHexagon.addActor(tbNext);

        // Captions are added after both buttons are placed, because they read each button's
        // position and width.
        setLabels("Back", tbBack);
        setLabels("Next", tbNext);
    }

    private final void setLabels(String string, CustomImageButton btn) {
        LabelStyle labStyleManyMore = getGsm().getLabStyleManyMore();
        if (labStyleManyMore == null) {
            throw new NullPointerException();
        }

        TappableLabel TappableLabel = new TappableLabel(string,
                labStyleManyMore, GameColors.getCOLOR_WHITE(),
                null, stageHexagon.getActors().size, null);
        TappableLabel.setWidth(btn.getWidth());
        TappableLabel.setAlignment(Align.center);
        // The caption's top meets the button's bottom: its y is the button's y minus the caption's
        // preferred height.
        TappableLabel.setPosition(btn.getX(), btn.getY() - TappableLabel.getPrefHeight());
        stageHexagon.addActor(TappableLabel);
    }

    public final Action animAlpha0to1() {
        // fadeOut(0) sets alpha to 0 at once and fadeIn raises it to 1 over one second, so every
        // page change starts from invisible, even in the middle of an earlier fade.
        SequenceAction action = Actions.sequence(Actions.fadeOut(0.0F), Actions.fadeIn(1.0F));
        return action;
    }

    @Override
    public void backPressed() {
    }

    @Override
    public void dispose() {
        // Releases the pixmap, the stage, its backdrop tile and the shared button drawables.
        if (pixmap != null) {
            pixmap.dispose();
        }
        stageHexagon.dispose();
        if (bg != null) {
            bg.dispose();
        }
        if (bgBtn != null) {
            bgBtn.dispose();
        }
    }

    public final ColorTile getBg() {
        return bg;
    }

    public final int getCurrentStep() {
        return currentStep;
    }

    public final FirstRunListener getFirstRunHandler() {
        return firstRunHandler;
    }

    @Override
    public InputProcessor getInputProcessor() {
        return stageHexagon;
    }

    public final TappableLabel getLabel() {
        return label;
    }

    public final Pixmap getPixmap() {
        return pixmap;
    }

    public final Stage getStageHexagon() {
        return stageHexagon;
    }

    public final Array<String> getSteps() {
        return steps;
    }

    @Override
    public void handleInput() {
    }

    @Override
    public void onClick(String userObject) {
        // Buttons are matched by id, and Objects.equals accepts a null userObject without
        // throwing.
        if (Objects.equals(userObject, tbNext.getId())) {
            getGsm().playBtnClickSound();
            // With three pages, Next on page 2 makes currentStep 3, which ends the tutorial
            // instead of indexing past the list.
            currentStep++;
            if (currentStep >= steps.size) {
                // The whole stage fades out over half a second. Only then is the screen popped and
                // the listener told, so the callback runs once this screen is off the stack.
                stageHexagon.addAction(Actions.sequence(Actions.sequence(Actions.fadeOut(0.5F), Actions.run(new Runnable() {
                    @Override
                    public final void run() {
                        getGsm().pop();
                        getFirstRunHandler().onComplete();
                    }
                }))));
                return;
            }
            if (label != null) {
                // Clearing first stops any fade still running from overriding the new one.
                label.clearActions();
            }
            if (label != null) {
                label.addAction(animAlpha0to1());
            }
            if (label != null) {
                String stepText = steps.get(currentStep);
                label.setText(stepText);
            }
        } else {
            if (Objects.equals(userObject, tbBack.getId())) {
                getGsm().playBtnClickSound();
                // On the first page, Back still plays the click but leaves the step and the text
                // unchanged.
                if (currentStep <= 0) {
                    return;
                }

                --currentStep;
                if (label != null) {
                    label.clearActions();
                }
                if (label != null) {
                    label.addAction(animAlpha0to1());
                }
                if (label != null) {
                    String stepText = steps.get(currentStep);
                    label.setText(stepText);
                }
            }
        }
    }

    @Override
    public void onResume(int resultCode, int requestCode) {
    }

    @Override
    public void render(SpriteBatch batch) {
        if (batch != null) {
            batch.setProjectionMatrix(getCam().combined);
            batch.begin();
            batch.end();
        }
        stageHexagon.draw();
    }

    public final void setBg(ColorTile bg) {
        this.bg = bg;
    }

    /**
     * The label keeps its text until the next Back or Next, which moves one step from this value.
     */
    public final void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public final void setLabel(TappableLabel label) {
        this.label = label;
    }

    public final void setPixmap(Pixmap pixmap) {
        this.pixmap = pixmap;
    }

    public final void setStageHexagon(Stage stageHexagon) {
        this.stageHexagon = stageHexagon;
    }

    /**
     * A new list changes the page count that ends the tutorial, but the label keeps the text it
     * already shows.
     */
    public final void setSteps(Array<String> steps) {
        this.steps = steps;
    }

    @Override
    public void update(float delta) {
        // act drives the label fades and the exit sequence; without it, the fade-out never reaches
        // the pop and the callback.
        stageHexagon.act();
        Gdx.input.isTouched();
    }
}
