/*
 * Creates and keeps one factory per numeric ad type, and each factory maps SDK keys to adapter
 * class names. The constructor lets ChannelTower fill the map, adds the subclass's own entries and
 * stores the keys as a comma-joined list. obtainAdPlugin turns a key into an initialized, cached
 * adapter by loading the mapped class by name, and returns null on every failure path.
 */
package com.valretix.core.factory;

import android.text.TextUtils;

import com.valretix.commom.utils.LogUtil;
import com.valretix.platform.base.BasicPlatform;
import com.valretix.plugins.ChannelTower;
import com.valretix.plugins.factory.ITelevision;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 【抽象工厂】
 */
public abstract class BasePlatformFactory<Platform extends BasicPlatform> implements IPlatformFactory,
        ITelevision {

    /**
     * Keyed by type code. The lock in getInstance covers the check-then-create step, which the
     * synchronized wrapper alone does not.
     */
    public static final Map<Integer, BasePlatformFactory> sFactories = Collections.synchronizedMap(new HashMap<Integer, BasePlatformFactory>());

    public HashMap<String, String> mPlatformFacadeMap = new HashMap<>();
    public String mAdPlatformNameList = "";
    /**
     * Initialized adapters, keyed by the adKey built in obtainAdPlugin.
     */
    public HashMap<String, Platform> mPlatformInstance = new HashMap<>();

    public String TAG = "ValretixAds_" + this.getClass().getSimpleName();

    public ClassLoader mClassLoader;

    public BasePlatformFactory() {
        // The same loader later resolves adapter class names in obtainAdPlugin.
        mClassLoader = BasePlatformFactory.this.getClass().getClassLoader();
        ChannelTower.injectADConfigTo(this);
        // Runs after injection, so a subclass entry replaces an injected one with the same key. It
        // also runs before the subclass's own field initializers, so overrides must not rely on
        // them.
        fillSpecialPlatform(mPlatformFacadeMap);
        // HashMap keys have no fixed order, so keys A and B give A,B or B,A. An empty map gives an
        // empty list.
        Set<String> platforms = getConfigBox().keySet();
        Iterator<String> iterator = platforms.iterator();
        StringBuilder platformBuilder = new StringBuilder();
        while (iterator.hasNext()) {
            String next = iterator.next();
            platformBuilder.append(next);
            platformBuilder.append(",");
        }
        // 去掉最后拼接的逗号
        int length = platformBuilder.length();
        if (length > 0) {
            length = length - 1;
            platformBuilder.setLength(length);
        }
        mAdPlatformNameList = platformBuilder.toString();
        LogUtil.d(TAG, "the AD type of sdk support " + mAdPlatformNameList);
    }

    /**
     * 子类重写，填充各自平台的特殊类
     *
     * @param platformFacadeMap 填入<平台名称, 类命名>
     */
    public abstract void fillSpecialPlatform(HashMap<String, String> platformFacadeMap);


    /**
     * Type codes other than 1, 2, 4, 7, 8, 10 and 11 leave factory null. That null is stored and
     * returned, so later calls for that code take the lock again.
     */
    public static BasePlatformFactory getInstance(int factoryType) {
        BasePlatformFactory factory = sFactories.get(factoryType);
        if (factory == null) {
            synchronized (BasePlatformFactory.class) {
                // This re-reads sFactories under the lock, so only one thread builds a factory.
                factory = sFactories.get(factoryType);
                if (factory == null) {
                    if (factoryType == 4) {
                        factory = new SplashFactory();
                    } else if (factoryType == 1) {
                        factory = new VideoFactory();
                    } else if (factoryType == 2) {
                        factory = new InterstitialFactory();
                    } else if (factoryType == 7) {
                        factory = new BannerFactory();
                    } else if (factoryType == 11) {
                        factory = new ExpressFactory();
                    } else if (factoryType == 10) {
                        factory = new NativeAdFactory();
                    } else if (factoryType == 8) {
                        factory = new FeedAdFactory();
                    }
                    sFactories.put(factoryType, factory);
                }
            }
        }

        return factory;
    }

    @Override
    public Map<String, String> getConfigBox() {
        return mPlatformFacadeMap;
    }


    public String getPlatformList() {
        return mAdPlatformNameList;
    }

    @Override
    public Platform obtainAdPlugin(String sdkKey, String appId, String appKey, String blockId,
                                   String posId, int usePos, int version, boolean isIsolation, boolean uniteFirstOrder) {

        // A null or empty key returns null without logging.
        if (!TextUtils.isEmpty(sdkKey)) {

            // Versions 0 and 1 keep the bare key. Key X with version 3 becomes X_V3, which is also
            // the key looked up in mPlatformFacadeMap.
            if (version > 1) {
                sdkKey = sdkKey + "_V" + version;
            }

            // The parts are joined without separators: X_V3, usePos 2 and posId p9 give X_V32p9,
            // while usePos 0 gives X_V3p9.
            String adKey = (usePos > 0 ? sdkKey + usePos : sdkKey) + posId;
            if (mPlatformInstance.containsKey(adKey)) {
                // Without multi-instance support, a repeated adKey is refused with null rather
                // than reused.
                if (canCreateMultiInstance()) {
                    return mPlatformInstance.get(adKey);
                } else {
                    LogUtil.w(TAG, "不能创建多实例：" + adKey + " third party block id is " + posId);
                    return null;
                }
            }

            if (mPlatformFacadeMap.containsKey(sdkKey)) {
                String className = mPlatformFacadeMap.get(sdkKey);
                try {


                    Class<?> platformClass = mClassLoader.loadClass(className);

                    if (platformClass != null) {
                        @SuppressWarnings("unchecked")
                        Platform platform = (Platform) platformClass.newInstance();
                        // A rejection by platformCanBeUse returns null without any log.
                        if (platform.isSDKInclude() && platform.isSupported()) {
                            if (platformCanBeUse(platform)) {
                                // The adapter is cached after init runs, so if init throws, no
                                // entry stays in the cache.
                                platform.init(appId, appKey, blockId, posId, usePos, isIsolation, uniteFirstOrder);
                                mPlatformInstance.put(adKey, platform);
                                return platform;
                            }
                        } else {
                            LogUtil.e(TAG, sdkKey + " adapter is did not't support in current env.");
                        }

                    }

                } catch (Exception e) {
                    // Any Exception from loading, construction, the checks or init lands here and
                    // leaves nothing cached.
                    LogUtil.e(TAG, "can't create platform due to " + e.getMessage());
                    LogUtil.e(TAG, e.getStackTrace().toString());
                }
            } else {
                LogUtil.e(TAG, "did nor support " + sdkKey + " on this sdk");
            }

        }


        return null;
    }

    /**
     * 平台额外的检查
     *
     * @param platform 平台对象
     * @return 是否可以使用
     */
    public boolean platformCanBeUse(Platform platform) {
        // The default accepts every adapter. Overrides run after the SDK checks and before init.
        return true;
    }

    /**
     * 子类继承此方法，是否创建不同blockid 同一个platform_id 多个平台实例
     *
     * @return 是否可以多实例
     */
    public boolean canCreateMultiInstance() {
        // With the default false, each adKey yields an adapter only once per factory.
        return false;
    }
}
