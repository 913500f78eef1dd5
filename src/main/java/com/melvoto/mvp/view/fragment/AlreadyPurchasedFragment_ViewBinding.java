/*
 * Fills the four @BindView fields of AlreadyPurchasedFragment from a root view, and unbind clears
 * them again. The constructor looks up each id with findRequiredViewAsType, which fails with a
 * message naming the field if a view is missing or has the wrong type.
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

public class AlreadyPurchasedFragment_ViewBinding implements Unbinder {
  private AlreadyPurchasedFragment target;

  @UiThread
  public AlreadyPurchasedFragment_ViewBinding(AlreadyPurchasedFragment target, View source) {
    this.target = target;

    // A layout without one of these ids or with the wrong widget type fails here, with the quoted
    // field name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvRecyclingTrumpetCount = Utils.findRequiredViewAsType(source, R.id.tv_recycling_trumpet_count, "field 'tvRecyclingTrumpetCount'", TextView.class);
    target.tvGetEightCoins = Utils.findRequiredViewAsType(source, R.id.tv_get_eight_coins, "field 'tvGetEightCoins'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyPurchasedFragment target = this.target;
    // target is nulled first, so a second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvRecyclingTrumpetCount = null;
    target.tvGetEightCoins = null;
  }
}
