/*
 * Renders a sectioned list of gift code entries, with header rows and content rows, using data
 * binding and load-more support. onItemViewHolderCreated attaches a binding to each new row view.
 * convert and convertHeader later look that binding up again to push in the section item or its
 * header text. For content rows, the copy button is restyled from the item's flag every time the
 * row is bound.
 */
package com.torvenix.pellanix.mvp.ui.activity.rvadapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.util.ImageLoader2
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.mvp.ui.activity.bean.GiftCdkSection
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ItemGiftCdkContentBinding
import com.torvenix.pellanix.usercenter.databinding.ItemGiftCdkHeadBinding

/**
 * gift cdk
 */
class GiftCdkAdapter : BaseSectionQuickAdapter<GiftCdkSection, BaseViewHolder>, LoadMoreModule {
    /**
     * The header layout goes to the superclass and the normal row layout is set right after, so
     * both row kinds have a layout before any row is created.
     */
    constructor (layoutResId: Int, sectionHeadResId: Int, data: MutableList<GiftCdkSection>?) :
            super(sectionHeadResId, data) {
        setNormalLayout(layoutResId)
    }

    override fun convert(holder: BaseViewHolder, item: GiftCdkSection) {
        val homeBinding: ItemGiftCdkContentBinding? = DataBindingUtil.getBinding(holder.itemView)
        if (homeBinding != null) {
            homeBinding.section = item
            homeBinding?.executePendingBindings()
        }


        // Both branches set the text, text color and background, because a recycled row would
        // otherwise keep the look of the item it showed before. A true flag gives the copied look,
        // with main-color text on a light background. A false flag gives white text on the main
        // color.
        if (item.flag) {
            homeBinding?.copyView?.setTextColor(ContextCompat.getColor(context, R.color.main_color))
            homeBinding?.copyView?.setText(context.getString(R.string.copied))
            homeBinding?.copyView?.background = ImageLoader2.createCornerBackground(context, ContextCompat.getColor(context, R.color.color_E5F3FF), 14);
        } else {
            homeBinding?.copyView?.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
            homeBinding?.copyView?.setText(context.getString(R.string.copy));
            homeBinding?.copyView?.background = ImageLoader2.createCornerBackground(context, ContextCompat.getColor(context, R.color.main_color), 14);
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: GiftCdkSection) {
        val homeBinding: ItemGiftCdkHeadBinding? = DataBindingUtil.getBinding(helper.itemView)
        if (homeBinding != null) {
            homeBinding.text = item.header
            homeBinding?.executePendingBindings()
        }
    }
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Attach a data binding to the newly created item view
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)

    }

}
