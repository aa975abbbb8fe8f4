/*
 * Single callback a screen fires after finishing and popping itself.
 */
package com.peldanix.zero.screen;

public interface FirstRunListener {
    void onComplete();
}
