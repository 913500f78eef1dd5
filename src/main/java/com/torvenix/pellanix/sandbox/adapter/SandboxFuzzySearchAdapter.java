/*
 * Shows search suggestions in a RecyclerView, coloring the first match of the search key inside
 * each name. setDatas swaps the list and the key together and refreshes every row; getItemCount
 * and getItem treat a null list as empty. A listener set beforehand is attached to each row's
 * click container during binding, and it receives the clicked view and the bound position.
 */
package com.torvenix.pellanix.sandbox.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.widget.SandboxAutoTipsViewHolder;

import java.util.List;

import app.callback3.ItemClickListener;

public class SandboxFuzzySearchAdapter extends RecyclerView.Adapter<SandboxAutoTipsViewHolder> {
    public Context context;
    public List<FuzzySearchInfo> fuzzySearchInfos;
    public String searchKey;
    public ItemClickListener onItemClickListener;

    public SandboxFuzzySearchAdapter(Context context) {
        this.context = context;
    }

    public FuzzySearchInfo getItem(int position) {
        // Null only when the whole list is null; an out-of-range position still throws from the
        // list.
        return fuzzySearchInfos == null ? null : fuzzySearchInfos.get(position);
    }

    @Override
    public int getItemCount() {
        return fuzzySearchInfos == null ? 0 : fuzzySearchInfos.size();
    }

    public void setDatas(List<FuzzySearchInfo> fuzzySearchInfos, String searchKey) {
        this.fuzzySearchInfos = fuzzySearchInfos;
        this.searchKey = searchKey;
        // Redraws all rows, which also re-applies the highlight for the new key.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public void onBindViewHolder(SandboxAutoTipsViewHolder holder, final int position) {
        // With an empty key the plain name is shown; a null item leaves the name text unchanged.
        if (fuzzySearchInfos != null && fuzzySearchInfos.get(position) != null && !TextUtils.isEmpty(searchKey)) {
            // Non-null here, since the condition already checked both the list and the item.
            String name = getItem(position).getName();
            //字体颜色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.main_color));
            SpannableStringBuilder spannableString = new SpannableStringBuilder(name);
            //设定需要高亮的开始和结束的index
            int indexOf = name.indexOf(searchKey);
            if (indexOf != -1) {
                spannableString.setSpan(foregroundColorSpan, indexOf, indexOf + searchKey.length(), (Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
                holder.getNameTv().setText(spannableString);
            } else {
                holder.getNameTv().setText(name);
            }
        } else if (fuzzySearchInfos != null && fuzzySearchInfos.get(position) != null) {
            holder.getNameTv().setText(getItem(position).getName());
        }
        // Checked at bind time, so a listener set after rows are bound reaches them only on their
        // next bind.
        if (onItemClickListener != null) {
            holder.getClickContainer().setOnClickListener(view -> onItemClickListener.onItemClick(view, position));
        }
    }

    @Override
    public SandboxAutoTipsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SandboxAutoTipsViewHolder(View.inflate(context, R.layout.item_sandbox_hot_search_key,null));
    }

}
