/*
 * Callbacks the game calls on its platform layer: challenge links, rating, sharing, toasts,
 * full-screen ads and banners.
 */
package com.peldanix.zero.listeners;

public interface PlatformActions {
    void challengeLink(int levelIndex);
    void rateUs();

    void shareApplicationLink();

    void displayToast(String message);

    void displayFullScreenAd();

    void initBanner();
    void setBannerVisibility(boolean visible);
}
