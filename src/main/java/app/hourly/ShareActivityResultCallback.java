/*
 * Closes the share activity as soon as a launched activity reports back, whatever its result code
 * or data; the ActivityResult argument is never read.
 */
package app.hourly;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.live.channel.weather.accurate.radar.forecast.activity.ShareActivity;

public final class ShareActivityResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ShareActivity activity;

    public ShareActivityResultCallback(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        this.activity.finish();
    }
}
