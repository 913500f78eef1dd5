/*
 * Holds one date's points, which read back scaled when setSpringSkinOpen has turned the spring
 * skin on with doubleState 1.
 */
package com.torvenix.pellanix.welfarecenter.bean

import kotlin.math.roundToInt

class DateNodeListInfo {
    var date: String? = null
    var point = 0 // 原始积分
        get() {
            // The backing field always keeps the raw points, so the scaling is worked out again on
            // every read.
            if (isSpringSkinOpen) {
                if (doubleState == 1) {
                    // Example: stored 10 with proportion 1.25 gives 12.5, which roundToInt reads
                    // back as 13; doubleState 2 returns the raw value.
                    return (field * rewardIncreaseProportion).roundToInt()
                }
            }
            return field
        }
    private var doubleState = 0
    private var isSpringSkinOpen = false // 是否为春节皮肤状态
    private var rewardIncreaseProportion = 1.0

    /**
     * 是否为春节皮肤状态
     *
     * @param doubleState                1：终身会员/至尊会员,2：连续签到双倍
     * @param rewardIncreaseProportion   积分加成比例
     */
    fun setSpringSkinOpen(
        springSkinOpen: Boolean,
        doubleState: Int,
        rewardIncreaseProportion: Double
    ) {
        isSpringSkinOpen = springSkinOpen
        this.doubleState = doubleState
        this.rewardIncreaseProportion = rewardIncreaseProportion
    }
}
