/*
 * Mutable record of one monthly achievement task: text fields for display and navigation, int
 * counters and status codes, several preformatted strings, and fields for a multiple-rate reward.
 * Fields are declared in two groups, the later ones interleaved with their accessors, but they
 * behave alike: each has a plain getter and setter with no checks.
 */
package com.torvenix.pellanix.data.model.achievement;

public class MonthlyAchievementEntity {

    private String name;
    private String introduction;
    /**
     * jumpUrl and jumpColumnName are stored as given; the getter and setter for jumpColumnName sit
     * at the end of the class.
     */
    private String jumpUrl;
    private String jumpColumnName;
    /**
     * Status code as an int; its values are not interpreted in this class, so any int is accepted.
     */
    private int taskStatus;
    /**
     * Int paired with totalRecoverableStr below; the two are set separately and nothing here
     * derives one from the other.
     */
    private int totalRecoverable;
    private String totalRecoverableStr;
    private int achievement;
    private int completeTimes;
    /**
     * A string, unlike completeTimes, which is an int; the two are never compared or converted
     * here.
     */
    private String taskTimes;
    private String unit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getTotalRecoverable() {
        return totalRecoverable;
    }

    public void setTotalRecoverable(int totalRecoverable) {
        this.totalRecoverable = totalRecoverable;
    }

    public String getTotalRecoverableStr() {
        return totalRecoverableStr;
    }

    public void setTotalRecoverableStr(String totalRecoverableStr) {
        this.totalRecoverableStr = totalRecoverableStr;
    }

    public int getAchievement() {
        return achievement;
    }

    public void setAchievement(int achievement) {
        this.achievement = achievement;
    }

    public int getCompleteTimes() {
        return completeTimes;
    }

    public void setCompleteTimes(int completeTimes) {
        this.completeTimes = completeTimes;
    }

    public String getTaskTimes() {
        return taskTimes;
    }

    public void setTaskTimes(String taskTimes) {
        this.taskTimes = taskTimes;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
    /**
     * Declared after the first accessor group; it defaults to 0 until setTaskId is called.
     */
    private int taskId;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }


    private String taskStr;

    public String getTaskStr() {
        return taskStr;
    }

    public void setTaskStr(String taskStr) {
        this.taskStr = taskStr;
    }

    /**
     * 倍数领取状态
     */
    private int multipleState;
    /**
     * multipleStr and multipleRateStr are strings separate from the int multipleState; none of
     * them is kept in step with the others here.
     */
    private String multipleStr;

    public int getMultipleState() {
        return multipleState;
    }

    public void setMultipleState(int multipleState) {
        this.multipleState = multipleState;
    }

    public String getMultipleStr() {
        return multipleStr;
    }

    public void setMultipleStr(String multipleStr) {
        this.multipleStr = multipleStr;
    }

    /**
     * Defaults to null, unlike taskId, which defaults to 0.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
    private String multipleRateStr;

    public String getMultipleRateStr() {
        return multipleRateStr;
    }

    public void setMultipleRateStr(String multipleRateStr) {
        this.multipleRateStr = multipleRateStr;
    }
    /**
     * 离当前时间段最近的福利倍数返利
     */
    private int currentInMultiplePeriods;

    public int getCurrentInMultiplePeriods() {
        return currentInMultiplePeriods;
    }

    public void setCurrentInMultiplePeriods(int currentInMultiplePeriods) {
        this.currentInMultiplePeriods = currentInMultiplePeriods;
    }
    /**
     * Separate from achievement above; both are plain ints with no link enforced between them.
     */
    private int actualDrawAchievement;

    public int getActualDrawAchievement() {
        return actualDrawAchievement;
    }

    public void setActualDrawAchievement(int actualDrawAchievement) {
        this.actualDrawAchievement = actualDrawAchievement;
    }

    public String getJumpColumnName() {
        return jumpColumnName;
    }

    public void setJumpColumnName(String jumpColumnName) {
        this.jumpColumnName = jumpColumnName;
    }

}
