/*
 * Declares video-detail roles. The remote source covers loading details, downloading, sharing,
 * collecting, liking, following the author and reporting. The presenter answers some requests
 * through callbacks and others through the view, which takes a GVVideoDetailsBean or an untyped
 * result.
 */
package app.braroria.api2;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVVideoDetailsBean;

import app.callback4.ResultCallback;
import io.reactivex.Flowable;

import java.util.Map;

public class VideoDetailsContract {

    public interface VideoDetailsRemoteSource {

        Flowable<GVDataObject<GVVideoDetailsBean>> loadVideoDetails(Map<String, String> map);

        Flowable<GVDataObject> downloadVideo(Map<String, String> map);

        Flowable<GVDataObject> shareVideo(Map<String, String> map);

        Flowable<GVDataObject> collectVideo(Map<String, String> map);

        Flowable<GVDataObject> likeVideoRemote(Map<String, String> map);

        Flowable<GVDataObject> followAuthor(Map<String, String> map);

        Flowable<GVDataObject> reportVideoRemote(Map<String, String> map);
    }

    public interface VideoDetailsPresenter {
        /**
         * The raw ResultCallback delivers data as Object here and in requestRelated, while
         * requestVideoDetails reports through the view instead.
         */
        void requestDetails(Map<String, String> params, ResultCallback callback);

        void requestRelated(Map<String, String> params, ResultCallback callback);

        void requestVideoDetails(Map<String, String> map);

        void likeVideo(Map<String, String> likeParams);

        void reportVideo(String id, int pos);

        /**
         * Here videoId is a long and duration a String, while updateWatchProgress takes an int
         * videoId and a long duration.
         */
        void recordBehaviour(long videoId, int gvUserId, String duration);

        void updateWatchProgress(int videoId, long duration);

    }

    public interface VideoDetailsView {
        void showVideoDetails(GVVideoDetailsBean returnBean);

        void showResult(GVDataObject bean);
    }
}
