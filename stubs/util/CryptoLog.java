package util;

import android.util.Log;

// Stands for the secure SDK's error logger.
public final class CryptoLog {
    public static void log(String tag, String msg) {
        Log.e(tag, msg);
    }
}
