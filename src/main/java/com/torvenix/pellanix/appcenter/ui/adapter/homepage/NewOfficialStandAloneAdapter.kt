/*
 * Shows official standalone game entries, picking each row's layout from the item's itemType, with
 * load-more support from LoadMoreModule. init ties the two type constants to layouts, and convert
 * fills official-item rows with a name and an icon.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage

import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.NewOfficialStandAloneItemBean

import app.util.ImageLoader2

class NewOfficialStandAloneAdapter<T : MultiItemEntity> : BaseMultiItemQuickAdapter<T, BaseViewHolder>(),
    LoadMoreModule {

    companion object {
        /**
         * 官方单机推荐
         */
        const val TYPE_OFFICIAL_ITEM = 0

        /**
         * 官方热游推荐
         */
        const val TYPE_HOT_GAME_ITEM = 1
    }

    /**
     * Items must report one of these two constants as itemType to get a layout.
     */
    init {
        addItemType(TYPE_OFFICIAL_ITEM, R.layout.new_official_stand_alone_item)
        addItemType(TYPE_HOT_GAME_ITEM, R.layout.official_stand_alone_new_hot_game_item)
    }


    /**
     * The cast means any item shown in a TYPE_OFFICIAL_ITEM row must be a
     * NewOfficialStandAloneItemBean; otherwise it throws ClassCastException.
     */
    override fun convert(viewHolder: BaseViewHolder, bean: T) {
        when (viewHolder.itemViewType){
            TYPE_OFFICIAL_ITEM -> {
                viewHolder.bindOfficialItem(bean as NewOfficialStandAloneItemBean)
            }
        }

    }


    /**
     * The context used here is the adapter's own context property, which this extension can see.
     */
    private fun BaseViewHolder.bindOfficialItem(bean: NewOfficialStandAloneItemBean){
        setText(R.id.tv_official_item,bean.name)
        ImageLoader2.displayImage(context,bean.icon,getView<ImageView>(R.id.iv_official_item))
    }

}
