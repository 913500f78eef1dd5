/*
 * Creates the concrete binding for the report screen. It maps 22 identified views plus the root
 * into slots, passes them to the parent in the parent's parameter order, and accepts the report
 * model under one variable id. invalidateAll sets a dirty bit, hasPendingBindings checks it, and
 * executeBindings clears it without updating any view.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.R;

import com.torvenix.pellanix.appcenter.BR;

public class ActivityAppReportBindingImpl extends ActivityAppReportBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 22 follow the order of the layout; slot 0 holds the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 1);
        sViewsWithIds.put(R.id.report_game_icon, 2);
        sViewsWithIds.put(R.id.report_game_name, 3);
        sViewsWithIds.put(R.id.report_game_size, 4);
        sViewsWithIds.put(R.id.report_game_downloads, 5);
        sViewsWithIds.put(R.id.linear_comefrom, 6);
        sViewsWithIds.put(R.id.report_user_icon, 7);
        sViewsWithIds.put(R.id.report_user_name, 8);
        sViewsWithIds.put(R.id.et_report_phone, 9);
        sViewsWithIds.put(R.id.tv_contact_email, 10);
        sViewsWithIds.put(R.id.user_violations_parent, 11);
        sViewsWithIds.put(R.id.user_violations, 12);
        sViewsWithIds.put(R.id.user_show_img, 13);
        sViewsWithIds.put(R.id.user_violations_layout, 14);
        sViewsWithIds.put(R.id.cb_nick_name_violation, 15);
        sViewsWithIds.put(R.id.cb_head_icon_violation, 16);
        sViewsWithIds.put(R.id.report_user_et, 17);
        sViewsWithIds.put(R.id.comment_violations, 18);
        sViewsWithIds.put(R.id.comment_show_img, 19);
        sViewsWithIds.put(R.id.report_recyclerView, 20);
        sViewsWithIds.put(R.id.report_et, 21);
        sViewsWithIds.put(R.id.report_customer_service, 22);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityAppReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root plus 22 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ActivityAppReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's alphabetical order, not slot order. For
        // example, cbHeadIconViolation comes before cbNickNameViolation, so slot 16 is passed
        // ahead of slot 15.
        super(bindingComponent, root, 0
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.EditText) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.EditText) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x2 is the full-invalidate bit. It replaces the all-ones starting value, so
                // hasPendingBindings returns true until the first executeBindings.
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
        // Only the id the activity binds (vm) is taken, and the value is cast to the report model, so
        // a different type passed under that id throws.
        if (BR.vm == variableId) {
            setAppReportVM((com.torvenix.pellanix.appcenter.vm.appdetails.AppReportVM) variable);
        }
        else {
            // Any other id returns false, which tells the caller this binding has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppReportVM(@Nullable com.torvenix.pellanix.appcenter.vm.appdetails.AppReportVM AppReportVM) {
        // Only stores the model: no dirty bit is set, no rebind is requested, and executeBindings
        // reads nothing from it.
        this.mAppReportVM = AppReportVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields observed, this always reports that no change was handled.
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags to zero is the whole rebind; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
