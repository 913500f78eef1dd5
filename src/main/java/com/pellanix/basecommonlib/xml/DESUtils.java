package com.pellanix.basecommonlib.xml;

import com.pellanix.basecommonlib.utils.BmLogUtils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The saved-accounts file keeps names and passwords DES-encrypted (Base64 text); encrypt writes
 * them, reencrypt reads them back. Text that can't be read back is returned as it is.
 */
public final class DESUtils {

    private static final byte[] KEY = "syvimex.account".getBytes(StandardCharsets.UTF_8);

    private DESUtils() {
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY)));
        return cipher;
    }

    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            BmLogUtils.eTag("DESUtils", e);
            return text;
        }
    }

    public static String reencrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return text;
        }
    }
}
