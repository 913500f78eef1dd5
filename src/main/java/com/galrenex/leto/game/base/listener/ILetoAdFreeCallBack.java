/*
 * Host hooks that request or fetch an ad-free code, each receiving a Context and the
 * AdFreeRequest.
 */
package com.galrenex.leto.game.base.listener;

import android.content.Context;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.mgc.thirdparty.AdFreeRequest;

@Keep
public interface ILetoAdFreeCallBack {
    //请求广告免单码
    void onAdFreeRequest(Context context, AdFreeRequest adFreeRequest);

    //获取广告免单码
    void onGetAdFreeRequest(Context context, AdFreeRequest adFreeRequest);

}
