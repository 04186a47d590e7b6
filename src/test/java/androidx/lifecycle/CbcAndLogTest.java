/*
 * Tests the static methods of f0_2 and d0_2 only through their results: the pairs h with d and i
 * with f are expected to return their input, bad input is expected to give empty or zero-length
 * results, l is expected to set up LogWriter only once, and records from c, g, k and m are
 * expected to reach the log file in call order. The key field is a single 16-byte array shared by
 * every test.
 */
package androidx.lifecycle;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import logwriter.LogInitConfig;
import logwriter.LogWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CbcAndLogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * 16 ASCII characters give 16 bytes under UTF-8.
     */
    private final byte[] key = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);

    @Test
    public void encryptsAndDecryptsInTheMixedIvFormat() {
        String mixed = f0_2.h("hello weather", key);
        // 32 hex characters of IV woven into 32 of cipher text
        assertEquals(64, mixed.length());
        assertEquals("hello weather", f0_2.d(mixed, key));
        // Two calls with the same input and key must return different strings, so the output of h
        // is not a fixed function of its arguments.
        assertNotEquals(mixed, f0_2.h("hello weather", key));

        byte[] packed = f0_2.i("hello".getBytes(StandardCharsets.UTF_8), key);
        // Five input bytes give 32 output bytes here.
        assertEquals(32, packed.length);
        // The first 16 bytes of i's result go in as f's third argument and the remaining 16 as its
        // first argument.
        byte[] plain = f0_2.f(Arrays.copyOfRange(packed, 16, 32), key, Arrays.copyOf(packed, 16));
        assertEquals("hello", new String(plain, StandardCharsets.UTF_8));
    }

    @Test
    public void everyFailureIsAnEmptyResult() {
        byte[] iv = new byte[16];
        assertEquals("", f0_2.h("", key));
        // An 8-byte key is expected to give an empty string, not an exception.
        assertEquals("", f0_2.h("x", new byte[8]));
        assertEquals("", f0_2.d("0011", key));
        char[] notHex = new char[64];
        Arrays.fill(notHex, 'z');
        assertEquals("", f0_2.d(new String(notHex), key));
        // 20 bytes passes the length check but is no AES key size
        assertEquals(0, f0_2.j(new byte[]{1}, new byte[20], iv).length);
        // With the same 20-byte key, j gives zero bytes while i still gives 16.
        assertEquals(16, f0_2.i(new byte[]{1}, new byte[20]).length);
        assertEquals(0, f0_2.f(new byte[0], key, iv).length);
        // A null third argument is expected to give an empty array instead of a
        // NullPointerException.
        assertEquals(0, f0_2.f(new byte[16], key, null).length);
        // This is the only input in the test expected to throw.
        assertThrows(IllegalArgumentException.class, () -> f0_2.a(false));
    }

    @Test
    public void logInitRunsOnceAndQueuesRecordsByLevel() throws Exception {
        LogWriter writer = LogWriter.instance;
        // LogWriter.instance is a single shared object that can carry state from an earlier test,
        // so initialized is cleared first.
        writer.initialized = false;
        LogInitConfig config = new LogInitConfig();
        config.logPath = "";
        // An empty logPath is expected to leave the writer uninitialized, so a later valid call
        // can still set it up.
        f0_2.l(config);
        assertFalse(writer.initialized);

        File dir = tmp.newFolder();
        config.logPath = dir.getPath();
        config.fileName = "t.log";
        // After this call the writer's background thread must already be running.
        f0_2.l(config);
        assertTrue(writer.initialized);
        assertTrue(writer.writeThread.isAlive());
        LogInitConfig other = new LogInitConfig();
        other.logPath = tmp.newFolder().getPath();
        // A second l call with a different folder must not move the log, so logPath keeps the
        // first folder.
        f0_2.l(other);
        assertEquals(dir.getPath(), writer.logPath);

        f0_2.c("T", "debug");
        f0_2.g("T", "error");
        f0_2.k("T", "info");
        f0_2.m("T", "warn");
        File log = new File(dir, "t.log");
        String text = "";
        // Records are written by writeThread, so the test polls up to 200 times at 10 ms each,
        // about two seconds, and stops as soon as "warn", the last record queued, appears.
        for (int i = 0; i < 200 && !text.contains("warn"); i++) {
            Thread.sleep(10);
            text = log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
        }
        // The expected tag carries the process id and the id of the test's own thread, which is
        // the thread that called c, g, k and m.
        String tag = "(" + android.os.Process.myPid() + "|" + android.os.Process.myTid() + ")T";
        int d = text.indexOf("D/" + tag + ": debug");
        int e = text.indexOf("E/" + tag + ": error");
        int in = text.indexOf("I/" + tag + ": info");
        int w = text.indexOf("W/" + tag + ": warn");
        // text is passed as the message, so a failure prints the whole log file.
        assertTrue(text, d >= 0 && d < e && e < in && in < w);
    }

    @Test
    public void indexMapsZeroToFourOnly() {
        // Only two values are checked: 4 gives 5 and -1 gives 0.
        assertEquals(5, d0_2.b(4));
        assertEquals(0, d0_2.b(-1));
    }
}
