/*
 * Connects UpdateSexFragment's two radio buttons and its radio group to views looked up in the
 * inflated layout, and unbind sets those fields back to null. The constructor throws if a required
 * view is missing or has the wrong type. unbind can succeed only once, because a second call finds
 * target already null and throws.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

public class UpdateSexFragment_ViewBinding implements Unbinder {
  private UpdateSexFragment target;

  @UiThread
  public UpdateSexFragment_ViewBinding(UpdateSexFragment target, View source) {
    this.target = target;

    target.maleRb = Utils.findRequiredViewAsType(source, R.id.id_rb_fragment_updateSex_male, "field 'maleRb'", AppCompatRadioButton.class);
    target.femaleRb = Utils.findRequiredViewAsType(source, R.id.id_rb_fragment_updateSex_female, "field 'femaleRb'", AppCompatRadioButton.class);
    target.sexSelectorRg = Utils.findRequiredViewAsType(source, R.id.id_rg_fragment_updateSex_selector, "field 'sexSelectorRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateSexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maleRb = null;
    target.femaleRb = null;
    target.sexSelectorRg = null;
  }
}
