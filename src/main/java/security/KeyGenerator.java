/*
 * Each call fills key with 32 new bytes from SecureRandom, replacing the previous key.
 */
package security;

import java.security.SecureRandom;

/** Makes the app's random key. */
public final class KeyGenerator {
    public byte[] key;

    public boolean generateNewKey() {
        key = new byte[32];
        new SecureRandom().nextBytes(key);
        return true;
    }
}
