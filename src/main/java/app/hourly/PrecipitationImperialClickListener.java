/*
 * Handles a tap on the imperial precipitation option in settings, recording it in the activity's
 * precipitationUnit and passing the imperial view first and the metric view second to
 * selectOption.
 */
package app.hourly;

import android.view.View;
import android.widget.TextView;

import com.live.channel.weather.accurate.radar.forecast.activity.SettingActivity;

public final class PrecipitationImperialClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public PrecipitationImperialClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity activity = this.activity;
        // Saving compares against precipitation_metric, so this value is stored as
        // precipitation_imperial.
        activity.precipitationUnit = "precipitation_imperial";
        TextView imperialPrecipitation = activity.getBinding().imperialPrecipitation;
        TextView metricPrecipitation = activity.getBinding().metricPrecipitation;
        activity.selectOption(imperialPrecipitation, metricPrecipitation);
    }
}
