/*
 * Grabs one frame from a local or remote video on a new background thread and hands the Bitmap to
 * the callback on the Android main thread. The callback gets null when extraction fails. The path
 * is wrapped in a one-item Flowable so the blocking MediaMetadataRetriever work stays off the UI
 * thread.
 */
package app.braroria.feed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

import app.common.util.BaseObserver;
import app.download.callback.ResultCallback;

public class FrameExtractor {

    public static void extractFrame(String path, ResultCallback<Bitmap> callback) {
        io.reactivex.Flowable.just(path)
                .onBackpressureBuffer()
                .map(new io.reactivex.functions.Function<String, Bitmap[]>() {
                    @Override
                    public Bitmap[] apply(String path) throws Exception {
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        try {
                            // Paths starting with "http", which includes https, go through the
                            // overload that takes a header map, here empty; anything else is
                            // opened as a local file path.
                            if (path.startsWith("http")) {
                                media.setDataSource(path, new HashMap<String, String>());
                            } else {
                                media.setDataSource(path);
                            }
                            Bitmap bitmap = media.getFrameAtTime();
                            return new Bitmap[]{bitmap};
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        } finally {
                            // Release runs on both the success and the failure path, and its own
                            // exception is caught so it cannot replace the value being returned.
                            try {
                                media.release();
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                        return new Bitmap[]{null};
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Bitmap[]>() {
                    @Override
                    public void onNext(Bitmap[] bitmap) {
                        if (callback != null) {
                            callback.onResult(bitmap[0]);
                        }
                    }
                });
    }
}
