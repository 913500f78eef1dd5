/*
 * Backs post search with two Retrofit services built from the shared RetrofitClient. The forum
 * search API handles post search and praise, and ApiService handles browse recording and GV data.
 * Each method only returns the service's Observable, so nothing is requested until a presenter
 * subscribes.
 */
package app.search.repository;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import app.forum.api2.ForumSearchApi;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.search.bean.SearchPostBean;

import app.search.contract.SearchPostContract;

import com.torvenix.app.forum.http.RetrofitClient;
import com.torvenix.app.forum.http.api.ApiService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SearchPostRepository implements SearchPostContract.PostDataSource {

    /**
     * Both services are created once per repository instance, when it is constructed.
     */
    public ForumSearchApi postApi = RetrofitClient.getRetrofit().create(ForumSearchApi.class);
    public ApiService commonApi = RetrofitClient.getRetrofit().create(ApiService.class);

    @Override
    public Observable<PostVideoBrowseBean> fetchVideoBrowse(Map<String, String> params) {
        return commonApi.videoBrowse(params);
    }

    @Override
    public Observable<PraiseBean> fetchPraise(Map<String, String> params) {
        return postApi.getPraise(params);
    }

    @Override
    public Observable<GVDataObject> fetchGvData(Map<String, String> params) {
        return commonApi.getGvData(params);
    }

    @Override
    public Observable<ForumDataObject<List<SearchPostBean>>> fetchPosts(Map<String, String> params) {
        return postApi.searchPosts(params);
    }
}
