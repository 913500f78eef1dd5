/*
 * Reads file contents and computes MD5 digests as hexadecimal text, either by streaming the file
 * or by first loading it fully into memory.
 */
package com.milavia.fix.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AlgorithmUtil {

    /**
     * 读取某个文件的字节
     */
    public static byte[] getBytesByFile(String filePath) {
        File file = new File(filePath);
        byte[] buffer = null;
        try (FileInputStream fis = new FileInputStream(file)) {
            // Collects 1000-byte reads into memory. Any exception, including a missing file,
            // leaves buffer null, and callers must handle that.
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            buffer = bos.toByteArray();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * Streams the file in 1024-byte chunks, so a large file is never held in memory whole. Returns
     * null for a path that is not a file and for any read failure.
     */
    public static String getFileMD5(String path) {
        String value;
        MessageDigest digest;
        File file = new File(path);
        byte[] buffer = new byte[1024];
        int len;
        if (file.isFile()) {
            try (FileInputStream in = new FileInputStream(file)) {
                digest = MessageDigest.getInstance("MD5");
                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, len);
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // Signum 1 keeps the digest positive. toString(16) drops leading zeros, so a digest
            // starting with byte 0x0a yields 31 characters instead of 32, unlike getMD5File.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            value = bigInt.toString(16);

        } else
            return null;
        return value;
    }

    /**
     * 获取某个文件的MD5值
     */
    public static String getMD5File(String filePath) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        StringBuffer stringBuffer = new StringBuffer("");
        try {
            digest = MessageDigest.getInstance("MD5");
            // Reads the whole file into memory. If reading fails, b is null and null is returned.
            byte[] b = getBytesByFile(filePath);
            if (b == null)
                return null;
            digest.update(b);
            byte[] digestResult = digest.digest();
            for (int i = 0; i < digestResult.length; i++) {
                // Java bytes are signed, so 0xff arrives as -1. Masking with 0xff turns it into
                // 255, which prints as "ff".
                int c = digestResult[i];
                if (c < 0)
                    c = digestResult[i] & 0xff;
                // Pads single-digit values, so 5 becomes "05" and a successful digest is always 32
                // characters.
                if (c < 16)
                    stringBuffer.append("0");
                stringBuffer.append(Integer.toHexString(c));    // 将整型 十进制 c 转换为16进制
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }
}
