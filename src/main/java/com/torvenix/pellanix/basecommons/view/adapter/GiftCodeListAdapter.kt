/*
 * Binds each gift-code string into an item_gift_code_list row. convert shows the code with a fixed
 * prefix and sets the row's copy view to call the companion helper. The helper puts the code on
 * the system clipboard and shows a toast. LoadMoreModule gives this list the library's load-more
 * support.
 */
package com.torvenix.pellanix.basecommons.view.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.R

class GiftCodeListAdapter(data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_gift_code_list, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_gift_code, String.format("礼包码：%s", item))
        holder.getView<View>(R.id.tv_copy_code).setOnClickListener {
            // The raw item is copied, not the formatted text, so the prefix never reaches the
            // clipboard.
            copyToClipboard(item, it)
        }
    }

    companion object {
        private fun copyToClipboard(item: String, v: View) {
            val clipboard = v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            clipboard!!.setPrimaryClip(ClipData.newPlainText("text", item))
            ToastUtils.show(v.context, "复制成功")
        }
    }

}
