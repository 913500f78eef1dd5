/*
 * The maps and share id are passed on unchanged: the model adds no parameters, picks no scheduler
 * and reads no result, so all of that is left to the caller, here VideoPresenterImpl.
 */
package app.forum.mvp;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.VideoShareBean;

import com.torvenix.forum.retrofit.RetrofitManager;
import app.forum.core.network.service.ApiService;
import app.braroria.api.BraroRiaApi;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Delegates each model call to the BraroRiaApi singleton, except loadRelatedVideos, which goes
 * through the shared Retrofit ApiService.
 */
public class VideoModelImpl implements VideoContract.VideoModel {

    @Override
    public Flowable<GVDataObject> followVideo(Map<String, String> paramMap) {
        return BraroRiaApi.getInstance().unfollowUser(paramMap);
    }

    @Override
    public Flowable<GVDataObject> likeVideo(Map<String, String> paramMap) {
        return BraroRiaApi.getInstance().cancelLikeVideo(paramMap);
    }

    @Override
    public Flowable<GVDataObject> markWatched(Map<String, String> paramMap) {
        return BraroRiaApi.getInstance().reportSharing(paramMap);
    }

    @Override
    public Flowable<GVDataObject> recordWatchTime(Map<String, String> paramMap) {
        return BraroRiaApi.getInstance().reportPlayLog(paramMap);
    }

    /**
     * A new ApiService proxy is created on each call; the returned Flowable carries the paged list
     * that the presenter's loadRelatedVideos checks for state and emptiness.
     */
    @Override
    public Flowable<GVDataObject<List<BraroRiaHomeBean>>> loadRelatedVideos(Map<String, String> paramMap) {
        // This is the only call here routed through RetrofitManager instead of BraroRiaApi.
        return RetrofitManager.getInstance().create(ApiService.class)
                .getVideoDetailSlides(paramMap);
    }

    /**
     * The share id string is forwarded as the only argument, with no auth parameters added here.
     */
    @Override
    public Flowable<GVDataObject<VideoShareBean>> getVideoShare(String shareId) {
        return BraroRiaApi.getInstance().getShareInfo(shareId);
    }

    /**
     * Forwards the Object-valued map that the presenter's refresh builds from the token, platform
     * id and statistics number.
     */
    @Override
    public Flowable<GVDataObject> reportStatistics(Map<String, Object> paramMap) {
        return BraroRiaApi.getInstance().checkExam(paramMap);
    }

    @Override
    public Flowable<GVDataObject> dislikeVideo(Map<String, String> paramMap) {
        return BraroRiaApi.getInstance().markUninterested(paramMap);
    }

    @Override
    public Flowable<GVDataObject> reportPlay(Map<String, String> paramMap) {
        return BraroRiaApi.getInstance().reportDownload(paramMap);
    }

    @Override
    public Flowable<GVDataObject> recordUsage(Map<String, String> paramMap) {
        return BraroRiaApi.getInstance().reportUserActive(paramMap);
    }

    @Override
    public Flowable<GVDataObject> recordDownload(Map<String, String> paramMap) {
        return BraroRiaApi.getInstance().reportBrowsing(paramMap);
    }
}
