/*
 * Concrete binding for activity_userinfo that locates its 21 views once and keeps the click
 * handler wired to eleven clickable views. A setHandler call records dirty bit 0x2 and schedules a
 * rebind, and invalidateAll records 0x4. executeBindings snapshots and clears the flags under the
 * lock. When either bit is set, it wraps the handler in one reusable HandlerClickListener and
 * passes that wrapper to setClickEvent for each clickable view. The view model is only stored, so
 * changing it never triggers a rebind here.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.ui.widget.UserInfoItem;
import com.torvenix.pellanix.usercenter.vm.UserInfoVM;

import app.mvvm.ClickListener;
import app.usercenter.build.BR2;

public class ActivityUserinfoBindingImpl extends ActivityUserinfoBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views found by id get slots 12 to 20. Slots 1 to 11 are the clickable views and slot 0 is
    // the root ScrollView, hence the 21 slots below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.id_bab_activity_userInfo_actionBar, 12);
    sViewsWithIds.put(R.id.id_iv_activity_userInfo_headIcon, 13);
    sViewsWithIds.put(R.id.cv_head_icon_audit, 14);
    sViewsWithIds.put(R.id.iv_head_icon_audit_mask, 15);
    sViewsWithIds.put(R.id.tv_user_phone, 16);
    sViewsWithIds.put(R.id.account_safe_point, 17);
    sViewsWithIds.put(R.id.tv_weChat_status, 18);
    sViewsWithIds.put(R.id.tv_authentication_status, 19);
    sViewsWithIds.put(R.id.tv_contact_account_number, 20);
  }
  // views
  @NonNull
  public final ScrollView mboundView0;
  public HandlerClickListener handlerListener;

  public ActivityUserinfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  public ActivityUserinfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are cast by number into the parent's positional arguments. For example, slot 5 becomes
    // item1 and slot 2 becomes item4, so reordering either side would silently swap rows.
    super(bindingComponent, root, 0
        , (ImageView) bindings[17]
        , (CardView) bindings[14]
        , (SyvimexActionBar) bindings[12]
        , (ImageView) bindings[13]
        , (RelativeLayout) bindings[1]
        , (LinearLayout) bindings[11]
        , (UserInfoItem) bindings[5]
        , (UserInfoItem) bindings[3]
        , (UserInfoItem) bindings[4]
        , (UserInfoItem) bindings[2]
        , (ImageView) bindings[15]
        , (RelativeLayout) bindings[9]
        , (RelativeLayout) bindings[7]
        , (RelativeLayout) bindings[10]
        , (RelativeLayout) bindings[6]
        , (RelativeLayout) bindings[8]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (TextView) bindings[16]
        , (TextView) bindings[18]
        );
    // Clears the tags of the eleven clickable views and of the root before the binding is
    // registered.
    this.avatarRow.setTag(null);
    this.container.setTag(null);
    this.item1.setTag(null);
    this.item2.setTag(null);
    this.item3.setTag(null);
    this.item4.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.row2.setTag(null);
    this.row3.setTag(null);
    this.row4.setTag(null);
    this.row5.setTag(null);
    this.row6.setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so the flags end as 0x4 and the first rebind attaches the
    // handler.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Matches the id against the two BR2 ids; any other id returns false, so the caller knows the
    // variable was not consumed.
    if (BR2.viewModel == variableId) {
      setViewModel((UserInfoVM) variable);
    }
    else if (BR2.handler == variableId) {
      setHandler((ClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable UserInfoVM ViewModel) {
    // Only stores the model: no dirty bit, no property notification and no rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setHandler(@Nullable ClickListener handler) {
    this.mHandler = handler;
    synchronized(this) {
        // OR keeps any bits that are already pending, such as 0x4 from invalidateAll.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR2.handler);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // The copy and the clear happen under the same lock. A setHandler call that runs after the
        // clear sets its bit again for the next pass, so the change is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ClickListener handler0 = mHandler;
    // 0x2: handler changed, 0x4: full rebind
    long handlerDirty = dirtyFlags & 0x6L;
    HandlerClickListener clickListener;
    // A null handler yields a null listener, so every view below receives null.
    if (handlerDirty != 0 && handler0 != null) {
        HandlerClickListener listener = this.handlerListener;
        // Created on first use and reused, so later rebinds do not allocate a new wrapper.
        if (listener == null) {
            listener = new HandlerClickListener();
            this.handlerListener = listener;
        }
        clickListener = listener.setValue(handler0);
    }
    else {
        clickListener = null;
    }

    // Views are touched only when a handler bit was set; otherwise their click setup stays as it
    // was.
    if (handlerDirty != 0) {
        DataBindAdapterKt.setClickEvent(this.avatarRow, clickListener, null);
        DataBindAdapterKt.setClickEvent(this.container, clickListener, null);
        DataBindAdapterKt.setClickEvent(this.item1, clickListener, null);
        DataBindAdapterKt.setClickEvent(this.item2, clickListener, null);
        DataBindAdapterKt.setClickEvent(this.item3, clickListener, null);
        DataBindAdapterKt.setClickEvent(this.item4, clickListener, null);
        DataBindAdapterKt.setClickEvent(this.row2, clickListener, null);
        DataBindAdapterKt.setClickEvent(this.row3, clickListener, null);
        DataBindAdapterKt.setClickEvent(this.row4, clickListener, null);
        DataBindAdapterKt.setClickEvent(this.row5, clickListener, null);
        DataBindAdapterKt.setClickEvent(this.row6, clickListener, null);
    }
  }
  // Listener Stub Implementations
  public static class HandlerClickListener implements View.OnClickListener{
        public ClickListener value;
        public HandlerClickListener setValue(ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards each click along with the clicked view. value is set by setValue before
            // this object is handed out.
            value.onClick(arg0);
        }

    }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
