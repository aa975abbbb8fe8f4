/*
 * Holds the game's colors as hex strings: six digits for opaque colors, and eight when an alpha
 * byte follows. Every getter returns its field unchanged. Only the semi-transparent black can be
 * replaced, through setCOLOR_BLACK_DD. Because that field is static, the change applies to every
 * later caller.
 */
package com.peldanix.zero.game;

public final class GameColors {
   public static final String COLOR_BLACK = "000000";
   /**
    * Not final, so setCOLOR_BLACK_DD can replace it for all later readers.
    */
   private static String COLOR_BLACK_DD = "000000DD";
   private static final String COLOR_BLUE = "0000FF";
   private static final String COLOR_ERROR_MESSAGE = "D23B3B";
   private static final String COLOR_GREEN = "00FF00";
   private static final String COLOR_RED = "FF0000";
   public static final String COLOR_WHITE = "FFFFFF";
   private static final String COLOR_TRANSPARENT = "00000000";

   public static final String getCOLOR_BLACK() {
      return COLOR_BLACK;
   }

   public static final String getCOLOR_BLACK_DD() {
      return COLOR_BLACK_DD;
   }

   public static final String getCOLOR_BLUE() {
      return COLOR_BLUE;
   }

   public static final String getCOLOR_ERROR_MESSAGE() {
      return COLOR_ERROR_MESSAGE;
   }

   public static final String getCOLOR_GREEN() {
      return COLOR_GREEN;
   }

   public static final String getCOLOR_RED() {
      return COLOR_RED;
   }

   public static final String getCOLOR_WHITE() {
      return COLOR_WHITE;
   }

   public static final String getCOLOR_TRANSPARENT() {
      return COLOR_TRANSPARENT;
   }

   public static final void setCOLOR_BLACK_DD(String value) {
      COLOR_BLACK_DD = value;
   }
}
