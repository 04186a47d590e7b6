/*
 * Tests three task helpers: a blocking await, a runner that forwards a called task's outcome into
 * a completion source, and a settings continuation. Finished tasks made with forResult,
 * forException and forCanceled supply each outcome directly. Idling the main looper lets forwarded
 * results arrive.
 */
package app.weather;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    @Test
    public void awaitGivesTheResultOrTheTasksFailure() throws Exception {
        assertEquals("done", TaskAwaiter.await(Tasks.forResult("done")));
        IllegalStateException failed = new IllegalStateException("no");
        // A failed task surfaces as an IllegalStateException whose cause is the task's own
        // exception.
        Exception thrown = assertThrows(IllegalStateException.class, () -> TaskAwaiter.await(Tasks.forException(failed)));
        assertSame(failed, thrown.getCause());
        assertThrows(CancellationException.class, () -> TaskAwaiter.await(Tasks.forCanceled()));
        // This source is never completed, so await can only end through its time limit.
        assertThrows(TimeoutException.class, () -> TaskAwaiter.await(new TaskCompletionSource<>().getTask()));
    }

    @Test
    public void callableTaskRunnerForwardsTheOutcome() {
        TaskCompletionSource<Object> ok = new TaskCompletionSource<>();
        new CallableTaskRunner(() -> Tasks.forResult(5), ok).run();
        // The outcome is forwarded by way of the main looper, so it is visible only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, ok.getTask().getResult());

        Exception failure = new Exception("task failed");
        TaskCompletionSource<Object> bad = new TaskCompletionSource<>();
        new CallableTaskRunner(() -> Tasks.forException(failure), bad).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(failure, bad.getTask().getException());

        Exception callFailure = new Exception("call failed");
        TaskCompletionSource<Object> thrown = new TaskCompletionSource<>();
        // A throwing callable produces no task, and its exception reaches the source at once,
        // without idling.
        new CallableTaskRunner(() -> { throw callFailure; }, thrown).run();
        assertSame(callFailure, thrown.getTask().getException());
    }

    @Test
    public void settingsSendCachedReportsAndNullSettingsOnlyWarn() throws Exception {
        p_2 controller = new p_2();
        controller.k.cached.add("report-1");
        // Runnable::run as executor runs continuation work inline on the test thread, so its
        // effects are visible as soon as then returns.
        AppSettingsContinuation continuation = new AppSettingsContinuation(new o(controller), Runnable::run);
        // Null settings still give a successful task, but the cached report stays unsent and the
        // controller's completion source stays incomplete.
        Task<?> none = continuation.then(null);
        assertTrue(none.isSuccessful());
        assertEquals(Collections.singletonList("report-1"), controller.k.cached);
        assertFalse(controller.o.getTask().isComplete());

        // Non-null settings move the cached report into the sent list and complete that source.
        assertTrue(continuation.then(new Object()).isSuccessful());
        assertEquals(Arrays.asList("report-1"), controller.k.sent);
        assertTrue(controller.o.getTask().isSuccessful());
    }
}
