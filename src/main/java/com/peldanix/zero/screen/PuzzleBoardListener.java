/*
 * An implementer supplies the current hint, movement and next rectangle, and gets swap and
 * completion callbacks.
 */
package com.peldanix.zero.screen;

import com.badlogic.gdx.math.Rectangle;
import com.peldanix.zero.game.Direction;

public interface PuzzleBoardListener {
   int getCurrentHint();
   Direction getCurrentMovement();
   Rectangle getNextRect();
   void onSwap();
   void onComplete();
}
