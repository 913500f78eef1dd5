package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.sdk.LetoAdInfo;

/**
 * 乐透广告监听接口.
 */
@Keep
public interface ILetoAdListener {
    /**
     * 广告加载完成回调
     * @param adInfo
     * @param msg
     */
    public void onLoad(LetoAdInfo adInfo, String msg);

    /**
     * 广告点击回调
     * @param adInfo
     * @param msg
     */
    public void onClick(LetoAdInfo adInfo, String msg);

    /**
     * 广告关闭回调
     * @param adInfo
     * @param msg
     */
    public void onClose(LetoAdInfo adInfo, String msg);

    /**
     * 广告展示回调
     * @param adInfo
     * @param msg
     */
    public void onShow(LetoAdInfo adInfo, String msg);
}
