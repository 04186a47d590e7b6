package com.huawei.hms.support.api.location.common.exception;

// Stands for the location SDK's status texts.
public final class LocationStatusCode {
    public static String getStatusCodeString(int code) {
        switch (code) {
            case 10000:
                return "internal error";
            case 10100:
                return "invalid log configuration";
            case 10801:
                return "location settings request is null";
            case 10807:
                return "log configuration failed";
            default:
                return "status " + code;
        }
    }
}
