/*
 * Binds a home-feed row that shows a list of BmHomeAppInfoEntity items in a Banner carousel.
 * convert sizes the banner from the largest adHeight in the row, hands the list to a
 * BannerGalleryAdapter and registers a click listener. Each click goes through openEntry, which
 * checks the network, records a statistics event under the row's statisticsType and then routes to
 * the entry's jumpUrl. BannerAdHeightComparator supplies the descending order used to pick that
 * height.
 */
package app.home.provider

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.BannerGalleryAdapter
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import app.util.DisplayUtils
import app.util.JumpRouter
import app.util.StatisticsUtils
import app.util.ToastUtils

/**
 * @Description 轮播图
 */
class BannerImgProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    override val itemViewType: Int get() = ID

    override val layoutId: Int get() = R.layout.bm_item_banner_img

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        (model ?: return).run {
            homeAppInfoDatas ?: return
            val banner = helper.getView<Banner<BmHomeAppInfoEntity, BannerGalleryAdapter>>(R.id.banner)
            // Fallback height of 121 dp, kept when the list is empty.
            var mindHeight = DisplayUtils.INSTANCE.dpToPx(context,121F)
            homeAppInfoDatas?.let {
                if (it.size > 0) {
                    // Sorting a copy by descending adHeight puts the tallest entry first. For
                    // example, heights 150, 400 and 0 give 400, which the cap below turns into 320
                    // dp.
                    val maxAdHeightData = it.sortedWith(BannerAdHeightComparator())
                    val h = maxAdHeightData[0].adHeight
                    mindHeight = when {
                        // The cap compares raw adHeight with 320 in dp, so the clamp does not
                        // depend on screen density.
                        h > 320 -> DisplayUtils.INSTANCE.dpToPx(context,320F)
                        // Zero or negative heights fall back to 121 dp, including a list where
                        // every adHeight is unset.
                        h <= 0 -> DisplayUtils.INSTANCE.dpToPx(context,121F)
                        else -> DisplayUtils.INSTANCE.dpToPx(context,h.toFloat())
                    }
                }
            }
            val params = banner.layoutParams
            params?.height = mindHeight
            banner.layoutParams = params

            banner.setAdapter(BannerGalleryAdapter(homeAppInfoDatas))
            banner.setBannerGalleryEffect(8, 8)
            banner.setOnBannerListener(OnBannerListener<BmHomeAppInfoEntity> { any, i ->
                if (any is BmHomeAppInfoEntity) {
                    openEntry(context, any, statisticsType)
                }
            })
        }
    }

    private fun openEntry(context: Context, entity: BmHomeAppInfoEntity?, event: String?) {
        // The network check runs first, so nothing is tracked and no jump happens while offline.
        if (!BmNetWorkUtils.isNetworkConnected()) {
            ToastUtils.showToast(context, context.getString(R.string.network_err))
            return
        }
        entity?:return
        event?.let {
            StatisticsUtils.trackEvent(context,
                it,
                entity.name ?: ""

            )
        }
        // The event above is recorded even when jumpUrl is empty, and only the navigation needs a
        // URL. Both name and title carry entity.name.
        if (!TextUtils.isEmpty(entity.jumpUrl)) {
            val bundle = Bundle()
            bundle.putInt("jumpType", entity.jumpType)
            bundle.putString("name", entity.name)
            bundle.putString("title", entity.name)
            JumpRouter.openJumpUrl(context, entity.jumpUrl, bundle)
        }
    }

    class BannerAdHeightComparator : Comparator<BmHomeAppInfoEntity> {
        override fun compare(o1: BmHomeAppInfoEntity, o2: BmHomeAppInfoEntity): Int {
            // The swapped argument order makes a larger adHeight sort first.
            return compareValues(o2.adHeight, o1.adHeight)
        }

    }

    companion object {
        const val ID = 110
    }
}
