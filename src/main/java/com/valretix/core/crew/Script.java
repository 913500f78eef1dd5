/*
 * Parses the server's ad config for one ad type and keeps the outcome. parseConfig decodes the
 * JSON, records the server's ret in STATE_CODE, stores the config and hands it to parseFrom, which
 * rebuilds the map of ad spaces keyed by media block id. Every failure is reported through
 * CheckPlugin and returned as a Result carrying a code. Subclasses supply the ad type, which is
 * read during field initialisation, plus two flags that govern cache use and refresh. The getters
 * and isNeedRefresh read whatever the last parse left behind.
 */
package com.valretix.core.crew;

import android.text.TextUtils;
import android.util.Log;

import com.valretix.ads.checker.CheckPlugin;
import com.valretix.adutil.collect.ADTransportManager;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.bean.AggregationConfigParser;
import com.valretix.core.config.ConfigManager;
import com.valretix.core.crew.bean.ADSpaceInfo;
import com.valretix.core.crew.bean.Result;
import com.valretix.ioc.module.ICheckerPlug;
import com.valretix.ioc.module.base.IModule;
import com.valretix.ioc.module.base.ModuleManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 公共逻辑，各业务类型都要使用的
 */
public abstract class Script implements IScript {
    // 后期不同类型的广告需要区分LOG用
    public String TAG = "tag_valretixScript";
    // 请求服务端后返回的状态码，用于各类型的Script处理逻辑
    public int STATE_CODE = 1;
    // 解析后的广告位数据集合
    public Map<String, ADSpaceInfo> mSpaceInfo = new HashMap<String, ADSpaceInfo>();
    /**
     * Set only from a ret-0 reply with non-null data, and null until then.
     */
    public AggregationConfigParser.RealConfig mConfig = null;
    // 广告类型，开屏 视频等
    public int mType = setADType();

    public abstract boolean isNeedRefreshOnChild();

    public abstract boolean useCacheOnGetConfigFailed();

    public abstract int setADType();


    /**
     * Stays null when ModuleManager has no ICheckerPlug module, so parseFrom checks it before
     * reporting the config id.
     */
    public ICheckerPlug mCheckModulePlug;

    /**
     * Field initialisers run before this body, so the TAG set here replaces the default; for
     * BannerScript it becomes ValretixAds_BannerScript.
     */
    public Script() {
        TAG = "ValretixAds_" + this.getClass().getSimpleName();
        IModule checkerModule = ModuleManager.getInstance().getModule(ICheckerPlug.class);
        if (checkerModule != null) {
            mCheckModulePlug = (ICheckerPlug) checkerModule;
        }
    }

    @Override
    public ADSpaceInfo getADSpaceInfoBy(String mediaBlockId) {
        return mSpaceInfo.get(mediaBlockId);
    }

    @Override
    public Map<String, ADSpaceInfo> getADSpaceInfo() {
        return mSpaceInfo;
    }

    @Override
    public int getADType() {
        return mType;
    }

    /**
     * True only when no config has been stored, the last status is not one of the three codes
     * below, and the subclass hook returns false. Example: a fresh BannerScript has mConfig null,
     * STATE_CODE 1 and a hook returning false, so it reports true; after a 3003 response with no
     * earlier config it reports false.
     */
    @Override
    public boolean isNeedRefresh() {
        boolean needRefresh = false;
        if (null == mConfig) {
            // 应用关闭(3002)、广告类型关闭(3003)、无可用平台(1500) 三个特殊statuscode处理
            if (STATE_CODE != 3002
                    && STATE_CODE != 3003
                    && STATE_CODE != 1500
                    && !isNeedRefreshOnChild()) {
                needRefresh = true;
            }
        }
        return needRefresh;
    }

