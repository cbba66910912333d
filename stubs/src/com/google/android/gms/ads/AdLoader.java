/* Stand-in for the Google Mobile Ads SDK (not served): plain code written from this app's calls. */
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /** Delivers one native ad for the unit id, or a load error when there is none. */
    public void loadAd(AdRequest request) {
        if (builder.adUnitId == null || builder.adUnitId.isEmpty()) {
            builder.adListener.onAdFailedToLoad(LoadAdError.invalidRequest());
            return;
        }
        builder.nativeListener.onNativeAdLoaded(new NativeAd(builder.adUnitId, builder.adListener));
    }

    public static final class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
