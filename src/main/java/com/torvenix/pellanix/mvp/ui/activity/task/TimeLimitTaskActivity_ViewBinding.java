/*
 * Looks up the action bar and the recycler view of TimeLimitTaskActivity by id, in the window's
 * decor view or in a given root, and assigns them to its fields. unbind sets both fields back to
 * null. Binding must happen after the content view is set, or the required lookups fail.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.basecommonres.R;

public class TimeLimitTaskActivity_ViewBinding implements Unbinder {

    private TimeLimitTaskActivity target;

    @UiThread
    public TimeLimitTaskActivity_ViewBinding(TimeLimitTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimeLimitTaskActivity_ViewBinding(TimeLimitTaskActivity target, View source) {
        this.target = target;
        target.mActionBar =  Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'mActionBar'", SyvimexActionBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TimeLimitTaskActivity target = this.target;
        // Only the first unbind succeeds; any later call throws, because target was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mActionBar = null;
        target.mRecyclerView = null;


    }
}
