package com.google.android.gms.ads;

/**
 * Stand-in for the Google ads request type that reward/RewardedVideoAd.java names; empty, since no code builds
 * one.
 */
public final class AdRequest {
}
