/*
 * Declares roles for a comment's replies across two sources, app comments and special-area
 * comments. Each source has add-reply, reply-list and praise calls, and there is also an app
 * detail lookup. Every Model method takes a parameter map and returns a Flowable, except
 * appDetailsNoPeriphery, which returns an Observable. Results come back through View callbacks
 * rather than return values, and the View extends BaseView bound to this contract's Presenter.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo;
import com.torvenix.forum.base.BaseView;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

public interface CommentDetailContract {

    interface Model {
        /**
         * 添加app评论的回复
         *
         * @param params
         * @return
         */
        Flowable<DataObject> addAppReply(Map<String, Object> params);

        /**
         * 添加专区评论的回复
         *
         * @param params
         * @return
         */
        Flowable<DataObject> addSpecialReply(Map<String, Object> params);

        /**
         * 获取app评论回复列表
         *
         * @param params
         * @return
         */
        Flowable<DataObject<CommentReplyInfo>> appReplyList(Map<String, Object> params);


        /**
         * 获取app详情
         *
         * @param params
         * @return
         */
        Observable<DataObject<AppInfoEntity>> appDetailsNoPeriphery(Map<String, Object> params);





        /**
         * 获取专区评论回复列表
         *
         * @param params
         * @return
         */
        Flowable<DataObject<CommentReplyInfo>> specialReplyList(Map<String, Object> params);

        /**
         * 获取app评论点赞
         *
         * @param params
         * @return
         */
        Flowable<DataObject> appPraise(Map<String, Object> params);

        /**
         * 获取专区评论点赞
         *
         * @param params
         * @return
         */
        Flowable<DataObject> specialPraise(Map<String, Object> params);
    }

    interface View extends BaseView<Presenter>{

        //评论回复列表
        void replyList(boolean isLoadMore, CommentReplyInfo commentReplyInfo);

        /**
         * Carries the entity and an error message in one callback instead of separate success and
         * failure methods.
         */
        void appDetailsNoPeriphery(AppInfoEntity appInfoEntity, String errmsg);

        /**
         * replySuccess and replyFail serve both addAppReply and addSpecialReply, since the View
         * has no source-specific reply callbacks.
         */
        void replySuccess();

        void replyFail(String errmsg);

        /**
         * Neither load-more callback carries data or a message.
         */
        void loadMoreFail();

        void loadMoreEnd();

        /**
         * The flag matches the isPraise argument of appPraise and specialPraise; the Model praise
         * calls return only a raw DataObject.
         */
        void praiseSuccess(boolean isPraise);

        void showErrorView(String errorMsg);

        /**
         * Unlike showErrorView, this carries no message.
         */
        void showNetWorkError();

    }

    /**
     * Only the two praise methods take an extra isPraise flag; every other method takes just the
     * parameter map.
     */
    interface Presenter {

        //添加app评论的回复
        void addAppReply(Map<String, Object> params);

        //添加专区评论的回复
        void addSpecialReply(Map<String, Object> params);

        //获取app评论回复列表
        void appReplyList(Map<String, Object> params);

        void appDetailsNoPeriphery(Map<String, Object> params);

        //获取专区评论回复列表
        void specialReplyList(Map<String, Object> params);

        //获取app评论点赞
        void appPraise(Map<String, Object> params, boolean isPraise);

        //获取专区评论点赞
        void specialPraise(Map<String, Object> params, boolean isPraise);
    }
}
