/*
 * Runs when the owning component is recreated: it reattaches each SavedStateHandleController found
 * on the owner's ViewModels to the owner's saved state registry and lifecycle, then schedules
 * itself again for the next recreation while the ViewModelStore holds entries.
 */
package androidx.lifecycle;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.HashSet;
import java.util.Iterator;

public final class OnRecreation implements SavedStateRegistry.AutoRecreated {
    /**
     * owner must implement ViewModelStoreOwner; otherwise IllegalStateException is thrown.
     */
    @Override
    public final void onRecreated(SavedStateRegistryOwner owner) {
        if (owner instanceof ViewModelStoreOwner) {
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) owner).getViewModelStore();
            SavedStateRegistry savedRegistry = owner.getSavedStateRegistry();
            // Iterates a copy of the key set, so the store is not traversed directly while
            // controllers are attached.
            Iterator<String> it = new HashSet(viewModelStore.keys()).iterator();
            while (it.hasNext()) {
                ViewModel viewModel = viewModelStore.get(it.next());
                Lifecycle lifecycle = owner.getLifecycle();
                Object tag = viewModel.getTag("androidx.lifecycle.savedstate.vm.tag");
                SavedStateHandleController controller = (SavedStateHandleController) tag;
                // ViewModels without the tag yield null and are skipped, and controllers that are
                // already attached are left as they are.
                if (controller != null && !controller.isAttached()) {
                    controller.attachToLifecycle(savedRegistry, lifecycle);
                }
            }
            // The registry's runOnNextRecreation runs only while the store holds at least one entry.
            if (!new HashSet(viewModelStore.keys()).isEmpty()) {
                savedRegistry.runOnNextRecreation(OnRecreation.class);
            }
        } else {
            throw new IllegalStateException("Internal error: OnRecreation should be registered only on components that implement ViewModelStoreOwner");
        }
    }
}
