/*
 * Holds a fixed-size circular history of output bytes: copyMatch appends a repeat of earlier bytes
 * at writePos and stops at limit, and read copies out everything between readPos and writePos. All
 * positions are public mutable state shared with the caller, which sets limit and drains the
 * window with read before writePos can pass capacity.
 */
package app.codec.window;

import java.io.IOException;

import org.tukaani.xz.CorruptedInputException;

public final class SlidingWindow {

    public final byte[] buffer;
    public final int capacity;

    public int readPos = 0;
    public int writePos = 0;
    /**
     * High-water mark of writePos, so it counts the valid history bytes; once the buffer has
     * wrapped it stays at capacity.
     */
    public int filled = 0;
    /**
     * Exclusive write bound for the current step; it must not exceed capacity, because the copy
     * loop indexes buffer directly.
     */
    public int limit = 0;
    public int remaining = 0;
    public int lastDistance = 0;

    public SlidingWindow(int capacity) {
        this.capacity = capacity;
        this.buffer = new byte[capacity];
    }

    // Copies the bytes written since the last read into the given array
    public final int read(byte[] buffer, int offset) {
        int readable = writePos - readPos;
        // readable is computed before the wrap, so with capacity 8, readPos 5 and writePos 8 the
        // call returns bytes 5..7 and leaves both positions at 0.
        if (writePos == capacity) {
            writePos = 0;
        }
        System.arraycopy(this.buffer, readPos, buffer, offset, readable);
        readPos = writePos;
        return readable;
    }

    // Repeats earlier bytes, starting distance + 1 bytes back; what does not fit before limit stays pending
    public final void copyMatch(int distance, int length) throws IOException {
        if (distance < 0 || distance >= filled) {
            throw new CorruptedInputException();
        }
        // Example: limit 10, writePos 7 and length 5 give count 3, leaving remaining 2 for a later
        // call.
        int count = Math.min(limit - writePos, length);
        remaining = length - count;

        lastDistance = distance;

        // With capacity 8, writePos 2 and distance 4, src is 2-4-1 = -3, which becomes 5 in the
        // previous lap.
        int src = writePos - distance - 1;
        if (distance >= writePos) {
            src += capacity;
        }

        do {
            byte[] dst = buffer;
            int dstPos = writePos;
            writePos = dstPos + 1;

            // The copy goes byte by byte, so the source may overlap the bytes being written;
            // distance 0 therefore repeats the last byte length times.
            dst[dstPos] = buffer[src];
            src++;
            if (src == capacity) {
                src = 0;
            }
            count += -1;
        } while (count > 0);

        if (filled < writePos) {
            filled = writePos;
        }
    }
}
