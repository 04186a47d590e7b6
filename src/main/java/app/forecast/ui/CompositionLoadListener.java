/*
 * Receives the result of an asynchronous Lottie load for one hourly row. A non-null composition is
 * stored on the adapter, and the row's icon view is then stopped, set to loop and started with it.
 * A null result leaves the row untouched.
 */
package app.forecast.ui;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import kotlin.jvm.internal.Intrinsics;

public final class CompositionLoadListener implements LottieListener {

    public final HourlyAdapter adapter;
    public final HourlyAdapter.HourlyHolder holder;

    public CompositionLoadListener(HourlyAdapter adapter, HourlyAdapter.HourlyHolder hourlyHolder) {
        this.adapter = adapter;
        this.holder = hourlyHolder;
    }

    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(Object obj) {
        HourlyAdapter adapter = this.adapter;
        HourlyAdapter.HourlyHolder hourlyHolder = this.holder;
        LottieComposition lottieComposition = (LottieComposition) obj;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(hourlyHolder, "$holder");
        if (lottieComposition != null) {
            // The adapter field is shared by all rows, so each finished load overwrites it; the
            // read below returns the value just stored.
            adapter.composition = lottieComposition;
            hourlyHolder.iconView.cancelAnimation();
            // A repeat count of -1 makes the animation loop indefinitely.
            hourlyHolder.iconView.setRepeatCount(-1);
            LottieAnimationView lottieAnimationView = hourlyHolder.iconView;
            LottieComposition lottieComposition2 = adapter.composition;
            if (lottieComposition2 != null) {
                lottieAnimationView.setComposition(lottieComposition2);
                hourlyHolder.iconView.playAnimation();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("composition");
            throw null;
        }
    }
}
