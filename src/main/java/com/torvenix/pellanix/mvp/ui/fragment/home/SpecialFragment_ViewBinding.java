/*
 * Connects SpecialFragment's five @BindView fields to views found under a root view, and clears
 * them again. The constructor looks up each id, checks the view's type and assigns the field.
 * unbind nulls the fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class SpecialFragment_ViewBinding implements Unbinder {
  private SpecialFragment target;

  @UiThread
  public SpecialFragment_ViewBinding(SpecialFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has a
    // different type.
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.id_iv_fragment_manager_redPoint, "field 'redPoint'", ImageView.class);
    target.headImgView = Utils.findRequiredViewAsType(source, R.id.id_iv_fragment_manager_userCenter, "field 'headImgView'", CircleImageView.class);
    target.mLayoutManage = Utils.findRequiredViewAsType(source, R.id.manage_msg, "field 'mLayoutManage'", FrameLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // This id comes from the forum module's R, as in the annotation on mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redPoint = null;
    target.headImgView = null;
    target.mLayoutManage = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
