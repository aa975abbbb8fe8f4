/*
 * Four swipe directions, each carrying a fixed integer code from 0 to 3.
 */
package com.peldanix.zero.game;

public enum Direction {
   LEFT(0),
   RIGHT(1),
   UP(2),
   DOWN(3);

   private final int value;

   Direction(int value) {
      this.value = value;
   }

   public final int getValue() {
      return this.value;
   }
}
