package com.peldanix.zero.screen;

import com.peldanix.zero.ScreenSize;
import com.peldanix.zero.game.GamePrefs;
import com.peldanix.zero.game.GameUtilKt;
import com.peldanix.zero.game.TextureHelper;
import com.peldanix.zero.listeners.ItemClickListener;
import com.peldanix.zero.ui.TextureButton;

public final class ArtistaIntroScreen extends BaseScreen implements ItemClickListener {
   com.badlogic.gdx.f.a.h stage;
   private TextureButton imgArtistaFeather;
   private TextureButton imgArtistaName;
   
   
   public ArtistaIntroScreen( StateManager gsm) {
      super( gsm);
      this.stage = new com.badlogic.gdx.f.a.h();
      this.getCam().a(false, ScreenSize.getSCREEN_WIDTH(), ScreenSize.getSCREEN_HEIGHT());
      this.stage = new com.badlogic.gdx.f.a.h();
      this.zeroAniamtion();
      this.getArtstaAnimation();
   }

   @Override
   public void update(float delta) {
      this.stage.b();
   }

   @Override
   public void render(com.badlogic.gdx.graphics.g2d.h batch) {
      if(batch != null) {
         batch.a(this.getCam().f);
      }
      this.stage.a();
   }

   @Override
   public void dispose() {
      this.stage.dispose();
   }

   @Override
   public void handleInput() {
   }

   @Override
   public void onResume(int width, int height) {
   }

   @Override
   public void backPressed() {
   }

   @Override
   public void onClick(String tag) {
   }

   private final void getArtstaAnimation() {
      // Sizes and offsets are percentages of the screen, so the layout scales with the device
      // rather than with the 480x800 default camera.
      float h3 = GameUtilKt.getHInPer(3.0F);
      float w37 = GameUtilKt.getWInPer(9.41F);
      float h5 = GameUtilKt.getHInPer(10.0F);
      this.imgArtistaFeather = new TextureButton(TextureHelper.Companion.getInstance().getTextureArtistaFeather(), this.stage.d().b, null);
      this.imgArtistaFeather.setWidth(GameUtilKt.getWInPer(29.7F));
      this.imgArtistaFeather.setHeight(GameUtilKt.getHInPer(14.65F));
      // The feather starts four h3 steps above the name's baseline h5; its four swings each drop
      // it by h3, so it ends level with the name.
      this.imgArtistaFeather.setPosition(ScreenSize.getSCREEN_WIDTH() / 1.7F, 4 * h3 + h5);
      this.imgArtistaFeather.setTransform(true);
      // Origin 1 is the center alignment, so the feather rotates and the name scales around their
      // middles instead of a corner.
      this.imgArtistaFeather.setOrigin(1);

      // Swing the feather right and left twice, then continue with the intro's end
      this.imgArtistaFeather.addAction((com.badlogic.gdx.f.a.a_2)com.badlogic.gdx.f.a.a.a_2.a(
            (com.badlogic.gdx.f.a.a_2)com.badlogic.gdx.f.a.a.a_2.a(2,
                  (com.badlogic.gdx.f.a.a_2)com.badlogic.gdx.f.a.a.a_2.a(
                        (com.badlogic.gdx.f.a.a_2)com.badlogic.gdx.f.a.a.a_2.b(
                              (com.badlogic.gdx.f.a.a_2)com.badlogic.gdx.f.a.a.a_2.b(w37, -h3, 0.5F, (com.badlogic.gdx.math.c)com.badlogic.gdx.math.c.f),
                              (com.badlogic.gdx.f.a.a_2)com.badlogic.gdx.f.a.a.a_2.c(10.0F, 0.5F)),
                        (com.badlogic.gdx.f.a.a_2)com.badlogic.gdx.f.a.a.a_2.b(
                              (com.badlogic.gdx.f.a.a_2)com.badlogic.gdx.f.a.a.a_2.b(-w37, -h3, 0.5F, (com.badlogic.gdx.math.c)com.badlogic.gdx.math.c.f),
                              (com.badlogic.gdx.f.a.a_2)com.badlogic.gdx.f.a.a.a_2.c(-10.0F, 0.5F)))),
            (com.badlogic.gdx.f.a.a_2)com.badlogic.gdx.f.a.a.a_2.a((Runnable)(new IntroActionRunnable(this)))));
      // Only the name is given this screen as click listener; onClick is empty, so tapping it has
      // no effect.
      this.imgArtistaName = new TextureButton(TextureHelper.Companion.getInstance().getTextureArtistaName(), this.stage.d().b, (ItemClickListener)this);
      TextureButton nameImage = this.imgArtistaName;
      if(nameImage != null) {
         // The name copies the feather's size and x, so it must be built after the feather has
         // been sized and positioned.
         nameImage.setWidth(this.imgArtistaFeather.getWidth());
      }

      nameImage = this.imgArtistaName;
      if(nameImage != null) {
         nameImage.setHeight(this.imgArtistaFeather.getHeight());
      }

      nameImage = this.imgArtistaName;
      if(nameImage != null) {
         nameImage.setPosition(this.imgArtistaFeather.getX(), h5);
      }

      nameImage = this.imgArtistaName;
      if(nameImage != null) {
         nameImage.setTransform(true);
      }

      nameImage = this.imgArtistaName;
      if(nameImage != null) {
         nameImage.setOrigin(1);
      }

      // The name is added first, so the feather is drawn on top of it.
      this.stage.b((com.badlogic.gdx.f.a.b_2)this.imgArtistaName);
      this.stage.b((com.badlogic.gdx.f.a.b_2)this.imgArtistaFeather);
   }

