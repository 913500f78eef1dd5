/*
 * Implements the game contract's Model as a thin pass-through. Each method forwards its query map
 * unchanged to the Retrofit IForumService and returns that Observable without subscribing, so
 * scheduling, lifecycle binding and error handling all stay with the presenter.
 */
package com.torvenix.forum.find.game.mvp;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.find.game.bean.GameBean;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class GameModel implements GameContract.Model {
    private IForumService mForumService;

    public GameModel() {
        // The service proxy is built once per model from the RetrofitManager singleton and is
        // reused by all four calls.
        mForumService = RetrofitManager.getInstance().create(IForumService.class);
    }

    @Override
    public Observable<ForumDataObject<List<GameBean>>> getGamePostList(Map<String, String> params) {
        return mForumService.getGamePostList(params);
    }

    @Override
    public Observable<GVDataObject> reportVideoPlayTime(Map<String, String> map) {
        return mForumService.reportVideoPlayTime(map);
    }

    @Override
    public Observable<PraiseBean> requestPraise(Map<String, String> map) {
        return mForumService.requestPraise(map);
    }

    @Override
    public Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> map) {
        return mForumService.reportPostVideoPlayTime(map);
    }
}
