/*
 * Picks which ad platform, coded "1", "2" or "3", serves the next ad of one adType, so that each
 * platform's stored show count keeps pace with its configured weight. start fills list_pb and asks
 * showWhichPlatform to choose, and the choice comes back through one OnShowWhichPlatformLis
 * callback. The caller then reports back: success raises the persisted show count, and
 * failedPlatform drops that platform and chooses again until none is left.
 */
package pro.elrevio.ad.util

import pro.elrevio.ad.AdSdk

class AdSdkTypeUtil(
    val adType: String,
    val platform1: String,
    val platform2: String,
    val platform3: String,
    var countGdt: Int,
    var countCsj: Int,
    var countKs: Int,
    val onLis: OnShowWhichPlatformLis
) {
    /**
     * Candidate platforms with their weights; it shrinks as platforms fail and every choice reads
     * it.
     */
    private var list_pb: ArrayList<PlatformBean> = ArrayList()

    interface OnShowWhichPlatformLis {
        fun onPlatform1()
        fun onPlatform2()
        fun onPlatform3()
        fun onFailed(msg: String)
    }

    data class PlatformBean(var platform: String, var count: Int)

    /**
     * Each code takes its own weight argument; a negative weight or an unknown code adds nothing.
     */
    private fun addPlatforms(platform: String, countGdt: Int, countCsj: Int, countKs: Int) {
        when (platform) {
            "1" -> if (countGdt >= 0) list_pb.add(
                PlatformBean(
                    platform,
                    countGdt
                )
            )
            "2" -> if (countCsj >= 0) list_pb.add(
                PlatformBean(
                    platform,
                    countCsj
                )
            )
            "3" -> if (countKs >= 0) list_pb.add(
                PlatformBean(
                    platform,
                    countKs
                )
            )
        }
    }

    private fun checkShowCount(platform: String, countGdt: Int, countCsj: Int, countKs: Int): Int {
        return when (platform) {
            "1" -> countGdt
            "2" -> countCsj
            "3" -> countKs
            else -> 0
        }
    }

    /**
     * Works on a copy, so discarding candidates here leaves list_pb intact; only the first three
     * entries are scored.
     */
    private fun checkShowWhichPlatform(list_pb: List<PlatformBean>): String {
        val choosePB = mutableListOf<PlatformBean>()
        choosePB.addAll(list_pb)
        AdSdkLogger.e(adType)
        var countNo1 = 999999.0
        var countNo2 = 999999.0
        var countNo3 = 999999.0
        if (list_pb.size > 0) {
            countNo1 = getPlatformShowCycleCount(list_pb[0])
            AdSdkLogger.e("showPlatform:" + list_pb[0].platform + "  " + countNo1)
        }
        if (list_pb.size > 1) {
            countNo2 = getPlatformShowCycleCount(list_pb[1])
            AdSdkLogger.e("showPlatform:" + list_pb[1].platform + "  " + countNo2)
        }
        if (list_pb.size > 2) {
            countNo3 = getPlatformShowCycleCount(list_pb[2])
            AdSdkLogger.e("showPlatform:" + list_pb[2].platform + "  " + countNo3)
        }
        // Lowest ratio wins, and on ties the earlier entry does: ratios 1.0, 1.0, 0.5 give index
        // 2, while 1.0, 1.0, 2.0 give index 0.
        val choose: Int =
            if (countNo1 <= countNo2 && countNo1 <= countNo3) 0 else if (countNo2 < countNo1 && countNo2 <= countNo3) 1 else if (countNo3 < countNo1 && countNo3 < countNo2) 2 else 0
        // Example: weights 2 and 4 with 2 and 3 shows give ratios 1.0 and 0.75, so index 1 is
        // chosen; one more show makes it 4/4 = 1.0, not above index 0, so "2" is returned. Index 0
        // always passes, so repeated removals end the recursion.
        return if (checkAddLaterIsValid(choosePB, choose)) choosePB[choose].platform else {
            // drop the chosen platform from the copy and choose again among the rest
            var count = 0
            choosePB.listIterator().apply {
                while (hasNext()) {
                    next()
                    if (count == choose) {
                        remove()
                    }
                    count++
                }
            }
            checkShowWhichPlatform(choosePB)
        }
    }

    private fun getPlatformShowCycleCount(platformBean: PlatformBean): Double {
        return getPlatformShowCycleCount(platformBean, false)
    }
    /**
     * Ratio of stored shows to weight; a zero weight yields the 999999.0 sentinel that also fills
     * empty slots, so such a platform loses to any ratio below it.
     */
    private fun getPlatformShowCycleCount(platformBean: PlatformBean, isAddOne: Boolean): Double {
        val showCount =
            AdSdkSPUtil.getShowCount(adType, platformBean.platform) + if (isAddOne) 1 else 0
        return if (platformBean.count==0){
            999999.0
        }else{
            AdSdkBigDecimalUtil.div(showCount.toDouble(), platformBean.count.toDouble(), 1)
        }
    }

    /**
     * Checks whether the candidate at position would still lead after one more show: position 1
     * must not exceed position 0, and position 2 must exceed neither other.
     */
    private fun checkAddLaterIsValid(list_pb: List<PlatformBean>, position: Int): Boolean {
        var countNo1 = 999999.0
        var countNo2 = 999999.0
        var countNo3 = 999999.0
        if (list_pb.size > 0) {
            countNo1 = getPlatformShowCycleCount(list_pb[0], position == 0);
        }
        if (list_pb.size > 1) {
            countNo2 = getPlatformShowCycleCount(list_pb[1], position == 1)
        }
        if (list_pb.size > 2) {
            countNo3 = getPlatformShowCycleCount(list_pb[2], position == 2)
        }
        val returnB = when (position) {
            2 -> {
                countNo3 <= countNo1 && countNo3 <= countNo2
            }
            1 -> {
                countNo2 <= countNo1
            }
            else -> {
                true
            }
        }
        return returnB
    }

    private fun result(platform: String) {
        when (platform) {
            "1" -> onLis.onPlatform1()
            "2" -> onLis.onPlatform2()
            "3" -> onLis.onPlatform3()
        }
    }

    /**
     * Removes every entry with this code, then reports failure or chooses again among the rest.
     */
    fun failedPlatform(platform: String) {
        list_pb.listIterator().apply {
            while (hasNext()) {
                val next = next()
                if (next.platform == platform) remove()
            }
        }
        if (list_pb.size == 0) {
            // onFailed receives the string that AdSdkLogger.e returns.
            onLis.onFailed(AdSdkLogger.e("pro.elrevio.ad.util.AdSdkPlatformTypeUtil.failedPlatform:广告失败，详情日志过滤adsdk"))
        } else showWhichPlatform()
    }

    fun showWhichPlatform() {
        if (list_pb.size == 0) {
            onLis.onFailed(AdSdkLogger.e("pro.elrevio.ad.util.AdSdkPlatformTypeUtil.showWhichPlatform:no platform available"))
            return
        }
        // When every weight is zero, all are set to 1 in place, so choices then follow show counts
        // alone.
        var countLast = list_pb.sumBy { it.count }
        if (countLast == 0) {
            list_pb.forEach {
                it.count = 1
            }
        }
        val showPlatform = checkShowWhichPlatform(list_pb)
        AdSdkLogger.e("showPlatform:$showPlatform")
        result(showPlatform)
    }

    /**
     * Needs AdSdk.sConfig to be set; only platform1 and platform2 are enrolled here.
     */
    fun start() {
        if (AdSdk.sConfig != null) {
            addPlatforms(platform1, countGdt, countCsj, countKs)
            addPlatforms(platform2, countGdt, countCsj, countKs)
            showWhichPlatform()
        } else onLis.onFailed(AdSdkLogger.e("pro.elrevio.ad.util.AdSdkPlatformTypeUtil.start:初始化还未成功"))
    }

    /**
     * The persisted count for this adType and platform feeds every later ratio.
     */
    fun success(platform: String) {
        AdSdkSPUtil.addShowCount(adType, platform)
    }
}