   private final void zeroAniamtion() {
      com.badlogic.gdx.f.a.b.k table = new com.badlogic.gdx.f.a.b.k();
      table.setWidth(GameUtilKt.getWInPer(70.0F));
      table.setHeight(GameUtilKt.getHInPer(24.0F));
      // At 110% of the screen height the table starts above the top edge.
      table.setPosition((ScreenSize.getSCREEN_WIDTH() - table.getWidth()) / 2, GameUtilKt.getHInPer(110.0F));
      com.badlogic.gdx.f.a.b.f zeroImage = new com.badlogic.gdx.f.a.b.f((com.badlogic.gdx.graphics.m)TextureHelper.Companion.getInstance().getTextureZer());
      zeroImage.setWidth(GameUtilKt.getWInPer(50.0F));
      zeroImage.setHeight(GameUtilKt.getHInPer(22.0F));
      com.badlogic.gdx.f.a.b.f hexagonImage = new com.badlogic.gdx.f.a.b.f((com.badlogic.gdx.graphics.m)TextureHelper.Companion.getInstance().getTextureHexagon());
      hexagonImage.setWidth(GameUtilKt.getWInPer(22.0F));
      hexagonImage.setHeight(GameUtilKt.getHInPer(22.0F));
      hexagonImage.setOrigin(1);
      // The hexagon spins one full turn every 0.8 seconds without stopping until the stage is
      // disposed.
      hexagonImage.addAction((com.badlogic.gdx.f.a.a_2)com.badlogic.gdx.f.a.a.a_2.b((com.badlogic.gdx.f.a.a_2)com.badlogic.gdx.f.a.a.a_2.c(360.0F, 0.8F)));
      table.add((com.badlogic.gdx.f.a.b_2)zeroImage).d().a(zeroImage.getWidth()).b(zeroImage.getHeight());
      table.add((com.badlogic.gdx.f.a.b_2)hexagonImage).d().a(hexagonImage.getWidth()).b(hexagonImage.getHeight());
      this.stage.b((com.badlogic.gdx.f.a.b_2)table);
   }

   @Override
   public com.badlogic.gdx.l getInputProcessor() {
      // Returns null, so this screen takes no input and every tap during the intro is ignored.
      return null;
   }

   // After a short wait, shows the banner and switches to the game screen at the current level
   static final class IntroActionRunnable implements Runnable {
      final ArtistaIntroScreen screen;

      @Override
      public final void run() {
         // The half-second delay keeps the final feather pose on screen before the switch; the
         // empty step does nothing.
         this.screen.stage.a((com.badlogic.gdx.f.a.a_2)com.badlogic.gdx.f.a.a.a_2.a((com.badlogic.gdx.f.a.a_2)com.badlogic.gdx.f.a.a.a_2.d(0.5F), (com.badlogic.gdx.f.a.a_2)com.badlogic.gdx.f.a.a.a_2.a((Runnable)(new Runnable() {
            @Override
            public final void run() {
            }
         })), (com.badlogic.gdx.f.a.a_2)com.badlogic.gdx.f.a.a.a_2.a((Runnable)(new Runnable() {
            @Override
            public final void run() {
               screen.getGsm().getAndroidConnectionInterface().initBanner();
               // The banner is set up before the switch so it is ready when the game screen
               // appears.
               screen.getGsm().set((BaseScreen)(new GameScreen( screen.getGsm(), GamePrefs.Companion.getInstance().getCurrentLevel())));
            }
         }))));
      }

      IntroActionRunnable(ArtistaIntroScreen screen) {
         this.screen = screen;
      }
   }
}
