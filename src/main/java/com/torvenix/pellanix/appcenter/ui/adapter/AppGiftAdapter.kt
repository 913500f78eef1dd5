/*
 * Renders gift bag rows in one of three layouts: a welfare card when bagForm is 7, a trumpet
 * notice when the item's isShow flag is set and a nonzero trumpet id is stored, and otherwise an
 * ordinary card with stock, progress and a claim or exchange button. setTrumpetInfo supplies the
 * child users, name and id that the trumpet branch reads, so it has to be called before those rows
 * are bound. A non-empty cdk marks a gift as received: the button turns grey and copy controls
 * appear that put the code on the clipboard and confirm it in a dialog.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftBagVoListEntity
import com.torvenix.pellanix.appcenter.data.bean.cashflow.ChildUsersBean
import app.util.PriceFormatter
import app.dialog.DialogFactory
import app.core.base.config.AppConfig
import app.download.util.CommonUtils
import com.pellanix.basecommonlib.utils.SystemUserCache

class AppGiftAdapter(data: MutableList<GiftBagVoListEntity>?) : BaseQuickAdapter<GiftBagVoListEntity, BaseViewHolder>(R.layout.item_app_gift, data), LoadMoreModule {
    /**
     * Fetched again on every copy and cached here; nothing else reads it.
     */
    private var clipboardManager: ClipboardManager? = null
    private var childUsers: List<ChildUsersBean>? = null
    private var trumpetName: String? = null
    /**
     * 0 means no trumpet id has been set, and in that case convert never shows the trumpet notice.
     */
    private var trumpetId: Long = 0

    /**
     * Only stores the values and does not notify the adapter, so rows that are already bound keep
     * their old state until they are rebound.
     */
    fun setTrumpetInfo(childUsers: List<ChildUsersBean>? , trumpetName: String?, trumpetId: Long){
        this.childUsers = childUsers
        this.trumpetName = trumpetName
        this.trumpetId = trumpetId
    }

    @SuppressLint("CheckResult")
    override fun convert(holder: BaseViewHolder, item: GiftBagVoListEntity) {
        // 福利礼包是bagForm=7
        if (item.giftBag != null && item.giftBag?.bagForm == 7) {
            // 福利礼包样式
            holder.setGone(R.id.cl_ordinary_gift, true)
            // Each branch sets the visibility of every container it uses, because holders are
            // recycled between rows that take different layouts.
            holder.setVisible(R.id.cl_welfare_gift, true)
            holder.setGone(R.id.tv_trumpet_status, true)
            // For example, a receiveTotal of 35 gives "35人已领".
            holder.setText(R.id.tv_gift_quantity_received, "${item.giftBag?.receiveTotal}人已领")
            holder.setText(R.id.tv_gift_welfare_content, item.giftBag?.introduction)
            if (!TextUtils.isEmpty(item.cdk)) {
                // 点击后复制礼包号
                holder.setText(R.id.tv_gift_welfare_receive, context.getString(R.string.received_gift))
                holder.setText(R.id.tv_gift_bag_number, "礼包号：" + item.cdk)
                holder.setVisible(R.id.tv_gift_bag_number, true)
                holder.setVisible(R.id.tv_copy, true)
                // In the received state the claim text is made non-clickable, and the copy view
                // handles taps instead.
                holder.getView<TextView>(R.id.tv_gift_welfare_receive).isClickable = false
                // 适配不同长度的背景
                if ((item.giftBag?.introduction?.length ?: 0) > 20) {
                    holder.setBackgroundResource(R.id.iv_gift_bg, R.drawable.ic_gift_bag_received_max_bg)
                } else {
                    holder.setBackgroundResource(R.id.iv_gift_bg, R.drawable.ic_gift_bag_received_bg)
                }
                holder.getViewOrNull<TextView>(R.id.tv_copy)?.setOnClickListener {
                    copyGiftCode(item, it)
                }
            } else {
                holder.setText(R.id.tv_gift_welfare_receive, context.getString(R.string.get_it_now))
                holder.setGone(R.id.tv_gift_bag_number, true)
                holder.setGone(R.id.tv_copy, true)
                holder.getView<TextView>(R.id.tv_gift_welfare_receive).isClickable = true
                // 适配不同长度的背景
                if ((item.giftBag?.introduction?.length ?: 0) > 20) {
                    holder.setBackgroundResource(R.id.iv_gift_bg, R.drawable.icon_gift_head_max_bg)
                } else {
                    holder.setBackgroundResource(R.id.iv_gift_bg, R.drawable.icon_gift_head_bg)
                }
            }
        } else {
            // 隐藏福利样式
            holder.setGone(R.id.cl_welfare_gift, true)
            // The trumpet notice replaces the ordinary card entirely for this row.
            if (item.isShow && trumpetId != 0L) {
                holder.setVisible(R.id.tv_trumpet_status,true)
                holder.setGone(R.id.cl_ordinary_gift, true)
                // A null childUsers counts as size 0. The count is compared with AppConfig.ZERO
                // and AppConfig.ONE to pick one of three strings, and the last two are formatted
                // with trumpetName and converted from HTML into spans.
                val users = childUsers?.size ?: 0
                if (users == AppConfig.ZERO) {
                    holder.setText(R.id.tv_trumpet_status, context.getString(R.string.no_trumpet_tips_gift))
                } else if(users==AppConfig.ONE) {
                    holder.setText(R.id.tv_trumpet_status, CommonUtils.htmlToSpanned(String.format(context.getString(R.string.only_one_trumpet), trumpetName)))
                } else{
                    holder.setText(R.id.tv_trumpet_status, CommonUtils.htmlToSpanned(String.format(context.getString(R.string.multiple_trumpets), trumpetName)))
                }
            } else {
                holder.setGone(R.id.tv_trumpet_status,true)
                holder.setVisible(R.id.cl_ordinary_gift, true)
                holder.setText(R.id.item_gift_name, item.giftBag?.name)
                holder.setText(R.id.item_gift_desc, item.giftBag?.introduction)
                // Stays 0 when giftBag is null, which later hides the claim button and shows the
                // no-more indicator.
                var remainNum = 0
                if (item.giftBag != null) {
                    if (!TextUtils.isEmpty(item.giftBag?.holidayLabel)) {
                        // 有值显示标签,无值隐藏标签
                        holder.setGone(R.id.tv_gift_holiday_label, false)
                        holder.setText(R.id.tv_gift_holiday_label, item.giftBag?.holidayLabel)
                    } else {
                        holder.setGone(R.id.tv_gift_holiday_label, true)
                    }
                    remainNum = item.giftBag?.remainNum ?: 0
                    val progressBar = holder.getViewOrNull<ProgressBar>(R.id.progress_bar)
                    // For type 1, remainNum is forced to Integer.MAX_VALUE so the stock check
                    // below never treats the gift as exhausted, and the bar is drawn full at 100%.
                    if (item.giftBag?.type == 1) {
                        // 设置进度条的显示
                        remainNum = Integer.MAX_VALUE
                        progressBar?.max = 100
                        progressBar?.progress = 100
                        holder.setText(R.id.tv_gift_percentage, "100%")
                    } else {
                        // The bar's max is totalNum and its progress is remainNum. The percentage
                        // is remain/total*100 truncated, so 37 of 120 gives 30.83, shown as "30%".
                        progressBar?.max = item.giftBag?.totalNum ?: 0    //最大值
                        progressBar?.progress = item.giftBag?.remainNum ?: 0  //当前值
                        holder.setText(R.id.tv_gift_percentage, "${(remainNum / (item.giftBag?.totalNum ?: 0).toDouble() * 100).toInt()}%")
                    }
                    val requireStr = item.giftBag?.requireStr
                    if (!TextUtils.isEmpty(requireStr)) {
                        holder.setText(R.id.item_gift_cumulative, requireStr)
                        holder.setGone(R.id.item_gift_cumulative, false)
                    } else {
                        holder.setGone(R.id.item_gift_cumulative, true)
                    }

                    // Only type 2 shows the bar and percentage under a "remaining" label; other
                    // types hide them and show a limited-quantity notice instead.
                    if (item.giftBag?.type == 2) {
                        // 显示剩余
                        holder.setGone(R.id.progress_bar, false)
                        holder.setGone(R.id.tv_gift_percentage, false)
                        holder.setText(R.id.tv_surplus, "剩余：")
                    } else {
                        holder.setGone(R.id.progress_bar, true)
                        holder.setGone(R.id.tv_gift_percentage, true)
                        holder.setText(R.id.tv_surplus, "礼包数量有限，先到先得")
                    }
                }
                // Resets the received-only and exchange-only views to gone before the branches
                // below show what applies, since a recycled holder may still show them from an
                // earlier row.
                holder.setGone(R.id.view_line, true)
                holder.setGone(R.id.tv_app_gift_code, true)
                holder.setGone(R.id.tv_app_gift_copy, true)
                holder.setGone(R.id.iv_pulse, true)
                holder.setGone(R.id.tv_exclusive_shopping_mall, true)
                // 礼包号为空代表没有领取，可以点击领取
                if (TextUtils.isEmpty(item.cdk)) {
                    // Out of stock: the claim button is hidden and the no-more indicator is shown
                    // instead.
                    if (remainNum <= 0) {
                        holder.setGone(R.id.linear_gift_receive, true)
                        holder.setGone(R.id.item_iv_gift_nomore, false)
                    } else {
                        holder.setGone(R.id.linear_gift_receive, false)
                        holder.setGone(R.id.item_iv_gift_nomore, true)
                        // Clickability is restored here because a recycled view may have been
                        // disabled by a received row or an unaffordable exchange.
                        holder.getViewOrNull<LinearLayout>(R.id.linear_gift_receive)?.isClickable = true
                        // 按价格兑换的礼包
                        if (item.giftBag != null && item.giftBag?.bagForm == 9) {
                            // A missing cached user is treated as having AppConfig.ZERO points.
                            val systemUser = SystemUserCache.getSystemUserCache()
                            val points = systemUser?.getPoints() ?: AppConfig.ZERO
                            // The price is formatted and then parsed as an int, falling back to 0.
                            // If the price formats to "500" and the user has 300 points, the
                            // button turns grey and is disabled.
                            if (points < CommonUtils.parseIntOrDefault(PriceFormatter.formatPrice(item.giftBag?.price), 0)) {
                                holder.getViewOrNull<LinearLayout>(R.id.linear_gift_receive)?.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r14)
                                holder.getViewOrNull<LinearLayout>(R.id.linear_gift_receive)?.isClickable = false
                            } else {
                                holder.getViewOrNull<LinearLayout>(R.id.linear_gift_receive)?.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                            }
                            // Exchange gifts show the price on the button instead of the receive
                            // label, along with the pulse icon and the mall link.
                            holder.setText(R.id.item_tv_gift_receive, PriceFormatter.formatPrice(item.giftBag?.price))
                            holder.setGone(R.id.iv_pulse, false)
                            holder.setGone(R.id.tv_exclusive_shopping_mall, false)
                        } else {
                            holder.setText(R.id.item_tv_gift_receive, context.getString(R.string.receive_gift))
                            holder.getViewOrNull<LinearLayout>(R.id.linear_gift_receive)?.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                        }
                    }
                } else {
                    // Stock still decides whether the button or the no-more indicator shows, but
                    // the button is always grey and unclickable once a gift is received.
                    if (remainNum <= 0) {
                        holder.setGone(R.id.linear_gift_receive, true)
                        holder.setGone(R.id.item_iv_gift_nomore, false)
                    } else {
                        holder.setGone(R.id.linear_gift_receive, false)
                        holder.setGone(R.id.item_iv_gift_nomore, true)
                    }
                    holder.getViewOrNull<LinearLayout>(R.id.linear_gift_receive)?.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r14)
                    holder.getViewOrNull<LinearLayout>(R.id.linear_gift_receive)?.isClickable = false

                    // A received exchange gift reads as redeemed and keeps the mall link visible.
                    if (item.giftBag != null && item.giftBag?.bagForm == 9) {
                        holder.setText(R.id.item_tv_gift_receive, context.getString(R.string.redeemed))
                        holder.setGone(R.id.tv_exclusive_shopping_mall, false)
                    } else {
                        holder.setText(R.id.item_tv_gift_receive, context.getString(R.string.received_gift))
                    }

                    holder.setGone(R.id.view_line, false)
                    holder.setGone(R.id.tv_app_gift_code, false)
                    holder.setGone(R.id.tv_app_gift_copy, false)
                    holder.setText(R.id.tv_app_gift_code, "礼包号：${item.cdk}")
                }
                // Set on every ordinary row, including unreceived ones whose copy view stays gone.
                holder.getViewOrNull<TextView>(R.id.tv_app_gift_copy)?.setOnClickListener {
                    copyGiftCodeOnClick(item, it)
                }
            }
        }
    }

    /**
     * Puts the cdk on the clipboard as plain text labelled "text", then shows a dialog with the
     * code as its message, using an empty string when cdk is null. Called from the welfare card's
     * copy view.
     */
    private fun copyGiftCode(item: GiftBagVoListEntity, view: View) {
        clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 将文本内容放到系统剪贴板里。
        clipboardManager?.setPrimaryClip(ClipData.newPlainText("text", item.cdk))
        DialogFactory.showTitledDialog(context, context.getString(R.string.gift_code_copy_success), item.cdk
                ?: "", "确定", null).show()
    }

    /**
     * Follows the same steps as copyGiftCode and is called from the ordinary card's copy view.
     */
    private fun copyGiftCodeOnClick(item: GiftBagVoListEntity, view: View) {
        clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 将文本内容放到系统剪贴板里。
        clipboardManager?.setPrimaryClip(ClipData.newPlainText("text", item.cdk))
        DialogFactory.showTitledDialog(context, context.getString(R.string.gift_code_copy_success), item.cdk
                ?: "", "确定", null).show()
    }
}
