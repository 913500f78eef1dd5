package com.torvenix.braroria.mvp.view.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.braroria.bean.GVSearchBean;
import com.torvenix.pellanix.braroria.R;

import java.util.List;

import app.util.ImageLoader;

/**
 * The A–Z list of GVGameSearchActivity: the user's collected and downloaded games, sorted by their
 * letters; the first game of a letter shows the letter above it. A tap on a row (search_click)
 * picks the game.
 */
public class GameSearchAdapter extends BaseQuickAdapter<GVSearchBean, BaseViewHolder> {

    public GameSearchAdapter(List<GVSearchBean> games) {
        super(R.layout.gv_item_game_search, games);
    }

    /** The first row of the letter, or -1 when no game starts with it. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getData().size(); i++) {
            String letters = getData().get(i).getLetters();
            if (letters != null && !letters.isEmpty() && letters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GVSearchBean game) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        String letters = game.getLetters();
        boolean first = letters != null && !letters.isEmpty() && getPositionForSection(letters.toUpperCase().charAt(0)) == position;
        holder.setGone(R.id.gv_game_search_letter, !first)
                .setText(R.id.gv_game_search_letter, letters)
                .setText(R.id.gv_game_search_name, game.getAppName());
        ImageLoader.INSTANCE.loadImage(getContext(), game.getIcon(), (ImageView) holder.getView(R.id.gv_game_search_icon));
    }
}
