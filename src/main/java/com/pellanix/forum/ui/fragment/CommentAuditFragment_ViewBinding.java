/*
 * Fills CommentAuditFragment's view fields from a root view and clears them again. The constructor
 * looks up six views by resource id, each required and cast to its field's type, and unbind nulls
 * those fields and the target.
 */
package com.pellanix.forum.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

public class CommentAuditFragment_ViewBinding implements Unbinder {
    public CommentAuditFragment target;


    @UiThread
    public CommentAuditFragment_ViewBinding(CommentAuditFragment auditFragment, View source) {
        this.target = auditFragment;
        // findRequiredViewAsType fails if the id is missing from source or the view has another
        // type, and its message names the field.
        auditFragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_Layout, "field 'swipeRefreshLayout'", PageSwipeRefreshLayout.class);
        auditFragment.recyclerPost = Utils.findRequiredViewAsType(source, R.id.recycler_post, "field 'recyclerPost'", PageRecyclerView.class);
        auditFragment.csv = Utils.findRequiredViewAsType(source, R.id.csv, "field 'csv'", ContentStatusView.class);
        auditFragment.mLayoutOffLine = Utils.findRequiredViewAsType(source, R.id.id_activity_offline, "field 'mLayoutOffLine'", LinearLayout.class);
        auditFragment.mLayoutLoadLose = Utils.findRequiredViewAsType(source, R.id.id_activity_loadlose, "field 'mLayoutLoadLose'", LinearLayout.class);
        auditFragment.mEmptyView = Utils.findRequiredViewAsType(source, R.id.id_activity_emptyView, "field 'mEmptyView'", LinearLayout.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        CommentAuditFragment source = target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (source == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        source.swipeRefreshLayout = null;
        source.recyclerPost = null;
        source.csv = null;
        source.mLayoutOffLine = null;
        source.mLayoutLoadLose = null;
        source.mEmptyView = null;
    }
}
