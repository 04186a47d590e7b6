/*
 * Click handler shared by two screens and chosen by type: type 0 sets the settings screen's
 * temperature unit to imperial and highlights that option, and any other type makes a weather
 * fragment refresh.
 */
package app.hourly;

import android.view.View;
import android.widget.TextView;

import com.live.channel.weather.accurate.radar.forecast.activity.SettingActivity;

import app.weather.location.WeatherFragment;

public final class SettingOptionClickListener implements View.OnClickListener {
    public final int type;
    /**
     * The target's class must match type, a SettingActivity for 0 and a WeatherFragment otherwise,
     * or the cast throws ClassCastException on click.
     */
    public final Object target;

    public SettingOptionClickListener(Object settingActivity, int type) {
        this.type = type;
        this.target = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                SettingActivity activity = (SettingActivity) target;
                activity.tempUnit = "temp_imperial";
                TextView textView = activity.getBinding().imperialTemp;
                TextView textView1 = activity.getBinding().metricTemp;
                activity.selectOption(textView, textView1);
                break;
            default:
                WeatherFragment fragment = (WeatherFragment) target;
                fragment.refreshWeather();
                break;
        }
    }
}
