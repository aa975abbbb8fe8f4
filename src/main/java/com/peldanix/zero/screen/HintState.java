/*
 * Shows a tutorial overlay on the puzzle board: a half-dark layer with a clear hole over the
 * handler's next rectangle, a hand image that keeps sliding along the expected swipe, and a back
 * button on a second stage. The handler supplies the rectangle, the expected Direction and the
 * hint counter. TouchListener follows one pointer-0 gesture through END, START and TOUCH. When the
 * swipe's direction matches the handler's movement, it calls onSwap and then either rebuilds the
 * overlay or, once getCurrentHint reaches totalMoves, calls onComplete and pops this screen.
 */
package com.peldanix.zero.screen;

import kotlin.jvm.internal.Intrinsics;
import com.peldanix.zero.listeners.ItemClickListener;
import com.peldanix.zero.game.CursorCoordinates;
import com.peldanix.zero.game.Direction;
import com.peldanix.zero.game.GameConstants;
import com.peldanix.zero.game.TextureHelper;
import com.peldanix.zero.game.TouchPhase;
import com.peldanix.zero.ScreenSize;
import com.peldanix.zero.game.AnimationActions;
import com.peldanix.zero.ui.ButtonDrawables;
import com.peldanix.zero.ui.CustomImageButton;
import com.peldanix.zero.ui.FileTexture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;

public final class HintState extends BaseScreen implements ItemClickListener {
    /**
     * Source of the hint data: the next rectangle, the expected movement and the hint counter. It
     * is also notified through onSwap and onComplete.
     */
    private PuzzleBoardListener handler;
    /**
     * Upper bound for the handler's hint counter; once getCurrentHint is no longer below it, the
     * screen closes instead of rebuilding.
     */
    private final int totalMoves;
    public CustomImageButton imgHand;
    /**
     * Shared by initTextures and initBack; each disposes whatever this holds before replacing it,
     * and dispose releases the last one.
     */
    private Pixmap pixmap;
    private Stage stage;
    private Stage stageBack;
    /**
     * Phase of the current pointer-0 gesture. A new gesture can only start from END, and any
     * rejected event resets it to END.
     */
    private TouchPhase state;
    private Vector2 startVector;
    private Vector2 endVector;
    private CustomImageButton tbBack;

    public HintState(StateManager gsm, PuzzleBoardListener handler, int totalMoves) {
        super(gsm);
        Intrinsics.checkParameterIsNotNull(gsm, "gsm");
        Intrinsics.checkParameterIsNotNull(handler, "handler");
        this.handler = handler;
        this.totalMoves = totalMoves;
        this.stage = new Stage();
        this.stageBack = new Stage();
        this.state = TouchPhase.END;
        this.startVector = new Vector2();
        this.endVector = new Vector2();
        // Camera is sized to the screen, so its viewportWidth and viewportHeight are the screen
        // width and height in pixels used for the overlay.
        getCam().setToOrtho(false, ScreenSize.getSCREEN_WIDTH(), ScreenSize.getSCREEN_HEIGHT());
        // initTextures runs first because it builds the overlay stage and hand, and both it and
        // initBack read the camera viewport set just above.
        initTextures();
        initBack();
    }

    public final PuzzleBoardListener getHandler() {
        return this.handler;
    }

    public final void setHandler(PuzzleBoardListener puzzleBoardListener) {
        Intrinsics.checkParameterIsNotNull(puzzleBoardListener, "<set-?>");
        this.handler = puzzleBoardListener;
    }

    public final int getTotalMoves() {
        return this.totalMoves;
    }

    public final Pixmap getPixmap() {
        return this.pixmap;
    }

    public final void setPixmap(Pixmap pixmap) {
        this.pixmap = pixmap;
    }

    public final Stage getStage() {
        return this.stage;
    }

    public final void setStage(Stage stage) {
        Intrinsics.checkParameterIsNotNull(stage, "<set-?>");
        this.stage = stage;
    }

