/*
 * Holds the configuration and runtime state of one third-party ad platform slot and turns its
 * outcomes into AdEvents sent to the AdBus. The init method fills in keys, ids, names, the level
 * and a unique key built by ShowLimitHelper, and setContext stores the host context weakly.
 * checkBeforeInit and checkBeforePreload gate later work, and a failed preload check also emits a
 * failure event. initThirdPartySDK gets the SDK manager from the subclass the first time and
 * initialises it with the application context. The activity lifecycle hooks are empty defaults
 * that subclasses can override once watchActivity has registered them.
 */
package com.valretix.platform.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.bus.AdBus;
import com.valretix.core.bus.AdEvent;
import com.valretix.core.bus.station.ReportStation;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.helper.ShowLimitHelper;
import com.valretix.core.lifecycle.ActivityLifeCycleListener;
import com.valretix.core.lifecycle.LifecycleManager;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.core.tsdk.InitCallback;

import java.lang.ref.WeakReference;

public abstract class BasicPlatform<MContext extends Context> extends ReportPlatform implements ActivityLifeCycleListener {

    /**
     * Built from the runtime class, so each subclass logs under its own name.
     */
    public String TAG = "ValretixAds_" + getClass().getSimpleName();

    /**
     * 媒体方app key
     */
    public String mAppKey = "";
    /**
     * 媒体方app secret
     */
    public String mAppSecret = "";
    /**
     * 媒体方adId
     */
    public String mMediaBlockId = "";
    /**
     * 渠道方adId
     */
    public String mThirdPartyBlockId = "";
    /**
     * 厂商名
     */
    public String mName = "";
    /**
     * 过滤掉setup中注册的厂商名后缀
     */
    public String mPureName = "";
    /**
     * 加上顺序的厂商名
     */
    public String mLevelName = "";
    /**
     * 对应ADN的版本号
     */
    public String mVersion = "";
    public String verion = "";
    /**
     * 对应dsp联投层级
     */
    public int mLevel;
    /**
     * 唯一key
     */
    public String mUniqueKey = "";
    /**
     * 是否使用本地广告播放的平台
     */
    public boolean isDSP = false;
    /**
     * 广告请求开始时间。单位:毫秒
     */
    public long mRequestTime;
    /**
     *  平台相关信息：表示不同广告平台需要不同的结构。例如，msdk需要refreshTime
     */
    public Object mExtraInfo = null;
    /**
     *  平台加载广告失败的状态码
     */
    public int mStatusCode = 0;
    /**
     *  第三方SDK管理器
     */
    public volatile IPlatformSDKManager mSDKManager = null;
    /**
     * setup配置中平台被选择进行拉取
     */
    public boolean isPriority;
    /**
     * 是否共用adid
     */
    public boolean isShare;

    /**
     * 使用弱引用，防止activity context被直接引用
     */
    public WeakReference<MContext> mContext;

    /**
     * Every event helper in this class builds an AdEvent with AdEvent.obtain(this, id) and sends
     * it through realCallEvent.
     */
    public void callAdEvent(int eventId) {
        realCallEvent(AdEvent.obtain(this, eventId));
    }

    /**
     * The single place where this platform's events reach the AdBus singleton.
     */
    private void realCallEvent(AdEvent adEvent) {
        AdBus.getInstance().onEvent(adEvent);
    }

    /**
     * 平台状态监听回调
     *
     * @param eventId   事件ID，值为AdEventMessage中包含的参数
     * @param errorCode 平台错误状态码
     * @param errorMsg  平台错误状态信息
     */
    public void callEventToPlatform(int eventId, int errorCode, String errorMsg, Object params) {
        realCallEvent(AdEvent.obtain(this, eventId)
                .setCode(errorCode)
                .setMsg(errorMsg)
                .setParams(params));
    }

    /**
     * 事件回调:初始化/加载失败回调
     *
     * @param errorCode 异常状态码
     * @param errorMsg  异常信息
     */
    public void callLoadFailedEvent(int errorCode, String errorMsg) {
        realCallEvent(AdEvent.obtain(this, AD_LOAD_FAILED)
                .setCode(errorCode)
                .setMsg(errorMsg));
    }

    /**
     * 事件回调:预加载回调，此时还没有开始
     *
     * @param errorCode 异常状态码
     * @param errorMsg  异常信息
     */
    public void callPreloadFailedEvent(int errorCode, String errorMsg) {

        // Unlike the other event helpers, this posts through MainThreadScheduler with a 100 ms
        // delay instead of calling the bus directly.
        MainThreadScheduler.post(new Runnable() {
            @Override
            public void run() {
                realCallEvent(AdEvent.obtain(BasicPlatform.this, AD_PRELOAD_FAILED)
                        .setCode(errorCode)
                        .setMsg(errorMsg));
            }
        }, 100);

    }

