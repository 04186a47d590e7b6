// Stand-in for com.google.android.gms.ads.AdLoader of the Google Mobile Ads SDK: loads a native ad (without
// content) and reports it to the native-ad listener and then the AdListener, or the error to the AdListener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.AdServing;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        AdServing.request(builder.context, () -> {
            builder.nativeAdListener.onNativeAdLoaded(new NativeAd() {
            });
            builder.adListener.onAdLoaded();
        }, error -> builder.adListener.onAdFailedToLoad(error));
    }

    public static final class Builder {
        private final Context context;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        // The options shape ad content, and there is none.
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
