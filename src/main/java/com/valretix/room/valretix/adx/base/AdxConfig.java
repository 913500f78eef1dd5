/*
 * Fetches a block's ad configuration over HTTP, checks and filters it, and hands every outcome to
 * the owning AdxMedia. loadAdxConfig reports event "01" and sends an asynchronous request tagged
 * with the subclass's ad type. A 200 response with a body goes to parseConfig, which checks the
 * JSON envelope and drops unusable or already-installed plans. parseConfig returns the surviving
 * AdData, or null after it has already told the media why it failed. On success the first plan is
 * reported as event "02" and the data is passed to onLoadConfigSucceed.
 */
package com.valretix.room.valretix.adx.base;

import android.text.TextUtils;

import com.valretix.ads.checker.CheckPlugin;
import com.valretix.adutil.network.HttpHelper;
import com.valretix.commom.config.ValretixAdsConfig;
import com.valretix.commom.helper.WorkCountDownTimer;
import com.valretix.commom.parse.AdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.common.utils.ContextUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.bus.station.ReportStation;
import com.valretix.core.report.BaseReportBean;
import com.valretix.network.http.core.Response;
import com.valretix.network.http.core.call.Callback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdxConfig {
    /**
     * Set by the constructor to "ValretixAds_" plus the concrete class's simple name, so a
     * subclass Foo logs as "ValretixAds_Foo".
     */
    public String TAG = "";
    /**
     * Receives every success and failure of the config load; the callbacks call it without a null
     * check, so it must be set.
     */
    public AdxMedia mMedia;
    public WorkCountDownTimer.OnFinishListener onFinishListener;
    public WorkCountDownTimer mCountDownTimer;

    public AdxConfig(AdxMedia media) {
        this.TAG = "ValretixAds_" + this.getClass().getSimpleName();
        this.mMedia = media;
    }

    /**
     * Returns as soon as the request is sent, and results arrive later on the callback. Failure
     * codes sent to the media are 5006 for a request exception, 500101 for an empty body and 3004
     * for any non-200 status.
     */
    public void loadAdxConfig(final String appKey, final String ourBlockId) {
        report("01", ourBlockId, null);
        HttpHelper.getInstance().getDSPRequest(1, getAdType(), appKey, ourBlockId, "").send(new Callback() {
            @Override
            public void onFailure(Exception e) {
                LogUtil.d(TAG, "get aggregate config failed:\n" + LogUtil.getStackTrace(e));
                mMedia.onLoadConfigFailed(5006, e.getMessage());
            }

            @Override
            public void onResponse(Response response) {
                if (response.getCode() == 200) {
                    String body = response.getBody();
                    if (!TextUtils.isEmpty(body)) {
                        LogUtil.d(TAG, "[type=" + getAdType() + "] this is aggregate config: ->>>  "
                                + body);
                        // A null result needs no further handling here, because parseConfig has
                        // already called onLoadConfigFailed on every path that returns null.
                        AdData adData = parseConfig(body, ourBlockId);
                        if (adData != null) {
                            // get(0) cannot fail here, because parseConfig returns data only when
                            // at least one plan survived.
                            report("02", ourBlockId, adData.getAdInfos().get(0));
                            mMedia.onLoadConfigSucceed(adData);
                        }
                    } else {
                        LogUtil.d(TAG, "[type=" + getAdType() + "] this is aggregate config: null ");
                        mMedia.onLoadConfigFailed(500101, "Response body if empty");
                    }
                } else {
                    LogUtil.e(TAG, "response code not 200, code-->" + response.getCode());
                    mMedia.onLoadConfigFailed(3004, "HTTP response error. --- " + response.getCode());
                }
            }
        });
    }

    /**
     * Ad type of the concrete config, used as the request type, in every report bean and in config
     * error reports.
     */
    public abstract int getAdType();

    /**
     * 解析广告配置
     *
     * @param json   广告配置Json串
     * @param ourBid 当前blockId
     */
    public AdData parseConfig(String json, String ourBid) {
        // Each path that returns null first calls mMedia.onLoadConfigFailed with its own code:
        // 5005 for no "data" object, 5011 for no plans, 501201 when every plan is filtered out,
        // 5006 for a non-zero "ret" and 500501 for malformed JSON.
        try {
            JSONObject jo = new JSONObject(json);
            // optInt yields 0 when "ret" is missing, so a response without the key is treated as a
            // success.
            int ret = jo.optInt("ret");
            if (ret == 0) {
                JSONObject dataObject = jo.optJSONObject("data");
                if (dataObject == null) {
                    LogUtil.e(TAG, "response key \"data\" is empty");
                    mMedia.onLoadConfigFailed(5005, "failed to parse config");
                    return null;
                }

                // 记录Debug开关
                if ("YES".equals(jo.optString("devMode"))) {
                    // Only a devMode of "YES" changes the flag, and this method only ever sets it
                    // to true.
                    ValretixAdsConfig.DEV_MODE_2 = true;
                    ValretixAdsConfig.notifyConfigChange((short) 0);
                }
                AdData adData = new AdData();
                // The block id stored on the data comes from the caller, not from the response.
                adData.decode(dataObject);
                adData.setBlockId(ourBid);
                if (adData.getAdInfos() == null || adData.getAdInfos().size() == 0) {
                    mMedia.onLoadConfigFailed(5011, "get dsp config, but it's content is empty.");
                    return null;
                }
                // Removals are collected first and applied after the loop, because removing from
                // the list inside its for-each loop can throw ConcurrentModificationException.
                List<AdData.AdInfo> tmpTobeRemovedList = new ArrayList<>();
                for (AdData.AdInfo innerAd : adData.getAdInfos()) {
                    // A plan without basic info is dropped, because the install check below reads
                    // its fields from basic info.
                    if (innerAd.getBasicInfo() == null) {
                        tmpTobeRemovedList.add(innerAd);
                        LogUtil.w(TAG, "exclude plan that lack of information, dsp id=" + innerAd.getpDspId() + " bid is=" + innerAd.getpBidId());
                        continue;
                    }
                    // 安装类型为 1 时排除已安装应用的计划
                    if (innerAd.getBasicInfo().getInstallDirectType() == 1) {
                        String pkgName = innerAd.getBasicInfo().getPackageName();
                        // For example, an install type 1 plan whose package is on the device is
                        // dropped. A plan with an empty package name, or with any other install
                        // type, is kept.
                        if (!TextUtils.isEmpty(pkgName) && ContextUtil.isApplicationInstalled(ClientProperties.sApplicationContext, pkgName)) {
                            tmpTobeRemovedList.add(innerAd);
                            LogUtil.w(TAG, "exclude plan it has been installed. dsp id=" + innerAd.getpDspId()
                                    + " bid=" + innerAd.getpBidId()
                                    + " package name is=" + innerAd.getBasicInfo().getPackageName());
                        }
                    }
                }
                for (AdData.AdInfo tobeRemoved : tmpTobeRemovedList) {
                    adData.getAdInfos().remove(tobeRemoved);
                }
                // For example, three plans where two lack basic info and one is already installed
                // leave an empty list and fail with 501201.
                if (adData.getAdInfos().size() == 0) {
                    mMedia.onLoadConfigFailed(501201, "parse dsp plan, all of they are eliminate.");
                    return null;
                }
                return adData;
            } else {
                LogUtil.e(TAG, "response key \"ret\" Not equal 0");
                // Reads "ret" again for the error text and for the config error report sent to
                // CheckPlugin.
                int svrCode = jo.optInt("ret");
                CheckPlugin.get().reportConfigError("\u5f02\u5e38", svrCode, getAdType());
                mMedia.onLoadConfigFailed(5006, "service code is " + svrCode);
                return null;
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "response not valid aggregate config json：\n" + LogUtil.getStackTrace(e));
            mMedia.onLoadConfigFailed(500501, "config format of json is invalid.");
            return null;
        }
    }

    /**
     * Builds a report bean from the event type and this config's ad type, attaches the block id
     * and plan info, and submits it to ReportStation. innerAd is null for the "01" request report.
     */
    public void report(String type, String ourBlockId, AdData.AdInfo innerAd) {
        BaseReportBean stat = new BaseReportBean(type, getAdType());
        stat.setOurBlockId(ourBlockId)
                .setSsType(1)
                .setExtraInfo(innerAd);
        ReportStation.getInstance().report(stat);
    }
}
