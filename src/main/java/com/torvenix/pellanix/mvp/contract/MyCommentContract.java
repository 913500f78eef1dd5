/*
 * Fetches the user's own comments: the Model returns a Flowable of DataObject around a List of
 * CommentListInfo, and the View receives that list directly.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface MyCommentContract {
    public interface View {
        void myComment(List<CommentListInfo> commnetList);
    }

    public interface Model {
        Flowable<DataObject<List<CommentListInfo>>> myComment(Map<String, Object> params);
    }

    public interface Presenter {
        void myComment(Map<String, Object> params);
    }
}