    /**
     * 事件回调:显示失败回调
     *
     * @param errorCode 异常状态码
     * @param errorMsg  异常信息
     */
    public void callShowFailedEvent(int errorCode, String errorMsg) {
        // Delegates with null params.
        callShowFailedEvent(errorCode, errorMsg, null);
    }

    /**
     * 在执行初始化前的检查
     *
     * @return true：指定检查通过；false：检查中断
     */
    @Override
    public boolean checkBeforeInit() {

        // Only the app key is required here; an empty app secret still passes.
        if (TextUtils.isEmpty(mAppKey)) {
            LogUtil.d(TAG, "checkBeforeInit: app key is null");
            return false;
        }

        return true;
    }

    /**
     * 在执行预插载入前的检查
     *
     * @return true：指定检查通过；false：检查中断
     */
    @Override
    public boolean checkBeforePreload() {
        // The context is checked before the block id. Each failure emits a preload-failed event,
        // with code 4004 or 4017, and returns false.
        if (!isContextValid()) {
            Log.d(TAG, "checkBeforePreload: Activity is null of destroy");
            callPreloadFailedEvent(4004, "Activity is null of destroy");
            return false;
        }

        if (TextUtils.isEmpty(mThirdPartyBlockId)) {
            Log.d(TAG, "checkBeforePreload: ad block id is invalid, recheck it or contact to us and tell you media block id");
            callPreloadFailedEvent(4017, "platform block id is null");
            return false;
        }

        return true;
    }

    public MContext getContext() {
        // Precondition: setContext must have been called, otherwise mContext is null and this
        // throws. The result is null once the referenced context has been collected.
        return mContext.get();
    }

    /**
     * 厂商信息
     * Platform:"FlurrySdk_TopOn"
     */
    public String getName(){
        return mName;
    }

    /**
     * 厂商信息 去掉setup支持的渠道名字的_后缀
     * Platform:"FlurrySdk_TopOn" -> "FlurrySdk"
     */
    public String getPureName(){
        return mPureName;
    }

    /**
     * 获取平台相关信息
     *
     * @return 平台相关信息
     */
    public Object getExtraInfo() {
        return mExtraInfo;
    }

    /**
     * 加上层级的厂商信息
     * Platform:"FlurrySdk_TopOn" -> "FlurrySdk_TopOn1"
     */
    public String getLevelName(){
        return mLevelName;
    }

    /**
     * 媒体方adId
     *
     * @return String
     */
    @Override
    public String getMediaBlockId() {
        return mMediaBlockId;
    }

    /**
     * 根据平台类型返回类型名称
     */
    @Override
    public String getPlatformTypeName() {
        // Maps the numeric platform type to a label; for example 7 gives "banner". Any code not
        // listed, such as 3 or 6, gives an empty string.
        int type = getPlatformType();
        switch (type) {
            case 1:
                return "video";

            case 2:
                return "interstitial";

            case 4:
                return "splash";

            case 7:
                return "banner";

            case 5:
                return "native";
            case 8:
                return "feed";
            case 11:
                return "express";
            default:
                return "";
        }
    }

    /**
     * 获取广告请求开始时间
     *
     * @return 广告请求开始时间。单位:毫秒
     */
    public long getRequestTime() {
        return mRequestTime;
    }

    /**
     * 渠道方adId
     *
     * @return String
     */
    @Override
    public String getThirdPartyBlockId() {
        return mThirdPartyBlockId;
    }

    /**
     * 当前缓存的最优
     *
     * @return 当前DSP缓存的层级
     */
    @Override
    public int getThirdPartyLevel() {
        return mLevel;
    }

    @Override
    public String getUniqueId() {
        return mUniqueKey;
    }

    public boolean isContextValid() {
        // True only when a context was set and its reference has not been cleared or collected.
        return mContext != null && mContext.get() != null;
    }

    /**
     * 是否支持的播放广告类型
     *
     * @return true:支持；false:不支持
     */
    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean isSDKInclude() {
        return true;
    }

    /**
     * 是否dsp联投
     *
     * @return true: dsp;
     */
    public boolean isDSP() {
        // Returns false in this class; the isDSP field is not read here.
        return false;
    }

    public void report(int eventId) {
       // Goes to ReportStation instead of the AdBus.
       AdEvent adEvent = AdEvent.obtain(this, eventId);
       ReportStation.getInstance().report(adEvent);
    }

    /**
     * 重置请求开始时间
     */
    public void resetRequestTime() {
        mRequestTime = System.currentTimeMillis();
    }

