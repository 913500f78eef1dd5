/*
 * Butter Knife binding for BmMoreActivity: the constructor assigns the required action bar found
 * under the root view to downloadBac, and unbind nulls it.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;

public class BmMoreActivity_ViewBinding implements Unbinder {
  private BmMoreActivity target;

  @UiThread
  public BmMoreActivity_ViewBinding(BmMoreActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BmMoreActivity_ViewBinding(BmMoreActivity target, View source) {
    this.target = target;

    // Throws at bind time if home_detail_title is missing or not a SyvimexActionBar.
    target.downloadBac = Utils.findRequiredViewAsType(source, R.id.home_detail_title, "field 'downloadBac'", SyvimexActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BmMoreActivity target = this.target;
    // unbind may be called once; target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadBac = null;
  }
}
