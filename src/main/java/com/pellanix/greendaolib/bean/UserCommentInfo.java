package com.pellanix.greendaolib.bean;

import java.util.List;

/**
 * A comment draft on an app: the stars, the text and the chosen images.
 */
public class UserCommentInfo {

    private long appId;
    private float starStep;
    private String content;
    private List<String> imgPaths;

    public UserCommentInfo() {
    }

    public UserCommentInfo(long appId, float starStep, String content, List<String> imgPaths) {
        this.appId = appId;
        this.starStep = starStep;
        this.content = content;
        this.imgPaths = imgPaths;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public float getStarStep() {
        return starStep;
    }

    public void setStarStep(float starStep) {
        this.starStep = starStep;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgPaths() {
        return imgPaths;
    }

    public void setImgPaths(List<String> imgPaths) {
        this.imgPaths = imgPaths;
    }
}
