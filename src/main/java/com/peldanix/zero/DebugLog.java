package com.peldanix.zero;

/**
 * The tag and message are discarded.
 */
public final class DebugLog {

    // Logging is disabled; messages are discarded.
    public static final void displayLog(String tag, String msg) {
    }
}
