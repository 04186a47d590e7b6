// Stand-in for com.google.android.gms.ads.AdListener of the Google Mobile Ads SDK: hears how a banner or
// native load ended.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
