package com.peldanix.zero.screen;

import com.peldanix.zero.game.GameConstants;

/**
 * Base for every screen driven by the state manager; each subclass supplies its own update,
 * render, input and lifecycle handling.
 */
public abstract class BaseScreen {
   private boolean isVisible;
   private int requestCode;
   private com.badlogic.gdx.graphics.j cam;
   private StateManager gsm;

   public abstract void update(float delta);

   public abstract com.badlogic.gdx.l getInputProcessor();

   public final boolean isVisible() {
      return this.isVisible;
   }

   public final void setVisible(boolean isVisible) {
      this.isVisible = isVisible;
   }

   public final int getRequestCode() {
      return this.requestCode;
   }

   public final void setRequestCode(int requestCode) {
      this.requestCode = requestCode;
   }

   protected final com.badlogic.gdx.graphics.j getCam() {
      return this.cam;
   }

   protected final void setCam(com.badlogic.gdx.graphics.j cam) {
      this.cam = cam;
   }

   protected final StateManager getGsm() {
      return this.gsm;
   }

   protected final void setGsm(StateManager gsm) {
      this.gsm = gsm;
   }

   public abstract void render(com.badlogic.gdx.graphics.g2d.h batch);

   public abstract void dispose();

   public abstract void handleInput();

   public abstract void onResume(int width, int height);

   public abstract void backPressed();

   protected BaseScreen( StateManager gsm) {
      super();
      this.gsm = gsm;
      // A new screen starts with the no-request code until a caller assigns one.
      this.requestCode = GameConstants.getNONE_REQUEST_CODE();
      this.cam = new com.badlogic.gdx.graphics.j();
      // The default camera is 480x800 with y pointing up; subclasses may reconfigure it to the
      // real screen size.
      this.cam.a(false, 480.0F, 800.0F);
   }
}
