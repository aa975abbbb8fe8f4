/*
 * Shows a level picker: a hexagon with five level numbers on its corners, arrow buttons that turn
 * it one corner at a time, and a play label that gives way to a lock when the chosen level is
 * above the unlocked one. The constructor fills three stages. The hexagon image and the numbers
 * rotate together, while the controls sit on an input stage that alone receives touches. Taps
 * reach onClick by id and drive rotateHexagon, whose end callback relabels and repositions the
 * numbers so the first one always shows selectedLevel. Leaving reports a level through the
 * ToastPlayListener and pops the screen.
 */
package com.peldanix.zero.screen;

import com.peldanix.zero.ScreenSize;
import com.peldanix.zero.game.AnimationActions;
import com.peldanix.zero.game.GameColors;
import com.peldanix.zero.game.GameConstants;
import com.peldanix.zero.game.GamePrefs;
import com.peldanix.zero.game.TextureHelper;
import com.peldanix.zero.listeners.ItemClickListener;
import com.peldanix.zero.ui.ButtonDrawables;
import com.peldanix.zero.ui.CustomImageButton;
import com.peldanix.zero.ui.FileTexture;
import com.peldanix.zero.ui.RectButtonStyle;
import com.peldanix.zero.ui.SpinnerLabel;
import com.peldanix.zero.ui.TappableButton;
import com.peldanix.zero.ui.TappableLabel;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.GameResources;

public final class LevelSelectScreen extends BaseScreen implements ItemClickListener {

   private CustomImageButton tbBack;
   public CustomImageButton imgMarker;
   public CustomImageButton bgPolygon;
   public CustomImageButton tbUp;
   public CustomImageButton tbDown;
   public TappableLabel labelMany;
   public TappableLabel labelPlay;
   public CustomImageButton tbLock;
   /**
    * Level selected when the screen opened; handed back unchanged on a back press, and compared
    * with selectedLevel on play to tell whether the level changed.
    */
   private final int prevSelectedLevel;
   private Stage stageHexagon;
   private Stage stageNumber;
   private Stage stageInputs;
   public Vector2 center;
   /**
    * Distances from center to the corners where labels sit, in the hexagon root's local
    * coordinates.
    */
   private float radiusX;
   private float radiusY;
   private RectButtonStyle buttonBg;
   private TappableButton labelChallenge;
   private TappableButton labelShare;
   /**
    * Level read from preferences at construction; levels at or below it are playable, and higher
    * ones show the lock.
    */
   private final int curLevel;
   /**
    * Five corner labels; after each turn, index 0 shows selectedLevel and each later index one
    * level higher.
    */
   private ArrayList<SpinnerLabel> numbers;
   /**
    * Backing image for buttonBg, sized to 30% of the viewport width by 45 pixels; this screen
    * frees it in dispose.
    */
   private Pixmap pixmap;
   private int selectedLevel;
   private GestureDetector gestureListener;
   private final ToastPlayListener homeScreenHandler;
   private final boolean isFromGameComplete;

   public LevelSelectScreen(StateManager gsm, int prevSelectedLevel, boolean isFromGameComplete, ToastPlayListener homeScreenHandler) {
      super(gsm);
      this.prevSelectedLevel = prevSelectedLevel;
      this.isFromGameComplete = isFromGameComplete;
      this.homeScreenHandler = homeScreenHandler;
      this.curLevel = GamePrefs.Companion.getInstance().getCurrentLevel();
      this.stageHexagon = new Stage();
      this.stageNumber = new Stage();
      this.stageInputs = new Stage();
      numbers = new ArrayList<>();
      pixmap = new Pixmap((int)(getCam().viewportWidth * 0.3F), 45, Pixmap.Format.RGBA8888);
      this.selectedLevel = 1;
      getCam().setToOrtho(false, ScreenSize.getSCREEN_WIDTH(), ScreenSize.getSCREEN_HEIGHT());
      // selectedLevel must hold the opening level before initTextures, which labels the five
      // numbers from it.
      this.selectedLevel = this.prevSelectedLevel;
      // Order matters: initTextures sizes and places the hexagon root and sets center and the
      // radii, which initButtons and initRateUs read for their layout.
      initTextures();
      initButtons();
      initRateUs();
      gestureListener = new GestureDetector(new NoOpGestureListener());
   }

