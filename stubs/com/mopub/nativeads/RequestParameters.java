package com.mopub.nativeads;

/**
 * Stand-in for the MoPub SDK's ad request parameters, which no registry serves.
 */
public class RequestParameters {
    public static class Builder {
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
