package com.huawei.hms.location;

import android.location.Location;

import java.util.List;

// Stands for the Huawei location API's result: the fixes of one update.
public class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    public List<Location> getLocations() {
        return locations;
    }
}
