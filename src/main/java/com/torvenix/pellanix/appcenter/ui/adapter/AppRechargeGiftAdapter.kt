/*
 * Binds each recharge-gift entry of a paged list into a card row. The row shows the gift name, a
 * holiday tag or time-limit icon, a stock bar, and a receive button styled by gift type and
 * receive state. It also shows either per-account gift code rows or a nested list of application
 * records. convert does most of the work; for type 3 it hands off to bindSmallAccountList and then
 * bindReceiveButton, and for other types it builds PackageNumberView rows itself. The companion
 * handlers are attached as click listeners during binding: copyGiftCode puts a code on the
 * clipboard and shows a dialog, and onGiftChildClick routes a record tap. Rows are recycled, so
 * each branch sets both the visible and the hidden state of every view it touches.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.base.config.AppConfig
import app.dialog.DialogFactory
import app.dialog.GiftCodeDialog
import app.util.DisplayUtils
import app.util.JumpRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftListEntity
import com.torvenix.pellanix.appcenter.ui.view.PackageNumberView

/**
 * Uses the item_recharge_gift layout and mixes in LoadMoreModule so the list can page; the initial
 * data may be null.
 */
class AppRechargeGiftAdapter(data: MutableList<RechargeGiftListEntity>?) : BaseQuickAdapter<RechargeGiftListEntity, BaseViewHolder>(R.layout.item_recharge_gift, data), LoadMoreModule {
    /**
     * Null until the first copy; copyGiftCode looks up the service and stores it here on every
     * copy.
     */
    private var clipboardManager: ClipboardManager? = null


