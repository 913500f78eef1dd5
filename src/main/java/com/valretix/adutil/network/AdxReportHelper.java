package com.valretix.adutil.network;

import com.valretix.commom.parse.AdData;

/**
 * Event reports of the self-platform (ADX) ads, filled from the ad's own data (SSP type 1).
 */
public class AdxReportHelper {
    public static void report(AdData.AdInfo adInfo, String blockId, String eventType) {
        ReportHelper.Builder builder = new ReportHelper.Builder().setSspType(1)
                .setEventType(eventType)
                .setBlockId(blockId);
        if (adInfo != null) {
            builder.setAdType(adInfo.getpAdType())
                    .setBidId(adInfo.getpBidId())
                    .setDspId(adInfo.getpDspId())
                    .setOutBidId(adInfo.getpOutBidId());
            if (adInfo.getBasicInfo() != null) {
                builder.setAdId(adInfo.getBasicInfo().getAdId())
                        .setPrice(adInfo.getBasicInfo().getPrice())
                        .setCurrency(adInfo.getBasicInfo().getCurrency())
                        .setOriginalityId(adInfo.getBasicInfo().getOriginalityId())
                        .setChargeType(adInfo.getBasicInfo().getChargeType());
            }
        }
        ReportHelper.getInstance().postReport(builder);
    }
}
