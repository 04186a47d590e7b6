package app.weather;

import java.util.concurrent.Callable;

import l5.a_2;
import l5.i_2;
import l5.j_2;

// Runs the callable's task and forwards its outcome to the completion source.
public final class CallableTaskRunner implements Runnable {
    public final j_2 completionSource;
    public final Callable callable;

    public CallableTaskRunner(Callable callable, j_2 completionSource) {
        this.callable = callable;
        this.completionSource = completionSource;
    }

    @Override
    public final void run() {
        // Exceptions from call(), including a ClassCastException from a result of another type, go
        // to the same failure path as a failed task.
        try {
            ((i_2) this.callable.call()).g(new a_2() {
                @Override
                public final Object c(i_2 task) throws Exception {
                    // Each task outcome reaches exactly one of b or a.
                    if (task.n()) {
                        CallableTaskRunner.this.completionSource.b(task.k());
                    } else {
                        CallableTaskRunner.this.completionSource.a(task.j());
                    }
                    return null;
                }
            });
        } catch (Exception exc) {
            this.completionSource.a(exc);
        }
    }
}
