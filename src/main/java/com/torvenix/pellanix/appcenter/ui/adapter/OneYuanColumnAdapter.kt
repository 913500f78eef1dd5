/*
 * Renders each app entry as an app info row followed by the app's VIP gift bags, and wires the
 * taps on both. convert binds the row, which opens the app's jump URL and logs a statistics event,
 * then reuses the gift rows that already sit in the gift container, showing one per gift and
 * hiding the rest. bindGiftView fills each row's text and state and sets its clicks. Price taps go
 * to the shared listener field, which the owner sets; code taps copy to the clipboard, and row
 * taps open VipGiftDetailsActivity.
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
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.VipGiftDetailsActivity
import com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.VipGiftBagEntity
import app.config.view.callback.DebouncedClickListener
import app.dialog.DialogFactory
import app.download.task.AppChecks
import app.util.JumpRouter
import app.util.StatisticsUtils

class OneYuanColumnAdapter(data: MutableList<AppInfoEntity>?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_one_yuan_column, data),
    LoadMoreModule {

    /**
     * Receives taps on a gift's price label; while it stays null, those taps do nothing.
     */
    var listener: OnGiftClickListener? = null

    override fun convert(helper: BaseViewHolder, item: AppInfoEntity) {
        helper.getView<BmAppInfoItemView>(R.id.item_app_info).apply {
            val position = data.indexOf(item)
            bind(item)
            // Only entries that have an app respond; the click passes the app id as a string in a
            // bundle along with the app's jump URL.
            setOnClickListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View) {
                    if (item.app != null) {
                        val bundle = Bundle()

                        bundle.putString("appId", item.app?.id.toString())
                        JumpRouter.openJumpUrl(this@OneYuanColumnAdapter.context, item.app?.jumpUrl, bundle)

                        // The event is tagged with the app name, or with an empty string when the
                        // name is null.
                        StatisticsUtils.track(this@OneYuanColumnAdapter.context, "游戏点券畅玩-跳转游戏详情", item.app?.name ?: "")
                    }
                }

            })
        }

        // Gift rows are never created here: only the children already inside this container are
        // reused, so their count caps how many gifts can show.
        val llGifts = helper.getView<LinearLayout>(R.id.ll_vip_gifts_container)

        // The divider line and the container are shown or hidden together, so an app with no gifts
        // shows neither.
        if (AppChecks.isNotEmpty(item.vipGiftBags)) {
            llGifts.visibility = View.VISIBLE
            helper.setVisible(R.id.iv_one_yuan_column_line, true)

            val newsize = item.vipGiftBags?.size ?: 0
            val oldsize = llGifts.childCount
            // Example: with 3 child rows and 2 gifts, rows 0 and 1 are shown and bound and row 2
            // is set GONE; with 3 rows and 4 gifts, only the first 3 gifts appear.
            for (i in 0 until oldsize) {
                val v = llGifts.getChildAt(i)
                if (i < newsize) {
                    v.visibility = View.VISIBLE
                    item.vipGiftBags?.get(i)?.let { gift ->
                        bindGiftView(item.app, v, gift)
                    }
                } else {
                    v.visibility = View.GONE
                }
            }
        } else {
            helper.setVisible(R.id.iv_one_yuan_column_line, false)
            llGifts.visibility = View.GONE
        }


    }

    /**
     * Every text, visibility and background below is set in both branches of its check, so a
     * reused row keeps nothing from the gift it showed before.
     */
    private fun bindGiftView(app: AppEntity?, view: View, gift: VipGiftBagEntity) {
        //礼包
        val rootLayout = view.findViewById<ConstraintLayout>(R.id.root_layout_gift)
        val tvName = view.findViewById<TextView>(R.id.tv_gift_name)
        val tvContent = view.findViewById<TextView>(R.id.tv_gift_content)
        val tvBuy = view.findViewById<TextView>(R.id.tv_gift_buy)
        val tvClosingDate = view.findViewById<TextView>(R.id.tv_gift_closing_date)
        val tvPrice = view.findViewById<TextView>(R.id.tv_price)
        val llCode = view.findViewById<LinearLayout>(R.id.ll_gift_code)
        val tvCode = view.findViewById<TextView>(R.id.tv_gift_code)
        val tvCodeCopy = view.findViewById<TextView>(R.id.tv_gift_code_copy)
        val tvNoRemain = view.findViewById<TextView>(R.id.tv_no_remain)

        tvName.text = gift.name
        tvContent.text = gift.introduction

        // A priceStr of "9.9" shows as "¥9.9"; a null or empty priceStr shows "¥0".
        if (!TextUtils.isEmpty(gift.priceStr)) {
            val giftPrice = String.format("¥%s", gift.priceStr)
            tvPrice.text = giftPrice
        } else {
            tvPrice.text = "¥0"
        }
        // When receiveStatus is anything but 1, the buy label is hidden and the price uses the
        // theme background only if condition is 1; when it is 1, the buy label shows and the price
        // turns grey.
        if (gift.receiveStatus != 1) {
            tvBuy.visibility = View.GONE
            if (gift.condition == 1) {
                tvPrice.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
            } else {
                tvPrice.setBackgroundResource(R.drawable.bm_shape_bg_color_e8e8e8_r14)
            }
        }else{
            tvBuy.visibility = View.VISIBLE
            tvPrice.setBackgroundResource(R.drawable.bm_shape_bg_color_e8e8e8_r14)
        }

        // Only type 2 gifts track stock: a remainNum of 0 or less swaps the price for the
        // no-remain label, while other types always show the price.
        if (gift.type == 2) {
            if (gift.remainNum > 0){
                tvPrice.visibility = View.VISIBLE
                tvNoRemain.visibility = View.GONE
            }else{
                tvPrice.visibility = View.GONE
                tvNoRemain.visibility = View.VISIBLE
            }
        }else{
            tvPrice.visibility = View.VISIBLE
            tvNoRemain.visibility = View.GONE
        }

        // The whole gift entity goes to the listener, so the receiver decides what a price tap
        // does.
        tvPrice.setOnClickListener { view ->
            if (null != listener) {
                listener?.onGiftClick(gift)
            }
        }
        // When there is no end time, the date label is cleared instead of left empty-labelled.
        if (!TextUtils.isEmpty(gift.validEndTimeStr)) {
            val closingDate = String.format("截止：%s", gift.validEndTimeStr)
            tvClosingDate.text = closingDate
        } else {
            tvClosingDate.text = ""
        }

        // The code row shows only when the gift has a non-empty cdk; otherwise it is hidden and
        // its text cleared.
        if (!TextUtils.isEmpty(gift.cdk)) {
            val giftCode = String.format("礼包码：%s", gift.cdk)
            tvCode.text = giftCode
            llCode.visibility = View.VISIBLE
        } else {
            tvCode.text = ""
            llCode.visibility = View.GONE
        }

        //复制
        tvCodeCopy.setOnClickListener { view ->
            //获取剪贴板管理器：
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 创建普通字符型ClipData
            val mClipData = ClipData.newPlainText("text", gift.cdk)
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData)
            // After copying, a dialog shows the gift's remark as its body, or an empty body when
            // the remark is null.
            DialogFactory.showTitledDialog(
                context,
                context.getString(R.string.gift_code_copy_success),
                gift.remark ?: "",
                context.getString(R.string.__picker_yes),
                null
            )
                .show()
        }

        //打开礼包详情
        rootLayout.setOnClickListener { view ->
            //新打开礼包详情
            val intent = Intent(
                context,
                VipGiftDetailsActivity::class.java
            )
            // The app id is added only when the row has an app; the gift's status travels under
            // the key "receive".
            app?.let { intent.putExtra("appId", it.id) }
            intent.putExtra("giftBagId", gift.id)
            intent.putExtra("receive", gift.status)
            context.startActivity(intent)
        }
    }

     /**
      * A fun interface, so the owner can assign a lambda to listener.
      */
     fun interface OnGiftClickListener {
        fun onGiftClick(giftBag: VipGiftBagEntity?)
    }
}
