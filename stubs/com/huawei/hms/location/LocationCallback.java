package com.huawei.hms.location;

// Stands for the Huawei location API's update callback.
public abstract class LocationCallback {
    public abstract void onLocationResult(LocationResult locationResult);
}
