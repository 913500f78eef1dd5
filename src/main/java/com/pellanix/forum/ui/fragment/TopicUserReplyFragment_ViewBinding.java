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

public class TopicUserReplyFragment_ViewBinding implements Unbinder {
  private TopicUserReplyFragment target;

  @UiThread
  public TopicUserReplyFragment_ViewBinding(TopicUserReplyFragment target, View source) {
    this.target = target;

    // Throws if rv_personal_offer is missing from source or is not a RecyclerView.
    target.mRv_personal_offer = Utils.findRequiredViewAsType(source, R.id.rv_personal_offer, "field 'mRv_personal_offer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicUserReplyFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_personal_offer = null;
  }
}