    /**
     * 解析网络配置数据
     *
     * @param data 配置数据的json格式字符串
     * @return 是否解析成功
     */
    @Override
    public Result parseConfig(String data) {
        // Failure codes: 5004 for null or empty input, and 5003 when decoding yields null or an
        // exception is caught; non-zero ret values are mapped further below.
        try {
            // if is null or empty
            if (TextUtils.isEmpty(data)) {
                if (useCacheOnGetConfigFailed()) {
                    ConfigManager.get().getConfig(getADType());
                }
                CheckPlugin.get().reportConfigError("\u5f02\u5e38",
                        5004, mType);
                return new Result(false, 5004, "Data returned from server is empty.");
            }

            LogUtil.d(TAG, "receive aggregation data --> " + data);

            AggregationConfigParser acModel = AggregationConfigParser.decode(data);

            if (null == acModel) {
                CheckPlugin.get().reportConfigError("\u5f02\u5e38",
                        5003, mType);
                return new Result(false, 5003, "Syntax error in network configuration.");
            }

            // Stored before branching, so after an error response isNeedRefresh sees the server
            // code while mConfig keeps any earlier successful config.
            STATE_CODE = acModel.ret;
            if (0 == acModel.ret) {// 获取到广告位数据
                if (null != acModel.data) {
                    mConfig = acModel.data;
                    LogUtil.d(TAG, "[type=" + mType + "] Load network config successfully.");
                    // 持久化
                    ConfigManager.get().saveNetworkConfig(acModel.data, mType, !useCacheOnGetConfigFailed());
                    // parseFrom's Result becomes the final answer, so a config with no usable ad
                    // space still fails even though it was saved above.
                    return parseFrom(mConfig);
                } else {
                    CheckPlugin.get().reportConfigError("\u5f02\u5e38",
                            5004, mType);
                    LogUtil.e(TAG, "[type=" + mType + "] Data returned from server is empty.");
                    if (!useCacheOnGetConfigFailed()) {
                        return new Result(false, 5004, "Data returned from server is empty.");
                    }
                }
            } else {
                CheckPlugin.get().reportConfigError("\u5f02\u5e38",
                        acModel.ret, mType);
                ConfigManager.get().saveNetworkConfig(null, mType, !useCacheOnGetConfigFailed());
                LogUtil.e(TAG, "[type=" + mType + "] Data error from server.  Error code is " + acModel.ret + ", error message is " + acModel.msg);
                // Example: ret 3002 maps to 5008 and ret 3003 to 5009; ret 500 would give 5002
                // with the server's code and msg appended.
                if (acModel.ret == 3002) {
                    return new Result(false, 5008,
                            "App state is closed.");
                } else if (acModel.ret == 3003) {
                    return new Result(false, 5009,
                            "the state of type of ad is closed.");
                } else {
                    return new Result(false, 5002,
                            "Data error from server.  " + acModel.ret + " " + acModel.msg);
                }
            }
        } catch (Exception e) {
            // Any exception from decoding, reporting or saving ends here and falls through to the
            // 5003 result below.
            LogUtil.d(TAG, "Failed to parse response of ad config");
        }

        CheckPlugin.get().reportConfigError("\u5f02\u5e38",
                5003, mType);
        return new Result(false, 5003, "Syntax error in network configuration.");
    }

    /**
     * 解析网络配置中的广告位数据
     *
     * @param config 广告位网络配置数据
     * @return 是否成功
     */
    private Result parseFrom(AggregationConfigParser.RealConfig config) {
        try {
            LogUtil.d(TAG, "start to parse AD space");
            // Replaces the whole map, so ad spaces from an earlier config are dropped rather than
            // merged.
            mSpaceInfo = ADSpaceInfo.from(config);

            // 上报配置ID（如果有）
            if (null != config.serverInfo && null != mCheckModulePlug) {
                mCheckModulePlug.reportConfigId(config.serverInfo.configId);
            }

            if (0 == mSpaceInfo.size()) {
                STATE_CODE = 1500;
                CheckPlugin.get().reportConfigError("\u5f02\u5e38",
                        1500, mType);
                return new Result().setCode(STATE_CODE).setMsg("No available platform. use developer method to get more msg").setOK(false);
            } else {
                ADTransportManager.collectADInfo(this.mType, mSpaceInfo.keySet().iterator());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Result result;

            Log.d(TAG, "try to parse Aggregation data , but failed, caused by : " + e.getMessage());
            CheckPlugin.get().reportConfigError("\u5f02\u5e38",
                    5001, mType);
            // If ADSpaceInfo.from returned null, the size check above threw; resetting to an empty
            // map keeps getADSpaceInfoBy and the other map readers from hitting null.
            if (null == mSpaceInfo) {
                mSpaceInfo = new HashMap<String, ADSpaceInfo>();
            }
            // The caught error is reported as 5001, but the caller receives 5005 with the
            // exception message.
            result = new Result(false, 5005, "failed to parse configError details：" + e.getMessage());
            return result;
        }

        return new Result(true, 1, "success");
    }

    /**
     * Returns the key set of the current ad-space map, or a new empty set only when the map is
     * null.
     */
    @Override
    public Set<String> getInvalidMediaBlockId() {
        if (mSpaceInfo == null) {
            return new HashSet<String>();
        }
        return mSpaceInfo.keySet();
    }

    /**
     * Null when no config has been parsed or it lacks this section; getServerInfo below follows
     * the same rule.
     */
    @Override
    public AggregationConfigParser.GlobalConfig getGlobalInfo() {
        if (mConfig == null || mConfig.globalConfig == null) {
            return null;
        }
        return mConfig.globalConfig;
    }

    @Override
    public AggregationConfigParser.ServerInfo getServerInfo() {
        if (mConfig == null || mConfig.serverInfo == null) {
            return null;
        }
        return mConfig.serverInfo;
    }
}
