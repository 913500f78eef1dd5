/*
 * Each of its seven methods fetches the BraroRiaApi singleton and returns its Flowable, with the
 * caller's map passed unchanged and nothing subscribed here. Six action methods yield a raw
 * GVDataObject; only loadVideoDetails returns a typed GVVideoDetailsBean.
 */
package braroria.impl;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVVideoDetailsBean;

import app.braroria.api.BraroRiaApi;
import app.braroria.api2.VideoDetailsContract;
import io.reactivex.Flowable;

import java.util.Map;

public class VideoDetailsService implements VideoDetailsContract.VideoDetailsRemoteSource {
    /**
     * No ids are added here; the author or video id must already be in the map.
     */
    @Override
    public Flowable<GVDataObject> followAuthor(Map<String, String> data) {
        return BraroRiaApi.getInstance().reportPlayLog(data);
    }

    @Override
    public Flowable<GVDataObject> likeVideoRemote(Map<String, String> data) {
        return BraroRiaApi.getInstance().cancelLikeVideo(data);
    }

    @Override
    public Flowable<GVDataObject> collectVideo(Map<String, String> data) {
        return BraroRiaApi.getInstance().reportBrowsing(data);
    }

    @Override
    public Flowable<GVDataObject> shareVideo(Map<String, String> data) {
        return BraroRiaApi.getInstance().commentVideo(data);
    }

    @Override
    public Flowable<GVDataObject> reportVideoRemote(Map<String, String> data) {
        return BraroRiaApi.getInstance().reportDownload(data);
    }

    @Override
    public Flowable<GVDataObject> downloadVideo(Map<String, String> data) {
        return BraroRiaApi.getInstance().unfollowUser(data);
    }

    /**
     * A failed request reaches the subscriber as an error, since no error mapping or retry is
     * applied here.
     */
    @Override
    public Flowable<GVDataObject<GVVideoDetailsBean>> loadVideoDetails(Map<String, String> data) {
        return BraroRiaApi.getInstance().getVideoDetails(data);
    }
}
