/*
 * Looks up five views of an OnekeyRegisterDialog by resource id, stores them in the dialog's
 * fields, and clears those fields again on unbind. One constructor searches the dialog window's
 * decor view and the other searches any root it is given. Call unbind only once, because the first
 * call drops the target reference.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

public class OnekeyRegisterDialog_ViewBinding implements Unbinder {
  private OnekeyRegisterDialog target;

  @UiThread
  public OnekeyRegisterDialog_ViewBinding(OnekeyRegisterDialog target) {
    // The decor view is the search root, so the dialog's content must already be set; otherwise
    // the required lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnekeyRegisterDialog_ViewBinding(OnekeyRegisterDialog target, View source) {
    this.target = target;

    target.showUsernameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_onekeyRegister_showUsername, "field 'showUsernameTv'", TextView.class);
    target.showPasswordTv = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_onekeyRegister_showPassword, "field 'showPasswordTv'", TextView.class);
    // This id comes from a different R class than the other four lookups, so that class must hold
    // the container.
    target.containerLl = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.id_ll_dialog_onekeyRegister_container, "field 'containerLl'", LinearLayout.class);
    target.tvIKnow = Utils.findRequiredViewAsType(source, R.id.tv_i_know, "field 'tvIKnow'", TextView.class);
    target.tvSaveToAlbum = Utils.findRequiredViewAsType(source, R.id.tv_save_to_album, "field 'tvSaveToAlbum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnekeyRegisterDialog target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showUsernameTv = null;
    target.showPasswordTv = null;
    target.containerLl = null;
    target.tvIKnow = null;
    target.tvSaveToAlbum = null;
  }
}
