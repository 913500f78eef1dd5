package braroria.impl;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVHomeBean;
import com.torvenix.braroria.bean.VideoShareBean;

import app.braroria.api.BraroRiaApi;
import app.braroria.api2.VideoFeedContract;
import io.reactivex.Flowable;

import java.util.Map;

/**
 * Feed remote source. Every method forwards its argument to the BraroRiaApi singleton without
 * copying or validating it. A null map or id is passed on to the API as given.
 */
public class VideoService implements VideoFeedContract.VideoFeedRemoteSource {
    /**
     * getInstance is called in each method rather than held in a field, so each call uses whatever
     * instance the API returns at that moment.
     */
    @Override
    public Flowable<GVDataObject<GVHomeBean>> loadHomeFeed(Map<String, String> data) {
        return BraroRiaApi.getInstance().getVideoHome(data);
    }

    /**
     * Takes a single id instead of a map; it is forwarded as the only argument.
     */
    @Override
    public Flowable<GVDataObject<VideoShareBean>> loadShareInfo(String rId) {
        return BraroRiaApi.getInstance().getShareInfo(rId);
    }

    /**
     * Like the other feed loaders below, this yields a raw GVDataObject, so the feed body carries
     * no generic type.
     */
    @Override
    public Flowable<GVDataObject> loadFollowFeed(Map<String, String> data) {
        return BraroRiaApi.getInstance().reportPlayLog(data);
    }

    @Override
    public Flowable<GVDataObject> loadHotFeed(Map<String, String> data) {
        return BraroRiaApi.getInstance().cancelLikeVideo(data);
    }

    @Override
    public Flowable<GVDataObject> loadNewFeed(Map<String, String> data) {
        return BraroRiaApi.getInstance().reportBrowsing(data);
    }

    /**
     * Any watch details must already be keys in the map; nothing is added here.
     */
    @Override
    public Flowable<GVDataObject> recordWatch(Map<String, String> data) {
        return BraroRiaApi.getInstance().reportDownload(data);
    }

    @Override
    public Flowable<GVDataObject> recordShare(Map<String, String> data) {
        return BraroRiaApi.getInstance().unfollowUser(data);
    }

    /**
     * Returns only a raw GVDataObject; the caller must read the outcome without a typed payload.
     */
    @Override
    public Flowable<GVDataObject> deleteVideo(Map<String, String> data) {
        return BraroRiaApi.getInstance().reportSharing(data);
    }

    @Override
    public Flowable<GVDataObject> reportVideoRemote(Map<String, String> data) {
        return BraroRiaApi.getInstance().markUninterested(data);
    }

    /**
     * This is the only method here taking Map<String, Object>, so non-string values can be passed
     * through.
     */
    @Override
    public Flowable<GVDataObject> uploadBehaviour(Map<String, Object> data) {
        return BraroRiaApi.getInstance().checkExam(data);
    }

    /**
     * Topics also come back untyped, with the map forwarded exactly as given.
     */
    @Override
    public Flowable<GVDataObject> loadTopics(Map<String, String> data) {
        return BraroRiaApi.getInstance().reportUserActive(data);
    }
}
