/*
 * Describes one video ad from a parsed AdInfo: the video URL, the HTML URL inherited from AdxPlan
 * and four button visibility flags from the ad's extra info. It is Serializable so that
 * AdxVideoManager can pass it to the video activity as an Intent extra. AdxVideoMedia fills in the
 * local video, zip and extract paths after download and unpacking, and the downloader can use the
 * essential URLs and save directory.
 */
package com.valretix.room.valretix.adx.plan;

import com.valretix.commom.parse.AdData;
import com.valretix.room.valretix.adx.base.AdxPlan;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class AdxVideoPlan extends AdxPlan implements Serializable {
    /**
     * Remote URL of the video; compare videoPath, the local file.
     */
    public String videoUrl;
    /**
     * Local path, set only by AdxVideoMedia when a zip plan passes its check.
     */
    public String videoPath;
    /**
     * These defaults are overwritten in the constructor, which sets every flag from the extra
     * info.
     */
    public boolean isShowMuteButton = true;
    public boolean isShowCloseButton;
    public boolean isShowDownloadButton;
    public boolean isShowProgressButton = true;
    public String zipPath;
    public String zipContentPath;

    /**
     * Reads every field from getExtraInfo(), so an AdInfo without extra info throws
     * NullPointerException here.
     */
    public AdxVideoPlan(AdData.AdInfo info) {
        super(info);
        videoUrl = info.getExtraInfo().getVideoUrl();
        isShowMuteButton = info.getExtraInfo().isShowMuteButton();
        isShowCloseButton = info.getExtraInfo().isShowCloseButton();
        isShowDownloadButton = info.getExtraInfo().isShowDownloadButton();
        isShowProgressButton = info.getExtraInfo().isShowProgressButton();
    }

    @Override
    public int adType() {
        return 1;
    }

    @Override
    public String getSaveDirPath() {
        // Relative directory appended to the download root when building local paths.
        return "Video/";
    }

    @Override
    public List<String> getEssentialResUrl() {
        // Fixed-size list in video-then-HTML order; a null URL is kept as a null entry.
        return Arrays.asList(videoUrl, htmlUrl);
    }

    @Override
    public List<String> getAdditionalResUrl() {
        // Null rather than an empty list, since a video plan names no optional resources.
        return null;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public boolean isShowMuteButton() {
        return isShowMuteButton;
    }

    public boolean isShowCloseButton() {
        return isShowCloseButton;
    }

    public boolean isShowDownloadButton() {
        return isShowDownloadButton;
    }

    public boolean isShowProgressButton() {
        return isShowProgressButton;
    }

    public void setShowMuteButton(boolean showMuteButton) {
        isShowMuteButton = showMuteButton;
    }

    public void setShowCloseButton(boolean showCloseButton) {
        isShowCloseButton = showCloseButton;
    }

    public void setShowDownloadButton(boolean showDownloadButton) {
        isShowDownloadButton = showDownloadButton;
    }

    public void setShowProgressButton(boolean showProgressButton) {
        isShowProgressButton = showProgressButton;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public String getZipPath() {
        return zipPath;
    }

    public void setZipContentPath(String zipContentPath) {
        this.zipContentPath = zipContentPath;
    }

    public String getZipContentPath() {
        return zipContentPath;
    }
}
