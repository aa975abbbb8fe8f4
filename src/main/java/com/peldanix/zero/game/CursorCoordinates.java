package com.peldanix.zero.game;

public final class CursorCoordinates {
   public static final CursorCoordinates INSTANCE = new CursorCoordinates();

   private CursorCoordinates() {
   }

   /**
    * Flips y between top-origin and bottom-origin coordinates against the current screen height.
    */
   public final float getModelToCursorY(float y) {
      com.badlogic.gdx.Graphics graphics = com.badlogic.gdx.Gdx.graphics;
      return graphics.getHeight() - y;
   }

   public final float getY(float y) {
      com.badlogic.gdx.Graphics graphics = com.badlogic.gdx.Gdx.graphics;
      return graphics.getHeight() - y;
   }
}
