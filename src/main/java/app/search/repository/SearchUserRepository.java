/*
 * Supplies user search results from the forum search Retrofit service as an Observable, and GV
 * data as a Flowable. Each is returned unsubscribed, for the presenter to run.
 */
package app.search.repository;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import app.forum.api2.ForumSearchApi;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchUserBean;

import app.search.contract.SearchUserContract;

import com.torvenix.app.forum.http.RetrofitClient;
import app.braroria.api.BraroRiaApi;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Data source for user search; the GV request goes through BraroRiaApi instead of the Retrofit
 * client.
 */
public class SearchUserRepository implements SearchUserContract.UserDataSource {

    /**
     * The search service is created once per repository instance from the shared Retrofit client.
     */
    public ForumSearchApi userApi = RetrofitClient.getRetrofit().create(ForumSearchApi.class);

    @Override
    public Flowable<GVDataObject> fetchGvData(Map<String, String> params) {
        return BraroRiaApi.getInstance().followUser(params);
    }

    @Override
    public Observable<ForumDataObject<List<SearchUserBean>>> searchUsers(Map<String, String> params) {
        return userApi.searchUsers(params);
    }

}
