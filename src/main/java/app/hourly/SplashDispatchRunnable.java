/*
 * Runnable with two jobs selected by kind. Kind 0 switches the splash screen from loading to ready
 * by showing the next button and hiding the loading animation; any other kind calls refreshDots on
 * a dots indicator.
 */
package app.hourly;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;
import com.live.channel.weather.accurate.radar.forecast.R;
import com.live.channel.weather.accurate.radar.forecast.activity.SplashActivity;
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;

/**
 * Kind 0 expects a SplashActivity and any other value a BaseDotsIndicator. A mismatched target throws
 * ClassCastException.
 */
public final class SplashDispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SplashDispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // kind 0: target is the splash screen; otherwise a dots indicator
        switch (this.kind) {
            case 0: {
                // This changes view visibility, so it must run on the main thread, and both ids
                // must exist in the splash activity's layout or setVisibility throws
                // NullPointerException.
                SplashActivity activity = (SplashActivity) this.target;
                ((AppCompatButton) activity.findViewById(R.id.btn_next)).setVisibility(View.VISIBLE);
                ((LottieAnimationView) activity.findViewById(R.id.icon_loading)).setVisibility(View.GONE);
                return;
            }
            default: {
                BaseDotsIndicator indicator = (BaseDotsIndicator) this.target;
                indicator.refreshDots();
                return;
            }
        }
    }
}
