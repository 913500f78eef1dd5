package com.torvenix.pellanix.sandbox.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 旧版沙盒的文件工具: clears what the old (32-bit) sandbox left behind, copies and unpacks the
 * accelerator's native libraries, keeps small records in the app's external files, and holds the
 * network switch the next game start in the sandbox applies (games that need no network start
 * offline).
 */
public class OldSandboxUtils {

    public static final int NETWORK_ON = 1;
    public static final int NETWORK_OFF = 0;

    /** The network state the next game start in the sandbox gets (NETWORK_ON or NETWORK_OFF). */
    public static volatile int gameNetwork = NETWORK_ON;

    public static void gameNetworkSwitch(int state) {
        gameNetwork = state;
    }

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    /** Copies a file; a failed read or write is thrown to the caller. */
    public static boolean copyFile(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        }
    }

    /** Unpacks the .so files of a zip into targetDir (flat) and returns their names. */
    public static List<String> UnzipSoLibFile(String zipPath, String targetDir) {
        List<String> names = new ArrayList<>();
        new File(targetDir).mkdirs();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                String name = new File(entry.getName()).getName();
                if (entry.isDirectory() || !name.endsWith(".so")) {
                    continue;
                }
                try (OutputStream out = new FileOutputStream(new File(targetDir, name))) {
                    int n;
                    while ((n = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                names.add(name);
            }
        } catch (IOException e) {
            names.clear();
        }
        return names;
    }

    /** The text of a file in the app's external files folder, or "" when there is none. */
    public static String readExternal(Context context, String name) {
        File dir = context.getExternalFilesDir(null);
        File file = new File(dir == null ? context.getFilesDir() : dir, name);
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = in.read(bytes);
            return new String(bytes, 0, Math.max(read, 0), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static void writeExternal(Context context, String name, String text) {
        File dir = context.getExternalFilesDir(null);
        File file = new File(dir == null ? context.getFilesDir() : dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // the record is only a cache of the last start
        }
    }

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