   /**
    * Adds the marker, arrows, lock, play label, more label and back button to stageInputs; each
    * input id is the stage's actor count just before that control is added, so ids follow the
    * order of addition.
    */
   private void initButtons() {
      Group hexRoot = stageHexagon.getRoot();
      float markerX = hexRoot.getX();
      // Example: with a root x of 70, markerX is 70 - 50 = 20; the marker is 1/1.4 of the root
      // size and raised by a seventh of its height.
      markerX -= hexRoot.getX() / 1.4F;
      float markerY = hexRoot.getY();
      markerY += hexRoot.getHeight() / 7.0F;
      float markerW = hexRoot.getWidth() / 1.4F;
      float markerH = hexRoot.getHeight() / 1.4F;
      FileTexture markerTextureUp = TextureHelper.Companion.getInstance().getTextureMarker();
      FileTexture markerTextureDown = TextureHelper.Companion.getInstance().getTextureMarker();
      int inputId = stageInputs.getActors().size;
      imgMarker = new CustomImageButton(markerX, markerY, markerW, markerH, markerTextureUp, markerTextureDown,
         false, inputId, null, null);
      stageInputs.addActor(imgMarker);
      imgMarker.addAction(AnimationActions.animScale0To1());

      float upX = hexRoot.getX();
      float upY = hexRoot.getY();
      // The up arrow sits at the top left of the hexagon box; the 2 * PADDING_H added below lifts
      // it above the box.
      upY = upY + hexRoot.getHeight() - GameConstants.getHEIGHT_SPINNER_BTN();
      float leftX = GameConstants.getPADDING_H();
      float upW = GameConstants.getWIDTH_SPINNER_BTN();
      float upH = GameConstants.getHEIGHT_SPINNER_BTN();
      FileTexture upTextureUp = TextureHelper.Companion.getInstance().getTextureArrowUp();
      FileTexture upTextureDown = TextureHelper.Companion.getInstance().getTextureArrowDown();
      int upInputId = stageInputs.getActors().size;
      tbUp = new CustomImageButton(upX, upY + leftX * 2, upW, upH, upTextureUp, upTextureDown,
         false, upInputId, null, this);
      stageInputs.addActor(tbUp);
      tbUp.addAction(AnimationActions.animScale0To1());

      float downX = hexRoot.getX();
      float downY = hexRoot.getY();
      leftX = GameConstants.getPADDING_H();
      // The down arrow hangs below the box bottom by 2 * PADDING_H, mirroring the gap above the up
      // arrow.
      downY -= leftX * 2;
      float downW = GameConstants.getWIDTH_SPINNER_BTN();
      float downH = GameConstants.getHEIGHT_SPINNER_BTN();
      FileTexture downTextureUp = TextureHelper.Companion.getInstance().getTextureArrowUp();
      FileTexture downTextureDown = TextureHelper.Companion.getInstance().getTextureArrowDown();
      int downInputId = stageInputs.getActors().size;
      tbDown = new CustomImageButton(downX, downY, downW, downH, downTextureUp, downTextureDown,
         false, downInputId, null, this);
      // the down button reuses the up arrow, turned around its center
      tbDown.setRotation(180.0F);
      tbDown.setTransform(true);
      // A centred origin makes the 180 degree turn happen about the button's middle.
      tbDown.setOrigin(Align.center);
      tbDown.align(Align.center);
      StringBuilder downId = new StringBuilder();
      // onClick tells the controls apart by comparing these id strings, so this suffix is part of
      // matching a tap to tbDown.
      tbDown.setId(downId.append(tbDown.getId()).append("down").toString());
      stageInputs.addActor(tbDown);
      tbDown.addAction(AnimationActions.animScale0To1());

      float lockX = hexRoot.getX();
      // Centered on the hexagon's origin and raised by PADDING_H; it shares this spot with
      // labelPlay.
      lockX = lockX + hexRoot.getOriginX() - GameConstants.getWIDTH_MAIN_SCREEN_BTN() / 2;
      float lockY = hexRoot.getY();
      lockY = lockY + hexRoot.getOriginY() - GameConstants.getHEIGHT_MAIN_SCREEN_BTN() / 2 + GameConstants.getPADDING_H();
      float lockW = GameConstants.getWIDTH_MAIN_SCREEN_BTN();
      float lockH = GameConstants.getHEIGHT_MAIN_SCREEN_BTN();
      FileTexture lockTextureUp = TextureHelper.Companion.getInstance().getTextureLock();
      FileTexture lockTextureEmpty = TextureHelper.Companion.getInstance().getTextureLock();
      int lockInputId = stageInputs.getActors().size;
      tbLock = new CustomImageButton(lockX, lockY, lockW, lockH, lockTextureUp, lockTextureEmpty,
         false, lockInputId, null, null);
      // Starts fully transparent; rotateHexagon swaps alpha between the lock and the play label
      // depending on whether selectedLevel is unlocked.
      tbLock.setColor(1.0F, 1.0F, 1.0F, 0.0F);
      stageInputs.addActor(tbLock);

      String playText = GameResources.getPlayText();
      Label.LabelStyle playStyle = this.getGsm().getLabStyleSettingItem();
      String playColor = GameColors.getCOLOR_WHITE();
      int playInputId = stageInputs.getActors().size;
      labelPlay = new TappableLabel(playText, playStyle, playColor, null, playInputId, this);
      // The label box is made 1.5 times higher and 1.3 times wider than its preferred size before
      // being centered on the hexagon's origin below.
      labelPlay.setHeight(labelPlay.getPrefHeight() * 1.5F);
      labelPlay.setWidth(labelPlay.getPrefWidth() * 1.3F);
      float playX = hexRoot.getOriginX();
      playX += hexRoot.getX();
      playX -= labelPlay.getWidth() / 2;
      float playY = hexRoot.getY();
      playY += hexRoot.getOriginY();
      playY -= labelPlay.getHeight() / 2;
      labelPlay.setPosition(playX, playY);
      stageInputs.addActor(labelPlay);
      labelPlay.addAction(AnimationActions.animScale0To1());

      String manyText = GameResources.getManyMoreText();
      Label.LabelStyle manyStyle = this.getGsm().getLabStyleManyMore();
      String manyColor = GameColors.getCOLOR_WHITE();
      int manyInputId = stageInputs.getActors().size;
      labelMany = new TappableLabel(manyText, manyStyle, manyColor, null, manyInputId, this);
      // placed on the free hexagon corner at 120 degrees
      float manyX = MathUtils.cosDeg(120.0F) * radiusX;
      // center is in the root's local coordinates, so the root's position is added to reach stage
      // coordinates. Half the preferred size is then taken off to center the label on the corner.
      // Since cos 120 = -0.5, it lands half a radius left of center.
      manyX += center.x;
      manyX += hexRoot.getX();
      manyX -= labelMany.getPrefWidth() / 2;
      float manyY = MathUtils.sinDeg(120.0F) * radiusY;
      manyY += center.y;
      manyY += hexRoot.getY();
      manyY -= labelMany.getPrefHeight() / 2;
      labelMany.setPosition(manyX, manyY);
      stageInputs.addActor(labelMany);
      labelMany.addAction(AnimationActions.animScale0To1());

      Pixmap backPixmap = new Pixmap(100, 100, Pixmap.Format.RGBA8888);
      ButtonDrawables backDrawables = new ButtonDrawables(backPixmap);
      float backX = GameConstants.getPADDING_V();
      // The back button sits at the top left of the screen, its top 2 * PADDING_H below the
      // viewport's top edge.
      float backY = getCam().viewportHeight - GameConstants.getHEIGHT_MAIN_SCREEN_BTN() - GameConstants.getPADDING_H() * 2;
      float backW = GameConstants.getWIDTH_MAIN_SCREEN_BTN();
      float backH = GameConstants.getHEIGHT_MAIN_SCREEN_BTN();
      FileTexture backTextureUp = TextureHelper.Companion.getInstance().getTextureBackUp();
      FileTexture backTextureDown = TextureHelper.Companion.getInstance().getTextureBackDown();
      int backInputId = stageInputs.getActors().size;
      tbBack = new CustomImageButton(backX, backY, backW, backH, backTextureUp, backTextureDown,
         true, backInputId, backDrawables, this);
      stageInputs.addActor(tbBack);
      tbBack.addAction(AnimationActions.animScale0To1());
      // The pixmap is released as soon as the button is built; nothing in this screen uses it
      // afterward.
      backPixmap.dispose();
   }

