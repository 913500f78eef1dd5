/*
 * Generated binding for the feedback row holder. It fills the text and checkbox fields from the
 * row view, and unbind nulls them again.
 */
package com.fennonor.home.mvp.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.forum.R;

public class MODFeedbackAdapter$MODFeedbackVH_ViewBinding implements Unbinder {
  private MODFeedbackAdapter.MODFeedbackVH target;

  @UiThread
  public MODFeedbackAdapter$MODFeedbackVH_ViewBinding(MODFeedbackAdapter.MODFeedbackVH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type.
    target.reportIntroduction = Utils.findRequiredViewAsType(source, R.id.report_introduction, "field 'reportIntroduction'", TextView.class);
    target.cbReport = Utils.findRequiredViewAsType(source, R.id.cb_report, "field 'cbReport'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MODFeedbackAdapter.MODFeedbackVH target = this.target;
    // A second unbind call throws, because the target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportIntroduction = null;
    target.cbReport = null;
  }
}
