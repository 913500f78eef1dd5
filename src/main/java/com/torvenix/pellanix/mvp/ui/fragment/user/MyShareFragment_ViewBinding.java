/*
 * Fills the three @BindView fields of MyShareFragment from a root view and later clears them. The
 * constructor looks up each view by ID and casts it, failing if a view is missing or has the wrong
 * type. unbind nulls the fields and its own target reference, so a second call throws
 * IllegalStateException.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyShareFragment_ViewBinding implements Unbinder {
    private MyShareFragment target;

    @UiThread
    public MyShareFragment_ViewBinding(MyShareFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.share_refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.tvShareDrafts = Utils.findRequiredViewAsType(source, R.id.tv_share_drafts, "field 'tvShareDrafts'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyShareFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind fail the check above.
        this.target = null;

        target.recyclerView = null;
        target.mSmartRefreshLayout = null;
        target.tvShareDrafts = null;
    }
}
