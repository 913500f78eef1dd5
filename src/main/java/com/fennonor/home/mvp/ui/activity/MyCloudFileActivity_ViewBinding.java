/*
 * Binds MyCloudFileActivity's action bar, three text actions, a count label and a recycler view
 * from a root view, and releases them in unbind(). The action bar id comes from the imported
 * common resource R, and the rest from the help module's R. Every lookup fails immediately on a
 * missing or mistyped view.
 */
package com.fennonor.home.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.basecommonres.R;

public class MyCloudFileActivity_ViewBinding implements Unbinder {
  private MyCloudFileActivity target;

  @UiThread
  public MyCloudFileActivity_ViewBinding(MyCloudFileActivity target) {
    // Searches the decor view, so the activity's content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCloudFileActivity_ViewBinding(MyCloudFileActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", SyvimexActionBar.class);
    // From here on the ids are qualified with the help module's R rather than the imported R.
    target.tv_upload_file = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.tv_upload_file, "field 'tv_upload_file'", TextView.class);
    target.tv_delete_file = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.tv_delete_file, "field 'tv_delete_file'", TextView.class);
    target.tv_selete_all = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.tv_selete_all, "field 'tv_selete_all'", TextView.class);
    target.tv_cloud_max_num = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.tv_cloud_max_num, "field 'tv_cloud_max_num'", TextView.class);
    target.rv_my_cloud_file = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.rv_my_cloud_file, "field 'rv_my_cloud_file'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCloudFileActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes unbind() usable once; a repeat call throws IllegalStateException.
    this.target = null;

    target.actionBar = null;
    target.tv_upload_file = null;
    target.tv_delete_file = null;
    target.tv_selete_all = null;
    target.tv_cloud_max_num = null;
    target.rv_my_cloud_file = null;
  }
}
