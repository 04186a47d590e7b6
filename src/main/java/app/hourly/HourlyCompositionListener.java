/*
 * Receives a loaded Lottie composition for the hourly screen, stores it on the activity and
 * restarts the icon animation with it.
 */
package app.hourly;

import com.live.channel.weather.accurate.radar.forecast.activity.HourlyActivity;

public final class HourlyCompositionListener implements com.airbnb.lottie.LottieListener<com.airbnb.lottie.LottieComposition> {
    public final HourlyActivity activity;

    public HourlyCompositionListener(HourlyActivity hourlyActivity) {
        this.activity = hourlyActivity;
    }

    @Override
    public final void onResult(com.airbnb.lottie.LottieComposition result) {
        com.airbnb.lottie.LottieComposition composition = result;
        // A null result keeps the previous composition and leaves the running animation untouched.
        if (composition != null) {
            activity.composition = composition;
            this.activity.binding().iconView.cancelAnimation();
            // -1 is Lottie's infinite repeat count; cancelAnimation runs first so the old loop
            // stops before the composition is swapped.
            this.activity.binding().iconView.setRepeatCount(-1);
            this.activity.binding().iconView.setComposition(this.activity.composition);
            this.activity.binding().iconView.playAnimation();
        }
    }
}
