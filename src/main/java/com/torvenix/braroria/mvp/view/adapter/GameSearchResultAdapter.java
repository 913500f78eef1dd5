package com.torvenix.braroria.mvp.view.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.braroria.bean.GVSearchResultBean;
import com.torvenix.pellanix.braroria.R;

import java.util.List;

import app.util.ImageLoader;

/**
 * The server's games matching the keyword in GVGameSearchActivity. While the user types, a row is
 * the name alone with the keyword marked (gv_id_tv_item_hotSearch_name picks it); once the search
 * is submitted a row shows the game's icon and name (detail_layout opens the game) and a button
 * (id_bpb_item_down) that picks it.
 */
public class GameSearchResultAdapter extends BaseQuickAdapter<GVSearchResultBean, BaseViewHolder> implements LoadMoreModule {
    private boolean searchSubmitted;
    private String keyword;

    public GameSearchResultAdapter(List<GVSearchResultBean> games) {
        super(R.layout.gv_item_game_search_result, games);
    }

    public void setSearchSubmitted(boolean searchSubmitted) {
        this.searchSubmitted = searchSubmitted;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GVSearchResultBean game) {
        String name = game.getName() == null ? "" : game.getName();
        SpannableString marked = new SpannableString(name);
        int at = TextUtils.isEmpty(keyword) ? -1 : name.indexOf(keyword);
        if (at >= 0) {
            marked.setSpan(new ForegroundColorSpan(Color.parseColor("#0089FF")), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.setGone(R.id.gv_id_tv_item_hotSearch_name, searchSubmitted)
                .setText(R.id.gv_id_tv_item_hotSearch_name, marked)
                .setGone(R.id.detail_layout, !searchSubmitted)
                .setGone(R.id.id_bpb_item_down, !searchSubmitted)
                .setText(R.id.gv_game_search_result_name, marked);
        ImageLoader.INSTANCE.loadImage(getContext(), game.getIcon(), (ImageView) holder.getView(R.id.gv_game_search_result_icon));
    }
}
