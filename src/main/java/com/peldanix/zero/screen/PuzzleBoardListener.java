package com.peldanix.zero.screen;

import com.peldanix.zero.game.Direction;

/**
 * Callbacks the puzzle board uses to query and notify its owner.
 */
public interface PuzzleBoardListener {
   int getCurrentHint();
   Direction getCurrentMovement();
   com.badlogic.gdx.math.h getNextRect();
   void getOnSwap();
   void onComplete();
}
