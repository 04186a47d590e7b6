package app.ads;

import com.live.channel.weather.accurate.radar.forecast.MyApplication;

import z8.x;

public final class SplashCallback extends x {
    public final AdManager adManager;

    public SplashCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    /**
     * Sets interstitialDismissed, then starts loading the next interstitial through the manager.
     */
    @Override
    public final void o() {
        MyApplication.interstitialDismissed = true;
        adManager.loadInterstitial();
    }
}
