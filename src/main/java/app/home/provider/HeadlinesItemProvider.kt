/*
 * Binds the headlines row: each child TextView of the ViewFlipper takes one headline, rendered
 * from HTML, and a tap reports the headline text and routes to its jumpUrl. Children beyond the
 * headline count are made INVISIBLE, and a null list leaves the flipper untouched.
 */
package app.home.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import app.download.util.CommonUtils
import app.util.JumpRouter
import app.util.StatisticsUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel

class HeadlinesItemProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        if (item == null){
            return;
        }
        val ivHeadlines= helper.getView<ImageView>(R.id.iv_headlines)
        val viewFlipper = helper.getView<ViewFlipper>(R.id.vf_headlines)
        val headLiness = item.homeAppInfoDatas
        headLiness?.run {
            val headLinesSize = this.size
            // Only the flipper's existing children are filled, so headlines past the child count
            // are not shown; three children and two headlines leave the third invisible.
            for (i in 0 until viewFlipper.childCount) {
                val childView = viewFlipper.getChildAt(i) as TextView
                if (i < headLinesSize) {
                    childView.visibility = View.VISIBLE
                    val headLinesEntity = headLiness[i]
                    bindHeadline(childView, headLinesEntity)
                } else {
                    childView.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun bindHeadline(childView: TextView, headLinesEntity: BmHomeAppInfoEntity?) {
        // A null entry or empty content returns before touching the view, so the child keeps any
        // text and listener it already had.
        if (headLinesEntity == null || TextUtils.isEmpty(headLinesEntity.content)) {
            return
        }
        childView.text = CommonUtils.htmlToSpanned(headLinesEntity.content)
        childView.setOnClickListener {
            onHeadlineClick(headLinesEntity,this,it)
        }
    }

    override val itemViewType: Int get() {
        return 1800
    }

    override val layoutId: Int get() {
        return R.layout.bm_item_head_lines_container
    }


    companion object {
        /**
         * Reports the content when it is non-null, then opens jumpUrl with the user_share string
         * as title and the entity id as appId.
         */
        fun onHeadlineClick(entity: BmHomeAppInfoEntity, provider: HeadlinesItemProvider, v: View) {
            entity.content?.run {
                StatisticsUtils.eventReporter.report(provider.context, "headLines模板", this)
            }
            val bundle = Bundle()
            bundle.putString("title", provider.context.getString(R.string.user_share))
            bundle.putString("appId", entity.id.toString())
            JumpRouter.openJumpUrl(provider.context, entity.jumpUrl, bundle)
        }
    }
}
