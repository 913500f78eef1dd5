/*
 * Comment-list remote source whose two methods forward the caller's map to the BraroRiaApi
 * singleton and return the resulting Flowable untouched.
 */
package braroria.impl;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVCommentBean;

import app.braroria.api.BraroRiaApi;
import app.braroria.api2.CommentListContract;
import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class CommentService implements CommentListContract.CommentListRemoteSource {
    @Override
    public Flowable<GVDataObject<List<GVCommentBean>>> loadComments(Map<String, String> data) {
        return BraroRiaApi.getInstance().getUserComments(data);
    }

    /**
     * Returns a raw GVDataObject, so unlike loadComments the caller gets no typed body.
     */
    @Override
    public Flowable<GVDataObject> loadReplies(Map<String, String> data) {
        return BraroRiaApi.getInstance().cancelPraiseVideo(data);
    }
}
