package logwriter;

// Stands for the location SDK's file-log switch: records are queued for the file only once a config exists.
public final class LogConfig {
    public static volatile boolean enabled;

    public LogConfig() {
        enabled = true;
    }
}
