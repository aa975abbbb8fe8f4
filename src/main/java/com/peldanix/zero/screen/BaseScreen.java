/*
 * Base for screens that a StateManager switches between. It holds a visibility flag, a request
 * code, a camera and the StateManager, which subclasses reach through getGsm. Subclasses supply
 * update, render, input and lifecycle callbacks.
 */
package com.peldanix.zero.screen;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.peldanix.zero.game.GameConstants;

public abstract class BaseScreen {
   private boolean isVisible;
   private int requestCode;
   private OrthographicCamera cam;
   private StateManager gsm;

   public abstract void update(float delta);

   public abstract InputProcessor getInputProcessor();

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

   protected final OrthographicCamera getCam() {
      return this.cam;
   }

   protected final void setCam(OrthographicCamera cam) {
      this.cam = cam;
   }

   protected final StateManager getGsm() {
      return this.gsm;
   }

   protected final void setGsm(StateManager gsm) {
      this.gsm = gsm;
   }

   public abstract void render(SpriteBatch batch);

   public abstract void dispose();

   public abstract void handleInput();

   public abstract void onResume(int resultCode, int requestCode);

   public abstract void backPressed();

   protected BaseScreen( StateManager gsm) {
      super();
      this.gsm = gsm;
      // Each screen starts with the NONE request code until setRequestCode changes it.
      this.requestCode = GameConstants.getNONE_REQUEST_CODE();
      this.cam = new OrthographicCamera();
      // y points up, with the view centred at (240, 400); subclasses may reset it, as the intro
      // screen does for the real screen size.
      this.cam.setToOrtho(false, 480.0F, 800.0F);
   }
}
