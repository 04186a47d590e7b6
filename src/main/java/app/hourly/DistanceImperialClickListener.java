/*
 * Handles a tap on the imperial distance option of the settings screen by updating the activity's
 * pending choice and its two option views.
 */
package app.hourly;

import android.view.View;
import android.widget.TextView;

import com.live.channel.weather.accurate.radar.forecast.activity.SettingActivity;

public final class DistanceImperialClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public DistanceImperialClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity activity = this.activity;
        // Kept only in the activity until SaveSettingsClickListener writes it under the
        // distance_metric_imperial key.
        activity.distanceUnit = "distance_imperial";
        TextView imperialDistance = activity.getBinding().imperialDistance;
        TextView metricDistance = activity.getBinding().metricDistance;
        activity.selectOption(imperialDistance, metricDistance);
    }
}
