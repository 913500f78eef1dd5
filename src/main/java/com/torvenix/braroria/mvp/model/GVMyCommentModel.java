/*
 * Provides the user's own comment list and a praise change, each forwarded to BraroRiaModule;
 * nothing links the two calls, so they may run in any order.
 */
package com.torvenix.braroria.mvp.model;

import com.torvenix.braroria.bean.GVCommentBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.http.BraroRiaModule;
import com.torvenix.braroria.mvp.contract.GVMyCommentContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * My-comments model; both calls hand the parameter map straight to BraroRiaModule.
 */
public class GVMyCommentModel implements GVMyCommentContract.Model {

    @Override
    public Flowable<GVDataObject<List<GVCommentBean>>> getCommentBeanList(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().getCommentBeanList(paramete);
    }

    /**
     * Uses alterPraise, not the videoPraise or commentPraise calls that GVCommentModel forwards.
     */
    @Override
    public Flowable<GVDataObject> alterPraise(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().alterPraise(paramete);
    }

}