   /**
    * Builds the challenge and share buttons in a centered row below the hexagon, both styled by
    * buttonBg, which draws on the screen's pixmap.
    */
   private void initRateUs() {
      Pixmap pixmap = this.pixmap;
      String colorWhite = GameColors.getCOLOR_WHITE();
      String colorBlack = GameColors.getCOLOR_BLACK();
      Label.LabelStyle challengeStyle = this.getGsm().getLabStyleChallengeBtn();
      OrthographicCamera cam = getCam();
      buttonBg = new RectButtonStyle(pixmap, colorWhite, colorBlack, challengeStyle, 2, cam);
      float spacing = GameConstants.getPADDING_H() * 2;
      Table table = new Table();
      table.setWidth(getCam().viewportWidth * 0.7F);
      table.align(Align.center);
      RectButtonStyle buttonStyle = buttonBg;
      if (buttonStyle != null) {
         labelChallenge = new TappableButton(GameResources.getChallengeText(), buttonStyle,
            GameColors.getCOLOR_WHITE(), stageInputs.getActors().size, this);
         labelChallenge.pad(GameConstants.getPADDING_V());
         labelShare = new TappableButton(GameResources.getShareText(), buttonStyle,
            GameColors.getCOLOR_WHITE(), stageInputs.getActors().size, this);
         labelShare.pad(GameConstants.getPADDING_V());
         table.add(labelChallenge).expandX().fillX().padLeft(spacing).padRight(spacing);
         table.add(labelShare).expandX().fillX().padLeft(spacing).padRight(spacing);
         // Example: a 1000-wide viewport gives a 700-wide table placed at x = 150, which centers
         // it.
         table.setX((getCam().viewportWidth - table.getWidth()) / 2);
      }

      stageInputs.addActor(table);
      Group hexRoot = stageHexagon.getRoot();
      // Puts the row below the hexagon root's bottom edge by twice the table's preferred height.
      table.setY(hexRoot.getY() - 2 * table.getPrefHeight());
   }

