/*
 * Tests WeatherResponseHandler against three kinds of target. With a StateOwner, onBundle restores
 * its saved-state registry. With a TaskHolder, getResult runs the held task. With a View,
 * onCommitContent passes input-method content through ViewCompat's receive-content path.
 */
package weather;

import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.android.internal.inputmethod.IInputContentUriToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import state.StateOwner;
import tasks.TaskHolder;

@RunWith(RobolectricTestRunner.class)
public class WeatherResponseHandlerTest {
    @Test
    public void onBundleRestoresTheOwnersRegistry() {
        StateOwner before = new StateOwner();
        // The registry must be restored, here from nothing, before a provider can register and a
        // save can run.
        before.registry.performRestore(null);
        before.getSavedStateRegistry().registerSavedStateProvider("city", () -> {
            Bundle state = new Bundle();
            state.putString("name", "Oslo");
            return state;
        });
        Bundle saved = new Bundle();
        before.registry.performSave(saved);

        StateOwner after = new StateOwner();
        new WeatherResponseHandler(after).onBundle(saved);
        // The "city" bundle saved by one owner must be readable from a different owner after
        // onBundle.
        assertEquals("Oslo", after.getSavedStateRegistry().consumeRestoredStateForKey("city").getString("name"));
    }

    @Test
    public void getResultRunsTheHeldTaskOnTheCallingThread() {
        Thread[] ranOn = new Thread[1];
        // getResult returns null and runs the task synchronously on the caller's thread.
        assertNull(new WeatherResponseHandler(new TaskHolder(() -> ranOn[0] = Thread.currentThread())).getResult());
        assertSame(Thread.currentThread(), ranOn[0]);
    }

    private final Uri content = Uri.parse("content://weather/icon.png");
    private final Uri link = Uri.parse("https://example.org/icon");

    private InputContentInfoCompat info() {
        return new InputContentInfoCompat(content, new ClipDescription("icon", new String[]{"image/png"}), link);
    }

    @Test
    public void committedContentReachesTheView() {
        View view = new View(RuntimeEnvironment.getApplication());
        ContentInfoCompat[] received = new ContentInfoCompat[1];
        ViewCompat.setOnReceiveContentListener(view, new String[]{"image/*"}, (v, payload) -> {
            received[0] = payload;
            return null;
        });
        // Flag 1 is passed, and the result is true because the listener returns null, leaving
        // nothing unconsumed.
        assertTrue(new WeatherResponseHandler(view).onCommitContent(info(), 1, null));
        assertEquals(ContentInfoCompat.SOURCE_INPUT_METHOD, received[0].getSource());
        assertEquals(content, received[0].getClip().getItemAt(0).getUri());
        assertEquals(link, received[0].getLinkUri());
        // The extras carry the original input content info under the androidx key.
        assertNotNull(received[0].getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));

        // content the view leaves unconsumed is not reported as taken
        ViewCompat.setOnReceiveContentListener(view, new String[]{"image/*"}, (v, payload) -> payload);
        assertFalse(new WeatherResponseHandler(view).onCommitContent(info(), 0, null));
    }

    @Test
    public void failedPermissionRequestRefusesTheContent() {
        View view = new View(RuntimeEnvironment.getApplication());
        boolean[] called = new boolean[1];
        ViewCompat.setOnReceiveContentListener(view, new String[]{"image/*"}, (v, payload) -> {
            called[0] = true;
            return null;
        });
        InputContentInfoCompat info = info();
        ((InputContentInfo) info.unwrap()).setUriToken(new IInputContentUriToken.Default() {
            @Override
            public void take() throws RemoteException {
                throw new RemoteException("denied");
            }
        });
        // With flag 1 the permission fails, so the result is false and the listener is never
        // called.
        assertFalse(new WeatherResponseHandler(view).onCommitContent(info, 1, null));
        assertFalse(called[0]);
    }
}
