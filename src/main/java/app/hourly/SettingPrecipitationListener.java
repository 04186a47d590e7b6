/*
 * Click handler that sets the settings screen's precipitation unit to metric and marks the metric
 * label as chosen against the imperial one.
 */
package app.hourly;

import android.view.View;
import android.widget.TextView;

import com.live.channel.weather.accurate.radar.forecast.activity.SettingActivity;

public final class SettingPrecipitationListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingPrecipitationListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.precipitationUnit = "precipitation_metric";
        TextView textView = activity.getBinding().metricPrecipitation;
        TextView textView1 = activity.getBinding().imperialPrecipitation;
        // The chosen label goes first and the other second, the same order every unit listener
        // uses with selectOption.
        activity.selectOption(textView, textView1);
    }
}
