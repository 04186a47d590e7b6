/*
 * Checks that a runnable renames the current thread while its work runs and puts the old name back
 * afterwards, including when the work throws.
 */
package app.thread;

import static org.junit.Assert.*;

import org.junit.Test;

public class NamedRunnableTest {
    @Test
    public void runsUnderFormattedNameThenRestores() {
        String old = Thread.currentThread().getName();
        String[] during = new String[1];
        // The name is a format pattern plus arguments: "worker %s-%d" with "call" and 7 gives
        // "worker call-7".
        new NamedRunnable("worker %s-%d", "call", 7) {
            @Override
            public void doWork() {
                during[0] = Thread.currentThread().getName();
            }
        }.run();
        assertEquals("worker call-7", during[0]);
        assertEquals(old, Thread.currentThread().getName());
    }

    @Test
    public void restoresNameWhenWorkThrows() {
        String old = Thread.currentThread().getName();
        NamedRunnable failing = new NamedRunnable("failing") {
            @Override
            public void doWork() {
                throw new IllegalStateException("boom");
            }
        };
        // The exception escapes run, yet by then the thread name is already restored.
        assertThrows(IllegalStateException.class, failing::run);
        assertEquals(old, Thread.currentThread().getName());
    }
}
