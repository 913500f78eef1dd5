/*
 * Binds GameEntity rows into the add_game_item layout, with paging from LoadMoreModule. Each row
 * shows the game name, a recharge line built from an HTML format string, and a delist marker. When
 * a keyword has been set through setKeyWord, its first occurrence in the name is recolored with
 * main_color.
 */
package com.melvoto.mvp.adapter;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvoto.R;
import com.melvoto.mvp.bean.GameEntity;
import com.melvoto.utils.DataFormatUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AddGameAdapter extends BaseQuickAdapter<GameEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * Text to highlight in game names; null or empty leaves the plain name set earlier in convert.
     */
    private String mKeyWord;
    public void setKeyWord(String mKeyWord){
        this.mKeyWord = mKeyWord;
    }
    public AddGameAdapter(@Nullable List<GameEntity> data) {
        super(R.layout.add_game_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameEntity item) {
        TextView tvGameName = (TextView) helper.getViewOrNull(R.id.tv_game_name);
        tvGameName.setText(item.getGameName());

        // The string resource is a format pattern filled with total recharge and then user
        // recharge, each passed through centToYuan, and the result is parsed as HTML.
        helper.setText(R.id.tv_game_recharge, Html.fromHtml(
                String.format(getContext().getString(R.string.game_cumulative_recharge),
                        DataFormatUtils.centToYuan(item.getTotalRecharge()),
                        DataFormatUtils.centToYuan(item.getUserRecharge()))));
        // The marker is hidden only when state is 2 and showHide is 1 together.
        helper.setGone(R.id.item_xiajia,item.getState()==2 && item.getShowHide() ==1);

        if (!TextUtils.isEmpty(mKeyWord)) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.main_color));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(item.getGameName());
            // The match is case-sensitive and only the first occurrence is colored: keyword "ab"
            // in "xabab" gives the span 1 to 3.
            int start = item.getGameName().indexOf(mKeyWord);
            if (start != -1) {
                int end = start + mKeyWord.length();
                spannableStringBuilder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvGameName.setText(spannableStringBuilder);
            } else {
                tvGameName.setText(item.getGameName());
            }
        }

    }


}
