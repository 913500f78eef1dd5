/*
 * Connects RewardRecordActivity's action bar, refresh layout and list fields to their views by id.
 * The constructor must run before the activity uses them. unbind clears all three fields and the
 * reference to the activity, and it may be called only once.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RewardRecordActivity_ViewBinding implements Unbinder {
    private RewardRecordActivity target;

    @UiThread
    public RewardRecordActivity_ViewBinding(RewardRecordActivity target) {
        // Uses the window's decor view as the root, so the ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RewardRecordActivity_ViewBinding(final RewardRecordActivity target, View source) {
        this.target = target;


        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.refreshLayout = (SmartRefreshLayout) Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardRecordActivity target = this.target;
        // A second call to unbind is refused with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.actionBar = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
