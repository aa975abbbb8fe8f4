package com.google.android.gms.ads.reward;

/**
 * Stand-in for the Google ads reward listener type that RewardedVideoAd.java names; empty, since no code
 * implements it.
 */
public interface RewardedVideoAdListener {
}
