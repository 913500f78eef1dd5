/*
 * Turns each presenter request into a Flowable of GVDataObject without adding parameters,
 * threading or error handling of its own. Every method fetches its source singleton or builds a
 * fresh Retrofit proxy at call time. Nothing is held in the instance, so VideoDetailsPresenter can
 * create it freely.
 */
package com.torvenix.forum.find.ui.mvp;

import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.VideoShareBean;
import com.torvenix.braroria.http.BraroRiaModule;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Only the video list goes through IForumService. Every other call is delegated to the
 * BraroRiaModule singleton.
 */
public class VideoDetailsModel implements VideoDetailsContract.Model {

    @Override
    public Flowable<GVDataObject<List<BraroRiaHomeBean>>> getVideoListData(Map<String, String> map) {
        // The video list comes from the forum Retrofit service rather than BraroRiaModule, unlike
        // the rest of this class.
        return RetrofitManager.getInstance().create(IForumService.class).getVideoListData(map);
    }

    @Override
    public Flowable<GVDataObject> videoPraise(Map<String, String> parent) {
        // Response states are checked by VideoDetailsPresenter, not here, and a failing request
        // reaches the caller as a Flowable error.
        return BraroRiaModule.getInstance().videoPraise(parent);
    }

    @Override
    public Flowable<GVDataObject> videoFollow(Map<String, String> parent) {
        return BraroRiaModule.getInstance().videoFollow(parent);
    }

    @Override
    public Flowable<GVDataObject> sharingReport(Map<String, String> parent) {
        return BraroRiaModule.getInstance().sharingReport(parent);
    }

    @Override
    public Flowable<GVDataObject> videoPlayTime(Map<String, String> parent) {
        return BraroRiaModule.getInstance().videoPlayTime(parent);
    }

    /**
     * Takes a bare id string instead of a map, so no public parameters are attached at this layer.
     */
    @Override
    public Flowable<GVDataObject<VideoShareBean>> videoShareInfo(String id) {
        return BraroRiaModule.getInstance().videoShareInfo(id);
    }

    @Override
    public Flowable<GVDataObject> noInterest(Map<String, String> parent) {
        return BraroRiaModule.getInstance().noInterest(parent);
    }

    @Override
    public Flowable<GVDataObject> downloadReport(Map<String, String> parent) {
        return BraroRiaModule.getInstance().downloadReport(parent);
    }
    /**
     * The map arrives already built by the presenter from a plain HashMap, without GVHttpUtils
     * public parameters; userBrowsingReport below works the same way.
     */
    @Override
    public Flowable<GVDataObject> userActiveReport(Map<String, String> parent) {
        return BraroRiaModule.getInstance().userActiveReport(parent);
    }
    @Override
    public Flowable<GVDataObject> userBrowsingReport(Map<String, String> parent) {
        return BraroRiaModule.getInstance().userBrowsingReport(parent);
    }
    /**
     * The Object-valued map is passed straight to BraroRiaModule; this is the only method here
     * whose map values are not all strings.
     */
    @Override
    public Flowable<GVDataObject> is_exam(Map<String, Object> map) {
        return BraroRiaModule.getInstance().is_exam(map);
    }
}
