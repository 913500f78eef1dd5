/*
 * Typed handle for the dialog_activity_application form: a submit button, four EditTexts, two
 * ImageViews, five RelativeLayout rows, eight TextViews, a divider and one bindable
 * GameCharacterInformationBean. The concrete subclass implements setCharacterInformation, which
 * stores the bean, marks it dirty and schedules a rebind. That rebind copies the bean's service
 * name, role name, role id and contact information into the four EditTexts. The static inflate and
 * bind overloads resolve this layout through ViewDataBinding, and the shorter ones use
 * DataBindingUtil's default component.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.bean.GameCharacterInformationBean;

/**
 * com.torvenix.pellanix.usercenter.databinding.DialogActivityApplicationBinding
 */
public abstract class DialogActivityApplicationBinding extends ViewDataBinding {
  /**
   * The button has no bound expression; any click handling must be attached by the caller.
   */
  @NonNull
  public final Button btSubmit;

  /**
   * Gets its text from the bean's contact information on each bind pass that sees the bean flag or
   * a full invalidation.
   */
  @NonNull
  public final EditText etContactInformation;

  /**
   * Filled from the bean's role id during binding.
   */
  @NonNull
  public final EditText etRoleId;

  /**
   * Filled from the bean's role name during binding.
   */
  @NonNull
  public final EditText etRoleName;

  /**
   * Filled from the bean's service name during binding.
   */
  @NonNull
  public final EditText etServiceName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRoleNameQuestionMark;

  @NonNull
  public final RelativeLayout rlFillBlank;

  @NonNull
  public final RelativeLayout rlRoleContact;

  @NonNull
  public final RelativeLayout rlRoleId;

  @NonNull
  public final RelativeLayout rlRoleName;

  @NonNull
  public final RelativeLayout rlRoleServiceName;

  @NonNull
  public final TextView tvFillBlank;

  @NonNull
  public final TextView tvFillBlankTitle;

  @NonNull
  public final TextView tvRoleContactTitle;

  @NonNull
  public final TextView tvRoleIdTitle;

  @NonNull
  public final TextView tvRoleNameRemark;

  @NonNull
  public final TextView tvRoleNameTitle;

  @NonNull
  public final TextView tvRoleServiceNameRemark;

  @NonNull
  public final TextView tvRoleServiceNameTitle;

  /**
   * Set it through setCharacterInformation. A direct write here sets no dirty flag, so the
   * EditTexts keep their old text until something else triggers a rebind.
   */
  @Bindable
  public GameCharacterInformationBean mCharacterInformation;

  /**
   * A plain View with no bound value.
   */
  @NonNull
  public final View viewDividerLineRoleId;

  /**
   * Argument order must match the casts in the subclass constructor, which take slots out of order
   * (for example, btSubmit comes from slot 21 and etRoleName from slot 1).
   */
  public DialogActivityApplicationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btSubmit, EditText etContactInformation, EditText etRoleId,
      EditText etRoleName, EditText etServiceName, ImageView ivClose,
      ImageView ivRoleNameQuestionMark, RelativeLayout rlFillBlank, RelativeLayout rlRoleContact,
      RelativeLayout rlRoleId, RelativeLayout rlRoleName, RelativeLayout rlRoleServiceName,
      TextView tvFillBlank, TextView tvFillBlankTitle, TextView tvRoleContactTitle,
      TextView tvRoleIdTitle, TextView tvRoleNameRemark, TextView tvRoleNameTitle,
      TextView tvRoleServiceNameRemark, TextView tvRoleServiceNameTitle,
      View viewDividerLineRoleId) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btSubmit = btSubmit;
    this.etContactInformation = etContactInformation;
    this.etRoleId = etRoleId;
    this.etRoleName = etRoleName;
    this.etServiceName = etServiceName;
    this.ivClose = ivClose;
    this.ivRoleNameQuestionMark = ivRoleNameQuestionMark;
    this.rlFillBlank = rlFillBlank;
    this.rlRoleContact = rlRoleContact;
    this.rlRoleId = rlRoleId;
    this.rlRoleName = rlRoleName;
    this.rlRoleServiceName = rlRoleServiceName;
    this.tvFillBlank = tvFillBlank;
    this.tvFillBlankTitle = tvFillBlankTitle;
    this.tvRoleContactTitle = tvRoleContactTitle;
    this.tvRoleIdTitle = tvRoleIdTitle;
    this.tvRoleNameRemark = tvRoleNameRemark;
    this.tvRoleNameTitle = tvRoleNameTitle;
    this.tvRoleServiceNameRemark = tvRoleServiceNameRemark;
    this.tvRoleServiceNameTitle = tvRoleServiceNameTitle;
    this.viewDividerLineRoleId = viewDividerLineRoleId;
  }

  /**
   * The implementation also flags the bean dirty, notifies property listeners and requests a
   * rebind, so the EditTexts refresh on the next pass.
   */
  public abstract void setCharacterInformation(@Nullable GameCharacterInformationBean characterInformation);

  /**
   * Returns the last bean passed in, or null before any set.
   */
  @Nullable
  public GameCharacterInformationBean getCharacterInformation() {
    return mCharacterInformation;
  }

  /**
   * Uses the default component; attachToRoot controls whether the dialog tree is added to root.
   */
  @NonNull
  public static DialogActivityApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit-component form that the shorter overload delegates to.
   */
  @Deprecated
  @NonNull
  public static DialogActivityApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<DialogActivityApplicationBinding>inflateInternal(inflater, R.layout.dialog_activity_application, root, attachToRoot, _bindingComponent);
  }

  /**
   * Inflates with no parent, using the default component.
   */
  @NonNull
  public static DialogActivityApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogActivityApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and attachToRoot false, the tree is returned unattached.
    return ViewDataBinding.<DialogActivityApplicationBinding>inflateInternal(inflater, R.layout.dialog_activity_application, null, false, _bindingComponent);
  }

  /**
   * Binds an already inflated dialog view with the default component.
   */
  public static DialogActivityApplicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogActivityApplicationBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view must come from dialog_activity_application, since the result is cast to this type.
    return (DialogActivityApplicationBinding)bind(_bindingComponent, view, R.layout.dialog_activity_application);
  }
}
