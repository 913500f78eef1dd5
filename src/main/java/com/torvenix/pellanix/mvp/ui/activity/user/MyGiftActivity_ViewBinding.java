/*
 * Fills MyGiftActivity's three view fields from its layout and clears them on unbind. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType throws when an
 * id is missing or the view has another type, naming the field in the message.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyGiftActivity_ViewBinding implements Unbinder {
  private MyGiftActivity target;

  @UiThread
  public MyGiftActivity_ViewBinding(MyGiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGiftActivity_ViewBinding(MyGiftActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator_gift, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.gift_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftActivity target = this.target;
    // unbind works only once: target is nulled first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
