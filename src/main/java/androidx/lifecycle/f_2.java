package androidx.lifecycle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class f_2 implements j1.b_2.a_2 {
    /**
     * owner must implement h0; otherwise IllegalStateException is thrown.
     */
    @Override
    public final void a(j1.d_2 owner) {
        if (owner instanceof h0) {
            g0_2 viewModelStore = ((h0) owner).k();
            j1.b_2 savedRegistry = owner.d();
            // Loops over a copy of the keys, so the store's map may change while the loop runs.
            Iterator<String> it = new HashSet(viewModelStore.a.keySet()).iterator();
            while (it.hasNext()) {
                b0_2 viewModel = viewModelStore.a.get(it.next());
                g_2 lifecycle = owner.a();
                HashMap tags = viewModel.a;
                Object tag;
                if (tags == null) {
                    tag = null;
                } else {
                    // The tag map is read under its own lock.
                    synchronized (tags) {
                        tag = viewModel.a.get("androidx.lifecycle.savedstate.vm.tag");
                    }
                }
                SavedStateHandleController controller = (SavedStateHandleController) tag;
                if (controller != null && !controller.q) {
                    if (controller.q) {
                        throw new IllegalStateException("Already attached to lifecycleOwner");
                    }
                    controller.q = true;
                    lifecycle.a(controller);
                    throw null;
                }
            }
            // The registry's c() runs only while the store holds at least one entry.
            if (!new HashSet(viewModelStore.a.keySet()).isEmpty()) {
                savedRegistry.c();
            }
        } else {
            throw new IllegalStateException("Internal error: OnRecreation should be registered only on components that implement ViewModelStoreOwner");
        }
    }
}
