/*
 * Binds the views of AppGiftTabFragment by id and later releases them. The constructor looks up
 * each of the eight views in the inflated source view and assigns it to the matching field; if a
 * view is missing or of another type, it fails with an exception that names the field. unbind sets
 * those fields and the stored target back to null.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

public class AppGiftTabFragment_ViewBinding implements Unbinder {
  private AppGiftTabFragment target;

  /**
   * Runs on the main thread once the layout is inflated, before any bound field is read.
   */
  @UiThread
  public AppGiftTabFragment_ViewBinding(AppGiftTabFragment target, View source) {
    this.target = target;

    target.tvOrdinaryGift = Utils.findRequiredViewAsType(source, R.id.tv_ordinary_gift, "field 'tvOrdinaryGift'", TextView.class);
    target.tvRechargeGift = Utils.findRequiredViewAsType(source, R.id.tv_recharge_gift, "field 'tvRechargeGift'", TextView.class);
    target.mTvOrdinaryGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_ordinary_gift_count, "field 'mTvOrdinaryGiftCount'", TextView.class);
    target.mTvRechargeGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_gift_count, "field 'mTvRechargeGiftCount'", TextView.class);
    target.mTvMyGift = Utils.findRequiredViewAsType(source, R.id.tv_my_gift, "field 'mTvMyGift'", TextView.class);
    target.mLinearOrdinaryGift = Utils.findRequiredViewAsType(source, R.id.linear_ordinary_gift, "field 'mLinearOrdinaryGift'", LinearLayout.class);
    target.mLinearRechargeGift = Utils.findRequiredViewAsType(source, R.id.linear_recharge_gift, "field 'mLinearRechargeGift'", LinearLayout.class);
    target.mMyGiftRedPoint = Utils.findRequiredViewAsType(source, R.id.my_gift_redPoint, "field 'mMyGiftRedPoint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppGiftTabFragment target = this.target;
    // A second unbind finds the target already cleared and throws, so unbind can run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrdinaryGift = null;
    target.tvRechargeGift = null;
    target.mTvOrdinaryGiftCount = null;
    target.mTvRechargeGiftCount = null;
    target.mTvMyGift = null;
    target.mLinearOrdinaryGift = null;
    target.mLinearRechargeGift = null;
    target.mMyGiftRedPoint = null;
  }
}
