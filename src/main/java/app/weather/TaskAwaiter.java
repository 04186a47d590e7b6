/*
 * Blocks the calling thread until a task completes or four seconds pass, then reports the task's
 * state. The latch is counted down by a WeatherResponseHandler continuation on a dedicated
 * single-thread executor, so the wake-up does not depend on the main thread's looper.
 */
package app.weather;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.common.ExecutorUtils;

// Waits up to four seconds for a task, even when called on the main thread.
public final class TaskAwaiter {
    public static final ExecutorService awaitExecutor = ExecutorUtils.buildSingleThreadExecutorService("awaitEvenIfOnMainThread task continuation executor");

    public static <T> T await(Task<T> task) throws InterruptedException, TimeoutException {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        task.continueWith(awaitExecutor, new WeatherResponseHandler(countDownLatch));
        // The await result is ignored; the state checks below decide, so a task still running
        // after four seconds ends in TimeoutException.
        countDownLatch.await(4L, TimeUnit.SECONDS);
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        if (task.isComplete()) {
            throw new IllegalStateException(task.getException());
        }
        throw new TimeoutException();
    }
}
