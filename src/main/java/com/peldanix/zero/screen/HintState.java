package com.peldanix.zero.screen;

import b.c.b.f;
import com.peldanix.zero.listeners.ItemClickListener;
import com.peldanix.zero.game.CursorCoordinates;
import com.peldanix.zero.game.Direction;
import com.peldanix.zero.game.GameConstants;
import com.peldanix.zero.game.TextureHelper;
import com.peldanix.zero.game.TouchPhase;
import com.peldanix.zero.ScreenSize;
import com.peldanix.zero.game.AnimationActionsKt;
import com.peldanix.zero.ui.ButtonDrawables;
import com.peldanix.zero.ui.CustomImageButton;
import com.peldanix.zero.ui.FileTexture;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.math.i;

/**
 * Overlay screen that dims everything except the next hint rectangle and animates a hand along the
 * swipe the player must make; a matching swipe advances the hint, and the back button or the last
 * hint closes the screen.
 */
public final class HintState extends BaseScreen implements ItemClickListener {
    private PuzzleBoardListener handler;
    private final int totalMoves;
    public CustomImageButton imgHand;
    private com.badlogic.gdx.graphics.k pixmap;
    private h stage;
    private h stageBack;
    private TouchPhase state;
    private i startVector;
    private i endVector;
    private CustomImageButton tbBack;

    public HintState(StateManager gsm, PuzzleBoardListener handler, int totalMoves) {
        super(gsm);
        f.b(gsm, "gsm");
        f.b(handler, "handler");
        this.handler = handler;
        this.totalMoves = totalMoves;
        this.stage = new h();
        this.stageBack = new h();
        // Starts at END so the first pointer-0 press inside the hint rectangle is accepted by
        // touchDown.
        this.state = TouchPhase.END;
        this.startVector = new i();
        this.endVector = new i();
        // Camera is sized to the screen, so getCam().j and getCam().k are the screen width and
        // height in pixels used for the overlay.
        getCam().a(false, (float)ScreenSize.getSCREEN_WIDTH(), (float)ScreenSize.getSCREEN_HEIGHT());
        initTextures();
        initBack();
    }

    public final PuzzleBoardListener getHandler() {
        return this.handler;
    }

    public final void setHandler(PuzzleBoardListener puzzleBoardListener) {
        f.b(puzzleBoardListener, "<set-?>");
        this.handler = puzzleBoardListener;
    }

    public final int getTotalMoves() {
        return this.totalMoves;
    }

    public final com.badlogic.gdx.graphics.k getPixmap() {
        return this.pixmap;
    }

    public final void setPixmap(com.badlogic.gdx.graphics.k pixmap) {
        this.pixmap = pixmap;
    }

    public final h getStage() {
        return this.stage;
    }

    public final void setStage(h stage) {
        f.b(stage, "<set-?>");
        this.stage = stage;
    }

    public final h getStageBack() {
        return this.stageBack;
    }

    public final void setStageBack(h stageBack) {
        f.b(stageBack, "<set-?>");
        this.stageBack = stageBack;
    }

    public final TouchPhase getState() {
        return this.state;
    }

    public final void setState(TouchPhase touchPhase) {
        f.b(touchPhase, "<set-?>");
        this.state = touchPhase;
    }

    public final i getStartVector() {
        return this.startVector;
    }

    public final void setStartVector(i startVector) {
        f.b(startVector, "<set-?>");
        this.startVector = startVector;
    }

    public final i getEndVector() {
        return this.endVector;
    }

    public final void setEndVector(i endVector) {
        f.b(endVector, "<set-?>");
        this.endVector = endVector;
    }

    public final CustomImageButton getImgHand() {
        CustomImageButton customImageButton = this.imgHand;
        if (customImageButton == null) {
            f.b("imgHand");
        }
        return customImageButton;
    }

    public final void setImgHand(CustomImageButton customImageButton) {
        f.b(customImageButton, "<set-?>");
        this.imgHand = customImageButton;
    }

    /**
     * Start minus end, so a positive dX means the finger moved toward smaller x (LEFT). The larger
     * absolute delta wins; a tie, including no movement, falls to the vertical branch. Example:
     * start (50,40), end (10,30) gives dX=40, dY=10, so LEFT.
     */
    private final Direction getUserMovement() {
        float dX = this.startVector.d - this.endVector.d;
        float dY = this.startVector.e - this.endVector.e;
        if ((dX < ((float)0) ? -dX : dX) > (dY < ((float)0) ? -dY : dY)) {
            return dX > ((float)0) ? Direction.LEFT : Direction.RIGHT;
        } else {
            return dY > ((float)0) ? Direction.DOWN : Direction.UP;
        }
    }