   /**
    * Sizes the hexagon and number stage roots to one square, places the hexagon image in it,
    * derives center and the radii, and lays out the five level labels; initButtons depends on the
    * values set here.
    */
   private void initTextures() {
      Group hexRoot = stageHexagon.getRoot();
      float screenWidth = ScreenSize.getSCREEN_WIDTH();
      hexRoot.setWidth(screenWidth - GameConstants.getX_POLYGON() * 2);
      // Height is taken from the screen width too, so the box is a square inset by X_POLYGON on
      // each side.
      hexRoot.setHeight(ScreenSize.getSCREEN_WIDTH() - GameConstants.getX_POLYGON() * 2);
      stageHexagon.getRoot().setPosition(GameConstants.getX_POLYGON(),
         GameConstants.getY_POLYGON());
      // Transform plus a centered origin let the rotateBy actions in rotateHexagon spin the whole
      // stage root about its middle.
      hexRoot.setTransform(true);
      stageHexagon.getRoot().setOrigin(Align.center);
      float w = ScreenSize.getSCREEN_WIDTH() - GameConstants.getX_POLYGON() * 2;
      float h = ScreenSize.getSCREEN_WIDTH() - GameConstants.getX_POLYGON() * 2;
      FileTexture textureHexagon = TextureHelper.Companion.getInstance().getTextureHexagon();
      FileTexture textureHexagon2 = TextureHelper.Companion.getInstance().getTextureHexagon();
      bgPolygon = new CustomImageButton(0.0F, 0.0F, w, h, textureHexagon,
         textureHexagon2, false, 20, null, this);
      bgPolygon.setTransform(true);
      bgPolygon.setOrigin(Align.center);
      bgPolygon.align(Align.center);
      stageHexagon.addActor(bgPolygon);
      float x = bgPolygon.getX();
      x += bgPolygon.getOriginX();
      float y = bgPolygon.getY();
      y += bgPolygon.getOriginY();
      center = new Vector2(x, y);
      // Example: a 700-wide polygon gives radiusX = 700 / 3.55, about 197.2.
      radiusX = bgPolygon.getWidth() / 3.55F;
      radiusY = bgPolygon.getHeight() / 3.55F;

      Group numberRoot = stageNumber.getRoot();
      // The number root copies the hexagon root's size, position and origin, so both turn about
      // the same point and the labels stay on their corners.
      numberRoot.setWidth(ScreenSize.getSCREEN_WIDTH() - GameConstants.getX_POLYGON() * 2);
      numberRoot = stageNumber.getRoot();
      numberRoot.setHeight(ScreenSize.getSCREEN_WIDTH() - 2 * GameConstants.getX_POLYGON());
      stageNumber.getRoot().setPosition(GameConstants.getX_POLYGON(),
         GameConstants.getY_POLYGON());
      numberRoot = stageNumber.getRoot();
      numberRoot.setTransform(true);
      stageNumber.getRoot().setOrigin(Align.center);
      // five level numbers on the hexagon corners, starting at 180 degrees
      for (int index = 1; index <= 5; index++) {
         String levelText = String.valueOf(selectedLevel + index - 1);
         Label.LabelStyle spinnerStyle = this.getGsm().getLabStyleSpinner();
         String colorBlack = GameColors.getCOLOR_BLACK();
         int numberInputId = stageNumber.getActors().size;
         SpinnerLabel number = new SpinnerLabel(levelText, spinnerStyle, colorBlack, null, numberInputId, this);
         // Angles run 180, 240, 300, 360 and 420 degrees for indexes 1 to 5; index 1, showing
         // selectedLevel, lands at (center.x - radiusX, center.y).
         float angle = (index - 1) % 6 * 60 + 180;
         x = MathUtils.cosDeg(angle) * radiusX;
         x += center.x;
         y = MathUtils.sinDeg(angle) * radiusY;
         y += center.y;
         number.setPosition(x, y);
         // The instant turn of angle % 360 + 180 gives index 1 a turn of 360, so the selected
         // label reads upright; the others tilt with their corner.
         number.addAction(Actions.rotateBy(angle % 360 + 180.0F));
         number.addAction(AnimationActions.animScale0To1());
         numbers.add(number);
         stageNumber.addActor(number);
      }

      // The first label, holding selectedLevel, is the one marked selected.
      numbers.get(0).getLabelSpinner().setSelected(true);
   }

