/*
 * Leaves the splash screen for the main screen on click and, when an interstitial ad is already
 * loaded in MyApplication, shows it over the transition.
 */
package app.hourly;

import android.content.Intent;
import android.view.View;

import com.live.channel.weather.accurate.radar.forecast.MyApplication;
import com.live.channel.weather.accurate.radar.forecast.activity.MainActivity;
import com.live.channel.weather.accurate.radar.forecast.activity.SplashActivity;

public final class SplashNavigateClickListener implements View.OnClickListener {
    public final SplashActivity splashActivity;

    public SplashNavigateClickListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        SplashActivity splashActivity = this.splashActivity;
        splashActivity.startActivity(new Intent(splashActivity.getApplicationContext(), MainActivity.class));
        // The splash is finished right after MainActivity is started, so back does not return to
        // it.
        splashActivity.finish();
        if (MyApplication.interstitialAd != null) {
            // isAdShowing is set before show, and AppFlagResetTask is registered as the
            // full-screen callback only after show is called.
            MyApplication.isAdShowing = true;
            MyApplication.interstitialAd.show(splashActivity);
            MyApplication.interstitialAd.setFullScreenContentCallback(new AppFlagResetTask());
        }
    }
}
