/*
 * Binds each app row of a paged list (load-more comes from LoadMoreModule): the app summary view
 * opens the app's jump URL, and the layout's gift container shows one child view per VIP gift bag.
 * The adapter-wide type picks the mode for every gift. With "free-gift-region", a gift shows a
 * receive label or the VIP level it needs, and a tap either calls the VIP level listener or opens
 * the gift details screen. With any other type, it shows a yuan price styled by receive status and
 * condition, and a tap opens the VIP gift details screen.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GiftDetailsActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.VipGiftDetailsActivity
import com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.VipGiftBagEntity
import app.config.view.callback.DebouncedClickListener
import app.download.task.AppChecks
import app.util.JumpRouter
import app.util.StatisticsUtils
import app.util.ToastUtils

class FreeGiftOneYuanAdapter(
    data: MutableList<AppInfoEntity>?,
    val type: String?
) : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_one_yuan_column, data), LoadMoreModule {
    private var giftListener: GiftActionListener? = null
    private var vipLevelListener: VipLevelListener? = null
    /**
     * Row views are recycled, so every branch below sets visibility both ways; otherwise a row
     * would keep state from the item it showed before.
     */
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        val itemAppInfo = holder.getView<BmAppInfoItemView>(R.id.item_app_info)
        val pos = data.indexOf(item)
        itemAppInfo.bind(item)
        // 点击跳转游戏详情
        itemAppInfo.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View) {
                // A tap does nothing when the item has no app, and the statistics event is only
                // sent when a jump is attempted.
                item.app?.let {
                    val mBundle = Bundle()
                    mBundle.putString("appId", item.app?.id.toString())
                    JumpRouter.openJumpUrl(context, item.app?.jumpUrl, mBundle)
                    StatisticsUtils.onEvent(
                        context,
                        "游戏点券畅玩-跳转游戏详情",
                        item.app?.name.orEmpty())
                }

            }

        })




        val llVipGiftsContainer = holder.getView<LinearLayout>(R.id.ll_vip_gifts_container)
        // Rows with a null or empty gift list hide the whole gift container and the divider line.
        if (AppChecks.isNotEmpty(item.vipGiftBags)) {
            llVipGiftsContainer.visibility = View.VISIBLE
            holder.setVisible(R.id.iv_one_yuan_column_line, true)
            val vipGiftBagsNum = item.vipGiftBags?.size ?: 0
            // The container holds a fixed number of child views from the layout. The first
            // vipGiftBagsNum children are shown and bound, and the rest are hidden. For example, 3
            // children and 2 bags bind children 0 and 1 and hide child 2. Bags beyond the child
            // count are not shown.
            for (i in 0..<llVipGiftsContainer.childCount){
                val itemChild = llVipGiftsContainer.getChildAt(i)
                if(i<vipGiftBagsNum){
                    itemChild.visibility = View.VISIBLE
                    // A null entry in the list is not bound.
                    item.vipGiftBags?.get(i)?.let {
                        bindGiftView(item.app, itemChild, it)
                    }
                }else{
                    itemChild.visibility = View.GONE
                }

            }

        } else {
            holder.setVisible(R.id.iv_one_yuan_column_line, false)
            llVipGiftsContainer.visibility = View.GONE
        }
    }

    /**
     * Fills one gift child view and sets its click handlers. It runs on every rebind, so listeners
     * are replaced rather than stacked.
     */
    private fun bindGiftView(app: AppEntity?, mItemView: View, item: VipGiftBagEntity) {
        val root = mItemView.findViewById<ConstraintLayout>(R.id.root_layout_gift)
        val tv_gift_name = mItemView.findViewById<TextView>(R.id.tv_gift_name)
        val tv_gift_content = mItemView.findViewById<TextView>(R.id.tv_gift_content)
        val tv_gift_buy = mItemView.findViewById<TextView>(R.id.tv_gift_buy)
        val tv_gift_closing_date = mItemView.findViewById<TextView>(R.id.tv_gift_closing_date)
        val tv_price = mItemView.findViewById<TextView>(R.id.tv_price)
        val tv_gift_code = mItemView.findViewById<TextView>(R.id.tv_gift_code)
        val tv_gift_code_copy = mItemView.findViewById<TextView>(R.id.tv_gift_code_copy)
        val tv_no_remain = mItemView.findViewById<TextView>(R.id.tv_no_remain)
        tv_gift_name.text = item.name
        tv_gift_content.text = item.introduction


        // TextUtils.equals accepts null, so a null type falls into the priced branch.
        if (TextUtils.equals("free-gift-region", type)) {
            // 等级不足时显示所需会员等级
            if (item.restrictionVipLevel > item.userVipLevel) {
                tv_price.text = String.format(
                    context.getString(R.string.receive_vip_request_level),item.restrictionVipLevel.toString()
                )
            } else {
                tv_price.text = context.getString(R.string.receive)
            }
            tv_price.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
        } else {
            // A null or empty priceStr shows "¥0" instead of an empty price.
            if (!TextUtils.isEmpty(item.priceStr)) {
                tv_price.text = String.format("¥%s",item.priceStr)
            } else {
                tv_price.text = "¥0"
            }

            // receiveStatus 1 shows the buy label with a grey price background. Otherwise the
            // theme background appears only when condition is 1, and every other value stays grey.
            if (item.receiveStatus == 1) {
                tv_gift_buy.visibility = View.VISIBLE
                tv_price.setBackgroundResource(R.drawable.bm_shape_bg_color_e8e8e8_r14)
            } else {
                tv_gift_buy.visibility = View.GONE
                if (item.condition == 1) {
                    tv_price.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                }else{
                    tv_price.setBackgroundResource(R.drawable.bm_shape_bg_color_e8e8e8_r14)
                }
            }
        }

        // type 为 2 时按剩余数量切换价格与无剩余提示
        if(item.type == 2){
            // A remainNum of 0 or below hides the price and shows the no-remain text. Other gift
            // types always show the price.
            if(item.remainNum>0){
                tv_price.visibility =  View.VISIBLE
                tv_no_remain.visibility =  View.GONE
            }else{
                tv_price.visibility =  View.GONE
                tv_no_remain.visibility =  View.VISIBLE

            }
        }else{
            tv_price.visibility =  View.VISIBLE
            tv_no_remain.visibility =  View.GONE
        }

        // The date is cleared explicitly when it is missing, so a recycled view does not keep an
        // earlier gift's closing date.
        if (!TextUtils.isEmpty(item.validEndTimeStr)) {
            tv_gift_closing_date.text = String.format("截止：%s",item.validEndTimeStr)
        } else {
            tv_gift_closing_date.text = ""
        }

        // 复制礼包码
        tv_gift_code_copy.setOnClickListener { v ->
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The gift's cdk goes onto the system clipboard as plain text labelled "text",
            // replacing the current primary clip.
            val mClipData = ClipData.newPlainText("text", item.cdk)
            cm.setPrimaryClip(mClipData)
            ToastUtils.show(context.getString(R.string.gift_code_copy_success))
        }

        // 等级不足时回调，否则进入礼包详情
        root.setOnClickListener {
            // The mode and the level comparison are checked again at tap time, using the gift
            // captured when this view was bound.
            if (TextUtils.equals("free-gift-region", type)) {
                // Without a registered VipLevelListener, tapping a locked gift has no effect.
                if (item.restrictionVipLevel > item.userVipLevel){
                    vipLevelListener?.onVipLevelInsufficient(item.userVipLevel ,item.restrictionVipLevel)
                }else{
                    // This screen receives both ids as strings.
                    val intent = Intent(context, GiftDetailsActivity::class.java)
                    intent.putExtra("appId", app?.id.toString())
                    intent.putExtra("giftBagId", item.id.toString())
                    context.startActivity(intent)
                }
            } else {
                // Unlike the other branch, this screen receives the raw id values. The app id is
                // only added when app is non-null, and the gift's status is passed under the key
                // "receive".
                val intent = Intent(context, VipGiftDetailsActivity::class.java)
                if (app != null) {
                    intent.putExtra("appId", app.id)
                }
                intent.putExtra("giftBagId", item.id)
                intent.putExtra("receive", item.status)
                context.startActivity(intent)
            }
        }
    }
    fun setGiftListener(listener: GiftActionListener?) {
        giftListener = listener
    }

    /**
     * Replaces any earlier listener; passing null turns the insufficient-level callback off.
     */
    fun setVipLevelListener(listener: VipLevelListener?) {
        vipLevelListener = listener
    }
    interface GiftActionListener {
        fun onGiftAction(gift: VipGiftBagEntity?, action: Int, code: String?)
    }



    /**
     * Only called in "free-gift-region" mode, when the user's level is below the gift's
     * requirement. The required level is always the larger of the two values.
     */
    interface VipLevelListener {
        /**
         * 用户会员等级低于礼包要求等级时回调
         */
        fun onVipLevelInsufficient(currentLevel: Int, requiredLevel: Int)
    }
}
