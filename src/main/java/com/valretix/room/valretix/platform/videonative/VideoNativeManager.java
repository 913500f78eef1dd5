/*
 * Process-wide singleton that hands one ad show over to AdxVideoNativeActivity and relays that
 * activity's playback events back to the platform that started it. showAd stores the listener and
 * the bean before launching the activity. Each relay method forwards to the stored listener and
 * does nothing when no listener is set.
 */
package com.valretix.room.valretix.platform.videonative;

import android.app.Activity;
import android.content.Intent;

import com.valretix.adutil.parser.NativeCustomBean;
import com.valretix.listener.VideoEventListener;
import com.valretix.room.valretix.oldadx.AdxVideoNativeActivity;

import java.lang.ref.WeakReference;

public class VideoNativeManager {
    public static final String TAG = "ValretixAds_VideoNativeManager";
    public static VideoNativeManager sInstance;
    public VideoEventListener mVideoEventListener;
    /**
     * Held weakly so the player activity can still be garbage collected, after which get returns
     * null.
     */
    public WeakReference<Activity> cache;
    public NativeCustomBean mNativeCustomBean;

    public static synchronized VideoNativeManager getInstance() {
        if (sInstance == null) {
            sInstance = new VideoNativeManager();
        }
        return sInstance;
    }

    public void showAd(Activity activity, NativeCustomBean bean, VideoEventListener listener) {
        mVideoEventListener = listener;
        mNativeCustomBean = bean;
        // The bean and listener are stored before the launch, so getNativeCustomBean already
        // returns this show's data when the activity starts.
        activity.startActivity(new Intent(activity, AdxVideoNativeActivity.class));
    }

    public void onVideoStarted(String blockId, String realBlockId) {
        if (mVideoEventListener != null) {
            mVideoEventListener.onVideoStarted(blockId, realBlockId);
        }
    }

    public void onVideoClick(String blockId) {
        if (mVideoEventListener != null) {
            mVideoEventListener.onVideoClicked(blockId);
        }
    }

    public void onVideoFinished(String blockId) {
        if (mVideoEventListener != null) {
            mVideoEventListener.onVideoFinished(blockId);
        }
    }

    public void onVideoReward(String blockId, boolean arrived) {
        if (mVideoEventListener != null) {
            mVideoEventListener.onReward(blockId, arrived);
        }
    }

    public void onPlayFailed(String blockId) {
        if (mVideoEventListener != null) {
            mVideoEventListener.onPlayFailed(blockId);
        }
    }

    public void setActivity(Activity activity) {
        cache = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        // setActivity must have run first, because cache starts out null; callers must also handle
        // a null result once the activity has been collected.
        return cache.get();
    }

    public NativeCustomBean getNativeCustomBean() {
        return mNativeCustomBean;
    }
}
