package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.sandbox.R;

/**
 * Binding for R.layout.item_archive_details, a row of the archive details list (ArchiveDetailsAdapter reads its views by id).
 */
public abstract class ItemArchiveDetailsBinding extends ViewDataBinding {
  public ItemArchiveDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemArchiveDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ItemArchiveDetailsBinding) inflateInternal(inflater, R.layout.item_archive_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemArchiveDetailsBinding bind(@NonNull View view) {
    return (ItemArchiveDetailsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_archive_details);
  }
}
