package com.google.android.gms.ads.reward;

/**
 * Stand-in for the Google ads reward listener type that b_2.java names; empty, since no code
 * implements it.
 */
public interface c {
}
