/*
 * Declares the rewarded video ad contract, whose methods take a Context, a listener, or an ad unit
 * ID with an AdRequest.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {

    void a(Context context);

    void a(RewardedVideoAdListener adListener);

    void a(String adUnitId, AdRequest adRequest);

    boolean a();

    void b();

    void b(Context context);
}
