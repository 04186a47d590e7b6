/*
 * One listener class serves two unrelated screens, chosen by the kind passed at construction. Kind
 * 0 treats the target as the settings activity and selects metric pressure; any other kind treats
 * it as the weather fragment and opens the city search screen.
 */
package app.hourly;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.weather.location.WeatherFragment;
import com.live.channel.weather.accurate.radar.forecast.activity.SearchActivity;
import com.live.channel.weather.accurate.radar.forecast.activity.SettingActivity;

public final class PressureMetricOrSearchClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's life; a target that does not match the kind fails with
     * ClassCastException on the first click.
     */
    public final int kind;
    public final Object target;

    public PressureMetricOrSearchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // kind 0: target is the settings screen; otherwise the weather fragment
        switch (this.kind) {
            case 0: {
                SettingActivity activity = (SettingActivity) this.target;
                activity.pressureUnit = "pressure_metric";
                TextView metricPressure = activity.getBinding().metricPressure;
                TextView imperialPressure = activity.getBinding().imperialPressure;
                activity.selectOption(metricPressure, imperialPressure);
                return;
            }
            default: {
                WeatherFragment fragment = (WeatherFragment) this.target;
                // requireContext throws if the fragment is no longer attached when the click
                // arrives.
                fragment.startActivity(new Intent(fragment.requireContext(), SearchActivity.class));
                return;
            }
        }
    }
}
