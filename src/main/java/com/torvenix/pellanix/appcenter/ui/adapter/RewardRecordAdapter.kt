/*
 * Renders paged share-reward records: the nickname, the comment, the amount prefixed with "+" and
 * followed by 八门豆, the reward date, and the user's avatar.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import app.util.ImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.download.bean.ShareRewardBean

class RewardRecordAdapter(data: MutableList<ShareRewardBean>?) : BaseQuickAdapter<ShareRewardBean,BaseViewHolder>(R.layout.item_share_head_reward,data),LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ShareRewardBean) {
       // A null or empty nickname, comment or date is shown as an empty string.
       holder.setText(R.id.tv_item_reward_name,
           if (TextUtils.isEmpty(item.nickname)) "" else item.nickname)
        holder.setText(R.id.tv_item_reward_reply,
            if (TextUtils.isEmpty(item.comment)) "" else item.comment)
        // For example, an amount of 5 is shown as "+5八门豆".
        holder.setText(R.id.tv_item_reward_bmbeans,"+"+item.amount + "八门豆")
        holder.setText(R.id.tv_item_reward_time,
            if (!TextUtils.isEmpty(item.rewardDateStr)) item.rewardDateStr else "")

        // Loads the avatar from headUrl into reward_user_icon, passing bm_default_icon as the
        // default image.
        ImageLoader2.displayImage(context,item.headUrl,holder.getView<ImageView>(R.id.reward_user_icon),
            R.drawable.bm_default_icon)
    }
}