    public final Stage getStageBack() {
        return this.stageBack;
    }

    public final void setStageBack(Stage stageBack) {
        Intrinsics.checkParameterIsNotNull(stageBack, "<set-?>");
        this.stageBack = stageBack;
    }

    public final TouchPhase getState() {
        return this.state;
    }

    public final void setState(TouchPhase touchPhase) {
        Intrinsics.checkParameterIsNotNull(touchPhase, "<set-?>");
        this.state = touchPhase;
    }

    public final Vector2 getStartVector() {
        return this.startVector;
    }

    public final void setStartVector(Vector2 startVector) {
        Intrinsics.checkParameterIsNotNull(startVector, "<set-?>");
        this.startVector = startVector;
    }

    public final Vector2 getEndVector() {
        return this.endVector;
    }

    public final void setEndVector(Vector2 endVector) {
        Intrinsics.checkParameterIsNotNull(endVector, "<set-?>");
        this.endVector = endVector;
    }

    /**
     * Kotlin lateinit-style access: throws if the hand has not been built yet instead of returning
     * null.
     */
    public final CustomImageButton getImgHand() {
        CustomImageButton customImageButton = this.imgHand;
        if (customImageButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgHand");
        }
        return customImageButton;
    }

    public final void setImgHand(CustomImageButton customImageButton) {
        Intrinsics.checkParameterIsNotNull(customImageButton, "<set-?>");
        this.imgHand = customImageButton;
    }

    /**
     * Picks the dominant axis of the swipe from start minus end; ties go to the vertical branch.
     * Example: start (10,50), end (40,45) gives dX=-30 and dY=5, so the horizontal branch is taken
     * and dX<0 returns RIGHT. Both vectors carry the same offsets, so those cancel out here.
     */
    private final Direction getUserMovement() {
        float dX = this.startVector.x - this.endVector.x;
        float dY = this.startVector.y - this.endVector.y;
        if ((dX < 0 ? -dX : dX) > (dY < 0 ? -dY : dY)) {
            return dX > 0 ? Direction.LEFT : Direction.RIGHT;
        } else {
            return dY > 0 ? Direction.DOWN : Direction.UP;
        }
    }

    private final void initBack() {
        if (this.pixmap != null) {
            this.pixmap.dispose();
        }
        // A small 100x100 RGBA pixmap is handed to ButtonDrawables for the back button.
        this.pixmap = new Pixmap(100, 100, Pixmap.Format.RGBA8888);
        ButtonDrawables buttonDrawables = new ButtonDrawables(this.pixmap);
        float x = GameConstants.getPADDING_V();
        // Places the button near the top-left corner: its top edge sits two PADDING_H below the
        // top of the viewport, and x is PADDING_V from the left.
        float y = (getCam().viewportHeight - GameConstants.getHEIGHT_MAIN_SCREEN_BTN()) - GameConstants.getPADDING_H() * 2;
        float width = GameConstants.getWIDTH_MAIN_SCREEN_BTN();
        float height = GameConstants.getHEIGHT_MAIN_SCREEN_BTN();
        FileTexture textureBackUp = TextureHelper.Companion.getInstance().getTextureBackUp();
        FileTexture textureBackDown = TextureHelper.Companion.getInstance().getTextureBackDown();
        Array<Actor> backActors = this.stageBack.getActors();
        // The current actor count of stageBack is passed to the button; if the stage returns no
        // actor array, Intrinsics.throwNpe() is reached instead of building the button.
        if (backActors != null) {
            this.tbBack = new CustomImageButton(x, y, width, height, textureBackUp, textureBackDown, true, backActors.size, buttonDrawables, this);
            this.stageBack.addActor(this.tbBack);
            // The button grows from scale 0 to 1 when the screen opens.
            this.tbBack.addAction(AnimationActions.animScale0To1());
        } else {
            Intrinsics.throwNpe();
        }
    }

