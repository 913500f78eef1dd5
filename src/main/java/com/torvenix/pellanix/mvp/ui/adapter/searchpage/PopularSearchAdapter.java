/*
 * Renders the hot-search ranking through BaseQuickAdapter. Each row shows a 1-based rank in blue,
 * then the hot word in grey, built as an HTML snippet and parsed with Html.fromHtml.
 */
package com.torvenix.pellanix.mvp.ui.adapter.searchpage;

import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.torvenix.pellanix.help.R;

import java.util.List;

/**
 * 热搜榜适配器
 */
public class PopularSearchAdapter extends BaseQuickAdapter<HotWordsInfo, BaseViewHolder>implements LoadMoreModule {
    public PopularSearchAdapter(@Nullable List<HotWordsInfo> data) {
        super(R.layout.popular_search_item,data);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HotWordsInfo hotWordsInfo) {
        TextView tvHotWords = (TextView) baseViewHolder.getViewOrNull(R.id.tv_hot_words);
        tvHotWords.setText(Html.fromHtml(String.format("<font color=\"#0089FF\">%1$s</font> <font color=\"#909090\">%2$s</font>" ,indexOf(hotWordsInfo)+"" , hotWordsInfo.getWord())));

    }

    /**
     * The rank is the item's index in the data list plus one, so the third item shows 3. indexOf
     * compares with equals, so equal items share the rank of the first one, and an item that is
     * not found shows 0.
     */
    private int indexOf(HotWordsInfo info) { 
        int number = getData().indexOf(info);
        return ++number;
    }
}
