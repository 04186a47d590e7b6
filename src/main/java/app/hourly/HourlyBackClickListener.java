/*
 * Click handler that forwards a tap to the hourly screen's onBackPressed, so the button acts like
 * the system back key.
 */
package app.hourly;

import android.view.View;

import com.live.channel.weather.accurate.radar.forecast.activity.HourlyActivity;

public final class HourlyBackClickListener implements View.OnClickListener {
    public final HourlyActivity activity;

    public HourlyBackClickListener(HourlyActivity hourlyActivity) {
        this.activity = hourlyActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
