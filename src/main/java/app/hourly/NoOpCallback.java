package app.hourly;

/**
 * Callback whose b does nothing. The shared instance needs no per-use allocation.
 */
public final class NoOpCallback implements x2.q_2.a_2 {
    public static final NoOpCallback instance = new NoOpCallback();

    @Override
    public final void b() {
    }
}
