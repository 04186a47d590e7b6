/*
 * Click listener shared by two screens through a kind chosen at construction. Kind 0 treats the
 * target as the settings activity, stores wind_imperial in windUnit and passes the imperial then
 * metric wind views to selectOption; any other kind opens the search activity from the weather
 * fragment.
 */
package app.hourly;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.weather.location.WeatherFragment;
import com.live.channel.weather.accurate.radar.forecast.activity.SearchActivity;
import com.live.channel.weather.accurate.radar.forecast.activity.SettingActivity;

public final class WindImperialOrSearchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public WindImperialOrSearchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // kind 0: target is the settings screen; otherwise the weather fragment
        switch (this.kind) {
            case 0: {
                SettingActivity activity = (SettingActivity) this.target;
                // Saving compares windUnit with wind_metric, so this value is stored as
                // wind_imperial.
                activity.windUnit = "wind_imperial";
                TextView imperialWind = activity.getBinding().imperialWind;
                TextView metricWind = activity.getBinding().metricWind;
                activity.selectOption(imperialWind, metricWind);
                return;
            }
            default: {
                WeatherFragment fragment = (WeatherFragment) this.target;
                // requireContext throws if the fragment is detached when the click arrives.
                fragment.startActivity(new Intent(fragment.requireContext(), SearchActivity.class));
                return;
            }
        }
    }
}
