/*
 * Binds a home-feed row that shows a title, a horizontal strip of app cards with promo images, and
 * a change button that asks for a new set of apps. The full convert reads the first entry of
 * homeAppInfoDatas, fills the layout's CardView children in order from its sub list, and hides the
 * cards left over. The payload convert redraws the same cards from a list of AppInfoEntity and
 * copies that list back into the model, so a later full bind shows the same apps. Card clicks
 * report a statistic and open the app's jump URL. The change button bumps a per-position counter
 * in the shared clickCounts array and posts an event chosen by type.
 */
package app.home.provider

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmAppSubInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.data.event.BoutiqueCategoryTitleChangeEvent
import com.torvenix.pellanix.appcenter.data.event.CollectionCategoryTitleChangeEvent
import com.torvenix.pellanix.appcenter.data.event.RecommendCategoryTitleChangeEvent
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity

import app.util.ImageLoader2
import app.util.JumpRouter
import app.util.StatisticsUtils

import org.greenrobot.eventbus.EventBus

/**
 * @action 通用类别横向可滑动展示模板 带推广图片 可换一换
 *
 */
class CategoryHoriWithImgProvider(
    private var type: Int,
    private val clickCounts: SparseIntArray?
) : BaseItemProvider<HomeMultipleTypeModel>() {

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        // An absent or empty data list hides the row's view rather than removing it, so the slot
        // keeps its adapter position; only index 0 of this list is ever read in this class.
        if (item?.homeAppInfoDatas == null || item.homeAppInfoDatas!!.size <= 0) {
            helper.itemView.visibility = View.GONE
            return
        }
        // Visibility is set back on every bind because the holder may have been recycled from a
        // row that was hidden.
        helper.itemView.visibility = View.VISIBLE
        helper.setText(
            R.id.tv_category_hori_with_img_container_title,
            item.homeAppInfoDatas!![0]?.leftTitle
        )

        // The cards are fixed children of this container in the layout; data never adds or removes
        // views, so at most childCount apps are shown and any extra sub entries are ignored.
        val itemContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_category_hori_with_img_container)
        // A null sub list counts as empty, so every card is hidden.
        val subList = item.homeAppInfoDatas?.get(0)?.subList ?: emptyList()
        if (subList != null) {
            val currentDataSize = subList.size
            // A missing container gives a child count of zero, so the loop is skipped and no card
            // is bound.
            val childCount = itemContainer?.childCount ?: 0
            for (position in 0 until childCount) {
                // Every child of the container must be a CardView, or this cast throws.
                val itemView =
                    itemContainer!!.getChildAt(position) as CardView
                //绑定数据 没有数据就隐藏
                if (position < currentDataSize) {
                    // A card with data is made visible again because an earlier bind with fewer
                    // entries may have hidden it; with 5 cards and 3 entries, cards 0 to 2 are
                    // bound and cards 3 and 4 are hidden.
                    itemView.visibility = View.VISIBLE
                    val ivPromoteImage = itemView.findViewById<ImageView>(R.id.iv_category_hori_with_img_container_bg)
                    val ivGameIcon = itemView.findViewById<ImageView>(R.id.iv_category_hori_with_img_game_icon)
                    val tvGameName = itemView.findViewById<TextView>(R.id.tv_category_hori_with_img_game_name)
                    val currentAppInfo = subList[position].app
                    // The listener set in this branch captures this card's app and the row model,
                    // and it is replaced on every bind so a click always matches the app shown.
                    if (currentAppInfo != null) {
                        tvGameName.text = currentAppInfo.name
                        ImageLoader2.loadRoundedImage(context,
                            currentAppInfo.icon, ivGameIcon, 4)
                        val appPromoteImages = subList[position].appPromoteImages
                        // Only the first promo image is shown; with none, the default drawable is
                        // loaded so a recycled card does not keep the previous app's picture.
                        if (appPromoteImages != null && !appPromoteImages.isEmpty()) {
                            ImageLoader2.loadWithPlaceholder(
                                context,
                                appPromoteImages[0].promoteImage,
                                ivPromoteImage,
                                R.drawable.default_icon_promote
                            )
                        } else {
                            ImageLoader2.loadResource(context,
                                R.drawable.default_icon_promote, ivPromoteImage)
                        }
                        //每项点击事件
                        itemView.setOnClickListener { v: View ->
                            openAppDetailFromList(
                                currentAppInfo,
                                this,
                                item, v
                            )
                        }
                    } else {
                        // A slot with no app has its name, icon and click listener cleared, and
                        // the promo image is reset.
                        tvGameName.text = null
                        ivGameIcon.setImageDrawable(null)
                        itemView.setOnClickListener(null)
                        ImageLoader2.loadResource(context,
                            R.drawable.default_icon_promote, ivPromoteImage)
                    }
                } else {
                    // Cards past the data count are only hidden; their old text, images and
                    // listener stay until they are bound again.
                    itemView.visibility = View.GONE
                }
            }
        }
        // The change button is optional in the layout. Its listener is set only by the full
        // convert, so after a payload bind the listener from the last full bind is still in place.
        val tvChange = helper.getViewOrNull<View>(R.id.tv_category_hori_with_img_container_change)
        if (tvChange != null) {
            tvChange.setOnClickListener { v: View ->
                postCategoryChangeEvent(item,
                    this, helper,
                    v)
            }
        }
    }

    /**
     * Layout for this row; convert looks up the title, container and change button ids in it, and
     * each card must hold the promo image, icon and name ids, since their views are used without
     * null checks.
     */
    override val layoutId: Int get() {
        return R.layout.bm_item_category_hori_with_img_container
    }

    /**
     * Partial rebind, used when the adapter passes payloads; the first payload is taken as the new
     * list of apps for this row.
     */
    override fun convert(
        helper: BaseViewHolder,
        item: HomeMultipleTypeModel,
        payloads: List<Any>
    ) {
        try {
            // If the first payload is not a list, or an element is not an AppInfoEntity, a
            // ClassCastException is thrown, caught below, and the remaining steps are skipped,
            // possibly after some cards were already redrawn. A null first payload leaves the
            // cards as they are.
            val payload = payloads[0] as MutableList<AppInfoEntity?>?
            // 这里对控件进行刷新
            val itemContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_category_hori_with_img_container)
            if (payload != null) {
                val currentDataSize = payload.size
                val childCount = itemContainer?.childCount ?: 0
                for (position in 0 until childCount) {
                    val itemView =
                        itemContainer!!.getChildAt(position) as CardView
                    //绑定数据 没有数据就隐藏
                    if (position < currentDataSize) {
                        itemView.visibility = View.VISIBLE
                        val ivPromoteImage = itemView.findViewById<ImageView>(R.id.iv_category_hori_with_img_container_bg)
                        val ivGameIcon = itemView.findViewById<ImageView>(R.id.iv_category_hori_with_img_game_icon)
                        val tvGameName = itemView.findViewById<TextView>(R.id.tv_category_hori_with_img_game_name)
                        // A null element and an element without an app both go to the cleared
                        // branch, and that card stays visible.
                        val currentAppInfo = payload[position]?.app
                        val appPromoteImages = payload[position]?.appPromoteImages
                        // Clicks here go through openAppDetail, which takes the same steps as
                        // openAppDetailFromList.
                        if (currentAppInfo != null) {
                            tvGameName.text = currentAppInfo.name
                            ImageLoader2.loadRoundedImage(context,
                                currentAppInfo.icon, ivGameIcon, 4)
                            if (appPromoteImages != null && !appPromoteImages.isEmpty()) {
                                ImageLoader2.loadWithPlaceholder(
                                    context,
                                    appPromoteImages[0].promoteImage,
                                    ivPromoteImage,
                                    R.drawable.default_icon_promote
                                )
                            } else {
                                ImageLoader2.loadResource(context,
                                    R.drawable.default_icon_promote, ivPromoteImage)
                            }
                            //每项点击事件
                            itemView.setOnClickListener { v: View ->
                                openAppDetail(
                                    currentAppInfo,
                                    this,
                                    item, v
                                )
                            }
                        } else {
                            tvGameName.text = null
                            ivGameIcon.setImageDrawable(null)
                            itemView.setOnClickListener(null)
                            ImageLoader2.loadResource(context,
                                R.drawable.default_icon_promote, ivPromoteImage)
                        }
                    } else {
                        itemView.visibility = View.GONE
                    }
                }
                // After the redraw, the payload is written back into the first data entry as new
                // BmAppSubInfoEntity objects that hold only the app and the promo images, so the
                // next full convert draws these apps and not the old set. Other fields of the old
                // sub entries are not carried over.
                if (item?.homeAppInfoDatas != null && item.homeAppInfoDatas!!.size > 0) {
                    val subInfos = item.homeAppInfoDatas!![0]
                    val list = ArrayList<BmAppSubInfoEntity>()
                    for (appInfoEntity in payload) {
                        val bmAppSubInfoEntity = BmAppSubInfoEntity()
                        bmAppSubInfoEntity.app = appInfoEntity?.app
                        bmAppSubInfoEntity.appPromoteImages = appInfoEntity?.appPromoteImages
                        list.add(bmAppSubInfoEntity)
                    }
                    // If the first data entry is null, the new list is dropped and only the views
                    // change.
                    subInfos?.subList = list
                }
            }
        } catch (e: ClassCastException) {
        } catch (e: NullPointerException) {
        }
    }

    override val itemViewType: Int get() {
        return 1400
    }

    companion object {
        /**
         * 进入到应用详情
         */
        private fun openAppDetail(
            currentAppInfo: AppEntity,
            categoryHoriWithImgProvider: CategoryHoriWithImgProvider,
            item: HomeMultipleTypeModel?,
            v: View?
        ) {
            // The statistic is reported only when the app has a name; its label joins the row's
            // statistics type and a fixed suffix with a dash, and a null item gives the prefix
            // "null". Navigation runs either way.
            val name = currentAppInfo.name
            if (name != null) {
                StatisticsUtils.report(categoryHoriWithImgProvider.context,
                    item?.statisticsType.toString() + "-" + "进入应用详情", name)
            }
            val bundle = Bundle()
            // The app id is passed as its string form under the key "appId", together with the
            // app's own jump URL.
            bundle.putString("appId", currentAppInfo.id.toString() + "")
            JumpRouter.openJumpUrl(
                categoryHoriWithImgProvider.context,
                currentAppInfo.jumpUrl, bundle
            )
        }

        /**
         * 进入到应用详情
         */
        private fun openAppDetailFromList(
            currentAppInfo: AppEntity,
            categoryHoriWithImgProvider: CategoryHoriWithImgProvider,
            item: HomeMultipleTypeModel,
            v: View?
        ) {
            // Takes the same steps as openAppDetail, but the row model is non-null here, so the
            // label prefix always comes from a real statistics type.
            val name = currentAppInfo.name
            if (name != null) {
                StatisticsUtils.report(categoryHoriWithImgProvider.context,
                    item.statisticsType.toString() + "-" + "进入应用详情", name)
            }
            val bundle = Bundle()
            bundle.putString("appId", currentAppInfo.id.toString() + "")
            JumpRouter.openJumpUrl(
                categoryHoriWithImgProvider.context,
                currentAppInfo.jumpUrl, bundle
            )
        }


        /**
         * 当类别切换发送事件
         */
        private fun postCategoryChangeEvent(
            item: HomeMultipleTypeModel,
            provider: CategoryHoriWithImgProvider,
            helper: BaseViewHolder, v: View?
        ) {
            // dataId comes from the first data entry and may be null, in which case no event is
            // posted below.
            var dataId = item.homeAppInfoDatas?.get(0)?.dataId
            val adapterPosition = helper.adapterPosition
            // With no shared array the counter stays at 1. Otherwise the count stored for this
            // adapter position is read (0 if never stored), incremented and stored back, with 1
            // raised to 2: the first click at a position gives 2, the next gives 3, and so on.
            var clickCounts = 1
            // The array is held by reference, so counts persist across binds, are keyed by adapter
            // position rather than row content, and are updated even when no event gets posted.
            if (provider.clickCounts != null) {
                clickCounts = provider.clickCounts[adapterPosition]
                clickCounts++
                if (clickCounts == 1) {
                    clickCounts = 2
                }
                provider.clickCounts.put(adapterPosition, clickCounts)
            }
            // Only types 100, 200 and 300 post an event; any other type ignores the click. When
            // dataId is null nothing is posted.
            when(provider.type){
                // Each event carries the adapter position, the updated counter, the constant 10
                // and dataId converted to Long; only the event class differs between the three
                // types.
                100 ->{
                    dataId?.let {
                        EventBus.getDefault().post(RecommendCategoryTitleChangeEvent(adapterPosition,
                            clickCounts, 10, it.toLong()
                        ))
                    }
                }
                200 ->{
                    dataId?.let {
                        EventBus.getDefault().post(BoutiqueCategoryTitleChangeEvent(adapterPosition,
                            clickCounts, 10, it.toLong()
                        ))
                    }
                }
                300 ->{
                    dataId?.let {
                        EventBus.getDefault().post(CollectionCategoryTitleChangeEvent(adapterPosition,
                            clickCounts, 10, it.toLong()
                        ))
                    }
                }
            }


        }
    }
}
