/*
 * Builds a 16-byte AES key from a password and keeps an encrypting cipher and a decrypting cipher
 * made from it, both AES/ECB/PKCS5Padding. The constructor derives the key once and sets up both
 * ciphers, and every later call reuses them. encrypt turns UTF-8 text into uppercase hex
 * ciphertext; decrypt parses that hex back to bytes and returns UTF-8 plaintext. Both print any
 * failure and return null instead of throwing.
 */
package com.torvenix.plugin.pay.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    /**
     * Assigned once in the constructor; doFinal returns a cipher to its initialized state, so each
     * call can reuse it.
     */
    public Cipher encryptCipher = null;
    public Cipher decryptCipher = null;

    public AesCipher(String pwd) throws Exception {
        SecretKey key = deriveKey(pwd);
        initEncryptCipher(key);
        initDecryptCipher(key);
    }


    private void initDecryptCipher(SecretKey key) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, UnsupportedEncodingException {

        byte[] raw = key.getEncoded();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        decryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        decryptCipher.init(Cipher.DECRYPT_MODE, skeySpec);
    }

    private void initEncryptCipher(SecretKey key) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, UnsupportedEncodingException {

        byte[] raw = key.getEncoded();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        encryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//加密的方式和填充的方式
        encryptCipher.init(Cipher.ENCRYPT_MODE, skeySpec);//加密方式，加密规则
    }

    private SecretKey deriveKey(String pwd) throws UnsupportedEncodingException,
            NoSuchAlgorithmException, InvalidKeySpecException {

        final byte[] pwdBytes = pwd.getBytes("UTF-8");

        // The key is the first 16 UTF-8 bytes of the password, zero-filled when shorter: "abc"
        // gives 61 62 63 and thirteen 0x00 bytes. A 20-byte password loses its last 4 bytes, and a
        // multi-byte character can be split.
        byte[] keyBytes = new byte[16];

        //作简单处理，不足16位用0补齐，超出16位的部分截掉
        for (int i = 0; i < keyBytes.length; i++) {
            if (pwdBytes.length > i) {
                keyBytes[i] = pwdBytes[i];
            } else {
                keyBytes[i] = 0x0;
            }
        }

        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");

        return key;
    }

    public static final String KEY_SUFFIX = "@#$";


    public String encrypt(String cleartext) throws Exception {
        if (cleartext == null) {
            return null;
        }

        try {
            byte[] plaintext = cleartext.getBytes("utf-8");
            encryptCipher.doFinal(plaintext);

            return toHex(encryptCipher.doFinal(plaintext));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String toHex(byte[] raw) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < raw.length; i++) {
            // Masking with 0xFF makes negative bytes positive, and a one-digit result is
            // left-padded, so byte -1 becomes "FF" and byte 5 becomes "05"; each byte yields two
            // characters.
            String s = Integer.toHexString(raw[i] & 0x00FF);
            if (s.length() == 1) s = "0" + s;
            sb.append(s.toUpperCase());
        }
        return sb.toString();
    }

    private byte[] hexToBytes(String cleartext) {
        if (cleartext == null || cleartext.length() < 1) {
            return null;
        }
        // Each pair of hex digits becomes one byte as high*16 + low: "A3" gives 10*16+3 = 163,
        // stored as byte -93. An odd trailing digit is ignored, and a non-hex character throws
        // NumberFormatException.
        byte[] bytes = new byte[cleartext.length() / 2];

        for (int i = 0; i < cleartext.length() / 2; i++) {
            bytes[i] = (byte) (Integer.parseInt(cleartext.substring(i * 2, (i * 2 + 1)), 16) * 16 + (Integer.parseInt(cleartext.substring(i * 2 + 1, i * 2 + 2), 16)));
        }

        return bytes;
    }

    public String decrypt(String cleartext) throws Exception {
        try {
            byte[] decodeBytes = hexToBytes(cleartext);
            // Null, empty or one-character input yields no bytes, so null is returned without
            // using the cipher; a doFinal failure such as bad padding also becomes null in the
            // catch.
            if (decodeBytes == null || decodeBytes.length < 1) {
                return null;
            }

            byte[] decdyptedValue = decryptCipher.doFinal(decodeBytes);

            return new String(decdyptedValue, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
