/*
 * Singleton that flips a y coordinate against the current screen height. Both methods subtract y
 * from Gdx.graphics.getHeight(), so with a height of 800, y = 100 maps to 700.
 */
package com.peldanix.zero.game;

import com.badlogic.gdx.Gdx;

public final class CursorCoordinates {
   public static final CursorCoordinates INSTANCE = new CursorCoordinates();

   private CursorCoordinates() {
   }

   public final float getModelToCursorY(float y) {
      return Gdx.graphics.getHeight() - y;
   }

   public final float getY(float y) {
      return Gdx.graphics.getHeight() - y;
   }
}