    /**
     * 初始化平台参数
     *
     * @param thirdPartyAppKey 不同的广告平台appKey
     * @param thirdPartyKey    不同的广告平台appSecret
     * @param curMediaBlockId  媒体方adId
     * @param thirdPartyAdxid  渠道方adId
     * @param thirdPartyLevel  dsp层级
     */
    public void init(String thirdPartyAppKey,
                     String thirdPartyKey,
                     String curMediaBlockId,
                     String thirdPartyAdxid,
                     int thirdPartyLevel,
                     boolean isPriority,
                     boolean isShare) {

        // Precondition: getThirdPartyName must not return null, or the split below throws.
        mAppKey = thirdPartyAppKey;
        mAppSecret = thirdPartyKey;
        mMediaBlockId = curMediaBlockId;
        mThirdPartyBlockId = thirdPartyAdxid;

        mName = getThirdPartyName();
        // Example: a name "Abc_Xyz" at level 2 gives a pure name of "Abc" and a level name of
        // "Abc_Xyz2". At level 0 or below the level name stays "Abc_Xyz", and a name without "_"
        // is used whole as the pure name.
        mPureName = mName.split("_")[0];
        mLevel = thirdPartyLevel;
        mLevelName = thirdPartyLevel > 0 ? (mName + thirdPartyLevel) : mName;
        mVersion = getPlatformVersion();

        this.isPriority = isPriority;
        this.isShare = isShare;

        // 保存广告位和平台的关系,唯一key
        if (!isShare){
            mUniqueKey = ShowLimitHelper.getKey(isPriority, mLevelName, mMediaBlockId, mThirdPartyBlockId);
        } else {
            mUniqueKey = ShowLimitHelper.getKey(isPriority, mLevelName, mThirdPartyBlockId);
        }
    }

    /**
     * 第三方sdk集成
     *
     */
    @Override
    public void initThirdPartySDK(InitCallback callback) {
        // The manager comes from the subclass on first use and is reused after that.
        // Initialisation always uses the application context from ClientProperties, not mContext.
        if (mSDKManager == null) {
            mSDKManager = getPlatformSDKManager();
        }
        mSDKManager.init(ClientProperties.sApplicationContext, mAppKey, mAppSecret, callback);
    }

    /**
     * 销毁
     */
    @Override
    public void destroy() {

    }

    public void setCallShow(boolean callShow){
        this.isCallShow = callShow;
    }

    public void setContext(MContext context) {
        // The old reference is cleared before it is replaced, so the old wrapper no longer holds
        // the previous context.
        WeakReference<MContext> oldContext = mContext;
        if(oldContext != null){
            oldContext.clear();
        }
        mContext = new WeakReference<>(context);
    }

    /**
     * 参数中的mediablockid会变化，修改成广告真实请求的mediablockid
     *
     * @param mediaBlockId
     */
    public void setCurMediaBlockId(String mediaBlockId) {
        // Only the id changes; mUniqueKey, built in init, is not rebuilt here.
        mMediaBlockId = mediaBlockId;
    }

    public boolean isCallShow = false;

    /**
     * Registers this platform for the activity's lifecycle callbacks; unWatchActivity with the
     * same activity undoes it.
     */
    public void watchActivity(Activity activity) {
        LifecycleManager.getInstance().register(this, activity);
    }

    public void unWatchActivity(Activity activity){
        LifecycleManager.getInstance().unRegister(this, activity);
    }


    /**
     * The lifecycle hooks from here on do nothing unless a subclass overrides them.
     */
    @Override
    public void afterActivityCreate(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void afterActivityStart(Activity activity) {
    }

    @Override
    public void afterActivityResumed(Activity activity) {

    }

    @Override
    public void afterActivityPaused(Activity activity) {

    }

    @Override
    public void afterActivityStopped(Activity activity) {

    }

    @Override
    public void afterActivityDestroyed(Activity activity) {

    }

    @Override
    public void whenActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    public void callShowFailedEvent(int errorCode, String errorMsg, Object obj) {
        // Sends AD_SHOW_FAILED with the code, message and an optional params object.
        realCallEvent(AdEvent.obtain(this, AD_SHOW_FAILED)
                .setCode(errorCode)
                .setMsg(errorMsg)
                .setParams(obj));

    }

    public void callAdEvent(int eventId, Object obj) {
        AdEvent adEvent = AdEvent.obtain(this, eventId);
        adEvent.setParams(obj);
        realCallEvent(adEvent);
    }

    public void callAdEvent(int eventId, int errorCode, String errorMsg){
        // Same as the failure helpers but for any event id, without params.
        realCallEvent(AdEvent.obtain(this, eventId)
                .setCode(errorCode)
                .setMsg(errorMsg));
    }

    public void callEventToPlatform(int eventId, Object obj) {
        realCallEvent(AdEvent.obtain(this, eventId)
                .setParams(obj));
    }
}