    private final void initTextures() {
        // Tears down the previous overlay so each rebuild starts from an empty stage; on rebuilds
        // after a swap, the old stage and pixmap are released before the new ones are made.
        if (this.stage != null) {
            this.stage.clear();
        }
        if (this.pixmap != null) {
            this.pixmap.dispose();
        }
        if (this.stage != null) {
            this.stage.dispose();
        }
        this.stage = new Stage();
        // Darkened overlay with a transparent cut-out over the next hint rectangle
        this.pixmap = new Pixmap((int)getCam().viewportWidth, (int)getCam().viewportHeight, Pixmap.Format.Alpha);
        // With blending off, the second fill writes alpha 0 directly instead of blending it onto
        // the dark layer, which is what cuts the hole.
        this.pixmap.setBlending(Pixmap.Blending.None);
        this.pixmap.setColor(new Color(0, 0, 0, 0.5f));
        this.pixmap.fillRectangle(0, 0, (int)getCam().viewportWidth, (int)getCam().viewportHeight);
        this.pixmap.setColor(new Color(0, 0, 0, 0));
        Rectangle nextRect = this.handler.getNextRect();
        if (nextRect != null) {
            // Clears the hint rectangle to alpha 0. Pixmap rows count from the top, so nextRect.y
            // is used here without flipping; the hand positions below flip it with
            // getCam().viewportHeight.
            this.pixmap.fillRectangle((int)nextRect.x, (int)nextRect.y, (int)nextRect.width, (int)nextRect.height);
            // The texture is built after the hole is cut, so the image shows the dark layer with
            // the hint area clear.
            this.stage.addActor(new Image(new Texture(this.pixmap)));
            Direction currentMovement = this.handler.getCurrentMovement();
            if (currentMovement != null) {
                // The hand is a square of side min(width, height) of nextRect, placed at the start
                // of the swipe and moved by the free length along it. Example: RIGHT with
                // width=200, height=100 starts at x and moves 100 to the right.
                switch (currentMovement) {
                    case LEFT:
                        // The LEFT hand starts in the right-most square of the rect. Example:
                        // x=100, y=50, width=200, height=100 and viewportHeight 800 give a start
                        // of (200, 650) and moveX=-100, so the hand ends at x=100.
                        float x = (nextRect.x + nextRect.width) - nextRect.height;
                        // Converts the top-down rect y to the stage's bottom-up y; the rect's
                        // bottom edge is at viewportHeight - y - height.
                        float y = (getCam().viewportHeight - nextRect.y) - nextRect.height;
                        float moveX = -nextRect.width + nextRect.height;
                        initHand(x, y, moveX, 0.0F);
                        break;
                    case RIGHT:
                        float x2 = nextRect.x;
                        float y2 = (getCam().viewportHeight - nextRect.y) - nextRect.height;
                        float moveX2 = nextRect.width - nextRect.height;
                        initHand(x2, y2, moveX2, 0.0F);
                        break;
                    case UP:
                        float x3 = nextRect.x;
                        // For UP the hand starts at the bottom edge and moves up by height - width,
                        // so the stage y is viewportHeight - y - height.
                        float y3 = ((getCam().viewportHeight - nextRect.y) - nextRect.height);
                        float moveY = nextRect.height - nextRect.width;
                        initHand(x3, y3, 0.0F, moveY);
                        break;
                    case DOWN:
                        float x4 = nextRect.x;
                        // The DOWN start subtracts width rather than height from the flipped y,
                        // and moveY2 is width minus height.
                        float y4 = (getCam().viewportHeight - nextRect.y) - nextRect.width;
                        float moveY2 = -nextRect.height + nextRect.width;
                        initHand(x4, y4, 0.0F, moveY2);
                        break;
                    default:
                        break;
                }
            }
        }
        // If no hand was built because nextRect or the movement was null, the lateinit throw is
        // reached here, before the add.
        if (this.imgHand == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgHand");
        }
        // The hand is added after the overlay image, so it draws on top of the darkened layer.
        this.stage.addActor(this.imgHand);
    }

