/*
 * Fills the four @BindView fields of AlreadySoldFragment from a root view, and unbind clears them
 * again. Each lookup uses findRequiredViewAsType, which fails with the quoted field name if the
 * view is missing or of another type.
 */
package com.melvoto.mvp.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoto.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlreadySoldFragment_ViewBinding implements Unbinder {
  private AlreadySoldFragment target;

  @UiThread
  public AlreadySoldFragment_ViewBinding(AlreadySoldFragment target, View source) {
    this.target = target;

    // The lookups run in the constructor, so a missing id fails at bind time rather than on first
    // use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvRecyclingTrumpetCount = Utils.findRequiredViewAsType(source, R.id.tv_recycling_trumpet_count, "field 'tvRecyclingTrumpetCount'", TextView.class);
    target.tvGetEightCoins = Utils.findRequiredViewAsType(source, R.id.tv_get_eight_coins, "field 'tvGetEightCoins'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadySoldFragment target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvRecyclingTrumpetCount = null;
    target.tvGetEightCoins = null;
  }
}
