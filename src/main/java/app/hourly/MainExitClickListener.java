/*
 * Click handler for the main screen's exit dialog that closes the dialog first and then finishes
 * the activity.
 */
package app.hourly;

import android.view.View;

import com.live.channel.weather.accurate.radar.forecast.activity.MainActivity;

public final class MainExitClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainExitClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
