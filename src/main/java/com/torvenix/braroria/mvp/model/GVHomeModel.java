/*
 * Covers the home feed: loading home data, praise, follow and not-interested actions, share info,
 * and reporting calls for sharing, downloads, play time, user activity and browsing. Each returned
 * Flowable is handed back as received, and this class subscribes to none of them, so the caller
 * decides when and on which thread each is consumed.
 */
package com.torvenix.braroria.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVHomeBean;
import com.torvenix.braroria.bean.VideoShareBean;
import com.torvenix.braroria.http.BraroRiaModule;
import com.torvenix.braroria.mvp.contract.GVHomeContract;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Home screen model, the widest one here; each method is a direct pass-through to the
 * BraroRiaModule singleton.
 */
public class GVHomeModel implements GVHomeContract.Model {

    @Override
    public Flowable<GVDataObject<GVHomeBean>> getVideoHomeData(Map<String, String> parametes) {
        return BraroRiaModule.getInstance().getVideoHomeData(parametes);
    }

    /**
     * Praise, follow and the report calls return an untyped GVDataObject, so callers can read only
     * the envelope.
     */
    @Override
    public Flowable<GVDataObject> videoPraise(Map<String, String> parametes) {
        return BraroRiaModule.getInstance().videoPraise(parametes);
    }

    @Override
    public Flowable<GVDataObject> videoFollow(Map<String, String> parametes) {
        return BraroRiaModule.getInstance().videoFollow(parametes);
    }

    @Override
    public Flowable<GVDataObject> sharingReport(Map<String, String> parametes) {
        return BraroRiaModule.getInstance().sharingReport(parametes);
    }

    @Override
    public Flowable<GVDataObject> videoPlayTime(Map<String, String> parametes) {
        return BraroRiaModule.getInstance().videoPlayTime(parametes);
    }

    /**
     * Unlike the map-based calls, share info takes the video id as a plain String and returns a
     * typed VideoShareBean body.
     */
    @Override
    public Flowable<GVDataObject<VideoShareBean>> videoShareInfo(String video_id) {
        return BraroRiaModule.getInstance().videoShareInfo(video_id);
    }

    @Override
    public Flowable<GVDataObject> noInterest(Map<String, String> parametes) {
        return BraroRiaModule.getInstance().noInterest(parametes);
    }

    @Override
    public Flowable<GVDataObject> downloadReport(Map<String, String> parametes) {
        return BraroRiaModule.getInstance().downloadReport(parametes);
    }

    /**
     * userActiveReport and userBrowsingReport are separate BraroRiaModule calls, and the browsing
     * one is also forwarded by GVVideoCommentModel.
     */
    @Override
    public Flowable<GVDataObject> userActiveReport(Map<String, String> parametes) {
        return BraroRiaModule.getInstance().userActiveReport(parametes);

    }

    @Override
    public Flowable<GVDataObject> userBrowsingReport(Map<String,String> parametes){
        return BraroRiaModule.getInstance().userBrowsingReport(parametes);
    }

    /**
     * is_exam alone takes a map of String to Object, so its values need not be strings; the map is
     * still forwarded unchanged.
     */
    @Override
    public Flowable<GVDataObject> is_exam(Map<String, Object> parametes) {
        return BraroRiaModule.getInstance().is_exam(parametes);
    }
}
