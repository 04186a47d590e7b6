/*
 * Gathers AES helpers, logging helpers and two interface callbacks as static methods around a
 * process-wide LogWriter. The AES/CBC/PKCS5Padding core is j for encryption and f for decryption.
 * i prefixes j's output with a 16-byte IV, while h hex-encodes ciphertext and IV and interleaves
 * them into one string that d splits apart again, so d reads only strings laid out as h builds
 * them. The crypto methods report the failures they check for by logging through CryptoLog and
 * returning an empty string or array instead of throwing. The level methods c, g, k and m queue
 * records on LogWriter.instance, whose write thread l starts once under LogWriter.lock.
 */
package androidx.lifecycle;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.secure.android.common.util.HexUtil;

import crypto.RandomBytes;

import util.CryptoLog;

import logwriter.LogConfig;
import logwriter.LogInitConfig;
import logwriter.LogRecord;
import logwriter.LogWriter;

import services.ServiceLocator;

import support.ConfigSection;
import support.Globals;
import support.StackTraceTransformer;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class f0_2 implements com.google.gson.internal.ObjectConstructor, StackTraceTransformer {
    public static final f0_2 q = new f0_2();
    public static final f0_2 r = new f0_2();

    /**
     * Prefixes the tag with the process and thread ids, so b("Net", 1200, 1234) yields
     * "(1200|1234)Net"; each of the four level methods uses it as the record's tag.
     */
    public static String b(String tag, int pid, int tid) {
        return new StringBuilder("(").append(pid).append("|").append(tid).append(")").append(tag).toString();
    }

    /**
     * Queues a record at level "D"; when the static LogConfig.enabled flag is off nothing is built
     * or queued, so the pid and tid lookups are skipped as well.
     */
    public static void c(String tag, String message) {
        if (LogConfig.enabled) {
            int myPid = android.os.Process.myPid();
            int myTid = android.os.Process.myTid();
            LogWriter.instance.enqueue(new LogRecord("D", b(tag, myPid, myTid), message));
        }
    }

    /**
     * Reverses h: content must be hex in h's layout, at least 48 chars long, and key must hold at
     * least 16 bytes; failures log and return an empty string.
     */
    public static String d(String content, byte[] key) {
        String tag = "CBC";
        if (TextUtils.isEmpty(content)) {
            CryptoLog.log(tag, "decrypt 2 content is null");
            return "";
        } else if (key.length < 16) {
            CryptoLog.log(tag, "decrypt 2 key lengh is not right");
            return "";
        } else {
            // The IV hex and the cipher hex are interleaved in fixed slices of the content.
            String ivHex = "";
            if (!TextUtils.isEmpty(content)) {
                try {
                    // The three slices take 6, 10 and 16 chars, 32 hex digits or 16 bytes; content
                    // shorter than 48 chars makes the last substring throw, so ivHex stays empty
                    // and the method returns "" at the check below.
                    ivHex = content.substring(6, 12) + content.substring(16, 26) + content.substring(32, 48);
                } catch (Exception e) {
                    StringBuilder sb = new StringBuilder("getIv exception : ");
                    sb.append(e.getMessage());
                    CryptoLog.log(tag, sb.toString());
                }
            }
            String encryptHex = "";
            if (!TextUtils.isEmpty(content)) {
                try {
                    // substring(48) takes everything after the IV, so a 16-byte ciphertext (32 hex
                    // chars) makes the whole content 64 chars, of which 16 lie before offset 48
                    // and 16 after it.
                    encryptHex = content.substring(0, 6) + content.substring(12, 16) + content.substring(26, 32) + content.substring(48);
                } catch (Exception e2) {
                    StringBuilder sb2 = new StringBuilder("get encryptword exception : ");
                    sb2.append(e2.getMessage());
                    CryptoLog.log(tag, sb2.toString());
                }
            }
            if (TextUtils.isEmpty(ivHex)) {
                CryptoLog.log(tag, "decrypt 2 iv is null");
                return "";
            } else if (TextUtils.isEmpty(encryptHex)) {
                CryptoLog.log(tag, "decrypt 2 encrypt content is null");
                return "";
            } else {
                // With a valid layout the 32 IV hex digits give 16 bytes, which the length check
                // below requires.
                byte[] ivBytes = HexUtil.hexStr2ByteArray(ivHex);
                if (TextUtils.isEmpty(encryptHex)) {
                    CryptoLog.log(tag, "decrypt 4 content is null");
                    return "";
                } else if (key.length < 16) {
                    CryptoLog.log(tag, "decrypt 4 key lengh is not right");
                    return "";
                } else if (ivBytes.length < 16) {
                    CryptoLog.log(tag, "decrypt 4 iv lengh is not right");
                    return "";
                } else {
                    try {
                        // f returns an empty array on any cipher failure, such as
                        // BadPaddingException from a wrong key, so a failed decryption comes back
                        // here as "" rather than as an exception.
                        return new String(f(HexUtil.hexStr2ByteArray(encryptHex), key, ivBytes), "UTF-8");
                    } catch (UnsupportedEncodingException e3) {
                        StringBuilder sb3 = new StringBuilder(" cbc decrypt data error");
                        sb3.append(e3.getMessage());
                        CryptoLog.log(tag, sb3.toString());
                        return "";
                    }
                }
            }
        }
    }

    /**
     * Encrypts the UTF-8 bytes of content with key under a 16-byte IV and returns the ciphertext
     * hex with the IV hex woven in, the form d accepts; empty content, a key under 16 bytes or a
     * failed encryption gives an empty string.
     */
    public static String h(String content, byte[] key) {
        byte[] encrypted;
        String mixed;
        String tag = "CBC";
        if (TextUtils.isEmpty(content)) {
            CryptoLog.log(tag, "encrypt 2 content is null");
            return "";
        }
        String empty = "";
        if (key.length < 16) {
            CryptoLog.log(tag, "encrypt 2 key lengh is not right");
            return empty;
        }
        // The IV travels inside the returned string, which is how d recovers it without a separate
        // parameter.
        byte[] iv = RandomBytes.generate(16);
        if (TextUtils.isEmpty(content)) {
            CryptoLog.log(tag, "encrypt 5 content is null");
            encrypted = new byte[0];
        } else if (key.length < 16) {
            CryptoLog.log(tag, "encrypt 5 key lengh is not right");
            encrypted = new byte[0];
        } else if (iv.length < 16) {
            CryptoLog.log(tag, "encrypt 5 iv lengh is not right");
            encrypted = new byte[0];
        } else {
            try {
                encrypted = j(content.getBytes("UTF-8"), key, iv);
            } catch (UnsupportedEncodingException e) {
                StringBuilder sb = new StringBuilder(" cbc encrypt data error");
                sb.append(e.getMessage());
                CryptoLog.log(tag, sb.toString());
                encrypted = new byte[0];
            }
        }
        // j reports failure as an empty array, so an empty result here means no usable ciphertext
        // was produced.
        if (encrypted == null || encrypted.length == 0) {
            return empty;
        }
        String ivHex = HexUtil.byteArray2HexStr(iv);
        String encryptedHex = HexUtil.byteArray2HexStr(encrypted);
        if (TextUtils.isEmpty(ivHex) || TextUtils.isEmpty(encryptedHex)) {
            return empty;
        }
        // Interleaves the IV hex into the cipher hex in the slices that d() reads back.
        try {
            // The slices assume ivHex holds exactly 32 chars and encryptedHex at least 16; a
            // 16-byte IV gives 32 hex chars, and PKCS5 padding always adds at least one byte, so
            // the ciphertext is at least one 16-byte block, 32 hex chars. For a 16-byte ciphertext
            // E and IV V the result is E[0,6) V[0,6) E[6,10) V[6,16) E[10,16) V[16,32) E[16,32),
            // 64 chars.
            mixed = encryptedHex.substring(0, 6) + ivHex.substring(0, 6) + encryptedHex.substring(6, 10) + ivHex.substring(6, 16) + encryptedHex.substring(10, 16) + ivHex.substring(16) + encryptedHex.substring(16);
        } catch (Exception e2) {
            StringBuilder sb2 = new StringBuilder("mix exception: ");
            sb2.append(e2.getMessage());
            CryptoLog.log(tag, sb2.toString());
            mixed = empty;
        }
        return mixed;
    }

    public static void g(String tag, String message) {
        if (LogConfig.enabled) {
            int myPid = android.os.Process.myPid();
            int myTid = android.os.Process.myTid();
            LogWriter.instance.enqueue(new LogRecord("E", b(tag, myPid, myTid), message));
        }
    }

    public static void k(String tag, String message) {
        if (LogConfig.enabled) {
            int myPid = android.os.Process.myPid();
            int myTid = android.os.Process.myTid();
            LogWriter.instance.enqueue(new LogRecord("I", b(tag, myPid, myTid), message));
        }
    }

    /**
     * Under LogWriter.lock, copies the path, file name, size and count limits from initConfig,
     * creates a new LogConfig, starts writeThread and only then sets initialized; an empty logPath
     * or an earlier successful call just logs a message and changes nothing.
     */
    public static void l(LogInitConfig initConfig) {
        LogWriter writer = LogWriter.instance;
        synchronized (LogWriter.lock) {
            String message;
            if (!writer.initialized) {
                Log.i("LogWriteManager", "first init");
                if (!TextUtils.isEmpty(initConfig.logPath)) {
                    writer.logPath = initConfig.logPath;
                    writer.fileName = initConfig.fileName;
                    writer.maxFileSize = initConfig.maxFileSize;
                    writer.maxFileCount = initConfig.maxFileCount;
                    writer.config = new LogConfig();
                    String failure = "worker Exception";
                    // The break leaves the labeled block on success and skips the failure handling
                    // below, which is reached only when starting the thread threw.
                    startWorker: {
                        try {
                            // threadStarted guards start(), since a Thread may be started only
                            // once and a second start throws IllegalThreadStateException.
                            if (!writer.threadStarted) {
                                writer.threadStarted = true;
                                writer.writeThread.setName("LogWriteThread");
                                writer.writeThread.start();
                            }
                            break startWorker;
                        } catch (IllegalThreadStateException e) {
                            failure = "worker IllegalThreadStateException";
                        } catch (Exception e) {}
                        Log.i("LogWriteManager", failure);
                        // Resetting both flags leaves the writer uninitialized, so a later call to
                        // l runs the whole setup again.
                        writer.threadStarted = false;
                        writer.initialized = false;
                        return;
                    }
                    writer.initialized = true;
                    return;
                }
                message = "logPath is empty";
            } else {
                message = "already init";
            }
            Log.i("LogWriteManager", message);
        }
    }

    public static void m(String tag, String message) {
        if (LogConfig.enabled) {
            int myPid = android.os.Process.myPid();
            int myTid = android.os.Process.myTid();
            LogWriter.instance.enqueue(new LogRecord("W", b(tag, myPid, myTid), message));
        }
    }

    /**
     * Output is the 16-byte IV followed by j's ciphertext: a 5-byte input pads to one 16-byte
     * block and gives 32 bytes, while a failed j, which returns an empty array, leaves only the
     * 16-byte IV. The key is checked only inside j.
     */
    public static byte[] i(byte[] input, byte[] key) {
        byte[] iv = RandomBytes.generate(16);
        byte[] payload = j(input, key, iv);
        byte[] out = new byte[(iv.length + payload.length)];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(payload, 0, out, iv.length, payload.length);
        return out;
    }

    /**
     * Decrypts value with AES in CBC mode with PKCS5 padding; a failed argument check or any
     * cipher exception listed below yields an empty array.
     */
    public static byte[] f(byte[] value, byte[] key, byte[] iv) {
        String tag = "CBC";
        if (value.length == 0) {
            CryptoLog.log(tag, "decrypt 6 content length is 0");
            return new byte[0];
        } else if (key.length < 16) {
            CryptoLog.log(tag, "decrypt 6 key length is error");
            return new byte[0];
        } else if (iv == null) {
            CryptoLog.log(tag, "decrypt 6 iv is null");
            return new byte[0];
        } else if (iv.length < 16) {
            CryptoLog.log(tag, "decrypt 6 iv length is error");
            return new byte[0];
        } else {
            // Only 16, 24 or 32-byte keys are valid AES keys, so a 20-byte key passes the length
            // check above but makes init throw InvalidKeyException, handled below.
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // Mode 2 is Cipher.DECRYPT_MODE; the CBC IV must be exactly 16 bytes, so a longer
                // iv passes the check above but init rejects it with
                // InvalidAlgorithmParameterException.
                cipher.init(2, keySpec, new IvParameterSpec(iv));
                // A value whose length is not a multiple of 16 raises IllegalBlockSizeException,
                // caught below.
                return cipher.doFinal(value);
            } catch (NoSuchAlgorithmException e) {
                StringBuilder sb = new StringBuilder("NoSuchAlgorithmException: ");
                sb.append(e.getMessage());
                CryptoLog.log(tag, sb.toString());
                return new byte[0];
            } catch (NoSuchPaddingException e2) {
                StringBuilder sb2 = new StringBuilder("NoSuchPaddingException: ");
                sb2.append(e2.getMessage());
                CryptoLog.log(tag, sb2.toString());
                return new byte[0];
            } catch (InvalidKeyException e3) {
                StringBuilder sb3 = new StringBuilder("InvalidKeyException: ");
                sb3.append(e3.getMessage());
                CryptoLog.log(tag, sb3.toString());
                return new byte[0];
            } catch (InvalidAlgorithmParameterException e4) {
                StringBuilder sb4 = new StringBuilder("InvalidAlgorithmParameterException: ");
                sb4.append(e4.getMessage());
                CryptoLog.log(tag, sb4.toString());
                return new byte[0];
            } catch (IllegalBlockSizeException e5) {
                StringBuilder sb5 = new StringBuilder("IllegalBlockSizeException: ");
                sb5.append(e5.getMessage());
                CryptoLog.log(tag, sb5.toString());
                return new byte[0];
            } catch (BadPaddingException e6) {
                StringBuilder sb6 = new StringBuilder("BadPaddingException: ");
                sb6.append(e6.getMessage());
                CryptoLog.log(tag, sb6.toString());
                CryptoLog.log(tag, "key is not right");
                return new byte[0];
            }
        }
    }

    /**
     * Encrypts value with AES/CBC/PKCS5Padding and, unlike f, returns an empty array for a null
     * value; the output is the input length rounded up to the next multiple of 16 with at least
     * one padding byte, so 15 input bytes give 16 and 16 give 32.
     */
    public static byte[] j(byte[] value, byte[] key, byte[] iv) {
        String tag = "CBC";
        if (value == null) {
            CryptoLog.log(tag, "encrypt 6 content is null");
            return new byte[0];
        } else if (value.length == 0) {
            CryptoLog.log(tag, "encrypt 6 content length is 0");
            return new byte[0];
        } else if (key.length < 16) {
            CryptoLog.log(tag, "encrypt 6 key length is error");
            return new byte[0];
        } else if (iv.length < 16) {
            CryptoLog.log(tag, "encrypt 6 iv length is error");
            return new byte[0];
        } else {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // Mode 1 is Cipher.ENCRYPT_MODE.
                cipher.init(1, keySpec, new IvParameterSpec(iv));
                return cipher.doFinal(value);
            } catch (NoSuchAlgorithmException e) {
                StringBuilder sb = new StringBuilder("NoSuchAlgorithmException: ");
                sb.append(e.getMessage());
                CryptoLog.log(tag, sb.toString());
                return new byte[0];
            } catch (NoSuchPaddingException e2) {
                StringBuilder sb2 = new StringBuilder("NoSuchPaddingException: ");
                sb2.append(e2.getMessage());
                CryptoLog.log(tag, sb2.toString());
                return new byte[0];
            } catch (InvalidKeyException e3) {
                StringBuilder sb3 = new StringBuilder("InvalidKeyException: ");
                sb3.append(e3.getMessage());
                CryptoLog.log(tag, sb3.toString());
                return new byte[0];
            } catch (InvalidAlgorithmParameterException e4) {
                StringBuilder sb4 = new StringBuilder("InvalidAlgorithmParameterException: ");
                sb4.append(e4.getMessage());
                CryptoLog.log(tag, sb4.toString());
                return new byte[0];
            } catch (IllegalBlockSizeException e5) {
                StringBuilder sb5 = new StringBuilder("IllegalBlockSizeException: ");
                sb5.append(e5.getMessage());
                CryptoLog.log(tag, sb5.toString());
                return new byte[0];
            } catch (BadPaddingException e6) {
                StringBuilder sb6 = new StringBuilder("BadPaddingException: ");
                sb6.append(e6.getMessage());
                CryptoLog.log(tag, sb6.toString());
                return new byte[0];
            }
        }
    }

    /**
     * Throws an IllegalArgumentException with no message when condition is false and returns
     * normally otherwise.
     */
    public static void a(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Gson calls an ObjectConstructor when it needs a new instance; each call here creates a new,
     * empty ConcurrentSkipListMap.
     */
    @Override
    public Object construct() {
        return new ConcurrentSkipListMap();
    }

    /**
     * Returns the secondary setting from the object that ServiceLocator.instance.provide() yields.
     */
    @Override
    public Object provide() {
        ConfigSection sectionHolder = Globals.section;
        return ServiceLocator.instance.provide().secondarySetting();
    }
}
