package com.torvenix.pellanix.mvp.ui.fragment.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.pellanix.help.R;

/**
 * Binds the bean records page's list and its refresh layout (the fragment's @BindView fields).
 */
public class SyvimexBeanListFragment_ViewBinding implements Unbinder {
    private SyvimexBeanListFragment target;

    @UiThread
    public SyvimexBeanListFragment_ViewBinding(SyvimexBeanListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SyvimexBeanListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
