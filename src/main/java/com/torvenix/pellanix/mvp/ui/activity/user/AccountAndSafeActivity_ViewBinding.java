/*
 * Butter Knife binding for AccountAndSafeActivity: the constructor looks up each @BindView id
 * under the given root view and assigns it to the matching field, and unbind nulls them again.
 * Every lookup is required, so construction must come after the activity's content view is set.
 * unbind can succeed only once, because a second call finds target null and throws.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.help.R;

public class AccountAndSafeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private AccountAndSafeActivity target;

  @UiThread
  public AccountAndSafeActivity_ViewBinding(AccountAndSafeActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's hierarchy are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAndSafeActivity_ViewBinding(AccountAndSafeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type. The quoted field
    // name is used in that error message.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.relativeUserName = Utils.findRequiredViewAsType(source, R.id.relative_user_name, "field 'relativeUserName'", RelativeLayout.class);
    // This id comes from the com.torvenix.braroria R class, not the help module R, matching the
    // annotation on tvUserName.
    target.tvUserName = Utils.findRequiredViewAsType(source, com.torvenix.braroria.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.relativeUserPhone = Utils.findRequiredViewAsType(source, R.id.relative_user_phone, "field 'relativeUserPhone'", RelativeLayout.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.relativeChangePassword = Utils.findRequiredViewAsType(source, R.id.relative_change_password, "field 'relativeChangePassword'", RelativeLayout.class);
    target.relativeWeChat = Utils.findRequiredViewAsType(source, R.id.relative_weChat, "field 'relativeWeChat'", RelativeLayout.class);
    target.tvWeChatStatus = Utils.findRequiredViewAsType(source, R.id.tv_weChat_status, "field 'tvWeChatStatus'", TextView.class);
    target.relativeQq = Utils.findRequiredViewAsType(source, R.id.relative_qq, "field 'relativeQq'", RelativeLayout.class);
    target.tvQqStatus = Utils.findRequiredViewAsType(source, R.id.tv_qq_status, "field 'tvQqStatus'", TextView.class);
    target.relativeSina = Utils.findRequiredViewAsType(source, R.id.relative_sina, "field 'relativeSina'", RelativeLayout.class);
    target.tvSinaStatus = Utils.findRequiredViewAsType(source, R.id.tv_sina_status, "field 'tvSinaStatus'", TextView.class);
    target.relativeAuthentication = Utils.findRequiredViewAsType(source, R.id.relative_authentication, "field 'relativeAuthentication'", RelativeLayout.class);
    target.tvAuthenticationStatus = Utils.findRequiredViewAsType(source, R.id.tv_authentication_status, "field 'tvAuthenticationStatus'", TextView.class);
    target.accountSafePoint = Utils.findRequiredViewAsType(source, R.id.account_safe_point, "field 'accountSafePoint'", ImageView.class);
    target.tvCancellationAccount = Utils.findRequiredViewAsType(source, R.id.id_tv_cancellation_account, "field 'tvCancellationAccount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountAndSafeActivity target = this.target;
    // Clearing target before the fields makes any later unbind fail at once instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view references are dropped, so the activity no longer holds its views after unbinding.
    target.actionBar = null;
    target.relativeUserName = null;
    target.tvUserName = null;
    target.relativeUserPhone = null;
    target.tvUserPhone = null;
    target.relativeChangePassword = null;
    target.relativeWeChat = null;
    target.tvWeChatStatus = null;
    target.relativeQq = null;
    target.tvQqStatus = null;
    target.relativeSina = null;
    target.tvSinaStatus = null;
    target.relativeAuthentication = null;
    target.tvAuthenticationStatus = null;
    target.accountSafePoint = null;
    target.tvCancellationAccount = null;
  }
}
