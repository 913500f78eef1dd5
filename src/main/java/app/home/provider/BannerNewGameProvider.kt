/*
 * Binds a home-feed item to a taller banner of new-game entries. Its height is taken from the
 * largest adHeight and clamped to between 400dp and 620dp. Small, centred rectangle dots sit near
 * the bottom as the indicator. Tapping a page checks the network, opens the entry's jump URL and
 * then reports the tap.
 */
package app.home.provider

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.BannerNewGameAdapter
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils
import app.util.DisplayUtils
import app.util.JumpRouter
import app.util.StatisticsUtils
import app.util.ToastUtils

class BannerNewGameProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        // With no entry list the method returns before the banner's height, adapter or listener
        // are set.
        if (model?.homeAppInfoDatas == null) return

        val bannerView = helper.getView<Banner<BmHomeAppInfoEntity, BannerNewGameAdapter>>(R.id.banner_adv)
        var height = DisplayUtils.INSTANCE.dpToPx(context, 400f)
        // An empty list keeps the 400dp default. For example, adHeight 500 gives 500dp, 700 gives
        // 620dp, and 0 or less gives 400dp.
        if (model.homeAppInfoDatas?.size ?: 0 > 0) {
            // The comparator sorts in descending order, so index 0 holds the largest adHeight.
            val sortedList = model.homeAppInfoDatas?.sortedWith(AdHeightComparator())
            val adHeight = sortedList?.get(0)?.adHeight ?: 0
            // The cap compares adHeight against 620 in dp, the same unit the else branch treats
            // adHeight as, so the cap applies once adHeight is above 620 on any screen.
            height = if (adHeight > 620) {
                DisplayUtils.INSTANCE.dpToPx(context, 620f)
            } else if (adHeight <= 0) {
                DisplayUtils.INSTANCE.dpToPx(context, 400f)
            } else {
                DisplayUtils.INSTANCE.dpToPx(context, adHeight.toFloat())
            }
        }
        // If the view has no layout params yet, the new height is not applied.
        val layoutParams = bannerView.layoutParams
        layoutParams?.height = height
        bannerView.layoutParams = layoutParams

        bannerView.setAdapter(BannerNewGameAdapter(model.homeAppInfoDatas))
        bannerView.setIndicator(RectangleIndicator(context))
        bannerView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // Indicator dots are 5dp wide whether selected or not, 5dp high and 6dp apart. dp2px
        // converts each size to pixels before it is passed to the banner.
        bannerView.setIndicatorSelectedWidth(BannerUtils.dp2px(5f).toInt())
        bannerView.setIndicatorNormalWidth(BannerUtils.dp2px(5f).toInt())
        bannerView.setIndicatorHeight(BannerUtils.dp2px(5f).toInt())
        bannerView.setIndicatorSpace(BannerUtils.dp2px(6f).toInt())
        bannerView.setIndicatorSelectedColor(ContextCompat.getColor(context, R.color.color_f3f4f5))
        bannerView.setIndicatorNormalColor(ContextCompat.getColor(context, R.color.color_C4C4C4))
        bannerView.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        val indicatorConfig = IndicatorConfig.Margins()
        // The bottom margin lifts the centred indicator 10dp above the banner's bottom edge.
        indicatorConfig.bottomMargin = BannerUtils.dp2px(10f).toInt()
        bannerView.setIndicatorMargins(indicatorConfig)
        bannerView.setIndicatorRadius(20)
        // Only pages whose data is a BmHomeAppInfoEntity react to taps.
        bannerView.setOnBannerListener { data, _ ->
            if (data is BmHomeAppInfoEntity) {
                handleAppClick(context, data, model.statisticsType)
            }
        }
    }

    override val layoutId: Int = R.layout.bm_item_banner_new_game_container

    override val itemViewType: Int = 134

    private fun handleAppClick(
        context: Context,
        appInfoData: BmHomeAppInfoEntity?,
        statisticsType: String?
    ) {
        // The network check runs first, so a tap while offline shows a toast and does nothing
        // else.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            ToastUtils.show(context, context.getString(R.string.network_err))
            return
        }

        if (appInfoData == null) return
        // Unlike the gallery banner, this one reports a tap only after a jump is opened. An entry
        // with an empty jump URL or a null name is therefore not reported. The event key is
        // statisticsType followed by a fixed suffix.
        if (!TextUtils.isEmpty(appInfoData.jumpUrl)) {
            val bundle = Bundle()
            bundle.putInt("jumpType", appInfoData.jumpType)
            // The entry name goes into the bundle under both "name" and "title".
            bundle.putString("name", appInfoData.name)
            bundle.putString("title", appInfoData.name)
            JumpRouter.openJumpUrl(context, appInfoData.jumpUrl, bundle)
            appInfoData.name?.let {
                StatisticsUtils.report(context, "$statisticsType-进入应用详情", it)
            }
        }
    }

    /**
     * Orders entries by adHeight from largest to smallest by swapping the arguments to
     * compareValues.
     */
    class AdHeightComparator : Comparator<BmHomeAppInfoEntity> {
        override fun compare(o1: BmHomeAppInfoEntity, o2: BmHomeAppInfoEntity): Int {
            return compareValues(o2.adHeight, o1.adHeight)
        }
    }

}
