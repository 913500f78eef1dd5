/*
 * Turns ad events and report beans into ReportHelper reports on a background executor. onArrival
 * keeps only events whose platform maps the event kind to a non-empty report code and wraps each
 * in an EventReportTask. report() queues a BeanReportTask for an event or a bean without that
 * filter. When a task runs, a stored event goes through reportEvent, which builds a
 * ReportHelper.Builder from the platform and posts it; otherwise doReport runs, which only
 * BeanReportTask fills in. Events are copied when the task is built, so the caller may reuse or
 * recycle its AdEvent after handing it over.
 */
package com.valretix.core.bus.station;

import android.text.TextUtils;

import com.valretix.adutil.network.ReportHelper;
import com.valretix.commom.parse.AdData;
import com.valretix.core.bus.AdEvent;
import com.valretix.core.bus.AdStation;
import com.valretix.core.report.BaseReportBean;
import com.valretix.core.report.IReportFiller;
import com.valretix.core.report.TheaterReportDataFiller;
import com.valretix.platform.base.BasicPlatform;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ReportStation implements AdStation
{
    /**
     * Two core and two maximum threads over an unbounded queue: at most two reports run at once,
     * extra tasks are queued rather than rejected, and their completion order is not fixed.
     */
    public Executor executor = new ThreadPoolExecutor(2, 2, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>());


    public static class InstanceHolder
    {
        /**
         * Created by class initialization on the first getInstance call.
         */
        public static ReportStation instance = new ReportStation();
    }

    public static ReportStation getInstance()
    {
        return InstanceHolder.instance;
    }

    public ReportStation()
    {
    }

    @Override
    public void onArrival(AdEvent event)
    {
        // An empty report code for the event kind means that kind is not reported at all.
        if (event == null || event.getPlatform() == null || TextUtils.isEmpty(event.getPlatform().getReportEvent(event.getWhat())))
        {
            return;
        }
        EventReportTask task = new EventReportTask(event);
        executor.execute(task);
    }

    public void report(AdEvent event)
    {
        BeanReportTask task = new BeanReportTask(event);
        executor.execute(task);
    }

    public void report(BaseReportBean reportBean)
    {
        BeanReportTask task = new BeanReportTask(reportBean);
        executor.execute(task);
    }

    public static abstract class ReportTask implements Runnable
    {
        public static final IReportFiller dataFiller = new TheaterReportDataFiller();
        public AdEvent event = null;

        /**
         * A null adInfo leaves the builder unchanged; otherwise getBasicInfo must be non-null,
         * since it is called for five of the fields.
         */
        public void fillAdInfo(ReportHelper.Builder builder, AdData.AdInfo adInfo)
        {
            if (adInfo != null)
            {
                builder.setBidId(adInfo.getpBidId())  // 请求bid id
                        .setDspId(adInfo.getpDspId())
                        .setOutBidId(adInfo.getpOutBidId())
                        .setAdId(adInfo.getBasicInfo().getAdId())  // 广告id
                        .setPrice(adInfo.getBasicInfo().getPrice())
                        .setCurrency(adInfo.getBasicInfo().getCurrency())
                        .setOriginalityId(adInfo.getBasicInfo().getOriginalityId())
                        .setChargeType(adInfo.getBasicInfo().getChargeType());      // 计费类型
            }
        }

        public void fillPlatformInfo(ReportHelper.Builder builder, BasicPlatform platform)
        {
            // SSP type 1 is set for every platform passed here; ad fields are added only when the
            // extra info is an AdData.AdInfo.
            builder.setSspType(1);    // SSP类型: DSP
            if (platform.getExtraInfo() != null && platform.getExtraInfo() instanceof AdData.AdInfo)
            {
                AdData.AdInfo adInfo = (AdData.AdInfo) platform.getExtraInfo();
                fillAdInfo(builder, adInfo);
            }
        }

        @Override
        public void run()
        {
            // An EventReportTask whose platform declined auto reporting has no event and falls
            // through to the empty base doReport, so it does nothing.
            if (event != null)
            { // 通过event上报
                reportEvent(event);
            }
            else
            { // 通过bean上报
                doReport();
            }
        }

        public void reportEvent(AdEvent event)
        {
            if (event.getWhat() == 32)
            {
                // For kind 32, params must be a non-null Boolean; false means no reward, and
                // nothing is reported.
                if ((boolean) event.getParams() == false)
                {// 若没有奖励则不上报
                    return;
                }
            }
            BasicPlatform platform = event.getPlatform();
            // # 1 get an instance
            ReportHelper reportinstance = ReportHelper.getInstance();
            ReportHelper.Builder builder = new ReportHelper.Builder().setEventType(platform.getReportEvent(event.getWhat()));
            if (!TextUtils.isEmpty(platform.getMediaBlockId()))
            {
                // Platform type 1 sends block id "-1" for report codes "03" and "04" and its media
                // block id for any other code; other types always send the media block id. Nothing
                // is set when the media block id is empty.
                if (platform.getPlatformType() == 1)
                {
                    if (!platform.getReportEvent(event.getWhat()).equals("03") && !platform.getReportEvent(event.getWhat()).equals("04"))
                        builder.setBlockId(platform.getMediaBlockId());
                    else
                        builder.setBlockId("-1"); // 类型1的03、04事件blockid上报-1
                }
                else
                {
                    builder.setBlockId(platform.getMediaBlockId());
                }
            }
            if (!TextUtils.isEmpty(platform.getThirdPartyBlockId()))
                builder.setThirdBlockID(platform.getThirdPartyBlockId());
            // A positive third-party level is appended to the name, e.g. name "abc" with level 2
            // gives "abc2"; level 0 or below gives just "abc".
            builder.setDspId(platform.getThirdPartyLevel() > 0 ? platform.getName() + platform.getThirdPartyLevel() : platform.getName());
            // DspVersion
            builder.setDspVersion(String.valueOf(platform.getPlatformVersion()));
            builder.setAdType(platform.getPlatformType()); // 广告类型
            if (platform.isDSP())
                fillPlatformInfo(builder, platform); // 填充DSP广告信息
            else
                builder.setSspType(2); // SSP类型: SSP
            reportinstance.reportChecker(builder);
            dataFiller.fillUserInfo(builder, platform.getPlatformType());
            // 05事件需要填充缓存平台信息
            if (platform.getReportEvent(event.getWhat()).equals("05"))
            {
                // Platform type 4 skips the cache-platform fill even for code "05"; codes other
                // than "05" and "04" add neither extra.
                if (platform.getPlatformType() != 4)
                    dataFiller.fillCachePlatform(builder, platform.getPlatformType(), platform.getMediaBlockId());
            }
            else
                // 04事件需要记录缓存时间
                if (platform.getReportEvent(event.getWhat()).equals("04"))
                    builder.recordCacheTime(platform.getRequestTime());
            // # 2 报告事件
            reportinstance.postReport(builder);
        }

        /**
         * An empty hook; BeanReportTask overrides it for bean reports.
         */
        public void doReport()
        {
        }
    }

    public static class EventReportTask extends ReportTask
    {
        public EventReportTask(AdEvent event)
        {
            // The platform is non-null when this is called from onArrival, which checks it first;
            // without auto-report support the task keeps a null event.
            if (event.getPlatform().supportAutoReport(event.getWhat()))
                this.event = AdEvent.copyFrom(event);
        }
    }

    public static class BeanReportTask extends ReportTask
    {
        public static final IReportFiller dataFiller2 = new TheaterReportDataFiller();
        public BaseReportBean report;

        public BeanReportTask(BaseReportBean bean)
        {
            report = bean;
        }

        public BeanReportTask(AdEvent event)
        {
            // With an event, run takes the reportEvent path and doReport is never called, so
            // report stays null.
            this.event = AdEvent.copyFrom(event);
        }

        /**
         * Requires a non-null bean. The SSP type comes from the bean, and ad fields are filled
         * only when that type is 1 and the extra info is an AdData.AdInfo. The block id is skipped
         * when empty.
         */
        @Override
        public void doReport()
        {
            final ReportHelper reportinstance = ReportHelper.getInstance();
            ReportHelper.Builder builder = new ReportHelper.Builder().setEventType(report.getReportEventType());
            if (!TextUtils.isEmpty(report.getOurBlockId())) builder.setBlockId(report.getOurBlockId());
            dataFiller2.fillUserInfo(builder, report.getPlatformType());
            builder.setSspType(report.getSsType());
            if (report.getSsType() == 1)
            {
                if (report.getExtraInfo() != null && report.getExtraInfo() instanceof AdData.AdInfo)
                {
                    AdData.AdInfo adInfo = (AdData.AdInfo) report.getExtraInfo();
                    fillAdInfo(builder, adInfo);
                }
            }
            reportinstance.postReport(builder);
        }
    }
}
