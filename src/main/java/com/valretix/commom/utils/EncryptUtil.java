package com.valretix.commom.utils;

import java.security.MessageDigest;

/**
 * Digests for request signing.
 */
public class EncryptUtil {
    /** SHA-1 of the text as lower-case hex. */
    public static String encryptSHA1ToString(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
