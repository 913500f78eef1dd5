package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torvenix.pellanix.forum.R;

import binder.internal.ViewFinder;

/**
 * Assigns every view field of a TitleViewHolder from its item view, and clears them again on
 * unbind.
 */
public class TitleAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  public TitleAdapter.TitleViewHolder target;

  @UiThread
  public TitleAdapter$TitleViewHolder_ViewBinding(TitleAdapter.TitleViewHolder target, View source) {
    this.target = target;

    target.ivTitleItemPortrait = ViewFinder.findRequiredViewAsType(source, R.id.iv_title_item_portrait, "field 'ivTitleItemPortrait'", ImageView.class);
    target.layoutTitleItemImage = ViewFinder.findRequiredViewAsType(source, R.id.layout_title_item_image, "field 'layoutTitleItemImage'", LinearLayout.class);
    target.cbTitleItemImage = ViewFinder.findRequiredViewAsType(source, R.id.cb_title_item_image, "field 'cbTitleItemImage'", CheckBox.class);
    target.layoutHeadItemSelected = ViewFinder.findRequiredViewAsType(source, R.id.layout_title_item_selected, "field 'layoutHeadItemSelected'", LinearLayout.class);
    target.cbtTitleItemSelected = ViewFinder.findRequiredViewAsType(source, R.id.cb_title_item_selected, "field 'cbtTitleItemSelected'", CheckBox.class);
    target.layoutTitleItemLabel = ViewFinder.findRequiredViewAsType(source, R.id.layout_title_item_label, "field 'layoutTitleItemLabel'", LinearLayout.class);
    target.tvHeadTitleLabelName = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_item_label_name, "field 'tvHeadTitleLabelName'", TextView.class);
    target.tvTitleItemName = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_item_name, "field 'tvTitleItemName'", TextView.class);
    target.layoutTitleItemExchange = ViewFinder.findRequiredViewAsType(source, R.id.layout_title_item_exchange, "field 'layoutTitleItemExchange'", LinearLayout.class);
    target.tvTitleItemPrice = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_item_price, "field 'tvTitleItemPrice'", TextView.class);
    target.tvTitleItemExchange = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_item_exchange, "field 'tvTitleItemExchange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a failure partway through still counts as
    // unbound.
    this.target = null;

    // The views are released so the holder no longer retains them after unbind.
    target.ivTitleItemPortrait = null;
    target.layoutTitleItemImage = null;
    target.cbTitleItemImage = null;
    target.layoutHeadItemSelected = null;
    target.cbtTitleItemSelected = null;
    target.layoutTitleItemLabel = null;
    target.tvHeadTitleLabelName = null;
    target.tvTitleItemName = null;
    target.layoutTitleItemExchange = null;
    target.tvTitleItemPrice = null;
    target.tvTitleItemExchange = null;
  }
}
