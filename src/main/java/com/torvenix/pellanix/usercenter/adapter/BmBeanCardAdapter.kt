package com.torvenix.pellanix.usercenter.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.cashflow.BmCardBean

/**
 * Syvimex-coin cards (八门币卡) of the coupon package. Type 0 shows at most two rows; isSynthesis
 * (the cards can still be used, and merged) picks the active or the greyed card; in edit mode each
 * row shows its check box.
 */
class BmBeanCardAdapter(data: MutableList<BmCardBean>?, private val type: Int, private val isSynthesis: Boolean) :
    BaseQuickAdapter<BmCardBean, BaseViewHolder>(R.layout.bm_card_item, data), LoadMoreModule {

    private var editMode = false

    override fun convert(holder: BaseViewHolder, item: BmCardBean) {
        holder.setBackgroundResource(R.id.bmcard_relat_one, if (isSynthesis) R.drawable.bamenka_zhanshi_tit else R.drawable.bamenka_zhanshi_off_tit)
        holder.setBackgroundResource(R.id.bmcard_relat_two, if (isSynthesis) R.drawable.bamenka_zhanshi else R.drawable.bamenka_zhanshi_off)
        holder.setText(R.id.bmcard_total, "¥" + item.faceValueStr)
        holder.setText(R.id.bmcard_balance, "¥" + item.balanceStr)
        holder.setText(R.id.bmcard_usagetype, item.suitScopeStr ?: "")
        holder.setText(R.id.card_type, item.sourceGroupName ?: "")
        holder.setGone(R.id.check_box, !editMode)
        holder.getViewOrNull<CheckBox>(R.id.check_box)?.isChecked = item.isCheck
        holder.setGone(R.id.id_new_card, !item.isNewCard)
    }

    override fun getItemCount(): Int =
        if (type == 0 && data.size >= 2) 2 else super.getItemCount()

    fun isEditMode() = editMode

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }
}
