/*
 * Binds the dialog_sandbox_description layout to typed references for its close image and three
 * text views, so callers reach those views without lookups by id. The public bind and inflate
 * forms that take no component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads. Those overloads pass this layout's id to the base class's bind or
 * inflateInternal and cast the result to this type. The four view fields are final and set once,
 * by the constructor that a concrete subclass calls after locating the views.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.R;

public abstract class DialogSandboxDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvVersionTitle;

  /**
   * Stores the views in the order given; ivClose is an ImageView but the three TextViews share a
   * type, so swapping them compiles yet wires the wrong view.
   */
  public DialogSandboxDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tvIKnow, TextView tvUpdateContent, TextView tvVersionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvIKnow = tvIKnow;
    this.tvUpdateContent = tvUpdateContent;
    this.tvVersionTitle = tvVersionTitle;
  }

  public static DialogSandboxDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSandboxDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSandboxDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSandboxDescriptionBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only when the view was inflated from dialog_sandbox_description, because the
    // base bind resolves the binding class from that layout id.
    return (DialogSandboxDescriptionBinding)bind(bindingComponent, view, R.layout.dialog_sandbox_description);
  }

  @Deprecated
  @NonNull
  public static DialogSandboxDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot true adds the inflated layout to root; false uses root only for layout
    // parameters.
    return (DialogSandboxDescriptionBinding)inflateInternal(inflater, R.layout.dialog_sandbox_description, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static DialogSandboxDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing null and false returns the inflated tree detached, with no parent to size its layout
    // parameters against.
    return (DialogSandboxDescriptionBinding)inflateInternal(inflater, R.layout.dialog_sandbox_description, null, false, bindingComponent);
  }
}
