/*
 * Forwards the request map to BmTaskCenterModule.myComment and returns its Flowable, whose
 * DataObject holds a List of comment entries. Nothing subscribes here, and the class keeps no
 * state.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.MyCommentContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class MyCommentModel implements MyCommentContract.Model {
    @Override
    public Flowable<DataObject<List<CommentListInfo>>> myComment(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().myComment(maps);
    }
}
