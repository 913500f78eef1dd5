/*
 * Finds the four views of a search-history row in the source view and stores them on the holder's
 * fields, then releases them on unbind. Each lookup names its field in the text it passes, so a
 * missing id or wrong view type can be traced to that field.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.forum.R;


public class SearchHistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Stays set from construction until unbind; a null value means the bindings have already been
     * cleared.
     */
    public SearchHistoryAdapter.ItemViewHolder target;

    @UiThread
    public SearchHistoryAdapter$ItemViewHolder_ViewBinding(SearchHistoryAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.layoutHistoryItem = Utils.findRequiredViewAsType(source, R.id.layout_history_item, "field 'layoutHistoryItem'", LinearLayout.class);
        target.tvHistoryText = Utils.findRequiredViewAsType(source, R.id.tv_history_text, "field 'tvHistoryText'", TextView.class);
        target.ivHistoryDel = Utils.findRequiredViewAsType(source, R.id.iv_history_del, "field 'ivHistoryDel'", ImageView.class);
        target.viewHistoryLine = Utils.findRequiredView(source, R.id.view_history_line, "field 'viewHistoryLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchHistoryAdapter.ItemViewHolder target = this.target;
        // The holder is detached before its fields are nulled, so a second unbind fails here and
        // touches nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutHistoryItem = null;
        target.tvHistoryText = null;
        target.ivHistoryDel = null;
        target.viewHistoryLine = null;
    }
}
