/*
 * Loads and shows video ads for one app key. All block ids share one loaded media, keyed by the
 * first block id ever passed to load (stubId). Each requesting block id waits in requestId until
 * that shared load reports a result, and then its listener gets the result. show takes the cached
 * plan from the stub media, records the caller's block id as current and starts AdxVideoActivity
 * with the plan and a parcelable proxy. The proxy later obtains the manager through
 * getVideoManager(appkey) and forwards playback events to the current block's listener.
 */
package com.valretix.room.valretix.adx.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valretix.commom.utils.LogUtil;
import com.valretix.room.valretix.adx.base.AdxEventListener;
import com.valretix.room.valretix.adx.base.AdxManager;
import com.valretix.room.valretix.adx.media.AdxVideoMedia;
import com.valretix.room.valretix.adx.plan.AdxVideoPlan;
import com.valretix.room.valretix.platform.video.AdxVideoActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdxVideoManager extends AdxManager<AdxVideoMedia, Activity, Object> {
    /**
     * Block ids whose load has not reported yet. Guarded by synchronizing on the set itself and
     * drained whenever a load succeeds or fails.
     */
    public Set<String> requestId = new HashSet<>();
    /**
     * Block id of the last show that reached startActivity; the proxy routes events to this
     * block's listener.
     */
    public String curUsingBlockId;
    public AdxEventListenerProxy mListenerProxy;
    /**
     * The first block id given to load; both loading and show use the media stored under this id.
     */
    public String stubId;

    public AdxVideoManager(String appkey) {
        super(appkey);
        mListenerProxy = new AdxEventListenerProxy(appkey);
    }

    public AdxEventListener getCurListener() {
        return mEventListeners.get(curUsingBlockId);
    }

    @Override
    public void load(String mediaBlockId) {
        // Double-checked under the lock so that concurrent first loads settle on one stub id; a
        // block id that comes later never replaces it.
        if (TextUtils.isEmpty(stubId)) {
            synchronized (this) {
                if (TextUtils.isEmpty(stubId)) {
                    stubId = mediaBlockId;
                }
            }
        }
        synchronized (requestId) {
            requestId.add(mediaBlockId);
        }
        // Example: load("A") then load("B") both call super.load("A"), leaving requestId = {A, B},
        // so a single result then notifies the listeners of A and B.
        super.load(stubId);
    }

    @Override
    public void onLoad(String mediaBlockId) {
        LogUtil.d(TAG, "onLoad: ");
        // The pending set is copied and cleared under the lock, so listeners run outside it and
        // block ids added meanwhile wait for the next result.
        List<String> reqList = new ArrayList<>();
        synchronized (requestId) {
            reqList.addAll(requestId);
            requestId.clear();
        }
        // A pending block with no registered listener is still dropped from the set without being
        // told.
        for (String blockId : reqList) {
            AdxEventListener listener = mEventListeners.get(blockId);
            if (listener != null) {
                listener.onEvent(1, null);
            }
        }
    }

    @Override
    public void onLoadFailed(String mediaBlockId, int errorCode, String errorMessage) {
        LogUtil.d(TAG, "onLoadFailed: " + errorCode + "  " + errorMessage);
        List<String> reqList = new ArrayList<>();
        synchronized (requestId) {
            reqList.addAll(requestId);
            requestId.clear();
        }
        for (String blockId : reqList) {
            AdxEventListener listener = mEventListeners.get(blockId);
            if (listener != null) {
                // A failure passes the error as "code message" to every pending block.
                listener.onEvent(2, errorCode + " " + errorMessage);
            }
        }
    }

    @Override
    public AdxVideoMedia newMedia(String mediaBlockId) {
        return new AdxVideoMedia(mediaBlockId, mAppKey);
    }

    @Override
    public void show(String mediaBlockId, Activity activity, Object context) {
        // The media is looked up by stubId because only that media is ever loaded; mediaBlockId
        // only chooses the listener.
        AdxVideoMedia media = mMedias.get(stubId);
        AdxEventListener listener = mEventListeners.get(mediaBlockId);
        if (media == null) {
            LogUtil.d(TAG, "didn't has media for " + mediaBlockId + " but call show.");
            if (listener != null) {
                listener.onEvent(5, "didn't has media for " + mediaBlockId + " but call show.");
            }
            return;
        }
        // Without a cached plan the call reports event 5 and returns, leaving curUsingBlockId
        // unchanged.
        AdxVideoPlan plan = media.getCachePlan();
        if (plan == null) {
            LogUtil.d(TAG, "didn't has cache for " + mediaBlockId + " but call show.");
            if (listener != null) {
                listener.onEvent(5, "didn't has cache for " + mediaBlockId + "but call show.");
            }
            return;
        }
        // Set before the activity starts so that the proxy's events reach this block's listener.
        curUsingBlockId = mediaBlockId;
        Intent intent = new Intent(activity, AdxVideoActivity.class);
        intent.putExtra("video_plan", plan);
        // The proxy is parcelled with only its app key, so the copy the activity receives has a
        // null manager.
        intent.putExtra("adx_listener", mListenerProxy);
        intent.putExtra("mediaBlockId", curUsingBlockId);
        activity.startActivity(intent);
    }

    public static class AdxEventListenerProxy implements AdxEventListener, Parcelable {
        public String appkey;
        public AdxVideoManager manager;

        public AdxEventListenerProxy(String appkey) {
            this.appkey = appkey;
        }

        @Override
        public void onEvent(int eventCode, Object context) {
            LogUtil.d("AdxVideoManager", "onEvent: " + eventCode);
            // Resolved lazily because a proxy rebuilt from a parcel carries no manager reference.
            if (manager == null) {
                manager = getVideoManager(appkey);
            }
            // The listener is looked up on each event, so a show for another block redirects the
            // events that follow.
            AdxEventListener listener = manager.getCurListener();
            // Codes other than 3 to 7 are ignored, and the listener gets no call for them.
            switch (eventCode) {
                case 4:
                    if (listener != null) {
                        listener.onEvent(4, null);
                    }
                    return;
                case 5:
                    if (listener != null) {
                        listener.onEvent(5, context);
                    }
                    // a failed show is followed by event 3
                case 3:
                    if (listener != null) {
                        listener.onEvent(3, null);
                    }
                    return;
                case 6:
                    if (listener != null) {
                        listener.onEvent(6, context);
                    }
                    return;
                case 7:
                    if (listener != null) {
                        listener.onEvent(7, null);
                    }
                    return;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the app key is written; createFromParcel reads that single string back.
            dest.writeString(appkey);
        }

        public static final Creator<AdxEventListenerProxy> CREATOR = new Creator<AdxEventListenerProxy>() {
            @Override
            public AdxEventListenerProxy createFromParcel(Parcel in) {
                return new AdxEventListenerProxy(in.readString());
            }

            @Override
            public AdxEventListenerProxy[] newArray(int size) {
                return new AdxEventListenerProxy[size];
            }
        };
    }

}
