/*
 * Gives an object a lifecycle and a saved-state registry of its own. getSavedStateRegistry
 * delegates to the controller created for this owner, and the controller is public so that a
 * caller can run performRestore on it before the registry is used.
 */
package state;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

// Owns a saved-state registry; its registry controller restores the registry from a saved bundle.
public class StateOwner implements SavedStateRegistryOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    public final SavedStateRegistryController registry = SavedStateRegistryController.create(this);

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        return registry.getSavedStateRegistry();
    }
}
