/*
 * Binds each strategy list item into its row through data binding and attaches a nine-grid image
 * preview whose image taps open a web view route. The binding is attached once per holder in
 * onItemViewHolderCreated, and convert later looks it up with DataBindingUtil.getBinding, so the
 * creation hook must run first. Load-more support comes from the LoadMoreModule interface.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.strategy.StrategyListInfo
import com.torvenix.pellanix.appcenter.databinding.ItemAppDetailsStrategyBinding
import com.pellanix.basecommonlib.widget.assninegridview.AssImageInfo
import com.pellanix.basecommonlib.widget.assninegridview.AssNineGridView
import com.pellanix.basecommonlib.widget.assninegridview.AssNineGridViewAdapter
import java.util.ArrayList

class AppDetailsStrategyAdapter(data: MutableList<StrategyListInfo>?) : BaseQuickAdapter<StrategyListInfo, BaseViewHolder>(R.layout.item_app_details_strategy, data), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: StrategyListInfo) {
        // Returns the binding attached in onItemViewHolderCreated; if none is attached it is null
        // and every binding step below is skipped.
        val binding = DataBindingUtil.getBinding<ItemAppDetailsStrategyBinding>(holder.itemView)
        binding?.strategy = item
        // Applies the new strategy right away rather than on the next frame, so a recycled row
        // does not briefly show the previous item.
        binding?.executePendingBindings()


        // 九宫格图片布局
        val imgPathList = ArrayList<AssImageInfo>()

        // A new grid adapter is created and set on every bind.
        binding?.previewImage?.setAdapter(object :AssNineGridViewAdapter(context,imgPathList){
            override fun onImageItemClick(context: Context?, angv: AssNineGridView?, index: Int, assImageInfo: MutableList<AssImageInfo>?) {
                // 点击图片跳webview

                val bundle = Bundle()
                bundle.putString("topicId", "")
                // The route is resolved by its path string, and the bundle travels to the target
                // as extras.
                ARouter.getInstance().build("/webModule/WebViewActivity").with(bundle).navigation()
            }
        })
    }

    /**
     * Binds once when the holder is created so that convert only has to look the binding up.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }


}
