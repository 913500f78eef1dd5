/*
 * Binds the optional app icon of BaseAdvActivity and clears it again; each instance can be unbound
 * only once.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.forum.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseAdvActivity_ViewBinding implements Unbinder {
  private BaseAdvActivity target;

  @UiThread
  public BaseAdvActivity_ViewBinding(BaseAdvActivity target) {
    // Uses the window's decor view as the search root, so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseAdvActivity_ViewBinding(BaseAdvActivity target, View source) {
    this.target = target;

    target.appIcon = Utils.findOptionalViewAsType(source, R.id.app_icon, "field 'appIcon'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAdvActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIcon = null;
  }
}
