package com.huawei.hms.location;

// Stands for the Huawei location API's request: how often updates are wanted.
public class LocationRequest {
    private long interval = 1000;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
