/*
 * Fetches two remote config entries and refreshes user details, blocking the calling thread until
 * each call finishes. Each config refresh runs its request on the IO dispatcher inside a one-shot
 * flow, URL-decodes the returned value, parses it into PlayOfOnlineBean and writes jumpUrl into an
 * AppConfig field only when switchX is "on". A failure in the request is printed by catch and ends
 * the flow without emitting, so AppConfig keeps its previous value.
 */
package com.torvenix.pellanix.basecommons.utils

import app.network.api.UserAuthApi
import app.core.base.config.AppConfig
import com.google.gson.Gson
import com.torvenix.pellanix.basecommons.bean.PlayOfOnlineBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

object CommonDataRefreshUtil {

    const val ERROR_CODE = -1006

    /**
     * runBlocking makes this call synchronous, so AppConfig.cachedUserId already holds any new
     * value when the method returns.
     */
    fun refreshMiniGameUrl() {
        runBlocking {
            flow {
                emit(
                    ApiDomainRetrofit.getInstance().getApiService(UserAuthApi::class.java)
                        .getConfigByKey("mini_game_search")?.data()
                )
            }.flowOn(Dispatchers.IO)
                .catch { it.printStackTrace() }
                .collect {
                    // A null response, a missing value or an empty one skips the update entirely.
                    it?.value?.let { str ->
                        try {
                            // The stored value is percent-encoded, so a value such as "%7B...%7D"
                            // decodes to "{...}" before Gson reads it.
                            Gson().fromJson(
                                URLDecoder.decode(str, "UTF-8"),
                                PlayOfOnlineBean::class.java
                            )?.run {
                                // Any other switchX, including null, leaves cachedUserId
                                // untouched.
                                if ("on" == switchX) {
                                    AppConfig.cachedUserId = jumpUrl
                                }
                            }
                        } catch (e: UnsupportedEncodingException) {
                            // Only encoding errors are caught here, and UTF-8 is a charset every
                            // JVM supports.
                            e.printStackTrace()
                        }
                    }
                }
        }
    }

    /**
     * Follows the same steps as refreshMiniGameUrl, but reads the "play_of_online" key and writes
     * cachedGameId.
     */
    fun refreshOnlinePlayUrl() {
        runBlocking {
            flow {
                emit(
                    ApiDomainRetrofit.getInstance().getApiService(UserAuthApi::class.java)
                        .getConfigByKey("play_of_online")?.data()
                )
            }.flowOn(Dispatchers.IO)
                .catch { it.printStackTrace() }
                .collect {
                    // A null response, a missing value or an empty one skips the update, leaving
                    // cachedGameId as it was.
                    it?.value?.let { str ->
                        try {
                            Gson().fromJson(
                                URLDecoder.decode(str, "UTF-8"),
                                PlayOfOnlineBean::class.java
                            )?.run {
                                if ("on" == switchX) {
                                    AppConfig.cachedGameId = jumpUrl
                                }
                            }
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }
                    }
                }
        }
    }


    /**
     * Blocks the caller until the passed block completes.
     */
    fun refreshPhone() {
        runBlocking(block = CommonDataRefreshUtilRefreshPhoneClosure())
    }

}
