// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: only the members the app calls.
// Sharing hands the link to the platform's app through an ACTION_SEND intent.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/** One share: its platform, its web page and who is told the outcome. */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private UMWeb web;
    private SHARE_MEDIA[] displayList;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** The account to follow after sharing (Sina only); other platforms ignore it. */
    public ShareAction withFollow(String follow) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    /** The platforms the share board offers. */
    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    /** The share board: with no user to choose here, the first platform offered is taken. */
    public void open() {
        if (displayList != null && displayList.length > 0) {
            platform = displayList[0];
        }
        share();
    }

    /** Hands the page to the platform's app; the share fails when that app is missing. */
    public void share() {
        if (callback != null) callback.onStart(platform);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, web == null ? "" : web.toText())
                .setPackage(platform.getPackageName());
        try {
            activity.startActivity(send);
            if (callback != null) callback.onResult(platform);
        } catch (ActivityNotFoundException e) {
            if (callback != null) callback.onError(platform, e);
        }
    }
}
