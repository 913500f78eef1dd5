/*
 * Binds the activity's view fields: the constructor finds each of the 17 views by id under a root
 * view and assigns it to the matching field of the target, and unbind clears them all.
 * findRequiredViewAsType fails with an exception when a view is missing or has the wrong type, and
 * its message names the field. Binding must happen after the layout is set, and unbind may be
 * called only once.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;

public class GiftDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null means the bindings have been cleared.
   */
  private GiftDetailActivity target;

  @UiThread
  public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftDetailActivity_ViewBinding(GiftDetailActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception message when the lookup fails.
    target.tvGiftCount = Utils.findRequiredViewAsType(source, R.id.item_gift_count, "field 'tvGiftCount'", TextView.class);
    target.btnReceive = Utils.findRequiredViewAsType(source, R.id.item_btn_gift_receive, "field 'btnReceive'", Button.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_app_gift_code, "field 'tvCode'", TextView.class);
    target.tvGiftDescMore = Utils.findRequiredViewAsType(source, R.id.tv_gift_desc_more, "field 'tvGiftDescMore'", TextView.class);
    target.tvGiftValidate = Utils.findRequiredViewAsType(source, R.id.tv_gift_validate, "field 'tvGiftValidate'", TextView.class);
    // This id comes from another library's R class, matching the field's annotation in the
    // activity.
    target.mActionBar = Utils.findRequiredViewAsType(source, com.kwad.sdk.R.id.action_bar, "field 'mActionBar'", SyvimexActionBar.class);
    target.tvGiftMustSee = Utils.findRequiredViewAsType(source, R.id.tv_gift_must_see, "field 'tvGiftMustSee'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.giftDetails = Utils.findRequiredViewAsType(source, R.id.linear_gift_details, "field 'giftDetails'", LinearLayout.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.txt_introduce, "field 'tvIntroduce'", TextView.class);
    target.linearOrdinaryGift = Utils.findRequiredViewAsType(source, R.id.linear_ordinary_gift, "field 'linearOrdinaryGift'", LinearLayout.class);
    target.appGiftCopy = Utils.findRequiredViewAsType(source, R.id.tv_app_gift_copy, "field 'appGiftCopy'", TextView.class);
    target.linearRequirement = Utils.findRequiredViewAsType(source, R.id.linear_requirement, "field 'linearRequirement'", LinearLayout.class);
    target.titleDesc = Utils.findRequiredViewAsType(source, R.id.title_desc, "field 'titleDesc'", TextView.class);
    target.titleCount = Utils.findRequiredViewAsType(source, R.id.title_count, "field 'titleCount'", TextView.class);
    target.titleIntroduce = Utils.findRequiredViewAsType(source, R.id.title_introduce, "field 'titleIntroduce'", TextView.class);
    target.titleValidate = Utils.findRequiredViewAsType(source, R.id.title_validate, "field 'titleValidate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDetailActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binder no longer refers to the activity.
    this.target = null;

    // After this, the activity's view fields are null; any handler that still runs and touches
    // them would throw.
    target.tvGiftCount = null;
    target.btnReceive = null;
    target.tvCode = null;
    target.tvGiftDescMore = null;
    target.tvGiftValidate = null;
    target.mActionBar = null;
    target.tvGiftMustSee = null;
    target.recyclerView = null;
    target.giftDetails = null;
    target.tvIntroduce = null;
    target.linearOrdinaryGift = null;
    target.appGiftCopy = null;
    target.linearRequirement = null;
    target.titleDesc = null;
    target.titleCount = null;
    target.titleIntroduce = null;
    target.titleValidate = null;
  }
}
