/*
 * Attaches the loading screen's eight views to fields of a LoadingActivity and later detaches
 * them. The constructor looks up each view by resource ID under a root view and stores it in the
 * matching activity field. unbind() then sets all of those fields back to null and can run only
 * once per binding.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

import pl.droidsonroids.gif.GifImageView;

public class LoadingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null here marks the binding as already cleared.
   */
  private LoadingActivity target;

  @UiThread
  public LoadingActivity_ViewBinding(LoadingActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingActivity_ViewBinding(LoadingActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the ID is missing or the view has the wrong type; the quoted
    // field name goes into that error message.
    target.advOpenIv = Utils.findRequiredViewAsType(source, R.id.adv_open_iv, "field 'advOpenIv'", GifImageView.class);
    target.advOpenTimeTv = Utils.findRequiredViewAsType(source, R.id.adv_open_time_tv, "field 'advOpenTimeTv'", TextView.class);
    target.linearTime = Utils.findRequiredViewAsType(source, R.id.linear_time, "field 'linearTime'", LinearLayout.class);
    target.mLayoutAdvCenter = Utils.findRequiredViewAsType(source, R.id.layout_adv_center, "field 'mLayoutAdvCenter'", LinearLayout.class);
    target.mLayoutAdvBottom = Utils.findRequiredViewAsType(source, R.id.layout_adv_bottom, "field 'mLayoutAdvBottom'", LinearLayout.class);
    target.mCopyright = Utils.findRequiredViewAsType(source, R.id.id_tv_activityLoading_copyright, "field 'mCopyright'", TextView.class);
    target.mIvCenterLogo = Utils.findRequiredViewAsType(source, R.id.iv_center_logo, "field 'mIvCenterLogo'", ImageView.class);
    target.mIvBottomLogo = Utils.findRequiredViewAsType(source, R.id.iv_bottom_logo, "field 'mIvBottomLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before the fields, so a second unbind() call hits the check above and
    // throws instead of running twice.
    this.target = null;

    target.advOpenIv = null;
    target.advOpenTimeTv = null;
    target.linearTime = null;
    target.mLayoutAdvCenter = null;
    target.mLayoutAdvBottom = null;
    target.mCopyright = null;
    target.mIvCenterLogo = null;
    target.mIvBottomLogo = null;
  }
}
