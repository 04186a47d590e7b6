package app.hourly;

import com.live.channel.weather.accurate.radar.forecast.MyApplication;

/**
 * Clears the static MyApplication.appFlag each time o runs.
 */
public final class AppFlagResetTask extends z8.x {
    @Override
    public final void o() {
        MyApplication.appFlag = false;
    }
}
