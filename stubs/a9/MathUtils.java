package a9;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.location.common.HMSLocationLog;

// Stands for an R8 outline in the location SDK: logs an API exception's message after the given prefix.
public final class MathUtils {
    public static void logException(ApiException e, StringBuilder sb, String tag, String tid) {
        sb.append(e.getMessage());
        HMSLocationLog.e(tag, tid, sb.toString());
    }
}
