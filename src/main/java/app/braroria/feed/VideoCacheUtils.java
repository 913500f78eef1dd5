package app.braroria.feed;

import android.content.Context;

import com.torvenix.braroria.bean.VideoCacheBean;

import java.io.File;
import java.io.IOException;

/** The files of the video cache, under the app's cache folder, and their entries in VideoCacheDao. */
public class VideoCacheUtils {

    public static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "video-cache");
        dir.mkdirs();
        return dir;
    }

    /** Records that the whole video of key is in the file at path. */
    public static void saveCacheInfo(String key, String path, long length) {
        VideoCacheBean old = VideoCacheDao.findByKey(key);
        if (old != null) {
            VideoCacheDao.delete(old);
        }
        VideoCacheBean bean = new VideoCacheBean();
        bean.setKey(key);
        bean.setVideoPath(path);
        VideoCacheDao.save(bean);
    }

    /** The file that the video of key is cached into; its entry is saved once it is complete. */
    public static File createCacheFile(Context context, String key, long totalSize) throws IOException {
        File file = new File(cacheDir(context), key);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    public static File createTempFile(Context context) throws IOException {
        return File.createTempFile("video", ".tmp", cacheDir(context));
    }
}
