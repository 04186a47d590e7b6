package com.huawei.hms.location;

// Stands for the Huawei location API's log switch: the directory to keep the SDK's log file in.
public class LogConfig {
    private String logPath;

    public String getLogPath() {
        return logPath;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }
}
