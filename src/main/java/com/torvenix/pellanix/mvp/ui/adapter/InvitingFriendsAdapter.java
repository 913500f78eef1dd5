/*
 * Lists invited friends, showing each nickname and the first part of the binding time followed by
 * "绑定".
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.IncomeDetailsEntity;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class InvitingFriendsAdapter extends BaseQuickAdapter<IncomeDetailsEntity, BaseViewHolder> implements LoadMoreModule {
    public InvitingFriendsAdapter(@Nullable List<IncomeDetailsEntity> data) {
        super(R.layout.activity_invitingfriends_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeDetailsEntity item) {
        helper.setText(R.id.txt_friend_name, item.getNickname());
        // Splitting on a space keeps the text before the first space, so "A B" gives "A绑定". A time
        // with no space is shown whole, and a null or empty time shows nothing.
        helper.setText(R.id.txt_friend_time, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime().split(" ")[0] + "绑定");
    }
}
