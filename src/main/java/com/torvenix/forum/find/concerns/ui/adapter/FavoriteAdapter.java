package com.torvenix.forum.find.concerns.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;
import com.torvenix.pellanix.forum.R;

import java.util.List;

import user.collection.CollectionContract;

/**
 * The rows of a user's favourites tab: a post (state "2") or video (state "1") with its title,
 * author, board and first lines and the more menu; a video shows its cover and
 * play mark, which the list plays.
 */
public class FavoriteAdapter extends BaseQuickAdapter<FavoriteBean, BaseViewHolder> implements LoadMoreModule {
    public Context context;
    public CollectionContract.CollectionPresenter presenter;

    public FavoriteAdapter(Context context, int layoutResId, @Nullable List<FavoriteBean> data, CollectionContract.CollectionPresenter presenter) {
        super(layoutResId, data);
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteBean item) {
        GameAdapter.bindRow(context, helper, item);
        helper.setGone(R.id.iv_post_content_more_point, true)
                .setGone(R.id.iv_post_more_point, false);
    }
}
