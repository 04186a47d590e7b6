// Stand-in for com.google.android.gms.ads.LoadAdError of the Google Mobile Ads SDK: why an ad did not load.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
