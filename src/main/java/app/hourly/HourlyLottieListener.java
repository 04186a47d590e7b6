package app.hourly;

import com.live.channel.weather.accurate.radar.forecast.activity.HourlyActivity;

public final class HourlyLottieListener implements j2.k_2 {
    public final HourlyActivity activity;

    public HourlyLottieListener(HourlyActivity hourlyActivity) {
        this.activity = hourlyActivity;
    }

    @Override
    public final void onResult(Object result) {
        // Null results are dropped. A loaded composition is kept on the activity, then the view is
        // reset, set to repeat count -1, given the composition and started.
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
