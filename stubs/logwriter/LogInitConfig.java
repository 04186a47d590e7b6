package logwriter;

// Stands for the location SDK's log-init parameters: where the log file goes and how large it may grow.
public final class LogInitConfig {
    public String logPath;
    public String fileName;
    public int maxFileSize;
    public int maxFileCount;
}
