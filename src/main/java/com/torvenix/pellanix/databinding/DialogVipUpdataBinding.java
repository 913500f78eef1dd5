/*
 * Holds typed references to six views of the dialog_vip_updata layout and provides static
 * factories that either inflate that layout or attach to a view that is already inflated. The
 * short inflate overloads fill in the default binding component and forward to the deprecated
 * overloads that take a component. Those call ViewDataBinding.inflateInternal with the layout id,
 * and bind works the same way through ViewDataBinding.bind. A concrete subclass supplies the view
 * references through the constructor.
 */
package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.R;

public abstract class DialogVipUpdataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView uploadImage;

  @NonNull
  public final TextView goShopButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final TextView titleText;

  /**
   * Only a subclass calls this, passing views already resolved from the layout; the fields are
   * final, so each reference is set once here and never replaced.
   */
  public DialogVipUpdataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeImage, ImageView uploadImage, TextView goShopButton, TextView contentText,
      TextView recordText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.uploadImage = uploadImage;
    this.goShopButton = goShopButton;
    this.contentText = contentText;
    this.recordText = recordText;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogVipUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVipUpdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVipUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which concrete binding gets built, so it must match the
    // layout this class describes.
    return ViewDataBinding.<DialogVipUpdataBinding>inflateInternal(inflater, R.layout.dialog_vip_updata, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogVipUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false returns the inflated view detached, so the caller
    // must add it to a window or dialog itself.
    return ViewDataBinding.<DialogVipUpdataBinding>inflateInternal(inflater, R.layout.dialog_vip_updata, null, false, component);
  }

  public static DialogVipUpdataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVipUpdataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_vip_updata, because the lookup is
    // keyed on that layout id.
    return (DialogVipUpdataBinding)bind(component, view, R.layout.dialog_vip_updata);
  }
}
