/*
 * Declares typed handles for the edit-sharing-info layout and the static ways to inflate or bind
 * it. It holds three text inputs, two images, a photo picker and the action bar. Calls without a
 * component use DataBindingUtil's default. Each inflate path reaches inflateInternal with
 * R.layout.activity_edit_sharing_info, and each bind path reaches ViewDataBinding.bind with that
 * same id. The subclass supplies the cast views, and each is stored once in a final, non-null
 * field.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;

public abstract class ActivityEditSharingInfoBinding extends ViewDataBinding {
  @NonNull
  public final SyvimexActionBar actionBar;

  @NonNull
  public final EditText appNameEdit;

  @NonNull
  public final EditText introductionEdit;

  @NonNull
  public final EditText modificationEdit;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final MultiPickResultView photoPicker;

  /**
   * The views must be passed in this exact order: action bar, then the app name, introduction and
   * modification inputs, then app icon, edit icon and photo picker. The implementation casts its
   * slots to fit this order. _localFieldCount is forwarded to the base class, which sizes its
   * observable-field tracking from it.
   */
  public ActivityEditSharingInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SyvimexActionBar actionBar, EditText appNameEdit,
      EditText introductionEdit, EditText modificationEdit, ImageView appIcon, ImageView editIcon,
      MultiPickResultView photoPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.appNameEdit = appNameEdit;
    this.introductionEdit = introductionEdit;
    this.modificationEdit = modificationEdit;
    this.appIcon = appIcon;
    this.editIcon = editIcon;
    this.photoPicker = photoPicker;
  }

  @NonNull
  public static ActivityEditSharingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditSharingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent, if given, supplies layout params for the new root. attachToRoot decides whether
    // the tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditSharingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditSharingInfoBinding>inflateInternal(inflater, R.layout.activity_edit_sharing_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEditSharingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false, so the inflated
    // tree stands alone until the caller adds it.
    return ViewDataBinding.<ActivityEditSharingInfoBinding>inflateInternal(inflater, R.layout.activity_edit_sharing_info, null, false, component);
  }

  public static ActivityEditSharingInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditSharingInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of this layout. The layout id goes with it so the binding built
    // for activity_edit_sharing_info is returned, and that binding is then cast to this type.
    return (ActivityEditSharingInfoBinding)bind(component, view, R.layout.activity_edit_sharing_info);
  }
}
