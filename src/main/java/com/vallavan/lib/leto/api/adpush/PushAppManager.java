/*
 * Picks which app to promote with a wake-up ad, and remembers when each app was last pushed.
 * Creating the singleton loads the cached ad config into mPushAdConfig, then requests a fresh
 * config from the server; the callback stores the new config and adopts it only when it differs.
 * getActivityPushAd reads the config stored on disk and the push history, and returns the first
 * usable entry. savePushApp writes a timestamp to that history, which later getActivityPushAd
 * calls use to skip recently pushed apps. isAcitiveTime limits each candidate to its configured
 * hours.
 */
package com.vallavan.lib.leto.api.adpush;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.kymjs.rxvolley.RxVolley;
import com.vallavan.lib.leto.LetoCore;
import com.vallavan.lib.leto.api.adpush.bean.PushAdResultBean;
import com.vallavan.lib.leto.api.adpush.bean.PushAppBean;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.TimeUtil;
import com.pelnefen.game.base.be.bean.mgc.PushAdBean;
import com.pelnefen.game.base.bean.LetoError;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.pelnefen.game.base.util.GameUtil;

import java.util.ArrayList;
import java.util.List;

@Keep
public class PushAppManager {
    private static final String TAG = "PushAppManager";
    /**
     * Storage key for the JSON list of PushAppBean records, one per package, read by
     * getPushAppHistory and written by savePushApp.
     */
    private static final String PUSH_APP_HISTORY = "push_app_history";
    /**
     * Storage key for the serialized PushAdResultBean, written by the network callback and read
     * both at startup and on every getActivityPushAd call.
     */
    private static final String PUSH_AD_CONFIG = "push_app_config";

    /**
     * Created once by init; stays null until init runs, which is why getInstance can return null.
     */
    static PushAppManager mInstance;
    /**
     * The config in memory: first the cached copy, then the server copy once it differs;
     * getPushAppReward and getPushAdConfig read it.
     */
    PushAdResultBean mPushAdConfig;

    /**
     * Only the first call creates the instance and starts a config request; later calls do
     * nothing, even with a different context.
     */
    public static void init(Context context) {
        if (mInstance == null) {
            mInstance = new PushAppManager(context);
        }
    }

    public PushAppManager(final Context context) {
        // Starts the config load as soon as the object is built, so the cached config is available
        // right after init returns.
        getPushADPolicy(context);
    }

    @Keep
    public static PushAppManager getInstance() {
        if (mInstance == null) {
            LetoTrace.e(TAG, "拉活广告未初始化。。。");
        }
        // May be null if init was never called, so callers must check.
        return mInstance;
    }

