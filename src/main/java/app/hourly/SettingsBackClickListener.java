/*
 * Back button on the settings screen: a click does the same as the system back action by calling
 * the activity's onBackPressed, ignoring the clicked view.
 */
package app.hourly;

import android.view.View;

import com.live.channel.weather.accurate.radar.forecast.activity.SettingActivity;

public final class SettingsBackClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingsBackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
