// Stand-in for com.google.android.gms.ads.FullScreenContentCallback of the Google Mobile Ads SDK: hears a
// full-screen (interstitial or app-open) ad being shown and closed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