    public void getPushADPolicy(final Context context) {
        try {
            PushAdResultBean cachedConfig = GameUtil.loadType(context, PUSH_AD_CONFIG, PushAdResultBean.class);
            // Set before the request so a cached config is usable while the network call is in
            // flight.
            mPushAdConfig = cachedConfig;
            HttpCallbackDecode<PushAdResultBean> callback = new HttpCallbackDecode(context, null) {

                @Override
                public void onDataSuccess(Object data) {
                    updatePushAdConfig((PushAdResultBean) data);
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    LetoTrace.d(TAG, errorMsg);
                    try {
                        // On failure the config is re-read from disk, which restores the cached
                        // copy (or null if nothing was saved).
                        mPushAdConfig = GameUtil.loadType(context, PUSH_AD_CONFIG, PushAdResultBean.class);

                    } catch (Throwable ignored) {

                    }
                }

                // The parameter shadows the outer field, so assignments to the manager's field go
                // through PushAppManager.this.
                public void updatePushAdConfig(PushAdResultBean mPushAdConfig) {
                    try {
                        if (mPushAdConfig != null) {
                            // With no cached copy the server config is always stamped with
                            // loadTime, saved and adopted.
                            if (cachedConfig == null) {// 第一次获取
                                mPushAdConfig.loadTime = System.currentTimeMillis();// 保存广告配置信息时把当前时间也存进去
                                GameUtil.saveJson(context, new Gson().toJson(mPushAdConfig), PUSH_AD_CONFIG);
                                PushAppManager.this.mPushAdConfig = mPushAdConfig;
                            } else {// 后面才需要比较
                                boolean isUpdateConfig = false;
                                // A change in the interval, the coin reward or the ad list marks
                                // the config as changed; the checks stop at the first difference.
                                if (cachedConfig.mgcad_interval_day != mPushAdConfig.mgcad_interval_day) {
                                    isUpdateConfig = true;
                                } else if (cachedConfig.mgcad_add_coins != mPushAdConfig.mgcad_add_coins) {
                                    isUpdateConfig = true;
                                } else {
                                    // If either list is null, the lists count as changed unless
                                    // both are null; otherwise equalList decides, so a reordered
                                    // list with the same entries is not a change.
                                    if (cachedConfig.mgcad_list == null || mPushAdConfig.mgcad_list == null
                                            ? cachedConfig.mgcad_list != mPushAdConfig.mgcad_list
                                            : !equalList(cachedConfig.mgcad_list, mPushAdConfig.mgcad_list)) {
                                        isUpdateConfig = true;
                                    }
                                }
                                // When nothing changed, the cached copy keeps its old loadTime and
                                // stays in mPushAdConfig.
                                if (isUpdateConfig) {
                                    mPushAdConfig.loadTime = System.currentTimeMillis();// 保存广告配置信息时把当前时间也存进去
                                    GameUtil.saveJson(context, new Gson().toJson(mPushAdConfig), PUSH_AD_CONFIG);
                                    PushAppManager.this.mPushAdConfig = mPushAdConfig;
                                }

                            }
                        } else {
                            // A null payload keeps the cached config in memory.
                            PushAppManager.this.mPushAdConfig = cachedConfig;
                        }
                    } catch (Throwable ignored) {

                    }

                }
            };
            try {
                // Query carries the channel id plus the Leto and framework versions; the request
                // disables caching and is tagged with the context.
                final String url = SdkApi.getPushAdConfig() + "?channel_id=" + BaseAppUtil.getChannelID(context)
                        + "&open_token=YOUR_OPEN_TOKEN&leto_version=" + LetoCore.getVersion() + "&framework_version=" + LetoCore.getFrameworkVersion();
                new RxVolley.Builder().setTag(context).shouldCache(false).url(url).callback(callback).doTask();
            } catch (Exception e) {
                e.printStackTrace();
                // Errors while building or sending the request go through the same failure path,
                // so the config falls back to the disk copy.
                callback.onFailure(LetoError.UNKNOW_EXCEPTION, e.getLocalizedMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 比较两个列表内容是否相同
     */
    public static boolean equalList(List<PushAdBean> list1, List<PushAdBean> list2) {
        // Lists of different sizes are never equal; for example [a,b] and [b,a] return true
        // because only membership of list1 in list2 is checked.
        if (list1.size() != list2.size())
            return false;
        if (list2.containsAll(list1)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the first eligible ad from the config on disk, or null; entries are tried in list
     * order.
     */
    public PushAdBean getActivityPushAd(Context context) {
        PushAdResultBean resultBean = GameUtil.loadType(context, PUSH_AD_CONFIG, PushAdResultBean.class);
        if (resultBean != null && resultBean.getMgcad_list() != null && resultBean.getMgcad_list().size() != 0) {
            List<PushAdBean> entrance = resultBean.getMgcad_list();
            List<PushAppBean> pushAppBeans = getPushAppHistory(context);
            // With no push history, any eligible entry within its active hours wins at once.
            if (pushAppBeans == null || pushAppBeans.size() == 0) {// 没有做过广告
                if (entrance.size() > 0) {
                    for (PushAdBean pushAdBean : entrance) {
                        String activityPkgName = pushAdBean.packagename;
                        if (TextUtils.isEmpty(activityPkgName)) {
                            continue;
                        }
                        int app_type = pushAdBean.app_type;
                        // Type 2 entries need the app already installed, because they can only
                        // launch it.
                        if (app_type == 2 && !BaseAppUtil.isInstallApp(context, activityPkgName)) {// 判断APP是否已安装
                            continue;
                        }
                        // Type 1 entries qualify when installed, or when not installed but they
                        // have a download URL.
                        if (app_type == 1) {
                            if (!BaseAppUtil.isInstallApp(context, activityPkgName)) {
                                String url = pushAdBean.app_download_url;
                                if (TextUtils.isEmpty(url))
                                    continue;
                            }
                        }
                        if (isAcitiveTime(pushAdBean.app_abled_time)) {
                            return pushAdBean;
                        }

                    }
                }
                return null;
            } else {
                boolean isReduplicatePush = false;
                for (PushAdBean active : entrance) {// 验证是否做过广告
                    String activityPkgName = active.packagename;
                    if (TextUtils.isEmpty(activityPkgName)) {
                        continue;
                    }
                    int app_type = active.app_type;
                    if (app_type == 2 && !BaseAppUtil.isInstallApp(context, activityPkgName)) {// 判断APP是否已安装
                        continue;
                    }
                    if (app_type == 1) {
                        if (!BaseAppUtil.isInstallApp(context, activityPkgName)) {
                            String url = active.app_download_url;
                            if (TextUtils.isEmpty(url))
                                continue;
                        }
                    }
                    // Reset for each entry, so a recent push of one package does not block the
                    // next one.
                    isReduplicatePush = false;

                    for (PushAppBean pushAppBean : pushAppBeans) {// 看下对应包名的广告有没有被做过
                        if (TextUtils.isEmpty(pushAppBean.packageName)) {
                            continue;
                        }
                        // Package names match case-insensitively; only the first matching history
                        // record is checked, because of the break.
                        if (pushAppBean.packageName.equalsIgnoreCase(activityPkgName)) {// 是否存在这一条广告的历史记录
                            int interval = active.mgcad_interval_day;
                            // When TimeUtil.isOnTime reports true for the record's push time and
                            // this entry's interval, the entry counts as already pushed and is
                            // skipped.
                            if (TimeUtil.isOnTime(pushAppBean.pushTime, interval)) {
                                isReduplicatePush = true;
                            }
                            break;
                        }
                    }

                    if (!isReduplicatePush && isAcitiveTime(active.app_abled_time)) {
                        return active;
                    }

                }

                return null;
            }
        } else {

            return null;
        }

    }

    /**
     * Adds a record for pkgName, or refreshes the push time of an existing one, then writes the
     * whole list back; for example, saving "com.x" when history holds "COM.X" updates that record
     * rather than adding a second one.
     */
    public static void savePushApp(Context context, String pkgName) {
        List<PushAppBean> historyBeanList = getPushAppHistory(context);
        PushAppBean newConvertAppBean = new PushAppBean();
        newConvertAppBean.packageName = pkgName;
        newConvertAppBean.pushTime = System.currentTimeMillis();
        // Missing or unreadable history starts a new list containing only this record.
        if (historyBeanList == null) {
            historyBeanList = new ArrayList<>();
            historyBeanList.add(newConvertAppBean);
        } else {
            if (historyBeanList != null && historyBeanList.size() == 0) {// 还没有广告历史记录
                historyBeanList.add(newConvertAppBean);
            } else {
                boolean isExist = false;
                for (PushAppBean historyBean : historyBeanList) {
                    if (TextUtils.isEmpty(historyBean.packageName)) {
                        continue;
                    }
                    if (historyBean.packageName.equalsIgnoreCase(pkgName)) {// 是否已经存在于历史记录中
                        isExist = true;
                        // The existing record keeps its original package-name casing; only its
                        // timestamp changes.
                        historyBean.pushTime = System.currentTimeMillis();
                        break;
                    }
                }
                if (!isExist) {
                    historyBeanList.add(newConvertAppBean);
                }
            }
        }
        GameUtil.saveJson(context, new Gson().toJson(historyBeanList), PUSH_APP_HISTORY);
    }

    public static List<PushAppBean> getPushAppHistory(Context context) {
        // Returns null both when nothing is stored and when the JSON fails to parse, so callers
        // must treat null as empty history.
        final String entranceJson = GameUtil.loadStringFromFile(context, PUSH_APP_HISTORY);
        List<PushAppBean> beans = null;
        if (!TextUtils.isEmpty(entranceJson)) {
            try {
                beans = new Gson().fromJson(entranceJson, new TypeToken<List<PushAppBean>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return beans;
    }

    public PushAdResultBean getPushAdConfig() {
        return mPushAdConfig;
    }

    /**
     * Falls back to 100 coins when no config is loaded; otherwise uses mgcad_add_coins as
     * configured, even zero.
     */
    public int getPushAppReward() {
        int reward = 100;
        if (mPushAdConfig != null) {
            reward = mPushAdConfig.mgcad_add_coins;
        }
        return reward;
    }

    /**
     * times must be non-null; an empty array means always active.
     */
    public boolean isAcitiveTime(int[] times) {
        boolean result = true;
        if (times.length > 0) {
            // A single value is a start hour with no end: for {9}, hours 9 and later are active, 8
            // is not.
            if (times.length == 1) {
                int activeHour = times[0];
                int localHour = Integer.parseInt(TimeUtil.getHour());
                if (localHour < activeHour) {
                    result = false;
                } else {
                    result = true;
                }
            } else {
                if (times.length < 2) {
                    result = false;
                } else {
                    // Two or more values give a half-open window [start, end), and extra values
                    // are ignored: for {9,18}, 17 is active and 18 is not. A window that wraps
                    // past midnight, such as {22,2}, is never active.
                    int activeHour = times[0];
                    int endHour = times[1];
                    int localHour = Integer.parseInt(TimeUtil.getHour());
                    if (localHour < activeHour || localHour >= endHour) {
                        result = false;
                    } else {
                        result = true;
                    }
                }
            }
        }
        return result;
    }
}
