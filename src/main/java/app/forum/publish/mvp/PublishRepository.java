/*
 * Implements the publish Model by handing each fetch straight to a Retrofit-generated API
 * interface, with no mapping, caching or error handling of its own.
 */
package app.forum.publish.mvp;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.user.publish.bean.PublishBean;

import com.torvenix.forum.retrofit.RetrofitManager;
import app.forum.core.network.service.ApiService;
import app.forum.publish.net.PublishApi;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class PublishRepository implements PublishContract.Model{

    /**
     * Both proxies are created once per repository instance from RetrofitManager's shared
     * instance. The list and praise fetches use PublishApi, and the other two fetches use the
     * common ApiService.
     */
    public PublishApi api = RetrofitManager.getInstance().create(PublishApi.class);
    public ApiService commonApi = RetrofitManager.getInstance().create(ApiService.class);

    @Override
    public Observable<ForumDataObject<List<PublishBean>>> fetchPublishList(Map<String, String> params) {
        return api.getUserReleaseData(params);
    }

    @Override
    public Observable<GVDataObject> fetchPublishInfo(Map<String, String> params) {
        return commonApi.getVideoPlayLog(params);
    }

    @Override
    public Observable<PraiseBean> fetchPraise(Map<String, String> params) {
        return api.dataPraise(params);
    }

    @Override
    public Observable<PostVideoBrowseBean> fetchVideoBrowse(Map<String, String> params) {
        return commonApi.getPostVideoBrowse(params);
    }
}
