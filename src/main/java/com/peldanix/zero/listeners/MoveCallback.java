package com.peldanix.zero.listeners;

/**
 * Called back when a line move ends, with a way to show a message to the player.
 */
public interface MoveCallback {
    /**
     * onComplete carries no arguments, so implementers must keep whatever state about the move
     * they need.
     */
    void onComplete();

    void displayToast(String message);
}
