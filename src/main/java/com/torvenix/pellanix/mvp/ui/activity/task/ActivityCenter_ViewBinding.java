/*
 * Binds the activity list screen's action bar, refresh layout, list and coupon entry into its
 * fields and clears them again. Without a source view, the lookups search the activity's decor
 * view. Each typed lookup names its field in the error raised when the view is absent or of
 * another type. unbind nulls the target first and then each field, so it is single-use.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityCenter_ViewBinding implements Unbinder {
  private ActivityCenter target;

  @UiThread
  public ActivityCenter_ViewBinding(ActivityCenter target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCenter_ViewBinding(ActivityCenter target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.linearCoupon = Utils.findRequiredViewAsType(source, R.id.linear_coupon, "field 'linearCoupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCenter target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.linearCoupon = null;
  }
}
