/*
 * Keeps a hidden marker file, .bm_system.ini, in the external storage root. One method creates it,
 * one tests for it and one deletes it, each resolving the name against the static path at call
 * time.
 */
package com.torvenix.pellanix.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class AntiBrushFileUtil {

    private static String fileName = ".bm_system.ini";
    public static String path = Environment.getExternalStorageDirectory().toString();

    /**
     * 创建用来标记恶意刷活跃用户的文件
     */
    public static boolean creatReadedFile() {
        // Returns true only when the file did not exist and was created. An existing file or an
        // IOException gives false.
        boolean isCreated = false;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        File bamSystemReadFile = new File(file, fileName);
        try {
            isCreated = bamSystemReadFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isCreated;
    }

    /**
     * 检测是否存在标记恶意刷活跃的文件
     */
    public static boolean isExit() {
        File file = new File(path, fileName);
        return file.exists();
    }

    public static void clearFile() {
        File file = new File(path, fileName);
        if (file.exists()) {
            file.delete();
        }
    }

}
