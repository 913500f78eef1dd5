/*
 * Reads a JSON object from a text file and writes one back out, turning failures into a null or
 * false result instead of an exception. Loading reads the whole file line by line into one string
 * and parses it. Saving encodes the object's string form to bytes and streams them through
 * copyStreamToFile, which replaces the target and forces the data to disk. The path-based variants
 * only wrap their argument in a File before delegating.
 */
package com.cmcm.cmgame.base.util;

import android.text.TextUtils;

import com.cmcm.cmgame.common.log.GameLog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/** 以JSONObject形式保存数据 */
public class JsonFileUtil {
    public static JSONObject loadJsonFile(File file) {
        if (file == null) {
            return null;
        }

        GameLog.debug("FileUtil", "load json file length : " + file.length());

        JSONObject result = null;
        FileReader input = null;
        BufferedReader reader = null;
        try {
            StringBuilder builder = new StringBuilder();
            input = new FileReader(file);
            reader = new BufferedReader(input);
            String line = "";
            int lines = 0;
            // readLine strips line terminators, so lines are joined with nothing between them;
            // "{\"a\":" followed by a line "1}" becomes "{\"a\":1}".
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                lines++;
            }
            // An empty file returns null without reaching the parser, so nothing is logged as an
            // error.
            if (builder.length() > 0) {
                result = new JSONObject(builder.toString());
            }
            GameLog.debug("FileUtil", "load json file lines : " + lines);
        } catch (FileNotFoundException e) {
            // ignore
        } catch (Exception e) {
            // Parse errors and other read failures are logged and still yield null; a missing file
            // yields null with no log entry.
            GameLog.error("FileUtil", "load json failed", e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }

        return result;
    }

    public static JSONObject readJsonFile(String file) {
        // A null or empty path returns null before any File is built.
        if (TextUtils.isEmpty(file)) {
            return null;
        }

        GameLog.info("FileUtil", "load json real");
        return loadJsonFile(new File(file));
    }

    public static boolean saveJson(JSONObject json, File to) {
        ByteArrayInputStream input = null;
        try {
            // getBytes uses the platform default charset; json must be non-null, since calling
            // toString on null throws outside any catch.
            byte[] data = json.toString().getBytes();
            GameLog.debug("FileUtil", "" + data.length + " into " + to);
            input = new ByteArrayInputStream(data);
            return copyStreamToFile(input, to);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception ignore) {
                    // ignore
                }
            }
        }
    }

    public static boolean saveJsonToPath(JSONObject json, String path) {
        return saveJson(json, new File(path));
    }

    public static boolean copyStreamToFile(InputStream source, File target) {
        try {
            // If target file exists, then delete it.
            if (target.exists()) {
                // The delete result is not checked; opening the stream below truncates any file
                // that remains.
                target.delete();
            }

            // Open output stream.
            FileOutputStream outputStream = new FileOutputStream(target);

            try {
                // Write file.
                byte[] buffer = new byte[4096];
                int bytesRead = 0;
                // read returns -1 only at end of stream, which ends the loop; a return of 0 writes
                // nothing and reads again.
                while ((bytesRead = source.read(buffer)) >= 0) {
                    outputStream.write(buffer, 0, bytesRead);
                }
            } finally {
                // Close output stream.
                outputStream.flush();
                try {
                    // sync asks the OS to push the written bytes to the storage device; its
                    // failure is only logged, and the method still returns true.
                    outputStream.getFD().sync();
                } catch (IOException e) {
                    GameLog.error("FileUtil", "copy file error", e);
                }
                outputStream.close();
            }
            return true;
        } catch (IOException e) {
            // Failures opening, writing or closing the target return false; the source stream is
            // left for the caller to close.
            GameLog.error("FileUtil", "copy file error#1", e);
            return false;
        }
    }
}
