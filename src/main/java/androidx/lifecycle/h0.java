package androidx.lifecycle;

/**
 * Owners passed to f_2.onRecreated must implement this, or that call throws.
 */
public interface h0 {
    ViewModelStore k();
}
