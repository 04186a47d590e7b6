/*
 * Shared click listener whose kind, fixed at construction, picks the target type. Kind 0 sets the
 * settings activity's windUnit to wind_metric and passes the metric then imperial wind views to
 * selectOption; any other kind delegates the click to the weather fragment's handleClick.
 */
package app.hourly;

import android.view.View;
import android.widget.TextView;

import app.weather.location.WeatherFragment;
import com.live.channel.weather.accurate.radar.forecast.activity.SettingActivity;

public final class SettingsDispatchClickListener implements View.OnClickListener {
    /**
     * A target of the wrong type for this kind throws ClassCastException when clicked.
     */
    public final int kind;
    public final Object target;

    public SettingsDispatchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // kind 0: target is the settings screen; otherwise the weather fragment
        switch (this.kind) {
            case 0: {
                SettingActivity activity = (SettingActivity) this.target;
                activity.windUnit = "wind_metric";
                TextView metricWind = activity.getBinding().metricWind;
                TextView imperialWind = activity.getBinding().imperialWind;
                activity.selectOption(metricWind, imperialWind);
                return;
            }
            default: {
                WeatherFragment fragment = (WeatherFragment) this.target;
                fragment.handleClick();
                return;
            }
        }
    }
}
