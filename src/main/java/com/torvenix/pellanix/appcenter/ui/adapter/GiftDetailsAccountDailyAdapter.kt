/*
 * Binds the application record rows of a gift details screen, each showing a status text, a short
 * time and, for some record types, an action button. convert picks the button's role from the
 * record's type. The companion functions handle the clicks and receive the adapter explicitly so
 * they can read its type, appId or context.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.util.JumpRouter
import app.dialog.GiftCodeDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity

class GiftDetailsAccountDailyAdapter(data: MutableList<GiftDetailsEntity.ApplicationRecordListEntity.PromptingListEntity>?,
                                     private val type: Int, private val appId: Int      //游戏ID
) : BaseQuickAdapter<GiftDetailsEntity.ApplicationRecordListEntity.PromptingListEntity, BaseViewHolder>(R.layout.item_gift_details_account_daily, data), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, promptingListEntity: GiftDetailsEntity.ApplicationRecordListEntity.PromptingListEntity) {
        helper.setText(R.id.tv_gift_state, promptingListEntity.promptingStr)
        // Characters 5 to 9 are shown, which is MM-dd for a time that starts yyyy-MM-dd. A null
        // time, or one shorter than 10 characters, leaves the time view unset in this call.
        if (promptingListEntity.createTime != null && (promptingListEntity.createTime?.length ?: 0) >= 10) {
            helper.setText(R.id.tv_gift_time, promptingListEntity.createTime?.substring(5, 10))
        }

        // 类型4可重新编辑，类型2且有兑换码时可查看兑换码
        if (promptingListEntity.type == 4) {
            helper.setGone(R.id.tv_re_edit, false)
            helper.setText(R.id.tv_re_edit, "")
            // The click is wired for every type 4 record, but onReEditClick only navigates when
            // the adapter was created with type 3.
            helper.getView<TextView>(R.id.tv_re_edit).setOnClickListener { view -> onReEditClick(this, promptingListEntity, view) }
            helper.setGone(R.id.tv_re_edit, false)
        }else if (promptingListEntity.type == 2 && !TextUtils.isEmpty(promptingListEntity.cdk)) {
            helper.setText(R.id.tv_re_edit, "")
            helper.getView<TextView>(R.id.tv_re_edit).setOnClickListener {
                showCdkDialog(promptingListEntity, this, it)
            }
            helper.setGone(R.id.tv_re_edit, false)
        }else {
            // Any other record type, or type 2 without a code, hides the button, so a recycled row
            // does not show a button left over from an earlier record.
            helper.setGone(R.id.tv_re_edit, true)
        }
    }

    companion object {
        /**
         * 修改信息
         */
        private fun onReEditClick(adapter: GiftDetailsAccountDailyAdapter, promptingListEntity: GiftDetailsEntity.ApplicationRecordListEntity.PromptingListEntity, view: View) {
            if (3 == adapter.type) {
                // Opens the edit screen with the fixed value 2, the record id and the game id
                // given to the constructor.
                JumpRouter.jumpToGiftInfoEdit(view.context, 2, promptingListEntity.id, adapter.appId)
            }
        }

        private fun showCdkDialog(promptingListEntity: GiftDetailsEntity.ApplicationRecordListEntity.PromptingListEntity, adapter: GiftDetailsAccountDailyAdapter, view: View) {
            // The dialog takes a list, so the single code is wrapped in one. A null code gives an
            // empty list, though convert only wires this click when cdk is non-empty.
            val list = mutableListOf<String>()
            promptingListEntity.cdk?.let {
                list.add(it)
            }
            GiftCodeDialog(adapter.context, list).show()
        }
    }

}
