package crypto;

import java.security.SecureRandom;

// Stands for the secure SDK's random generator (EncryptUtil.generateSecureRandom).
public final class RandomBytes {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] generate(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
