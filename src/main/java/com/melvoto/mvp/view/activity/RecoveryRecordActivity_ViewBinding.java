/*
 * Binds RecoveryRecordActivity's five annotated view fields to the views with the matching ids,
 * and clears them again in unbind. The constructor searches a source view, which by default is the
 * window's decor view, and assigns each field.
 */
package com.melvoto.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoto.R;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecoveryRecordActivity_ViewBinding implements Unbinder {
  private RecoveryRecordActivity target;

  @UiThread
  public RecoveryRecordActivity_ViewBinding(RecoveryRecordActivity target) {
    // With no source given, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecoveryRecordActivity_ViewBinding(RecoveryRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field when the id is missing
    // or the view has another type.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.tvRecyclingTrumpetCount = Utils.findRequiredViewAsType(source, R.id.tv_recycling_trumpet_count, "field 'tvRecyclingTrumpetCount'", TextView.class);
    target.tvGetEightCoins = Utils.findRequiredViewAsType(source, R.id.tv_get_eight_coins, "field 'tvGetEightCoins'", TextView.class);
    target.recoveryRecycleView = Utils.findRequiredViewAsType(source, R.id.recovery_recycleView, "field 'recoveryRecycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoveryRecordActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding no longer holds
    // the activity.
    this.target = null;

    target.actionBar = null;
    target.tvRecyclingTrumpetCount = null;
    target.tvGetEightCoins = null;
    target.recoveryRecycleView = null;
    target.refreshLayout = null;
  }
}
