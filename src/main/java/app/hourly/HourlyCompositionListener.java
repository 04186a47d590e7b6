package app.hourly;

import com.live.channel.weather.accurate.radar.forecast.activity.HourlyActivity;

public final class HourlyCompositionListener implements j2.k_2 {
    public final HourlyActivity activity;

    public HourlyCompositionListener(HourlyActivity hourlyActivity) {
        this.activity = hourlyActivity;
    }

    @Override
    public final void onResult(Object result) {
        // A null result is ignored, and the previous composition and view stay as they were.
        // Otherwise it is stored on the activity before the view uses it.
        j2.c_2 composition = (j2.c_2) result;
        if (composition != null) {
            activity.composition = composition;
            this.activity.getBinding().d.c();
            this.activity.getBinding().d.setRepeatCount(-1);
            this.activity.getBinding().d.setComposition(this.activity.composition);
            this.activity.getBinding().d.f();
        }
    }
}
