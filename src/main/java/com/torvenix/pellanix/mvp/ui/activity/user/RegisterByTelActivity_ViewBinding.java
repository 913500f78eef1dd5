/*
 * Connects RegisterByTelActivity to its layout. Each field is looked up by id in a source view and
 * cast to its declared type. Five clickable views also get a debouncing click listener that
 * forwards to the activity's onClick, which dispatches on the view id, and are kept in fields so
 * unbind can detach those listeners. unbind clears the activity's view fields and the target, and
 * may run only once.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvenix.pellanix.help.R;

public class RegisterByTelActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats null as a sign that it has already run.
   */
  private RegisterByTelActivity target;

  /**
   * These view fields are kept only so unbind can remove the click listener it set on each view.
   */
  private View view7f090524;

  private View view7f090486;

  private View view7f090464;

  private View view7f090485;

  private View view7f0901c1;

  @UiThread
  public RegisterByTelActivity_ViewBinding(RegisterByTelActivity target) {
    // Uses the decor view as the source, so the lookups search the whole window and every id must
    // exist somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterByTelActivity_ViewBinding(final RegisterByTelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description when the id is absent or the
    // view has another type, so a layout mismatch fails at bind time.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_registerByTel_actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.inputTelEt = Utils.findRequiredViewAsType(source, R.id.id_et_activity_registerByTel_inputTel, "field 'inputTelEt'", TextInputEditText.class);
    target.inputTelContainer = Utils.findRequiredViewAsType(source, R.id.id_til_activity_registerByTel_inputTelContainer, "field 'inputTelContainer'", TextInputLayout.class);
    target.showTelErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_registerByTel_showTelErr, "field 'showTelErrTv'", TextView.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.id_et_activity_registerByTel_inputPassword, "field 'inputPassword'", TextInputEditText.class);
    target.inputPasswordContainer = Utils.findRequiredViewAsType(source, R.id.id_til_activity_registerByTel_inputPasswordContainer, "field 'inputPasswordContainer'", TextInputLayout.class);
    target.showPasswordErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_registerByTel_showPasswordErr, "field 'showPasswordErrTv'", TextView.class);
    target.inputIdentifyingCodeEt = Utils.findRequiredViewAsType(source, R.id.id_et_activity_registerByTel_inputIdentifyingCode, "field 'inputIdentifyingCodeEt'", TextInputEditText.class);
    target.inputIdentifyingCodeContainer = Utils.findRequiredViewAsType(source, R.id.id_til_activity_registerByTel_inputIdentifyingCodeContainer, "field 'inputIdentifyingCodeContainer'", TextInputLayout.class);
    target.showIdentifyingCodeErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_registerByTel_showIdentifyingCodeErr, "field 'showIdentifyingCodeErrTv'", TextView.class);
    // Each clickable view is looked up once. The same instance is cast into its field, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.id_tv_activity_registerByTel_protocols, "field 'protocolsTv' and method 'onClick'");
    target.protocolsTv = Utils.castView(view, R.id.id_tv_activity_registerByTel_protocols, "field 'protocolsTv'", TextView.class);
    view7f090524 = view;
    // DebouncingOnClickListener filters clicks that arrive back to back, then calls doClick, which
    // passes the clicked view on so onClick can dispatch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_activity_registerByTel_nextStep, "field 'nextStepBtn' and method 'onClick'");
    target.nextStepBtn = Utils.castView(view, R.id.id_btn_activity_registerByTel_nextStep, "field 'nextStepBtn'", Button.class);
    view7f090486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_TV_activity_registerByTel_useUsername, "field 'useUsernameTv' and method 'onClick'");
    target.useUsernameTv = Utils.castView(view, R.id.id_TV_activity_registerByTel_useUsername, "field 'useUsernameTv'", TextView.class);
    view7f090464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_activity_registerByTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn' and method 'onClick'");
    target.getIdentifyingCodeBtn = Utils.castView(view, R.id.id_btn_activity_registerByTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn'", TextView.class);
    view7f090485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The checkbox uses the same click path, so onClick reads its already toggled checked state.
    view = Utils.findRequiredView(source, R.id.cb_activity_register_password_toggle, "field 'passwordToggle' and method 'onClick'");
    target.passwordToggle = Utils.castView(view, R.id.cb_activity_register_password_toggle, "field 'passwordToggle'", CheckBox.class);
    view7f0901c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterByTelActivity target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity's view fields are null, so any activity code that runs after unbind
    // must not dereference them.
    target.actionBar = null;
    target.inputTelEt = null;
    target.inputTelContainer = null;
    target.showTelErrTv = null;
    target.inputPassword = null;
    target.inputPasswordContainer = null;
    target.showPasswordErrTv = null;
    target.inputIdentifyingCodeEt = null;
    target.inputIdentifyingCodeContainer = null;
    target.showIdentifyingCodeErrTv = null;
    target.protocolsTv = null;
    target.nextStepBtn = null;
    target.useUsernameTv = null;
    target.getIdentifyingCodeBtn = null;
    target.passwordToggle = null;

    // Removing the listeners means these views no longer hold the anonymous listeners, which refer
    // to the activity.
    view7f090524.setOnClickListener(null);
    view7f090524 = null;
    view7f090486.setOnClickListener(null);
    view7f090486 = null;
    view7f090464.setOnClickListener(null);
    view7f090464 = null;
    view7f090485.setOnClickListener(null);
    view7f090485 = null;
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
  }
}
