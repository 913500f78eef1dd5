/*
 * Supplies the post-search screen's data calls as RxJava Observables, each passed straight through
 * to one of two services obtained from the shared RetrofitManager. Search and praise go to the
 * search service, and both play-time reports go to the forum service. No method subscribes, so
 * nothing is sent until the presenter subscribes.
 */
package com.torvenix.forum.find.search.mvp.model;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.find.search.bean.SearchPostBean;
import com.torvenix.forum.find.search.mvp.contract.SearchPostContract;
import com.torvenix.forum.find.search.serviceapi.ISearchService;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SearchPostModel implements SearchPostContract.Model {

    private ISearchService mSearchService;
    private IForumService mForumService;

    /**
     * Both services are created once here and kept for the model's life, so every later call
     * reuses them.
     */
    public SearchPostModel() {
        mSearchService = RetrofitManager.getInstance().create(ISearchService.class);
        mForumService = RetrofitManager.getInstance().create(IForumService.class);
    }

    /**
     * The parameter map is passed on unchanged; the presenter reads paging keys such as page_start
     * from the same map again.
     */
    @Override
    public Observable<ForumDataObject<List<SearchPostBean>>> searchPostList(Map<String, String> map) {
        return mSearchService.searchPostList(map);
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
