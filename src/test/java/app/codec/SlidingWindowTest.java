/*
 * Tests a byte window that repeats earlier output. A helper seeds a window of capacity 8 with the
 * history 1, 2, 3 and a chosen limit. Each test then copies a match and checks the bytes, the
 * write position, the pending count or the error thrown.
 */
package app.codec;

import static org.junit.Assert.*;

import app.codec.window.SlidingWindow;
import java.util.Arrays;
import org.junit.Test;
import org.tukaani.xz.CorruptedInputException;

public class SlidingWindowTest {
    private static SlidingWindow window(int limit) {
        SlidingWindow w = new SlidingWindow(8);
        w.buffer[0] = 1;
        w.buffer[1] = 2;
        w.buffer[2] = 3;
        w.writePos = 3;
        w.filled = 3;
        w.limit = limit;
        return w;
    }

    @Test
    public void copyMatchRepeatsHistoryAndReadReturnsIt() throws Exception {
        SlidingWindow w = window(8);
        // Distance 2 reads from three bytes back, so the four copied bytes are 1, 2, 3, 1 and
        // seven bytes become readable.
        w.copyMatch(2, 4);
        byte[] out = new byte[8];
        assertEquals(7, w.read(out, 0));
        assertArrayEquals(new byte[] {1, 2, 3, 1, 2, 3, 1, 0}, out);
        assertEquals(0, w.read(out, 0));
    }

    @Test
    public void copyMatchStopsAtLimitAndKeepsRestPending() throws Exception {
        SlidingWindow w = window(5);
        // Distance 0 repeats the last byte. The limit of 5 lets two of the four copies through and
        // leaves two pending.
        w.copyMatch(0, 4);
        assertEquals(5, w.writePos);
        assertEquals(2, w.remaining);
        assertEquals(3, w.buffer[4]);
    }

    @Test
    public void distanceOutsideHistoryIsCorruptData() {
        SlidingWindow w = window(8);
        // With three bytes filled, distance 3 reaches before the history. Neither failing call
        // moves the write position.
        assertThrows(CorruptedInputException.class, () -> w.copyMatch(3, 1));
        assertThrows(CorruptedInputException.class, () -> w.copyMatch(-1, 1));
        assertEquals(3, w.writePos);
    }
}
