/*
 * Implements the account-info binding by recording which inputs changed in a bit mask and updating
 * only the affected views on the next pass. setPresenter and setTreasureDetail store the value,
 * set bit 0x1 or 0x2 in mDirtyFlags under the object lock and request a rebind, while
 * invalidateAll sets 0x4, which stands for both. executeBindings, run later, takes and clears the
 * mask, fills texts, icon, checkbox and tip visibility from the bean, and attaches one reused
 * ClickListenerImpl that forwards clicks to the presenter.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvenix.accounttransaction.bean.TreasureDetailBean;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;

import app.accounttransaction.BR2;
import app.mvvm.ClickListener;

public class TreasureDetailAccountInfoPartLayoutBindingImpl extends TreasureDetailAccountInfoPartLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id and placed in the slots given here, 13
        // and 14, after the tagged views in slots 0 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.center_guidline, 13);
        sViewsWithIds.put(R.id.tv_btn_belong_game_detail, 14);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public ClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    public TreasureDetailAccountInfoPartLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-slot array from the root, which the three-argument constructor
        // then casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public TreasureDetailAccountInfoPartLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (com.torvenix.accounttransaction.ui.widget.ShrinkTextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Only views that were located by tag are cleared; the guideline and the belong-game
        // button were found by id and keep their tags.
        this.appIcon.setTag(null);
        this.accountInfoLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.areaText.setTag(null);
        this.gameNameText.setTag(null);
        this.totalRechargeText.setTag(null);
        this.productDescText.setTag(null);
        this.actionText.setTag(null);
        this.childAccountText.setTag(null);
        this.createTimeText.setTag(null);
        this.tradeCheckBox.setTag(null);
        this.tradeTitleText.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        // Forces a first full pass so every view is filled even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than or-ed: 0x4 marks everything dirty, so earlier bits add
                // nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including ones from a setter not yet executed, counts as a pending
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an unknown id so the caller can tell the variable does not belong to
        // this layout.
        if (BR2.treasureDetail == variableId) {
            setTreasureDetail((TreasureDetailBean) variable);
        }
        else if (BR2.presenter == variableId) {
            setPresenter((ClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTreasureDetail(@Nullable TreasureDetailBean TreasureDetail) {
        this.mTreasureDetail = TreasureDetail;
        synchronized(this) {
            // The flag is set under the same lock executeBindings uses to read and clear the mask,
            // so a change made during a pass is kept for the next one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.treasureDetail);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable ClickListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.presenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it lets later setter calls mark a fresh pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickListener presenter = mPresenter;
        TreasureDetailBean treasureDetail = mTreasureDetail;
        ClickListenerImpl presenterOnClick = null;
        // Mask 0x5 means presenter changed or all invalidated; for example setPresenter alone sets
        // 0x1, so 0x1 & 0x5 rebinds clicks while 0x1 & 0x6 is zero and the text views are left
        // untouched.
        if ((dirtyFlags & 0x5L) != 0 && presenter != null) {
            ClickListenerImpl listener = mPresenterOnClickAndroidViewViewOnClickListener;
            if (listener == null) {
                listener = new ClickListenerImpl();
                mPresenterOnClickAndroidViewViewOnClickListener = listener;
            }
            // The cached listener is reused across passes and only its target is replaced; with a
            // null presenter presenterOnClick stays null.
            presenterOnClick = listener.setValue(presenter);
        }
        String treasureDetailGetProductDesc = null;
        String treasureDetailGetTradeTitle = null;
        Spanned createTimeHtml = null;
        Spanned childAccountHtml = null;
        Spanned areaHtml = null;
        Spanned totalRechargeHtml = null;
        String appGetIcon = null;
        String appGetName = null;
        boolean treasureStatusIsZero = false;
        int tipVisibility = 0;

        // Mask 0x6 means the detail changed or all invalidated.
        if ((dirtyFlags & 0x6L) != 0) {
            int treasureDetailGetVerifyType = 0;
            TreasureDetailBean.AppInfoDTO treasureDetailGetAppInfo = null;
            int treasureDetailGetChildUserCreateDays = 0;
            String treasureDetailGetChildUserName = null;
            String treasureDetailGetGameServiceInfo = null;
            int treasureDetailGetTreasureStatus = 0;
            String treasureDetailGetTotalRechargeStr = null;
            // With a null detail the defaults 0 and null stay in place and are still formatted
            // into the resource templates below.
            if (treasureDetail != null) {
                treasureDetailGetProductDesc = treasureDetail.getProductDesc();
                treasureDetailGetVerifyType = treasureDetail.getVerifyType();
                treasureDetailGetAppInfo = treasureDetail.getAppInfo();
                treasureDetailGetTradeTitle = treasureDetail.getTradeTitle();
                treasureDetailGetChildUserCreateDays = treasureDetail.getChildUserCreateDays();
                treasureDetailGetChildUserName = treasureDetail.getChildUserName();
                treasureDetailGetGameServiceInfo = treasureDetail.getGameServiceInfo();
                treasureDetailGetTreasureStatus = treasureDetail.getTreasureStatus();
                treasureDetailGetTotalRechargeStr = treasureDetail.getTotalRechargeStr();
            }
            boolean treasureDetailGetVerifyType1 = treasureDetailGetVerifyType == 1;
            // Each template is formatted with its value and then parsed as HTML, so the strings
            // may carry markup that the text views render.
            String createTimeString = createTimeText.getResources().getString(R.string.str_treasure_detail_create_time, treasureDetailGetChildUserCreateDays);
            String childAccountString = childAccountText.getResources().getString(R.string.str_treasure_detail_child_account, treasureDetailGetChildUserName);
            String areaString = areaText.getResources().getString(R.string.str_treasure_detail_area, treasureDetailGetGameServiceInfo);
            // A status of 0 leaves the trade checkbox checked; any other status unchecks it.
            treasureStatusIsZero = treasureDetailGetTreasureStatus == 0;
            String totalRechargeString = totalRechargeText.getResources().getString(R.string.str_treasure_detail_total_recharge, treasureDetailGetTotalRechargeStr);
            if ((dirtyFlags & 0x6L) != 0) {
                if (treasureDetailGetVerifyType1) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            TreasureDetailBean.AppInfoDTO.AppDTO app = null;
            if (treasureDetailGetAppInfo != null) {
                app = treasureDetailGetAppInfo.getApp();
            }
            // the tip is shown only for accounts with verify type 1
            tipVisibility = treasureDetailGetVerifyType1 ? View.VISIBLE : View.GONE;
            createTimeHtml = Html.fromHtml(createTimeString);
            childAccountHtml = Html.fromHtml(childAccountString);
            areaHtml = Html.fromHtml(areaString);
            totalRechargeHtml = Html.fromHtml(totalRechargeString);
            // Icon and name stay null when either the app info or its app is missing.
            if (app != null) {
                appGetIcon = app.getIcon();
                appGetName = app.getName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs on every detail change, so a null icon URL is still passed to the image loader.
            DataBindAdapterKt.loadGlideImage(this.appIcon, appGetIcon, null, null);
            TextViewBindingAdapter.setText(this.areaText, areaHtml);
            TextViewBindingAdapter.setText(this.gameNameText, appGetName);
            TextViewBindingAdapter.setText(this.totalRechargeText, totalRechargeHtml);
            this.productDescText.setText(treasureDetailGetProductDesc);
            TextViewBindingAdapter.setText(this.childAccountText, childAccountHtml);
            TextViewBindingAdapter.setText(this.createTimeText, createTimeHtml);
            CompoundButtonBindingAdapter.setChecked(this.tradeCheckBox, treasureStatusIsZero);
            TextViewBindingAdapter.setText(this.tradeTitleText, treasureDetailGetTradeTitle);
            this.tipText.setVisibility(tipVisibility);
        }
        // Both the whole info row and the action text share one listener, so the presenter
        // receives either view and can tell them apart by the argument.
        if ((dirtyFlags & 0x5L) != 0) {
            DataBindAdapterKt.setOnClick(this.accountInfoLayout, presenterOnClick, null);
            DataBindAdapterKt.setOnClick(this.actionText, presenterOnClick, null);
        }
    }
    /**
     * Every bit set at construction; the constructor's invalidateAll then replaces it with 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Adapter from View.OnClickListener to the presenter's ClickListener, kept as a single
     * instance per binding.
     */
    public static class ClickListenerImpl implements android.view.View.OnClickListener{
        public ClickListener value;
        public ClickListenerImpl setValue(ClickListener value) {
            this.value = value;
            // Returning null for a null value lets callers detach click handling instead of
            // installing a listener with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the presenter that was current at the last binding pass, since value is only
            // replaced in executeBindings.
            this.value.onClick(arg0); 
        }
    }
}
