/*
 * Untyped Lottie listener that casts its result to LottieComposition, stores it on the hourly
 * activity and restarts the icon animation looping indefinitely; HourlyItemSelectListener attaches
 * it for each newly selected hour.
 */
package app.hourly;

import com.live.channel.weather.accurate.radar.forecast.activity.HourlyActivity;

public final class HourlyLottieListener implements com.airbnb.lottie.LottieListener {
    public final HourlyActivity activity;

    public HourlyLottieListener(HourlyActivity hourlyActivity) {
        this.activity = hourlyActivity;
    }

    @Override
    public final void onResult(Object result) {
        // A result of another type throws ClassCastException here; null passes the cast and is
        // skipped below.
        com.airbnb.lottie.LottieComposition composition = (com.airbnb.lottie.LottieComposition) result;
        if (composition != null) {
            activity.composition = composition;
            this.activity.binding().iconView.cancelAnimation();
            this.activity.binding().iconView.setRepeatCount(-1);
            this.activity.binding().iconView.setComposition(this.activity.composition);
            this.activity.binding().iconView.playAnimation();
        }
    }
}
