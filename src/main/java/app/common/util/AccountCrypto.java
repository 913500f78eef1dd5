package app.common.util;

/**
 * Encrypts the fields of the accounts AccountSaver keeps on the device (AES, hex text); a value
 * that can't be processed gives null.
 */
public final class AccountCrypto {
    private static final AesCipher CIPHER = new AesCipher("account_save");

    private AccountCrypto() {
    }

    public static String encrypt(String plain) {
        try {
            return CIPHER.encrypt(plain);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String hex) {
        try {
            return CIPHER.decrypt(hex);
        } catch (Exception e) {
            return null;
        }
    }
}
