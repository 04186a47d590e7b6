/*
 * Click handler that sets the settings screen's temperature unit to metric and marks the metric
 * label as chosen against the imperial one.
 */
package app.hourly;

import android.view.View;
import android.widget.TextView;

import com.live.channel.weather.accurate.radar.forecast.activity.SettingActivity;

public final class SettingTempMetricListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingTempMetricListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.tempUnit = "temp_metric";
        TextView textView = activity.getBinding().metricTemp;
        TextView textView1 = activity.getBinding().imperialTemp;
        // Chosen label first, the other second, matching the other unit listeners.
        activity.selectOption(textView, textView1);
    }
}
