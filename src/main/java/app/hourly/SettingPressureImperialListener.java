/*
 * Click handler that sets the settings screen's pressure unit to imperial and marks the imperial
 * label as chosen against the metric one.
 */
package app.hourly;

import android.view.View;
import android.widget.TextView;

import com.live.channel.weather.accurate.radar.forecast.activity.SettingActivity;

public final class SettingPressureImperialListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingPressureImperialListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.pressureUnit = "pressure_imperial";
        TextView textView = activity.getBinding().imperialPressure;
        TextView textView1 = activity.getBinding().metricPressure;
        // The chosen label goes first and the other second, the same order every unit listener
        // uses with selectOption.
        activity.selectOption(textView, textView1);
    }
}
