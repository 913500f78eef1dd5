/*
 * Binds AppraisalFragment's refresh layout and recycler view from the inflated view by id, and
 * clears them again on unbind.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppraisalFragment_ViewBinding implements Unbinder {
    private AppraisalFragment target;

    @UiThread
    public AppraisalFragment_ViewBinding(AppraisalFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the given field, if the id is missing or the view
        // has another type.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppraisalFragment target = this.target;
        // A second unbind throws; target is cleared before the fields, so the binding no longer
        // refers to the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
