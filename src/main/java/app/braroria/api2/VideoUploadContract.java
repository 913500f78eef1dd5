/*
 * Declares video-upload roles. Upload info is loaded by token into a GVUploadInfo for the view,
 * while saving and publishing take Map<String, Object> and return untyped GVDataObject results.
 */
package app.braroria.api2;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;
import com.pellanix.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public class VideoUploadContract {

    public interface VideoUploadRemoteSource {
        /**
         * Wraps its payload in DataObject from another library rather than GVDataObject.
         */
        Flowable<DataObject<GVUploadInfo>> loadUploadInfo(String token);

        Flowable<GVDataObject> saveVideo(Map<String, Object> map);

        Flowable<GVDataObject> publishVideo(Map<String, Object> map);
    }

    public interface VideoUploadPresenter {
        void initUpload();

        void requestUploadToken(Map<String, Object> params);

        void submitVideo(String title, String cover, String attachmentId, String topicIds, String gameIds
                , String gmLevel, int originalType, int duration, long fileSize);

    }

    public interface VideoUploadView {
        void showUploadInfo(GVUploadInfo bean);

        void showUploadResult(GVDataObject bean);
    }
}
