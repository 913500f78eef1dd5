/*
 * Binds a TitleFragment's views from a root view by resource id: two PageRecyclerView fields and
 * the shrink ImageView. A click on the shrink image calls the fragment's onClickIvHeadShrink. The
 * shrink view is also held in this object, so unbind can detach its listener after it clears the
 * fragment's fields.
 */
package com.pellanix.forum.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TitleFragment_ViewBinding implements Unbinder {
  public TitleFragment target;

  public View viewIvTitleShrink;

  @UiThread
  public TitleFragment_ViewBinding(final TitleFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerTitleOwn = Utils.findRequiredViewAsType(source, R.id.recycler_title_own_pendant, "field 'mRecyclerTitleOwn'", PageRecyclerView.class);
    target.mRecyclerTitleNew = Utils.findRequiredViewAsType(source, R.id.recycler_title_new_pendant, "field 'mRecyclerTitleNew'", PageRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_shrink, "field 'mIvTitleShrink' and method 'onClickIvHeadShrink'");
    target.mIvTitleShrink = Utils.castView(view, R.id.iv_title_shrink, "field 'mIvTitleShrink'", ImageView.class);
    // This view is kept apart from target.mIvTitleShrink because unbind sets that field to null
    // before it uses this view to remove the click listener.
    viewIvTitleShrink = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so onClickIvHeadShrink runs once per
    // burst.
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
    TitleFragment target = this.target;
    // A second unbind finds target already null and throws here. Without this check it would fail
    // on the nulled view field below, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerTitleOwn = null;
    target.mRecyclerTitleNew = null;
    target.mIvTitleShrink = null;

    viewIvTitleShrink.setOnClickListener(null);
    viewIvTitleShrink = null;
  }
}
