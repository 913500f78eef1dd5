/*
 * Turns a fetched config switch into a string map for the view model. It reads the
 * new_task_reward_increase_activity entry and stores its serverCurrentTimeMillis in
 * anniversaryDays. It then URL-decodes the entry's value as UTF-8, parses it as JSON into
 * Map<String, String> and posts the map to paramsLiveData. A missing entry or any failure posts
 * null instead.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import app.util.GsonHolder
import com.torvenix.pellanix.basecommons.bean.CommonSwitchContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import java.net.URLDecoder

/**
 * @Desc 周年庆处理
 *
 */
class AnniversaryInfoCollector(
    private val scope: CoroutineScope,
    private val model: EarnBeansCenterViewModel
) : FlowCollector<CommonSwitchContent?> {
    override suspend fun emit(value: CommonSwitchContent?) {
        try {
            val newTaskRewardIncreaseActivity = value?.new_task_reward_increase_activity
            // A null value and a missing entry both end here, and the return skips the time,
            // decode and parse steps.
            if (newTaskRewardIncreaseActivity == null) {
                model.paramsLiveData.postValue(null)
                return
            }
            model.anniversaryDays = newTaskRewardIncreaseActivity.serverCurrentTimeMillis
            var dis = newTaskRewardIncreaseActivity.value
            dis = URLDecoder.decode(dis, "UTF-8")
            var map: Map<String, String>? = null
            // A JSON parse failure is caught here, so a null map is still posted below instead of
            // going through the outer catch.
            try {
                map =
                    GsonHolder.getGson().fromJson<Map<String, String>>(dis, AnniversaryMapTypeToken().type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            model.paramsLiveData.postValue(map)
        } catch (e: Exception) {
            e.printStackTrace()
            model.paramsLiveData.postValue(null)
        }
    }
}
