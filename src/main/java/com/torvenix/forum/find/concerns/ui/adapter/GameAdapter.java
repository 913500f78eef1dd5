package com.torvenix.forum.find.concerns.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.forum.find.game.bean.GameBean;
import com.torvenix.pellanix.forum.R;

import java.util.List;

import app.util.ImageLoader2;
import forum.find.game.GameContract;

/**
 * The games tab's rows: a game board's post (state "2") or video (state "1") with its title,
 * author, board and first lines; a video shows its cover and play mark, which the list plays.
 */
public class GameAdapter extends BaseQuickAdapter<GameBean, BaseViewHolder> implements LoadMoreModule {
    public Context context;
    public GameContract.GamePresenter presenter;

    public GameAdapter(Context context, int layoutResId, @Nullable List<GameBean> data, GameContract.GamePresenter presenter) {
        super(layoutResId, data);
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameBean item) {
        bindRow(context, helper, item);
    }

    /** Fills a post or video row of the forum's lists (this tab's, a user's favourites). */
    static void bindRow(Context context, BaseViewHolder helper, GameBean item) {
        helper.setText(R.id.tv_post_title, item.getTitle())
                .setText(R.id.tv_post_content_name, item.getUser_nick())
                .setText(R.id.tv_post_belongs, item.getForum_name())
                .setText(R.id.tv_post_content_preview_text, item.getIntroduction())
                .setText(R.id.tv_post_content_create_time, item.getCreate_time());
        boolean hasVideo = item.getVideo_list() != null && !item.getVideo_list().isEmpty()
                && !TextUtils.isEmpty(item.getVideo_list().get(0).getVideo_url());
        helper.setGone(R.id.img_gv_common_item_cover, !hasVideo)
                .setGone(R.id.img_gv_common_item_play, !hasVideo)
                .setGone(R.id.tv_replay, true);
        if (hasVideo) {
            ImageLoader2.loadImage(context, item.getVideo_list().get(0).getImg_url(),
                    (ImageView) helper.getView(R.id.img_gv_common_item_cover));
        }
    }
}
