package app.hourly;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.live.channel.weather.accurate.radar.forecast.MyApplication;

/**
 * Clears the static MyApplication.isAdShowing each time the ad is dismissed.
 */
public final class AppFlagResetTask extends FullScreenContentCallback {
    @Override
    public final void onAdDismissedFullScreenContent() {
        MyApplication.isAdShowing = false;
    }
}
