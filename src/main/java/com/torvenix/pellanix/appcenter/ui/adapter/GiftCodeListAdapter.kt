/*
 * Binds each gift-code string to a row that shows the code after a label prefix, with a copy
 * button beside it. Tapping the button puts the raw code on the system clipboard and shows a
 * toast.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R

class GiftCodeListAdapter(data: MutableList<String>?):BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_gift_code_list,data),
        LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_gift_code, java.lang.String.format("礼包码：%s", item))
        holder.getView<View>(R.id.tv_copy_code).setOnClickListener { v: View ->
            val cmb =v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip holds the bare item rather than the prefixed text shown in the row, so the
            // pasted value is the code alone.
            cmb.setPrimaryClip(ClipData.newPlainText("text", item))
            ToastUtils.show(v.context, "复制成功")
        }
    }

}
