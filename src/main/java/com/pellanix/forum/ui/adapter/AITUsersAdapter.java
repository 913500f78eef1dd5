/*
 * Fills ait_users_item rows for a selectable list of users: avatar, optional head frame, nickname,
 * a count line and a check box that mirrors each bean's selection flag.
 */
package com.pellanix.forum.ui.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.pellanix.forum.http.bean.forum.ReplyAddUserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.forum.R;

import java.util.List;

import app.util.ImageLoader2;

public class AITUsersAdapter extends BaseQuickAdapter<ReplyAddUserBean, BaseViewHolder> implements LoadMoreModule {
    public AITUsersAdapter(@Nullable List<ReplyAddUserBean> data) {
        super(R.layout.ait_users_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ReplyAddUserBean bean) {
        ImageLoader2.loadAvatar(getContext(), bean.getUser_head_url(), holder.getViewOrNull(R.id.iv_user_icon));

        // The frame is optional; with no frame URL the image in a recycled row is cleared.
        if (bean.getUser_head_frame_url() != null) {
            ImageLoader2.loadHeadFrame(getContext(), bean.getUser_head_frame_url(), holder.getViewOrNull(R.id.iv_user_rank));
        } else {
            holder.setImageDrawable(R.id.iv_user_rank, null);
        }

        holder.setText(R.id.tv_user_name, bean.getUser_nick());
        if (bean.isSearch()) {
            // Search results show release and praise counts. Other rows show publish and fan
            // counts instead.
            holder.setText(R.id.tv_post_fabulous, bean.getRelease_num() + "帖子 · " + bean.getPraise_num()+ "赞");
        } else {
            holder.setText(R.id.tv_post_fabulous, "发布" + bean.getPublish_num() + " · 粉丝"+bean.getFans_num());
        }

        CheckBox checkBox = holder.getViewOrNull(R.id.checkBox);
        // The tick is set from the bean on every bind, so a recycled row never keeps the previous
        // user's state. Nothing here writes a toggle back to the bean.
        checkBox.setChecked(bean.isCheck());
    }

}
