/*
 * Lists fuzzy-search results and colours the first occurrence of the search keyword in each
 * result's master name with the main colour. setDatas replaces the list and the keyword together
 * and refreshes every row. An item click listener, if one is set before a row is bound, receives
 * that row's bound position. A null list yields zero rows.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;

import java.util.List;

import app.callback3.ItemClickListener;

public class AppsSearchAdapter extends RecyclerView.Adapter<AppsSearchAdapter.ViewHolder> {
    public List<FuzzySearchInfo> datas;
    public Context context;
    public String keyword;
    public ItemClickListener onItemClickListener;

    public AppsSearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout params are not resolved against the
        // RecyclerView.
        return new ViewHolder(View.inflate(context, R.layout.dz_item_apps_search, null));
    }

    public FuzzySearchInfo getItem(int position) {
        // Returns null when no list is set. A position outside the list still throws from
        // List.get.
        if (datas == null) return null;
        return datas.get(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Highlighting runs only when the row has data and the keyword is non-empty. Otherwise the
        // name text is not touched in this call.
        if (datas != null && datas.get(position) != null && !TextUtils.isEmpty(keyword)) {
            FuzzySearchInfo searchAppsInfoSearch = getItem(position);
            String masterName = searchAppsInfoSearch.getMasterName();
            ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.main_color));
            //非空判断
            if (!TextUtils.isEmpty(masterName)) {
                SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(masterName);
                // indexOf is case-sensitive and finds only the first match. For the name "ab ab"
                // and keyword "ab", the span covers characters 0 to 2.
                int mStartNum = masterName.indexOf(keyword);
                if (mStartNum != -1) {
                    // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at
                    // either edge of the span.
                    mSpannableStringBuilder.setSpan(mForegroundColorSpan, mStartNum, mStartNum + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.nameView.setText(mSpannableStringBuilder);
                } else {
                    holder.nameView.setText(masterName);
                }
            }
        }
        if (onItemClickListener != null) {
            // Captures the position at bind time. Because setDatas always refreshes all rows, each
            // rebind replaces the listener with one holding the current position.
            holder.clickContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (datas == null) return 0;
        return datas.size();
    }

    public void setDatas(List<FuzzySearchInfo> datas, String keyWord) {
        this.datas = datas;
        this.keyword = keyWord;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    /**
     * Looks up the name text and the clickable container once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public RelativeLayout clickContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_apps_name);
            clickContainer = (RelativeLayout) itemView.findViewById(R.id.rl_item_apps_clickContainer);
        }
    }

}
