package logwriter;

// Stands for one line of the location SDK's file log.
public final class LogRecord {
    public final String level;
    public final String tag;
    public final String message;

    public LogRecord(String level, String tag, String message) {
        this.level = level;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public String toString() {
        return level + "/" + tag + ": " + message;
    }
}
