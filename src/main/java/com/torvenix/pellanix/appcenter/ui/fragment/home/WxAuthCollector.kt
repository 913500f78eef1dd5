/*
 * Collects the result of the WeChat authorization flow. For each non-null entity, it copies the
 * union id, open id, tokens and expiry into the cached system user and saves that user. It then
 * launches the QQ mini app named by the fragment's qqMiniGameAppId. Finally, it sends two download
 * reports through the fragment's view model, one with action 1 and one with action 3, both for
 * miniGameAppId with edition 0.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.util.Log
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.RequestParams
import com.torvenix.pellanix.basecommons.bean.WXAuthEntity
import com.tencent.qqmini.sdk.MiniSDK
import kotlinx.coroutines.flow.FlowCollector

class WxAuthCollector(private val fragment:HomeRecommendFragment):FlowCollector<WXAuthEntity?> {
    override suspend fun emit(value: WXAuthEntity?) {
        handleAuthEntity(value)
    }

    private fun handleAuthEntity(it: WXAuthEntity?) {
        // A null entity, such as one emitted after a null response, skips the caching, the launch
        // and both reports.
        if (it == null) return
        val user = SystemUserCache.getInstance()
        user.wechatUnionId = it.unionId
        user.wechatOpenId = it.openId
        user.wechatToken = it.token
        user.wechatAccessToken = it.accessToken
        user.wechatAccessTokenExpire = it.expirationTime
        SystemUserCache.putSystemUserCache(user)
        Log.i("Sam.Lane", "qqAppId = " + fragment.qqMiniGameAppId)
        MiniSDK.startMiniApp(fragment.context, fragment.qqMiniGameAppId)
        val mCheckAppStartMap = RequestParams.buildBasicParams(fragment.context)
        // A missing miniGameAppId is sent as an empty string.
        mCheckAppStartMap["appId"] = fragment.miniGameAppId ?: ""
        mCheckAppStartMap["action"] = 1
        mCheckAppStartMap["edition"] = "0"
        // Nothing is reported when homeRecommendVm is null. A fresh parameter map is built for
        // each of the two reports.
        fragment.homeRecommendVm?.getDownloadReport(mCheckAppStartMap)
        val mCheckAppEndMap = RequestParams.buildBasicParams(fragment.context)
        mCheckAppEndMap["appId"] = fragment.miniGameAppId ?: ""
        mCheckAppEndMap["action"] = 3
        mCheckAppEndMap["edition"] = "0"
        fragment.homeRecommendVm?.getDownloadReport(mCheckAppEndMap)
    }


}
