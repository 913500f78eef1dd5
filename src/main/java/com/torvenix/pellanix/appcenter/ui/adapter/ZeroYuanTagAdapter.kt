/*
 * Shows a paged list of apps, each with an app-info header and a horizontal strip of voucher cards
 * that is pre-built in the row layout. Binding fills as many existing card views as there are
 * vouchers and hides the rest. Because of this, vouchers beyond the layout's child count are never
 * shown. Each card's look, progress and click target depend on its receiveStatus and remaining
 * count. Tapping the header opens the app through TagClickListener.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.JumpRouter
import app.util.RouterNavigator
import app.util.StatisticsUtils
import app.config.view.callback.DebouncedClickListener
import app.download.task.EntityChecker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppVoucherEntity
import java.math.BigDecimal

class ZeroYuanTagAdapter(data: MutableList<AppInfoEntity>?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_zero_yuan_tag, data), LoadMoreModule {

    var voucherListener: VoucherItemListener? = null

    /**
     * Callback contract that carries the row position, the card index within the strip and the
     * voucher itself.
     */
    interface VoucherItemListener {
        fun onVoucherClick(position: Int, voucherIndex: Int, voucher: AppVoucherEntity?)
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        // 横向滚动归位
        val hs = holder.getViewOrNull<HorizontalScrollView>(R.id.horizon_scrollView)
        // Recycled rows keep their scroll offset, so the strip is reset to the start before new
        // vouchers are bound.
        hs?.scrollTo(0, 0)

        // 主体
        val appInfo = holder.getView<BmAppInfoItemView>(R.id.item_app_info)
        data.indexOf(item)
        appInfo.bind(item)
        appInfo.setOnClickListener(TagClickListener(item, this))

        // 券容器
        val llContainer = holder.getView<LinearLayout>(R.id.ll_coupon_container)
        // An empty or missing voucher list hides the whole container rather than individual cards.
        if (EntityChecker.isNotEmpty(item.vouchers)) {
            llContainer.visibility = View.VISIBLE

            val vouchers = item.vouchers ?: emptyList()
            val count = vouchers.size

            // 数量固定的情况下，直接用 inflated 的子 View，不用 LayoutInflater
            val childCount = llContainer.childCount
            // The loop runs over the layout's existing children, not over the vouchers. With 3
            // children and 2 vouchers the third card is hidden, and with 5 vouchers only the first
            // 3 appear.
            for (index in 0 until childCount) {
                val child = llContainer.getChildAt(index)

                if (index < count) {
                    child.visibility = View.VISIBLE
                    // 绑定
                    bindCoupon(holder.adapterPosition, index, child, vouchers[index], item.app)
                } else {
                    child.visibility = View.GONE
                }
            }
        } else {
            llContainer.visibility = View.GONE
        }
    }

    /**
     * 绑定单张券。
     */
    private fun bindCoupon(
        position: Int,
        voucherIndex: Int,
        view: View,
        entity: AppVoucherEntity?,
        appEntity: AppEntity?,
    ) {
        val title = view.findViewById<TextView>(R.id.item_coupon_name)
        val bar = view.findViewById<ProgressBar>(R.id.progress_bar)
        val progressText = view.findViewById<TextView>(R.id.tv_coupon_percent)
        val desc = view.findViewById<TextView>(R.id.item_coupon_desc)
        val btnCoupon = view.findViewById<TextView>(R.id.btn_coupon_receive)

        title.text = entity?.name
        // 背景与按钮外观
        if (entity != null &&
            entity.receiveStatus == 1
        ) {
            view.background =
                ContextCompat.getDrawable(context, R.drawable.bg_zero_yuan_coupon_gray)
            btnCoupon.text = context.getString(R.string.see)
            btnCoupon.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
        } else {
            view.background =
                ContextCompat.getDrawable(context, R.drawable.bg_zero_yuan_coupon_blue)
            btnCoupon.text = context.getString(R.string.receive)
            btnCoupon.setTextColor(ContextCompat.getColor(context, R.color.main_color))
        }

        // 进度
        var percent = 0
        // A null entity or a missing total count skips this block, so the division never runs
        // against a zero total.
        if (entity?.remainNum != 0 &&
            (entity?.totalNum ?: 0) != 0
        ) {
            // Progress is the remaining count over the total, truncated to two decimals, raised to
            // at least 0.01 and scaled to a whole percent. For example, 37 of 200 gives 0.18 and
            // so 18%, and 1 of 500 gives 0.00, which is raised to 0.01 and so 1%. A remaining
            // count of 0 leaves percent at 0.
            percent =
                BigDecimal.valueOf(
                    BigDecimal.valueOf((entity?.remainNum ?: 0).toLong())
                        .divide(
                            BigDecimal.valueOf(
                                (entity?.totalNum ?: 0).toLong()
                            ), 2, BigDecimal.ROUND_DOWN
                        ).toDouble().coerceAtLeast(0.01)
                )
                    .multiply(BigDecimal.valueOf(100)).toInt()
        }

        // The same percent drives both the label, for example "18%", and the progress bar.
        progressText.text = "" + percent + "%"
        bar.progress = percent
        desc.text = entity?.receiveTermStr

        // 券区的独立点击（只处理“领取/查看”动作）
        view.setOnClickListener {
            // The lambda captures this bind's voucher and app, so a recycled card routes according
            // to what it currently shows.
            onCouponClick(entity, appEntity, it)
        }
    }

    class TagClickListener(
        private val entity: AppInfoEntity,
        private val adapter: ZeroYuanTagAdapter
    ) : DebouncedClickListener() {
        /**
         * Debounced, and does nothing when the entity has no app. Otherwise it opens the app's
         * jumpUrl with the app's id as "appId". It then logs a statistics event named by the
         * receive_goto_detail string, with the app name as its value.
         */
        override fun onNoDoubleClick(v: View) {
            if (entity.app != null) {
                val bundle = Bundle().apply {
                    putString("appId", entity.app?.id.toString())
                }
                JumpRouter.openJumpUrl(adapter.context, entity.app?.jumpUrl, bundle)

                StatisticsUtils.track(
                    adapter.context,
                    adapter.context.getString(R.string.receive_goto_detail),
                    entity.app?.name ?: ""
                )
            }
        }
    }

    companion object {
        /**
         * 券点击：
         * 若领取状态为 1，进入券包页；否则进入领券页。
         */
        private fun onCouponClick(
            entity: AppVoucherEntity?,
            appEntity: AppEntity?,
            view: View,
        ) {
            // Status 1 leads to the coupon package route with no extras. Anything else, including
            // a null voucher, opens the voucher acquisition route. There, taurusGameId goes
            // through toString on a possibly null value, so it becomes the text "null" when
            // missing, while appId stays null.
            if (entity != null &&
                entity.receiveStatus == 1
            ) {
                RouterNavigator.navigate("/userCenter/CouponPackageActivity")
            } else {
                val bundle = Bundle().apply {
                    putString(
                        "taurusGameId",
                        appEntity?.taurusGameId.toString()
                    )
                    putString(
                        "appId",
                        appEntity?.id?.toString()
                    )
                }
                RouterNavigator.navigateWithBundle(
                    bundle,
                    "/appCenter/VoucherAcquisitionActivity"
                )
            }
        }
    }
}