    private final void initBack() {
        // Releases any earlier pixmap before replacing it; initTextures also assigns this field,
        // so the previous one is disposed here.
        if (this.pixmap != null) {
            com.badlogic.gdx.graphics.k pixmap = this.pixmap;
            pixmap.dispose();
        }
        // This 100x100 pixmap is handed to ButtonDrawables for the back button and stays owned by
        // this.pixmap, so a later initTextures call disposes it.
        this.pixmap = new com.badlogic.gdx.graphics.k(100, 100, com.badlogic.gdx.graphics.k.c.RGBA8888);
        com.badlogic.gdx.graphics.k pixmap2 = this.pixmap;
        ButtonDrawables buttonDrawables = new ButtonDrawables(pixmap2);
        float x = GameConstants.getPADDING_V();
        // Places the back button at the top of the view: camera height minus button height minus
        // twice the horizontal padding.
        float y = (getCam().k - GameConstants.getHEIGHT_MAIN_SCREEN_BTN()) - GameConstants.getPADDING_H() * ((float)2);
        float width = GameConstants.getWIDTH_MAIN_SCREEN_BTN();
        float height = GameConstants.getHEIGHT_MAIN_SCREEN_BTN();
        FileTexture textureBackUp = TextureHelper.Companion.getInstance().getTextureBackUp();
        FileTexture textureBackDown = TextureHelper.Companion.getInstance().getTextureBackDown();
        com.badlogic.gdx.utils.a_2 backActors = this.stageBack.d();
        // The current actor count of stageBack is passed to the button; if the stage returns no
        // actor array, f.a() is reached instead of building the button.
        Integer num = backActors != null ? Integer.valueOf(backActors.b) : null;
        if (num != null) {
            int actorCount = num.intValue();
            ItemClickListener itemClickListener = this;
            this.tbBack = new CustomImageButton(x, y, width, height, textureBackUp, textureBackDown, true, actorCount, buttonDrawables, itemClickListener);
            this.stageBack.b((com.badlogic.gdx.f.a.b_2)this.tbBack);
            CustomImageButton customImageButton = this.tbBack;
            if (customImageButton != null) {
                customImageButton.addAction(AnimationActionsKt.animScale0To1());
            }
        } else {
            f.a();
        }
    }

    /**
     * Rebuilds the overlay and the hand for the current hint. Called from the constructor and
     * again after each correct swipe, so the old stage and pixmap are cleared and disposed first.
     */
    private final void initTextures() {
        if (this.stage != null) {
            h oldStage = this.stage;
            oldStage.e();
        }
        if (this.pixmap != null) {
            com.badlogic.gdx.graphics.k oldPixmap = this.pixmap;
            oldPixmap.dispose();
        }
        if (this.stage != null) {
            h oldStage = this.stage;
            oldStage.dispose();
        }
        this.stage = new h();
        // Darkened overlay with a transparent cut-out over the next hint rectangle
        this.pixmap = new com.badlogic.gdx.graphics.k((int)getCam().j, (int)getCam().k, com.badlogic.gdx.graphics.k.c.Alpha);
        if (this.pixmap != null) {
            com.badlogic.gdx.graphics.k overlay = this.pixmap;
            // Blending is switched off so the fills below write their alpha directly; the
            // transparent fill then cuts a hole instead of blending over the dark layer.
            overlay.a(com.badlogic.gdx.graphics.k.a_2.None);
        }
        if (this.pixmap != null) {
            com.badlogic.gdx.graphics.k overlay = this.pixmap;
            overlay.a(new com.badlogic.gdx.graphics.b_2(((float)0), ((float)0), ((float)0), ((float)0.5)));
        }
        if (this.pixmap != null) {
            com.badlogic.gdx.graphics.k overlay = this.pixmap;
            // Covers the whole screen with black at half alpha before the hole is cut.
            overlay.a(0, 0, (int)getCam().j, (int)getCam().k);
        }
        if (this.pixmap != null) {
            com.badlogic.gdx.graphics.k overlay = this.pixmap;
            overlay.a(new com.badlogic.gdx.graphics.b_2(((float)0), ((float)0), ((float)0), ((float)0)));
        }
        h currentStage = this.stage;
        com.badlogic.gdx.math.h nextRect = this.handler.getNextRect();
        if (nextRect != null) {
            if (this.pixmap != null) {
                com.badlogic.gdx.graphics.k overlay = this.pixmap;
                // Clears the hint rectangle to alpha 0. Pixmap rows count from the top, so
                // nextRect.d is used here without flipping; the hand positions below flip it with
                // getCam().k.
                overlay.a((int)nextRect.c, (int)nextRect.d, (int)nextRect.e, (int)nextRect.f);
            }
            // The overlay texture is added before the hand so the hand is drawn on top of the
            // dimmed layer.
            currentStage.b((com.badlogic.gdx.f.a.b_2)new com.badlogic.gdx.f.a.b.f(new com.badlogic.gdx.graphics.m(this.pixmap)));
            Direction currentMovement = this.handler.getCurrentMovement();
            if (currentMovement != null) {
                // nextRect.e and .f are the rectangle's width and height. The hand is a square of
                // side min(e, f), placed at the start of the swipe and moved by the free length
                // along it. Example: RIGHT with e=200, f=100 starts at x=c and moves 100 to the
                // right.
                switch (currentMovement) {
                    case LEFT:
                        float x = (nextRect.c + nextRect.e) - nextRect.f;
                        // Converts the top-down rect y to the stage's bottom-up y; the rect's
                        // bottom edge is at k - d - f.
                        float y = (getCam().k - nextRect.d) - nextRect.f;
                        float moveX = -nextRect.e + nextRect.f;
                        initHand(x, y, moveX, 0.0F);
                        break;
                    case RIGHT:
                        float x2 = nextRect.c;
                        float y2 = (getCam().k - nextRect.d) - nextRect.f;
                        float moveX2 = nextRect.e - nextRect.f;
                        initHand(x2, y2, moveX2, 0.0F);
                        break;
                    case UP:
                        float x3 = nextRect.c;
                        // For UP the hand starts at the bottom edge and moves up by f - e, so the
                        // stage y is k - d - f, plus e as written.
                        float y3 = ((getCam().k - nextRect.d) - nextRect.f) + nextRect.e;
                        float moveY = nextRect.f - nextRect.e;
                        initHand(x3, y3, 0.0F, moveY);
                        break;
                    case DOWN:
                        float x4 = nextRect.c;
                        float y4 = (getCam().k - nextRect.d) - nextRect.e;
                        float moveY2 = -nextRect.f + nextRect.e;
                        initHand(x4, y4, 0.0F, moveY2);
                        break;
                    default:
                        break;
                }
            }
        }
        h targetStage = this.stage;
        CustomImageButton customImageButton = this.imgHand;
        // If no hand was built because nextRect or the movement was null, f.b("imgHand") is
        // reached here, before the add.
        if (customImageButton == null) {
            f.b("imgHand");
        }
        targetStage.b((com.badlogic.gdx.f.a.b_2)customImageButton);
    }

