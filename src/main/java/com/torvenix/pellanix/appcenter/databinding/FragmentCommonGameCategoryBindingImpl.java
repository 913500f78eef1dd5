package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torvenix.pellanix.appcenter.R;

public class FragmentCommonGameCategoryBindingImpl extends FragmentCommonGameCategoryBinding {

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // slot 0 is the root; the bound views follow in the order the binding's fields are declared
    int[] ids = {R.id.constraint_layout, R.id.linear_filter_criteria, R.id.linear_game_category,
        R.id.tv_game_category, R.id.iv_game_category, R.id.linear_eight_characteristics,
        R.id.tv_eight_characteristics, R.id.iv_eight_characteristics, R.id.linear_game_size,
        R.id.tv_game_size, R.id.iv_game_size, R.id.linear_sort, R.id.tv_sort, R.id.iv_sort,
        R.id.horizontal_scroll_view, R.id.linear_game_rule, R.id.rv_type_list};
    for (int i = 0; i < ids.length; i++) sViewsWithIds.put(ids[i], i + 1);
  }

  private long mDirtyFlags = -1L;

  public FragmentCommonGameCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  private FragmentCommonGameCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, bindings);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
