package logwriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.concurrent.LinkedBlockingQueue;

// Stands for the location SDK's log write manager: queued records are appended to logPath/fileName by
// writeThread; a file past maxFileSize bytes is rolled to fileName.1 .. fileName.(maxFileCount - 1).
public final class LogWriter {
    public static final LogWriter instance = new LogWriter();
    public static final Object lock = new Object();

    public final LinkedBlockingQueue<LogRecord> queue = new LinkedBlockingQueue<>();
    public volatile boolean initialized;
    public volatile String logPath;
    public volatile String fileName;
    public volatile int maxFileSize;
    public volatile int maxFileCount;
    public LogConfig config;
    public boolean threadStarted;
    public final Thread writeThread = new Thread(this::drain);

    private LogWriter() {
        writeThread.setDaemon(true);
    }

    public void enqueue(LogRecord record) {
        queue.offer(record);
    }

    private void drain() {
        while (true) {
            try {
                write(queue.take());
            } catch (InterruptedException e) {
                return;
            } catch (IOException e) {
                // the record is lost; the next one tries again
            }
        }
    }

    private void write(LogRecord record) throws IOException {
        File file = new File(logPath, fileName);
        if (maxFileSize > 0 && file.length() > maxFileSize) {
            for (int i = maxFileCount - 1; i > 1; i--) {
                File older = new File(logPath, fileName + "." + (i - 1));
                older.renameTo(new File(logPath, fileName + "." + i));
            }
            file.renameTo(new File(logPath, fileName + ".1"));
        }
        try (Writer out = new FileWriter(file, true)) {
            out.write(record + "\n");
        }
    }
}
