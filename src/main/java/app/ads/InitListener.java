package app.ads;

/**
 * Initialization completion callback that takes no action when called.
 */
public final class InitListener implements w3.b_2 {
    @Override
    public final void a() {
    }
}
