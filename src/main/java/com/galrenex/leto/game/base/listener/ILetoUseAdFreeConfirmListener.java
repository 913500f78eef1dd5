/*
 * Host checks per appId and ad type: card ownership, and whether that ad type is filtered.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

@Keep
public interface ILetoUseAdFreeConfirmListener {
    /**
     *  判断是否有去广告卡
     */
    boolean hasAdFreeCoupon(String appId, int ad_type);

    /**
     * 根据不同的AD_TYPE过滤广告的显示
     */
    boolean filter(String appId, int ad_type);

}
