/*
 * Binds the curated-recommendation row as a Banner carousel backed by BoutiqueCyclePagerAdapter.
 * convert follows the same steps as the plain image banner: it picks the tallest adHeight, clamps
 * it into a view height, attaches the adapter and wires clicks to openEntry. It differs in its 266
 * dp default, its 400 dp cap, blocked child focus and a second statistics event sent after a jump.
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
import com.torvenix.pellanix.appcenter.widget.banner.cyclebanner.BoutiqueCyclePagerAdapter
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import app.util.DisplayUtils
import app.util.JumpRouter
import app.util.StatisticsUtils
import app.util.ToastUtils

/**
 * @Description 精品推荐轮播图
 */
class BoutiqueBannerProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    override val itemViewType: Int get() = ID

    override val layoutId: Int get() = R.layout.bm_item_banner_with_game_container

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        (model ?: return).run {
            homeAppInfoDatas ?: return
            val banner = helper.getView<Banner<BmHomeAppInfoEntity, BoutiqueCyclePagerAdapter>>(R.id.banner)
            // Default of 266 dp, used for an empty list or when the largest adHeight is zero or
            // negative.
            var mindHeight = DisplayUtils.INSTANCE.dpToPx(context,266F)
            homeAppInfoDatas?.let {
                if (it.size > 0) {
                    val maxAdHeightData = it.sortedWith(BoutiqueAdHeightComparator())
                    // Index 0 holds the largest adHeight after the descending sort. For example,
                    // 300 becomes 300 dp, 500 is clamped to 400 dp and 0 gives 266 dp.
                    val h = maxAdHeightData[0].adHeight
                    mindHeight = when {
                        // The cap compares the raw adHeight against 400 in dp, so any height
                        // above 400 dp is clamped on every screen density.
                        h > 400 -> DisplayUtils.INSTANCE.dpToPx(context,400F)
                        h <= 0 -> DisplayUtils.INSTANCE.dpToPx(context,266F)
                        else -> DisplayUtils.INSTANCE.dpToPx(context,h.toFloat())
                    }
                }
            }
            val params = banner.layoutParams
            params?.height = mindHeight
            banner.layoutParams = params

            banner.setAdapter(BoutiqueCyclePagerAdapter(homeAppInfoDatas))
            banner.setBannerGalleryEffect(8, 8)
            // FOCUS_BLOCK_DESCENDANTS keeps the banner's child views from taking focus, so focus
            // stays on the banner itself.
            banner.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            banner.setOnBannerListener(OnBannerListener<BmHomeAppInfoEntity> { any, i ->
                if (any is BmHomeAppInfoEntity) {
                    openEntry(context, any, statisticsType)
                }
            })
        }
    }

    private fun openEntry(context: Context, entity: BmHomeAppInfoEntity?, event: String?) {
        // An offline click only shows the network error toast, with no statistics event and no
        // navigation.
        if (!BmNetWorkUtils.isNetworkConnected()) {
            ToastUtils.showToast(context, context.getString(R.string.network_err))
            return
        }
        entity ?: return
        event?.let {
            StatisticsUtils.trackEvent(context,
                it,
                entity.name ?: ""

            )
        }
        // With a non-empty jumpUrl, one click can record two events: the plain event above and,
        // after routing, a detail-entry event named from the event plus a suffix, sent only when
        // the name is non-null.
        if (!TextUtils.isEmpty(entity.jumpUrl)) {
            val bundle = Bundle()
            bundle.putInt("jumpType", entity.jumpType)
            bundle.putString("name", entity.name)
            bundle.putString("title", entity.name)
            JumpRouter.openJumpUrl(context, entity.jumpUrl, bundle)
            // 埋点 - 进入应用详情
            entity.name?.let {
                StatisticsUtils.trackEvent(context, "${event}-进入应用详情", it)
            }
        }
    }

    class BoutiqueAdHeightComparator : Comparator<BmHomeAppInfoEntity> {
        override fun compare(o1: BmHomeAppInfoEntity, o2: BmHomeAppInfoEntity): Int {
            // The reversed argument order yields a descending sort by adHeight.
            return compareValues(o2.adHeight, o1.adHeight)
        }

    }

    companion object {
        const val ID = 111
    }
}
