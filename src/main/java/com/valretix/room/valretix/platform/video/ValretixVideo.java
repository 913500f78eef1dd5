/*
 * Adapts the ADX video manager to the platform's video channel, registered under key "Valretix"
 * and type "Video". preload fetches the manager for the app key, registers this object as the
 * event listener for its media block id and starts a load. show registers the listener again,
 * reports, and asks the manager to display the ad using the third-party block id. Integer event
 * types come back through onEvent and are turned into base-class callbacks, with isReward carrying
 * reward state from event 6 to event 7.
 */
package com.valretix.room.valretix.platform.video;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.core.IUIDestroy;
import com.valretix.platform.core.IUIDisplay;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.valretix.MGSDKManagerStub;
import com.valretix.room.valretix.adx.base.AdxEventListener;
import com.valretix.room.valretix.adx.base.AdxManager;
import com.valretix.room.valretix.adx.manager.AdxVideoManager;

@IChannel(key = "Valretix", type = "Video")
public class ValretixVideo extends BaseVideoPlatform implements IUIDisplay, IUIDestroy, AdxEventListener {
    public static final String TAG = "ValretixAds_ValretixVideo";
    public static final String NAME = "Valretix";
    public static final String CLASS_NAME = "com.valretix.platform.video.ValretixVideo";
    public static final String VERSION = "6.1.3.0";
    public AdxVideoManager adx = null;
    public int mStatusCode = 0;
    public boolean isReward = false;

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        // Each call returns a new stub manager.
        return new MGSDKManagerStub();
    }

    @Override
    public String getPlatformVersion() {
        return VERSION;
    }

    @Override
    public String getThirdPartyName() {
        return NAME;
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public String[] requiredPermission() {
        return new String[0];
    }

    @Override
    public void init(String appId, String sspId, String posId, String thirdPartyBlockId, int sdkVersion, boolean isDebug, boolean sandBox) {
        super.init(appId, sspId, posId, thirdPartyBlockId, sdkVersion, isDebug, sandBox);
        // isDSP, a base-class field, is set after the base init has run.
        isDSP = true;
    }

    @Override
    public void preload() {
        LogUtil.i(TAG, "ValretixVideo preload: appKey=" + mAppKey);

        // The manager is fetched once and then reused; show dereferences adx without a check, so
        // preload must run first.
        if (adx == null)
            adx = AdxManager.getVideoManager(mAppKey);

        adx.setEventListener(mMediaBlockId, this);
        adx.load(mMediaBlockId);
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "ValretixVideo show: " + mMediaBlockId);

        // report(4100) goes out before the listener is registered again and the show request is
        // made.
        report(4100);

        adx.setEventListener(mMediaBlockId, this);
        adx.show(mThirdPartyBlockId, getContext());
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onEvent(int eventType, Object eventArg) {
        switch (eventType) {
            case 1:
                LogUtil.d(TAG, "onLoad: " + mMediaBlockId);
                callAdEvent(2);
                break;
            case 2:
                // Events 2 and 5 call toString on eventArg, so they need a non-null argument,
                // which the activity's event 5 supplies as a message string.
                LogUtil.d(TAG, "onLoadFail: " + eventArg.toString());
                callLoadFailedEvent(1800, eventArg.toString());
                break;
            case 3:
                LogUtil.d(TAG, "onClick: " + mMediaBlockId);
                callAdEvent(8);
                break;
            case 4:
                LogUtil.d(TAG, "onShow: " + mMediaBlockId);
                // 上报展示回调
                callAdEvent(4);
                break;
            case 5:
                LogUtil.d(TAG, "onShowFailed: " + eventArg.toString());
                callShowFailedAndUnlock(2600, eventArg.toString());
                break;
            case 6:
                LogUtil.d(TAG, "onReward: " + mMediaBlockId);
                // Event 6 sets isReward to true without reading eventArg; nothing is sent out
                // until event 7.
                isReward = true;
                // 获取到奖励
                break;
            case 7:
                LogUtil.d(TAG, "onClose: " + mMediaBlockId);
                // Close passes the stored reward state, fires codes 16 and 8193, then resets the
                // flag so the next show starts unrewarded.
                callReward(isReward);
                callAdEvent(16);
                callAdEvent(8193);
                isReward = false;
                break;
            default:
                break;
        }
    }
}
