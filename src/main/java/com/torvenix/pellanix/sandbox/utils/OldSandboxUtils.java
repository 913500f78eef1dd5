package com.torvenix.pellanix.sandbox.utils;

import java.io.File;

/**
 * 旧版沙盒的文件工具: clears what the old (32-bit) sandbox left behind.
 */
public class OldSandboxUtils {

    /**
     * 删除文件或目录 (a directory with everything in it); a missing path is left alone.
     */
    public static boolean delete(String path) {
        return delete(new File(path));
    }

    /**
     * 删除目录及其内容
     */
    public static boolean deleteDir(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
