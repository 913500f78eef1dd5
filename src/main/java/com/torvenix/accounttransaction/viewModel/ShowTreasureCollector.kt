/*
 * Applies the fetched switch config: for each of two entries it URL-decodes the value, saves the
 * decoded text in preferences, parses it with Gson into a string map and publishes it. The
 * treasure map goes straight to treasureConfigLiveData; the anniversary map is first passed to the
 * view model's updateAnniversaryConfig, and anniversaryConfigResult is posted afterwards.
 */
package com.torvenix.accounttransaction.viewModel

import app.util.GsonHolder
import app.util.PreferenceHelper
import com.torvenix.pellanix.basecommons.bean.CommonSwitchContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import java.net.URLDecoder

/** 开关配置 - 实际收集器 */
class ShowTreasureCollector(
    private val scope: CoroutineScope,
    private val model: BmTransactionViewModel
) : FlowCollector<CommonSwitchContent?> {

    override suspend fun emit(value: CommonSwitchContent?) {
        applySwitchContent(value)
    }

    suspend fun applySwitchContent(response: CommonSwitchContent?) {

        // treasure 配置
        response?.treasure_show_switch?.let { cfg ->
            try {
                // A malformed escape makes decode throw, which skips both the save and the post
                // for this entry.
                val configContent = URLDecoder.decode(cfg.value, "UTF-8")
                PreferenceHelper.putString("bm_activity_config", configContent)
                var configMap: Map<String, String>? = null
                // Parse errors are caught separately, so the decoded text stays saved and a null
                // map is still posted.
                try {
                    val type = TreasureConfigTypeToken().type
                    configMap = GsonHolder.getGson().fromJson<Map<String, String>?>(configContent, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                model.treasureConfigLiveData.postValue(configMap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // anniversary 配置
        response?.account_transaction_return_bmd_activity?.let { cfg ->
            try {
                val configContent = URLDecoder.decode(cfg.value, "UTF-8")
                PreferenceHelper.putString("bm_anniversary_config", configContent)
                var configMap: Map<String, String>? = null
                try {
                    val type = AnniversaryConfigTypeToken().type
                    configMap = GsonHolder.getGson().fromJson<Map<String, String>?>(configContent, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                model.updateAnniversaryConfig(configMap)
                model.anniversaryConfigLiveData.postValue(model.anniversaryConfigResult)
            } catch (e: Exception) {
                e.printStackTrace()
                // On a decode or update failure the stored anniversary config is cleared, unlike
                // the treasure branch, which keeps its old stored value.
                PreferenceHelper.putString("bm_anniversary_config", "")
            }
        } ?: let {
            // A null response or a missing anniversary entry also clears the stored value.
            PreferenceHelper.putString("bm_anniversary_config", "")
        }
    }
}
