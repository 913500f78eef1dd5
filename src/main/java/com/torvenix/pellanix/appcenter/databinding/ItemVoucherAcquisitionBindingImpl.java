/*
 * Binds an AppExclusivesBean to a voucher item row, which shows an icon, a name, validity, claim
 * status, a claim condition and either the receive term or the suit scope. The constructor takes
 * thirteen views from the root, passes twelve of them to the superclass and calls invalidateAll.
 * setAppExclusives or setVariable sets bit 0x1 in mDirtyFlags and requests a rebind.
 * executeBindings snapshots and clears the flags, reads every bean field once, works out the
 * texts, the color and the visibility flags, and then applies them to the views. Whether
 * receiveTermStr is empty decides several outputs together: the main text, its color, and whether
 * the suit-scope text and the divider are visible.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

import com.torvenix.pellanix.appcenter.BR;
import app.core.base.config.AppConfig;

public class ItemVoucherAcquisitionBindingImpl extends ItemVoucherAcquisitionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views are found by id and placed at indexes 10, 11 and 12 of the
        // thirteen-slot bindings array; indexes 0 to 9 hold the tagged views.
        sViewsWithIds.put(R.id.tv_available_num, 10);
        sViewsWithIds.put(R.id.view_two, 11);
        sViewsWithIds.put(R.id.view_bottom, 12);
    }
    /**
     * Bit 0x1 means the bean was set and bit 0x2 means a full invalidation; every block of the
     * binding pass runs when either bit is set.
     */
    public long mDirtyFlags;
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;

    public ItemVoucherAcquisitionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings returns 13 views: the root at index 0, tagged views at indexes 1 to 9, and
        // the id-mapped views at 10 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ItemVoucherAcquisitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indexes do not follow field order. For example, nameText comes from index 2,
        // while suitScopeText comes from index 9.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            );
        this.mDirtyFlags = -1L;
        // Only the tagged views have their tags cleared; availableNumText, secondDivider and
        // bottomDivider were found by id and are left as they are.
        this.productIcon.setTag(null);
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        this.stampImage.setTag(null);
        this.receiveTermText.setTag(null);
        this.suitScopeText.setTag(null);
        this.nameText.setTag(null);
        this.validityText.setTag(null);
        this.receiveStatusText.setTag(null);
        this.receiveConditionText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // This runs last so that the first binding pass sees every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x2, which the 0x3 mask in executeBindings
                // accepts.
                mDirtyFlags = 0x2L;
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
        // Only BR.item is handled, and the value is cast to AppExclusivesBean. Other ids return
        // false.
        if (BR.item == variableId) {
            setAppExclusives((com.torvenix.pellanix.appcenter.data.bean.cashflow.AppExclusivesBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppExclusives(@Nullable com.torvenix.pellanix.appcenter.data.bean.cashflow.AppExclusivesBean AppExclusives) {
        this.mAppExclusives = AppExclusives;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset under the lock, so a setter that runs during this pass
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int appExclusivesReceiveConditionInt = 0;
        java.lang.String appExclusivesValidityStr = null;
        int appExclusivesAppConfigPageCountThree = 0;
        int colorMainColorColor505050 = 0;
        int appExclusivesReceiveStatus = 0;
        java.lang.String appExclusivesName = null;
        // The field is read only once, so one pass binds one consistent bean even if a setter
        // replaces it in the meantime.
        com.torvenix.pellanix.appcenter.data.bean.cashflow.AppExclusivesBean appExclusives = mAppExclusives;
        boolean appExclusivesReceiveConditionInt2 = false;
        java.lang.String commonUtilsProviderGetStringReceive = null;
        boolean appExclusivesReceiveTermStrEmpty = false;
        java.lang.String appExclusivesReceiveConditionStr = null, appExclusivesReceiveTermStrEmptyAppExclusivesSuitScopeStrAppExclusivesReceiveTermStr = null;
        java.lang.String appExclusivesIcon = null;
        java.lang.String appExclusivesReceiveTermStr = null;
        java.lang.String appExclusivesSuitScopeStr = null;
        boolean appExclusivesReceiveConditionStrEmpty = false;
        int colorMainColorColor505050ViewTextColorInt = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean, the strings stay null and the int fields stay 0; the rest of
                // the pass still runs with these defaults.
                if (appExclusives != null) {
                    // read appExclusives.validityStr
                    appExclusivesValidityStr = appExclusives.getValidityStr();
                    // read appExclusives.receiveConditionStr
                    appExclusivesReceiveConditionStr = appExclusives.getReceiveConditionStr();
                    // read appExclusives.receiveTermStr
                    appExclusivesReceiveTermStr = appExclusives.getReceiveTermStr();
                    // read appExclusives.receiveStatus
                    appExclusivesReceiveStatus = appExclusives.getReceiveStatus();
                    // read appExclusives.name
                    appExclusivesName = appExclusives.getName();
                    // read appExclusives.receiveCondition
                    appExclusivesReceiveConditionInt = appExclusives.getReceiveCondition();
                    // read appExclusives.icon
                    appExclusivesIcon = appExclusives.getIcon();
                    // read appExclusives.suitScopeStr
                    appExclusivesSuitScopeStr = appExclusives.getSuitScopeStr();
                }


                // read TextUtils.isEmpty(appExclusives.receiveConditionStr)
                appExclusivesReceiveConditionStrEmpty = android.text.TextUtils.isEmpty(appExclusivesReceiveConditionStr);
                // read @string/conditions_of_claim
                commonUtilsProviderGetStringReceive = receiveConditionText.getResources().getString(R.string.conditions_of_claim, appExclusivesReceiveConditionStr);
                // read TextUtils.isEmpty(appExclusives.receiveTermStr)
                appExclusivesReceiveTermStrEmpty = android.text.TextUtils.isEmpty(appExclusivesReceiveTermStr);
                // read AppConfig.pageCountThree
                appExclusivesAppConfigPageCountThree = AppConfig.pageCountThree;
                // read appExclusives.receiveCondition != AppConfig.pageCountThree
                appExclusivesReceiveConditionInt2 = (appExclusivesReceiveConditionInt) != (appExclusivesAppConfigPageCountThree);
                // read TextUtils.isEmpty(appExclusives.receiveTermStr) ? @color/main_color : @color/color_505050
                colorMainColorColor505050ViewTextColorInt = android.text.TextUtils.isEmpty(appExclusivesReceiveTermStr) ? R.color.main_color : R.color.color_505050;
                // resolve the chosen color resource
                colorMainColorColor505050 = androidx.databinding.ViewDataBinding.getColorFromResource(receiveTermText, colorMainColorColor505050ViewTextColorInt);

            if((dirtyFlags & 0x3L) != 0) {
                if(appExclusivesReceiveTermStrEmpty) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read TextUtils.isEmpty(appExclusives.receiveTermStr) ? appExclusives.suitScopeStr : appExclusives.receiveTermStr
                appExclusivesReceiveTermStrEmptyAppExclusivesSuitScopeStrAppExclusivesReceiveTermStr = ((appExclusivesReceiveTermStrEmpty) ? (appExclusivesSuitScopeStr) : (appExclusivesReceiveTermStr));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the icon string, null, and the app_default_daijin drawable, resolved from
            // productIcon's resources, to the loadGlideImage helper.
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.loadGlideImage(this.productIcon, appExclusivesIcon, null, androidx.databinding.ViewDataBinding.getDrawableFromResource(productIcon, R.drawable.app_default_daijin));
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.stampImage, appExclusivesReceiveConditionInt2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveTermText, appExclusivesReceiveTermStrEmptyAppExclusivesSuitScopeStrAppExclusivesReceiveTermStr);
            this.receiveTermText.setTextColor(colorMainColorColor505050);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.suitScopeText, appExclusivesSuitScopeStr);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.suitScopeText, appExclusivesReceiveTermStrEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, appExclusivesName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validityText, appExclusivesValidityStr);
            // The raw receiveStatus int is passed to the setReceiveStatus helper, which decides
            // what receiveStatusText shows.
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setReceiveStatus(this.receiveStatusText, appExclusivesReceiveStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveConditionText, commonUtilsProviderGetStringReceive);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.receiveConditionText, appExclusivesReceiveConditionStrEmpty);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.divider, appExclusivesReceiveTermStrEmpty);
        }
    }
}
