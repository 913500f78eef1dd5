/*
 * Renders one row per application record with the child user's nickname and nests a vertical list
 * inside that row. A separate daily adapter, created for each bind, fills the nested list from the
 * record's prompting list. The outer adapter passes type and appId unchanged to each inner
 * adapter.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity

class GiftDetailsAccountAdapter( data: MutableList<GiftDetailsEntity.ApplicationRecordListEntity>?,
                                 val type: Int, val appId: Int
) : BaseQuickAdapter<GiftDetailsEntity.ApplicationRecordListEntity, BaseViewHolder>(R.layout.item_gift_details_account, data),
        LoadMoreModule {

    override fun convert(
            helper: BaseViewHolder,
            applicationRecordEntity: GiftDetailsEntity.ApplicationRecordListEntity
    ) {
        helper.setText(R.id.tv_account_nick_name, applicationRecordEntity.childUserNick)
        val recyclerView: RecyclerView = helper.getView(R.id.rv_gift_daily_list)
        // A new inner adapter is built on every bind, so a recycled row drops the previous
        // record's items and gets a fresh adapter for the current one.
        val giftDetailsAccountDailyAdapter = GiftDetailsAccountDailyAdapter(null, type, appId)
        // Registers the re-edit view in each inner row as a child-click target of the inner
        // adapter.
        giftDetailsAccountDailyAdapter.addChildClickViewIds(R.id.tv_re_edit)
        recyclerView.adapter = giftDetailsAccountDailyAdapter
        // Overriding the default layout params makes inner rows fill the parent width and wrap
        // their content height.
        val manager: LinearLayoutManager = object : LinearLayoutManager(this.context){
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            }
        }
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = manager
        // A null promptingList passes null, which leaves the inner list empty. Otherwise a new
        // mutable copy is handed over, so the record's own list is not the one the adapter holds.
        giftDetailsAccountDailyAdapter.setNewInstance(applicationRecordEntity.promptingList?.toMutableList())

    }

}
