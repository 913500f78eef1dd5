/*
 * Built by ButterKnife.bind in CommunityDetailFragment.initView, this fills the fragment's view
 * fields from the root view. It also sends taps on the offline, load-failed and empty pages to the
 * matching retry methods. The three tapped views are kept here so that unbind can remove their
 * listeners; unbind then nulls every field and can run only once.
 */
package com.pellanix.forum.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

public class CommunityDetailFragment_ViewBinding implements Unbinder {
    public CommunityDetailFragment target;

    /**
     * Kept only so unbind can detach the click listeners set in the constructor.
     */
    public View offlineView;
    public View loadLoseView;
    public View emptyViewButton;

    @UiThread
    public CommunityDetailFragment_ViewBinding(CommunityDetailFragment detailFragment, View source) {
        this.target = detailFragment;
        detailFragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PageSwipeRefreshLayout.class);
        detailFragment.forum_recycle = Utils.findRequiredViewAsType(source, R.id.forum_recycle, "field 'forum_recycle'", PageRecyclerView.class);
        // Lookup and cast are split because the raw View also needs a click listener attached.
        View mOffLine = Utils.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
        detailFragment.offline = Utils.castView(mOffLine, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
        offlineView = mOffLine;
        // DebouncingOnClickListener drops a second tap that arrives before the main loop has run
        // again after the first, so a double tap triggers one reload.
        mOffLine.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                detailFragment.onRetryforOnffile();
            }
        });
        View mLoadLose = Utils.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
        detailFragment.loadlose = Utils.castView(mLoadLose, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
        loadLoseView = mLoadLose;
        mLoadLose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                detailFragment.onRetryforLoadLose();
            }
        });
        View mEmptyView = Utils.findRequiredView(source, R.id.id_activity_emptyView, "field 'emptyView' and method 'onRetryforEmpty'");
        detailFragment.emptyView = Utils.castView(mEmptyView, R.id.id_activity_emptyView, "field 'emptyView'", LinearLayout.class);
        emptyViewButton = mEmptyView;
        mEmptyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                detailFragment.onRetryforEmpty();
            }
        });
        // permission has no click handler, so unbind only nulls it and has no listener to detach.
        detailFragment.permission = Utils.findRequiredViewAsType(source, R.id.view_default_page_permission, "field 'permission'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityDetailFragment source = target;
        if (source == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        source.swipeRefreshLayout = null;
        source.forum_recycle = null;
        source.offline = null;
        source.loadlose = null;
        source.emptyView = null;
        source.permission = null;
        // Listeners are removed through the views held here, so the views no longer call into the
        // fragment after unbinding.
        offlineView.setOnClickListener(null);
        offlineView = null;
        loadLoseView.setOnClickListener(null);
        loadLoseView = null;
        emptyViewButton.setOnClickListener(null);
        emptyViewButton = null;
    }
}
