/*
 * Plays a logo intro on a scene2d Stage: a table with a zero image and a spinning hexagon, then a
 * feather that swings down onto a name image. The constructor builds the table before the feather
 * and name, so those two are drawn over it. update advances the stage's actions and render draws
 * them. When the feather's swings end, IntroActionRunnable fades the stage out, starts the banner
 * and replaces this screen with a GameScreen at the saved current level.
 */
package com.peldanix.zero.screen;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.peldanix.zero.ScreenSize;
import com.peldanix.zero.game.GamePrefs;
import com.peldanix.zero.game.LevelHelper;
import com.peldanix.zero.game.TextureHelper;
import com.peldanix.zero.listeners.ItemClickListener;
import com.peldanix.zero.ui.TextureButton;

public final class ArtistaIntroScreen extends BaseScreen implements ItemClickListener {
   Stage stage;
   private TextureButton imgArtistaFeather;
   private TextureButton imgArtistaName;
   
   
   public ArtistaIntroScreen( StateManager gsm) {
      super( gsm);
      this.stage = new Stage();
      // Replaces the inherited 480x800 view with the real screen size; this camera only reaches
      // the batch passed to render.
      this.getCam().setToOrtho(false, ScreenSize.getSCREEN_WIDTH(), ScreenSize.getSCREEN_HEIGHT());
      this.stage.dispose();
      this.stage = new Stage();
      this.zeroAniamtion();
      this.getArtstaAnimation();
   }

   @Override
   public void update(float delta) {
      // Stage.act() with no argument uses its own frame time, capped at 1/30 s, so the delta
      // parameter is not used.
      this.stage.act();
   }

   @Override
   public void render(SpriteBatch batch) {
      // The stage draws with its own batch, so the projection set here affects only the caller's
      // batch.
      if(batch != null) {
         batch.setProjectionMatrix(this.getCam().combined);
      }
      this.stage.draw();
   }

   @Override
   public void dispose() {
      // Disposing the stage also releases the SpriteBatch it created; the textures come from
      // TextureHelper and are not released here.
      this.stage.dispose();
   }

   @Override
   public void handleInput() {
   }

   @Override
   public void onResume(int resultCode, int requestCode) {
   }

   @Override
   public void backPressed() {
   }

   @Override
   public void onClick(String tag) {
   }

   /**
    * Each swing cycle lasts 0.5 + 0.5 s and is repeated twice, so the intro ends 2 s after the
    * screen is built. The x moves and the rotations cancel out per cycle, which leaves the feather
    * at its start x and angle.
    */
   private final void getArtstaAnimation() {
      float swingDrop = LevelHelper.getHInPer(3.0F);
      float swingWidth = LevelHelper.getWInPer(9.41F);
      float nameY = LevelHelper.getHInPer(10.0F);
      this.imgArtistaFeather = new TextureButton(TextureHelper.Companion.getInstance().getTextureArtistaFeather(), this.stage.getActors().size, null);
      this.imgArtistaFeather.setWidth(LevelHelper.getWInPer(29.7F));
      this.imgArtistaFeather.setHeight(LevelHelper.getHInPer(14.65F));
      // The feather starts four swingDrop steps above the name's baseline nameY; its four swings
      // each drop it by swingDrop, so it ends level with the name.
      this.imgArtistaFeather.setPosition(ScreenSize.getSCREEN_WIDTH() / 1.7F, 4 * swingDrop + nameY);
      this.imgArtistaFeather.setTransform(true);
      // A centred origin makes the feather rotate and the name scale around their middles instead
      // of a corner.
      this.imgArtistaFeather.setOrigin(Align.center);

      // Swing the feather right and left twice, then continue with the intro's end
      this.imgArtistaFeather.addAction(Actions.sequence(
            Actions.repeat(2,
                  Actions.sequence(
                        Actions.parallel(
                              Actions.moveBy(swingWidth, -swingDrop, 0.5F, Interpolation.pow2),
                              Actions.rotateBy(10.0F, 0.5F)),
                        Actions.parallel(
                              Actions.moveBy(-swingWidth, -swingDrop, 0.5F, Interpolation.pow2),
                              Actions.rotateBy(-10.0F, 0.5F)))),
            Actions.run(new IntroActionRunnable(this))));
      this.imgArtistaName = new TextureButton(TextureHelper.Companion.getInstance().getTextureArtistaName(), this.stage.getActors().size, this);
      // The name shares the feather's size and its start x, so once the feather has dropped to
      // nameY the two overlap.
      this.imgArtistaName.setWidth(this.imgArtistaFeather.getWidth());
      this.imgArtistaName.setHeight(this.imgArtistaFeather.getHeight());
      this.imgArtistaName.setPosition(this.imgArtistaFeather.getX(), nameY);
      this.imgArtistaName.setTransform(true);
      this.imgArtistaName.setOrigin(Align.center);

      // Adding the feather last draws it on top of the name.
      this.stage.addActor(this.imgArtistaName);
      this.stage.addActor(this.imgArtistaFeather);
   }

   private final void zeroAniamtion() {
      Table table = new Table();
      table.setWidth(LevelHelper.getWInPer(70.0F));
      table.setHeight(LevelHelper.getHInPer(24.0F));
      // Centres the table across the screen; with a 480 wide screen and a table width of 336, x =
      // (480 - 336) / 2 = 72.
      table.setPosition((ScreenSize.getSCREEN_WIDTH() - table.getWidth()) / 2, LevelHelper.getHInPer(110.0F));
      Image zeroImage = new Image(TextureHelper.Companion.getInstance().getTextureZer());
      zeroImage.setWidth(LevelHelper.getWInPer(50.0F));
      zeroImage.setHeight(LevelHelper.getHInPer(22.0F));
      Image hexagonImage = new Image(TextureHelper.Companion.getInstance().getTextureHexagon());
      hexagonImage.setWidth(LevelHelper.getWInPer(22.0F));
      hexagonImage.setHeight(LevelHelper.getHInPer(22.0F));
      hexagonImage.setOrigin(Align.center);
      // The centred origin set above makes the hexagon turn in place, one full turn every 0.8 s,
      // for as long as the stage acts.
      hexagonImage.addAction(Actions.forever(Actions.rotateBy(360.0F, 0.8F)));
      table.add(zeroImage).expand().width(zeroImage.getWidth()).height(zeroImage.getHeight());
      table.add(hexagonImage).expand().width(hexagonImage.getWidth()).height(hexagonImage.getHeight());
      this.stage.addActor(table);
   }

   @Override
   public InputProcessor getInputProcessor() {
      // No input processor is given, so the stage receives no touches on this screen.
      return null;
   }

   // After a short wait, shows the banner and switches to the game screen at the current level
   static final class IntroActionRunnable implements Runnable {
      final ArtistaIntroScreen screen;

      @Override
      public final void run() {
         // The switch to GameScreen is the last step of the sequence, so it runs only after the
         // 0.5 s fade of the stage root.
         this.screen.stage.addAction(Actions.sequence(Actions.fadeOut(0.5F), Actions.run(new Runnable() {
            @Override
            public final void run() {
            }
         }), Actions.run(new Runnable() {
            @Override
            public final void run() {
               screen.getGsm().getAndroidConnectionInterface().initBanner();
               screen.getGsm().set(new GameScreen( screen.getGsm(), GamePrefs.Companion.getInstance().getCurrentLevel()));
            }
         })));
      }

      IntroActionRunnable(ArtistaIntroScreen screen) {
         this.screen = screen;
      }
   }
}
