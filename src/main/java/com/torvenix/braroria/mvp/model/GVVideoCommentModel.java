/*
 * Serves a video details and comment screen: it loads details, posts comments, praises and
 * follows, and reports browsing, play time and downloads. Each of the seven calls passes the
 * caller's map to BraroRiaModule and returns its Flowable, and the class holds no state, so the
 * calls can be made in any order.
 */
package com.torvenix.braroria.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVVideoDetailsBean;
import com.torvenix.braroria.http.BraroRiaModule;
import com.torvenix.braroria.mvp.contract.GVVideoCommentContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GVVideoCommentModel implements GVVideoCommentContract.Model {

    /**
     * Reaches the same BraroRiaModule sendComment as GVCommentModel, so a change in that method
     * affects both screens.
     */
    @Override
    public Flowable<GVDataObject> sendComment(Map<String, String> parametes) {
        return BraroRiaModule.getInstance().sendComment(parametes);
    }

    /**
     * The one typed result here is GVVideoDetailsBean; the rest return a bare GVDataObject.
     */
    @Override
    public Flowable<GVDataObject<GVVideoDetailsBean>> getVideoDetailsInfo(Map<String, String> parametes) {
        return BraroRiaModule.getInstance().getVideoDetailsInfo(parametes);
    }

    @Override
    public Flowable<GVDataObject> videoPraise(Map<String, String> parametes) {
        return BraroRiaModule.getInstance().videoPraise(parametes);
    }

    @Override
    public Flowable<GVDataObject> videoFollow(Map<String, String> parametes) {
        return BraroRiaModule.getInstance().videoFollow(parametes);
    }

    @Override
    public Flowable<GVDataObject> userBrowsingReport(Map<String,String> parametes){
        return BraroRiaModule.getInstance().userBrowsingReport(parametes);
    }

    @Override
    public Flowable<GVDataObject> videoPlayTime(Map<String, String> parametes) {
        return BraroRiaModule.getInstance().videoPlayTime(parametes);
    }

    @Override
    public Flowable<GVDataObject> downloadReport(Map<String, String> parametes) {
        return BraroRiaModule.getInstance().downloadReport(parametes);
    }

}
