package com.pellanix.basecommonlib.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/** Writes text or a serialized object to a file (making its folder), and reads a map of strings back. */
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

    /**
     * The map of strings stored at path (what writeObject stores: a cloud archive's readme), or null
     * when there is none or it can't be read; an object of any other class is not built.
     */
    public static Object readObject(String path) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!HashMap.class.getName().equals(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "not a readme map");
                }
                return super.resolveClass(desc);
            }
        }) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
