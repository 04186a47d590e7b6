/*
 * Starts a fresh background thread running CityLoaderTask for the splash activity; each run
 * creates another thread, so posting it twice runs the task twice.
 */
package app.hourly;

import com.live.channel.weather.accurate.radar.forecast.activity.SplashActivity;

public final class SplashThreadRunnable implements Runnable {
    public final SplashActivity splashActivity;

    public SplashThreadRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void run() {
        new Thread(new CityLoaderTask(this.splashActivity)).start();
    }
}
