package com.valretix.commom.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers of the ad SDK: existence checks and directory listings.
 */
public class FileUtil {
    public static boolean isFileExists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /** The files and directories under dirPath; with isRecursive, those of its subdirectories too. */
    public static List<File> listFilesInDir(File dir, boolean isRecursive) {
        return listFilesInDir(dir == null ? null : dir.getPath(), isRecursive);
    }

    public static List<File> listFilesInDir(String dirPath, boolean isRecursive) {
        List<File> list = new ArrayList<>();
        File[] files = dirPath == null ? null : new File(dirPath).listFiles();
        if (files == null) {
            return list;
        }
        for (File file : files) {
            list.add(file);
            if (isRecursive && file.isDirectory()) {
                list.addAll(listFilesInDir(file.getAbsolutePath(), true));
            }
        }
        return list;
    }

    public static boolean createOrExistsDir(String dirPath) {
        File dir = new File(dirPath);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** The MD5 of the file's bytes in hex, or "" when it can't be read. */
    public static String getFileMD5ToString(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                md5.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
