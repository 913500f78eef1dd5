/*
 * View binding for the dialog_common_description layout that exposes fifteen views as final
 * fields: an image, a linear layout, a progress bar, a relative layout, ten text views (one of
 * them AppCompatTextView) and a divider. The constructor takes these views in a fixed order and
 * stores each in the field with the matching name. The inflate overloads resolve to
 * inflateInternal with this layout id, and the bind overloads wrap a view built from it. The
 * overloads without a component use DataBindingUtil's default component, and the deprecated ones
 * take the component explicitly. Every field is annotated NonNull, so a subclass has to pass a
 * view for each one.
 */
package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.R;

public abstract class DialogCommonDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  /**
   * Its type is AppCompatTextView, unlike the other text fields, which are typed TextView.
   */
  @NonNull
  public final AppCompatTextView appCompatText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Parameters map to fields by position, so reordering them without changing every caller would
   * put views into the wrong fields.
   */
  public DialogCommonDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, LinearLayout linearLayout, ProgressBar progressBar,
      RelativeLayout relativeLayout, TextView firstText, TextView secondText, TextView thirdText,
      TextView fourthText, TextView fifthText, TextView sixthText,
      AppCompatTextView appCompatText, TextView seventhText, TextView eighthText, TextView ninthText,
      View divider) {
    // Super is called first, before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.relativeLayout = relativeLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.appCompatText = appCompatText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.divider = divider;
  }

  @NonNull
  public static DialogCommonDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component and keeps the caller's parent and attachment choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommonDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the dialog layout under root, attaching it only if attachToRoot is true.
    return ViewDataBinding.<DialogCommonDescriptionBinding>inflateInternal(inflater, R.layout.dialog_common_description, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogCommonDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must place the dialog's root view itself.
    return ViewDataBinding.<DialogCommonDescriptionBinding>inflateInternal(inflater, R.layout.dialog_common_description, null, false, component);
  }

  public static DialogCommonDescriptionBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_common_description.
    return (DialogCommonDescriptionBinding)bind(component, view, R.layout.dialog_common_description);
  }
}
