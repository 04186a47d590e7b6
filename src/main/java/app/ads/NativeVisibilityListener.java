/*
 * Ad listener for native loads that makes the given container visible once an ad has loaded. A
 * failed load leaves its visibility unchanged.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeVisibilityListener extends AdListener {
    public final FrameLayout layout;

    public NativeVisibilityListener(FrameLayout frameLayout) {
        this.layout = frameLayout;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
    }

    @Override
    public final void onAdLoaded() {
        layout.setVisibility(View.VISIBLE);
    }
}
