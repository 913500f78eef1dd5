/*
 * Supplies the video-search screen's data calls as RxJava Observables, each passed straight
 * through to a service from the shared RetrofitManager. Video search and praise go to the search
 * service, and play-time reports go to the forum service. Requests only run once the presenter
 * subscribes.
 */
package com.torvenix.forum.find.search.mvp.model;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.find.search.bean.SearchVideoBean;
import com.torvenix.forum.find.search.mvp.contract.SearchVideoContract;
import com.torvenix.forum.find.search.serviceapi.ISearchService;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SearchVideoModel implements SearchVideoContract.Model {

    private ISearchService mSearchService;
    private IForumService mForumService;

    /**
     * Each service is created once per model and reused by every later call.
     */
    public SearchVideoModel() {
        mSearchService = RetrofitManager.getInstance().create(ISearchService.class);
        mForumService = RetrofitManager.getInstance().create(IForumService.class);
    }

    /**
     * Returns the raw wrapped result. The presenter decides success from its state and chooses
     * refresh or load-more from page_start.
     */
    @Override
    public Observable<ForumDataObject<List<SearchVideoBean>>> searchVideoList(Map<String, String> map) {
        return mSearchService.searchVideoList(map);
    }

    @Override
    public Observable<PraiseBean> requestPraise(Map<String, String> map) {
        return mSearchService.requestPraise(map);
    }

    @Override
    public Observable<GVDataObject> reportVideoPlayTime(Map<String, String> map) {
        return mForumService.reportVideoPlayTime(map);
    }

    @Override
    public Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> map) {
        return mForumService.reportPostVideoPlayTime(map);
    }
}
