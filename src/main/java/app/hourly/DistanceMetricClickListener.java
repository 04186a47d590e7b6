/*
 * Handles a tap on the metric distance option of the settings screen, mirroring the imperial
 * distance listener with the two views passed in reverse order.
 */
package app.hourly;

import android.view.View;
import android.widget.TextView;

import com.live.channel.weather.accurate.radar.forecast.activity.SettingActivity;

public final class DistanceMetricClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public DistanceMetricClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity activity = this.activity;
        // SaveSettingsClickListener stores exactly this value as distance_metric; any other value
        // is saved as imperial.
        activity.distanceUnit = "distance_metric";
        TextView metricDistance = activity.getBinding().metricDistance;
        TextView imperialDistance = activity.getBinding().imperialDistance;
        activity.selectOption(metricDistance, imperialDistance);
    }
}
