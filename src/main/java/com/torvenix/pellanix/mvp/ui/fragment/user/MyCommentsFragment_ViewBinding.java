/*
 * Binds the two views that MyCommentsFragment marks with @BindView: the constructor looks up the
 * RecyclerView and the SmartRefreshLayout in the source view by id and assigns them to the
 * fragment's fields, and unbind clears those fields again.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCommentsFragment_ViewBinding implements Unbinder {
  private MyCommentsFragment target;

  @UiThread
  public MyCommentsFragment_ViewBinding(MyCommentsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.myCommentRecycler = Utils.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'myCommentRecycler'", RecyclerView.class);
    target.myCommentRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'myCommentRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentsFragment target = this.target;
    // A second unbind throws, because target is cleared after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCommentRecycler = null;
    target.myCommentRefresh = null;
  }
}
