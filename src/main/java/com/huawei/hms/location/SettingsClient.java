package com.huawei.hms.location;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.f0_2;

import a9.MathUtils;

import b9.JsonRequest;
import b9.LocationClient;
import b9.LocationClientImpl;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.location.checksettings.CheckLocationSettingsRequest;
import com.huawei.hms.support.api.location.common.HMSLocationLog;
import com.huawei.hms.support.api.location.common.exception.LocationStatusCode;
import com.huawei.hms.utils.Checker;
import com.huawei.hms.utils.JsonUtil;

import java.util.UUID;

import m8.TaskCompletion;

import u8.LocationClientFactory;

/**
 * The Client which is responsible for apply service Settings of location or related hardware.
 * Get the instance of class {@link SettingsClient} to call the methods provided by this class.
 *
 */
public class SettingsClient {

    private LocationClient locationClient;

    private Activity mActivity;

    private Context mContext;

    /**
     * Create an instance of {@code SettingsClient}.
     *
     * @param activity The Activity which is used for interacting with you when necessary with the users.
     */
    public SettingsClient(Activity activity) {
        this.mActivity = activity;
        Checker.assertNonNull(activity);
        this.locationClient = new LocationClientImpl(mActivity);
    }

    /**
     * Create an instance of {@code SettingsClient}.
     *
     * @param context The Context which is used for interacting with you when necessary with the users.
     */
    public SettingsClient(Context context) {
        this.mContext = context;
        this.locationClient = LocationClientFactory.createClient(context);
    }

    /**
     * Call the check API to obtain the Settings of the current device.
     *
     * @param request Indicates an object specifying requests for device location information.
     * @return The device location Settings state.
     *
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        // Both constructors must leave a LocationClientImpl here, or this cast throws before any
        // task exists and the error reaches the caller directly.
        LocationClientImpl client = (LocationClientImpl) this.locationClient;
        TaskCompletion<LocationSettingsResponse> taskCompletion = new TaskCompletion<>();
        // Defaults to the local completion so that any failure below is reported through the
        // returned task; only a successful write replaces it with the task from doWrite.
        Task<LocationSettingsResponse> task = taskCompletion;
        CheckLocationSettingsRequest checkRequest = new CheckLocationSettingsRequest(client.getContext());
        String tid = checkRequest.getTid();
        try {
            HMSLocationLog.i("LocationClientImpl", tid, "checkLocationSettings");
            if (request == null) {
                // A null request is not thrown to the caller: the catch below turns it into a task
                // failed with status 10801.
                throw new ApiException(new Status(10801, LocationStatusCode.getStatusCodeString(10801)));
            }
            checkRequest.setLocationSettingsRequest(request);
            String json = JsonUtil.createJsonString(checkRequest);
            task = client.doWrite(new JsonRequest(json, tid));
        } catch (ApiException e) {
            MathUtils.logException(e, new StringBuilder("check location settings api exception:"), "LocationClientImpl", tid);
            setException(taskCompletion, e);
        } catch (Exception e) {
            HMSLocationLog.e("LocationClientImpl", tid, "check location settings exception");
            // Any other failure while building or sending the request is reported as the generic
            // status 10000.
            ApiException apiException = new ApiException(new Status(10000, LocationStatusCode.getStatusCodeString(10000)));
            setException(taskCompletion, apiException);
        }
        return task;
    }

    /**
     * Set log switch configuration.
     *
     * @param logConfig Indicates an object which contains a switch for storing logs to local files.
     * @return A {@code Task<Void>} object indicating whether the operation result has been set.
     */
    public Task<Void> setLogConfig(LogConfig logConfig) {
        LocationClientImpl client = (LocationClientImpl) this.locationClient;
        // A fresh random tid is used because no request object supplies one here.
        String tid = UUID.randomUUID().toString();
        HMSLocationLog.i("LocationClientImpl", tid, "setLogConfig start");
        TaskCompletion<Void> taskCompletion = new TaskCompletion<>();
        try {
            if (logConfig == null) {
                throw new ApiException(new Status(10100, LocationStatusCode.getStatusCodeString(10100)));
            }
            HMSLocationLog.i("LocationClientImpl", tid, "setLogConfig logConfig check");
            // A null config and an empty log path both fail with the same status 10100.
            if (TextUtils.isEmpty(logConfig.getLogPath())) {
                throw new ApiException(new Status(10100, LocationStatusCode.getStatusCodeString(10100)));
            }
            String logPath = logConfig.getLogPath();
            // Both path checks run before the config is applied, so a rejected path leaves the
            // current configuration unchanged.
            client.checkLogPath(logPath, tid);
            client.verifyLogPath(logPath, tid);
            f0_2.l(client.applyLogConfig(logConfig));
            taskCompletion.setResult(null);
        } catch (ApiException e) {
            HMSLocationLog.e("LocationClientImpl", tid, "setLogConfig apiException");
            setException(taskCompletion, e);
        } catch (Exception e) {
            HMSLocationLog.e("LocationClientImpl", tid, "setLogConfig exception");
            // Unexpected failures are reported as status 10807.
            ApiException apiException = new ApiException(new Status(10807, LocationStatusCode.getStatusCodeString(10807)));
            setException(taskCompletion, apiException);
        }
        return taskCompletion;
    }

    // Completes the task with the given exception unless it has already completed.
    private static void setException(TaskCompletion<?> taskCompletion, Exception exception) {
        synchronized (taskCompletion.lock) {
            // The first completion wins; later calls leave the stored exception unchanged.
            if (!taskCompletion.isComplete) {
                taskCompletion.isComplete = true;
                taskCompletion.exception = exception;
                // Threads waiting on the lock are woken, then listeners are dispatched while the
                // lock is still held.
                taskCompletion.lock.notifyAll();
                taskCompletion.dispatchCompletion();
            }
        }
    }

}
