package app.ads;

import com.live.channel.weather.accurate.radar.forecast.AppOpenManager;

import z8.x;

public final class AppOpenCallback extends x {
    public final AppOpenManager manager;

    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    /**
     * Drops the shown ad and clears the showing flag before fetching a replacement.
     */
    @Override
    public final void o() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.fetchAd();
    }

    @Override
    public final void p() {
    }

    @Override
    public final void q() {
        // Cleared again in o().
        AppOpenManager.isShowingAd = true;
    }
}
