/*
 * Supplies the user-search screen's calls. The user list comes as an Observable from the search
 * service, while follow changes come as a Flowable from BraroRiaModule, so the presenter
 * subscribes to the two with different subscriber types.
 */
package com.torvenix.forum.find.search.mvp.model;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.forum.find.search.mvp.contract.SearchUserContract;
import com.torvenix.forum.find.search.serviceapi.ISearchService;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.http.BraroRiaModule;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Model for user search; follow changes go through BraroRiaModule instead of a Retrofit service
 * of its own.
 */
public class SearchUserModel implements SearchUserContract.Model {

    private ISearchService mSearchService;

    public SearchUserModel() {
        mSearchService = RetrofitManager.getInstance().create(ISearchService.class);
    }

    @Override
    public Observable<ForumDataObject<List<SearchUserBean>>> searchUserList(Map<String, String> map) {
        return mSearchService.searchUserList(map);
    }

    /**
     * The follows map is handed over unchanged. The result is a Flowable rather than an
     * Observable, which is why the presenter subscribes to it with a subscriber instead of an
     * Observer.
     */
    @Override
    public Flowable<GVDataObject> alterAttention(Map<String, String> follows) {
        return BraroRiaModule.getInstance().alterAttention(follows);
    }
}
