package com.torvenix.braroria.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * describe:视频 工具类
 */
public class GVMediaUtils {


    /**
     * 获取 视频的第一帧
     * @param videoPath
     * @param clickResultListener
     */
    public static void getFirstVideoBitmap(final String videoPath, final OnClickResultlistener<Bitmap> clickResultListener) {
        // The retrieval runs on a new thread and the result is delivered on the main thread. If no
        // frame can be read, the listener receives null.
        Flowable.just(videoPath).onBackpressureBuffer().map(new Function<String, Bitmap[]>() {
            @Override
            public Bitmap[] apply(String path) throws Exception {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                Bitmap bitmap = null;
                try {
                    // Remote sources need the header-map overload; local paths use the plain one.
                    if (path.startsWith("http")) {
                        mmr.setDataSource(path, new HashMap<String, String>());
                    } else {
                        mmr.setDataSource(path);
                    }
                    // With no time argument, this returns a representative frame, usually near the
                    // start of the video.
                    bitmap = mmr.getFrameAtTime();
                } catch (IllegalArgumentException ex) {
                    // Assume this is a corrupt video file
                    ex.printStackTrace();
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                    // Assume this is a corrupt video file.
                } finally {
                    try {
                        // release() runs whether or not extraction succeeded, so the native
                        // retriever is always freed.
                        mmr.release();
                    } catch (RuntimeException ex) {
                        ex.printStackTrace();
                        // Ignore failures while cleaning up.
                    }
                }
                return new Bitmap[]{bitmap};

            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber< Bitmap[] >() {
            @Override
            public void onNext(Bitmap[] bitmap) {
                if (clickResultListener != null)
                    clickResultListener.onResult(bitmap[0]);
            }
        });
    }
}
