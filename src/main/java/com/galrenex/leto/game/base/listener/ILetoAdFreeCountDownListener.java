/*
 * Single host hook for ad-free countdown updates, invoked with a Context and count.
 */
package com.galrenex.leto.game.base.listener;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public interface ILetoAdFreeCountDownListener {
    /**
     * @param count  剩余时长
     */
    void onAdFreeCountDownRequest(Context context, long count);

}