    public final void initHand(float x, float y, float moveX, float moveY) {
        float s = 0;
        com.badlogic.gdx.math.h nextRect = this.handler.getNextRect();
        if (nextRect != null) {
            // Hand side is the shorter of the rect width and height; it stays 0 when there is no
            // rect.
            s = nextRect.f > nextRect.e ? nextRect.e : nextRect.f;
        }
        // The hand takes the current stage actor count and no click listener, so it only shows and
        // never takes part in onClick.
        this.imgHand = new CustomImageButton(x, y, s, s, TextureHelper.Companion.getInstance().getTextureHand(), TextureHelper.Companion.getInstance().getTextureHand(), false, this.stage.d().b, (ButtonDrawables)null, (ItemClickListener)null);
        CustomImageButton customImageButton = this.imgHand;
        if (customImageButton == null) {
            f.b("imgHand");
        }
        customImageButton.setTransform(true);
        CustomImageButton customImageButton2 = this.imgHand;
        if (customImageButton2 == null) {
            f.b("imgHand");
        }
        customImageButton2.align(1);
        // Scaling to 1,1 over 0.1s sets the hand to full size before each slide; a 1s slide
        // follows, then an instant move of (0,0) and a move of (-moveX,-moveY) that puts it back
        // at the start.
        com.badlogic.gdx.f.a.a_2 scaleDown = com.badlogic.gdx.f.a.a.a_2.c(1.0F, 1.0F, 0.1F, com.badlogic.gdx.math.c.G);
        com.badlogic.gdx.f.a.a_2 moveBy = com.badlogic.gdx.f.a.a.a_2.b(moveX, moveY, 1.0F, (com.badlogic.gdx.math.c)com.badlogic.gdx.math.c.s);
        CustomImageButton customImageButton3 = this.imgHand;
        if (customImageButton3 == null) {
            f.b("imgHand");
        }
        // The hand repeatedly slides along the expected swipe and jumps back
        customImageButton3.addAction(com.badlogic.gdx.f.a.a.a_2.b(com.badlogic.gdx.f.a.a.a_2.a(scaleDown, moveBy, com.badlogic.gdx.f.a.a.a_2.b(0.0F, 0.0F), com.badlogic.gdx.f.a.a.a_2.a(-moveX, -moveY))));
    }

    @Override
    public void render(com.badlogic.gdx.graphics.g2d.h batch) {
        if (batch != null) {
            batch.a(getCam().f);
            batch.a();
            batch.b();
        }
        this.stage.a();
        this.stageBack.a();
    }

