/*
 * Holds a goods recommend count, a description text and an int status. Nothing here fixes what
 * each status value means. Fields stay 0 or null until set.
 */
package com.melvoto.mvp.bean;

public class GoodsRecommendBean {

    private int recommendCount;
    private String recommendDesc;
    private int recommendStatus;

    public int getRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(int recommendCount) {
        this.recommendCount = recommendCount;
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public void setRecommendDesc(String recommendDesc) {
        this.recommendDesc = recommendDesc;
    }

    public int getRecommendStatus() {
        return recommendStatus;
    }

    public void setRecommendStatus(int recommendStatus) {
        this.recommendStatus = recommendStatus;
    }
}
