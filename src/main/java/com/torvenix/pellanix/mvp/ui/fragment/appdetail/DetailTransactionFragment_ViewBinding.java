/*
 * Binds the two @BindView fields of DetailTransactionFragment. The constructor looks up the
 * RecyclerView and SmartRefreshLayout by id in the source view, and findRequiredViewAsType fails
 * if either is absent or of the wrong type. unbind nulls both fields and the stored target, so a
 * second unbind throws IllegalStateException.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DetailTransactionFragment_ViewBinding implements Unbinder {
  private DetailTransactionFragment target;

  @UiThread
  public DetailTransactionFragment_ViewBinding(DetailTransactionFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.detail_transaction_rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.detail_transavtion_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailTransactionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
  }
}
