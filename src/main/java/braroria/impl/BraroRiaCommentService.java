package braroria.impl;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVCommentReplys;
import com.torvenix.braroria.bean.GVHomeCommentsBean;

import app.braroria.api.BraroRiaApi;
import app.braroria.api2.CommentContract;
import io.reactivex.Flowable;

import java.util.Map;

/**
 * Remote source for comment actions. Every method hands its map unchanged to the shared
 * BraroRiaApi instance and returns that Flowable as is. There is no retry, caching or error
 * mapping here, so failures reach the subscriber.
 */
public class BraroRiaCommentService implements CommentContract.CommentRemoteSource {
    @Override
    public Flowable<GVDataObject> likeComment(Map<String, String> data) {
        return BraroRiaApi.getInstance().praiseVideo(data);
    }

    @Override
    public Flowable<GVDataObject> deleteComment(Map<String, String> data) {
        return BraroRiaApi.getInstance().replyComment(data);
    }

    @Override
    public Flowable<GVDataObject<GVHomeCommentsBean>> loadHomeComments(Map<String, String> data) {
        // The list element type is fixed by the API's return type, so a change to
        // GVHomeCommentsBean must match both sides.
        return BraroRiaApi.getInstance().getCommentList(data);
    }

    @Override
    public Flowable<GVDataObject<GVCommentReplys>> loadReplys(Map<String, String> data) {
        return BraroRiaApi.getInstance().getReplyList(data);
    }

    @Override
    public Flowable<GVDataObject> reportComment(Map<String, String> data) {
        return BraroRiaApi.getInstance().cancelLikeVideo(data);
    }

    @Override
    public Flowable<GVDataObject> addComment(Map<String, String> data) {
        return BraroRiaApi.getInstance().commentVideo(data);
    }
}
