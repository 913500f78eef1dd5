/*
 * Wires the five views of CloudFileListActivity's layout into its fields and clears them again.
 * One constructor searches the activity window's decor view, and the other searches any root View.
 * Each lookup fails straight away if the id is missing or the view has another type. unbind()
 * clears the target reference before nulling every field it set, so it can succeed only once.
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
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressButton;
import com.torvenix.basecommonres.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @description: 云存档游戏目录列表
 */
public class CloudFileListActivity_ViewBinding implements Unbinder {
  private CloudFileListActivity target;

  @UiThread
  public CloudFileListActivity_ViewBinding(CloudFileListActivity target) {
    // The decor view is only a useful root after the activity's content view has been set, so this
    // constructor must run after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudFileListActivity_ViewBinding(CloudFileListActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", SyvimexActionBar.class);
    // The action bar id is read from the imported com.torvenix.basecommonres.R. This id and the
    // remaining ones are qualified with the help module's R class instead.
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.recycler_view_cloud, "field 'recyclerView'", RecyclerView.class);
    target.bt_down_and_start = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.bt_down_and_start, "field 'bt_down_and_start'", BmDetailProgressButton.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudFileListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Because target is nulled before the fields, a second unbind() hits the null check above and
    // throws.
    this.target = null;

    target.actionBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.bt_down_and_start = null;
    target.tv_tips = null;
  }
}
