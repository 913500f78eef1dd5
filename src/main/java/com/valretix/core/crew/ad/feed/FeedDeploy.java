/*
 * Holds one feed ad request, with its params and load callback, and registers itself with mDirect
 * under the params' block id when built. It turns base-class events into callback calls: a config
 * failure or an invalid block id reports onLoadFailed, while cached config with resource asks
 * mDirect to stand by for this block.
 */
package com.valretix.core.crew.ad.feed;

import android.content.Context;

import com.valretix.ads.api.FeedAdParams;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.crew.Deploy;
import com.valretix.core.crew.bean.Result;
import com.valretix.openapi.MGFeedAd;

public class FeedDeploy extends Deploy<Context> {

    public FeedAdParams mParams;
    public MGFeedAd.FeedADLoadCallback mCallback;

    public FeedDeploy(Context activity, FeedAdParams params, MGFeedAd.FeedADLoadCallback callback) {
        super(8,activity);
        this.mParams = params;
        // Set before setDeploy because it is the key this deploy is registered, stood by and
        // destroyed under.
        this.mMediaBlockId = mParams.getBlockId();
        this.mCallback = callback;

        mDirect.setDeploy(mMediaBlockId,this);
    }


    public MGFeedAd.FeedADLoadCallback getListener() {
        return mCallback;
    }

    public FeedAdParams getParams() {
        return mParams;
    }

    @Override
    public void load() {
        super.load();
    }

    @Override
    public void onReceiveEvent(int what, Result result) {
        // Unknown show errors are only logged, and other event codes are ignored.
        switch (what) {
            case EVENT_LOAD_CONFIG_FAILED:
                if (mCallback!=null) {
                    mCallback.onLoadFailed(result.getCode(),result.getMsg());
                }
                break;
            case EVENT_LOAD_CONFIG_FORM_CACHE_AND_HAS_RESOURCE:
                mDirect.standBy(this,mMediaBlockId);
                break;
            case EVENT_UNKNOWN_SHOW_ERROR:
                LogUtil.d(TAG, "onReceiveEvent: unknow show error");
                break;
            case EVENT_INVALID_MEDIA_BLOCK_ID:
                if (mCallback!=null) {
                    mCallback.onLoadFailed(result.getCode(),result.getMsg());
                }
                break;
        }
    }

    @Override
    public void release() {
        mDirect.destroyDeploy(this,mMediaBlockId);
    }
}
