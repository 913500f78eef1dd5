/*
 * Mutable record of one day's task state: a done flag, task code, message and title, sign-in
 * streak, experience time, task progress and limit, points figures, an unclaimed record count and
 * a share count. Several fields have non-null defaults, and toString reports most of them.
 */
package com.torvenix.pellanix.data.model.appinfo;

/**
 * 签到
 */
public class Check {
    /**
     * Any int is accepted; nothing here restricts it to the two documented values.
     */
    private int isDone; //用户当天是否做了签到  1;0
    /**
     * Starts as an empty string rather than null, so getTaskCode() returns non-null until a setter
     * passes null.
     */
    private String taskCode = ""; //任务code
    private String msg; //说明
    private String title; //标题
    /**
     * A string defaulting to "0", unlike the int continuedSign in SyvimexPeas; a caller that
     * parses it before any set gets 0.
     */
    private String continuedSign = "0"; //連續簽到
    private int experienceTime; //体验卡时长
    /**
     * userTaskTimes and upLimit are independent ints; nothing here caps the first at the second.
     */
    private int userTaskTimes;//用户当前任务完成次数
    private int upLimit;//任务上限
    /**
     * points and userPoints are separate strings with separate setters; neither is derived from
     * the other.
     */
    private String points;//用户当前可用积分
    private int notReceivedRecordNum;//用户未领取的记录数
    private String userPoints;//用户当前积分
    private int userShareTimes; //今日分享次数

    public String getUserPoints() {
        return userPoints;
    }

    public void setUserPoints(String userPoints) {
        this.userPoints = userPoints;
    }

    public int getNotReceivedRecordNum() {
        return notReceivedRecordNum;
    }

    public void setNotReceivedRecordNum(int notReceivedRecordNum) {
        this.notReceivedRecordNum = notReceivedRecordNum;
    }

    public String getContinuedSign() {
        return continuedSign;
    }

    public void setContinuedSign(String continuedSign) {
        this.continuedSign = continuedSign;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public int getUpLimit() {
        return upLimit;
    }

    public void setUpLimit(int upLimit) {
        this.upLimit = upLimit;
    }

    public int getUserTaskTimes() {
        return userTaskTimes;
    }

    public void setUserTaskTimes(int userTaskTimes) {
        this.userTaskTimes = userTaskTimes;
    }

    public int getExperienceTime() {
        return experienceTime;
    }

    public void setExperienceTime(int experienceTime) {
        this.experienceTime = experienceTime;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public int getIsDone() {
        return isDone;
    }

    public void setIsDone(int isDone) {
        this.isDone = isDone;
    }

    public int getUserShareTimes() {
        return userShareTimes;
    }

    public void setUserShareTimes(int userShareTimes) {
        this.userShareTimes = userShareTimes;
    }

    /**
     * Omits userPoints and userShareTimes, so log output from this method does not show them.
     */
    @Override
    public String toString() {
        return "Check{" +
                "isDone=" + isDone +
                ", taskCode='" + taskCode + '\'' +
                ", msg='" + msg + '\'' +
                ", title='" + title + '\'' +
                ", continuedSign='" + continuedSign + '\'' +
                ", experienceTime=" + experienceTime +
                ", userTaskTimes=" + userTaskTimes +
                ", upLimit=" + upLimit +
                ", points='" + points + '\'' +
                ", notReceivedRecordNum=" + notReceivedRecordNum +
                '}';
    }
}
