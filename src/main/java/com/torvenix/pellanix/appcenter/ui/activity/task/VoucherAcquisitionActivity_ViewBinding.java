/*
 * Binds three views of VoucherAcquisitionActivity (its action bar, the list and the one-key
 * collection button) onto the activity's fields, and unbind() clears them again. The constructor
 * must run before the activity reads those fields, and unbind() may run only once per binding.
 */
package com.torvenix.pellanix.appcenter.ui.activity.task;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;

public class VoucherAcquisitionActivity_ViewBinding implements Unbinder {
    private VoucherAcquisitionActivity target;

    @UiThread
    public VoucherAcquisitionActivity_ViewBinding(VoucherAcquisitionActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the activity's
        // whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoucherAcquisitionActivity_ViewBinding(VoucherAcquisitionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is put in that error message.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.oneKeyCollection = Utils.findRequiredViewAsType(source, R.id.one_key_collection, "field 'oneKeyCollection'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoucherAcquisitionActivity target = this.target;
        // A second unbind() fails here instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.recyclerView = null;
        target.oneKeyCollection = null;
    }
}
