/*
 * Full-screen callback that, when the ad is dismissed, sets MyApplication's static
 * interstitialDismissed flag and then starts loading the next interstitial through the given
 * AdManager.
 */
package app.ads;

import com.live.channel.weather.accurate.radar.forecast.MyApplication;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class SplashCallback extends FullScreenContentCallback {
    public final AdManager adManager;

    public SplashCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        MyApplication.interstitialDismissed = true;
        adManager.loadInterstitial();
    }
}
