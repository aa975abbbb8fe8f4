/*
 * Static helpers for a grid puzzle's screens: screen-scaled label fonts, per-number cell
 * backgrounds, solid-colour textures, grid size by level, percent-of-screen sizes, move reversal,
 * stage step lists and a modal button dialog. The methods share no state. Sizes come from
 * ScreenSize at call time, and each Texture or Pixmap created here must be disposed by whoever
 * ends up holding it.
 */
package com.peldanix.zero.game;

import com.peldanix.zero.ScreenSize;
import com.peldanix.zero.screen.StateManager;
import com.peldanix.zero.ui.CellBackgrounds;
import com.peldanix.zero.ui.RectButtonStyle;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import java.util.List;

public final class LevelHelper {
    /**
     * Font pixel size is per-mille of screen height, truncated to int: sizePer 50 on a 1920 px
     * screen gives 96. The caller's parameter object is mutated. The background is only set when
     * dc is non-null.
     */
    public static final Label.LabelStyle generateFont(FreeTypeFontGenerator.FreeTypeFontParameter parameter, float sizePer, FreeTypeFontGenerator generator, final String colorValue, Drawable dc) {
        parameter.size = (int) (sizePer / 1000 * ScreenSize.getSCREEN_HEIGHT());
        BitmapFont font = generator.generateFont(parameter);
        Label.LabelStyle labelStyle = new Label.LabelStyle(font, Color.valueOf(colorValue));
        if (dc != null) {
            labelStyle.background = dc;
        }
        return labelStyle;
    }
    /**
     * Numbers 0 to 7 each have their own background, 8 and above share getBgOthers, and negatives
     * use getBgMinus. A null theme yields null.
     */
    public static final Drawable getDigitColor(int number, CellBackgrounds themeBG) {
        if (themeBG != null) {
            switch (number) {
                case 0:
                    return themeBG.getBg0();
                case 1:
                    return themeBG.getBg1();
                case 2:
                    return themeBG.getBg2();
                case 3:
                    return themeBG.getBg3();
                case 4:
                    return themeBG.getBg4();
                case 5:
                    return themeBG.getBg5();
                case 6:
                    return themeBG.getBg6();
                case 7:
                    return themeBG.getBg7();
                default:
                    if (number >= 0) {
                        return themeBG.getBgOthers();
                    } else {
                        return themeBG.getBgMinus();
                    }
            }
        } else {
            return null;
        }
    }
    /**
     * Uploads a 100x100 pixmap of one opaque colour to a Texture. The pixmap is disposed right
     * away because the texture keeps its own copy, but the returned texture belongs to the caller.
     */
    public static final Texture getDrawable(final String colorValue) {
        Pixmap bgPixmap = new Pixmap(100, 100, Pixmap.Format.RGB888);
        bgPixmap.setColor(Color.valueOf(colorValue));
        bgPixmap.fillRectangle(0, 0, 100, 100);
        Texture texture = new Texture(bgPixmap);
        bgPixmap.dispose();
        return texture;
    }
    // Grid size depends on the level range
    public static final int getGridSize(int level) {
        // Traced: level 100 gives 5, 200 gives 6, 400 gives 7, 450 gives 8. Levels above 500, and
        // 0 or below, fall back to 5.
        int gridSize = 5;
        if (1 <= level && 115 >= level) {
            gridSize = 5;
        } else if (116 <= level && 290 >= level) {
            gridSize = 6;
        } else if (291 <= level && 420 >= level) {
            gridSize = 7;
        } else if (421 <= level) {
            gridSize = 5;
            if (500 >= level) {
                gridSize = 8;
            }
        }
        return gridSize;
    }
    public static final float getHInPer(float heightPer) {
        // Percent of screen height scaled by W_H_RATIO, so heightPer 10 gives a tenth of that
        // scaled height.
        return (ScreenSize.getSCREEN_HEIGHT() * GameConstants.getW_H_RATIO() * heightPer) / 100;
    }
    public static final Direction getReverseMove(Direction action) {
        switch (action) {
            case RIGHT:
                return Direction.LEFT;
            case LEFT:
                return Direction.RIGHT;
            case UP:
                return Direction.DOWN;
            case DOWN:
                return Direction.UP;
            default:
                // Any Direction other than the four handled constants throws instead of returning.
                throw new NoWhenBranchMatchedException();
        }
    }
    public static final List<String> getSteps(int stageNumber) {
        // Splits the stage's stored string on commas with no limit, case-sensitive, keeping empty
        // entries between adjacent commas.
        return StringsKt.split(GameData.getStage(stageNumber), new String[]{","}, false, 0);
    }
    public static final float getWInPer(float widthPer) {
        // Percent of screen width: widthPer 50 on 1080 px gives 540.
        return (ScreenSize.getSCREEN_WIDTH() * widthPer) / 100;
    }
    public static final Dialog openDialog(OrthographicCamera cam, Stage stageDialog,
                                       final String background, final Array<String> ids, Action openDialogAction, SequenceAction closeDialogAction,
                                       ClickListener interfaceDialogResponce, final String textLabel, final StateManager gsm, float heightPer) {
        // The backdrop pixmap is drawn without blending, so the fill colour replaces the pixels
        // rather than mixing with them.
        final Pixmap bgPixmap = new Pixmap(100, 100, Pixmap.Format.Alpha);
        bgPixmap.setBlending(Pixmap.Blending.None);
        bgPixmap.setColor(Color.valueOf(GameColors.getCOLOR_BLACK_DD()));
        bgPixmap.fillRectangle(0, 0, 100, 100);
        // One-slot arrays let the anonymous Dialog below read and replace these values after
        // construction.
        final RectButtonStyle[] currentButtonStyle = new RectButtonStyle[1];
        // Holds the current pixmap so the dialog can replace and dispose it
        final Pixmap[] pixmapCell = {bgPixmap};
        Label.LabelStyle labelStyle = gsm.getLabStyleSettingItem();
        final BitmapFont font = labelStyle != null ? labelStyle.font : null;
        final Color black = Color.valueOf(GameColors.getCOLOR_BLACK_DD());
        // The texture is built before the backdrop pixmap is disposed and replaced, so the
        // full-screen window keeps its image.
        Texture texture = new Texture(bgPixmap);
        Drawable drawable = new Image(texture).getDrawable();
        Window.WindowStyle backgroundStyle = new Window.WindowStyle(font, black,
                drawable);
        final Window backgroundWindow =
                new Window("", backgroundStyle);
        backgroundWindow.setWidth(Gdx.graphics.getWidth());
        backgroundWindow.setHeight(Gdx.graphics.getHeight());
        Pixmap oldPixmap = pixmapCell[0];

        if (oldPixmap != null) {
            oldPixmap.dispose();
        }
        // This pixmap, 30% of viewport width by 50 px, backs the button style shared by every
        // button of the dialog.
        pixmapCell[0] = new Pixmap((int) (0.3f * cam.viewportWidth), 50, Pixmap.Format.RGBA8888);
        Label.LabelStyle buttonLabelStyle = gsm.getLabStyleSettingItem();
        if (buttonLabelStyle == null) {
            // Building the buttons requires the state manager's setting label style, so a missing
            // one stops here.
            throw new NullPointerException();
        }
        currentButtonStyle[0] = new RectButtonStyle(pixmapCell[0], GameColors.getCOLOR_WHITE(),
                GameColors.getCOLOR_BLACK(), buttonLabelStyle, 2, cam);

        Label.LabelStyle dialogLabelStyle = gsm.getLabStyleSettingItem();
        final Dialog dialog = new Dialog( "",
                new Window.WindowStyle(dialogLabelStyle != null ? dialogLabelStyle.font : null, Color.valueOf(GameColors.getCOLOR_GREEN()),
                        null)) {
            // Runs when a button is clicked, with obj being that button's id string from
            // setObject. It hides the dialog, plays the click sound, passes the id to the
            // listener, then takes the dimming backdrop off the stage.
            protected void result(Object obj) {
                super.result(obj);
                hide(closeDialogAction);
                gsm.playBtnClickSound();
                interfaceDialogResponce.onClick(obj);
                if (stageDialog != null) {
                    Array actors = stageDialog.getActors();
                    if (actors != null) {
                        actors.removeValue(backgroundWindow, true);
                    }
                }
            }
            public Dialog show(Stage stage, Action action) {
                // The action argument is ignored and openDialogAction is always used.
                super.show(stage, openDialogAction);
                // Width is 80% of the stage and height is heightPer percent of that width. A 1000
                // px stage with heightPer 50 gives 800 by 400, placed at x 100.
                setWidth(stage.getWidth() * 0.8f);
                setHeight((getWidth() * heightPer) / 100);
                pixmapCell[0] = new Pixmap((int) getWidth(), (int) getHeight(), Pixmap.Format.RGBA8888);
                // Center the dialog on the stage
                setPosition(Math.round((stage.getWidth() - getWidth()) / 2), Math.round((stage.getHeight() - getHeight()) / 2));
                getButtonTable().defaults().pad(GameConstants.getPADDING_V());
                return this;
            }
            public void hide() {
                super.hide();
                // The button style and the backdrop texture are disposed here, so they cannot be
                // reused after the dialog is hidden.
                pixmapCell[0].dispose();
                // Frees the backdrop texture and the button style together with the dialog's
                // pixmap.
                texture.dispose();
                if (currentButtonStyle[0] != null) {
                    currentButtonStyle[0].dispose();
                }
            }
            {
                // Runs during construction, before show sets the final size, so the label width
                // below is the dialog's initial width.
                pad(GameConstants.getPADDING_V() * 2);
                setOrigin(Align.center);
                int size = ids.size;
                // Adds one button per id, in order; each is registered with its own id as the
                // result object.
                for (int i = 0; i < size; i++) {
                    TextButton btn = new TextButton(ids.get(i), currentButtonStyle[0]);


                    btn.pad(GameConstants.getPADDING_V(), GameConstants.getPADDING_H(), GameConstants.getPADDING_V(),
                            GameConstants.getPADDING_H());

                    getButtonTable().add(btn).padLeft(GameConstants.getPADDING_V()).padRight(GameConstants.getPADDING_V());
                    setObject(btn, ids.get(i));
                }
                Label label = new Label(textLabel,
                        gsm.getLabStyleSpinner());
                label.setWidth(getWidth());
                label.setAlignment(Align.center);
                // Wrapping, together with fill and expand, lets long text break across lines
                // inside the content table.
                label.setWrap(true);
                getContentTable().add(label).fill().expand();
            }
        };
        dialog.align(Align.center);
        if (stageDialog != null) {
            // The backdrop window is added before the dialog is shown, so it sits beneath the
            // dialog and dims the whole screen.
            stageDialog.addActor(backgroundWindow);
        }
        dialog.show(stageDialog, null);
        return dialog;
    }
}
