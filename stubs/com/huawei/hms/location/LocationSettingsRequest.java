package com.huawei.hms.location;

import java.util.ArrayList;
import java.util.List;

// Stands for the Huawei location API's settings request: the location requests to check.
public final class LocationSettingsRequest {
    private final List<LocationRequest> locationRequests = new ArrayList<>();

    public LocationSettingsRequest addLocationRequest(LocationRequest request) {
        locationRequests.add(request);
        return this;
    }
}
