/*
 * Turns a parsed aggregation config into a map from our block id to an ADSpaceInfo for each app
 * block that has a matching third-party block config and at least one usable advertiser. Each
 * entry holds priority and normal advertiser lists built by Advertisers.from, plus the block's
 * rate, show limit and name. A block whose daily show limit is already reached is skipped before
 * any advertisers are built for it.
 */
package com.valretix.core.crew.bean;

import android.text.TextUtils;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.bean.AggregationConfigParser;
import com.valretix.core.helper.ShowLimitHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ADSpaceInfo {
    public static final String TAG = "ValretixAds__ADSpaceInfo";

    public String blockIdName;
    public List<Advertisers> normalAdvertisers;
    public String ourBlockId;
    public List<Advertisers> priorityAdvertisers;
    public double rate;
    public String showLimit;
    /**
     * Stays at -1 unless from copies the block's number in.
     */
    public int showLimitNumber = -1;

    public ADSpaceInfo() {
    }

    /**
     * Returns a new empty map for a null config; otherwise one entry per kept app block, keyed by
     * its ourBlockId.
     */
    public static Map<String, ADSpaceInfo> from(AggregationConfigParser.RealConfig realConfig) {
        if (realConfig == null) {
            return new HashMap<>();
        }

        Map<String, ADSpaceInfo> map = new HashMap<>();
        for (AggregationConfigParser.AppBlockInfo blockInfo : realConfig.appBlockIdList) {
            // The limit check runs only when the showLimit string is set and not "0", but the
            // count it tests against is showLimitNumber; updateDay is called on the block id
            // before the limit test.
            if (!TextUtils.isEmpty(blockInfo.showLimit) && !TextUtils.equals(blockInfo.showLimit, "0")) {
                ShowLimitHelper.updateDay(blockInfo.ourBlockId);
                if (ShowLimitHelper.isOutOfShowLimit(blockInfo.ourBlockId, blockInfo.showLimitNumber)) {
                    continue;
                }
            }
            AggregationConfigParser.AppBlockConfig blockConfig = null;
            // Linear search; the first third-party block config whose blockId equals this app
            // block's id is used, and a block with no match is dropped.
            for (AggregationConfigParser.AppBlockConfig config : realConfig.thirdBlockList) {
                if (config.blockId.equals(blockInfo.ourBlockId)) {
                    blockConfig = config;
                    break;
                }
            }

            if(blockConfig != null) {
                ADSpaceInfo currentInfo = new ADSpaceInfo();
                currentInfo.setPriorityAdvertisers(Advertisers.from(blockConfig.prioritConfig, realConfig.thirdPartyAppInfo, realConfig.priorityOffsets));
                currentInfo.setNormalAdvertisers(Advertisers.from(blockConfig.generalConfigs, realConfig.thirdPartyAppInfo, realConfig.priorityOffsets));
                // Advertisers.from returns a list in every shown path, so these sizes are safe to
                // read; a block whose advertisers were all filtered out is left out of the map.
                if(currentInfo.getNormalAdvertisers().size() == 0 && currentInfo.getPriorityAdvertisers().size() == 0){
                    continue;
                }
                currentInfo.setRate(blockInfo.rate);
                currentInfo.setShowLimitNumber(blockInfo.showLimitNumber);
                currentInfo.setShowLimit(blockInfo.showLimit);
                currentInfo.setOurBlockId(blockInfo.ourBlockId);
                currentInfo.setBlockIdName(blockInfo.blockIdName);
                // If two app blocks share an ourBlockId, the later one replaces the earlier entry.
                map.put(currentInfo.getOurBlockId(), currentInfo);
                LogUtil.d(TAG, "parse AD space , current block id is " + currentInfo.getOurBlockId() +
                        ", ad size of advertiser is " + (currentInfo.getNormalAdvertisers().size() + currentInfo.getPriorityAdvertisers().size()));
            }
        }
        return map;
    }

    public String getBlockIdName() {
        return this.blockIdName;
    }

    public List<Advertisers> getNormalAdvertisers() {
        return this.normalAdvertisers;
    }

    public String getOurBlockId() {
        return this.ourBlockId;
    }

    public List<Advertisers> getPriorityAdvertisers() {
        return this.priorityAdvertisers;
    }

    public double getRate() {
        return this.rate;
    }

    public String getShowLimit() {
        return this.showLimit;
    }

    public int getShowLimitNumber() {
        return this.showLimitNumber;
    }

    public void setBlockIdName(String blockIdName) {
        this.blockIdName = blockIdName;
    }

    public void setNormalAdvertisers(List<Advertisers> normalAdvertisers) {
        this.normalAdvertisers = normalAdvertisers;
    }

    public void setOurBlockId(String ourBlockId) {
        this.ourBlockId = ourBlockId;
    }

    public void setPriorityAdvertisers(List<Advertisers> priorityAdvertisers) {
        this.priorityAdvertisers = priorityAdvertisers;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setShowLimit(String showLimit) {
        this.showLimit = showLimit;
    }

    public void setShowLimitNumber(int showLimitNumber) {
        this.showLimitNumber = showLimitNumber;
    }
}
