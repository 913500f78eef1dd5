/*
 * Binds a home-list row that holds an image carousel. convert sizes the Banner from the tallest
 * entry's adHeight, gives every entry to a BannerAdvAdapter, styles the rectangle indicator and
 * sends taps to openBannerEntry. openBannerEntry checks the network, records a statistics event
 * and opens the entry's jump URL through JumpRouter. The autoPlay field is shared by all binds of
 * one provider instance.
 */
package app.home.provider

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.util.DisplayUtils
import app.util.JumpRouter
import app.util.StatisticsUtils
import app.util.ToastUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.BannerAdvAdapter
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils

class BannerProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    override val layoutId: Int get() {
        return R.layout.bm_item_banner_adv
    }

    var autoPlay = true

    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel) {
        // With no entry list, the view keeps whatever its last binding set.
        if (data?.homeAppInfoDatas == null) return
        /*  轮播条广告 */
        val bannerAdv = helper.getView<Banner<BmHomeAppInfoEntity, BannerAdvAdapter>>(R.id.banner_adv)
        // Default height of 100dp, which is kept when the list is empty.
        val dpToPx = DisplayUtils.INSTANCE.dpToPx(context, 100f)
        var bannerHeight = dpToPx
        if (data?.homeAppInfoDatas != null && (data?.homeAppInfoDatas?.size ?: 0) > 0) {
            val homeAppInfoDatas = data.homeAppInfoDatas
            val list = homeAppInfoDatas?.sortedWith(AdHeightComparator())
            var bannerItemHeight = list?.get(0)?.adHeight ?: 0
            // adHeight is read as dp and clamped. For example, heights 120, 400 and 90 sort with
            // 400 first, which is over 328 and gives 328dp. A top value of 0 or less falls back to
            // 100dp.
            bannerHeight = if (bannerItemHeight > 328) {
                DisplayUtils.INSTANCE.dpToPx(context, 328f)
            } else if (bannerItemHeight <= 0) {
                DisplayUtils.INSTANCE.dpToPx(context, 100f)
            } else {
                DisplayUtils.INSTANCE.dpToPx(context, bannerItemHeight.toFloat())
            }
        }
        val layoutParams = bannerAdv.layoutParams
        layoutParams?.height = bannerHeight

        bannerAdv.layoutParams = layoutParams
        bannerAdv.setAdapter(BannerAdvAdapter(data.homeAppInfoDatas))
        // Taps pass the row's statisticsType along, so each banner click is logged under the row's
        // event name.
        bannerAdv.setOnBannerListener { bannerData, position ->
            if (bannerData is BmHomeAppInfoEntity) {
                openBannerEntry(context, bannerData, data.statisticsType)
            }
        }
        // 设置指示器
        bannerAdv.setIndicator(RectangleIndicator(context))
        // 设置选中的宽度
        bannerAdv.setIndicatorSelectedWidth(BannerUtils.dp2px(8f).toInt())
        bannerAdv.setIndicatorNormalWidth(BannerUtils.dp2px(4f).toInt())
        bannerAdv.setIndicatorHeight(BannerUtils.dp2px(4f).toInt())
        bannerAdv.setIndicatorSpace(BannerUtils.dp2px(2f).toInt())
        bannerAdv.setIndicatorSelectedColor(-0xff7601)
        bannerAdv.setIndicatorNormalColor(-0x3b3b3c)
        bannerAdv.setIndicatorRadius(4)
        // This runs only while autoPlay is set. The carousel is stopped and started again after
        // one second, and then the flag is cleared so later binds leave playback alone. Each bind
        // during that second schedules another start.
        if (autoPlay) {
            bannerAdv.stop()
            bannerAdv.postDelayed({
                bannerAdv.start()
                autoPlay = false
            }, 1000)
        }
    }

    /**
     * 打开轮播图入口
     */
    private fun openBannerEntry(context: Context, entrys: BmHomeAppInfoEntity?, typeStatistics: String?) {
        // The network check comes first, so an offline tap shows the error toast and neither logs
        // nor jumps.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            ToastUtils.show(context, context.getString(R.string.network_err))
            return
        }
        if (entrys == null) return
        if (null != typeStatistics)
            StatisticsUtils.onEvent(context, typeStatistics, entrys.name ?: "")
        // Entries with a null or empty jumpUrl are logged but open nothing.
        if (!TextUtils.isEmpty(entrys.jumpUrl)) {
            val mBundle = Bundle()
            mBundle.putInt("jumpType", entrys.jumpType)
            mBundle.putString("name", entrys.name)
            mBundle.putString("title", entrys.name)
            JumpRouter.openJumpUrl(context, entrys.jumpUrl, mBundle)
        }
    }

    /**
     * The multi-type adapter matches items to this provider by this value, so no other registered
     * provider may return it.
     */
    override val itemViewType: Int get() {
        return 131
    }

}
