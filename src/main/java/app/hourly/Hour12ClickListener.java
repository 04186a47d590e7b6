/*
 * Handles a tap on the 12-hour option in settings: it sets the activity's timeFormat and passes
 * the two time views to selectOption.
 */
package app.hourly;

import android.view.View;
import android.widget.TextView;

import com.live.channel.weather.accurate.radar.forecast.activity.SettingActivity;

public final class Hour12ClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public Hour12ClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity activity = this.activity;
        activity.timeFormat = "hour12";
        TextView metricTime = activity.getBinding().metricTime;
        TextView imperialTime = activity.getBinding().imperialTime;
        // The metricTime view goes first here, while Hour24ClickListener puts imperialTime first.
        activity.selectOption(metricTime, imperialTime);
    }
}
