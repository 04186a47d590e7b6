/*
 * Bridges a Callable that produces a Task into a TaskCompletionSource, so the source's task
 * mirrors the produced one. run calls the callable and attaches a continuation that copies the
 * success result or the failure exception into the source; continueWith without an executor runs
 * that copy on the main thread. Exceptions thrown by call itself, including a failed cast when it
 * returns something other than a Task, go straight to setException.
 */
package app.weather;

import java.util.concurrent.Callable;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

// Runs the callable's task and forwards its outcome to the completion source.
public final class CallableTaskRunner implements Runnable {
    public final TaskCompletionSource completionSource;
    public final Callable callable;

    public CallableTaskRunner(Callable callable, TaskCompletionSource completionSource) {
        this.callable = callable;
        this.completionSource = completionSource;
    }

    @Override
    public final void run() {
        try {
            ((Task) this.callable.call()).continueWith(new Continuation() {
                @Override
                public final Object then(Task task) throws Exception {
                    // Each task outcome reaches exactly one of setResult or setException.
                    if (task.isSuccessful()) {
                        CallableTaskRunner.this.completionSource.setResult(task.getResult());
                    } else {
                        CallableTaskRunner.this.completionSource.setException(task.getException());
                    }
                    return null;
                }
            });
        } catch (Exception exc) {
            this.completionSource.setException(exc);
        }
    }
}
