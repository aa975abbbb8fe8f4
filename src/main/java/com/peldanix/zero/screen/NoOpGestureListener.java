/*
 * Supplies the GestureDetector that LevelSelectScreen places first in its input multiplexer, so
 * taps and drags reach the screen's input stage untouched.
 */
package com.peldanix.zero.screen;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;

// Gesture listener that handles no gesture and lets every event pass on.
public final class NoOpGestureListener implements GestureDetector.GestureListener {

   /**
    * Package-private constructor: only classes in this package, such as LevelSelectScreen, can
    * create one.
    */
   NoOpGestureListener() {
   }

   @Override
   public boolean fling(float velocityX, float velocityY, int button) {
      return false;
   }

   @Override
   public boolean longPress(float x, float y) {
      return false;
   }

   @Override
   public boolean pan(float x, float y, float deltaX, float deltaY) {
      return false;
   }

   @Override
   public boolean panStop(float x, float y, int pointer, int button) {
      return false;
   }

   @Override
   public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
      Vector2 pointer1, Vector2 pointer2) {
      return false;
   }

   @Override
   public void pinchStop() {
   }

   @Override
   public boolean tap(float x, float y, int count, int button) {
      return false;
   }

   @Override
   public boolean touchDown(float x, float y, int pointer, int button) {
      // Returning false here lets the multiplexer hand each touch down on to the next processor,
      // the input stage.
      return false;
   }

   @Override
   public boolean zoom(float initialDistance, float distance) {
      return false;
   }
}
