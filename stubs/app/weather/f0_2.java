package app.weather;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Stands for the crash reporter's executor factory (ExecutorUtils): one daemon thread under the given name.
public final class f0_2 {
    public static ExecutorService a(String name) {
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        });
    }
}
