/*
 * Implements the reply model by forwarding both calls unchanged to one IReplyService proxy,
 * obtained from RetrofitManager when the model is constructed. Nothing is sent until a presenter
 * subscribes to the returned observable.
 */
package com.torvenix.forum.user.reply.mvp;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.user.reply.bean.ReplyBean;
import com.torvenix.forum.user.reply.serviceapi.IReplyService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ReplyModel implements ReplyContract.Model {

    /**
     * Shared by both methods, so every request reuses this one proxy.
     */
    IReplyService mReplyService;

    public ReplyModel() {
        mReplyService = RetrofitManager.getInstance().create(IReplyService.class);
    }

    @Override
    public Observable<ForumDataObject<List<ReplyBean>>> getReplyPostList(Map<String, String> queryMap) {
        return mReplyService.getReplyPostList(queryMap);
    }

    @Override
    public Observable<PraiseBean> requestPraise(Map<String, String> queryMap) {
        return mReplyService.requestPraise(queryMap);
    }
}
