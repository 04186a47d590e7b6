/*
 * Full-screen callback for an app-open ad that keeps AppOpenManager's static isShowingAd flag in
 * step with the ad on screen. When the ad is dismissed it clears the used ad and asks the manager
 * to fetch the next one.
 */
package app.ads;

import com.live.channel.weather.accurate.radar.forecast.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.fetchAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Cleared again in onAdDismissedFullScreenContent().
        AppOpenManager.isShowingAd = true;
    }
}