    /**
     * The see-all label below formats a string resource with an Int count, which is what this lint
     * check inspects.
     */
    @SuppressLint("StringFormatMatches")
    override fun convert(holder: BaseViewHolder, item: RechargeGiftListEntity) {
        // Decides later between the sold-out mark and the receive button; it only matters inside
        // the giftBag block, where every type branch assigns it.
        var leaveNumber = 0
        item.giftBag?.let {
            holder.setText(R.id.item_gift_name, it.name)
            if (!TextUtils.isEmpty(it.holidayLabel)) {
                //节日标签不是空的时候显示，是空的隐藏
                holder.setGone(R.id.tv_gift_holiday_label, false)
                holder.setText(R.id.tv_gift_holiday_label, it.holidayLabel)
                // When a holiday label is shown, it takes the place of the time-limit icon.
                holder.setGone(R.id.iv_gift_limited_time, true)
            } else {
                holder.setGone(R.id.tv_gift_holiday_label, true)
                //判断节日标签为空且时间为默认值隐藏限时图标
                if (TextUtils.equals("2000-01-01", it.validRechargeStartTime)
                    && TextUtils.equals("2099-01-01", it.validRechargeEndTime)
                ) {
                    //隐藏
                    holder.setGone(R.id.iv_gift_limited_time, true)
                } else {
                    //展示
                    holder.setGone(R.id.iv_gift_limited_time, false)
                }
            }
            holder.setText(R.id.item_gift_desc, it.introduction)
            val progressBar = holder.getViewOrNull<ProgressBar>(R.id.progress_bar)
            // Type 1 sets leaveNumber to Int.MAX_VALUE, so the receive branch below can never
            // treat it as sold out; types 1 and 3 always show a full bar.
            when (it.type) {
                1 -> {
                    leaveNumber = Int.MAX_VALUE //无限
                    progressBar?.max = 100
                    progressBar?.progress = 100
                    holder.setText(R.id.tv_gift_percentage, "100%")
                }
                3 -> {
                    //小号
                    leaveNumber = it.remainNum
                    progressBar?.max = 100
                    progressBar?.progress = 100
                    holder.setText(R.id.tv_gift_percentage, "100%")
                }
                else -> {
                    // For limited gifts the bar max is totalNum and its progress is remainNum.
                    // Example: 30 left of 120 gives 30.0 / 120.0 * 100 = 25.0, shown as "25%".
                    leaveNumber = it.remainNum
                    progressBar?.max = it.totalNum
                    progressBar?.progress = it.remainNum
                    val fl: Double = it.remainNum.toDouble() / it.totalNum.toDouble() * 100
                    // toInt truncates rather than rounds, so 2 left of 3 (66.66…) shows "66%".
                    holder.setText(R.id.tv_gift_percentage, fl.toInt().toString() + "%")
                }
            }

            val linearPackageNumber = holder.getViewOrNull<LinearLayout>(R.id.linear_package_number)
            // Code views added when this recycled holder was last bound must be removed before new
            // ones are added.
            linearPackageNumber?.removeAllViews()

            // 礼包类型（1-无限量礼包；2-有限量礼包；3-小号礼包）
            if (it.type == 3) {
                holder.setGone(R.id.item_btn_gift_receive, false)
                holder.setGone(R.id.item_iv_gift_nomore, true)
                //设置领取按钮背景和文本
                val receiveButton = holder.getViewOrNull<Button>(R.id.item_btn_gift_receive)
                receiveButton?.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                holder.setText(R.id.item_btn_gift_receive, context.getString(R.string.receive_gift_kefu))
                // bindReceiveButton runs after the generic button setup above, so its background
                // and text replace the ones set here.
                bindSmallAccountList(holder, item)
                //小号礼包领取按钮状态变化
                bindReceiveButton(holder, item)
                // These run after bindSmallAccountList, so view_line ends up hidden even when that
                // method made it visible.
                holder.setGone(R.id.linear_package_number, true)
                holder.setGone(R.id.view_line, true)
            } else {
                //非小号礼包
                //领取状态（1-可领取；3-已领取；其他-不可领取）
                if (1 == item.receiveState) {
                    // Zero or a negative remainder counts as sold out; for type 1 this never
                    // happens because leaveNumber is Int.MAX_VALUE.
                    if (leaveNumber <= 0) {//已领完
                        holder.setGone(R.id.item_btn_gift_receive, true)
                        //显示已领完标识，隐藏领取按钮
                        holder.setGone(R.id.item_iv_gift_nomore, false)
                    } else {//可领取
                        holder.setGone(R.id.item_btn_gift_receive, false)
                        holder.setGone(R.id.item_iv_gift_nomore, true)
                        //设置领取按钮背景和文本
                        val receiveButton = holder.getViewOrNull<Button>(R.id.item_btn_gift_receive)
                        receiveButton?.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                        holder.setText(R.id.item_btn_gift_receive, context.getString(R.string.receive_gift))
                    }
                } else if (3 == item.receiveState) { //已领取状态
                    holder.setGone(R.id.item_btn_gift_receive, false)
                    holder.setGone(R.id.item_iv_gift_nomore, true)
                    val receiveButton = holder.getViewOrNull<Button>(R.id.item_btn_gift_receive)
                    // Already-received gifts keep the button visible, with a grey background and
                    // the received text.
                    receiveButton?.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r14)
                    holder.setText(R.id.item_btn_gift_receive, context.getString(R.string.received_gift))

                } else { //不可领取
                    // Any other state also gets a grey button, but with the same text as the
                    // receivable state.
                    holder.setGone(R.id.item_btn_gift_receive, false)
                    holder.setGone(R.id.item_iv_gift_nomore, true)
                    val receiveButton = holder.getViewOrNull<Button>(R.id.item_btn_gift_receive)
                    receiveButton?.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r14)
                    holder.setText(R.id.item_btn_gift_receive, context.getString(R.string.receive_gift))
                }

                item.childUserCdkList?.let { childUserCdkList ->
                    if (childUserCdkList.size > 0) {
                        holder.setGone(R.id.linear_package_number, false)
                        holder.setGone(R.id.view_line, false)
                        childUserCdkList.forEachIndexed { index, childUser ->
                            val packageNumberView = PackageNumberView(context)
                            packageNumberView.setAppGiftCode(childUser.cdk)
                            packageNumberView.setAppGiftName(childUser.nickname)
                            packageNumberView.getAppGiftCopy()?.id = index + 1
                            // The listener captures this row's childUser and the outer giftBag
                            // (it), so each copy button copies its own code and shows that gift's
                            // remark.
                            packageNumberView.getAppGiftCopy()?.setOnClickListener { view ->
                                copyGiftCode(this, childUser, it, view)
                            }
                            linearPackageNumber?.addView(packageNumberView)

                        }
                        // Every code row is still added above; when the count exceeds
                        // AppConfig.giftCodeDisplayLimit, a centered 12sp label showing the total
                        // count is appended after them.
                        if (childUserCdkList.size > AppConfig.giftCodeDisplayLimit) {
                            val layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            // Only a bottom margin is set, using dp_10.
                            layoutParams.setMargins(
                                0, 0, 0,
                                DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.dp_10)
                            )
                            val textView = TextView(context)
                            val s = String.format(context
                                .getString(R.string.see_all_gift_code),
                                childUserCdkList.size)
                            textView.text = s
                            textView.setTextColor(ContextCompat
                                .getColor(context, R.color.main_color))
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                            textView.gravity = Gravity.CENTER
                            textView.layoutParams = layoutParams
                            linearPackageNumber?.addView(textView)
                        }
                    } else {
                        holder.setGone(R.id.linear_package_number, true)
                        holder.setGone(R.id.view_line, true)
                    }
                } ?: run {
                    holder.setGone(R.id.linear_package_number, true)
                    holder.setGone(R.id.view_line, true)
                }
                // Hides the record list that a recycled type-3 row may have left visible.
                holder.setGone(R.id.rv_small_account, true)
            }

            //类型（1-无限量礼包；2-有限量礼包；3-小号礼包）
            if (it.type == 2) {
                holder.setGone(R.id.progress_bar, false)
                holder.setGone(R.id.tv_gift_percentage, false)
                holder.setText(R.id.tv_surplus, "剩余：")
            } else {
                holder.setGone(R.id.progress_bar, true)
                holder.setGone(R.id.tv_gift_percentage, true)
                holder.setText(R.id.tv_surplus, "礼包数量有限，先到先得")
            }
        }
        // This is outside the giftBag block, so the requirement text is set even when giftBag is
        // null.
        holder.setText(R.id.item_gift_cumulative, item.requireStr)
    }

    // 绑定领取按钮逻辑的公共方法
    private fun bindReceiveButton(holder: BaseViewHolder, entity: RechargeGiftListEntity) {
        // State 1 gets the theme background and state 3 gets grey with the received text; any
        // other value gets grey with the same text as state 1.
        when (entity.applicationAvailableState) {
            1 -> {
                holder.getViewOrNull<Button>(R.id.item_btn_gift_receive)?.apply {
                    setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                }
                holder.setText(R.id.item_btn_gift_receive, holder.itemView.resources.getString(R.string.receive_gift_kefu))
            }
            3 -> {
                holder.getViewOrNull<View>(R.id.item_btn_gift_receive)?.apply {
                    setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r14)
                }
                holder.setText(R.id.item_btn_gift_receive, holder.itemView.resources.getString(R.string.received_gift_kefu))
            }
            else -> {
                holder.getViewOrNull<View>(R.id.item_btn_gift_receive)?.apply {
                    setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r14)
                }
                holder.setText(R.id.item_btn_gift_receive, holder.itemView.resources.getString(R.string.receive_gift_kefu))
            }
        }
    }

    // 绑定小号列表逻辑的公共方法
    private fun bindSmallAccountList(holder: BaseViewHolder, entity: RechargeGiftListEntity) {
        // A fresh layout manager and GiftListAccountAdapter are created on every bind; with no
        // record list, only the nested list is hidden.
        entity.applicationRecordList?.let {
            val recyclerView = holder.getViewOrNull<RecyclerView>(R.id.rv_small_account)
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerView?.layoutManager = layoutManager
            val accountAdapter = GiftListAccountAdapter(null).apply {
                // Only taps on tv_re_edit reach onGiftChildClick; the outer entity is passed along
                // so the handler can read the gift's appId.
                addChildClickViewIds(R.id.tv_re_edit)
                setOnItemChildClickListener { adapter, view, position ->
                    onGiftChildClick(entity, this@AppRechargeGiftAdapter, adapter, view, position)
                }
            }
            recyclerView?.adapter = accountAdapter
            // The list is set after the adapter is attached, so it is rendered straight into this
            // row's RecyclerView.
            accountAdapter.setList(it)
            recyclerView?.visibility = View.VISIBLE
            holder.setGone(R.id.view_line, false)
        } ?: run {
            holder.setGone(R.id.rv_small_account, true)
        }
    }


    companion object {
        // 點擊跳轉
        private fun onGiftChildClick(
            giftDetailsEntity: RechargeGiftListEntity,  // 禮包信息
            giftAdapter: AppRechargeGiftAdapter, // 禮包列表適配器
            adapter: BaseQuickAdapter<*, *>, // 適配器
            view: View, // 當前View
            position: Int // 位置
        ) {
            // The view id and the element type are checked before the three casts below, so a
            // non-record element is ignored.
            if (view.id == R.id.tv_re_edit && adapter.data[position] is RechargeGiftListEntity.ApplicationRecordListEntity) {
                val id = (adapter.data[position] as RechargeGiftListEntity.ApplicationRecordListEntity).id

                val type = (adapter.data[position] as RechargeGiftListEntity.ApplicationRecordListEntity).type

                val cdk = (adapter.data[position] as RechargeGiftListEntity.ApplicationRecordListEntity).cdk
                    ?: ""

                // Record type 4 opens the apply page with 2 as the mode argument, the record id,
                // and the gift's appId (0 if missing); nothing happens when giftBag is null.
                if (type == 4) {
                    giftDetailsEntity.giftBag?.let {
                        JumpRouter.openGiftPackageApply(view.context, 2, id, giftDetailsEntity.giftBag?.appId ?: 0)
                    }
                } else if (type == 2) {
                    // A null cdk was mapped to "" above, so it fails this check just like an empty
                    // one; otherwise the dialog gets a one-element list. Types other than 2 and 4
                    // do nothing.
                    if (!TextUtils.isEmpty(cdk)) {
                        val cdkList = mutableListOf<String>()
                        cdkList.add(cdk)
                        GiftCodeDialog(giftAdapter.context, cdkList).show()
                    }
                }
            }
        }

        //複製禮包碼
        private fun copyGiftCode(
            adapter: AppRechargeGiftAdapter,  // 適配器
            childUserCdkListEntity: RechargeGiftListEntity.ChildUserCdkListEntity, // 禮包碼信息
            giftBagEntity: RechargeGiftListEntity.GiftBagEntity,  // 禮包信息
            view: View, // 當前View
        ) {
            // The service is stored on the adapter's field before the clip is set through that
            // field.
            adapter.clipboardManager = adapter.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is fixed as "text"; only the code itself is copied.
            val clipData = ClipData.newPlainText("text", childUserCdkListEntity.cdk)
            adapter.clipboardManager?.setPrimaryClip(clipData)
            val nickName = adapter.context.getString(R.string.gift_code_copy_success)
            // The dialog title is the copy-success string and the body is the gift's remark, or
            // empty when it has none.
            DialogFactory.showTitledDialog(adapter.context, nickName, giftBagEntity.remark ?: "", "确定", null).show()
        }
    }
}
