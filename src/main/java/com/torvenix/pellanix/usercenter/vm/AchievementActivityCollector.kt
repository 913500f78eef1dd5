/*
 * Turns a config switch from a flow into a string map on the view model. It records the server
 * time, URL-decodes the switch value, parses it as JSON, and posts the map, or posts null when the
 * switch is absent or any step fails.
 */
package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope
import com.torvenix.pellanix.mvp.ui.activity.user.StringMapTypeToken
import app.util.GsonHolder
import com.torvenix.pellanix.basecommons.bean.CommonSwitchContent
import java.net.URLDecoder

internal class AchievementActivityCollector(
    private val scope: CoroutineScope,
    private val vm: LeadingTheWayVM
) : FlowCollector<CommonSwitchContent?> {

    override suspend fun emit(value: CommonSwitchContent?) {
        postAchievementActivity(value)
    }

    private suspend fun postAchievementActivity(it: CommonSwitchContent?) {
        val activity = it?.new_achievement_activity
        if (activity != null) {
            try {
                // This is set before decoding, so lastUpdateTime keeps the server time even when
                // parsing later fails.
                vm.lastUpdateTime = activity.serverCurrentTimeMillis
                // The switch value is URL-encoded JSON holding a string map
                val json = URLDecoder.decode(activity.value, "UTF-8")
                // Parse errors are caught here and become a null map, so they never reach the
                // outer catch. That catch handles decoding failures such as a malformed percent
                // escape.
                val map: Map<String, String>? = try {
                    GsonHolder.gson.fromJson(json, StringMapTypeToken().type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                vm.achievementMap.postValue(map)
            } catch (e: Exception) {
                e.printStackTrace()
                vm.achievementMap.postValue(null)
            }
        } else {
            vm.achievementMap.postValue(null)
        }
    }
}
