package com.mopub.nativeads;

/**
 * Stand-in for the MoPub SDK's native ad renderer, which no registry serves; it renders no ads.
 */
public class MoPubStaticNativeAdRenderer {
    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
    }
}
