/*
 * Handles a tap on the 24-hour option in settings, setting timeFormat and reordering the same two
 * time views that the 12-hour listener uses.
 */
package app.hourly;

import android.view.View;
import android.widget.TextView;

import com.live.channel.weather.accurate.radar.forecast.activity.SettingActivity;

public final class Hour24ClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public Hour24ClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity activity = this.activity;
        // Any timeFormat other than hour12, this one included, is saved as hour24.
        activity.timeFormat = "hour24";
        TextView imperialTime = activity.getBinding().imperialTime;
        TextView metricTime = activity.getBinding().metricTime;
        activity.selectOption(imperialTime, metricTime);
    }
}
