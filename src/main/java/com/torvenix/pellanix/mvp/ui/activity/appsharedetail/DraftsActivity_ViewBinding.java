/*
 * Binds the drafts page's views to its fields and routes both the select-all and delete buttons to
 * the activity's single onClick, which tells them apart by view id. The two clickable views are
 * kept so that unbind can remove their listeners. Unbind also nulls every bound field and may run
 * only once.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;

public class DraftsActivity_ViewBinding implements Unbinder {
    private DraftsActivity target;

    private View view7f0901a5;
    private View view7f09018f;

    @UiThread
    public DraftsActivity_ViewBinding(DraftsActivity target) {
        // Searches the activity's decor view, so the content layout must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DraftsActivity_ViewBinding(final DraftsActivity target, View source) {
        this.target = target;

        View view;
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_drafts_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", RelativeLayout.class);
        // Select-all is both a field and a click target, so it is found once, cast for the field
        // and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.btn_select_all, "field 'btnSelectAll' and method 'onClick'");
        target.btnSelectAll = Utils.castView(view, R.id.btn_select_all, "field 'btnSelectAll'", Button.class);
        view7f0901a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.draftsNodata = Utils.findRequiredViewAsType(source, R.id.id_drafts_nodata, "field 'draftsNodata'", LinearLayout.class);
        // Bound as a plain View from another module's R class; the activity only toggles its
        // visibility.
        target.view = Utils.findRequiredView(source, com.torvenix.forum.R.id.view, "field 'view'");
        // Delete gets only a listener, no field.
        view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
        view7f09018f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DraftsActivity target = this.target;
        // Clearing target first makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.recyclerView = null;
        target.bottomView = null;
        target.btnSelectAll = null;
        target.draftsNodata = null;
        target.view = null;

        view7f0901a5.setOnClickListener(null);
        view7f0901a5 = null;
        view7f09018f.setOnClickListener(null);
        view7f09018f = null;
    }
}
