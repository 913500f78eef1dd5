/*
 * Refreshes the stored "mod_switch" preference from remote config. It fetches configs by the given
 * key list, takes the mod_switch entry, URL-decodes its value and parses it as a JSON string map.
 * The preference is set true only when the app's channel equals one of two channel literals and
 * the map holds "on" under that same key; every other channel gets false. Request errors, a
 * missing or empty entry, or a parse failure write nothing, so the previously stored value stays.
 */
package com.torvenix.pellanix.usercenter.vm

import android.text.TextUtils
import app.network.api.AppConfigApi
import app.util.ChannelUtils
import app.util.PreferenceHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.CommonSwitchContent
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import java.net.URLDecoder

class LoginServiceVMGetVowSwitchClosure(
    private val code: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow<CommonSwitchContent?> {
            val response = ApiDomainRetrofit.getInstance().getApiService(AppConfigApi::class.java).getConfigListByKeys(code)
            val data = response?.data()
            emit(data)
        }.catch {
        }.collect(VowSwitchCollector)
    }

    /**
     * A stateless singleton, so one instance serves every call.
     */
    object VowSwitchCollector : FlowCollector<CommonSwitchContent?> {
        override suspend fun emit(value: CommonSwitchContent?) {
            saveModSwitch(value)
        }

        private suspend fun saveModSwitch(commonSwitchContent: CommonSwitchContent?) {
            val mod_switch = commonSwitchContent?.mod_switch
            // Skipping here instead of writing false keeps the last saved preference when the
            // server sends no switch value.
            if (mod_switch != null && !TextUtils.isEmpty(mod_switch.value)) {
                // Any exception from decoding, parsing or the map lookups is swallowed by the
                // empty catch below, leaving the preference as it was.
                try {
                    val value = URLDecoder.decode(mod_switch.value, "UTF-8")
                    val jsonObject = Gson().fromJson<Map<String, String>>(
                        value,
                        object : TypeToken<Map<String, String>>() {}.type
                    )
                    // Example: if the app channel equals this first literal, a map holding that
                    // key with "on" stores true. "off", "ON" or a missing key stores false,
                    // because the comparison is exact.
                    if (TextUtils.equals(
                            "baidu",
                            ChannelUtils.getChannel(BaseApplication.getBaseApplication())
                        )
                    ) {
                        if (jsonObject.containsKey("baidu") && jsonObject["baidu"] == "on") {
                            PreferenceHelper.putBoolean(
                                "mod_switch",
                                true
                            )
                        } else {
                            PreferenceHelper.putBoolean(
                                "mod_switch",
                                false
                            )
                        }
                    } else if (TextUtils.equals(
                            "baidu2",
                            ChannelUtils.getChannel(
                                BaseApplication.getBaseApplication()
                            )
                        )
                    ) {
                        if (jsonObject.containsKey("baidu2") && jsonObject["baidu2"] == "on") {
                            PreferenceHelper.putBoolean(
                                "mod_switch",
                                true
                            )
                        } else {
                            PreferenceHelper.putBoolean(
                                "mod_switch",
                                false
                            )
                        }
                    } else {
                        // Channels matching neither literal always store false, whatever the map
                        // contains.
                        PreferenceHelper.putBoolean(
                            "mod_switch",
                            false
                        )
                    }
                } catch (e: Exception) {
                }

            }
        }
    }
}
