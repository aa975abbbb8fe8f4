package com.peldanix.zero.listeners;

/**
 * Called back when an ad flow ends, with a way to show a message to the player.
 */
public interface AdCallback {
    void onComplete();

    void displayToast(String message);
}
