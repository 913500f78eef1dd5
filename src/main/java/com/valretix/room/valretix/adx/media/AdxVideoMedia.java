/*
 * Builds and checks video ad plans for one media block. generatePlan turns each AdInfo of a parsed
 * response into an AdxVideoPlan, and requestConfig loads the config for this app key and block.
 * getPlanState checks a downloaded plan: when its HTML URL has a zip suffix it unpacks the
 * archive, finds the landing page and stores the zip, extract, landing and video paths on the
 * plan. It marks state 1 on success or 2 with a message on failure. A plan without a zip suffix
 * gets state 1 unchanged.
 */
package com.valretix.room.valretix.adx.media;

import android.text.TextUtils;

import com.valretix.commom.parse.AdData;
import com.valretix.commom.utils.IdsUtil;
import com.valretix.room.valretix.adx.base.AdxMedia;
import com.valretix.room.valretix.adx.base.PlanState;
import com.valretix.room.valretix.adx.config.AdxVideoConfig;
import com.valretix.room.valretix.adx.plan.AdxVideoPlan;

import java.util.ArrayList;
import java.util.List;

public class AdxVideoMedia extends AdxMedia<AdxVideoConfig, AdxVideoPlan> {

    public AdxVideoMedia(String mMediaBlockId, String mAppKey) {
        super(mMediaBlockId, mAppKey);
    }

    @Override
    public AdxVideoConfig newConfig() {
        return new AdxVideoConfig(this);
    }

    @Override
    public List<AdxVideoPlan> generatePlan(AdData data) {
        List<AdxVideoPlan> list = new ArrayList<>();
        // One plan per AdInfo in response order; a response with no ads gives an empty list.
        for (AdData.AdInfo adInfo : data.getAdInfos()) {
            list.add(new AdxVideoPlan(adInfo));
        }
        return list;
    }

    @Override
    public long timeoutOfLoadConfig() {
        // Thirty seconds, expressed in milliseconds.
        return 30 * 1000;
    }

    @Override
    public void requestConfig() {
        mConfig.loadAdxConfig(mAppKey, mMediaBlockId);
    }

    @Override
    public int getAdType() {
        return 1;
    }

    @Override
    public PlanState getPlanState(AdxVideoPlan plan) {
        String htmlLocalUrl = plan.getHtmlUrl();
        String suffix = IdsUtil.getFileFormat(htmlLocalUrl);
        PlanState state = new PlanState();
        if (suffix.equals("zip")) {
            String mPath = IdsUtil.getFileAllNameByUrl(plan.getHtmlUrl());
            String zipName = IdsUtil.getFileNameByUrl(plan.getHtmlUrl());
            // The archive sits under the download root, in the plan's save directory ("Video/"),
            // under the URL's file name.
            String zipPath = mDownloader.getDownloadRootPath() + plan.getSaveDirPath() + mPath;
            String extractPath = mDownloader.getDownloadRootPath() + plan.zipRoot() + zipName;
            // A failed unpack gives state 2, and the plan's paths stay unset.
            if (!decompressZip(zipPath, extractPath)) {
                state.state = 2;
                state.message = "can't uncompress zip";
            } else {
                String landingPath = getLandingPageFilePath(extractPath);
                if (TextUtils.isEmpty(landingPath)) {
                    state.state = 2;
                    state.message = "has't landing page in zip.";
                } else {
                    state.state = 1;
                    plan.setLocalLandingFilePath(landingPath);
                    plan.setZipPath(zipPath);
                    plan.setZipContentPath(extractPath);
                    // The local video path is filled in only on this zip success branch; a plan
                    // without a zip gets no video path here.
                    String videoPath = mDownloader.getDownloadRootPath() + plan.getSaveDirPath() +
                            IdsUtil.getFileAllNameByUrl(plan.getVideoUrl());
                    plan.setVideoPath(videoPath);
                }
            }
        } else {
            state.state = 1;
        }
        return state;
    }

}
