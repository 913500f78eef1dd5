/*
 * Connects the activity's annotated view fields to the layout. The constructor finds each view by
 * its id in the source view and assigns it to the matching field. unbind sets all the fields back
 * to null and forgets the activity, so a second call fails.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

public class VerificationCodeLoginActivity_ViewBinding implements Unbinder {
  private VerificationCodeLoginActivity target;

  @UiThread
  public VerificationCodeLoginActivity_ViewBinding(VerificationCodeLoginActivity target) {
    // With no source view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationCodeLoginActivity_ViewBinding(VerificationCodeLoginActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is of another type; the quoted
    // field name is used in that error.
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'mImageBack'", ImageButton.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mImagePhoneClear = Utils.findRequiredViewAsType(source, R.id.image_phone_clear, "field 'mImagePhoneClear'", ImageButton.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    target.mGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.get_verification_code, "field 'mGetVerificationCode'", TextView.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mTvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
    target.mTvPrivacyProtocol = Utils.findRequiredViewAsType(source, R.id.tv_privacy_protocol, "field 'mTvPrivacyProtocol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationCodeLoginActivity target = this.target;
    // Target is nulled right after this check, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageBack = null;
    target.mEtPhone = null;
    target.mImagePhoneClear = null;
    target.mEtVerificationCode = null;
    target.mGetVerificationCode = null;
    target.mBtnLogin = null;
    target.mTvUserAgreement = null;
    target.mTvPrivacyProtocol = null;
  }
}
