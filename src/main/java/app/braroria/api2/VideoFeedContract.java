/*
 * Declares video-feed roles. The remote source covers home, follow, hot and new feeds plus watch,
 * share, delete, report, behaviour and topic calls. The presenter mixes view-driven and
 * callback-driven requests, and the view takes feed items with a GVUserBehaviour and exposes its
 * VideoFeedHolder.
 */
package app.braroria.api2;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVHomeBean;
import com.torvenix.braroria.bean.GVUserBehaviour;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.VideoHomeDataRequest;
import com.torvenix.braroria.bean.VideoShareBean;

import app.callback4.ResultCallback;
import app.braroria.feed.VideoFeedHolder;
import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class VideoFeedContract {
    public interface VideoFeedRemoteSource {

        Flowable<GVDataObject<GVHomeBean>> loadHomeFeed(Map<String, String> map);

        /**
         * Share info is fetched by a single video id string rather than a map.
         */
        Flowable<GVDataObject<VideoShareBean>> loadShareInfo(String videoId);

        Flowable<GVDataObject> loadFollowFeed(Map<String, String> map);

        Flowable<GVDataObject> loadHotFeed(Map<String, String> map);

        Flowable<GVDataObject> loadNewFeed(Map<String, String> map);

        Flowable<GVDataObject> recordWatch(Map<String, String> map);

        Flowable<GVDataObject> recordShare(Map<String, String> map);

        Flowable<GVDataObject> deleteVideo(Map<String, String> map);

        Flowable<GVDataObject> reportVideoRemote(Map<String, String> map);

        /**
         * Takes Map<String, Object>, so its values need not be strings, unlike the other
         * map-taking calls here.
         */
        Flowable<GVDataObject> uploadBehaviour(Map<String, Object> map);

        Flowable<GVDataObject> loadTopics(Map<String, String> map);
    }

    public interface VideoFeedPresenter {

        void requestFeed(VideoHomeDataRequest homeDataRequest);

        /**
         * Takes no arguments, while requestFeed takes a VideoHomeDataRequest.
         */
        void loadFeed();

        void requestFollow(Map<String, String> params, ResultCallback callback);

        void onFeedSelected(int position);

        void reportVideo(int videoId, String gvUserId, int position);

        /**
         * Addressed by feed position, with a callback typed to VideoShareBean, the same payload
         * type that loadShareInfo emits.
         */
        void requestShare(int position, ResultCallback<VideoShareBean> callback);

        void updateWatchProgress(int videoId, long duration);

        void recordBehaviour(long videoId, int gvUserId, String duration);

        void requestLike(Map<String, String> params, ResultCallback callback);

        void sendComment(String videoId, String commentText);

        void likeVideo(String videoId, int likeCount);
    }

    public interface VideoFeedView {
        void showFeed(List<BraroRiaHomeBean> datas, GVUserBehaviour bean);
        VideoFeedHolder getFeedHolder();

        void showHome(GVDataObject<GVHomeBean> data);
    }

}
