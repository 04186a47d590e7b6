package com.huawei.hms.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Collections;

import com.huawei.hmf.tasks.Task;
import m8.TaskCompletion;

// Stands for the Huawei fused location client: it hands each fix of the device's own GPS provider
// (android.location.LocationManager) to the callback, on the given looper.
public class FusedLocationProviderClient {
    private final LocationManager manager;

    public FusedLocationProviderClient(Context context) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        TaskCompletion<Void> task = new TaskCompletion<>();
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f, listener, looper);
        task.setResult(null);
        return task;
    }
}
