package com.valretix.core.report;

import com.valretix.adutil.network.ReportHelper;

/**
 * Fills the shared fields of a ReportHelper.Builder for one ad type before the report is sent.
 */
public interface IReportFiller {
    /**
     * 填充使用的缓存平台
     *
     * @param builder            已有的builder
     * @param currentRealAdType  当前广告类型
     * @param usedCachePlatforms 使用的缓存平台列表
     */
    void fillCachePlatform(ReportHelper.Builder builder, int currentRealAdType, String usedCachePlatforms);

    /**
     * 填充用户信息
     *
     * @param builder           已有的builder
     * @param currentRealAdType 当前广告类型
     */
    void fillUserInfo(ReportHelper.Builder builder, int currentRealAdType);
}
