package com.huawei.hms.support.api.entity.location.checksettings;

import android.content.Context;

import com.huawei.hms.location.LocationSettingsRequest;

import java.util.UUID;

// Stands for the location SDK's check-settings entity, written to JSON as the request's body.
public final class CheckLocationSettingsRequest {
    private final String tid = UUID.randomUUID().toString();
    private final String packageName;
    private LocationSettingsRequest locationSettingsRequest;

    public CheckLocationSettingsRequest(Context context) {
        this.packageName = context.getPackageName();
    }

    public String getTid() {
        return tid;
    }

    public void setLocationSettingsRequest(LocationSettingsRequest request) {
        this.locationSettingsRequest = request;
    }
}
