/*
 * Pairs an AES key with its RSA-encrypted encoding, as built by getSessionKey.
 */
package app.crypto;

import javax.crypto.SecretKey;

public final class WrappedKey {
    public byte[] encryptedKey;

    public SecretKey key;

    public WrappedKey(SecretKey secretKey, byte[] encryptedKey) {
        this.key = secretKey;
        this.encryptedKey = encryptedKey;
    }
}
