// Stand-in for com.google.android.gms.ads.VideoOptions of the Google Mobile Ads SDK: default video options.
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
