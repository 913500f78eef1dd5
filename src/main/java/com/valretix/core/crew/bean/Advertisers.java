/*
 * Builds the advertiser entries for one ad block from its block configs and the third-party app
 * info, keeping the config order. An entry is skipped when no app info has the same third-party
 * name, when that app info has no app key, or when the entry's per-network daily show count is
 * reached. Priority entries get a priority from the network's offset and their list position,
 * while normal entries all share PlatformOwner.NORMAL_PLATFORM_STUB_PRIORITY;
 * PlatformOwner.compareTo sorts owners by this value.
 */
package com.valretix.core.crew.bean;

import android.text.TextUtils;

import com.valretix.commom.utils.StringUtil;
import com.valretix.core.bean.AggregationConfigParser;
import com.valretix.core.crew.pool.PlatformOwner;
import com.valretix.core.helper.ShowLimitHelper;
import com.valretix.platform.core.PlatformGroupName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Advertisers {
    public int adsVersion = 1;
    public String extraInfos;
    public int index = -1;
    public boolean isPriorConfig;
    public int level = 0;
    public int limitTime = 0;
    /**
     * Stays -1 until from assigns either a computed priority or the normal stub value.
     */
    public int mPriority = -1;
    /**
     * Holds the config rate multiplied by 100.
     */
    public double rate;
    public int reqNumber = 0;
    public int showNumber = -1;
    public String thirdPartyAppKey;
    public String thirdPartyAppSecret;
    public String thirdPartyBlockId;
    public String thirdPartyName;

    /**
     * Returns an empty list when either input list is null.
     */
    public static List<Advertisers> from(List<AggregationConfigParser.BlockConfig> blockConfigList,
                                         List<AggregationConfigParser.ThirdPartyAppInfo> appInfoList, Map<String, Integer> priorityOffsets) {
        if (blockConfigList == null || appInfoList == null) return new ArrayList<>();
        List<Advertisers> advertisersList = new ArrayList<>();
        for (int i = 0; i < blockConfigList.size(); i++) {
            AggregationConfigParser.BlockConfig blockConfig = blockConfigList.get(i);
            AggregationConfigParser.ThirdPartyAppInfo appInfo = null;
            // Picks the first app info whose non-empty thirdPartyName equals the config's name;
            // entries with an empty name never match.
            for (int j = 0; j < appInfoList.size(); j++) {
                if (StringUtil.isEmpty(appInfoList.get(j).thirdPartyName) || !appInfoList.get(j).thirdPartyName.equals(blockConfig.thirdPartyName)) {
                    continue;
                } else {
                    appInfo = appInfoList.get(j);
                    break;
                }
            }
            if (appInfo == null || TextUtils.isEmpty(appInfo.thirdPartyAppkey)) continue;

            // The show limit applies only when showNumber is positive; the key combines block id,
            // network name and the priority flag, so a block id is counted separately in the
            // priority and normal lists.
            if (blockConfig.showNumber > 0) {
                String key = ShowLimitHelper.getThirdPartShowLimitMark(blockConfig.thirdPartyBlockId,
                        appInfo.thirdPartyName, blockConfig.isPriorConfig);
                ShowLimitHelper.updateDay(key);
                if (ShowLimitHelper.isOutOfShowLimit(key, blockConfig.showNumber)) {
                    continue;
                }
            }
            // Level and stored platform name come from PlatformGroupName, not from the raw config
            // name.
            PlatformGroupName platformGroupName = new PlatformGroupName(appInfo.thirdPartyName);

            Advertisers advertisers = new Advertisers();
            advertisers.setIndex(blockConfig.index);
            // Example: a config rate of 0.25 is stored as 25.0.
            advertisers.setRate(blockConfig.rate * 100.0d);
            advertisers.setShowNumber(blockConfig.showNumber);
            advertisers.setAdsVersion(blockConfig.adsVersion);
            // Multiplied by 1000, so a config value of 30 becomes 30000;
            // PlatformOwner.setAdvertisers takes this as its blocking time and compares it with a
            // difference of two times.
            advertisers.setLimitTime(blockConfig.limitTime * 1000);
            advertisers.setReqNumber(blockConfig.reqNumber);
            advertisers.setThirdPartyBlockId(blockConfig.thirdPartyBlockId);
            advertisers.setExtraInfos(blockConfig.extraInfos);
            advertisers.setPriorConfig(blockConfig.isPriorConfig);
            advertisers.setLevel(platformGroupName.getLevel());
            advertisers.setThirdPartyName(platformGroupName.getPlatformName());
            advertisers.setThirdPartyAppKey(appInfo.thirdPartyAppkey);
            advertisers.setThirdPartyAppSecret(appInfo.thirdPartyAppsecret);
            // Example: offset 2 for the network and position i = 3 gives 203. The position counts
            // skipped configs too. Lower values sort first, so priority entries come before normal
            // ones (10000) while offset*100 + i stays below 10000.
            if (blockConfig.isPriorConfig) {
                advertisers.setPriority(priorityOffsets.get(appInfo.thirdPartyName) * 100 + i);
            } else {
                advertisers.setPriority(PlatformOwner.NORMAL_PLATFORM_STUB_PRIORITY);
            }
            advertisersList.add(advertisers);
        }
        return advertisersList;
    }

    public int getAdsVersion() {
        return this.adsVersion;
    }

    public String getExtraInfos() {
        return this.extraInfos;
    }

    public int getIndex() {
        return this.index;
    }

    public int getLevel() {
        return this.level;
    }

    public int getLimitTime() {
        return this.limitTime;
    }

    public int getPriority() {
        return this.mPriority;
    }

    public double getRate() {
        return this.rate;
    }

    public int getReqNumber() {
        return this.reqNumber;
    }

    public int getShowNumber() {
        return this.showNumber;
    }

    public String getThirdPartyAppKey() {
        return this.thirdPartyAppKey;
    }

    public String getThirdPartyAppSecret() {
        return this.thirdPartyAppSecret;
    }

    public String getThirdPartyBlockId() {
        return this.thirdPartyBlockId;
    }

    public String getThirdPartyName() {
        return this.thirdPartyName;
    }

    public boolean isPriorConfig() {
        return this.isPriorConfig;
    }

    public void setAdsVersion(int adsVersion) {
        this.adsVersion = adsVersion;
    }

    public void setExtraInfos(String extraInfos) {
        this.extraInfos = extraInfos;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }

    public void setPriorConfig(boolean priorConfig) {
        this.isPriorConfig = priorConfig;
    }

    public void setPriority(int priority) {
        this.mPriority = priority;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setReqNumber(int reqNumber) {
        this.reqNumber = reqNumber;
    }

    public void setShowNumber(int showNumber) {
        this.showNumber = showNumber;
    }

    public void setThirdPartyAppKey(String thirdPartyAppKey) {
        this.thirdPartyAppKey = thirdPartyAppKey;
    }

    public void setThirdPartyAppSecret(String thirdPartyAppSecret) {
        this.thirdPartyAppSecret = thirdPartyAppSecret;
    }

    public void setThirdPartyBlockId(String thirdPartyBlockId) {
        this.thirdPartyBlockId = thirdPartyBlockId;
    }

    public void setThirdPartyName(String thirdPartyName) {
        this.thirdPartyName = thirdPartyName;
    }

    @Override
    public String toString() {
        return "Advertisers{" +
                "index=" + this.index +
                ", rate=" + this.rate +
                ", showNumber=" + this.showNumber +
                ", adsVersion=" + this.adsVersion +
                ", limitTime=" + this.limitTime +
                ", thirdPartyBlockId='" + this.thirdPartyBlockId + '\'' +
                ", extraInfos='" + this.extraInfos + '\'' +
                ", isPriorConfig=" + this.isPriorConfig +
                ", mPriority=" + this.mPriority +
                ", thirdPartyName='" + this.thirdPartyName + '\'' +
                ", thirdPartyAppKey='" + this.thirdPartyAppKey + '\'' +
                ", thirdPartyAppSecret='" + this.thirdPartyAppSecret + '\'' +
                '}';
    }
}
