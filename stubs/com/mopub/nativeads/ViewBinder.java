package com.mopub.nativeads;

/**
 * Stand-in for the MoPub SDK's ad view binder, which no registry serves; no ad is ever bound.
 */
public class ViewBinder {
    public static class Builder {
        public Builder(int layoutId) {
        }

        public Builder mainImageId(int mainImageId) {
            return this;
        }

        public Builder iconImageId(int iconImageId) {
            return this;
        }

        public Builder titleId(int titleId) {
            return this;
        }

        public Builder textId(int textId) {
            return this;
        }

        public ViewBinder build() {
            return new ViewBinder();
        }
    }
}
