package app.dialog;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the video release: the app's folders on external storage, a picked video copied
 * into them and a cover bitmap saved as JPEG; the cloud upload's list of archive paths.
 */
public class AltDialog {

    /** external storage/dir/sub, created if missing. */
    public static String getDirPath(String dir, String sub) {
        File folder = new File(new File(Environment.getExternalStorageDirectory(), dir), sub);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    public static String createVideoDir(String dir, String sub) {
        return getDirPath(dir, sub);
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFile(String from, String to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes bytes to external storage/dir/name (the cloud upload's list of archive paths);
     * mkdirs creates the folder first, overwrite replaces the file rather than appending to it.
     */
    public static boolean writeBytes(byte[] bytes, String dir, String name, boolean mkdirs, boolean overwrite) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        if (mkdirs) {
            folder.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(new File(folder, name), !overwrite)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
