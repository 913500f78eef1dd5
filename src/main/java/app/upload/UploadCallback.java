/*
 * Turns a finished OSS image upload into an audit image entry for a reply comment dialog. On
 * success it builds the public image URL from the request's object key, reads width and height out
 * of the upload path, and then posts to the fragment's handler. The posted task adds an AuditImage
 * to the fragment's audit listener, so the listener is only touched on the handler's thread. The
 * fragment given to the constructor is the only state; every lookup of handler, listener and reply
 * comment goes through it.
 */
package app.upload;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pellanix.forum.ui.fragment.ReplyCommentDialogFragment;
import com.pellanix.forum.utils.OssServiceUtils;
import com.pellanix.greendaolib.bean.AuditImage;

import app.core.base.config.AppConfig;

/**
 *  描述：oss图片上传回调
 */
public class UploadCallback implements OssServiceUtils.UploadListener {

    public final ReplyCommentDialogFragment fragment;

    public UploadCallback(ReplyCommentDialogFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onUploadSuccess(String uploadPath, PutObjectRequest putObjectRequest, PutObjectResult result) {
        // The object key is appended directly to the base URL, with no separator added.
        final String imageUrl = AppConfig.h5ResourceBaseUrl+putObjectRequest.getObjectKey();
        // 获取宽高
        int beginWidth = uploadPath.indexOf("w_");
        // Width is the text between the first "w_" and the first "@", and height is everything
        // after the first "h_"; for example, "x_w_640@h_480" gives width "640" and height "480".
        // If "@" is missing, indexOf returns -1 and substring throws.
        int endWidth = uploadPath.indexOf("@");

        int beginHeight = uploadPath.indexOf("h_");

        final String width = uploadPath.substring(beginWidth+2, endWidth);
        final String height = uploadPath.substring(beginHeight+2);
        // With no handler the image is dropped and the listener never hears of it.
        if(ReplyCommentDialogFragment.getHandler(fragment) == null) return;
        ReplyCommentDialogFragment.getHandler(fragment).post(new Runnable() {
            @Override
            public void run() {
                // The listener is checked again inside the task because the task runs later, on
                // the handler's thread.
                if(ReplyCommentDialogFragment.getAuditListener(fragment) == null) return;
                AuditImage auditImage = new AuditImage();
                // The reply id is set only when a reply comment is present.
                if(ReplyCommentDialogFragment.getReplyComment(fragment) != null) {
                    auditImage.setAuditReplyId(ReplyCommentDialogFragment.getReplyComment(fragment).id);
                }
                auditImage.setI_img_url(imageUrl);
                auditImage.setI_width(width);
                auditImage.setI_height(height);
                auditImage.setI_upload_image_url(imageUrl);
                ReplyCommentDialogFragment.getAuditListener(fragment).addImage(auditImage);
            }
        });
    }

    @Override
    public void onUploadFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {

    }


}
