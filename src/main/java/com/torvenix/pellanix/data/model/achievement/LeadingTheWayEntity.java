/*
 * Groups a month label, a start and end time string, two lists (monthly entries and accumulated
 * entries from the usercenter bean package) and a VIP level. Getters return the stored list
 * references directly and setters store the given list, so changes made through either side show
 * in this object.
 */
package com.torvenix.pellanix.data.model.achievement;
import com.torvenix.pellanix.usercenter.bean.AccumulatedAchievementEntity;

import java.util.List;

public class LeadingTheWayEntity {
    private String monthStr;
    /**
     * Kept as raw strings; nothing here parses them or checks that start comes before end.
     */
    private String multipleStartTime;
    private String multipleEndTime;

    /**
     * 月度业绩列表
     */
    private List<MonthlyAchievementEntity> monthlyAchievement;
    /**
     * Both lists start null until set, so callers must null-check before iterating.
     */
    private List<AccumulatedAchievementEntity> accumulatedAchievement;
    /**
     * 对应vip级别
     */
    private int vipLevel;

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getMonthStr() {
        return monthStr;
    }

    public void setMonthStr(String monthStr) {
        this.monthStr = monthStr;
    }

    public String getMultipleStartTime() {
        return multipleStartTime;
    }

    public void setMultipleStartTime(String multipleStartTime) {
        this.multipleStartTime = multipleStartTime;
    }

    public String getMultipleEndTime() {
        return multipleEndTime;
    }

    public void setMultipleEndTime(String multipleEndTime) {
        this.multipleEndTime = multipleEndTime;
    }

    public List<MonthlyAchievementEntity> getMonthlyAchievement() {
        return monthlyAchievement;
    }

    public void setMonthlyAchievement(List<MonthlyAchievementEntity> monthlyAchievement) {
        this.monthlyAchievement = monthlyAchievement;
    }

    public List<AccumulatedAchievementEntity> getAccumulatedAchievement() {
        return accumulatedAchievement;
    }

    public void setAccumulatedAchievement(List<AccumulatedAchievementEntity> accumulatedAchievement) {
        this.accumulatedAchievement = accumulatedAchievement;
    }
}
