/*
 * Requests a newbie expire-welfare activation when invoked and reacts to the answer. invoke builds
 * device parameters tagged with activityCode "newUser-Welfare", observes the result of
 * fetchExpireWelfare on the activity's lifecycle, and immediately copies the welfare's image, jump
 * URL and timestamps into AppConfig fields. onExpireWelfareResponse does its work only for status
 * 1: it creates the ini file, stores a received flag in preferences, reports the event, opens the
 * jump URL and posts a NewbieWelfareEvent.
 */
package com.torvenix.pellanix.mvp.ui.activity

import android.content.Context
import android.util.Log
import app.core.base.config.AppConfig
import app.download.util.PreferenceUtils
import app.common.SystemIniStorage
import app.base.common.support.event.NewbieWelfareEvent
import app.util.JumpRouter
import app.util.RequestParams
import app.util.StatisticsUtils
import com.torvenix.pellanix.basecommons.bean.BmNewbieExpireWelfare
import com.torvenix.pellanix.basecommons.bean.BmNewbieExpireWelfareActiveEntity
import org.greenrobot.eventbus.EventBus

class ShowNewerExpireWelfareDialogAction(
    private val context: Context,
    private val activity: MainActivity,
    private val expireWelfare: BmNewbieExpireWelfare
) : Function0<Unit> {

    companion object {
        fun onExpireWelfareResponse(
            context: Context,
            activity: MainActivity,
            expireWelfare: BmNewbieExpireWelfare,
            entity: BmNewbieExpireWelfareActiveEntity?
        ) {
            Log.i("Sample.Dev", "expireWelfare: onResponse: status=${entity?.status}")
            // A null entity or any status other than 1 leaves everything unchanged.
            if (entity?.status == 1) {
                SystemIniStorage.createIniFile()
                PreferenceUtils.putValue(context, "flag_receive_new_expire_welfare", true)
                StatisticsUtils.eventReporter.reportEvent(context, "新手限时福利弹框", "领取成功")
                JumpRouter.openJumpUrl(activity, expireWelfare.jumpUrl, null)
                val content = entity.content
                // The event carries the welfare bean's jump URL and float image in place of the
                // server's; a null content is posted as null.
                content?.jumpUrl = expireWelfare.jumpUrl
                content?.floatImg = expireWelfare.floatImg
                EventBus.getDefault().post(NewbieWelfareEvent(content))
            }
        }
    }

    override fun invoke() {
        val map = RequestParams.buildDeviceParams(context)
        map["activityCode"] = "newUser-Welfare"
        MainActivity.getViewModel(activity)?.fetchExpireWelfare(map)
            ?.observe(activity) { entity ->
                onExpireWelfareResponse(context, activity, expireWelfare, entity)
            }

        // These assignments run without waiting for the response; a null image or URL leaves the
        // cached field as it was.
        expireWelfare.floatImg?.let { AppConfig.cachedApkPath = it }
        expireWelfare.jumpUrl?.let { AppConfig.cachedChannel = it }
        AppConfig.cachedLongId = expireWelfare.expireTimestamp
        AppConfig.cachedSizeLong = expireWelfare.currentTimestamp
    }
}
