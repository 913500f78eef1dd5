package com.pellanix.basecommonlib.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * A small file cache in the app's cache folder ("ACache"), one file a key. A value put with a
 * save time (seconds) is gone once that time has passed.
 */
public class ACache {

    private static final char SEPARATOR = ' ';
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public static ACache get(File cacheDir) {
        return new ACache(cacheDir);
    }

    public void put(String key, String value) {
        write(key, (value == null ? "" : value).getBytes(StandardCharsets.UTF_8), -1);
    }

    public void put(String key, String value, int saveTime) {
        write(key, (value == null ? "" : value).getBytes(StandardCharsets.UTF_8), saveTime);
    }

    public void put(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            return;
        }
        write(key, bytes.toByteArray(), -1);
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public boolean remove(String key) {
        return new File(dir, String.valueOf(key.hashCode())).delete();
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /** Each file holds the deadline in ms (-1: none), a space, then the value. */
    private void write(String key, byte[] value, int saveTime) {
        long deadline = saveTime < 0 ? -1 : System.currentTimeMillis() + saveTime * 1000L;
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.valueOf(key.hashCode())))) {
            out.write((deadline + String.valueOf(SEPARATOR)).getBytes(StandardCharsets.UTF_8));
            out.write(value);
        } catch (IOException e) {
            BmLogUtils.eTag("ACache", e);
        }
    }

    private byte[] read(String key) {
        File file = new File(dir, String.valueOf(key.hashCode()));
        if (!file.exists()) {
            return null;
        }
        byte[] all = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int n = 0;
            while (n < all.length) {
                int r = in.read(all, n, all.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
        } catch (IOException e) {
            return null;
        }
        int sep = 0;
        while (sep < all.length && all[sep] != SEPARATOR) {
            sep++;
        }
        if (sep == all.length) {
            return null;
        }
        long deadline;
        try {
            deadline = Long.parseLong(new String(all, 0, sep, StandardCharsets.UTF_8));
        } catch (NumberFormatException e) {
            return null;
        }
        if (deadline != -1 && System.currentTimeMillis() > deadline) {
            file.delete();
            return null;
        }
        byte[] value = new byte[all.length - sep - 1];
        System.arraycopy(all, sep + 1, value, 0, value.length);
        return value;
    }
}
