/*
 * Implements the model by delegating each call to one of two Retrofit services from the shared
 * RetrofitManager: ForumApi for praise and the follow feed, and ApiService for the video browse
 * and play-log calls. Each method returns the service's Observable without subscribing, so no
 * request is sent until the presenter subscribes.
 */
package forum.concerns.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import forum.concerns.api.ForumApi;
import forum.concerns.contract.ConcernsContract;
import com.torvenix.forum.retrofit.RetrofitManager;
import app.forum.core.network.service.ApiService;

public class ConcernsRepository implements ConcernsContract.ConcernsModel {

    public ForumApi forumApi;
    public ApiService videoApi;

    {
        // The instance initializer runs on every construction, so each repository creates its own
        // service proxies before any method can be called.
        forumApi = RetrofitManager.getInstance().create(ForumApi.class);
        videoApi = RetrofitManager.getInstance().create(ApiService.class);
    }

    @Override
    public Observable<PostVideoBrowseBean> loadVideoBrowse(Map<String, String> videoId) {
        return videoApi.getPostVideoBrowse(videoId);
    }

    @Override
    public Observable<PraiseBean> loadPraise(Map<String, String> params) {
        return forumApi.fetchPraise(params);
    }

    @Override
    public Observable<GVDataObject> loadGvData(Map<String, String> params) {
        return videoApi.getVideoPlayLog(params);
    }

    @Override
    public Observable<ForumDataObject<List<ConcernsBean>>> loadConcernsList(Map<String, String> params) {
        return forumApi.fetchConcernsList(params);
    }
}
