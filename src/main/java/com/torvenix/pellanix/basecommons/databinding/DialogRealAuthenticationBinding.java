package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.R;

/**
 * Binding for R.layout.dialog_real_authentication, the real-name choice: a loading bar until the
 * server's answer, then the panel with the WeChat and ID-card choices.
 */
public abstract class DialogRealAuthenticationBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final LinearLayout llRealContainer;

  @NonNull
  public final TextView tvRealTitle;

  @NonNull
  public final TextView tvRealContent;

  @NonNull
  public final TextView tvRealVerification;

  @NonNull
  public final Button btuRealWeChat;

  @NonNull
  public final Button btnRealCardId;

  @NonNull
  public final Button btnCancel;

  public DialogRealAuthenticationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar pbLoading, LinearLayout llRealContainer,
      TextView tvRealTitle, TextView tvRealContent, TextView tvRealVerification,
      Button btuRealWeChat, Button btnRealCardId, Button btnCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
    this.llRealContainer = llRealContainer;
    this.tvRealTitle = tvRealTitle;
    this.tvRealContent = tvRealContent;
    this.tvRealVerification = tvRealVerification;
    this.btuRealWeChat = btuRealWeChat;
    this.btnRealCardId = btnRealCardId;
    this.btnCancel = btnCancel;
  }

  @NonNull
  public static DialogRealAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogRealAuthenticationBinding>inflateInternal(inflater, R.layout.dialog_real_authentication, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRealAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogRealAuthenticationBinding>inflateInternal(inflater, R.layout.dialog_real_authentication, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRealAuthenticationBinding bind(@NonNull View view) {
    return (DialogRealAuthenticationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_real_authentication);
  }
}
