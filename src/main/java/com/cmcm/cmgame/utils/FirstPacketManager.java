package com.cmcm.cmgame.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The "first packet" of an H5 game: its start page, downloaded ahead into the cache so that the
 * game's web view can be served the local copy. Works only while the first-packet switch
 * (SDKUtil) is on.
 */
public class FirstPacketManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public interface OnLoadFinishCallback {
        void onProgress(int progress);

        void finish(boolean result);
    }

    private final File cacheDir;
    private String gameUrl;

    public FirstPacketManager(Context context) {
        cacheDir = new File(context.getCacheDir(), "cmgame_first_packet");
    }

    public void init(String url) {
        gameUrl = url;
    }

    public boolean isEnable() {
        return SDKUtil.isFirstPackageSwitchOn();
    }

    /** True while the game's start page has no local copy yet. */
    public boolean isNeedUpdate() {
        return gameUrl == null || !cacheFile(gameUrl).isFile();
    }

    /** The local copy of url, or null when there is none (the web view then loads it itself). */
    public FileInputStream getInterceptResponseStream(String url) {
        File file = cacheFile(url);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /** Downloads url into the cache; progress (0-100) and the result reach the callback on the main thread. */
    public void loadUrl(String url, OnLoadFinishCallback callback) {
        EXECUTOR.execute(() -> {
            boolean ok = download(url, callback);
            BackgroundRunner.post(() -> callback.finish(ok));
        });
    }

    private boolean download(String url, OnLoadFinishCallback callback) {
        File target = cacheFile(url);
        File part = new File(target.getPath() + ".part");
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null || !(cacheDir.isDirectory() || cacheDir.mkdirs())) {
                return false;
            }
            long total = body.contentLength();
            long done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        int progress = (int) (done * 100 / total);
                        BackgroundRunner.post(() -> callback.onProgress(progress));
                    }
                }
            }
            return part.renameTo(target);
        } catch (IOException | IllegalArgumentException e) {
            part.delete();
            return false;
        }
    }

    private File cacheFile(String url) {
        return new File(cacheDir, HttpUtils.sha256(url));
    }
}
