package com.peldanix.zero.game;

public final class CursorCoordinates {
   public static final CursorCoordinates INSTANCE = new CursorCoordinates();

   private CursorCoordinates() {
   }

   /**
    * Flips y between top-origin and bottom-origin coordinates against the current screen height.
    */
   public final float getModelToCursorY(float y) {
      com.badlogic.gdx.h graphics = com.badlogic.gdx.g.b;
      return graphics.c() - y;
   }

   public final float getY(float y) {
      com.badlogic.gdx.h graphics = com.badlogic.gdx.g.b;
      return graphics.c() - y;
   }
}