   /**
    * Turns both rotating stages by angle degrees. When the turn ends, it relabels and repositions
    * every label so the screen shows the same five corners with levels shifted by one. isDown
    * lowers selectedLevel by one, otherwise it rises by one; the callers check the limits first.
    */
   private void rotateHexagon(float angle, float duration, Interpolation interpolation, final boolean isDown) {
      // selectedLevel changes before the animation, so the lock check at the end of this method
      // already uses the new level.
      selectedLevel = isDown ? selectedLevel - 1 : selectedLevel + 1;
      // The label about to wrap around (last on down, first on up) is made transparent while the
      // turn plays.
      SpinnerLabel hiddenNumber = isDown ? numbers.get(numbers.size() - 1) : numbers.get(0);
      hiddenNumber.setColor(Color.valueOf(GameColors.getCOLOR_TRANSPARENT()));
      // Both stages get the same angle, duration and interpolation, so labels stay on their
      // corners during the turn; only the hexagon's sequence carries the relayout callback, so it
      // runs once.
      stageNumber.addAction(Actions.rotateBy(angle, duration, interpolation));
      stageHexagon.addAction(Actions.sequence(Actions.rotateBy(angle, duration, interpolation),
         Actions.run(new Runnable() {
            @Override
            public final void run() {
               ArrayList<SpinnerLabel> numbers = LevelSelectScreen.this.getNumbers();
               SpinnerLabel shownNumber;
               if (isDown) {
                  numbers.get(0).addAction(AnimationActions.animScale0To1());
                  shownNumber = numbers.get(numbers.size() - 1);
               } else {
                  numbers.get(numbers.size() - 1).addAction(AnimationActions.animScale0To1());
                  shownNumber = numbers.get(0);
               }

               // Restores the label that was hidden before the turn.
               shownNumber.setColor(Color.valueOf(GameColors.getCOLOR_WHITE()));
               Group hexRoot = LevelSelectScreen.this.getStageHexagon().getRoot();
               float angle = hexRoot.getRotation();
               // number of 60 degree steps the hexagon has turned
               int originalAngle = -Math.round(angle / 60) + 1;
               int index = 0;

               for (SpinnerLabel number : numbers) {
                  number.getLabelSpinner().setText(String.valueOf(LevelSelectScreen.this.getSelectedLevel() + index));
                  // With 2 steps, index 0 gets (0 - 1 + 2 + 3) * 60 = 240 local degrees, which
                  // with the root at -60 is 180 on screen: the same left corner index 0 had at the
                  // start.
                  float rotate = (index - 1 + originalAngle + 3) * 60;
                  float x = MathUtils.cosDeg(rotate) * LevelSelectScreen.this.getRadiusX();
                  x += LevelSelectScreen.this.getCenter().x;
                  float y = MathUtils.sinDeg(rotate) * LevelSelectScreen.this.getRadiusY();
                  y += LevelSelectScreen.this.getCenter().y;
                  number.setPosition(x, y);
                  // Sets an absolute turn rather than adding one, so repeated presses do not pile
                  // up label rotation.
                  number.addAction(Actions.rotateTo(rotate + 180));
                  index++;
               }

            }
         }))
      );
      // The play label shows only for unlocked levels; otherwise the lock replaces it at the same
      // spot.
      if (selectedLevel <= curLevel) {
         labelPlay.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         tbLock.setColor(1.0F, 1.0F, 1.0F, 0.0F);
      } else {
         labelPlay.setColor(1.0F, 1.0F, 1.0F, 0.0F);
         tbLock.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      }
   }

