/*
 * Binds a home-feed item to an auto-scrolling banner. The banner's height comes from the tallest
 * entry's adHeight, clamped and converted from dp to pixels, and the entries go to
 * BannerGalleryAdapter with a rectangle indicator. Tapping a page calls handleAppClick, which
 * checks the network, reports the tap and opens the entry's jump URL.
 */
package app.home.provider

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.BannerGalleryAdapter
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import app.util.DisplayUtils
import app.util.JumpRouter
import app.util.StatisticsUtils
import app.util.ToastUtils

class BannerGalleryProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        // With no entry list the method returns before touching the banner, so its height, adapter
        // and listener are not set here.
        if (model?.homeAppInfoDatas == null) return

        val bannerView = helper.getView<Banner<BmHomeAppInfoEntity, BannerGalleryAdapter>>(R.id.banner)
        var height = DisplayUtils.INSTANCE.dpToPx(context, 182f)
        // An empty list skips this block and keeps the 182dp default. For example, adHeights of
        // 150 and 250 give 250dp, 400 gives 320dp, and 0 or less gives 182dp.
        if (model.homeAppInfoDatas?.size ?: 0 > 0) {
            // Sorting with the descending comparator puts the largest adHeight at index 0.
            val sortedList = model.homeAppInfoDatas?.sortedWith(AdHeightComparator())
            val adHeight = sortedList?.get(0)?.adHeight ?: 0
            // adHeight is in dp, so the 320dp cap is compared in dp before conversion to pixels.
            height = if (adHeight > 320) {
                DisplayUtils.INSTANCE.dpToPx(context, 320f)
            } else if (adHeight <= 0) {
                DisplayUtils.INSTANCE.dpToPx(context, 182f)
            } else {
                DisplayUtils.INSTANCE.dpToPx(context, adHeight.toFloat())
            }
        }
        // The params are read, changed and set back so that the view picks up the new height. If
        // the view has no params yet, the height is not applied.
        val layoutParams = bannerView.layoutParams
        layoutParams?.height = height
        bannerView.layoutParams = layoutParams
        bannerView.setAdapter(BannerGalleryAdapter(model.homeAppInfoDatas))
        bannerView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        bannerView.setIndicator(RectangleIndicator(context))
        // Only pages whose data is a BmHomeAppInfoEntity react to taps, and the position argument
        // is ignored.
        bannerView.setOnBannerListener() { data, _ ->
            if (data is BmHomeAppInfoEntity) {
                handleAppClick(context, data, model.statisticsType)
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.bm_item_banner_online_game_img

    override val itemViewType: Int
        get() = 161

    private fun handleAppClick(
        context: Context,
        appInfoData: BmHomeAppInfoEntity?,
        statisticsType: String?
    ) {
        // The network check runs first, so a tap while offline shows a toast and neither reports
        // nor navigates.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            ToastUtils.show(context, context.getString(R.string.network_err))
            return
        }
        if (appInfoData == null) return
        // The tap is reported before the jump, and it is reported even when the entry has no jump
        // URL. A null name is reported as an empty string.
        if (statisticsType != null) {
            StatisticsUtils.report(context, statisticsType, appInfoData.name ?: "")
        }
        if (!TextUtils.isEmpty(appInfoData.jumpUrl)) {
            val bundle = Bundle()
            bundle.putInt("jumpType", appInfoData.jumpType)
            bundle.putString("name", appInfoData.name)
            bundle.putString("title", appInfoData.name)
            JumpRouter.openJumpUrl(context, appInfoData.jumpUrl, bundle)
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
