package com.huawei.hms.support.api.location.common;

import android.util.Log;

import androidx.lifecycle.f0_2;

// Stands for the location SDK's logger: logcat, plus the file log once one is configured.
public final class HMSLocationLog {
    public static void i(String tag, String tid, String msg) {
        Log.i(tag, "[" + tid + "] " + msg);
        f0_2.k(tag, "[" + tid + "] " + msg);
    }

    public static void e(String tag, String tid, String msg) {
        Log.e(tag, "[" + tid + "] " + msg);
        f0_2.g(tag, "[" + tid + "] " + msg);
    }
}
