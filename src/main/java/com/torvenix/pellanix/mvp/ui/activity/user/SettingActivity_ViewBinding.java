/*
 * Connects SettingActivity's annotated fields to views in its layout and sends clicks on seven
 * views to its single onClick method. The constructor looks up each view under the given root,
 * casts it and stores it in the activity, and keeps the clickable ones in its own fields. unbind
 * later nulls the activity's fields and detaches those listeners, and it can succeed only once.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.widget.ToggleButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private SettingActivity target;

  /**
   * Clickable views kept so unbind can remove their listeners. The last three have no field in the
   * activity and are held only here.
   */
  private View iconIvView;
  private View accountAndSafeTvView;
  private View wifiSwitchTgbtnView;
  private View aboutTvView;
  private View logoutView;
  private View clearCacheView;
  private View versionUpdateView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw IllegalStateException naming the field
    // when the id is missing from the layout. A mismatched id therefore fails at bind time, not at
    // first use.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    view = Utils.findRequiredView(source, R.id.id_iv_view_userInfo_icon, "field 'iconIv' and method 'onClick'");
    target.iconIv = Utils.castView(view, R.id.id_iv_view_userInfo_icon, "field 'iconIv'", ImageView.class);
    iconIvView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_view_userInfo_nickName, "field 'nickNameTv'", TextView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_view_userInfo_username, "field 'usernameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_activity_setting_accountAndSafe, "field 'accountAndSafeTv' and method 'onClick'");
    target.accountAndSafeTv = Utils.castView(view, R.id.id_tv_activity_setting_accountAndSafe, "field 'accountAndSafeTv'", TextView.class);
    accountAndSafeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tb_activity_setting_wifiSwitch, "field 'wifiSwitchTgbtn' and method 'onClick'");
    target.wifiSwitchTgbtn = Utils.castView(view, R.id.id_tb_activity_setting_wifiSwitch, "field 'wifiSwitchTgbtn'", ToggleButton.class);
    wifiSwitchTgbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_activity_setting_about, "field 'aboutTv' and method 'onClick'");
    target.aboutTv = Utils.castView(view, R.id.id_tv_activity_setting_about, "field 'aboutTv'", TextView.class);
    aboutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // divider is declared as a plain View, so no cast is needed.
    target.divider = Utils.findRequiredView(source, R.id.id_v_activity_setting_divider, "field 'divider'");
    target.settingPoint = Utils.findRequiredViewAsType(source, R.id.setting_point, "field 'settingPoint'", ImageView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.versionInfo = Utils.findRequiredViewAsType(source, R.id.version_info, "field 'versionInfo'", TextView.class);
    target.mVersionUpdate = Utils.findRequiredViewAsType(source, R.id.tv_version_update, "field 'mVersionUpdate'", TextView.class);
    target.mVersionUpdateRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_version_update_redpoint, "field 'mVersionUpdateRedPoint'", ImageView.class);
    // The logout, clear-cache and version-update rows are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.id_tv_activity_setting_logout, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_clear_cache, "method 'onClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_version_update, "method 'onClick'");
    versionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.iconIv = null;
    target.nickNameTv = null;
    target.usernameTv = null;
    target.accountAndSafeTv = null;
    target.wifiSwitchTgbtn = null;
    target.aboutTv = null;
    target.divider = null;
    target.settingPoint = null;
    target.tvCacheSize = null;
    target.versionInfo = null;
    target.mVersionUpdate = null;
    target.mVersionUpdateRedPoint = null;

    // Clearing the listeners drops the anonymous listeners' references to target, so these views
    // no longer keep the activity reachable.
    iconIvView.setOnClickListener(null);
    iconIvView = null;
    accountAndSafeTvView.setOnClickListener(null);
    accountAndSafeTvView = null;
    wifiSwitchTgbtnView.setOnClickListener(null);
    wifiSwitchTgbtnView = null;
    aboutTvView.setOnClickListener(null);
    aboutTvView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    versionUpdateView.setOnClickListener(null);
    versionUpdateView = null;
  }
}
