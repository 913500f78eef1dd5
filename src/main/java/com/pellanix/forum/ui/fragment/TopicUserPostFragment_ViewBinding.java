/*
 * Connects the fragment's RecyclerView field to its view: the constructor assigns it from the
 * source view, and unbind clears it and drops the fragment reference.
 */
package com.pellanix.forum.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

public class TopicUserPostFragment_ViewBinding implements Unbinder {
  private TopicUserPostFragment target;

  @UiThread
  public TopicUserPostFragment_ViewBinding(TopicUserPostFragment target, View source) {
    this.target = target;

    // Throws if rv_personal_post is missing from source or is not a RecyclerView.
    target.mRv_personal_Post = Utils.findRequiredViewAsType(source, R.id.rv_personal_post, "field 'mRv_personal_Post'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicUserPostFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_personal_Post = null;
  }
}
