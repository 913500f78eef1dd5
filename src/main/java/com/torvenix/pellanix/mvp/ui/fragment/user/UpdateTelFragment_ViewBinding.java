/*
 * Connects UpdateTelFragment's two text inputs and two buttons to views looked up in the inflated
 * layout. It sends clicks on both buttons to the fragment's single onClick, which tells them apart
 * by view id. Clicks go through DebouncingOnClickListener, which ignores a click that comes right
 * after another. The two View fields keep the buttons so that unbind can remove their listeners as
 * well as clear the fragment's fields. A second unbind call throws because target is already null.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.torvenix.pellanix.help.R;

public class UpdateTelFragment_ViewBinding implements Unbinder {
  private UpdateTelFragment target;

  private View view2131297417;

  private View view2131297418;

  @UiThread
  public UpdateTelFragment_ViewBinding(final UpdateTelFragment target, View source) {
    this.target = target;

    View view;
    target.inputTelEt = Utils.findRequiredViewAsType(source, R.id.id_et_fragment_updateTel_inputTel, "field 'inputTelEt'", TextInputEditText.class);
    target.inputIdentifyingCodeEt = Utils.findRequiredViewAsType(source, R.id.id_et_fragment_updateTel_inputIdentifyingCode, "field 'inputIdentifyingCodeEt'", TextInputEditText.class);
    // This uses findRequiredView and then castView, because the same view is also needed as a
    // plain View to take the click listener and to be kept for unbind.
    view = Utils.findRequiredView(source, R.id.id_btn_fragment_updateTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn' and method 'onClick'");
    target.getIdentifyingCodeBtn = Utils.castView(view, R.id.id_btn_fragment_updateTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn'", Button.class);
    view2131297417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_fragment_updateTell_confirm, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.id_btn_fragment_updateTell_confirm, "field 'confirmBtn'", Button.class);
    view2131297418 = view;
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
    UpdateTelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputTelEt = null;
    target.inputIdentifyingCodeEt = null;
    target.getIdentifyingCodeBtn = null;
    target.confirmBtn = null;

    // Removing the listeners means the buttons no longer call into the fragment once the bindings
    // are cleared.
    view2131297417.setOnClickListener(null);
    view2131297417 = null;
    view2131297418.setOnClickListener(null);
    view2131297418 = null;
  }
}
