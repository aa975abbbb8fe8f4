package com.peldanix.zero.screen;

/**
 * Callbacks for showing a message and starting play with a chosen size.
 */
public interface ToastPlayListener {
    void displayToast(String message);

    /**
     * size is passed through as given; isStartingFragment flags whether play starts from the
     * starting fragment.
     */
    void onPlayClick(int size, boolean isStartingFragment);
}
