/*
 * Click handler for the widget settings screen that forwards taps to onBackPressed, so the
 * on-screen back control acts like the system back key.
 */
package app.hourly;

import android.view.View;

import com.live.channel.weather.accurate.radar.forecast.activity.WidgetSettingActivity;

public final class WidgetSettingBackListener implements View.OnClickListener {
    public final WidgetSettingActivity activity;

    public WidgetSettingBackListener(WidgetSettingActivity widgetSettingActivity) {
        this.activity = widgetSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
