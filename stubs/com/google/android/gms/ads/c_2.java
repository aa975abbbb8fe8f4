package com.google.android.gms.ads;

/**
 * Stand-in for the Google ads request type that reward/b_2.java names; empty, since no code builds
 * one.
 */
public final class c_2 {
}
