/*
 * Sets up a Banner carousel from a list of home entries. Its height follows the tallest adHeight,
 * and it gets a GameBannerAdapter, a click handler and a styled rectangle indicator. A click
 * passes through onBannerClick to openEntry. openEntry checks the network first, then records an
 * optional statistics event, and opens the entry's jump URL with a Bundle carrying jumpType and
 * the name.
 */
package forum.banner

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.util.DisplayUtils
import app.util.JumpRouter
import app.util.StatisticsUtils
import app.util.ToastUtils
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.R
import com.torvenix.forum.adapter.GameBannerAdapter
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils

object BannerBinder {

    /** 可在需要时手动开关 */
    var enabled: Boolean = true

    @JvmStatic
    fun setupBanner(
        context: Context,
        banner: Banner<BmHomeAppInfoEntity, GameBannerAdapter>,
        data: List<BmHomeAppInfoEntity>,
        statEventId: String? // 可为空
    ) {
        // —— 计算并设置高度 —— //
        val bannerHeight = data
            .sortedWith { o1, o2 -> compareValues(o2.adHeight, o1.adHeight) }
            .takeIf { it.isNotEmpty() }
            ?.get(0)?.adHeight
            ?.let {
                // The height is the largest adHeight in dp, capped at 328. For example, heights
                // 200 and 400 sort to 400 first, which exceeds 328, so dpToPx(328) is used. A
                // maximum of 0 or an empty list falls back to 165dp.
                when {
                    // adHeight is in dp, so the 328dp cap is compared in dp.
                    it > 328 -> DisplayUtils.INSTANCE.dpToPx(context, 328f)
                    it > 0 -> DisplayUtils.INSTANCE.dpToPx(context, it.toFloat())
                    else -> DisplayUtils.INSTANCE.dpToPx(context, 165f)
                }
            } ?: DisplayUtils.INSTANCE.dpToPx(context, 165f)

        // The height is applied only when the banner already has layout params.
        banner.layoutParams = banner.layoutParams?.apply { height = bannerHeight }

        // —— 适配器与事件分流 —— //
        banner.setAdapter(GameBannerAdapter(data))
        // Children of the banner cannot take focus, so focus stays at the banner level.
        banner.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
        // statEventId is captured here at setup and used on every later click.
        banner.setOnBannerListener { item, position ->
            onBannerClick(context, statEventId, item, position)
        }

        // —— 指示器样式 —— //
        banner.setIndicator(RectangleIndicator(context))
        // The indicator dots are 5dp squares spaced 6dp apart. These sizes are converted with
        // BannerUtils.dp2px rather than DisplayUtils.
        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(5f).toInt())
        banner.setIndicatorNormalWidth(BannerUtils.dp2px(5f).toInt())
        banner.setIndicatorHeight(BannerUtils.dp2px(5f).toInt())
        banner.setIndicatorSpace(BannerUtils.dp2px(6f).toInt())
        banner.setIndicatorSelectedColor(ContextCompat.getColor(context, R.color.color_f3f4f5))
        banner.setIndicatorNormalColor(ContextCompat.getColor(context, R.color.color_C4C4C4))
        // The indicator sits at the right, 36dp in from the right edge and 17dp above the bottom.
        banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
        banner.setIndicatorMargins(
            IndicatorConfig.Margins().apply {
                rightMargin = BannerUtils.dp2px(36f).toInt()
                bottomMargin = BannerUtils.dp2px(17f).toInt()
            }
        )
        // The radius is passed as the raw value 20, not converted through dp2px.
        banner.setIndicatorRadius(20)
    }

    private fun onBannerClick(context: Context, statEventId: String?, item: Any?, position: Int) {
        // 仅处理 BmHomeAppInfoEntity
        if (item is BmHomeAppInfoEntity) {
            openEntry(context, item, statEventId)
        }
    }

    private fun openEntry(context: Context, info: BmHomeAppInfoEntity?, statEventId: String?) {
        // The network is checked before the null item check, so an offline tap shows the toast
        // even for a null entry.
        if (!BmNetWorkUtils.isNetworkConnected()) {
            ToastUtils.show(context, context.getString(R.string.network_err))
            return
        }
        val data = info ?: return

        // No event is logged without statEventId. A null name is logged as an empty string.
        statEventId?.let {
            StatisticsUtils.onEvent(context, it, data.name ?: "")
        }

        // An empty or null jumpUrl ends here with no navigation, although the statistic has
        // already been recorded.
        if (!TextUtils.isEmpty(data.jumpUrl)) {
            val bundle = Bundle().apply {
                putInt("jumpType", data.jumpType)
                putString("name", data.name)
                // The entry name is stored under both the "name" and "title" keys.
                putString("title", data.name)
            }
            JumpRouter.openJumpUrl(context, data.jumpUrl, bundle)
        }
    }
}
