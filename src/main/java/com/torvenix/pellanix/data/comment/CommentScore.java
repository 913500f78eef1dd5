/*
 * Holds a rating summary for a group of comments: the share of each star level from one to five,
 * an average score and the comment count. Values are set and read through plain getters and
 * setters, with no checks and nothing computed here.
 */
package com.torvenix.pellanix.data.comment;

public class CommentScore {

    /**
     * Ratios and the average are kept as strings, so any number formatting or parsing happens
     * outside this class; each stays null until set.
     */
    private String oneStarRatio;
    private String twoStarRatio;
    private String threeStarRatio;
    private String fourStarRatio;
    private String fiveStarRatio;
    private String averageScore;
    /**
     * Defaults to zero when never set, and any int, even a negative one, is stored as given.
     */
    private int commentCount;

    public String getOneStarRatio() {
        return oneStarRatio;
    }

    public void setOneStarRatio(String oneStarRatio) {
        this.oneStarRatio = oneStarRatio;
    }

    public String getTwoStarRatio() {
        return twoStarRatio;
    }

    public void setTwoStarRatio(String twoStarRatio) {
        this.twoStarRatio = twoStarRatio;
    }

    public String getThreeStarRatio() {
        return threeStarRatio;
    }

    public void setThreeStarRatio(String threeStarRatio) {
        this.threeStarRatio = threeStarRatio;
    }

    public String getFourStarRatio() {
        return fourStarRatio;
    }

    public void setFourStarRatio(String fourStarRatio) {
        this.fourStarRatio = fourStarRatio;
    }

    public String getFiveStarRatio() {
        return fiveStarRatio;
    }

    public void setFiveStarRatio(String fiveStarRatio) {
        this.fiveStarRatio = fiveStarRatio;
    }

    public String getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(String averageScore) {
        this.averageScore = averageScore;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
