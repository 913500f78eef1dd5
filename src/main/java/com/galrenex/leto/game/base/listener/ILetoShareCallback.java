package com.galrenex.leto.game.base.listener;

import android.app.Activity;

import androidx.annotation.Keep;

/**
 * 乐透分享回调
 */
@Keep
public interface ILetoShareCallback {
    /**
     * 分享回调
     * @param act
     * @param title       标题
     * @param des         描述
     * @param shareURL    分享链接
     * @param imageURL    分享图片链接
     * @param channel     分享渠道
     */
    public void onShare(Activity act, String title, String des, String shareURL, String imageURL, String channel);
}
