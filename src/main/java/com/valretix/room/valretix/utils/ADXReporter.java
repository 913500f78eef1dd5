/*
 * Copies an AdxPlan's bid, DSP, ad, price, currency, originality and charge fields onto a report
 * builder whose SSP type is always 1. One method returns the builder for later posting, and the
 * other adds an event type and block id and posts it at once.
 */
package com.valretix.room.valretix.utils;

import com.valretix.adutil.network.ReportHelper;
import com.valretix.room.valretix.adx.base.AdxPlan;

public class ADXReporter {

    /**
     * A null plan is tolerated and yields a builder with only the SSP type set. No event type or
     * block id is set here, so whoever posts the builder must add them.
     */
    public static ReportHelper.Builder build(AdxPlan adxPlan) {
        ReportHelper.Builder reportBuilder = new ReportHelper.Builder().setSspType(1);
        if (adxPlan != null) {
            reportBuilder.setAdType(adxPlan.getAdType())
                    .setBidId(adxPlan.getBidId())
                    .setDspId(adxPlan.getDspId())
                    .setOutBidId(adxPlan.getpOutBidId())
                    .setAdId(adxPlan.getAdid())
                    .setPrice(adxPlan.getPrice())
                    .setCurrency(adxPlan.getCurrency())
                    .setOriginalityId(adxPlan.getOriginalityId())
                    .setChargeType(adxPlan.getChargeType());
        }
        return reportBuilder;
    }

    /**
     * There is no null check, so adxPlan must be non-null. adToken becomes the block id, and the
     * event code, such as "41" or "12" from ClickJumper, is posted through the ReportHelper
     * singleton.
     */
    public static void report(AdxPlan adxPlan, String adToken, String eventType) {
        ReportHelper.Builder reportBuilder = new ReportHelper.Builder().setSspType(1)
                .setAdType(adxPlan.getAdType())
                .setBidId(adxPlan.getBidId())
                .setDspId(adxPlan.getDspId())
                .setOutBidId(adxPlan.getpOutBidId())
                .setAdId(adxPlan.getAdid())
                .setEventType(eventType)
                .setBlockId(adToken)
                .setPrice(adxPlan.getPrice())
                .setCurrency(adxPlan.getCurrency())
                .setOriginalityId(adxPlan.getOriginalityId())
                .setChargeType(adxPlan.getChargeType());
        ReportHelper.getInstance().postReport(reportBuilder);
    }
}
