/*
 * Serves an app detail page's comment data from BmTaskCenterModule: a CommentScore summary, a list
 * of comments, and a praise action. Each method hands the parameter map over unchanged and returns
 * a Flowable.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo;
import com.torvenix.pellanix.data.comment.CommentScore;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.AppDetailOfferContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class AppDetailOfferModel implements AppDetailOfferContract.Model{
    @Override
    public Flowable<DataObject<CommentScore>> appStatistics(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().appStatistics(map);
    }

    @Override
    public Flowable<DataObject<List<CommentListInfo>>> appComment(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().appComment(map);
    }

    @Override
    public Flowable<DataObject> appPraise(Map<String, Object> map) {
        // Returns an untyped DataObject, unlike the two reads above.
        return BmTaskCenterModule.getInstance().appPraise(map);
    }
}
