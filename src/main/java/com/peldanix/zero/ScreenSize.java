/*
 * Caches the screen's pixel width and height, read once from Gdx.graphics when the class first
 * loads, so later size changes are not seen.
 */
package com.peldanix.zero;

import com.badlogic.gdx.Gdx;

public final class ScreenSize {
    private static final float SCREEN_HEIGHT;
    private static final float SCREEN_WIDTH;

    public static final float getSCREEN_HEIGHT() {
        return SCREEN_HEIGHT;
    }

    public static final float getSCREEN_WIDTH() {
        return SCREEN_WIDTH;
    }

    static {
        SCREEN_WIDTH = Gdx.graphics.getWidth();
        SCREEN_HEIGHT = Gdx.graphics.getHeight();
    }
}
