/*
 * Gives typed, non-null handles to the seven views of the dialog_real_authentication_post layout,
 * along with static factories that produce a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. The overloads that take no component fill
 * in DataBindingUtil.getDefaultComponent() first. The bind overloads wrap a view tree that already
 * exists instead of inflating a new one. The view fields are final and are set only through the
 * constructor, which a subclass calls once it has found the views.
 */
package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.R;

public abstract class DialogRealAuthenticationPostBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cancelView;

  @NonNull
  public final RelativeLayout checkUserContainer;

  @NonNull
  public final AppCompatTextView confirmView;

  @NonNull
  public final AppCompatTextView contentRemarksView;

  @NonNull
  public final AppCompatTextView contentView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * The parameter order (progress bar, container, cancel, confirm, content, remarks, title)
   * differs from the field declaration order, so a caller must pass the views by position as
   * listed here.
   */
  public DialogRealAuthenticationPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RelativeLayout checkUserContainer, AppCompatTextView cancelView,
      AppCompatTextView confirmView, AppCompatTextView contentView,
      AppCompatTextView contentRemarksView, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.checkUserContainer = checkUserContainer;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.contentView = contentView;
    this.contentRemarksView = contentRemarksView;
    this.titleView = titleView;
  }

  @NonNull
  public static DialogRealAuthenticationPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; the parent and the attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRealAuthenticationPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Same result as a null parent with attachToRoot false, so the caller adds the returned root
    // to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRealAuthenticationPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRealAuthenticationPostBinding>inflateInternal(inflater, R.layout.dialog_real_authentication_post, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogRealAuthenticationPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRealAuthenticationPostBinding>inflateInternal(inflater, R.layout.dialog_real_authentication_post, null, false, component);
  }

  public static DialogRealAuthenticationPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRealAuthenticationPostBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base class match the view to this layout; the returned
    // ViewDataBinding is then narrowed to this type.
    return (DialogRealAuthenticationPostBinding)bind(component, view, R.layout.dialog_real_authentication_post);
  }
}
