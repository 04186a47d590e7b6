package com.huawei.hms.utils;

// Stands for the Huawei base SDK's argument checks.
public final class Checker {
    public static void assertNonNull(Object object) {
        if (object == null) {
            throw new NullPointerException("must not refer to a null object");
        }
    }
}
