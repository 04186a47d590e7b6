package b9;

import android.content.Context;
import android.location.LocationManager;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.location.LocationSettingsResponse;
import com.huawei.hms.location.LogConfig;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.location.common.exception.LocationStatusCode;

import java.io.File;

import com.huawei.hmf.tasks.Task;
import logwriter.LogInitConfig;
import m8.TaskCompletion;

import org.json.JSONException;
import org.json.JSONObject;

// Stands for the location SDK's client. Instead of the location service it answers from the device's
// own LocationManager, and it keeps the SDK's file log in the directory the app names.
public class LocationClientImpl implements LocationClient {
    private final Context context;

    public LocationClientImpl(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    // Answers a check-settings request (JSON with a "locationSettingsRequest") with the providers' states.
    public Task<LocationSettingsResponse> doWrite(JsonRequest request) throws JSONException {
        new JSONObject(request.json).getJSONObject("locationSettingsRequest");
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        TaskCompletion<LocationSettingsResponse> task = new TaskCompletion<>();
        task.setResult(new LocationSettingsResponse(
                manager.isProviderEnabled(LocationManager.GPS_PROVIDER),
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)));
        return task;
    }

    // The log path must be absolute.
    public void checkLogPath(String logPath, String tid) throws ApiException {
        if (!new File(logPath).isAbsolute()) {
            throw new ApiException(new Status(10100, LocationStatusCode.getStatusCodeString(10100)));
        }
    }

    // The log path must be a writable directory; a missing one is created.
    public void verifyLogPath(String logPath, String tid) throws ApiException {
        File dir = new File(logPath);
        if (!(dir.isDirectory() || dir.mkdirs()) || !dir.canWrite()) {
            throw new ApiException(new Status(10100, LocationStatusCode.getStatusCodeString(10100)));
        }
    }

    public LogInitConfig applyLogConfig(LogConfig logConfig) {
        LogInitConfig init = new LogInitConfig();
        init.logPath = logConfig.getLogPath();
        init.fileName = "location.log";
        init.maxFileSize = 1024 * 1024;
        init.maxFileCount = 3;
        return init;
    }
}
