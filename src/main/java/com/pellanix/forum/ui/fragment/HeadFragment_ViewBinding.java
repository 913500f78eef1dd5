/*
 * Binds HeadFragment's two grids and its shrink button to views in the inflated layout, and routes
 * clicks on the button to onClickIvHeadShrink until unbind clears everything.
 */
package com.pellanix.forum.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

public class HeadFragment_ViewBinding implements Unbinder {
  public HeadFragment target;

  public View viewIvHeadShrink;

  @UiThread
  public HeadFragment_ViewBinding(final HeadFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these views fails here and not later.
    target.mRecyclerHeadOwn = Utils.findRequiredViewAsType(source, R.id.recycler_head_own_pendant, "field 'mRecyclerHeadOwn'", PageRecyclerView.class);
    target.mRecyclerHeadNew = Utils.findRequiredViewAsType(source, R.id.recycler_head_new_pendant, "field 'mRecyclerHeadNew'", PageRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_head_shrink, "field 'mIvHeadShrink' and method 'onClickIvHeadShrink'");
    target.mIvHeadShrink = Utils.castView(view, R.id.iv_head_shrink, "field 'mIvHeadShrink'", ImageView.class);
    // The view is kept so that unbind can remove its click listener.
    viewIvHeadShrink = view;
    // DebouncingOnClickListener drops clicks that arrive right after another, so rapid taps toggle
    // the grid only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvHeadShrink();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerHeadOwn = null;
    target.mRecyclerHeadNew = null;
    target.mIvHeadShrink = null;

    viewIvHeadShrink.setOnClickListener(null);
    viewIvHeadShrink = null;
  }
}
