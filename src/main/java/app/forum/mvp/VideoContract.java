/*
 * Groups the three interfaces of the video MVP setup. The presenter takes plain ids and callbacks
 * and subscribes, the model turns each parameter map into a Flowable of a GVDataObject response,
 * and the home view receives the related-video list. Presenter methods that take a ResultCallback
 * report their outcome through it.
 */
package app.forum.mvp;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.VideoShareBean;

import app.callback4.ResultCallback;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class VideoContract {

    public interface VideoPresenter {

        void loadRelatedVideos(int pageStart, String videoId);

        void followVideo(Map<String, String> paramMap, ResultCallback callback);

        void likeVideo(Map<String, String> paramMap, ResultCallback callback);

        void markWatched(int videoId);

        void recordWatchTime(int videoId, long watchTime);

        void loadShareInfo(int videoId, ResultCallback<VideoShareBean> callback);

        void refresh();

        void dislikeVideo(int videoId, String flag, int position);

        void reportPlay(long userId, int videoId, String appId);

        void recordUsage(String createTime, String outTime);

        void recordDownload(String appId, int videoId);
    }

    public interface VideoModel {

        Flowable<GVDataObject> followVideo(Map<String, String> paramMap);

        Flowable<GVDataObject> likeVideo(Map<String, String> paramMap);

        Flowable<GVDataObject> markWatched(Map<String, String> paramMap);

        Flowable<GVDataObject> recordWatchTime(Map<String, String> paramMap);

        Flowable<GVDataObject<List<BraroRiaHomeBean>>> loadRelatedVideos(Map<String, String> paramMap);

        /**
         * Takes the share id as a string; the presenter passes the video id converted with
         * String.valueOf.
         */
        Flowable<GVDataObject<VideoShareBean>> getVideoShare(String shareId);

        /**
         * Unlike the other calls this one takes a map of Object values, so non-string parameters
         * can be sent.
         */
        Flowable<GVDataObject> reportStatistics(Map<String, Object> paramMap);

        Flowable<GVDataObject> dislikeVideo(Map<String, String> paramMap);

        Flowable<GVDataObject> reportPlay(Map<String, String> paramMap);

        Flowable<GVDataObject> recordUsage(Map<String, String> paramMap);

        Flowable<GVDataObject> recordDownload(Map<String, String> paramMap);
    }

    public interface VideoHomeView {

        void showHomeVideos(List<BraroRiaHomeBean> videos);

    }

}
