/*
 * Binds ShaheHomeFragment's seven views from the inflated layout into its fields, and nulls them
 * all again on unbind. Six lookups use ids from the help module's R class, and the status bar view
 * uses the forum R class. Each lookup is required, so a missing id or a wrong view type fails at
 * bind time instead of leaving a null field. unbind runs once: it clears the target reference
 * first, and a second call throws.
 */
package com.fennonor.home.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.ModActionBar;
import com.torvenix.pellanix.help.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShaheHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private ShaheHomeFragment target;

  @UiThread
  public ShaheHomeFragment_ViewBinding(ShaheHomeFragment target, View source) {
    this.target = target;

    target.virtualRecyclerView = Utils.findRequiredViewAsType(source, R.id.virtualRecyclerView, "field 'virtualRecyclerView'", RecyclerView.class);
    target.modRecyclerView = Utils.findRequiredViewAsType(source, R.id.modRecyclerView, "field 'modRecyclerView'", RecyclerView.class);
    target.modLayout = Utils.findRequiredViewAsType(source, R.id.modLayout, "field 'modLayout'", LinearLayout.class);
    target.modRefreshLayout = Utils.findRequiredViewAsType(source, R.id.modRefreshLayout, "field 'modRefreshLayout'", SmartRefreshLayout.class);
    // The only lookup without a type check: findRequiredView returns a plain View.
    target.stateBarFixer = Utils.findRequiredView(source, com.torvenix.forum.R.id.status_bar_fix, "field 'stateBarFixer'");
    target.mb_actionbar = Utils.findRequiredViewAsType(source, R.id.mb_actionbar, "field 'mb_actionbar'", ModActionBar.class);
    target.tvModDataTitle = Utils.findRequiredViewAsType(source, R.id.tv_mod_data_title, "field 'tvModDataTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShaheHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that touches them after
    // unbind will fail.
    target.virtualRecyclerView = null;
    target.modRecyclerView = null;
    target.modLayout = null;
    target.modRefreshLayout = null;
    target.stateBarFixer = null;
    target.mb_actionbar = null;
    target.tvModDataTitle = null;
  }
}
