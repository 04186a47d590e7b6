package app.thread;

import java.util.Locale;

public abstract class NamedRunnable implements Runnable {
  public final String plan;

  /**
   * Create a new runnable. Executing this runnable will cause the current thread's name to be
   * {@code plan} formatted with {@code objArr}, after which {@link #doWork()} will be invoked.
   * After the execution, the current thread's name will be reset.
   */
  public NamedRunnable(final String plan, final Object... objArr) {
    // The name is formatted once, at construction, not on each run.
    this.plan = String.format(Locale.US, plan, objArr);
  }

  public abstract void doWork();

  @Override
  public final void run() {
    String oldName = Thread.currentThread().getName();
    Thread.currentThread().setName(plan);
    try {
      doWork();
    } finally {
      // This runs in finally, so the thread's old name comes back even if doWork throws.
      Thread.currentThread().setName(oldName);
    }
  }
}
