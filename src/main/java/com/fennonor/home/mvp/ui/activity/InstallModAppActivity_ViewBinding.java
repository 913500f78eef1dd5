/*
 * Assigns InstallModAppActivity's seven view fields by id from a root view and nulls them again in
 * unbind(). The one-argument constructor uses the window's decor view as the root, so the content
 * view must already be set. Each lookup throws if an id is missing or the view has another type.
 * All ids come from the help module's R class.
 */
package com.fennonor.home.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

/**
 * @description: 安装俺的mod
 */
public class InstallModAppActivity_ViewBinding implements Unbinder {
  private InstallModAppActivity target;

  @UiThread
  public InstallModAppActivity_ViewBinding(InstallModAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallModAppActivity_ViewBinding(InstallModAppActivity target, View source) {
    this.target = target;

    target.appIcon = Utils.findRequiredViewAsType(source, R.id.appIcon, "field 'appIcon'", ImageView.class);
    target.appNme = Utils.findRequiredViewAsType(source, R.id.appNme, "field 'appNme'", TextView.class);
    target.appHint = Utils.findRequiredViewAsType(source, R.id.appHint, "field 'appHint'", TextView.class);
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", ImageView.class);
    target.shareIcon = Utils.findRequiredViewAsType(source, R.id.shareIcon, "field 'shareIcon'", ImageView.class);
    target.installlocal = Utils.findRequiredViewAsType(source, R.id.installlocal, "field 'installlocal'", Button.class);
    target.installMod = Utils.findRequiredViewAsType(source, R.id.installMod, "field 'installMod'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallModAppActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields means a second unbind() reaches the null check and throws
    // instead of running twice.
    this.target = null;

    target.appIcon = null;
    target.appNme = null;
    target.appHint = null;
    target.backIcon = null;
    target.shareIcon = null;
    target.installlocal = null;
    target.installMod = null;
  }
}
