package com.pellanix.basecommonlib.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/** Writes text or a serialized object to a file (making its folder), and reads the object back. */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean writeStringToFile(String path, String content) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            out.write(content);
            return true;
        } catch (IOException e) {
            BmLogUtils.eTag("FileUtils", e);
            return false;
        }
    }

    public static boolean writeObject(Object object, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
            return true;
        } catch (IOException e) {
            BmLogUtils.eTag("FileUtils", e);
            return false;
        }
    }

    /** The object stored at path, or null when there is none or it can't be read. */
    public static Object readObject(String path) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
