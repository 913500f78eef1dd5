/*
 * Serves the comment screen's contract with six calls: loading a video's comments, pulling further
 * replies, posting a comment or a reply, and praising a video or a comment. The class keeps no
 * fields, so its calls need no set order and one instance can serve repeated requests.
 */
package com.torvenix.braroria.mvp.model;

import com.torvenix.braroria.bean.GVCommentReplys;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVHomeCommentsBean;
import com.torvenix.braroria.http.BraroRiaModule;
import com.torvenix.braroria.mvp.contract.GVCommentContract;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Thin model for the comment screen: every call forwards its parameter map unchanged to the shared
 * BraroRiaModule singleton and returns that Flowable as is.
 */
public class GVCommentModel implements GVCommentContract.Model {

    /**
     * Only this call and getMoreReply carry a typed body; the other four return a bare
     * GVDataObject.
     */
    @Override
    public Flowable<GVDataObject<GVHomeCommentsBean>> videoComments(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().videoComments(paramete);
    }

    @Override
    public Flowable<GVDataObject> videoPraise(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().videoPraise(paramete);
    }

    @Override
    public Flowable<GVDataObject> commentPraise(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().commentPraise(paramete);
    }

    @Override
    public Flowable<GVDataObject<GVCommentReplys>> getMoreReply(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().getMoreReply(paramete);
    }

    /**
     * sendComment and sendCommentReply reach separate BraroRiaModule methods, so replies go
     * through the second one.
     */
    @Override
    public Flowable<GVDataObject> sendComment(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().sendComment(paramete);
    }

    @Override
    public Flowable<GVDataObject> sendCommentReply(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().sendCommentReply(paramete);
    }

}
