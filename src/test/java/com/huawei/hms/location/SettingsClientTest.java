/*
 * Tests a location settings client under Robolectric. Checking settings reads provider states from
 * the shadow LocationManager. Setting a log config validates the path before handing it to the
 * shared log writer. Failed calls return tasks that are already complete with an ApiException
 * status code.
 */
package com.huawei.hms.location;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import com.huawei.hms.common.ApiException;

import com.huawei.hmf.tasks.Task;
import logwriter.LogWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsClientTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fails unless the task has already finished, then reads the status code from its
     * ApiException.
     */
    private static int status(Task<?> task) {
        assertTrue(task.isComplete());
        return ((ApiException) task.getException()).getStatusCode();
    }

    private static LogConfig logConfig(String path) {
        LogConfig config = new LogConfig();
        config.setLogPath(path);
        return config;
    }

    @Test
    public void checkLocationSettingsAnswersWithTheProvidersState() {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With GPS on and network off, the response must report each provider separately.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Task<LocationSettingsResponse> task = new SettingsClient(app)
                .checkLocationSettings(new LocationSettingsRequest().addLocationRequest(LocationRequest.create()));
        assertTrue(task.isSuccessful());
        assertTrue(task.getResult().isGpsUsable());
        assertFalse(task.getResult().isNetworkLocationUsable());

        // A null request yields a failed task with status 10801.
        assertEquals(10801, status(new SettingsClient(app).checkLocationSettings(null)));
    }

    @Test
    public void setLogConfigChecksThePathAndCompletesOnceApplied() throws Exception {
        SettingsClient client = new SettingsClient(app);
        // A null config, an empty path and a relative path all fail with status 10100, while the
        // absolute temporary folder below is accepted.
        assertEquals(10100, status(client.setLogConfig(null)));
        assertEquals(10100, status(client.setLogConfig(logConfig(""))));
        assertEquals(10100, status(client.setLogConfig(logConfig("relative/logs"))));

        // The writer is one shared instance, and its initialized flag is reset before this config
        // is applied.
        LogWriter.instance.initialized = false;
        String path = tmp.newFolder().getPath();
        boolean[] called = {false};
        Task<Void> applied = client.setLogConfig(logConfig(path));
        // The listener is added after the task has finished and still runs at once.
        applied.addOnCompleteListener(task -> called[0] = true);
        assertTrue(applied.isComplete());
        assertTrue(applied.isSuccessful());
        assertTrue(called[0]);
        // The accepted path ends up in the writer.
        assertEquals(path, LogWriter.instance.logPath);
    }
}
