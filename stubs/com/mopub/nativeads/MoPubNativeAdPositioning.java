package com.mopub.nativeads;

/**
 * Stand-in for the MoPub SDK's ad positioning, which no registry serves; it places no ads.
 */
public class MoPubNativeAdPositioning {
    public static MoPubServerPositioning serverPositioning() {
        return new MoPubServerPositioning();
    }

    public static class MoPubServerPositioning {
    }
}
