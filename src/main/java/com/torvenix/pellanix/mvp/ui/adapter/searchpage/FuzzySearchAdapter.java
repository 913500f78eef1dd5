/*
 * Shows fuzzy search suggestions in a RecyclerView and colors the first occurrence of the typed
 * key inside each suggestion name with the main color. setDatas replaces the list and the key
 * together and then redraws every row, so the highlight always matches the list it came with.
 * Binding reads those two shared fields. Taps are passed with the bound position to an optional
 * OnItemClickListener.
 */
package com.torvenix.pellanix.mvp.ui.adapter.searchpage;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.interfaces.OnItemClickListener;
import com.torvenix.pellanix.mvp.ui.viewholder.AutoTipsViewHolder;

import java.util.List;

/**
 * 模糊搜索词适配器
 */
public class FuzzySearchAdapter extends RecyclerView.Adapter<AutoTipsViewHolder> {

    private Context context;
    private List<FuzzySearchInfo> fuzzySearchInfos;
    /**
     * Key that is searched for in each name. It is set only together with the list in setDatas.
     */
    private String searchKey;

    public FuzzySearchAdapter(Context context) {
        this.context = context;
    }


    public void setDatas(List<FuzzySearchInfo> fuzzySearchInfos, String key) {

        this.fuzzySearchInfos = fuzzySearchInfos;
        this.searchKey = key;
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public AutoTipsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated without a parent, so the layout_ attributes on the item root are
        // not measured against the RecyclerView.
        View view = View.inflate(context,
                R.layout.item_hot_search_key, null);
        return new AutoTipsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AutoTipsViewHolder holder, final int position) {
        // This guard covers binding before setDatas and null entries. When an entry is null, a
        // recycled holder keeps the text it had before.
        if (fuzzySearchInfos != null && fuzzySearchInfos.get(position) != null) {

            // With an empty key the plain name is shown without highlighting.
            if (!TextUtils.isEmpty(searchKey)) {
                String result = getItem(position).getName();
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(result);
                // indexOf is case-sensitive and finds only the first match. For example, name
                // "java tools java" with key "java" gives k = 0, and only characters 0 to 4 (end
                // exclusive) are colored.
                int k = result.indexOf(searchKey);
                if (k != -1) {
                    spannableStringBuilder.setSpan(colorSpan, k, k + searchKey.length(),
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.getNameTv().setText(spannableStringBuilder);
                } else {
                    // When there is no match, plain text replaces the old text, so a span from an
                    // earlier binding is not carried over.
                    holder.getNameTv().setText(result);
                }
            } else {
                holder.getNameTv().setText(getItem(position).getName());
            }
        }

        // A listener set after rows are bound reaches those rows only when they are bound again.
        // Each click reports the position captured at bind time.
        if (onItemClickListener != null) {
            holder.getClickContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return fuzzySearchInfos == null ? 0 : fuzzySearchInfos.size();
    }

    /**
     * Returns null only when no list is set. A position out of range throws from List.get.
     */
    public FuzzySearchInfo getItem(int position) {
        return fuzzySearchInfos == null ? null : fuzzySearchInfos.get(position);
    }
}
