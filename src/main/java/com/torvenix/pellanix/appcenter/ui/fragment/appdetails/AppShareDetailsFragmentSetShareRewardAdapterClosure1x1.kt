/*
 * List adapter for reward records. CommonAdapter inflates layoutId for each entry and calls
 * convert, which fills one row from a RewardRecirdsEntity. The fragment is held only to supply a
 * Context for image loading.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import app.util.ImageLoader2
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.RewardRecirdsEntity
import androidx.fragment.app.Fragment
import com.pellanix.basecommonlib.adapter.commadapter.CommonAdapter
import com.pellanix.basecommonlib.adapter.commadapter.ViewHolder
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 打赏记录列表适配器
 */
class AppShareDetailsFragmentSetShareRewardAdapterClosure1x1(
    private val list: List<RewardRecirdsEntity>,
    private val fragment: Fragment,
    context: Context, layoutId: Int
) : CommonAdapter<RewardRecirdsEntity>(context, layoutId, list) {

    @SuppressLint("SetTextI18n")
    override fun convert(viewHolder: ViewHolder, reward: RewardRecirdsEntity, position: Int) {
        val tvBmBeans = viewHolder.getView<TextView>(R.id.tv_item_reward_bmbeans)
        val tvReply = viewHolder.getView<TextView>(R.id.tv_item_reward_reply)
        val tvName = viewHolder.getView<TextView>(R.id.tv_item_reward_name)
        val tvTime = viewHolder.getView<TextView>(R.id.tv_item_reward_time)
        val ivUser = viewHolder.getView<CircleImageView>(R.id.civ_user_icon)
        // The divider is hidden in every row this adapter fills.
        viewHolder.getView<View>(R.id.view_line).visibility = View.GONE
        // The amount is shown with a leading plus sign, so an amount of 50 reads "+50"; the
        // SetTextI18n lint warning is suppressed for this concatenation.
        tvBmBeans.text = "+${reward.amount}"
        tvReply.text = reward.comment
        tvName.text = reward.nickname
        tvTime.text = reward.rewardDateStr
        // Loads the avatar from headUrl and passes bm_default_icon as the default image;
        // fragment.context is null if the fragment is detached.
        ImageLoader2.displayImage(
            fragment.context, reward.headUrl,
            ivUser, R.drawable.bm_default_icon
        )
    }
}
