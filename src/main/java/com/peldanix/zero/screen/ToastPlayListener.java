package com.peldanix.zero.screen;

/**
 * Callbacks for showing a message and starting play at a chosen level.
 */
public interface ToastPlayListener {
    void displayToast(String message);

    /**
     * level is passed through as given; isLevelChanged flags whether the board is rebuilt for
     * that level.
     */
    void onPlayClick(int level, boolean isLevelChanged);
}
