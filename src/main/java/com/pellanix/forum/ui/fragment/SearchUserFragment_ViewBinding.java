/*
 * Butter Knife binding for SearchUserFragment: the constructor finds seven required views in the
 * inflated layout by resource id, checks their types and stores them in the fragment's public
 * fields, and unbind sets those fields back to null. The quoted names serve only the exception
 * message when a lookup fails, which makes the missing or mistyped view easy to locate.
 */
package com.pellanix.forum.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

import butterknife.internal.Utils;

public class SearchUserFragment_ViewBinding implements Unbinder {
    public SearchUserFragment target;

    @UiThread
    public SearchUserFragment_ViewBinding(SearchUserFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_Layout, "field 'swipeRefreshLayout'", PageSwipeRefreshLayout.class);
        target.recyclerPost = Utils.findRequiredViewAsType(source, R.id.recycler_search_user, "field 'recyclerPost'", PageRecyclerView.class);
        target.csv = Utils.findRequiredViewAsType(source, R.id.csv, "field 'csv'", ContentStatusView.class);
        target.mLayoutOffLine = Utils.findRequiredViewAsType(source, R.id.id_activity_offline, "field 'mLayoutOffLine'", LinearLayout.class);
        target.mLayoutLoadLose = Utils.findRequiredViewAsType(source, R.id.id_activity_loadlose, "field 'mLayoutLoadLose'", LinearLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.id_activity_emptyView, "field 'mEmptyView'", LinearLayout.class);
        // The hint view is bound like the others, so setHintVisible sees it non-null only between
        // this constructor and unbind.
        target.mTvSearchUserHint = Utils.findRequiredViewAsType(source, R.id.tv_search_user_hint, "field 'mTvSearchUserHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchUserFragment target = this.target;
        // Taking and clearing target up front means a repeated unbind fails at once rather than
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerPost = null;
        target.csv = null;
        target.mLayoutOffLine = null;
        target.mLayoutLoadLose = null;
        target.mEmptyView = null;
        target.mTvSearchUserHint = null;
    }
}
