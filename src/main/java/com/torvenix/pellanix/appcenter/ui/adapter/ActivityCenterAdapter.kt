package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.ActivityEntity

import app.config3.AppConfig
import app.util.RedPointManager
import app.util.ImageLoader2

class ActivityCenterAdapter(data: MutableList<ActivityEntity>?) : BaseQuickAdapter<ActivityEntity, BaseViewHolder>(R.layout.item_activity_center, data), LoadMoreModule{


    override fun convert(helper: BaseViewHolder, contentBean: ActivityEntity) {
        val ivIcon = helper.getViewOrNull<ImageView>(R.id.activity_center_icon)

        ImageLoader2.loadRounded(context,contentBean.icon,ivIcon,10,R.drawable.default_show)
        helper.setText(R.id.activity_center_title, contentBean.title)
        if (!TextUtils.isEmpty(contentBean.startTime) && !TextUtils.isEmpty(contentBean.endTime)) {
            // Only the part before the first space is shown, so a value like a date followed by a
            // time keeps just the date. If either time is empty the text is left unchanged, which
            // can leave a recycled row showing another item's dates.
            helper.setText(R.id.activity_center_time, "活动时间:  " + contentBean.startTime?.split(" ".toRegex())?.toTypedArray()?.get(0) + "  至  " + contentBean.endTime?.split(" ".toRegex())?.toTypedArray()?.get(0))
        }

        helper.setText(R.id.activity_center_status, contentBean.statusStr)
        // Any status other than 0, 1 or 2 keeps whatever text color the recycled view last had.
        when (contentBean.status) {
            0 -> helper.setTextColor(R.id.activity_center_status, ContextCompat.getColor(context, R.color.color_C4C4C4))
            1 -> helper.setTextColor(R.id.activity_center_status, ContextCompat.getColor(context, R.color.color_FF3B30))
            2 -> helper.setTextColor(R.id.activity_center_status, ContextCompat.getColor(context, R.color.main_color))
        }

        //判断小红点显示状态
        if (AppConfig.currentAccount != null) {
            val manager: RedPointManager? = AppConfig.currentAccount
            // The dot shows only when the manager reports an unread child under the activity code
            // for this item's name; a null manager or a false result hides it.
            if (manager?.hasUnreadChild(RedPointManager.ACTIVITY_CODE, contentBean.name) == true) {
                helper.setGone(R.id.iv_activity_redpoint, false)
            } else {
                helper.setGone(R.id.iv_activity_redpoint, true)
            }

        } else {
            helper.setGone(R.id.iv_activity_redpoint, true)
        }
    }
}
