/*
 * Reports a super reward: plain success, or a string code and message.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

@Keep
public interface ILetoSuperRewardListener {
    /**
     * 超级奖励
     */
    void onSuccess();

    /**
     * 失败
     */
    void onFail(String code, String msg);
}
