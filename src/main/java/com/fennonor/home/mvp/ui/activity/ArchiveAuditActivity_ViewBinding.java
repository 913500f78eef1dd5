/*
 * Connects each @BindView field of ArchiveAuditActivity to its view in the layout when the
 * activity binds, and sets those fields back to null in unbind. If a view is missing or has the
 * wrong type, binding fails with a message that names the field.
 */
package com.fennonor.home.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.basecommonres.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArchiveAuditActivity_ViewBinding implements Unbinder {
  private ArchiveAuditActivity target;

  @UiThread
  public ArchiveAuditActivity_ViewBinding(ArchiveAuditActivity target) {
    // Uses the window's decor view as the root, so all six views must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArchiveAuditActivity_ViewBinding(ArchiveAuditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing or the view cannot be
    // cast to the given class.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rv_vague_search = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.rv_vague_search, "field 'rv_vague_search'", RecyclerView.class);
    target.inputKey = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.id_ib_include_viewSearch_inputKey, "field 'inputKey'", EditText.class);
    target.fl_app_list = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.fl_app_list, "field 'fl_app_list'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArchiveAuditActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references lets the views be collected even while the activity object is
    // still referenced.
    target.actionBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.rv_vague_search = null;
    target.inputKey = null;
    target.fl_app_list = null;
  }
}
