/*
 * Holds the layout sizes, line-move timing and request/result codes shared across the game. Each
 * size field is computed once, in the static initializer, from whatever ScreenSize reports when
 * this class is first loaded. ScreenSize must therefore already hold the real screen dimensions at
 * that point, and later changes are not picked up. Widths are a fraction of the screen width.
 * Heights are W_H_RATIO times the screen height times the same fraction, which equals that
 * fraction of the screen width whenever the ratio is the exact quotient. In that case the paired
 * button and round sizes come out square.
 */
package com.peldanix.zero.game;

import com.peldanix.zero.ScreenSize;

public final class GameConstants {
   public static final int NONE_REQUEST_CODE = 0;
   public static final int RESULT_CANCLE = 0;
   public static final int RESULT_OK = -1;
   private static final int SETTING_REQUEST_CODE = 1;
   /**
    * Seconds; CellMover.movCell uses it as the duration of each line-move tween.
    */
   private static final float TIME_MOVE_LINE = 0.225F;
   private static final int TOTAL_LEVEL = 500;
   public static final float W_H_RATIO;
   private static final float X_MAIN_RECT;
   private static final float Y_MAIN_RECT;
   public static final float PADDING_V;
   public static final float PADDING_H;
   private static final float WIDTH_MAIN_RECT;
   public static final float WIDTH_MAIN_SCREEN_BTN;
   public static final float HEIGHT_MAIN_SCREEN_BTN;
   private static final float WIDTH_SPINNER_BTN;
   private static final float HEIGHT_SPINNER_BTN;
   private static final float WIDTH_COLOR_ROUND;
   private static final float HEIGHT_COLOR_ROUND;
   public static final float X_POLYGON;
   public static final float Y_POLYGON;

   static {
      W_H_RATIO = ScreenSize.getSCREEN_WIDTH() / ScreenSize.getSCREEN_HEIGHT();
      X_MAIN_RECT = ScreenSize.getSCREEN_WIDTH() * 0.125F;
      Y_MAIN_RECT = ScreenSize.getSCREEN_HEIGHT() * 0.37F;
      PADDING_V = ScreenSize.getSCREEN_WIDTH() * 0.01F;
      // Ratio times height times 0.01, which reduces to one percent of the screen width when the
      // ratio is exact, matching PADDING_V.
      PADDING_H = W_H_RATIO * ScreenSize.getSCREEN_HEIGHT() * 0.01F;
      // Centers the main rectangle with an inset of X_MAIN_RECT on each side: on a screen 1000
      // wide, X is 125 and the width is 750.
      WIDTH_MAIN_RECT = ScreenSize.getSCREEN_WIDTH() - 2 * X_MAIN_RECT;
      WIDTH_MAIN_SCREEN_BTN = ScreenSize.getSCREEN_WIDTH() * 0.15F;
      HEIGHT_MAIN_SCREEN_BTN = W_H_RATIO * ScreenSize.getSCREEN_HEIGHT() * 0.15F;
      WIDTH_SPINNER_BTN = ScreenSize.getSCREEN_WIDTH() * 0.2F;
      HEIGHT_SPINNER_BTN = W_H_RATIO * ScreenSize.getSCREEN_HEIGHT() * 0.2F;
      WIDTH_COLOR_ROUND = ScreenSize.getSCREEN_WIDTH() * 0.07F;
      HEIGHT_COLOR_ROUND = W_H_RATIO * ScreenSize.getSCREEN_HEIGHT() * 0.07F;
      X_POLYGON = ScreenSize.getSCREEN_WIDTH() * 0.15F;
      Y_POLYGON = ScreenSize.getSCREEN_HEIGHT() * 0.35F;
   }

   public static final float getHEIGHT_COLOR_ROUND() {
      return HEIGHT_COLOR_ROUND;
   }

   public static final float getHEIGHT_MAIN_SCREEN_BTN() {
      return HEIGHT_MAIN_SCREEN_BTN;
   }

   public static final float getHEIGHT_SPINNER_BTN() {
      return HEIGHT_SPINNER_BTN;
   }

   public static final int getNONE_REQUEST_CODE() {
      return NONE_REQUEST_CODE;
   }

   public static final float getPADDING_H() {
      return PADDING_H;
   }

   public static final float getPADDING_V() {
      return PADDING_V;
   }

   public static final int getRESULT_CANCLE() {
      return RESULT_CANCLE;
   }

   public static final int getRESULT_OK() {
      return RESULT_OK;
   }

   public static final int getSETTING_REQUEST_CODE() {
      return SETTING_REQUEST_CODE;
   }

   public static final float getTIME_MOVE_LINE() {
      return TIME_MOVE_LINE;
   }

   public static final int getTOTAL_LEVEL() {
      return TOTAL_LEVEL;
   }

   public static final float getWIDTH_COLOR_ROUND() {
      return WIDTH_COLOR_ROUND;
   }

   public static final float getWIDTH_MAIN_RECT() {
      return WIDTH_MAIN_RECT;
   }

   public static final float getWIDTH_MAIN_SCREEN_BTN() {
      return WIDTH_MAIN_SCREEN_BTN;
   }

   public static final float getWIDTH_SPINNER_BTN() {
      return WIDTH_SPINNER_BTN;
   }

   public static final float getW_H_RATIO() {
      return W_H_RATIO;
   }

   public static final float getX_MAIN_RECT() {
      return X_MAIN_RECT;
   }

   public static final float getX_POLYGON() {
      return X_POLYGON;
   }

   public static final float getY_MAIN_RECT() {
      return Y_MAIN_RECT;
   }

   public static final float getY_POLYGON() {
      return Y_POLYGON;
   }
}
