/*
 * Serves the comment detail screen for two kinds of comment, special and app. Each kind has its
 * own reply list, add reply and praise request, and appDetailsNoPeriphery loads the app itself.
 * The paired methods differ only in which task center request they reach, and each passes the
 * caller's map unchanged.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.CommentDetailContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

public class CommentDetailModel implements CommentDetailContract.Model {

    @Override
    public Observable<DataObject<AppInfoEntity>> appDetailsNoPeriphery(Map<String, Object> params) {
        // Returns an Observable, unlike the other methods here, which return Flowables.
        return BmTaskCenterModule.getInstance().appDetailsNoPeriphery(params);
    }

    @Override
    public Flowable<DataObject<CommentReplyInfo>> specialReplyList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().specialReplyList(params);
    }

    @Override
    public Flowable<DataObject<CommentReplyInfo>> appReplyList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().appReplyList(params);
    }

    @Override
    public Flowable<DataObject> addSpecialReply(Map<String, Object> params) {
        // The add and praise requests return a raw DataObject, so no typed payload comes back to
        // the caller.
        return BmTaskCenterModule.getInstance().addSpecialReply(params);
    }

    @Override
    public Flowable<DataObject> addAppReply(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().addAppReply(params);
    }

    @Override
    public Flowable<DataObject> specialPraise(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().specialPraise(params);
    }

    @Override
    public Flowable<DataObject> appPraise(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().appPraise(params);
    }
}
