package app.hourly;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.live.channel.weather.accurate.radar.forecast.activity.SplashActivity;

/**
 * The splash's error listener for the current-weather request: with no weather to store, the
 * splash still waits for the app to be ready and then finishes loading.
 */
public final class WeatherErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public WeatherErrorListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.continueLoading();
    }
}
