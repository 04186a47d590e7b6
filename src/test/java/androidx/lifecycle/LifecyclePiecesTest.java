/*
 * Robolectric tests that drive ProcessLifecycleOwner through its fields and methods directly, run
 * OnRecreation against a hand-built owner, and check the error raised when the owner has no
 * ViewModelStore. Owner combines a LifecycleRegistry, a SavedStateRegistryController restored from
 * null and a ViewModelStore. Its saved() method writes the registry out and returns the inner
 * bundle of providers, so the tests can see what OnRecreation registered.
 */
package androidx.lifecycle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifecyclePiecesTest {
    @Test
    public void processOwnerFollowsStartedAndResumedCounts() {
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        // Calling onStart on x alone moves the process lifecycle to STARTED.
        owner.x.onStart();
        assertEquals(Lifecycle.State.STARTED, owner.getLifecycle().getCurrentState());
        owner.x.onResume();
        assertEquals(Lifecycle.State.RESUMED, owner.getLifecycle().getCurrentState());
        // With r set to 0, running w is expected to drop the state from RESUMED back to STARTED.
        owner.r = 0;
        owner.w.run();
        assertEquals(Lifecycle.State.STARTED, owner.getLifecycle().getCurrentState());
        // With q also set to 0, a second run of w is expected to drop the state to CREATED.
        owner.q = 0;
        owner.w.run();
        assertEquals(Lifecycle.State.CREATED, owner.getLifecycle().getCurrentState());
        // Two calls to e() are expected to count q up from 0 to 2 and move the state back to
        // STARTED.
        owner.e();
        owner.e();
        assertEquals(2, owner.q);
        assertEquals(Lifecycle.State.STARTED, owner.getLifecycle().getCurrentState());
    }

    @Test
    public void resumeBeforeThePauseWasSentCancelsIt() {
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        // u is set by hand so that the delayed post below lands on the main looper, which idleFor
        // then advances.
        owner.u = new Handler(Looper.getMainLooper());
        owner.e();
        owner.b();
        owner.r = 0;
        // The 700 ms delay falls inside the one second idled below, so w is due to run before the
        // assertion.
        owner.u.postDelayed(owner.w, 700);
        owner.b();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The test expects the second b() call to keep the state RESUMED even though the queued w
        // came due.
        assertEquals(Lifecycle.State.RESUMED, owner.getLifecycle().getCurrentState());
    }

    /**
     * Implements both owner interfaces, because OnRecreation needs a ViewModelStoreOwner as well
     * as a saved-state owner.
     */
    static class Owner implements SavedStateRegistryOwner, ViewModelStoreOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        final SavedStateRegistryController saved = SavedStateRegistryController.create(this);
        final ViewModelStore store = new ViewModelStore();

        Owner() {
            // Restoring from null marks the registry as restored with no earlier state, which the
            // registry needs before it is used.
            saved.performRestore(null);
        }

        @Override public Lifecycle getLifecycle() { return lifecycle; }
        @Override public SavedStateRegistry getSavedStateRegistry() { return saved.getSavedStateRegistry(); }
        @Override public ViewModelStore getViewModelStore() { return store; }

        Bundle saved() {
            Bundle out = new Bundle();
            saved.performSave(out);
            // Providers registered with the registry are saved under this key; a null result means
            // none were registered, and an empty bundle is returned instead.
            Bundle components = out.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            return components == null ? new Bundle() : components;
        }
    }

    @Test
    public void recreationAttachesControllersAndRunsAgainWhileViewModelsExist() {
        Owner owner = new Owner();
        // The controller is stored under the tag key, which is where OnRecreation is expected to
        // find it on each ViewModel in the store.
        SavedStateHandleController controller = new SavedStateHandleController("vm", new SavedStateHandle());
        ViewModel vm = new ViewModel() {};
        vm.setTagIfAbsent("androidx.lifecycle.savedstate.vm.tag", controller);
        owner.store.put("key", vm);
        int observers = owner.lifecycle.getObserverCount();
        // Expected to attach the controller to the registry and add exactly one lifecycle
        // observer.
        new OnRecreation().onRecreated(owner);
        assertTrue(controller.isAttached());
        assertEquals(observers + 1, owner.lifecycle.getObserverCount());
        Bundle saved = owner.saved();
        // The handle's state is saved under the controller's key, "vm".
        assertTrue(saved.containsKey("vm"));
        // The class is listed under "classes_to_restore" in the Restarter bundle, so OnRecreation
        // runs again after the next recreation.
        assertTrue(saved.getBundle("androidx.savedstate.Restarter").getStringArrayList("classes_to_restore").contains(OnRecreation.class.getName()));

        // With an empty store nothing is attached, so no Restarter entry is saved.
        Owner empty = new Owner();
        new OnRecreation().onRecreated(empty);
        assertFalse(empty.saved().containsKey("androidx.savedstate.Restarter"));
    }

    @Test
    public void recreationNeedsAViewModelStoreOwner() {
        StateOwnerWithoutStore owner = new StateOwnerWithoutStore();
        // An owner that is not a ViewModelStoreOwner must make onRecreated throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new OnRecreation().onRecreated(owner));
    }

    /**
     * Implements only SavedStateRegistryOwner, to trigger that failure.
     */
    static class StateOwnerWithoutStore implements SavedStateRegistryOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        @Override public Lifecycle getLifecycle() { return lifecycle; }
        @Override public SavedStateRegistry getSavedStateRegistry() { return SavedStateRegistryController.create(this).getSavedStateRegistry(); }
    }
}
