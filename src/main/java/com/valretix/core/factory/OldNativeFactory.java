/*
 * Holds one lazily created factory for native adapters that maps SDK keys to class names, with a
 * fixed Valretix entry added around ChannelTower injection. obtainAdPlugin loads the mapped class
 * by name and keeps it only if it is a BaseNativePlatform whose SDK is included and supported. It
 * then initializes the adapter and caches it. A cached key combination is never handed out again;
 * requests for it yield null until onDestory clears the cache.
 */
package com.valretix.core.factory;

import android.text.TextUtils;

import com.valretix.commom.utils.LogUtil;
import com.valretix.platform.base.IPlatform;
import com.valretix.platform.nativead.BaseNativePlatform;
import com.valretix.plugins.ChannelTower;
import com.valretix.plugins.factory.ITelevision;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A factory to remote control the old native platform to do their job.
 *
 */
public class OldNativeFactory implements ITelevision {

    public static final String TAG = "ValretixAds_OldNativeFactory";
    /**
     * Volatile, so the unlocked read in getInstance sees a fully built factory published by
     * another thread.
     */
    public static volatile OldNativeFactory INSTANCE;
    public HashMap<String, String> platformFacadeMap = new HashMap<>();
    public ClassLoader mClassLoader;
    /**
     * Keyed by sdkKey, posId and isIsolation as built in obtainAdPlugin. Entries are only checked
     * for presence and cleared by onDestory.
     */
    public HashMap<String,BaseNativePlatform> mPlatformMap = new HashMap<>();
    /**
     * Fixed at construction; later changes to the map do not reach it.
     */
    public final String adPlatformNameList;

    public OldNativeFactory() {
        // Put in before injection so "Valretix" appears in the name list, unless the injection
        // removes or replaces it.
        platformFacadeMap.put("Valretix", "com.valretix.platform.nativead.ValretixNative");
        mClassLoader = OldNativeFactory.class.getClassLoader();
        ChannelTower.injectADConfigTo(this);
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
        adPlatformNameList = platformBuilder.toString();
        // Written again after injection so the "Valretix" entry wins over any injected value; the
        // name list has already been built and is not updated.
        platformFacadeMap.put("Valretix", "com.valretix.platform.nativead.ValretixNative");
        LogUtil.d(TAG, "support " + adPlatformNameList);
    }

    /**
     * Double-checked creation on the class lock, so the ChannelTower injection in the constructor
     * runs once.
     */
    public static OldNativeFactory getInstance() {
        if (INSTANCE == null) {
            synchronized (OldNativeFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OldNativeFactory();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Builds a throwaway instance through the public no-arg constructor just to run the SDK
     * checks. An unknown key, a class that is not an IPlatform, or any Throwable gives false.
     */
    private boolean isPluginIncluded(String sdkKey) {
        if (platformFacadeMap.containsKey(sdkKey)) {
            try {
                Class<?> aClass = mClassLoader.loadClass(platformFacadeMap.get
                        (sdkKey));
                if (null != aClass) {
                    Constructor<?> declaredConstructor = aClass.getConstructor();
                    declaredConstructor.setAccessible(true);
                    Object o = declaredConstructor.newInstance();
                    if (o instanceof IPlatform) {
                        IPlatform platform = (IPlatform) o;
                        return platform.isSDKInclude() && platform.isSupported();
                    }
                }
            } catch (Throwable e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public Map<String, String> getConfigBox() {
        return platformFacadeMap;
    }

    public String getPlatformList() {
        return adPlatformNameList;
    }

    public BaseNativePlatform obtainAdPlugin(String sdkKey, String appId, String appKey, String blockId, String posId,
                                         int usePos, int Version, boolean isIsolation, boolean uniteFirstOrder) {
        String versionedKey = sdkKey;
        if (!TextUtils.isEmpty(sdkKey)) {
            // Version 0 or 1 looks up the bare key; A with version 2 looks up A_V2.
            if (Version > 1) {
                versionedKey = sdkKey + "_V" + Version;
            }

            // Unlike the lookup key, this uses the unversioned sdkKey plus the boolean as text. A,
            // p1 and true give Ap1true for every version.
            String adKey = sdkKey + posId + isIsolation;
            // A combination already handed out gets null, not the cached adapter, until onDestory
            // runs.
            if (mPlatformMap.containsKey(adKey)) {
                return null;
            }

            if (platformFacadeMap.containsKey(versionedKey)) {
                String className = platformFacadeMap.get(versionedKey);
                try {
                    Class<?> platformClass = mClassLoader.loadClass(className);
                    if (null != platformClass) {
                        Object platformObj = platformClass.newInstance();
                        // A class that is not a BaseNativePlatform, or whose SDK checks fail, is
                        // dropped silently and null is returned.
                        if (platformObj instanceof BaseNativePlatform) {
                            BaseNativePlatform platform = (BaseNativePlatform) platformObj;
                            if (platform.isSDKInclude() && platform.isSupported()) {
                                // Here init runs before the adapter is cached, as in
                                // BasePlatformFactory, so a throwing init leaves nothing cached.
                                platform.init(appId, appKey, blockId, posId, usePos, isIsolation, uniteFirstOrder);
                                mPlatformMap.put(adKey, platform);
                                return platform;
                            }
                        }
                    }
                } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                    // Only these three exceptions are caught and logged. Other exceptions,
                    // including any thrown by init, propagate to the caller.
                    LogUtil.d(TAG, "cannot create " + className + " for " + versionedKey + ": " + e);
                }
            }
        }
        return null;
    }

    /**
     * Only empties the cache, so every key combination can be obtained again.
     */
    public void onDestory(){
        mPlatformMap.clear();
    }
    /**
     * a ad platform should has it's own factory
     * so give the platform name that the factory represent
     *
     * @return the platform name
     */
    @Override
    public String televisionType() {
        return "Native";
    }
}