   @Override
   public void backPressed() {
      // Backing out reports the level selected on opening, with isFromGameComplete as the second
      // argument, so leaving without playing keeps the previous choice.
      homeScreenHandler.onPlayClick(prevSelectedLevel, isFromGameComplete);
      this.getGsm().pop();
   }

   @Override
   public void dispose() {
      // Frees the three stages and the screen's pixmap; a pixmap swapped in through setPixmap is
      // the one freed.
      stageHexagon.dispose();
      stageNumber.dispose();
      stageInputs.dispose();
      Pixmap pixmap = this.pixmap;
      if (pixmap != null) {
         pixmap.dispose();
      }

   }

   public final CustomImageButton getBgPolygon() {
      return bgPolygon;
   }

   public final RectButtonStyle getButtonBg() {
      return buttonBg;
   }

   public final void setButtonBg(RectButtonStyle buttonBg) {
      this.buttonBg = buttonBg;
   }

   public final Vector2 getCenter() {
      return center;
   }

   public final int getCurLevel() {
      return curLevel;
   }

   public final GestureDetector getGestureListener() {
      return gestureListener;
   }

   public final ToastPlayListener getHomeScreenHandler() {
      return homeScreenHandler;
   }

   public final CustomImageButton getImgMarker() {
      return imgMarker;
   }

   @Override
   public InputProcessor getInputProcessor() {
      // A new multiplexer is built on each call. The gesture detector sees events first, and since
      // its listener handles nothing they continue to stageInputs. The hexagon and number stages
      // are not added, so their actors get no touches.
      InputMultiplexer multiplexer = new InputMultiplexer();
      multiplexer.addProcessor(gestureListener);
      multiplexer.addProcessor(stageInputs);
      return multiplexer;
   }

   public final TappableLabel getLabelMany() {
      return labelMany;
   }

   public final TappableLabel getLabelPlay() {
      return labelPlay;
   }

   public final ArrayList<SpinnerLabel> getNumbers() {
      // Read by rotateHexagon's callback, so a list swapped in through setNumbers is the one
      // relabeled; it must hold at least one label, since the first and last are fetched.
      return numbers;
   }

   public final Pixmap getPixmap() {
      return pixmap;
   }

   public final float getRadiusX() {
      return radiusX;
   }

   public final float getRadiusY() {
      return radiusY;
   }

   public final int getSelectedLevel() {
      return selectedLevel;
   }

   public final Stage getStageHexagon() {
      return stageHexagon;
   }

   public final Stage getStageInputs() {
      return stageInputs;
   }

   public final Stage getStageNumber() {
      return stageNumber;
   }

   public final CustomImageButton getTbDown() {
      return tbDown;
   }

   public final CustomImageButton getTbLock() {
      return tbLock;
   }

   public final CustomImageButton getTbUp() {
      return tbUp;
   }

   @Override
   public void handleInput() {
   }

   public final boolean isFromGameComplete() {
      return isFromGameComplete;
   }

