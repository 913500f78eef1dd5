/*
 * Binds received gift-bag records. Rows flagged drawback collapse to zero size outside edit mode,
 * and in edit mode they appear under a single section header. toggleEditMode switches the mode,
 * clears drawbackShown when leaving it and redraws every row. convert sets drawbackShown when it
 * binds the header row, and that flag then keeps divider lines visible on later binds.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.util.ImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.gift.UserGiftBagInfo

class CollectionRecordsAdapter(data: MutableList<UserGiftBagInfo>?) :
    BaseQuickAdapter<UserGiftBagInfo, BaseViewHolder>(R.layout.item_collection_records, data), LoadMoreModule {

    /**是否编辑模式 */
    private var Editmode = false

    /**是否显示 七日前的礼包 */
    private var drawbackShown = false

    fun setDrawbackShown(drawbackShown: Boolean) {
        this.drawbackShown = drawbackShown
    }

    /**
     * Leaving edit mode also clears drawbackShown, so dividers on normal rows depend on the header
     * being bound again.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun toggleEditMode(flag: Boolean) {
        Editmode = flag
        if (!flag) {
            drawbackShown = false
        }
        notifyDataSetChanged()
    }

    fun getEditmode() = Editmode

    fun getDrawbackShown() = drawbackShown

    override fun convert(helper: BaseViewHolder, item: UserGiftBagInfo) {

        // Drawback rows stay in the data but get zero width and height, so they take no space
        // while edit mode is off; setEditmode changes the mode without redrawing.
        if (item.drawback && !Editmode) {
            setItemVisible(helper.itemView, false)
            helper.setGone(R.id.rl_seven_days_ago_gift, true)

        } else {
            setItemVisible(helper.itemView, true)

            helper.setText(R.id.tv_gift_name, item.giftBagName)
            helper.setText(R.id.tv_gift_desc, item.introduction)
            helper.setGone(R.id.tv_gift_desc, TextUtils.isEmpty(item.introduction))
            helper.setText(R.id.tv_package_number, "礼包号：${item.cdk}")
            helper.setText(R.id.tv_term_validity, "有效期：${item.validEndTime}")

            helper.getViewOrNull<View>(R.id.tv_gift_copy)?.background =
                ImageLoader2.getRoundDrawable(context, ContextCompat.getColor(context, R.color.main_color), 14)
            helper.setText(R.id.tv_gift_type, item.bagFormStr)
            // Only the first drawback row in the data gets the section header, and the flag then
            // records that it has been bound.
            if (item.drawback && data.firstOrNull { it.drawback } === item) {
                drawbackShown = true
                helper.setVisible(R.id.rl_seven_days_ago_gift, true)
            } else {
                helper.setGone(R.id.rl_seven_days_ago_gift, true)
            }
        }

        // Example: a normal row outside edit mode gets a divider only if a drawback header has
        // been bound since drawbackShown was last cleared.
        if (item.drawback || Editmode || drawbackShown) {
            helper.setVisible(R.id.view_line, true)
        } else {
            helper.setGone(R.id.view_line, true)
        }

    }

    fun setEditmode(drawFlag: Boolean) {
        Editmode = drawFlag
    }

    /**
     * @param visible 是否显示
     */
    fun setItemVisible(view: View, visible: Boolean) {
        // The size is written back through layoutParams so the change applies on the next layout
        // pass.
        val param = view.layoutParams
        if (visible) param.height = ViewGroup.LayoutParams.WRAP_CONTENT
        else param.height = 0
        if (visible) param.width = ViewGroup.LayoutParams.MATCH_PARENT
        else param.width = 0
        view.layoutParams = param
    }

}
