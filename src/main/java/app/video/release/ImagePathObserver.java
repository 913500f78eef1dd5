/*
 * Receives the path of the saved cover image and, when it is not empty, stores it on the upload
 * bean and starts the upload. When the device is not on Wi-Fi, the upload is paused first and the
 * user is asked whether to continue.
 */
package app.video.release;

import android.text.TextUtils;

import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.braroria.mvp.view.activity.VideoReleaseActivity;
import com.torvenix.braroria.weiget.dialog.WifiCheckDialog;

import app.common.util.BaseObserver;

public class ImagePathObserver extends BaseObserver<String> {
    public final VideoReleaseActivity activity;
    @Override
    public void onNext(@io.reactivex.annotations.NonNull String s) {
        // An empty path, which BitmapSaveFunction returns when saving the bitmap fails, is
        // ignored.
        if (!TextUtils.isEmpty(s)) {
            activity.uploadBean.setImagePath(s);
            if (!BmNetWorkUtils.Companion.isWifi()) {
                activity.coverView.setShowMengceng(true);
                activity.setUploadState(1);
                // The upload is paused before the dialog appears. The left button then only
                // repeats the same pause steps, and the right button calls startUpload.
                activity.pauseUpload();

                WifiCheckDialog wifiCheckDialog = new WifiCheckDialog(activity, new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() {
                        activity.coverView.setShowMengceng(true);
                        activity.setUploadState(1);
                        activity.pauseUpload();
                    }

                    @Override
                    public void rightClick() {
                        activity.startUpload();
                    }
                },"当前为非wifi环境,您是否暂停上传","暂停上传","继续上传");
                wifiCheckDialog.show();
            } else {
                activity.startUpload();
            }
        }
    }

    public ImagePathObserver(VideoReleaseActivity activity) {
        this.activity = activity;
    }
}
