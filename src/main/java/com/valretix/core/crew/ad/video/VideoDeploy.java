/*
 * Binds one video ad request to an Activity, a block id and a VideoCallback, and relays outcomes
 * to that callback. The constructor registers the deploy with mDirect. show records each shown
 * block id before delegating to mDirect, and release hands all recorded ids back for destruction.
 * VideoTheater calls onAllPlatformLoadFailed and showFailedOnDice, and reads the callback through
 * getAdsListener.
 */
package com.valretix.core.crew.ad.video;

import android.app.Activity;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.crew.Deploy;
import com.valretix.core.crew.bean.Result;
import com.valretix.openapi.MGVideoAd;

import java.util.HashSet;

public class VideoDeploy extends Deploy<Activity> {

    // 在该deploy中被播放过的广告位id集合
    public HashSet<String> ourBlockIDSet = new HashSet<>();
    public MGVideoAd.VideoCallback mCallback;

    public VideoDeploy(int deployId, Activity context, String blockId, MGVideoAd.VideoCallback callback) {
        super(deployId, context);
        mCallback = callback;
        mMediaBlockId = blockId;
        mDirect.setDeploy(blockId, this);
    }

    /**
     * 用这个方法在Theater里拿到注册的回调
     *
     * @return VideoCallback
     */
    public MGVideoAd.VideoCallback getAdsListener() {
        return mCallback;
    }

    /**
     * 所有平台都加载失败
     */
    public void onAllPlatformLoadFailed(String ourBlockID, int code, String msg) {
        LogUtil.w("The block[%s] load ad failure, error code = " + code + ", error message = " + msg);
        if (mCallback != null) {
            mCallback.onLoadedFailed(code, msg);
        }
    }

    @Override
    public void onReceiveEvent(int e, Result msg) {
        switch (e) {
            case EVENT_LOAD_CONFIG_FAILED:
                if (mCallback != null) {
                    mCallback.onLoadedFailed(msg.getCode(), msg.getMsg());
                }
                break;
            case EVENT_LOAD_CONFIG_FORM_CACHE_AND_HAS_RESOURCE:
                // A cached config with resources counts as loaded, so the callback hears onLoaded
                // without waiting for a platform load.
                if (mCallback != null) {
                    mCallback.onLoaded();
                }
                break;
            case EVENT_LOAD_PLATFORM_SUCCESS:
                if (mCallback != null) {
                    mCallback.onLoaded();
                }
                break;
            case EVENT_UNKNOWN_SHOW_ERROR:
                if (mCallback != null) {
                    mCallback.onPlayFailed(msg.getCode(), msg.getMsg());
                }
                break;
            case EVENT_INVALID_MEDIA_BLOCK_ID:
                if (mCallback != null) {
                    mCallback.onLoadedFailed(msg.getCode(), msg.getMsg());
                }
            default:
                break;
        }
    }

    @Override
    public void release(){
        // Only block ids passed to show are released. A deploy never shown passes an empty set,
        // and the constructor's block id is in the set only if it was shown.
        mDirect.destroyDeploy(this, ourBlockIDSet);
    }

    /**
     * 展示一个已经加载完成的视频广告
     *
     * @param context 当前活跃Activity
     * @param blockId 广告位ID
     */
    public void show(Activity context, String blockId) {
        // Recorded before showing, so the block is covered by release even if the show then fails.
        ourBlockIDSet.add(blockId);
        mDirect.show(this, blockId);
    }

    /**
     * @param ourBid    content to find deployer
     * @param code      错误码
     * @param msg    错误信息
     */
    public void showFailedOnDice(String ourBid, int code, String msg) {
        LogUtil.w("The block[%s] show ad failure, error code = " + code + ", error message = " + msg);
        if (mCallback != null) {
            mCallback.onPlayFailed(code,msg);
        }
    }

}
