/*
 * Turns the app_black_white_switch config value into a stored boolean preference. Each emitted
 * CommonSwitchContent value is URL-decoded, parsed with Gson as a string map, and its startTime
 * and endTime are compared with the current time. The preference is set true only when now lies
 * inside that window. A missing value, a missing key or any parse failure stores false, so every
 * emit writes the preference exactly once.
 */
package com.torvenix.pellanix.vm

import android.text.TextUtils
import android.util.Log
import app.util.PreferenceHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.bean.CommonSwitchContent
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.net.URLDecoder

object SwitchStatusCollector : FlowCollector<CommonSwitchContent?> {
    override suspend fun emit(value: CommonSwitchContent?) {

        val entity = value?.app_black_white_switch
        if (entity != null && !TextUtils.isEmpty(entity.value)) {
            try {
                // The value arrives URL-encoded, so it is decoded as UTF-8 before Gson reads it as
                // JSON.
                val string = URLDecoder.decode(entity.value, "UTF-8")
                val type = object : TypeToken<Map<String?, String?>?>() {}.type
                // Malformed JSON throws here and falls to the catch below, which stores false.
                val map: Map<String, String> = Gson().fromJson(string, type)
                if (map.containsKey("startTime") && map.containsKey("endTime")) {
                    val formatter: DateTimeFormatter =
                        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                    // Both bounds must match the yyyy-MM-dd HH:mm:ss pattern exactly, so a value
                    // without seconds throws DateTimeParseException into the catch.
                    val startTime =
                        LocalDateTime.parse(map["startTime"], formatter)
                    // Formatting now and parsing it back drops the fractional seconds, so a window
                    // ending at 12:00:00 still matches at 12:00:00.4, because isEqual then holds.
                    val nowTime =
                        LocalDateTime.now().format(formatter)
                    val nowTimeFormat =
                        LocalDateTime.parse(nowTime, formatter)
                    val endTime = LocalDateTime.parse(
                        map["endTime"],
                        formatter
                    )
                    Log.i(
                        "Better.Tan",
                        "startTime=$startTime, nowTime=$nowTimeFormat, endTime=$endTime"
                    )
                    // The switch is on only while the current time lies within [startTime, endTime]
                    val start = startTime.isBefore(nowTimeFormat)
                            || startTime.isEqual(nowTimeFormat)
                    val end = endTime.isAfter(nowTimeFormat)
                            || endTime.isEqual(nowTimeFormat)
                    if (start && end) {
                        Log.i("Better.Tan", "APP_BLACK_WHITE_SWITCH set true")
                        PreferenceHelper.putBoolean(
                            "app_black_white_switch",
                            true
                        )
                    } else {
                        Log.i("Better.Tan", "APP_BLACK_WHITE_SWITCH set false")
                        PreferenceHelper.putBoolean(
                            "app_black_white_switch",
                            false
                        )
                    }
                } else {
                    Log.i("Better.Tan", "APP_BLACK_WHITE_SWITCH set false not config")
                    PreferenceHelper.putBoolean(
                        "app_black_white_switch",
                        false
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i("Better.Tan", "APP_BLACK_WHITE_SWITCH set false not config")
                PreferenceHelper.putBoolean(
                    "app_black_white_switch",
                    false
                )
            }
        } else {
            // Reached when the content, its switch entry or the entry's value is null or empty.
            Log.i("Better.Tan", "APP_BLACK_WHITE_SWITCH set false not config")
            PreferenceHelper.putBoolean("app_black_white_switch", false)
        }
    }
}
