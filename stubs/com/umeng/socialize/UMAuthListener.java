// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: only the members the app calls.
// Sign-in through a platform is not available here: UMShareAPI.getPlatformInfo answers onError.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/** Told how a platform sign-in went. */
public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
