/*
 * Three phases of a touch gesture: start, ongoing touch and end.
 */
package com.peldanix.zero.game;

public enum TouchPhase {
   START,
   TOUCH,
   END;
}
