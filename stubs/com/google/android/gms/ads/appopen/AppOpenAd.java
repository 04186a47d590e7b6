// Stand-in for com.google.android.gms.ads.appopen.AppOpenAd of the Google Mobile Ads SDK: a full-screen ad
// without content, loaded and shown as internal.AdServing describes.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.AdServing;

public final class AppOpenAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };

    private AppOpenAd() {
    }

    /**
     * Ignores the ad unit ID and the request, unlike the SDK, which loads the ad they name.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback loadCallback) {
        AdServing.request(context, () -> loadCallback.onAdLoaded(new AppOpenAd()), error -> loadCallback.onAdFailedToLoad(error));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows nothing in the activity, unlike the SDK; the callback hears the ad shown, then
     * dismissed after a fixed delay.
     */
    public void show(Activity activity) {
        AdServing.show(() -> callback);
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