   @Override
   public void onClick(String id) {
      this.getGsm().playBtnClickSound();
      Interpolation interpolation;
      if (Objects.equals(id, tbDown.getId())) {
         // Down stops at level 1; up stops at TOTAL_LEVEL and shows a toast instead of turning.
         if (selectedLevel > 1) {
            interpolation = Interpolation.circleOut;
            this.rotateHexagon(60.0F, 0.1F, interpolation, true);
         }

      } else {
         if (Objects.equals(id, tbUp.getId())) {
            if (selectedLevel < GameConstants.getTOTAL_LEVEL()) {
               interpolation = Interpolation.circleOut;
               this.rotateHexagon(-60.0F, 0.1F, interpolation, false);
            } else {
               homeScreenHandler.displayToast(GameResources.getLevelLimitMessage());
            }

         } else {
            boolean levelChanged;
            if (Objects.equals(id, labelPlay.getId())) {
               if (selectedLevel <= curLevel) {
                  // Example: opened at level 3 and played at 3 after a normal visit gives false;
                  // the same after a completed game, or any other level, gives true.
                  if (!isFromGameComplete && prevSelectedLevel == selectedLevel) {
                     levelChanged = false;
                  } else {
                     levelChanged = true;
                  }

                  homeScreenHandler.onPlayClick(selectedLevel, levelChanged);
                  this.getGsm().pop();
               }

            } else {
               if (Objects.equals(id, tbBack.getId())) {
                  this.backPressed();
               } else {
                  if (Objects.equals(id, labelChallenge.getId())) {
                     // The challenge link uses the current level from preferences minus one, not
                     // selectedLevel.
                     this.getGsm().getAndroidConnectionInterface()
                        .challengeLink(
                           GamePrefs.Companion.getInstance().getCurrentLevel() - 1);
                  } else {
                     if (Objects.equals(id, labelShare.getId())) {
                        this.getGsm().getAndroidConnectionInterface().shareApplicationLink();
                     }
                  }
               }

            }
         }
      }
   }

   @Override
   public void onResume(int resultCode, int requestCode) {
   }

   @Override
   public void render(SpriteBatch batch) {
      // Begins and ends the batch without drawing anything, only applying the camera; each stage
      // draws with its own batch, numbers last so they sit above the input controls.
      if (batch != null) {
         batch.setProjectionMatrix(getCam().combined);
         batch.begin();
         batch.end();
      }

      stageHexagon.draw();
      stageInputs.draw();
      stageNumber.draw();
   }

   public final void setBgPolygon(CustomImageButton bgPolygon) {
      this.bgPolygon = bgPolygon;
   }

   public final void setCenter(Vector2 center) {
      this.center = center;
   }

   public final void setGestureListener(GestureDetector gestureListener) {
      this.gestureListener = gestureListener;
   }

   public final void setImgMarker(CustomImageButton imgMarker) {
      this.imgMarker = imgMarker;
   }

   public final void setLabelMany(TappableLabel labelMany) {
      this.labelMany = labelMany;
   }

   public final void setLabelPlay(TappableLabel labelPlay) {
      this.labelPlay = labelPlay;
   }

   public final void setNumbers(ArrayList<SpinnerLabel> numbers) {
      this.numbers = numbers;
   }

   public final void setPixmap(Pixmap pixmap) {
      this.pixmap = pixmap;
   }

   public final void setRadiusX(float radiusX) {
      this.radiusX = radiusX;
   }

   public final void setRadiusY(float radiusY) {
      this.radiusY = radiusY;
   }

   /**
    * Only stores the value; the labels, lock and play label are not updated until the next turn.
    */
   public final void setSelectedLevel(int selectedLevel) {
      this.selectedLevel = selectedLevel;
   }

   /**
    * The replaced stage is not disposed here; dispose frees only the stages held at that time.
    */
   public final void setStageHexagon(Stage stageHexagon) {
      this.stageHexagon = stageHexagon;
   }

   public final void setStageInputs(Stage stageInputs) {
      this.stageInputs = stageInputs;
   }

   public final void setStageNumber(Stage stageNumber) {
      this.stageNumber = stageNumber;
   }

   public final void setTbDown(CustomImageButton tbDown) {
      this.tbDown = tbDown;
   }

   public final void setTbLock(CustomImageButton tbLock) {
      this.tbLock = tbLock;
   }

   public final void setTbUp(CustomImageButton tbUp) {
      this.tbUp = tbUp;
   }

   @Override
   public void update(float deltaTime) {
      // Stage.act() with no argument advances by the frame delta libGDX reports, capped at 1/30 s,
      // so deltaTime is not used.
      stageHexagon.act();
      stageNumber.act();
      stageInputs.act();
   }
}
