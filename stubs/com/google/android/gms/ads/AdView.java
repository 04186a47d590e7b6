// Stand-in for com.google.android.gms.ads.AdView of the Google Mobile Ads SDK: a banner view that shows no
// ad content; loadAd reports to its AdListener whether the banner loaded (see internal.AdServing).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.AdServing;

public final class AdView extends FrameLayout {
    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        AdServing.request(getContext(), () -> adListener.onAdLoaded(), error -> adListener.onAdFailedToLoad(error));
    }
}
