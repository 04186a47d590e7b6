/*
 * Turns per-activity start and resume calls into one process-wide lifecycle held in the
 * LifecycleRegistry v, with the shared instance in y. e and b count started and resumed activities
 * in q and r. The first start or resume dispatches ON_START or ON_RESUME only when t or s shows
 * the process is stopped or paused. The runnable w sends ON_PAUSE and then ON_STOP when the counts
 * are zero, and b cancels it on handler u when a resume arrives while not paused.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    // Sends the pending pause and stop events once no activity is resumed or started any more.
    public Runnable w = new Runnable() {
        @Override
        public final void run() {
            ProcessLifecycleOwner owner = ProcessLifecycleOwner.this;
            if (owner.r == 0) {
                owner.s = true;
                owner.v.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }
            ProcessLifecycleOwner owner2 = ProcessLifecycleOwner.this;
            // Stop follows only a pause already recorded in s, so with q=0 and r=0 both events
            // fire in order, while q=1 and r=0 sends just ON_PAUSE.
            if (owner2.q == 0 && owner2.s) {
                owner2.v.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                owner2.t = true;
            }
        }
    };
    public Handler u;
    public static final ProcessLifecycleOwner y = new ProcessLifecycleOwner();
    public int q = 0;
    public int r = 0;
    public boolean s = true;
    public boolean t = true;
    public final LifecycleRegistry v = new LifecycleRegistry(this);
    public ReportFragment.ActivityInitializationListener x = new ReportFragment.ActivityInitializationListener() {
        @Override
        public void onCreate() {
        }

        @Override
        public void onStart() {
            e();
        }

        @Override
        public void onResume() {
            b();
        }
    };

    public final void e() {
        int started = this.q + 1;
        this.q = started;
        if (started == 1 && this.t) {
            this.v.handleLifecycleEvent(Lifecycle.Event.ON_START);
            this.t = false;
        }
    }

    public final void b() {
        int resumed = this.r + 1;
        this.r = resumed;
        if (resumed != 1) {
            return;
        }
        if (this.s) {
            this.v.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            this.s = false;
            return;
        }
        this.u.removeCallbacks(this.w);
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.v;
    }

    public static final class Api29Impl {
        public static void registerActivityLifecycleCallbacks(Activity activity, Application.ActivityLifecycleCallbacks callbacks) {
            activity.registerActivityLifecycleCallbacks(callbacks);
        }
    }
}
