/*
 * Shows one row per child user with its nickname and a nested vertical list of that user's codes.
 * The nested list is filled by a code adapter created fresh on each bind. The remarks string given
 * to this adapter is passed to every inner code adapter.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity

class GiftDetailsTrumpetAdapter(data: MutableList<GiftDetailsEntity.ChildUserCdkListEntity>?,
                                val remarks:String
) : BaseQuickAdapter<GiftDetailsEntity.ChildUserCdkListEntity, BaseViewHolder>(R.layout.item_gift_details_trumpet, data),
        LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: GiftDetailsEntity.ChildUserCdkListEntity) {
        holder.setText(R.id.tv_trumpet_name, item.nickname)
        val recyclerView: RecyclerView = holder.getView(R.id.rv_gift_list)
        // The inner adapter starts with no data and is filled only after its layout manager is
        // attached below.
        val giftDetailsTrumpetCodeAdapter = GiftDetailsTrumpetCodeAdapter(null,remarks)
        recyclerView.adapter = giftDetailsTrumpetCodeAdapter
        // Inner rows get full parent width and wrapped height through these default layout params.
        val manager: LinearLayoutManager = object : LinearLayoutManager(this.context){
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            }
        }
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = manager
        // Loads this user's cdkList into the inner adapter as the last step of binding the row.
        giftDetailsTrumpetCodeAdapter.setList(item.cdkList)
    }

}
