/*
 * Gives typed access to the contact-information layout: an editable text field and an error text
 * view, both captured once at construction as final fields. Every inflate and bind overload
 * funnels into ViewDataBinding with R.layout.fragment_contact_info and fills in the default
 * DataBindingComponent when no component is given.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.torvenix.pellanix.usercenter.R;

public abstract class FragmentContactInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etContactInformation;

  @NonNull
  public final TextView tvContactInformationShowErr;

  public FragmentContactInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText etContactInformation,
      TextView tvContactInformationShowErr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContactInformation = etContactInformation;
    this.tvContactInformationShowErr = tvContactInformationShowErr;
  }

  @NonNull
  public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged and adds the default component, so callers
    // need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactInfoBinding>inflateInternal(inflater, R.layout.fragment_contact_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is returned detached, and no parent
    // supplies its layout parameters.
    return ViewDataBinding.<FragmentContactInfoBinding>inflateInternal(inflater, R.layout.fragment_contact_info, null, false, component);
  }

  public static FragmentContactInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast assumes the view came from fragment_contact_info.
    return (FragmentContactInfoBinding)bind(component, view, R.layout.fragment_contact_info);
  }
}
