package com.galrenex.leto.game.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * The "authcode" cipher that the game server and the SDK share for stored and sent data: a
 * keyed RC4-style stream with a random 4-character salt and a 16-character MD5 check, Base64 text.
 * A decode that fails its check gives "".
 */
public class AuthCodeUtil {
    private static final int SALT_LENGTH = 4;

    public static String authcodeEncode(String source, String key) {
        return authcode(source, key, false);
    }

    public static String authcodeDecode(String source, String key) {
        return authcode(source, key, true);
    }

    private static String authcode(String source, String key, boolean decode) {
        if (source == null || key == null) return "";
        String k = md5(key);
        String keyA = md5(k.substring(0, 16));
        String keyB = md5(k.substring(16, 32));
        String salt;
        byte[] data;
        if (decode) {
            if (source.length() < SALT_LENGTH) return "";
            salt = source.substring(0, SALT_LENGTH);
            String body = source.substring(SALT_LENGTH);
            try {
                data = Base64.decode(body, Base64.DEFAULT); // its '=' padding is optional
            } catch (IllegalArgumentException e) {
                return "";
            }
        } else {
            String t = md5(String.valueOf(System.nanoTime()));
            salt = t.substring(t.length() - SALT_LENGTH);
            byte[] text = source.getBytes(StandardCharsets.UTF_8);
            String head = "0000000000" + md5(source + keyB).substring(0, 16);
            data = new byte[26 + text.length];
            System.arraycopy(head.getBytes(StandardCharsets.US_ASCII), 0, data, 0, 26);
            System.arraycopy(text, 0, data, 26, text.length);
        }
        byte[] cryptKey = (keyA + md5(keyA + salt)).getBytes(StandardCharsets.US_ASCII);
        int[] box = new int[256];
        for (int i = 0; i < 256; i++) box[i] = i;
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + box[i] + (cryptKey[i % cryptKey.length] & 0xff)) % 256;
            int tmp = box[i]; box[i] = box[j]; box[j] = tmp;
        }
        byte[] out = new byte[data.length];
        for (int n = 0, a = 0, j = 0; n < data.length; n++) {
            a = (a + 1) % 256;
            j = (j + box[a]) % 256;
            int tmp = box[a]; box[a] = box[j]; box[j] = tmp;
            out[n] = (byte) (data[n] ^ box[(box[a] + box[j]) % 256]);
        }
        if (!decode) {
            return salt + Base64.encodeToString(out, Base64.NO_WRAP).replace("=", "");
        }
        if (out.length < 26) return "";
        String expiry = new String(out, 0, 10, StandardCharsets.US_ASCII);
        String text = new String(out, 26, out.length - 26, StandardCharsets.UTF_8);
        boolean live = expiry.matches("\\d{10}")
                && (Long.parseLong(expiry) == 0 || Long.parseLong(expiry) > System.currentTimeMillis() / 1000);
        String check = new String(out, 10, 16, StandardCharsets.US_ASCII);
        return live && check.equals(md5(text + keyB).substring(0, 16)) ? text : "";
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format(Locale.US, "%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
