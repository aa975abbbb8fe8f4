package com.mopub.mobileads;

/**
 * Stand-in for the MoPub ad SDK's error code; the stand-in ads never fail, so it has no values.
 */
public enum MoPubErrorCode {
}
