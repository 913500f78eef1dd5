/*
 * Fills the view holder's widget fields from an inflated title row and empties them again. The
 * constructor looks up each required view by its id and casts it to the field's type, so a missing
 * or mistyped view fails at bind time with a message naming the field. unbind nulls the same
 * eleven fields and may run only once per binding.
 */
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

import butterknife.internal.Utils;

public class TitleAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  public TitleAdapter.TitleViewHolder target;

  @UiThread
  public TitleAdapter$TitleViewHolder_ViewBinding(TitleAdapter.TitleViewHolder target, View source) {
    this.target = target;

    target.ivTitleItemPortrait = Utils.findRequiredViewAsType(source, R.id.iv_title_item_portrait, "field 'ivTitleItemPortrait'", ImageView.class);
    target.layoutTitleItemImage = Utils.findRequiredViewAsType(source, R.id.layout_title_item_image, "field 'layoutTitleItemImage'", LinearLayout.class);
    target.cbTitleItemImage = Utils.findRequiredViewAsType(source, R.id.cb_title_item_image, "field 'cbTitleItemImage'", CheckBox.class);
    // This field name differs from the id it is bound to; the string passed here only names the
    // field in the error message.
    target.layoutHeadItemSelected = Utils.findRequiredViewAsType(source, R.id.layout_title_item_selected, "field 'layoutHeadItemSelected'", LinearLayout.class);
    target.cbtTitleItemSelected = Utils.findRequiredViewAsType(source, R.id.cb_title_item_selected, "field 'cbtTitleItemSelected'", CheckBox.class);
    target.layoutTitleItemLabel = Utils.findRequiredViewAsType(source, R.id.layout_title_item_label, "field 'layoutTitleItemLabel'", LinearLayout.class);
    target.tvHeadTitleLabelName = Utils.findRequiredViewAsType(source, R.id.tv_title_item_label_name, "field 'tvHeadTitleLabelName'", TextView.class);
    target.tvTitleItemName = Utils.findRequiredViewAsType(source, R.id.tv_title_item_name, "field 'tvTitleItemName'", TextView.class);
    target.layoutTitleItemExchange = Utils.findRequiredViewAsType(source, R.id.layout_title_item_exchange, "field 'layoutTitleItemExchange'", LinearLayout.class);
    target.tvTitleItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_title_item_price, "field 'tvTitleItemPrice'", TextView.class);
    target.tvTitleItemExchange = Utils.findRequiredViewAsType(source, R.id.tv_title_item_exchange, "field 'tvTitleItemExchange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleAdapter.TitleViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first and the fields are then cleared through the local copy, so
    // the binding no longer holds the holder.
    this.target = null;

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
