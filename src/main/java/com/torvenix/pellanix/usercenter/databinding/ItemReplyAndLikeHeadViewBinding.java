/*
 * Gives typed access to the views of the item_reply_and_like_head_view layout, which hold a like
 * row, a reply row and two red-point count texts, and to one bindable ClickListener. The short
 * inflate and bind overloads fill in DataBindingUtil's default component and pass to the longer
 * forms. Those forms hand the layout id to ViewDataBinding.inflateInternal or bind. Storing the
 * listener and updating the views are left to the subclass's setData and rebinding code.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

import app.mvvm.ClickListener;

/**
 * Callers hold this abstract type, and the data binding library supplies the concrete instance
 * built for the layout.
 */
public abstract class ItemReplyAndLikeHeadViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout likeLayout;

  @NonNull
  public final TextView likeRedPointNum;

  @NonNull
  public final TextView replyRedPointNum;

  @NonNull
  public final RelativeLayout replyLayout;

  /**
   * The subclass's setData writes this field and getData reads it back. Being public, it can also
   * be read directly, but assigning it directly skips the dirty flag and the rebind request that
   * setData makes.
   */
  @Bindable
  public ClickListener mData;

  /**
   * The parameter order is likeLayout, replyLayout, likeRedPointNum, replyRedPointNum, but each
   * argument is stored by name. Subclasses must pass views in this exact positional order.
   */
  public ItemReplyAndLikeHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout likeLayout, RelativeLayout replyLayout, TextView likeRedPointNum,
      TextView replyRedPointNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeLayout = likeLayout;
    this.likeRedPointNum = likeRedPointNum;
    this.replyRedPointNum = replyRedPointNum;
    this.replyLayout = replyLayout;
  }

  /**
   * An implementation is expected to store the listener in mData and schedule a rebind so both
   * rows pick it up.
   */
  public abstract void setData(@Nullable ClickListener data);

  @Nullable
  public ClickListener getData() {
    return mData;
  }

  @NonNull
  public static ItemReplyAndLikeHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any DataBindingComponent registered through DataBindingUtil
    // applies to the inflated views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReplyAndLikeHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemReplyAndLikeHeadViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReplyAndLikeHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ItemReplyAndLikeHeadViewBinding>inflateInternal(inflater, R.layout.item_reply_and_like_head_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemReplyAndLikeHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReplyAndLikeHeadViewBinding>inflateInternal(inflater, R.layout.item_reply_and_like_head_view, null, false, component);
  }

  @Deprecated
  public static ItemReplyAndLikeHeadViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemReplyAndLikeHeadViewBinding)bind(component, view, R.layout.item_reply_and_like_head_view);
  }
}
