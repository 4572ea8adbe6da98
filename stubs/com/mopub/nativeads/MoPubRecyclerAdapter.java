package com.mopub.nativeads;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for the MoPub SDK's ad adapter, which no registry serves. Ads are not rebuilt here: it
 * takes what JustAnnouncedFragment gives it and loads no ads.
 */
public class MoPubRecyclerAdapter {
    public MoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter originalAdapter,
                                MoPubNativeAdPositioning.MoPubServerPositioning adPositioning) {
    }

    public void registerAdRenderer(MoPubStaticNativeAdRenderer adRenderer) {
    }

    public void loadAds(String adUnitId, RequestParameters requestParameters) {
    }

    public void destroy() {
    }
}
