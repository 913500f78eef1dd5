/*
 * Connects the five widget fields of a forum section row holder to views found by id in the row
 * layout, and clears them again on unbind.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.ForumRoundCardImageView;

import butterknife.internal.Utils;

public class SectionListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  public SectionListAdapter.ItemViewHolder target;

  @UiThread
  public SectionListAdapter$ItemViewHolder_ViewBinding(SectionListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw with the quoted field name,
    // so the layout must supply all five.
    target.icon = Utils.findRequiredViewAsType(source, R.id.sv_boradlist_icon, "field 'icon'", ForumRoundCardImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", LinearLayout.class);
    target.mTvFourmIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_forum_introduction, "field 'mTvFourmIntroduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call fail with the exception above.
    this.target = null;

    target.icon = null;
    target.title = null;
    target.desc = null;
    target.item_layout = null;
    target.mTvFourmIntroduction = null;
  }
}
