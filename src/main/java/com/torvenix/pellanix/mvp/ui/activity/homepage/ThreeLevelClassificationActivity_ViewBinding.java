/*
 * Fills ThreeLevelClassificationActivity's action bar, pager, split line and indicator fields from
 * the view tree, and sets them back to null on unbind. Unbind may run only once.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.kwad.sdk.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ThreeLevelClassificationActivity_ViewBinding implements Unbinder {
  private ThreeLevelClassificationActivity target;

  @UiThread
  public ThreeLevelClassificationActivity_ViewBinding(ThreeLevelClassificationActivity target) {
    // Without an explicit root view, the ids are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreeLevelClassificationActivity_ViewBinding(ThreeLevelClassificationActivity target,
      View source) {
    this.target = target;

    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mActionBar'", SyvimexActionBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The split line is bound as a plain View, so no type check is made for it, unlike the other
    // three fields.
    target.mTypeSplit = Utils.findRequiredView(source, com.torvenix.forum.R.id.view_split, "field 'mTypeSplit'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, com.torvenix.pellanix.help.R.id.magic_indicator_details, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeLevelClassificationActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mViewPager = null;
    target.mTypeSplit = null;
    target.magicIndicator = null;
  }
}
