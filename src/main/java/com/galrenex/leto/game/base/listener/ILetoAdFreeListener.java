/*
 * Host queries, per appId and ad type, on ad-free card ownership and activity, plus per-app info.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

@Keep
public interface ILetoAdFreeListener {
    /**
     *  判断是否有去广告卡
     */
    boolean hasAdFreeCoupon(String appId, int ad_type);

    /**
     *  判断去广告卡是否生效
     */
    boolean isAdFree(String appId, int ad_type);

    /**
     *  获取去广告卡的信息
     */
    String getGameAfFreeInfo(String appId);

}