    @Override
    public void update(float dt2) {
        this.stage.b();
        this.stageBack.b();
    }

    @Override
    public void backPressed() {
        // onComplete is called before pop so the board handler learns the hint session ended
        // before this screen leaves the stack.
        this.handler.onComplete();
        getGsm().pop();
    }

    @Override
    public void onResume(int width, int height) {

    }

    @Override
    public void handleInput() {

    }

    @Override
    public void dispose() {
        this.stage.dispose();
        this.stageBack.dispose();
        if (this.pixmap != null) {
            com.badlogic.gdx.graphics.k pixmap = this.pixmap;
            pixmap.dispose();
        }
    }

    @Override
    public void onClick(String cmd) {
        getGsm().playBtnClickSound();
        getGsm();
        // Only the back button's id triggers closing; the hand has no listener, so no other id
        // reaches here.
        if (f.a((Object)cmd, (Object)(this.tbBack != null ? this.tbBack.getId() : null))) {
            backPressed();
        }
    }

    @Override
    public com.badlogic.gdx.l getInputProcessor() {
        // TouchListener comes first so swipe tracking sees each event before the stages; it
        // returns false for events it rejects, which lets the stages handle them, including the
        // back button.
        com.badlogic.gdx.k inputMultiplexer = new com.badlogic.gdx.k();
        inputMultiplexer.a((com.badlogic.gdx.l)new TouchListener());
        inputMultiplexer.a((com.badlogic.gdx.l)this.stage);
        inputMultiplexer.a((com.badlogic.gdx.l)this.stageBack);
        return (com.badlogic.gdx.l) inputMultiplexer;
    }

    public final class TouchListener extends com.badlogic.gdx.j {
        @Override
        public boolean touchDown(int screenX, int screenY, int pointer, int button) {
            com.badlogic.gdx.math.h nextRect;
            // Only the first pointer may start a swipe, and only inside the hint rect while no
            // swipe is active. Any other press resets to END.
            if (pointer == 0) {
                nextRect = HintState.this.getHandler().getNextRect();
                if (nextRect != null && nextRect.a(new i((float)screenX, (float)screenY)) && HintState.this.getState() == TouchPhase.END) {
                    HintState.this.setState(TouchPhase.START);
                    if (button == 0) {
                        // The swipe start is stored relative to the main rect, with y converted by
                        // CursorCoordinates; the end vector uses the same conversion, so
                        // getUserMovement compares like with like.
                        HintState.this.setStartVector(new i(((float)screenX) - GameConstants.getX_MAIN_RECT(), CursorCoordinates.INSTANCE.getY((float)screenY) - GameConstants.getY_MAIN_RECT()));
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
                com.badlogic.gdx.math.h nextRect;
                nextRect = HintState.this.getHandler().getNextRect();
                // While the finger stays inside the hint rect the swipe is still in progress;
                // leaving the rect finishes it and it is judged here.
                if (nextRect != null && nextRect.a(new i((float)screenX, (float)screenY))) {
                    HintState.this.setState(TouchPhase.TOUCH);
                    return true;
                } else {
                    HintState.this.setState(TouchPhase.END);
                    HintState.this.setEndVector(new i(((float)screenX) - GameConstants.getX_MAIN_RECT(), CursorCoordinates.INSTANCE.getY((float)screenY) - GameConstants.getY_MAIN_RECT()));
                    if (HintState.this.getHandler().getCurrentMovement() == HintState.this.getUserMovement()) {
                        HintState.this.getHandler().getOnSwap();
                        // getOnSwap is read before getCurrentHint is checked. While hints remain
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
            // A release ends a swipe only after at least one in-rect drag (TOUCH); a tap without
            // dragging is ignored.
            if (HintState.this.getState() != TouchPhase.TOUCH) {
                HintState.this.setState(TouchPhase.END);
                return false;
            } else if (pointer != 0) {
                HintState.this.setState(TouchPhase.END);
                return false;
            } else {
                com.badlogic.gdx.math.h nextRect = HintState.this.getHandler().getNextRect();
                if (nextRect != null && nextRect.a(new i((float)screenX, (float)screenY))) {
                    if (button == 0) {
                        HintState.this.setEndVector(new i(((float)screenX) - GameConstants.getX_MAIN_RECT(), CursorCoordinates.INSTANCE.getY((float)screenY) - GameConstants.getY_MAIN_RECT()));
                        if (HintState.this.getHandler().getCurrentMovement() == HintState.this.getUserMovement()) {
                            HintState.this.getHandler().getOnSwap();
                            // This mirrors the drag-exit path but calls onComplete and pop
                            // directly rather than backPressed, which does the same two steps.
                            if (HintState.this.getHandler().getCurrentHint() < HintState.this.getTotalMoves()) {
                                HintState.this.initTextures();
                            } else {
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
