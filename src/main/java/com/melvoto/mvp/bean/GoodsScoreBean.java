/*
 * Holds a goods item's rating summary. It has a count and a description text for each star level
 * from one to five, totals, averages and a user's star and id. The fields are independent: nothing
 * here derives one from another or checks that they agree.
 */
package com.melvoto.mvp.bean;

public class GoodsScoreBean {

    /**
     * An int average, so any fractional part is not held here. The text form is kept separately in
     * showAverageScore, with no conversion between the two.
     */
    private int averageScore;
    /**
     * Kept apart from starTotalNum. Nothing checks how the two totals relate to each other or to
     * the per-star counts.
     */
    private int commentTotalNum;
    /**
     * Each star level pairs a description text with a count. For example, fiveStarDescription goes
     * with fiveStarNum, and the two are set independently.
     */
    private String fiveStarDescription;
    private int fiveStarNum;
    private String fourStarDescription;
    private int fourStarNum;
    private int goodsId;
    private String oneStarDescription;
    private int oneStarNum;
    /**
     * Display text for the average, set on its own. Setting averageScore does not update it, and
     * the reverse is also true.
     */
    private String showAverageScore;
    /**
     * A single int star value held next to userId. No range is enforced, so values outside one to
     * five are stored as given.
     */
    private int star;
    /**
     * A caller deriving a share, such as fiveStarNum 30 out of starTotalNum 40, gives 30*100/40 =
     * 75 in int math. That caller must guard against starTotalNum 0 itself, since nothing here
     * does.
     */
    private int starTotalNum;
    private String threeStarDescription;
    private int threeStarNum;
    private String twoStarDescription;
    private int twoStarNum;
    /**
     * Defaults to 0 when not set, like every int field here.
     */
    private int userId;

    public int getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(int averageScore) {
        this.averageScore = averageScore;
    }

    public int getCommentTotalNum() {
        return commentTotalNum;
    }

    public void setCommentTotalNum(int commentTotalNum) {
        this.commentTotalNum = commentTotalNum;
    }

    public String getFiveStarDescription() {
        return fiveStarDescription;
    }

    public void setFiveStarDescription(String fiveStarDescription) {
        this.fiveStarDescription = fiveStarDescription;
    }

    public int getFiveStarNum() {
        return fiveStarNum;
    }

    public void setFiveStarNum(int fiveStarNum) {
        this.fiveStarNum = fiveStarNum;
    }

    public String getFourStarDescription() {
        return fourStarDescription;
    }

    public void setFourStarDescription(String fourStarDescription) {
        this.fourStarDescription = fourStarDescription;
    }

    public int getFourStarNum() {
        return fourStarNum;
    }

    public void setFourStarNum(int fourStarNum) {
        this.fourStarNum = fourStarNum;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getOneStarDescription() {
        return oneStarDescription;
    }

    public void setOneStarDescription(String oneStarDescription) {
        this.oneStarDescription = oneStarDescription;
    }

    public int getOneStarNum() {
        return oneStarNum;
    }

    public void setOneStarNum(int oneStarNum) {
        this.oneStarNum = oneStarNum;
    }

    public String getShowAverageScore() {
        return showAverageScore;
    }

    public void setShowAverageScore(String showAverageScore) {
        this.showAverageScore = showAverageScore;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getStarTotalNum() {
        return starTotalNum;
    }

    public void setStarTotalNum(int starTotalNum) {
        this.starTotalNum = starTotalNum;
    }

    public String getThreeStarDescription() {
        return threeStarDescription;
    }

    public void setThreeStarDescription(String threeStarDescription) {
        this.threeStarDescription = threeStarDescription;
    }

    public int getThreeStarNum() {
        return threeStarNum;
    }

    public void setThreeStarNum(int threeStarNum) {
        this.threeStarNum = threeStarNum;
    }

    public String getTwoStarDescription() {
        return twoStarDescription;
    }

    public void setTwoStarDescription(String twoStarDescription) {
        this.twoStarDescription = twoStarDescription;
    }

    public int getTwoStarNum() {
        return twoStarNum;
    }

    public void setTwoStarNum(int twoStarNum) {
        this.twoStarNum = twoStarNum;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
