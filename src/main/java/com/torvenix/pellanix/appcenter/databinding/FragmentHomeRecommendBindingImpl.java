package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.appcenter.R;

/**
 * The recommended page's binding: no layout variables; views in layout order (slot 0 the root).
 */
public class FragmentHomeRecommendBindingImpl extends FragmentHomeRecommendBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh_layout, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.rl_welfare_container, 3);
    sViewsWithIds.put(R.id.iv_welfare_icon, 4);
    sViewsWithIds.put(R.id.tv_count_down, 5);
    sViewsWithIds.put(R.id.iv_welfare_close_icon, 6);
    sViewsWithIds.put(R.id.rl_welfare_new_comers, 7);
    sViewsWithIds.put(R.id.iv_welfare_new_comers_icon, 8);
    sViewsWithIds.put(R.id.iv_welfare_new_comers_close, 9);
    sViewsWithIds.put(R.id.rl_welfare_newbie_expire, 10);
    sViewsWithIds.put(R.id.iv_welfare_newbie_expire_icon, 11);
    sViewsWithIds.put(R.id.tv_welfare_newbie_expire_time, 12);
  }
  @NonNull
  public final android.widget.FrameLayout mboundView0;

  public FragmentHomeRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public FragmentHomeRecommendBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[12]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  public long mDirtyFlags = 0xffffffffffffffffL;
}
