/*
 * Binds gift-bag rows in a load-more list and picks, for each item, the progress display, the
 * action button's text, background and clickability, and whether a gift code with a copy action
 * appears. The host sets mode, the free-label flag and the user's VIP level; convert reads them
 * while binding. Items whose price is greater than AppConfig.pageIndex go through one set of
 * button states. All others go through a second set that also uses the VIP level and the free-gift
 * label flag. The copy listener puts the item's cdk on the clipboard and shows a dialog with its
 * remark.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import app.core.base.config.AppConfig
import app.dialog.DialogFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.cashflow.ChildUsersBean
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity

class AppVipGiftAdapter(data: MutableList<GiftBagEntity>?) :
    BaseQuickAdapter<GiftBagEntity, BaseViewHolder>(R.layout.item_vip_gift, data), LoadMoreModule {

    /**
     * Read in convert: when it is 1, a not-yet-received item in the price-above-pageIndex branch
     * gets a grey, non-clickable button that shows its price.
     */
    private var mode = 0
    private var clipboardManager: ClipboardManager? = null
    /**
     * convert sets this true after the first row of the lower-price branch shows the free-gift
     * label, so later rows hide it; only updateMode clears it, and the label follows bind order,
     * not list order.
     */
    private var freeGiftShown = false
    private var childUsers: List<ChildUsersBean>? = null
    /**
     * Compared in convert with each item's restrictionVipLevel; it stays 0 until setUserVipLevel
     * is called, so any positive restriction replaces the receive text.
     */
    private var userVipLevel = 0

    /**
     * Call before refreshing the list, since convert reads both values while binding and also
     * changes freeGiftShown itself.
     */
    fun updateMode(mode: Int, freeGiftShown: Boolean) {
        this.mode = mode
        this.freeGiftShown = freeGiftShown
    }

    fun getUserVipLevel(): Int {
        return userVipLevel
    }

    fun setChildUsers(childUsers: List<ChildUsersBean>?) {
        this.childUsers = childUsers
    }

    fun setUserVipLevel(userVipLevel: Int) {
        this.userVipLevel = userVipLevel
    }

    override fun convert(helper: BaseViewHolder, giftBagEntity: GiftBagEntity) {
        helper.setText(R.id.item_gift_name, giftBagEntity.name)
        helper.setText(R.id.item_gift_desc, giftBagEntity.introduction)
        val progressBar = helper.getView<ProgressBar>(R.id.progress_bar)
        // Type 1 always shows a full bar and 100% whatever remainNum holds; other types show
        // remainNum out of totalNum.
        if (giftBagEntity.type == 1) {
            progressBar.max = 100
            progressBar.progress = 100
            helper.setText(R.id.tv_gift_percentage, 100.toString() + "%")
        } else {
            progressBar.max = giftBagEntity.totalNum
            progressBar.progress = giftBagEntity.remainNum
            // Example: remainNum 30 and totalNum 120 give 0.25 × 100 = 25, shown as 25%; remainNum
            // 0 with totalNum 0 gives NaN, which toInt turns into 0.
            val percentage = (giftBagEntity.remainNum.toDouble() / giftBagEntity.totalNum.toDouble() * 100).toInt()
            helper.setText(R.id.tv_gift_percentage, percentage.toString() + "%")
        }
        // Only type 2 shows the bar and percentage with the remaining-count label; every other
        // type hides them and shows the limited-quantity notice instead.
        if (giftBagEntity.type == 2) {
            helper.setGone(R.id.progress_bar, false)
            helper.setGone(R.id.tv_gift_percentage, false)
            helper.setText(R.id.tv_surplus, "剩余：")
        } else {
            helper.setGone(R.id.progress_bar, true)
            helper.setGone(R.id.tv_gift_percentage, true)
            helper.setText(R.id.tv_surplus, "礼包数量有限，先到先得")
        }
        // The code line and copy views start hidden on every bind so a recycled holder does not
        // keep another item's code; only received items with a non-empty cdk show them again.
        helper.setGone(R.id.view_line, true)
        helper.setGone(R.id.tv_app_gift_code, true)
        helper.setGone(R.id.tv_app_gift_copy, true)
        // This compares price with AppConfig.pageIndex; items at or below it take the else branch
        // with the receive texts and VIP checks.
        if (giftBagEntity.price > AppConfig.pageIndex) {
            // receive == 1 takes precedence over mode and stock: the button turns grey,
            // unclickable and marked bought, and the code line appears only if cdk is non-empty.
            if (giftBagEntity.receive == 1) {
                helper.getView<Button>(R.id.item_btn_gift_buy).isClickable = false
                helper.getView<Button>(R.id.item_btn_gift_buy)
                    .setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r14)
                helper.setText(R.id.item_btn_gift_buy, "已购")
                if (!TextUtils.isEmpty(giftBagEntity.cdk)) {
                    helper.setGone(R.id.view_line, false)
                    helper.setGone(R.id.tv_app_gift_code, false)
                    helper.setGone(R.id.tv_app_gift_copy, false)
                    helper.setText(R.id.tv_app_gift_code, "礼包号：" + giftBagEntity.cdk)
                }
            } else if (mode == 1) {
                helper.getView<Button>(R.id.item_btn_gift_buy).isClickable = false
                helper.getView<Button>(R.id.item_btn_gift_buy)
                    .setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r14)
                helper.setText(R.id.item_btn_gift_buy, "¥" + giftBagEntity.priceStr)
            } else if (giftBagEntity.type == 2) {
                // With stock left, the themed price button is shown; with none, the button is
                // hidden and the no-more view takes its place.
                if (giftBagEntity.remainNum > 0) {
                    helper.getView<Button>(R.id.item_btn_gift_buy)
                        .setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                    helper.setText(R.id.item_btn_gift_buy, "¥" + giftBagEntity.priceStr)
                    helper.setGone(R.id.item_iv_gift_nomore, true)
                    helper.setGone(R.id.item_btn_gift_buy, false)
                } else {
                    helper.getView<Button>(R.id.item_iv_gift_nomore).isClickable = false
                    helper.setGone(R.id.item_iv_gift_nomore, false)
                    helper.setGone(R.id.item_btn_gift_buy, true)
                }
            } else {
                helper.getView<Button>(R.id.item_btn_gift_buy)
                    .setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                helper.setText(R.id.item_btn_gift_buy, "¥" + giftBagEntity.priceStr)
                helper.setGone(R.id.item_iv_gift_nomore, true)
                helper.setGone(R.id.item_btn_gift_buy, false)
            }
        } else {
            // Only the first row bound in this branch while freeGiftShown is false gets the
            // free-gift label.
            if (!freeGiftShown) {
                freeGiftShown = true
                helper.setVisible(R.id.tv_free_gift, true)
            } else {
                helper.setGone(R.id.tv_free_gift, true)
            }
            // A positive restrictionVipLevel shows the level label; setVisible false leaves it
            // invisible but still taking space.
            if (giftBagEntity.restrictionVipLevel > 0) {
                helper.setText(
                    R.id.tv_gift_holiday_label,
                    context.getString(R.string.restriction_vip_level, giftBagEntity.restrictionVipLevel)
                )

                helper.setVisible(R.id.tv_gift_holiday_label, true)
            } else {
                helper.setVisible(R.id.tv_gift_holiday_label, false)
            }
            // An empty cdk is treated as not yet received, so the button offers to receive it,
            // subject to stock for type 2.
            if (TextUtils.isEmpty(giftBagEntity.cdk)) {
                if (giftBagEntity.type == 2) {
                    if (giftBagEntity.remainNum > 0) {
                        helper.getViewOrNull<Button>(R.id.item_btn_gift_buy)
                            ?.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                        helper.setText(R.id.item_btn_gift_buy, context.getString(R.string.receive_gift))
                        helper.setGone(R.id.item_iv_gift_nomore, true)
                    } else {
                        helper.getView<Button>(R.id.item_iv_gift_nomore).isClickable = false
                        helper.setGone(R.id.item_iv_gift_nomore, false)
                        helper.setGone(R.id.item_btn_gift_buy, true)
                    }
                } else {
                    helper.getViewOrNull<Button>(R.id.item_btn_gift_buy)
                        ?.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                    helper.setText(R.id.item_btn_gift_buy, context.getString(R.string.receive_gift))
                    helper.setGone(R.id.item_iv_gift_nomore, true)
                }
                // Example: restrictionVipLevel 3 with userVipLevel 1 replaces the receive text
                // with the level-requirement string filled with "3"; the background and stock
                // handling above still apply.
                if(giftBagEntity.restrictionVipLevel > userVipLevel){
                    helper.setText(R.id.item_btn_gift_buy, String.format(context.getString(R.string.receive_vip_request_level), giftBagEntity.restrictionVipLevel.toString()))
                }

            } else {
                // A non-empty cdk is treated as received: a grey, unclickable button plus the code
                // line.
                helper.getViewOrNull<Button>(R.id.item_btn_gift_buy)
                    ?.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r14)
                helper.getViewOrNull<Button>(R.id.item_btn_gift_buy)?.isClickable = false
                helper.setText(R.id.item_btn_gift_buy, context.getString(R.string.received_gift))
                if (!TextUtils.isEmpty(giftBagEntity.cdk)) {
                    helper.setGone(R.id.view_line, false)
                    helper.setGone(R.id.tv_app_gift_code, false)
                    helper.setGone(R.id.tv_app_gift_copy, false)
                    helper.setText(R.id.tv_app_gift_code, "礼包号：" + giftBagEntity.cdk)
                }
            }
        }

        // The listener is replaced on each bind and captures this row's entity, so it copies the
        // cdk of the item last bound to the holder; a null remark shows an empty message.
        helper.getView<TextView>(R.id.tv_app_gift_copy).setOnClickListener {
            clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("text", giftBagEntity.cdk)
            clipboardManager?.setPrimaryClip(clipData)
            DialogFactory.showTitledDialog(
                context, context.getString(R.string.gift_code_copy_success),
                giftBagEntity.remark ?: "",
                "确定", null
            ).show()
        }

    }

}
