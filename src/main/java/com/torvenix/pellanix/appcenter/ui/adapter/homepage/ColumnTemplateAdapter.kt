/*
 * Binds rows of a column template list; each row shows a banner image, the game name and,
 * depending on orderStyle, an introduction parsed from HTML. The style is fixed at construction
 * and applies to every row. LoadMoreModule lets further pages be appended at the end of the list.
 * The divider line is hidden only on the last row.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity

import app.download.util.CommonUtils
import app.util.ImageLoader2

/**栏目模板列表适配器，orderStyle为60时显示推荐语，为59时显示第一条版本记录内容 */
class ColumnTemplateAdapter(
    data: MutableList<AppInfoEntity>?,
    val orderStyle: Int
) : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_column_template,data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        holder.run {
            ImageLoader2.loadImageWithSize(context, item.appVideo?.bannerImageUrl, getView(R.id.iv_image),-1)
            setText(R.id.tv_game_name, item.app?.masterName)
            // 60 uses the detail's recommend text and 59 uses the first version record. For any
            // other value, this method does not set the introduction text.
            when (orderStyle) {
                60 -> {
                   getViewOrNull<TextView>(R.id.tv_game_introduction)?.run {
                       text = CommonUtils.htmlToSpanned(item.appDetail?.recommend)
                   }
                }
                59 -> {
                    getViewOrNull<TextView>(R.id.tv_game_introduction)?.run {
                        // getOrNull(0) yields null when there are no version records, so an empty
                        // list gives no content instead of throwing.
                        text = CommonUtils.htmlToSpanned(item.appVersionRecords?.getOrNull(0)?.content)
                    }
                }
            }
            // With five items, the row at position 4 equals size minus 1, so only that row loses
            // its divider.
            setGone(R.id.view_line, getItemPosition(item)  == data.size.minus(1))
        }

    }
}
