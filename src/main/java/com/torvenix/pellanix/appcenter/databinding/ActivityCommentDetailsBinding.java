/*
 * Declares the typed binding for the comment details layout: an action bar, a recycler view, a
 * refresh layout and an included reply-bar binding, plus a bindable CommentDetailsVM slot. The
 * static inflate and bind overloads all pass the layout id to the data binding library, which
 * builds the matching implementation. The two-argument overloads fill in the default binding
 * component and delegate to the deprecated forms that take one explicitly. The view model is
 * written through the abstract setter, which the implementation class supplies, and is read back
 * through the getter.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.appdetails.CommentDetailsVM;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityCommentDetailsBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the model the implementation's setter stores; the getter returns it as is, null until a
   * model is set.
   */
  @Bindable
  public CommentDetailsVM mCommentDetails;

  /**
   * A nested binding for the included reply bar rather than a plain view, so it has its own dirty
   * state and lifecycle.
   */
  @NonNull
  public final CommentReplyBottomBinding commentReplyBottom;

  public ActivityCommentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SyvimexActionBar actionBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      CommentReplyBottomBinding commentReplyBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.commentReplyBottom = commentReplyBottom;
    // Registers the nested binding with this parent so the library treats it as part of this
    // binding.
    setContainedBinding(this.commentReplyBottom);
  }

  /**
   * The implementation maps the BR.vm variable id onto this setter.
   */
  public abstract void setCommentDetails(@Nullable CommentDetailsVM commentDetails);

  @Nullable
  public CommentDetailsVM getCommentDetails() {
    return mCommentDetails;
  }

  @NonNull
  public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component; with no parent, the root is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties the inflated view to this binding type; attachToRoot decides whether root
    // becomes the parent.
    return ViewDataBinding.<ActivityCommentDetailsBinding>inflateInternal(inflater, R.layout.activity_comment_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached anywhere.
    return ViewDataBinding.<ActivityCommentDetailsBinding>inflateInternal(inflater, R.layout.activity_comment_details, null, false, component);
  }

  public static ActivityCommentDetailsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommentDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding by layout id; the cast relies on the view coming from
    // activity_comment_details.
    return (ActivityCommentDetailsBinding)bind(component, view, R.layout.activity_comment_details);
  }
}
