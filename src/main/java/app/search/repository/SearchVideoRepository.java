/*
 * Backs video search with two Retrofit services from the shared RetrofitClient. The forum search
 * API serves video search and praise, and ApiService serves browse recording and GV data. Methods
 * pass the parameter maps straight through and return cold Observables, so each request starts
 * only when the presenter subscribes on the io scheduler.
 */
package app.search.repository;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import app.forum.api2.ForumSearchApi;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.search.bean.SearchVideoBean;

import app.search.contract.SearchVideoContract;

import com.torvenix.app.forum.http.RetrofitClient;
import com.torvenix.app.forum.http.api.ApiService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SearchVideoRepository implements SearchVideoContract.VideoDataSource {

    /**
     * Each repository instance creates its own pair of service proxies when constructed.
     */
    public ForumSearchApi videoApi = RetrofitClient.getRetrofit().create(ForumSearchApi.class);
    public ApiService commonApi = RetrofitClient.getRetrofit().create(ApiService.class);

    @Override
    public Observable<PostVideoBrowseBean> fetchVideoBrowse(Map<String, String> params) {
        return commonApi.videoBrowse(params);
    }

    @Override
    public Observable<PraiseBean> fetchPraise(Map<String, String> params) {
        return videoApi.getPraise(params);
    }

    @Override
    public Observable<GVDataObject> fetchGvData(Map<String, String> params) {
        return commonApi.getGvData(params);
    }

    @Override
    public Observable<ForumDataObject<List<SearchVideoBean>>> searchVideos(Map<String, String> params) {
        return videoApi.searchVideos(params);
    }

}
