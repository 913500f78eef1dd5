/*
 * Chooses which ad platform ("g", "c" or "k") should serve the next ad of adType by comparing each
 * candidate's stored show count with its weight, then reports the choice through onLis. start()
 * fills list_pb from platform1 and platform2 and calls showWhichPlatform(), which picks the
 * candidate with the lowest shows-per-weight ratio. The caller then reports back: success() raises
 * the stored count, and failedPlatform() drops that platform and picks again from the rest.
 * list_pb is the state shared by these calls.
 */
package pro.elrevio.ad.util

import pro.elrevio.ad.AdSdk
import pro.elrevio.ad.bean.AdSdkConfigBean
import pro.elrevio.ad.util.AdSdkLogger.Companion.e
import pro.elrevio.ad.util.AdSdkLogger.Companion.etest

/**
 * countGdt, countCsj and countKs act as weights for "g", "c" and "k"; a negative weight keeps that
 * platform out of the candidates.
 */
class AdSdkDialogUtil(
    val adType: String, val platform1: String, val platform2: String, val platform3: String,
    var countGdt: Int, var countCsj: Int, var countKs: Int,
    val onLis: OnShowWhichPlatformLis
) {
    interface OnShowWhichPlatformLis {
        fun onGdt()
        fun onCsj()
        fun onKs()
        fun onFailed(msg: String)
    }

    data class PlatformBean(var platform: String, var count: Int)
    /**
     * start() appends to this list without clearing it, and failedPlatform() shrinks it.
     */
    private var list_pb = ArrayList<PlatformBean>()

    //成功，次数+1
    fun success(platform: String) {
        AdSdkSPUtil.addShowCount(adType, platform)
    }

    //失败，将对应的平台去掉
    fun failedPlatform(platform: String) {
        // Every entry with a matching code is removed, so a platform listed twice goes away
        // completely.
        val iterator = list_pb.listIterator()
        while (iterator.hasNext()) {
            val x = iterator.next()
            if (x.platform == platform) {
                iterator.remove()
            }
        }
        if (list_pb.size == 0) {
            onLis.onFailed(e("pro.elrevio.ad.util.AdSdkPlatformUtil.failedPlatform:广告失败，详情日志过滤adsdk"))
        } else {
            showWhichPlatform()
        }
    }

    //开始判断
    fun start() {
        if (AdSdk.sConfig != null) {
            // Only platform1 and platform2 are read here; an unknown code adds nothing, which can
            // leave the list empty so that showWhichPlatform reports onFailed.
            addPlatforms(
                platform1, countGdt, countCsj, countKs
            )
            addPlatforms(
                platform2, countGdt, countCsj, countKs
            )
            showWhichPlatform()
        } else {
            onLis.onFailed(e("pro.elrevio.ad.util.ADSdkPlatformUtil.start:初始化还未成功"))
        }
    }

    /**
     * 添加平台对象，次数小于0则不添加
     */
    private fun addPlatforms(platform: String, countGdt: Int, countCsj: Int, countKs: Int) {
        // A weight of 0 is still added, but its ratio becomes 999999.0 unless every weight is 0.
        when (platform) {
            "g" -> if (countGdt >= 0) list_pb.add(PlatformBean(platform, countGdt))
            "c" -> if (countCsj >= 0) list_pb.add(PlatformBean(platform, countCsj))
            "k" -> if (countKs >= 0) list_pb.add(PlatformBean(platform, countKs))
        }
    }


    //开始判断
    fun showWhichPlatform() {
        if (list_pb.size == 0) {
            onLis.onFailed(e("pro.elrevio.ad.util.ADSdkPlatformUtil.showWhichPlatform:没有可用的广告平台，详情日志过滤adsdk"))
            return
        }
        var sum = 0
        list_pb.forEach {
            sum += it.count
        }
        //所有平台的权重都为0则将它们的权重设置为1
        if (sum == 0) {
            list_pb.forEach {
                it.count = 1
            }
        }
        //检测，输出结果
        val result = checkShowWhichPlatform(list_pb)
        etest("platform:$result")
        result(result)
    }

    /**
     * 根据平台回调对应的监听，未知平台时按已配置的appid回调
     */
    private fun result(platform: String) {
        when (platform) {
            "g" -> {
                onLis.onGdt()
            }
            "c" -> {
                onLis.onCsj()
            }
            "k" -> {
                onLis.onKs()
            }
            else -> {
                // For a code other than g, c or k, the first non-empty appid is used, checked in
                // the order gdt, csj, ks.
                val sConfig: AdSdkConfigBean.Data? = AdSdk.sConfig
                if (sConfig == null) {
                    onLis.onFailed(e("pro.elrevio.ad.util.ADSdkPlatformUtil.result:广告类型判断错误，请联系对接人员"))
                    return
                } else if (sConfig.gdtAppid != "") onLis.onGdt()
                else if (sConfig.csjAppid != "") onLis.onCsj()
                else if (sConfig.ksAppid != "") onLis.onKs()
            }
        }


    }

    //循环检测出播放概率最低的广告是哪个
    private fun checkShowWhichPlatform(list_pb: List<PlatformBean>): String {
        // Works on a copy, so the removals made for a retry don't touch the list_pb field.
        val list_pb = ArrayList<PlatformBean>().apply {
            addAll(list_pb)
        }
        etest(adType)
        val one = if (list_pb.size > 0) {
            getPlatformShowCycleCount(list_pb[0]).apply {
                etest("platform:${list_pb[0].platform}  $this")
            }
        } else 999999.0

        val two = if (list_pb.size > 1) {
            getPlatformShowCycleCount(list_pb[1]).apply {
                etest("platform:${list_pb[1].platform}  $this")
            }
        } else 999999.0

        val three = if (list_pb.size > 2) {
            getPlatformShowCycleCount(list_pb[2]).apply {
                etest("platform:${list_pb[2].platform}  $this")
            }
        } else 999999.0

        // Ties go to the lower index, and empty slots hold 999999.0 so they never win. For
        // example, g with weight 3 shown 6 times gives 2.0 and c with weight 1 shown once gives
        // 1.0, so index 1 is chosen.
        val i = if (one <= two && one <= three) {
            0
        } else if (two < one && two <= three) {
            1
        } else if (three < one && three < two) {
            2
        } else {
            0
        }

        // In the example above, adding one show to c gives 2.0, which is not above g's 2.0, so c
        // is returned. On failure the candidate is dropped from the copy and the choice is made
        // again; index 0 always passes, so the recursion ends.
        if (checkAddLaterIsValid(list_pb, i)) {
            return list_pb[i].platform
        } else {
            var index = 0
            val iterator: MutableIterator<PlatformBean> = list_pb.listIterator()
            while (iterator.hasNext()) {
                iterator.next()
                if (index == i) iterator.remove()
                index++
            }
            return checkShowWhichPlatform(list_pb)
        }
    }

    //检测新增是否合理
    private fun checkAddLaterIsValid(list_pb: List<PlatformBean>, i: Int): Boolean {
        val one = if (list_pb.size > 0) {
            getPlatformShowCycleCount(list_pb[0], i == 0)
        } else 999999.0

        val two = if (list_pb.size > 1) {
            getPlatformShowCycleCount(list_pb[1], i == 1)
        } else 999999.0

        val three = if (list_pb.size > 2) {
            getPlatformShowCycleCount(list_pb[2], i == 2)
        } else 999999.0

        // Only slot i gets the extra show; slot i must still be no higher than each earlier slot's
        // current ratio.
        return when (i) {
            0 -> true
            1 -> two <= one
            2 -> three <= one && three <= two
            else -> true
        }
    }

    //通过次数和权重计算出可播放周期
    private fun getPlatformShowCycleCount(
        platformBean: PlatformBean,
        isAddOne: Boolean = false
    ): Double {
        // The ratio is the stored count divided by the weight through AdSdkBigDecimalUtil.div with
        // 1 as its third argument; for example, 7 shows at weight 2 give 3.5.
        var q = AdSdkSPUtil.getShowCount(adType, platformBean.platform)
        if (isAddOne) q += 1
        return if (platformBean.count == 0) {
            999999.0
        } else {
            (AdSdkBigDecimalUtil.div(
                q.toDouble(),
                platformBean.count.toDouble(),
                1
            ))
        }
    }

    //根据平台取对应的次数
    private fun checkShowCount(platform: String, countGdt: Int, countCsj: Int, countKs: Int): Int {
        // Returns the weight that matches the platform code, or 0 for any other code.
        return when (platform) {
            "g" -> countGdt
            "c" -> countCsj
            "k" -> countKs
            else -> 0
        }
    }
}
