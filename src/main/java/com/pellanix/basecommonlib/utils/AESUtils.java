package com.pellanix.basecommonlib.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The saved accounts' values are kept AES-encrypted (Base64 text); text that can't be encrypted
 * is kept as it is, and text that can't be decrypted is read as it is.
 */
public final class AESUtils {

    private static final byte[] KEY = "syvimex.accounts".getBytes(StandardCharsets.UTF_8);

    private AESUtils() {
    }

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            BmLogUtils.eTag("AESUtils", e);
            return text;
        }
    }

    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            BmLogUtils.eTag("AESUtils", e);
            return text;
        }
    }
}
