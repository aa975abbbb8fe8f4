/*
 * Adds MoPub banner and interstitial ads to a libGDX Android activity and serves them through the
 * PlatformActions calls. initBanner builds the banner on the UI thread, pins it to the bottom
 * center of the layout given to setLayout, and starts a load. setBannerVisibility then posts show
 * or hide work to the UI thread, where adLoaded and adShown stop repeated loads and visibility
 * changes. initInterstitial creates and preloads the full-screen ad and reloads it after each
 * dismissal, so displayFullScreenAd can show it whenever it is ready. onDestroy releases both ads.
 */
package com.peldanix.zero;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;

import com.peldanix.zero.listeners.PlatformActions;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

public abstract class AdAndroidApplication extends AndroidApplication implements PlatformActions {
    /**
     * Null until initInterstitial runs, so displayFullScreenAd does nothing before then.
     */
    private MoPubInterstitial moPubInterstitial;
    /**
     * Created inside initBanner's UI-thread runnable; until that runs, showAd and hideAd change
     * only the flags.
     */
    private MoPubView moPubBanner;
    /**
     * adLoaded and adShown are only read and written inside UI-thread runnables.
     */
    private boolean adLoaded;
    private boolean adShown;
    /**
     * Container the banner is added to; the banner is attached only if this is set before
     * initBanner's runnable runs.
     */
    private ConstraintLayout layout;

    @Override
    public void initBanner() {
        // The view is built and attached on the UI thread, so initBanner returns before the banner
        // exists.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                moPubBanner = new MoPubView(getContext());
                // With bottom, left and right all constrained to the parent and wrap-content size,
                // the banner sits centered at the bottom.
                final ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                if (moPubBanner != null)
                    moPubBanner.setAdUnitId("YOUR_MOPUB_BANNER_AD_UNIT_ID");

                // With no layout set, the banner is never attached, though it is still loaded
                // below.
                if (getLayout() != null)
                    getLayout().addView(moPubBanner, params);

                if (moPubBanner != null) {
                    moPubBanner.setBannerAdListener(new MoPubView.BannerAdListener() {

                        @Override
                        public void onBannerClicked(MoPubView view) {
                            DebugLog.displayLog("Mopup Banner :-", "Banner Click");
                        }

                        @Override
                        public void onBannerCollapsed(MoPubView view) {
                            DebugLog.displayLog("Mopup Banner :-", "Banner Collapsed");
                        }

                        @Override
                        public void onBannerExpanded(MoPubView view) {
                            DebugLog.displayLog("Mopup Banner :-", "Banner Expanded");
                        }

                        @Override
                        public void onBannerFailed(MoPubView view, MoPubErrorCode errorCode) {
                            DebugLog.displayLog("Mopup Banner :-", "Banner Failed");
                        }

                        @Override
                        public void onBannerLoaded(MoPubView view) {
                            DebugLog.displayLog("Mopup Banner :-", "Banner Loaded");
                        }
                    });
                }

                // adLoaded is not set here, so the first showAd issues another loadAd.
                if (moPubBanner != null)
                    moPubBanner.loadAd();

            }
        });

    }

    protected final void initInterstitial() {
        // The interstitial is bound to this activity.
        moPubInterstitial = new MoPubInterstitial(this, "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
        if (moPubInterstitial != null) {
            moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {

                @Override
                public void onInterstitialClicked(MoPubInterstitial interstitial) {
                    DebugLog.displayLog("Mopup Interstitial :-", "Interstitial Clicked");
                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                    DebugLog.displayLog("Mopup Interstitial :-", "Interstitial dismissed");
                    // Starting the next load right after dismissal lets a later
                    // displayFullScreenAd find a ready ad.
                    if (moPubInterstitial != null)
                        moPubInterstitial.load();
                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                    DebugLog.displayLog("Mopup Interstitial :-", "Interstitial Failed");
                }

                // Nothing is tracked on load; displayFullScreenAd asks isReady instead.
                @Override
                public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                }

                @Override
                public void onInterstitialShown(MoPubInterstitial interstitial) {
                    DebugLog.displayLog("Mopup Interstitial :-", "Interstitial Shown");
                }
            });

        }
        if (moPubInterstitial != null) {
            moPubInterstitial.load();
        }
    }


    @Override
    public void setBannerVisibility(boolean isVisible) {
        if (isVisible) {
            showAd();
        } else {
            hideAd();
        }
    }


    /**
     * The first show loads the banner once, then makes it visible; further calls while shown do
     * nothing, and adLoaded is set even if the banner is null.
     */
    private void showAd() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (!adLoaded) {
                    DebugLog.displayLog("Banner", "Ad Loaded!");
                    if (moPubBanner != null)
                        moPubBanner.loadAd();
                    adLoaded = true;
                }
                if (!adShown) {
                    DebugLog.displayLog("Banner", "Showing Ad");
                    if (moPubBanner != null)
                        moPubBanner.setVisibility(View.VISIBLE);
                    adShown = true;
                }
            }
        });
    }

    /**
     * Acts only when adShown is true; adLoaded stays true, so a later show only restores
     * visibility without loading again.
     */
    private void hideAd() {
        // adShown is read on the UI thread, after any show posted before this hide.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (adShown) {
                    if (moPubBanner != null)
                        moPubBanner.setVisibility(View.GONE);
                    DebugLog.displayLog("Banner", "Hiding Ad");
                    adShown = false;
                }
            }
        });
    }

    @Override
    public void displayFullScreenAd() {
        // When no ad is ready the call is dropped, not queued for later.
        if (moPubInterstitial != null && moPubInterstitial.isReady()) {
            moPubInterstitial.show();
        }
    }

    @Override
    protected void onDestroy() {
        if (moPubBanner != null)
            moPubBanner.destroy();
        if (moPubInterstitial != null)
            moPubInterstitial.destroy();
        // Both ads are destroyed before the activity's own teardown.
        super.onDestroy();
    }

    protected final ConstraintLayout getLayout() {
        return this.layout;
    }

    protected final void setLayout(ConstraintLayout layout) {
        this.layout = layout;
    }

}
