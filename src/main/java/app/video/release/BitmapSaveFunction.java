package app.video.release;

import android.graphics.Bitmap;

import com.torvenix.braroria.mvp.view.activity.VideoReleaseActivity;

import io.reactivex.functions.Function;

import java.io.File;

import app.dialog.AltDialog;

/**
 * Maps a cover bitmap to the file path it was written to, or to an empty string when saving fails.
 */
public class BitmapSaveFunction implements Function<Bitmap, String> {
    public final VideoReleaseActivity activity;
    @Override
    public String apply(@io.reactivex.annotations.NonNull Bitmap bitmap) throws Exception {
        // The file name is the current millisecond, so two saves in the same millisecond target
        // the same file.
        String imgName = System.currentTimeMillis() + ".jpg";
        String path = AltDialog.getDirPath("bmvideo", "CSyvimexVideo") + File.separator + imgName;
        boolean urlIsOk = AltDialog.saveBitmap(bitmap, path);
        if (urlIsOk) {
            return path;
        } else {
            return "";
        }
    }

    public BitmapSaveFunction(VideoReleaseActivity activity) {
        this.activity = activity;
    }
}
