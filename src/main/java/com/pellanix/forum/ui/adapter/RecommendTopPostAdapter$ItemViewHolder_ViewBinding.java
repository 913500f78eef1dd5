/*
 * Connects a RecommendTopPostAdapter.ItemViewHolder to its title text and row container by
 * resource id, and sets both fields back to null in unbind. A missing or mistyped view makes the
 * constructor fail. A second unbind throws IllegalStateException.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torvenix.pellanix.forum.R;

import butterknife.internal.Utils;

public class RecommendTopPostAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    public RecommendTopPostAdapter.ItemViewHolder target;

    @UiThread
    public RecommendTopPostAdapter$ItemViewHolder_ViewBinding(RecommendTopPostAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tvForumName, "field 'title'", TextView.class);
        target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendTopPostAdapter.ItemViewHolder target = this.target;
        // The first call nulls target, so any later call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.item_layout = null;
    }
}
