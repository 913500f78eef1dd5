/*
 * Answers a two-button dialog about an existing upload. The left button looks up the stored upload
 * record for this video and user and passes it to resumeUpload; the right button calls
 * restartUpload.
 */
package app.video.release;

import com.torvenix.braroria.bean.VideoUploadBean;
import com.torvenix.braroria.db.VideoUploadBeanDao;
import com.torvenix.braroria.mvp.view.activity.VideoReleaseActivity;
import com.torvenix.braroria.weiget.dialog.WifiCheckDialog;

import com.pellanix.basecommonlib.utils.SystemUserCache;

public class ResumeUploadCallback implements WifiCheckDialog.Callback {
    public final VideoReleaseActivity activity;
    @Override
    public void leftClick() {
        // The record is matched by the compressed video path and the current user's id. greenDAO's
        // unique() gives null when no row matches, and that null is passed straight to
        // resumeUpload.
        VideoUploadBean videoUploadBean = activity.uploadBeanDao.queryBuilder().where(
                //压缩后的视频路径
                VideoUploadBeanDao.Properties.compressPathProperty.eq(activity.uploadBean.getCompressPath()),
                //当前用户id
                VideoUploadBeanDao.Properties.userIdProperty.eq(SystemUserCache.getSystemUserCache().userId)
        ).unique();
        activity.resumeUpload(videoUploadBean);
    }

    @Override
    public void rightClick() {
        activity.restartUpload();
    }

    public ResumeUploadCallback(VideoReleaseActivity activity) {
        this.activity = activity;
    }
}
