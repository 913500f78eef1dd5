/*
 * Posts a comment with images: getUploadInfo yields an AtDataObject of UploadInfo, uploadImg sends
 * the image files, and addAppComment or addSpecialComment submits the comment as an untyped
 * DataObject.
 */
package com.torvenix.pellanix.mvp.contract;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.FileUploadBean;
import com.melvoto.mvp.bean.UploadInfo;
import com.pellanix.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface PostCommentContract {
    public interface View {

        void onUploadImgFailure();

        void uploadImg(List<String> urls);

        void addSuccess();

        void addFail(String message);
    }

    public interface Model {

        Flowable<AtDataObject<UploadInfo>> getUploadInfo(String filePath, String fileName);

        Flowable<DataObject> addAppComment(Map<String, Object> map);

        Flowable<DataObject> addSpecialComment(Map<String, Object> map);
    }

    public interface Presenter {

        void UploadInfo();

        void addAppComment(Map<String, Object> map);

        void addSpecialComment(Map<String, Object> map);

        /**
         * Takes the local file list, an upload token, a type and a FileUploadBean; the View's
         * uploadImg receives a List of strings named urls, and onUploadImgFailure signals failure.
         */
        void uploadImg(List<String> files, String qiniuToken, int type, FileUploadBean fileUploadBean);
    }
}