    public final void initHand(float x, float y, float moveX, float moveY) {
        float s = 0;
        Rectangle nextRect = this.handler.getNextRect();
        if (nextRect != null) {
            // The hand is a square sized to the shorter side of nextRect; it stays at size 0 when
            // there is no rect.
            s = nextRect.height > nextRect.width ? nextRect.width : nextRect.height;
        }
        // The current actor count of the stage is passed to the button, and it gets no drawables
        // and no click listener, so it only shows the hand texture.
        this.imgHand = new CustomImageButton(x, y, s, s, TextureHelper.Companion.getInstance().getTextureHand(), TextureHelper.Companion.getInstance().getTextureHand(), false, this.stage.getActors().size, null, null);
        // Transform is turned on so the scale actions below can change how the hand is drawn;
        // align(center) centres the hand's content within its bounds.
        this.imgHand.setTransform(true);
        this.imgHand.align(Align.center);
        // Scaling to 1,1 over 0.1s sets the hand to full size before each slide; a 1s slide
        // follows, then an instant scale to (0,0) and a move of (-moveX,-moveY) that puts it back
        // at the start.
        Action scaleDown = Actions.scaleTo(1.0F, 1.0F, 0.1F, Interpolation.circle);
        Action moveBy = Actions.moveBy(moveX, moveY, 1.0F, Interpolation.pow4In);
        // The hand repeatedly slides along the expected swipe and jumps back
        this.imgHand.addAction(Actions.forever(Actions.sequence(scaleDown, moveBy, Actions.scaleTo(0.0F, 0.0F), Actions.moveBy(-moveX, -moveY))));
    }

    @Override
    public void render(SpriteBatch batch) {
        if (batch != null) {
            // The batch is begun and ended with nothing drawn between. All visible output comes
            // from the two stages below.
            batch.setProjectionMatrix(getCam().combined);
            batch.begin();
            batch.end();
        }
        this.stage.draw();
        // stageBack is drawn last, so the back button sits above the dark overlay.
        this.stageBack.draw();
    }

    @Override
    public void update(float dt2) {
        // The no-argument act() advances actions by the frame's delta time, so the dt2 parameter
        // is not used.
        this.stage.act();
        this.stageBack.act();
    }

    @Override
    public void backPressed() {
        // The handler is told the hint session ended before this screen is popped. The touch path
        // for the last hint does the same two steps.
        this.handler.onComplete();
        getGsm().pop();
    }

    @Override
    public void onResume(int resultCode, int requestCode) {

    }

    @Override
    public void handleInput() {

    }

    @Override
    public void dispose() {
        this.stage.dispose();
        this.stageBack.dispose();
        if (this.pixmap != null) {
            this.pixmap.dispose();
        }
    }

    @Override
    public void onClick(String cmd) {
        // The click sound plays for any command; only a command equal to the back button's id
        // closes the screen.
        getGsm().playBtnClickSound();
        if (Intrinsics.areEqual(cmd, this.tbBack != null ? this.tbBack.getId() : null)) {
            backPressed();
        }
    }

    @Override
    public InputProcessor getInputProcessor() {
        // A new multiplexer is built on each call. TouchListener comes first, so a touch it
        // handles (returns true) is not passed to the stages; one it rejects reaches stage and
        // then stageBack, which holds the back button.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(new TouchListener());
        inputMultiplexer.addProcessor(this.stage);
        inputMultiplexer.addProcessor(this.stageBack);
        return inputMultiplexer;
    }

