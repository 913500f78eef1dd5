/*
 * Produces AES-128 session keys paired with their RSA-OAEP-encrypted bytes. The constructor parses
 * the embedded public key and prepares the AES generator. getSessionKey then hands out one cached
 * WrappedKey until it is too old or used too often. The cache fields are guarded by one static
 * LOCK shared by every instance.
 */
package app.crypto;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class SessionKeyManager {
    public static final Object LOCK = new Object();
    public KeyGenerator aesGenerator;
    public WrappedKey cachedKey;
    /**
     * Seconds since the epoch when cachedKey was installed. It starts at 0, so the first
     * getSessionKey call finds the cache stale and builds a key.
     */
    public long createdAt;

    public PublicKey publicKey;

    /**
     * Times the current cachedKey has been handed out; reset to 0 whenever a new key is installed.
     */
    public int useCount;

    public SessionKeyManager() throws NoSuchAlgorithmException, InvalidKeySpecException {
        SecureRandom secureRandom = new SecureRandom();
        X509EncodedKeySpec x509EncodedKeySpec = buildPublicKeySpec();
        this.publicKey = KeyFactory.getInstance("RSA").generatePublic(x509EncodedKeySpec);
        this.aesGenerator = KeyGenerator.getInstance("AES");
        this.aesGenerator.init(128, secureRandom);
        this.useCount = 0;
        this.createdAt = 0L;
    }

    public static SessionKeyManager create() throws NoSuchAlgorithmException, InvalidKeySpecException {
        return new SessionKeyManager();
    }

    // Decodes the hex-encoded X.509 RSA public key.
    public static X509EncodedKeySpec buildPublicKeySpec() {
        String t = "30819f300d06092a864886f70d010101050003818d0030818902818100b646df99e524554bcb6eb8ad331f94cd142a79546abae324cb52afe5551ad9db5ae41c2ea1fd62a23c3ef137f581274fab30475b55a68142775f8b1d80bf4548e0d10d9d866b7d0af7a52f75cafda3a22fcdafc99740915960dcec35e893f3c202b580b1e8dd2e9b43395d2bf36a1a9b51d5506be8fa56ccbed79d3558d356cf0203010001";
        int len = t.length();
        byte b[] = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Each pair of hex digits becomes one byte: the first digit shifted left four bits
            // plus the second, e.g. "a5" gives 10*16+5 = 165, stored as byte -91. The string must
            // have an even length.
            b[i / 2] = (byte) ((Character.digit(t.charAt(i), 16) << 4) + Character.digit(t.charAt(i + 1), 16));
        }
        return new X509EncodedKeySpec(b);
    }

    // The RSA-wrapped AES key is reused for up to 1200 seconds or 1000 uses.
    public final WrappedKey getSessionKey() throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        long timestamp = System.currentTimeMillis() / 1000;
        synchronized (LOCK) {
            // Example: for a key created at second 5000, a call at 6199 reuses it (difference
            // 1199), while a call at 6200 builds a new one.
            if (timestamp - this.createdAt < 1200 && this.useCount < 1000) {
                this.useCount++;
                return this.cachedKey;
            }
        }
        // Key generation and RSA encryption run outside LOCK so other callers are not blocked,
        // which means two threads can each build a key here.
        SecretKey aesKey = this.aesGenerator.generateKey();
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPwithSHA-256andMGF1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, this.publicKey);
        byte[] encryptedEncodedKey = cipher.doFinal(aesKey.getEncoded());
        WrappedKey wrappedKey = new WrappedKey(aesKey, encryptedEncodedKey);
        synchronized (LOCK) {
            // The check is repeated because another thread may have installed a fresh key in the
            // meantime. In that case the key just built is dropped and the winner's cachedKey is
            // returned.
            if (timestamp - this.createdAt >= 1200 || this.useCount >= 1000) {
                this.cachedKey = wrappedKey;
                this.createdAt = timestamp;
                this.useCount = 0;
            }
            this.useCount++;
            return this.cachedKey;
        }
    }

    public static int getVersion() {
        return 1;
    }
}
