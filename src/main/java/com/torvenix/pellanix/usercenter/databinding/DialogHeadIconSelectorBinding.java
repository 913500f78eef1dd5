package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/**
 * Base binding for dialog_head_icon_selector: the views its users reach (idTvDialogHeadIconSelectorTitle, idRvDialogHeadIconSelectorHeadIconContainer), no variables.
 */
public abstract class DialogHeadIconSelectorBinding extends ViewDataBinding {
  @NonNull
  public final TextView idTvDialogHeadIconSelectorTitle;

  @NonNull
  public final RecyclerView idRvDialogHeadIconSelectorHeadIconContainer;

  public DialogHeadIconSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView idTvDialogHeadIconSelectorTitle,
      RecyclerView idRvDialogHeadIconSelectorHeadIconContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idTvDialogHeadIconSelectorTitle = idTvDialogHeadIconSelectorTitle;
    this.idRvDialogHeadIconSelectorHeadIconContainer = idRvDialogHeadIconSelectorHeadIconContainer;
  }

  @NonNull
  public static DialogHeadIconSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogHeadIconSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHeadIconSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHeadIconSelectorBinding>inflateInternal(inflater, R.layout.dialog_head_icon_selector, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogHeadIconSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogHeadIconSelectorBinding>inflateInternal(inflater, R.layout.dialog_head_icon_selector, null, false, component);
  }

  public static DialogHeadIconSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHeadIconSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogHeadIconSelectorBinding)bind(component, view, R.layout.dialog_head_icon_selector);
  }
}
