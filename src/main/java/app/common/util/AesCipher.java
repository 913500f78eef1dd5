/*
 * Encrypts strings with AES into uppercase hex text and decrypts such hex text back, using a key
 * taken from the first 16 UTF-8 bytes of a password. The constructor derives the key once and
 * builds one encrypting and one decrypting Cipher, which every later encrypt and decrypt call
 * reuses. If setup throws, the error is printed and both cipher fields stay null. Both public
 * methods catch their own failures, print them and return null instead of throwing.
 */
package app.common.util;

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
     * Set in the constructor through initEncrypt and initDecrypt, both in "AES/ECB/PKCS5Padding"
     * mode; remain null when key setup fails.
     */
    public Cipher encryptCipher = null;
    public Cipher decryptCipher = null;

    /**
     * Written at the start of decrypt, so it holds the input even when that call returns null.
     */
    public String lastInput; // last input of decrypt

    public AesCipher(String password) {
        try {
            SecretKey sk = deriveKey(password);
            initEncrypt(sk);
            initDecrypt(sk);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDecrypt(SecretKey sk) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, UnsupportedEncodingException {
        byte[] ndata = sk.getEncoded();
        SecretKeySpec sks = new SecretKeySpec(ndata, "AES");
        decryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        decryptCipher.init(Cipher.DECRYPT_MODE, sks);
    }

    private void initEncrypt(SecretKey sk) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, UnsupportedEncodingException {
        byte[] ndata = sk.getEncoded();
        SecretKeySpec sks = new SecretKeySpec(ndata, "AES");
        encryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        encryptCipher.init(Cipher.ENCRYPT_MODE, sks);
    }

    /**
     * The key is always exactly 16 bytes, an AES-128 key. Longer passwords are cut and shorter
     * ones are filled with zero bytes, so "abc" gives 0x61 0x62 0x63 followed by 13 zeros. A null
     * password throws here, and the constructor catches it.
     */
    private SecretKey deriveKey(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] strb = password.getBytes("UTF-8");
        byte[] nstrb = new byte[16];

        for (int i = 0; i < 16; ++i) {
            if (strb.length > i) {
                nstrb[i] = strb[i];
            } else {
                nstrb[i] = 0;
            }
        }

        SecretKey sk = new SecretKeySpec(nstrb, "AES");
        return sk;
    }

    /**
     * Returns null for null or empty input. Each pair of characters is read as two hex digits, so
     * "1F" gives 1*16+15 = 31. With an odd length the last character is dropped, and a non-hex
     * character throws NumberFormatException, which decrypt catches.
     */
    private byte[] hexToBytes(String str) {
        if (str == null || str.length() < 1)
            return null;
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < str.length() / 2; i++) {
            bytes[i] = (byte) (Integer.parseInt(str.substring(i * 2, i * 2 + 1), 16) * 16 +
                    Integer.parseInt(str.substring(i * 2 + 1, i * 2 + 2), 16));
        }
        return bytes;
    }

    private String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        // 把数组每一字节换成两位16进制并连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            // Java bytes are signed, so adding 256 maps negatives back to 0..255; byte -1 becomes
            // 255, which prints as "FF".
            if (digital < 0) {
                digital += 256;
            }
            String hexString = Integer.toHexString(digital).toUpperCase();
            // Keeps every byte at two characters so hexToBytes can split the text by pairs; 10
            // becomes "A" and then "0A".
            if (hexString.length() == 1) {
                hexString = "0" + hexString;
            }
            md5str.append(hexString);
        }
        return md5str.toString();
    }

    public String decrypt(String ciphertext) throws Exception {
        try {
            lastInput = ciphertext;
            byte[] resdata = hexToBytes(ciphertext);
            if (resdata == null || resdata.length < 1)
                return null;
            // A wrong key or damaged padding throws here, and the catch turns that into null.
            byte[] outbuffer = decryptCipher.doFinal(resdata);
            String ends = new String(outbuffer, "UTF-8");
            return ends;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String encrypt(String plaintext) throws Exception {
        if (plaintext == null) return null;
        try {
            byte[] data = plaintext.getBytes("utf-8");

            encryptCipher.doFinal(data);

            // PKCS5 padding rounds the output up to whole 16-byte blocks, so a 5-byte plaintext
            // yields 16 bytes, which is 32 hex characters.
            byte[] outbuffer = encryptCipher.doFinal(data);

            return bytesToHex(outbuffer).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
