/*
 * Custom init loader for the mediation bridge. It reports the integrated GDT SDK version, and it
 * initializes GDT with the configured app id on a newly started thread.
 */
package com.torvenix.pellanix.basecommons.adv.custom.gdt

import android.content.Context

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import com.qq.e.comm.managers.status.SDKStatus

/**
 * gdt token 竞价广告 组件初始化
 */
class GdtBiddingCustomInit : MediationCustomInitLoader() {

    companion object {
        const val TAG = "AdSplash_GdtCustomerConfig"
    }

    override fun getNetworkSdkVersion(): String {
        return SDKStatus.getIntegrationSDKVersion()
    }

    override fun initializeADN(context: Context, mediationCustomInitConfig: MediationCustomInitConfig, map: Map<String, Any>) {
        // The three steps run in order on the new thread, so callInitSuccess is reported from that
        // thread only after init and the setting call return.
        Thread {
            GDTAdSdk.init(context, mediationCustomInitConfig.appId)
            GlobalSetting.setPersonalizedState(0)
            callInitSuccess()
        }.start()
    }
}
