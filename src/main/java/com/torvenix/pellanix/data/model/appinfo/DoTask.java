/*
 * Carries one task response as mutable fields: point and sign values kept as strings, a message,
 * the task code and the counters noted beside their fields. It implements Serializable, so
 * instances can be written with Java object streams, and every field goes along because each is a
 * primitive or a String. The constructor takes the success flag, and all other fields are filled
 * through setters with no validation.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

public class DoTask implements Serializable {

    private int id;
    private long appId;
    /**
     * Point values stay strings here; this class never parses them, so callers must convert them
     * before doing arithmetic.
     */
    private String points;
    private String userPoints;
    private String continuedSign;
    private String msg;
    /**
     * Starts as an empty string rather than null, so getTaskCode returns a non-null value unless
     * setTaskCode is given null.
     */
    private String taskCode = "";//任务类型
    private String experienceTime;//体验开始时间
    /**
     * Nothing here keeps userTaskTimes at or below upLimit; both are stored as given, so values of
     * 5 and 3 are accepted together.
     */
    private int userTaskTimes;//已完成任务次数
    private int upLimit;//最高任务次数
    private int notReceivedRecordNum;//未领取体验奖数量
    private int position;


    private boolean requestSuccess;

    public DoTask(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public int getNotReceivedRecordNum() {
        return notReceivedRecordNum;
    }

    public void setNotReceivedRecordNum(int notReceivedRecordNum) {
        this.notReceivedRecordNum = notReceivedRecordNum;
    }

    public String getUserPoints() {
        return userPoints;
    }

    public void setUserPoints(String userPoints) {
        this.userPoints = userPoints;
    }

    public String getExperienceTime() {
        return experienceTime;
    }

    public void setExperienceTime(String experienceTime) {
        this.experienceTime = experienceTime;
    }

    public int getUserTaskTimes() {
        return userTaskTimes;
    }

    public void setUserTaskTimes(int userTaskTimes) {
        this.userTaskTimes = userTaskTimes;
    }

    public int getUpLimit() {
        return upLimit;
    }

    public void setUpLimit(int upLimit) {
        this.upLimit = upLimit;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    @Override
    public String toString() {
        // Prints every declared field, with requestSuccess last, so the output reflects the full
        // state.
        return "DoTask{" +
                "id=" + id +
                ", appId=" + appId +
                ", points='" + points + '\'' +
                ", userPoints='" + userPoints + '\'' +
                ", continuedSign='" + continuedSign + '\'' +
                ", msg='" + msg + '\'' +
                ", taskCode='" + taskCode + '\'' +
                ", experienceTime='" + experienceTime + '\'' +
                ", userTaskTimes=" + userTaskTimes +
                ", upLimit=" + upLimit +
                ", notReceivedRecordNum=" + notReceivedRecordNum +
                ", position=" + position +
                ", requestSuccess=" + requestSuccess +
                '}';
    }
}
