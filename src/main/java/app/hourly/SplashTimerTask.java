/*
 * One tick of the splash wait: it finishes loading once MyApplication.isReady is set or
 * elapsedTime reaches 10000, otherwise calls continueLoading, and advances elapsedTime by 1000
 * either way.
 */
package app.hourly;

import android.widget.Toast;

import com.live.channel.weather.accurate.radar.forecast.MyApplication;
import com.live.channel.weather.accurate.radar.forecast.activity.SplashActivity;

public final class SplashTimerTask implements Runnable {
    public final SplashActivity activity;

    public SplashTimerTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        // Stop waiting once the app is ready or after 10 seconds
        if (MyApplication.isReady || activity.elapsedTime >= 10000) {
            activity.finishLoading();
        } else {
            activity.continueLoading();
            int elapsed = activity.elapsedTime;
            // If elapsedTime moves in steps of 1000 from a multiple of 1000, only 5000 lies
            // strictly between 4000 and 6000, so the toast shows once.
            if (elapsed > 4000 && elapsed < 6000) {
                Toast.makeText(activity.getApplicationContext(), "Checking internet connection", Toast.LENGTH_SHORT).show();
            }
        }
        // This also runs after finishLoading, so elapsedTime keeps growing past 10000 if the task
        // fires again.
        activity.elapsedTime += 1000;
    }
}
