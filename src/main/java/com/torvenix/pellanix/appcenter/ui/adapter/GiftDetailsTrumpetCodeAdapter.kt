/*
 * Binds rows of gift codes, each showing the code, a short creation time and a copy button. One
 * remarks string, given at construction, is shared by all rows and appears in the dialog that
 * confirms a copy.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.dialog.DialogFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity

/**
 * 喇叭号
 */
class GiftDetailsTrumpetCodeAdapter(data: MutableList<GiftDetailsEntity.ChildUserCdkListEntity.CdkListEntity>?,
    private var mRemarks: String) : BaseQuickAdapter<GiftDetailsEntity.ChildUserCdkListEntity.CdkListEntity, BaseViewHolder>(R.layout.item_gift_details_trumpet_daily, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: GiftDetailsEntity.ChildUserCdkListEntity.CdkListEntity) {
        if (TextUtils.isEmpty(mRemarks)){
            mRemarks = ""
        }
        holder.setText(R.id.tv_gift_code, "${item.cdk}")

        if (!TextUtils.isEmpty(item.createTime )) {
            // Shows characters 5 to 9 of the creation time, which is MM-dd for a string starting
            // yyyy-MM-dd. Empty or null times are skipped.
            holder.setText(R.id.tv_gift_time, item.createTime?.substring(5, 10))
        }

        // The listener is set again on every bind, so a recycled row copies the code of its
        // current item.
        holder.getViewOrNull<TextView>(R.id.tv_cdk_copy)?.setOnClickListener { view ->
            copyCdkToClipboard(item, this, view)
        }
    }

    companion object {
        private fun copyCdkToClipboard(item: GiftDetailsEntity.ChildUserCdkListEntity.CdkListEntity, adapter: GiftDetailsTrumpetCodeAdapter, view: View) {
            item.cdk?.let {
                // Only a non-empty code is copied, under the clip label "text". A titled dialog
                // with the copy-success string and mRemarks is shown afterwards.
                if (!TextUtils.isEmpty(item.cdk)) {
                    val myClipboard = adapter.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val myClip = ClipData.newPlainText("text", it)
                    myClipboard.setPrimaryClip(myClip)
                    DialogFactory.showTitledDialog(adapter.context, adapter.context.getString(R.string.gift_code_copy_success), adapter.mRemarks,
                        "",  null).show()
                }
            }
        }
    }

}
