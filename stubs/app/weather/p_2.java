package app.weather;

import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

// Stands for the crash reporter's controller: k sends the cached reports, o completes once the unsent
// reports have been dealt with.
public class p_2 {
    public final ReportSender k = new ReportSender();
    public final TaskCompletionSource<Void> o = new TaskCompletionSource<>();

    // Logs the app-exception events kept for analytics before reports go out.
    public static void b(p_2 controller) {
        Log.d("FirebaseCrashlytics", "Logging app exception events; " + controller.k.cached.size() + " reports cached");
    }

    // Stands for the report sender: cached reports move to sent, on the given executor.
    public static final class ReportSender {
        public final List<String> cached = new ArrayList<>();
        public final List<String> sent = new ArrayList<>();

        public void d(Executor executor, String sessionId) {
            executor.execute(() -> {
                synchronized (this) {
                    sent.addAll(cached);
                    cached.clear();
                }
            });
        }
    }
}
