/*
 * Binds one draft row's views to a DraftsAdapter.DraftsVH holder and clears them again. The
 * constructor looks up thirteen views in the inflated row by resource id and stores each, cast to
 * its expected type, in the matching holder field. unbind() releases the holder and nulls every
 * one of those fields, and it can run only once per binding.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class DraftsAdapter$DraftsVH_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), so a null value also marks the binding as
   * already cleared.
   */
  private DraftsAdapter.DraftsVH target;

  @UiThread
  public DraftsAdapter$DraftsVH_ViewBinding(DraftsAdapter.DraftsVH target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the row layout has no view with
    // that id, so a layout change that drops an id breaks here at bind time rather than later in
    // the adapter.
    target.draftsGameIcon = Utils.findRequiredViewAsType(source, R.id.drafts_game_icon, "field 'draftsGameIcon'", ImageView.class);
    target.draftsGameName = Utils.findRequiredViewAsType(source, R.id.drafts_game_name, "field 'draftsGameName'", TextView.class);
    target.draftsGameSize = Utils.findRequiredViewAsType(source, R.id.drafts_game_size, "field 'draftsGameSize'", TextView.class);
    target.draftsTime = Utils.findRequiredViewAsType(source, R.id.drafts_time, "field 'draftsTime'", TextView.class);
    target.draftsStatus = Utils.findRequiredViewAsType(source, R.id.drafts_status, "field 'draftsStatus'", TextView.class);
    // The field named draftsUpload is filled from the id_share_button view; the adapter uses it as
    // the row's action button, whose label changes with the draft's status.
    target.draftsUpload = Utils.findRequiredViewAsType(source, R.id.id_share_button, "field 'draftsUpload'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.id_item_check_box, "field 'checkBox'", CheckBox.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.id_share_progressBar, "field 'progressBar'", ProgressBar.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeMenuLayout.class);
    target.linearDrafts = Utils.findRequiredViewAsType(source, R.id.linear_drafts, "field 'linearDrafts'", LinearLayout.class);
    target.draftsItemLlt = Utils.findRequiredViewAsType(source, R.id.drafts_item_llt, "field 'draftsItemLlt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftsAdapter.DraftsVH target = this.target;
    // A second unbind() call throws instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call fails at the check
    // above.
    this.target = null;

    target.draftsGameIcon = null;
    target.draftsGameName = null;
    target.draftsGameSize = null;
    target.draftsTime = null;
    target.draftsStatus = null;
    target.draftsUpload = null;
    target.checkBox = null;
    target.txtDelete = null;
    target.progressBar = null;
    target.flProgress = null;
    target.swipeLayout = null;
    target.linearDrafts = null;
    target.draftsItemLlt = null;
  }
}
