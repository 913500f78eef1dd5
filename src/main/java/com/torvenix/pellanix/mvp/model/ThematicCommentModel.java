/*
 * Thematic comment model that forwards the caller's map, named special, to BmTaskCenterModule for
 * listing comments and for praising.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.ThematicCommentContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class ThematicCommentModel implements ThematicCommentContract.Model{
    @Override
    public Flowable<DataObject<List<CommentListInfo>>> specialComments(Map<String, Object> special) {
        return BmTaskCenterModule.getInstance().specialComments(special);
    }

    @Override
    public Flowable<DataObject> specialPraise(Map<String, Object> special) {
        // Praising returns a bare DataObject, unlike the listing call, which returns
        // CommentListInfo items.
        return BmTaskCenterModule.getInstance().specialPraise(special);
    }
}
