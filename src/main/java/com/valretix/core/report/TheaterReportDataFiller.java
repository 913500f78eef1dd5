/*
 * Fills a report builder from the loading state registered for an ad type: both methods fetch the
 * IDirect entry through Director.get and walk down to the theater or script it holds. A missing
 * link anywhere in that chain skips the fill and leaves the builder as it was.
 */
package com.valretix.core.report;

import com.valretix.adutil.network.ReportHelper;
import com.valretix.core.bean.AggregationConfigParser;
import com.valretix.core.crew.Director;
import com.valretix.core.crew.IDirect;
import com.valretix.core.crew.IScript;
import com.valretix.core.crew.ITheater;

import org.json.JSONObject;

/**
 * 打点数据填充，适用于theater加载逻辑
 */
public class TheaterReportDataFiller implements IReportFiller {

    @Override
    public void fillCachePlatform(ReportHelper.Builder builder, int currentRealAdType, String usedCachePlatforms) {
        IDirect result = Director.get(currentRealAdType);
        if (result != null) {
            ITheater theater = result.getTheater();
            if (theater != null) {
                // The cache platform name for the given list is wrapped in a JSONObject and
                // written back out as its string form, which becomes the event value.
                builder.setEventValue(new JSONObject(theater.getCachePlatformName(usedCachePlatforms)).toString());
            }
        }
    }

    @Override
    public void fillUserInfo(ReportHelper.Builder builder, int currentRealAdType) {
        IDirect result = Director.get(currentRealAdType);
        if (result != null) {
            IScript script = result.getScript();
            if (script != null) {
                AggregationConfigParser.ServerInfo serverInfo = script.getServerInfo();
                if (serverInfo != null) {
                    builder.setBidId(serverInfo.bidId);
                    builder.setUserType(serverInfo.userType);
                    builder.setConfigId(serverInfo.configId);
                }
            }
        }
        // Set outside the null checks, so the ad type is recorded even when no server info was
        // found.
        builder.setAdType(currentRealAdType);
    }
}
