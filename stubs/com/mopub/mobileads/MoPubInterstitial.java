package com.mopub.mobileads;

import android.app.Activity;

/**
 * Stand-in for the MoPub SDK's full-screen ad (an ad service, not rebuilt). A load always succeeds;
 * show works only once loaded, and the stand-in's ad is closed at once, so the listener hears
 * shown, then dismissed.
 */
public class MoPubInterstitial {
    private InterstitialAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        // The stand-in serves every ad unit alike and needs nothing of the activity.
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (destroyed) {
            return;
        }
        ready = true;
        if (listener != null) {
            // Heard inside load(), unlike the MoPub SDK, which reports later, after fetching an
            // ad.
            listener.onInterstitialLoaded(this);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public boolean show() {
        if (!ready || destroyed) {
            return false;
        }
        ready = false;
        if (listener != null) {
            listener.onInterstitialShown(this);
            listener.onInterstitialDismissed(this);
        }
        return true;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        listener = null;
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
