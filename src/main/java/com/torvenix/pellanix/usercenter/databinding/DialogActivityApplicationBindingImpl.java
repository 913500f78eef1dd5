/*
 * Wires the dialog_activity_application layout and pushes one GameCharacterInformationBean into
 * its four EditTexts. Slots 1 to 4 hold those EditTexts and slots 5 to 21 hold views looked up by
 * id. setCharacterInformation stores the bean, sets flag bit 0 and requests a rebind, while
 * invalidateAll sets bit 1. executeBindings takes and clears the flags under the lock, reads the
 * four strings from the bean (all null if it has none), and writes them to the EditTexts when
 * either bit is set.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

import app.usercenter.build.BR2;

public class DialogActivityApplicationBindingImpl extends DialogActivityApplicationBinding  {

    /**
     * No included binding layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes =null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The table starts at slot 5: slots 1 to 4, the bound EditTexts, are not listed here, and
        // their tags are cleared in the constructor after mapping.
        sViewsWithIds.put(R.id.rl_fill_blank, 5);
        sViewsWithIds.put(R.id.tv_fill_blank_title, 6);
        sViewsWithIds.put(R.id.tv_fill_blank, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
        sViewsWithIds.put(R.id.rl_role_name, 9);
        sViewsWithIds.put(R.id.tv_role_name_title, 10);
        sViewsWithIds.put(R.id.tv_role_name_remark, 11);
        sViewsWithIds.put(R.id.view_divider_line_role_id, 12);
        sViewsWithIds.put(R.id.rl_role_id, 13);
        sViewsWithIds.put(R.id.tv_role_id_title, 14);
        sViewsWithIds.put(R.id.iv_role_name_question_mark, 15);
        sViewsWithIds.put(R.id.rl_role_service_name, 16);
        sViewsWithIds.put(R.id.tv_role_service_name_title, 17);
        sViewsWithIds.put(R.id.tv_role_service_name_remark, 18);
        sViewsWithIds.put(R.id.rl_role_contact, 19);
        sViewsWithIds.put(R.id.tv_role_contact_title, 20);
        sViewsWithIds.put(R.id.bt_submit, 21);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public DialogActivityApplicationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: root 0, four bound EditTexts in 1 to 4, and 17 id'd views in 5 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public DialogActivityApplicationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order: slot 4 is contact information, slot 2
        // role id, slot 1 role name and slot 3 service name.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[12]
            );
        // The tags on the four bound EditTexts are cleared once the bindings array is filled.
        this.etContactInformation.setTag(null);
        this.etRoleId.setTag(null);
        this.etRoleName.setTag(null);
        this.etServiceName.setTag(null);
        // The root comes from slot 0, and setRootTag links this binding to the root view.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Placed last, so the first pass runs with every field set and writes the bean's values,
        // or null text if no bean has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the full-invalidation bit. It passes the 0x3L test in executeBindings,
                // so all four EditTexts refresh even with no new bean.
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
        // Only the characterInformation id is accepted; any other id returns false. A value of the
        // wrong type fails the cast below.
        if (BR2.characterInformation == variableId) {
            setCharacterInformation((com.torvenix.pellanix.welfarecenter.bean.GameCharacterInformationBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCharacterInformation(@Nullable com.torvenix.pellanix.welfarecenter.bean.GameCharacterInformationBean CharacterInformation) {
        // The field is written before the lock is taken, and OR-ing in bit 0 keeps a pending bit
        // 1.
        this.mCharacterInformation = CharacterInformation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks about the change, then schedules executeBindings.
        notifyPropertyChanged(BR2.characterInformation);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so field changes never request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are taken and cleared in one locked step, so a setter called during this pass
        // sets a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String characterInformationServiceName = null;
        java.lang.String characterInformationRoleName = null;
        java.lang.String characterInformationRoleId = null;
        java.lang.String characterInformationContactInformation = null;
        // The field is read once, so all four strings come from the same bean even if the setter
        // runs meanwhile.
        com.torvenix.pellanix.welfarecenter.bean.GameCharacterInformationBean characterInformation = mCharacterInformation;

        // 0x3L covers bit 0 (bean) and bit 1 (full). For example, after only
        // setCharacterInformation, flags are 0x1, 0x1 & 0x3 is nonzero, and the values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean all four strings stay null, so the EditTexts are blanked.
                if (characterInformation != null) {
                    // read characterInformation.serviceName
                    characterInformationServiceName = characterInformation.getServiceName();
                    // read characterInformation.roleName
                    characterInformationRoleName = characterInformation.getRoleName();
                    // read characterInformation.roleId
                    characterInformationRoleId = characterInformation.getRoleId();
                    // read characterInformation.contactInformation
                    characterInformationContactInformation = characterInformation.getContactInformation();
                }
        }
        // Same mask as above, so the views are written whenever the values were read.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // content.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContactInformation, characterInformationContactInformation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRoleId, characterInformationRoleId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRoleName, characterInformationRoleName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etServiceName, characterInformationServiceName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): characterInformation
        flag 1 (0x2L): null
    flag mapping end*/
}
