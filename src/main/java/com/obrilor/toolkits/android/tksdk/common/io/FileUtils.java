/*
 * Path and file helpers built on java.io.File. combinPath joins path pieces, and the exists checks
 * and listFilesInDir inspect the file system, while the read, write, delete and unzip methods
 * build on each other. writeToFile clears its target through deleteFileAtPath, creates parents
 * through makeFileParentDir and makeDirIfNeed, then copies bytes with StreamUtils. deleteFolder
 * and deleteFileAtPath call each other to remove a tree, children first. decompressZipFile joins
 * each entry name with combinPath, checks it against the target directory by canonical path, and
 * passes it to makeDirIfNeed or writeToFile.
 */
package com.obrilor.toolkits.android.tksdk.common.io;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.annotation.Nonnull;

public final class FileUtils {
    /**
     * Accepts the platform separator and also a backslash, so combinPath treats names written with
     * either separator alike.
     */
    public static boolean isPathSeparatorChar(char ch) {
        return ch == File.separatorChar || ch == '\\';
    }

    /**
     * Trims each piece, drops one leading separator, skips pieces left empty, and adds a separator
     * only when the builder does not already end in one; trailing separators inside a piece are
     * kept. Example: basePath "/a/" with " /b " and "c": " /b " trims to "/b" and then becomes
     * "b", and since the builder already ends in '/' the result is "/a/b"; then "c" needs a
     * separator, giving "/a/b/c".
     */
    @NonNull
    public static String combinPath(@NonNull String basePath, String ... paths) {
        StringBuilder sb = new StringBuilder(basePath);

        for (String path : paths) {
            path = path.trim();

            if (TextUtils.isEmpty(path)) {
                continue;
            }

            if (isPathSeparatorChar(path.charAt(0))) {
                path = path.substring(1);
            }

            if (TextUtils.isEmpty(path)) {
                continue;
            }

            if (!isPathSeparatorChar(sb.charAt(sb.length() - 1))) {
                sb.append(File.separatorChar);
            }

            sb.append(path);
        }

        return sb.toString();
    }

    /**
     * Uses the app's external cache directory, or a private app directory from getDir when that is
     * null, and names a fixed subfolder inside it; the subfolder is not created here.
     */
    @Nonnull
    public static File getExternalStorageTestDir(@NonNull Context context) {
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
            externalCacheDir = context.getDir("com.obrilor.toolkits.android._external", Context.MODE_PRIVATE);
        }

