// Stand-in for com.google.android.gms.ads.nativead.NativeAd of the Google Mobile Ads SDK: a loaded native ad,
// without content.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
