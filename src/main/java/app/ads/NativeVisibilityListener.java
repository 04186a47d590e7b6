package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import r3.i_2;

/**
 * Reveals the given container when an ad loads; load errors leave it unchanged.
 */
public final class NativeVisibilityListener extends r3.c_2 {
    public final FrameLayout layout;

    public NativeVisibilityListener(FrameLayout frameLayout) {
        this.layout = frameLayout;
    }

    @Override
    public final void c(i_2 error) {
    }

    @Override
    public final void e() {
        layout.setVisibility(View.VISIBLE);
    }
}
