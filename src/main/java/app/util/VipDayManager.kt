/*
 * Loads the stored VIP-day activity JSON at construction and answers whether the activity and its
 * tag are switched on and inside their time window. init() copies the switches, times, jump link
 * and show codes out of the parsed bean. The query methods then read only these fields, so stored
 * JSON written after construction is not seen.
 */
package app.util

import android.annotation.SuppressLint
import android.text.TextUtils
import app.download.task.AppChecks
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.torvenix.pellanix.basecommons.bean.VipDayBean
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap

/**
 * @Description: VIP特权相关
 *
 */
class VipDayManager {

    private var activitySwitch = false
    private var startTime: String? = null
    private var endTime: String? = null
    private var vipTagSwitch = false
    var jumpUrl: String? = null
    /**
     * Keys equal values, so the map works as an ordered set for isShowCodeVisible lookups.
     */
    private val showCode: MutableMap<String, String> = LinkedHashMap()

    /**
     * VIP日活动数据
     */
    var vipDay: VipDayBean? = null



    /**
     * A missing JSON yields a null bean and a JsonSyntaxException leaves vipDay null; in both
     * cases both switches stay false.
     */
    private fun init() {
        val json = PreferenceHelper.getString("json_vip_day")

        try {
            vipDay = Gson().fromJson(json,VipDayBeanType().type)

            if (AppChecks.EntityChecker.isNotEmpty(vipDay)) {
                // A switch is on only for the exact string "on"; any other value, including null,
                // turns it off.
                this.activitySwitch = vipDay?.activitySwitch == "on"
                this.startTime = vipDay?.startTime
                this.endTime = vipDay?.endTime
                this.jumpUrl = vipDay?.jumpUrl
                this.vipTagSwitch = vipDay?.vipTagSwitch == "on"

                vipDay?.showCode?.forEach()
                {
                    showCode.put(it,it)
                }
            }

        } catch (e: JsonSyntaxException) {
            this.activitySwitch = false
            this.vipTagSwitch = false
        }
    }

    /**
     * 活动是否生效
     *
     * @return 是否生效
     */
    @SuppressLint("SimpleDateFormat")
    fun isActivityActive(): Boolean {
        // A null or malformed startTime or endTime leaves the activity inactive.
        if (!activitySwitch) {
            return false
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val dateStart = try { sdf.parse(startTime ?: return false) } catch (e: ParseException) { return false }
        val dateEnd = try { sdf.parse(endTime ?: return false) } catch (e: ParseException) { return false }
        val date = Date()
        val nowTime = sdf.format(date)
        // Both bounds are exclusive, so at exactly startTime or endTime the activity counts as
        // inactive; times are read in the device's default time zone.
        return date > dateStart && date < dateEnd
    }

    /**
     * VIP Tag是否生效
     *
     * @return 是否生效
     */

    fun isVipTagActive(): Boolean {
        if (!vipTagSwitch) {
            return false
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val dateStart = try { sdf.parse(startTime ?: return false) } catch (e: ParseException) { return false }
        val dateEnd = try { sdf.parse(endTime ?: return false) } catch (e: ParseException) { return false }
        val date = Date()
        val nowTime = sdf.format(date)
         return date > dateStart && date < dateEnd
    }

    fun isVipTagEnabled(): Boolean {
        return vipTagSwitch
    }

    fun isActivityEnabled(): Boolean {
        return activitySwitch
    }

    /**
     * Changes only the in-memory switch; the stored JSON is left as it was.
     */
    fun setVipTagEnabled(switch: Boolean) {
        this.vipTagSwitch = switch
    }

    /**
     * A code counts as visible only while the activity is active and the code is one of the stored
     * show codes.
     */
    fun isShowCodeVisible(code: String?): Boolean {
        return isActivityActive() && !TextUtils.isEmpty(code) && showCode.containsKey(code)
    }

    /**
     * While active, returns experienceVipValue (1 if absent) minus countValue (0 if null), e.g. 10
     * and "3" give "7"; while inactive, returns countValue or "1" if null; a NumberFormatException
     * yields "1".
     */
    fun getRemainingValue(countValue: String?): String {
        return try {
            if (isActivityActive()) {
                val experienceVipValue =
                    if (vipDay?.experienceVipValue != null) vipDay?.experienceVipValue?.toInt() else 1
                val remaining = experienceVipValue!! - if (countValue == null) 0 else countValue.toInt()
                remaining.toString()
            } else {
                countValue ?: "1"
            }
        } catch (numberFormatException: NumberFormatException) {
            "1"
        }
    }

    /**
     * This block sits after the property declarations, so showCode and vipDay are already
     * initialized when init() fills them; moving it above them would break that.
     */
    init {
        init()
    }
}
