/*
 * Holds one process-wide SessionKeyManager, built when Holder is first used. If construction
 * throws, keyManager stays null and the exception is kept in initError instead of propagating, so
 * callers must check both fields.
 */
package app.crypto;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

public final class CryptoManager {
    public static final class Holder {
        public static final CryptoManager INSTANCE = new CryptoManager();

        public static CryptoManager getInstance() {
            return INSTANCE;
        }
    }

    public SessionKeyManager keyManager;
    public GeneralSecurityException initError = null;
    public SecureRandom random = new SecureRandom();

    public CryptoManager() {
        try {
            // The checked exception is caught here, so a broken crypto provider never stops
            // CryptoManager itself from being created.
            this.keyManager = SessionKeyManager.create();
        } catch (GeneralSecurityException ex) {
            this.initError = ex;
        }
    }
}
