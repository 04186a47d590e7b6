package com.huawei.hms.utils;

import com.google.gson.Gson;

// Stands for the Huawei base SDK's entity-to-JSON writer.
public final class JsonUtil {
    public static String createJsonString(Object entity) {
        return new Gson().toJson(entity);
    }
}
