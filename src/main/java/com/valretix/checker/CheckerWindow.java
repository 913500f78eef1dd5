/*
 * Builds a floating debug window for ad checks and routes SDK reports to it. Builder gathers app
 * details, styling and check tasks, and build() then creates, on the main thread, a
 * FloatValretixInfoView that is added to the shared static sInfoViews list, plus a FloatButtonView
 * placed in a FloatWindow. The static report methods wrap their arguments and pass them to every
 * registered view, so reports made before any window is built reach no view. Nothing in this class
 * removes a view from the list.
 */
package com.valretix.checker;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.valretix.checker.bean.AppInfoBean;
import com.valretix.checker.bean.CacheBean;
import com.valretix.checker.bean.ConfigErrorBean;
import com.valretix.checker.bean.LogBean;
import com.valretix.checker.view.FloatButtonView;
import com.valretix.checker.view.FloatInfoBuilder;
import com.valretix.checker.view.FloatValretixInfoView;
import com.valretix.checker.view.FloatWindow;
import com.valretix.checker.view.IValretixInfoView;
import com.valretix.ioc.module.IHeaderModule;
import com.valretix.ioc.module.base.ModuleManager;

import h.v.b.a_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class CheckerWindow {

    public static final String TAG = "ValretixAds_CheckerWindow";

    /**
     * LOG and PRINT are the values 1 and 2, and UNDEFINED is 0.
     */
    public static final int UNDEFINED = 0;
    public static final int LOG = 0x01;
    public static final int PRINT = 0x02;

    /**
     * INFO_MASK covers the low byte, where the info codes 0x03 to 0x08 sit. AD_TYPE_MASK covers
     * the next four bits, where the ad types 0x100 to 0x600 sit. Because the two ranges do not
     * overlap, a value such as AD_TYPE_NATIVE | AD_CACHE_READY is 0x306, and masking that with
     * AD_TYPE_MASK gives back 0x300.
     */
    public static final int INFO_MASK = 0xFF;
    public static final int BLOCK_ID_FROM_SERVER = 0x03;
    public static final int BLOCK_ID_FROM_CLIENT = 0x04;
    public static final int CONFIG_ID = 0x05;
    /** 正在加载广告的缓存状态 */
    public static final int AD_CACHE_LOADING = 0x07;
    /** 广告加载错误的信息 */
    public static final int AD_CACHE_FAILED  = 0x08;
    public static final int AD_CACHE_READY = 0x06;

    public static final int AD_TYPE_MASK = 0xF00;
    public static final int AD_TYPE_NONE = 0x500;
    public static final int AD_TYPE_VIDEO = 0x100;
    public static final int AD_TYPE_INTERSTITIAL = 0x200;
    public static final int AD_TYPE_NATIVE = 0x300;
    public static final int AD_TYPE_SPLASH = 0x400;
    public static final int AD_TYPE_BANNER = 0x600;

    /**
     * Copy-on-write list; add happens on the main thread in buildWindow, and report calls from
     * other threads iterate a stable snapshot.
     */
    public static final List<IValretixInfoView> sInfoViews = new CopyOnWriteArrayList<>();

    /**
     * Returns a fresh Builder; no window exists until its build() runs.
     */
    public static Builder create(Context context) {
        return new Builder(context);
    }

    /**
     * A new CacheBean is built on every call, even when no view is registered, and that same
     * instance is handed to each view.
     */
    public static void reportCache(String thirdName ,String tagId ,String mCacheStatus,String msg){
        CacheBean ad = new CacheBean().setCacheStatus(mCacheStatus).setThirdId(tagId).setThirdName(thirdName).setMsg(msg);
        for (IValretixInfoView view : sInfoViews) {
            view.receiveCacheStatus(ad);
        }
    }

    /**
     * Passes priority, tag and msg to each view unchanged; with no registered views nothing
     * happens.
     */
    public static void reportCallLog(int priority ,String tag ,String msg ){
        if (!sInfoViews.isEmpty()) {
            for (IValretixInfoView view : sInfoViews) {
                view.receiveCallCallLog(priority ,tag ,msg);
            }
        }
    }

    public static void reportConfigError(String mCacheStatus,String msg){
        ConfigErrorBean ad = new ConfigErrorBean().setCacheStatus(mCacheStatus).setMsg(msg);
        for (IValretixInfoView view : sInfoViews) {

        }
    }

    /**
     * Passes the config id string to each registered view unchanged.
     */
    public static void reportConfigId(String configId) {
        if (!sInfoViews.isEmpty()) {
            for (IValretixInfoView view : sInfoViews) {
                view.receiveConfigId(configId);
            }
        }
    }

    /**
     * Passes the type code and info text to each registered view, which receive them unchanged.
     */
    public static void reportConfigInfo(int type ,String info){
        if (!sInfoViews.isEmpty()) {
            for (IValretixInfoView view : sInfoViews) {
                view.receiveConfig(type ,info);
            }
        }
    }

    /**
     * A LogBean is created only when at least one view exists, and the same bean goes to all
     * views. A null log leaves the bean's message null, because setMessage ignores null.
     */
    public static void reportLog(String log) {
        if (!sInfoViews.isEmpty()) {
            LogBean logBean = new LogBean();
            logBean.setMessage(log);
            for (IValretixInfoView view : sInfoViews) {
                view.receiveLog(logBean);
            }
        }
    }

    /**
     * Styling values are boxed Integers that stay null until their setter runs, and they are
     * passed to FloatInfoBuilder as they are. The String fields start as "" instead.
     */
    public static class Builder {
        public Class[] mActivities = null;
        public Set<String> mBlockIds = new HashSet<String>();
        public JSONObject mCheckJson = null;

        public Integer mTextColor = null;
        public Integer mTextSize = null;
        public Integer mWidth = null;
        public Integer mHeight = null;
        public Integer mBackgroundColor = null;

        public String mAppName = "";
        public String mSdkVersion = "";
        public String mPackageName = "";
        public String mCheckJsonStr = "";
        public String mChannelId = "";
        public String mEnvironment = "";
        public String mAppKey = "";

        public Context mApplication;

        /**
         * An Application is kept as given; any other context is replaced by its application
         * context. A null context fails on the getApplicationContext() call, and mApplication can
         * still be null if that call returns null, which build() checks for.
         */
        public Builder(Context context){
            this.mApplication = context;
            if (!(context instanceof Application)) {
                this.mApplication = context.getApplicationContext();
            }
        }

        /**
         * Replaces any earlier array rather than adding to it; the array is handed to
         * setActivitiesFilter together with false.
         */
        public Builder activitiesNotShow(Class... activities) {
            mActivities = activities;
            return this;
        }

        /**
         * Calls add to the set and never clear it; duplicate ids collapse into one entry, and a
         * null array is ignored.
         */
        public Builder addBlockId(String... blockIds) {
            if (blockIds != null) {
                mBlockIds.addAll(Arrays.asList(blockIds));
            }
            return this;
        }

        /**
         * Must run on the main thread because it creates views. The header module's app key is used
         * only when no mAppKey was supplied.
         */
        private void buildWindow() {
            // The header module is used without a null check to read the IMEI, so it has to be
            // registered with ModuleManager before the window is built.
            IHeaderModule module = (IHeaderModule) ModuleManager.getInstance().getModule(IHeaderModule.class);
            // setAppKey runs twice in this chain and the second call wins. For example, if mAppKey
            // is "" the bean ends up with module.getAppKey(); otherwise it keeps mAppKey.
            AppInfoBean appInfoBean = new AppInfoBean()
                    .setAppKey(mAppKey)
                    .setAppName(mAppName)
                    .setPackageName(mPackageName)
                    .setSdkVersion(mSdkVersion)
                    .setChannelId(mChannelId)
                    .setEnvironment(mEnvironment)
                    .setAppKey(mAppKey == null || mAppKey.isEmpty() ? module.getAppKey() : mAppKey)
                    .setImei(module.getIMEI())
                    ;

            FloatValretixInfoView infoView = FloatInfoBuilder.create(mApplication)
                    .setWidth(mWidth)
                    .setHeight(mHeight).setAppInfoBean(appInfoBean).setBackgroundColor(mBackgroundColor)
                    .setTextColor(mTextColor).setTextSize(mTextSize).setJsonObjectString(mCheckJsonStr)
                    .setJsonObject(mCheckJson).setBlockIdsFromClients(mBlockIds).build();
            // The view is registered before the floating window is created, so report calls reach
            // it from this point on.
            sInfoViews.add(infoView);
            FloatButtonView buttonView = new FloatButtonView(mApplication, infoView);
            FloatWindow.create(mApplication).setView(buttonView).setActivitiesFilter(false, mActivities).build();
        }

        /**
         * When called off the main thread, the window is only posted to the main looper, so it
         * appears later and reports sent in between reach no new view.
         */
        public void build() {
            if (mApplication == null) {
                Log.e(TAG, "Failed to create checker window: com.valretix.self.context cannot be null.");
                return;
            }
            // The window is built only when a_2.a(mApplication) returns true; otherwise a debug
            // message is logged and no view is registered.
            if (a_2.a(mApplication)) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    buildWindow();
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            buildWindow();
                        }
                    });
                }
            } else {
                Log.d("ValretixAds","没有悬浮窗使用权限，需要手动打开");
            }
        }

        public String getAppKey() {
            return mAppKey;
        }

        public Builder setAppKey(String appKey) {
            mAppKey = appKey;
            return this;
        }

        public Builder setAppName(String name) {
            mAppName = name;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            mBackgroundColor = color;
            return this;
        }
        /** 渠道信息 */
        public Builder setChannelId(String channelId) {
            mChannelId = channelId;
            return this;
        }

        /**
         * Lines are joined without separators, which leaves JSON meaning unchanged because line
         * breaks are only whitespace there. On an IOException the stack trace is printed and
         * whatever was read so far, possibly an empty string, is stored.
         */
        public Builder setCheckTasksFromAssets(String path) {
            StringBuilder stringBuilder = new StringBuilder();
            try {
                AssetManager assetManager = mApplication.getAssets();
                BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(path)));
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
                bf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mCheckJsonStr = stringBuilder.toString();
            return this;
        }

        /**
         * Overwrites any string set earlier, including one read from assets.
         */
        public Builder setChecksTasks(String tasksStr) {
            mCheckJsonStr = tasksStr;
            return this;
        }

        /**
         * The JSONObject is kept apart from mCheckJsonStr; both are passed to FloatInfoBuilder,
         * and neither replaces the other here.
         */
        public Builder setChecksTasks(JSONObject tasksObject) {
            mCheckJson = tasksObject;
            return this;
        }

        public Builder setEnvironment(String env) {
            mEnvironment = env;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public Builder setPackageName(String name) {
            mPackageName = name;
            return this;
        }

        public Builder setSdkVersion(String version) {
            mSdkVersion = version;
            return this;
        }

        public Builder setTextColor(int color) {
            mTextColor = color;
            return this;
        }

        public Builder setTextSize(int sp) {
            mTextSize = sp;
            return this;
        }

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }
    }

}
