package com.mopub.mobileads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the MoPub SDK's banner view (an ad service, not rebuilt): an empty view whose load
 * always succeeds and tells its listener so.
 */
public class MoPubView extends View {
    private BannerAdListener listener;
    private boolean destroyed;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        // The stand-in serves every ad unit alike.
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (!destroyed && listener != null) {
            // Called inside loadAd(); the MoPub SDK reports after fetching.
            listener.onBannerLoaded(this);
        }
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView view);

        void onBannerFailed(MoPubView view, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView view);

        void onBannerExpanded(MoPubView view);

        void onBannerCollapsed(MoPubView view);
    }
}