    public final class TouchListener extends InputAdapter {
        @Override
        public boolean touchDown(int screenX, int screenY, int pointer, int button) {
            if (pointer == 0) {
                Rectangle nextRect = HintState.this.getHandler().getNextRect();
                if (nextRect != null && nextRect.contains(new Vector2(screenX, screenY)) && HintState.this.getState() == TouchPhase.END) {
                    HintState.this.setState(TouchPhase.START);
                    if (button == Input.Buttons.LEFT) {
                        // Both the start and end points are shifted by the main-rect origin, and y
                        // goes through CursorCoordinates.getY, so the two points are compared in
                        // the same space.
                        HintState.this.setStartVector(new Vector2(screenX - GameConstants.getX_MAIN_RECT(), CursorCoordinates.INSTANCE.getY(screenY) - GameConstants.getY_MAIN_RECT()));
                        return true;
                    }
                }
            }
            HintState.this.setState(TouchPhase.END);
            return false;
        }

        @Override
        public boolean touchDragged(int screenX, int screenY, int pointer) {
            if (pointer != 0) {
                HintState.this.setState(TouchPhase.END);
                return false;
            } else if (HintState.this.getState() != TouchPhase.TOUCH && HintState.this.getState() != TouchPhase.START) {
                HintState.this.setState(TouchPhase.END);
                return false;
            } else {
                Rectangle nextRect = HintState.this.getHandler().getNextRect();
                if (nextRect != null && nextRect.contains(new Vector2(screenX, screenY))) {
                    HintState.this.setState(TouchPhase.TOUCH);
                    return true;
                } else {
                    HintState.this.setState(TouchPhase.END);
                    HintState.this.setEndVector(new Vector2(screenX - GameConstants.getX_MAIN_RECT(), CursorCoordinates.INSTANCE.getY(screenY) - GameConstants.getY_MAIN_RECT()));
                    // A swipe in the wrong direction just resets the state, and the same hint
                    // stays on screen.
                    if (HintState.this.getHandler().getCurrentMovement() == HintState.this.getUserMovement()) {
                        HintState.this.getHandler().onSwap();
                        // onSwap runs before getCurrentHint is checked. While hints remain
                        // the overlay is rebuilt for the next rect; after the last one the screen
                        // closes.
                        if (HintState.this.getHandler().getCurrentHint() < HintState.this.getTotalMoves()) {
                            HintState.this.initTextures();
                        } else {
                            HintState.this.backPressed();
                        }
                    }
                    HintState.this.setState(TouchPhase.END);
                    return false;
                }
            }
        }

        @Override
        public boolean touchUp(int screenX, int screenY, int pointer, int button) {
            if (HintState.this.getState() != TouchPhase.TOUCH) {
                HintState.this.setState(TouchPhase.END);
                return false;
            } else if (pointer != 0) {
                HintState.this.setState(TouchPhase.END);
                return false;
            } else {
                Rectangle nextRect = HintState.this.getHandler().getNextRect();
                if (nextRect != null && nextRect.contains(new Vector2(screenX, screenY))) {
                    if (button == Input.Buttons.LEFT) {
                        HintState.this.setEndVector(new Vector2(screenX - GameConstants.getX_MAIN_RECT(), CursorCoordinates.INSTANCE.getY(screenY) - GameConstants.getY_MAIN_RECT()));
                        // A matching swipe works the same as in touchDragged, but returns true
                        // here so the release is not passed on to the stages.
                        if (HintState.this.getHandler().getCurrentMovement() == HintState.this.getUserMovement()) {
                            HintState.this.getHandler().onSwap();
                            if (HintState.this.getHandler().getCurrentHint() < HintState.this.getTotalMoves()) {
                                HintState.this.initTextures();
                            } else {
                                // This repeats the steps of backPressed inline.
                                HintState.this.getHandler().onComplete();
                                HintState.this.getGsm().pop();
                            }
                        }
                        HintState.this.setState(TouchPhase.END);
                        return true;
                    } else {
                        HintState.this.setState(TouchPhase.END);
                        return false;
                    }
                } else {
                    HintState.this.setState(TouchPhase.END);
                    return false;
                }
            }
        }
    }
}
