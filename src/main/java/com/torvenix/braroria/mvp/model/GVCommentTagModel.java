/*
 * Gives the comment-tag contract four calls on BraroRiaModule: fetching tags, adding or deleting a
 * tag, and a video-tag call. No state is kept between calls, so add and delete results are not
 * held here, and a caller that needs the updated list calls getTags again.
 */
package com.torvenix.braroria.mvp.model;

import com.torvenix.braroria.bean.GVCommentHotSelfTags;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.http.BraroRiaModule;
import com.torvenix.braroria.mvp.contract.GVCommentTagContract;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Tag model for comments; each call hands its map straight to BraroRiaModule without checking or
 * copying it.
 */
public class GVCommentTagModel implements GVCommentTagContract.Model {

    @Override
    public Flowable<GVDataObject<GVCommentHotSelfTags>> getTags(Map<String, String> parameters) {
        return BraroRiaModule.getInstance().getTags(parameters);
    }

    /**
     * Returns only the bare GVDataObject envelope, with no tag payload.
     */
    @Override
    public Flowable<GVDataObject> deleteTag(Map<String, String> parameters) {
        return BraroRiaModule.getInstance().deleteTag(parameters);
    }

    @Override
    public Flowable<GVDataObject> addTag(Map<String, String> parameters) {
        return BraroRiaModule.getInstance().addTag(parameters);
    }

    @Override
    public Flowable<GVDataObject> videoTag(Map<String, String> parameters) {
        return BraroRiaModule.getInstance().videoTag(parameters);
    }

}
