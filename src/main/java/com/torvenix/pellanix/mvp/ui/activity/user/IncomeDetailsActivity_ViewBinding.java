/*
 * Connects IncomeDetailsActivity's action bar, refresh layout and list fields to views found by
 * resource id. unbind nulls all three fields.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeDetailsActivity_ViewBinding implements Unbinder {
    private IncomeDetailsActivity target;

    @UiThread
    public IncomeDetailsActivity_ViewBinding(IncomeDetailsActivity target) {
        // The window decor view is the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IncomeDetailsActivity_ViewBinding(IncomeDetailsActivity target, View source) {
        this.target = target;

        // Throws if a view is missing or has a different type.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncomeDetailsActivity target = this.target;
        // A second call throws because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