        return new File(externalCacheDir, ".com.obrilor.toolkits.android.test");
    }

    @NonNull
    public static File getFileOnExternalStorageTestDir(@NonNull Context context, String ...paths) {
        File testDir = getExternalStorageTestDir(context);

        return new File(combinPath(testDir.getAbsolutePath(), paths));
    }

    /**
     * Sorts only the direct children of parentDir: directories go to folderOut and everything else
     * to filesOut, and a null collection drops that kind. Nothing is added when the directory is
     * missing, both collections are null, or the listing is null or empty.
     */
    public static void listFilesInDir(
            File parentDir, @Nullable Collection<File> filesOut, @Nullable Collection<File> folderOut) {
        if (!directoryExistAtPath(parentDir.toString())) {
            return;
        }

        if (filesOut == null && folderOut == null) {
            return;
        }

        File[] files = parentDir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                if (folderOut != null) {
                    folderOut.add(file);
                }
            } else {
                if (filesOut != null) {
                    filesOut.add(file);
                }
            }
        }
    }

    public static void makeFileParentDir(File file) throws IOException {
        if (file == null) {
            return;
        }

        makeDirIfNeed(file.getParent());
    }

    public static boolean fileExistAtPath(@NonNull String path) {
        return new File(path).exists();
    }

    public static boolean folderExistAtPath(@NonNull String path) {
        File dir = new File(path);

        return dir.exists() && dir.isDirectory();
    }

    public static boolean directoryExistAtPath(@NonNull String path) {
        File dir = new File(path);

        return dir.exists() && dir.isDirectory();
    }

    public static boolean normalFileExistsAtPath(@NonNull String path) {
        File file = new File(path);

        return file.exists() && file.isFile();
    }

    @NonNull
    public static byte[] readFileContent(@NonNull String filePath) throws IOException {
        File inputFile = new File(filePath);
        // The exists and canRead checks give a descriptive IOException before any stream is
        // opened.
        if (!inputFile.exists()) {
            throw new IOException(String.format("\"%s\" not exists", filePath));
        }

        if (!inputFile.canRead()) {
            throw new IOException(String.format("\"%s\" not readable", filePath));
        }

        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(inputFile);

            return StreamUtils.readDataFromStream(inputStream);
        } finally {
            StreamUtils.safeClose(inputStream);
        }
    }

    @NonNull
    public static String readFileText(@NonNull String filePath) throws IOException {
        byte[] rawBuffer = readFileContent(filePath);

        return new String(rawBuffer, "utf-8");
    }

    /**
     * Returns without work if a directory already exists; a regular file at dirPath makes mkdirs
     * return false, so the call throws.
     */
    public static void makeDirIfNeed(String dirPath) throws IOException {
        File dir = new File(dirPath);

        if (dir.exists() && dir.isDirectory()) {
            return;
        }

        if (!dir.mkdirs()) {
            throw new IOException(String.format("mkdirs for \"%s\" failed", dir));
        }
    }

    /**
     * Removes an existing folder with all its contents, then recreates it empty along with any
     * missing parents.
     */
    public static void remakeFolder(String dirPath) throws IOException {
        if (folderExistAtPath(dirPath)) {
            deleteFileAtPath(dirPath);
        }

        if (!new File(dirPath).mkdirs()) {
            throw new IOException(String.format("mkdirs for \"%s\" failed", dirPath));
        }
    }

    public static void writeToFile(@NonNull InputStream inputStream, @NonNull String filePath) throws IOException {
        FileOutputStream outputStream = null;
        try {
            // Whatever is at filePath, a single file or a whole folder tree, is deleted first so
            // FileOutputStream opens it as a new file.
            deleteFileAtPath(filePath);

            File outputFile = new File(filePath);
            makeFileParentDir(outputFile);

            outputStream = new FileOutputStream(filePath);

            StreamUtils.copyStream(inputStream, outputStream);
        } finally {
            // Flushes and closes the output even when copying fails; inputStream is left open for
            // the caller.
            StreamUtils.safeFlushAndCloseOutputStream(outputStream);
        }
    }

    public static void writeToFile(@NonNull byte[] data, @NonNull String filePath) throws IOException {
        InputStream inputStream = null;
        try {
            inputStream = new ByteArrayInputStream(data);

            writeToFile(inputStream, filePath);
        } finally {
            StreamUtils.safeClose(inputStream);
        }
    }

    /**
     * Missing paths and directories are left alone; only a failed delete of an existing regular
     * file throws.
     */
    public static void deleteNormalFile(@NonNull File file) throws IOException {
        if (!file.exists() || file.isDirectory()) {
            return;
        }


        if (!file.delete()) {
            throw new IOException(String.format("delete \"%s\" failed", file.getAbsoluteFile()));
        }
    }

    public static void deleteFolder(File dir) throws IOException {
        if (!dir.exists()) {
            return;
        }

        if (!dir.isDirectory()) {
            throw new IOException(String.format("\"%s\" is not folder", dir.getAbsoluteFile()));
        }

        // Children are removed first because File.delete fails on a non-empty directory; each
        // child goes back through deleteFileAtPath, so subfolders recurse.
        String subFileNames[] = dir.list();
        if (subFileNames != null) {
            for (String name : subFileNames) {
                deleteFileAtPath(combinPath(dir.getAbsolutePath(), name));
            }
        }

        if (!dir.delete()) {
            throw new IOException(String.format("delete \"%s\" failed", dir.getAbsoluteFile()));
        }
    }

    public static void deleteFileAtPath(@NonNull String path) throws IOException {
        deleteFileAtPath(new File(path));
    }

    public static void deleteFileAtPath(@NonNull File file) throws IOException {
        if (!file.exists()) {
            return;
        }

        if (!file.isDirectory()) {
            deleteNormalFile(file);
        } else {
            deleteFolder(file);
        }
    }

    public static void decompressZipFile(@NonNull String path, @NonNull String parentDir) throws IOException {
        File zipFile = new File(path);

        if (!zipFile.exists() || zipFile.isDirectory()) {
            throw new IOException(String.format("%s invalid", path));
        }

        ZipFile zip = null;

        try {
            zip = new ZipFile(zipFile, ZipFile.OPEN_READ);

            for (Enumeration e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) e.nextElement();

                // combinPath strips one leading separator, so an entry name such as "/x/y" lands
                // under parentDir rather than at the root.
                String entryPath = combinPath(parentDir, entry.getName());

                // The containment check runs before anything is written for this entry; entries
                // already extracted stay on disk if a later one throws.
                if (!isPathInsideDir(new File(parentDir), new File(entryPath))) {
                    throw new IOException(String.format("zip entry \"%s\" is outside of \"%s\"", entry.getName(), parentDir));
                }

                if (entry.isDirectory()) {
                    makeDirIfNeed(entryPath);
                } else {
                    writeToFile(zip.getInputStream(entry), entryPath);
                }
            }

        } finally {
            if (zip != null) {
                zip.close();
            }
        }
    }

    private static boolean isPathInsideDir(@NonNull File baseDir, @NonNull File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // Appending the separator keeps out a sibling that shares the same prefix. With base
        // "/data/out" the prefix is "/data/out/", so "/data/outside/x" fails while "/data/out/x"
        // passes; the base itself matches through equals.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;

        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

}
