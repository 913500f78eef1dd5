/*
 * Binds user search results into a load-more list. Each convert call shows the avatar with a
 * placeholder, an optional head frame, the nickname, the post and like counts, and a follow
 * button. The button is hidden for the signed-in user, read from SystemUserCache, and its look
 * follows the user's follow state.
 */
package com.torvenix.forum.find.search.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.forum.R;
import com.torvenix.forum.find.search.bean.SearchUserBean;

import java.util.List;

import app.util.ImageLoader2;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.forum.find.search.mvp.contract.SearchUserContract;

/**
 * 项目通用检索页的用户列表适配器
 */
public class SearchUserAdapter extends BaseQuickAdapter<SearchUserBean, BaseViewHolder> implements LoadMoreModule {
    public Context context;
    public SearchUserContract.Presenter presenter;

    public SearchUserAdapter(Context context, int layoutResId, @Nullable List<SearchUserBean> data, SearchUserContract.Presenter presenter) {
        super(layoutResId, data);
        this.context = context;
        this.presenter = presenter;
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(BaseViewHolder holder, SearchUserBean item) {
        //头像
        ImageLoader2.loadImageWithPlaceholder(context,
                item.getUser_head_url(),
                (ImageView) holder.getViewOrNull(R.id.hv_search_circle),
                R.drawable.bm_default_icon);

        //头像框
        ImageView headImageFrame = (ImageView) holder.getViewOrNull(R.id.iv_head_frame);
        // The frame shows only with a non-empty URL; otherwise it becomes INVISIBLE, which keeps
        // its space so the avatar does not move.
        if (item.getHead_frame() != null && !TextUtils.isEmpty(item.getHead_frame().getUrl())) {
            ImageLoader2.loadFrameSimple(context,item.getHead_frame().getUrl(), headImageFrame);
            headImageFrame.setVisibility(View.VISIBLE);
        } else {
            headImageFrame.setVisibility(View.INVISIBLE);
        }

        //昵称
        holder.setText(R.id.tv_user_name, item.getUser_nick());

        //帖子 点赞文本
        holder.setText(R.id.tv_post_praise, item.getRelease_num() + "帖子 · " + item.getPraise_num() + "赞");

        /** 1. 已关注按钮是灰色背景，不同于浅色背景的“关注”按钮
         *  2. 如果该用户是自己的话，不显示“关注”或“已关注”按钮
         */
        Button followButton = (Button) holder.getViewOrNull(R.id.btn_follow);
        // Hidden when the user id is empty or matches the cached current user's id, compared as
        // text.
        if (!TextUtils.isEmpty(item.getUser_id()) && !TextUtils.equals(String.valueOf(SystemUserCache.loadUserCache().userId), item.getUser_id())) {
            followButton.setVisibility(View.VISIBLE);
        } else {
            followButton.setVisibility(View.GONE);
        }
        // States "0", "1" and "2" each set a background and a label; any other value leaves the
        // button as the reused row had it. Visibility is decided separately above.
        if ("0".equals(item.getFollow_state())) {
            followButton.setBackground(context.getResources().getDrawable(R.drawable.follow_btn_bg));
            followButton.setText("+ 关注");
        } else if ("1".equals(item.getFollow_state())) {
            followButton.setBackground(context.getResources().getDrawable(R.drawable.follow_btn_gray_bg));
            followButton.setText("已关注");
        } else if ("2".equals(item.getFollow_state())) {
            followButton.setBackground(context.getResources().getDrawable(R.drawable.follow_btn_gray_bg));
            followButton.setText("相互关注");
        }
    }
}
