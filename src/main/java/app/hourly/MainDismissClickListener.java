/*
 * Click handler for the main screen's exit dialog that only closes the dialog and leaves the
 * activity running.
 */
package app.hourly;

import android.view.View;

import com.live.channel.weather.accurate.radar.forecast.activity.MainActivity;

public final class MainDismissClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainDismissClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
