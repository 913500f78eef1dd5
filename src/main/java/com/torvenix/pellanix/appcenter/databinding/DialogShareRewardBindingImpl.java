/*
 * Concrete binding for dialog_share_reward: it maps the layout's 28 binding slots, passes the
 * typed views and two included-layout bindings to the superclass, and keeps its own dirty-flag
 * word. The includes are treated as children throughout: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to both after handling this binding's own
 * state. Changes reported by an include arrive through onFieldChange as local field 0 or 1 and set
 * that include's flag bit. No layout variable is defined, so all rebinding work is done inside the
 * included bindings.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.R;

import com.torvenix.pellanix.appcenter.BR;

public class DialogShareRewardBindingImpl extends DialogShareRewardBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 is the root. Its includes are reward_load_failure at slot 1 and
        // reward_net_work_error at slot 2, and the constructor's casts of bindings[1] and
        // bindings[2] depend on this order.
        sIncludes.setIncludes(0, 
            new String[] {"reward_load_failure", "reward_net_work_error"},
            new int[] {1, 2},
            new int[] {R.layout.reward_load_failure,
                R.layout.reward_net_work_error});
        // Ids take slots 3 to 27, so with the root and the two includes there are exactly 28
        // slots, matching the IncludedLayouts size and the mapBindings count.
        sViewsWithIds.put(R.id.ll_reward_content, 3);
        sViewsWithIds.put(R.id.rl_top_head, 4);
        sViewsWithIds.put(R.id.civ_user_icon, 5);
        sViewsWithIds.put(R.id.layout_content, 6);
        sViewsWithIds.put(R.id.tv_reward_user_name, 7);
        sViewsWithIds.put(R.id.tv_reward_peas, 8);
        sViewsWithIds.put(R.id.ll_board_head, 9);
        sViewsWithIds.put(R.id.rl_top_reward, 10);
        sViewsWithIds.put(R.id.iv_reward_icon, 11);
        sViewsWithIds.put(R.id.tv_reward_num, 12);
        sViewsWithIds.put(R.id.tv_reward_count, 13);
        sViewsWithIds.put(R.id.rg_reward_group, 14);
        sViewsWithIds.put(R.id.ll_reward_rgone, 15);
        sViewsWithIds.put(R.id.rb_reward_one, 16);
        sViewsWithIds.put(R.id.rb_reward_two, 17);
        sViewsWithIds.put(R.id.rb_reward_three, 18);
        sViewsWithIds.put(R.id.ll_reward_rgtwo, 19);
        sViewsWithIds.put(R.id.rb_reward_four, 20);
        sViewsWithIds.put(R.id.rb_reward_five, 21);
        sViewsWithIds.put(R.id.et_reward_other, 22);
        sViewsWithIds.put(R.id.et_reward, 23);
        sViewsWithIds.put(R.id.iv_reward_refresh, 24);
        sViewsWithIds.put(R.id.btn_reward, 25);
        sViewsWithIds.put(R.id.ll_reward_list, 26);
        sViewsWithIds.put(R.id.ll_reward_more, 27);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public DialogShareRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    public DialogShareRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one per include, matching the ids handled in
        // onFieldChange. Each cast pairs a slot with a superclass parameter in order: slot 25
        // (btn_reward) becomes btnReward and slot 5 (civ_user_icon) becomes userIcon. Changing a
        // slot number without its cast hands a field the wrong view or fails the cast.
        super(bindingComponent, root, 2
            , (com.torvenix.pellanix.appcenter.databinding.RewardLoadFailureBinding) bindings[1]
            , (com.torvenix.pellanix.appcenter.databinding.RewardNetWorkErrorBinding) bindings[2]
            , (android.widget.Button) bindings[25]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[22]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[17]
            , (com.pellanix.basecommonlib.widget.XRadioGroup) bindings[14]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit above the two include flags (0x1 and 0x2) and stands for a full
                // rebind. Both includes are invalidated as well, so their own state is reset to
                // full too.
                mDirtyFlags = 0x4L;
        }
        rewardLoadFailure.invalidateAll();
        rewardNetWorkError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; only when they are clear does the answer depend on the
        // includes, so a pending change inside either include still counts as pending here.
        if (rewardLoadFailure.hasPendingBindings()) {
            return true;
        }
        if (rewardNetWorkError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so both includes use the same owner as this dialog; without it they would keep
        // whatever owner they had before.
        rewardLoadFailure.setLifecycleOwner(lifecycleOwner);
        rewardNetWorkError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the network-error include and 1 the load-failure include, matching the
        // flag mapping at the end of the class; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRewardNetWorkError((com.torvenix.pellanix.appcenter.databinding.RewardNetWorkErrorBinding) object, fieldId);
            case 1 :
                return onChangeRewardLoadFailure((com.torvenix.pellanix.appcenter.databinding.RewardLoadFailureBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRewardNetWorkError(com.torvenix.pellanix.appcenter.databinding.RewardNetWorkErrorBinding RewardNetWorkError, int fieldId) {
        // Only a whole-object change (BR._all) counts as dirty. From a clean state mDirtyFlags
        // becomes 0x1 and hasPendingBindings turns true; any other fieldId returns false and sets
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRewardLoadFailure(com.torvenix.pellanix.appcenter.databinding.RewardLoadFailureBinding RewardLoadFailure, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change reported while they execute
            // sets a fresh bit rather than being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(rewardLoadFailure);
        executeBindingsOn(rewardNetWorkError);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rewardNetWorkError
        flag 1 (0x2L): rewardLoadFailure
    flag mapping end*/
}
