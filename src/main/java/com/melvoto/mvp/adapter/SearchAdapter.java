/*
 * Lists search results grouped by first letter, shows a letter header on the first row of each
 * group, and highlights the current keyword inside each app name. convert finds the row's index in
 * the data and reads its letter through getSectionForPosition. It then asks getPositionForSection
 * for the first row with that letter. setKeyWord stores the text that later binds highlight.
 */
package com.melvoto.mvp.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melvoto.R;
import com.melvoto.mvp.bean.AtSearchEntity;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<AtSearchEntity, BaseViewHolder> implements LoadMoreModule {
    private String mKeyWord;
    public void setKeyWord(String mKeyWord) {
        this.mKeyWord = mKeyWord;
    }
    public SearchAdapter(List<AtSearchEntity> lists) {
        super(R.layout.adapter_item_search, lists);
    }
    /**
     * Scans the data from index 0, compares the upper-cased first letter of each entry with
     * section, and returns the first matching index or -1. The loop bound subtracts header rows
     * from the item count. Every entry's letters must be non-empty, or charAt(0) throws.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount() - getHeaderLayoutCount(); i++) {
            String sortStr = getData().get(i).getLetters().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, AtSearchEntity data) {
        // indexOf matches by equals and returns the first hit, so a row equal to an earlier entry
        // gets that earlier entry's position.
        int position =getData().indexOf(data);
        int selection = getPositionForSection(Character.toUpperCase(getSectionForPosition(position)));
        // Only the first item of each letter group shows the group tag; all others hide it. The
        // section is upper-cased here to match the upper-cased search, so lowercase letters match.
        if (position == selection) {
            baseViewHolder.setGone(R.id.item_app_tag_llt,false)
                    .setText(R.id.item_app_tag, data.getLetters());
        } else {
            baseViewHolder.setGone(R.id.item_app_tag_llt,true);
        }
        TextView tv = (TextView) baseViewHolder.getViewOrNull(R.id.item_app_name);
        if (!TextUtils.isEmpty(mKeyWord)) {
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.main_color));
            SpannableStringBuilder spannableString = new SpannableStringBuilder(data.getAppName());
            // Only the first case-sensitive occurrence is coloured. For the name "Star Farm" and
            // the keyword "Farm", idx is 5 and the span covers 5 to 9.
            int idx = data.getAppName().indexOf(mKeyWord);
            if (idx != -1) {
                spannableString.setSpan(redSpan, idx, idx + mKeyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(spannableString);
            } else {
                tv.setText(data.getAppName());
            }
        } else {
            tv.setText(data.getAppName());
        }
        BmImageLoader.displayRoundImage(getContext(), data.getIcon(), (ImageView) baseViewHolder.getViewOrNull(R.id.item_app_icon), 10, R.drawable.default_icon);
    }

    /**
     * 根据当前位置获取分类首字母的char值
     */
    public int getSectionForPosition(int position) {
        return getData().get(position).getLetters().charAt(0);
    }
}
