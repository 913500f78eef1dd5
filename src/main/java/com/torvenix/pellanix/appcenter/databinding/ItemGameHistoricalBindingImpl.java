/*
 * Binds a GameActivityEntity to item_game_historical: the activity type and name texts take the
 * entity's values, and the type text gets a gone flag when its string is empty. setVariable routes
 * BR.item to setGameActivity, which stores the entity, sets dirty bit 0x1, notifies BR.item
 * listeners and schedules a rebind. executeBindings takes and clears the mask under the lock and,
 * if bit 0x1 or 0x2 is set, reads the entity once and writes both TextViews. The icon, state text
 * and red dot are only located and passed to the parent.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;

import com.torvenix.pellanix.appcenter.BR;

public class ItemGameHistoricalBindingImpl extends ItemGameHistoricalBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 come from ids; slots 1 and 2, the type and name texts, are not listed, and
        // mapBindings fills them without an id entry. Slot 0 is the root.
        sViewsWithIds.put(R.id.iv_topping, 3);
        sViewsWithIds.put(R.id.tv_active_state, 4);
        sViewsWithIds.put(R.id.view_red_dot, 5);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemGameHistoricalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, two data views and three id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemGameHistoricalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags on the two data views are cleared, as for the root.
        this.activityTypeText.setTag(null);
        this.activityNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit not tied to the entity; executeBindings tests 0x3, so this still
                // causes a full write.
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
        // Any other id returns false; a value that is not a GameActivityEntity throws
        // ClassCastException at the cast.
        if (BR.item == variableId) {
            setGameActivity((com.torvenix.pellanix.basecommons.bean.GameActivityEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGameActivity(@Nullable com.torvenix.pellanix.basecommons.bean.GameActivityEntity GameActivity) {
        this.mGameActivity = GameActivity;
        // The lock guards the mask, which executeBindings reads and resets under the same lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for BR.item hear of the change before the rebind is scheduled.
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
            // Copy then zero under the lock, so a set arriving during this pass sets a fresh bit
            // and schedules its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvenix.pellanix.basecommons.bean.GameActivityEntity gameActivity = mGameActivity;
        boolean gameActivityActivityType = false;
        java.lang.String gameActivityActivityTypeStr = null;
        java.lang.String gameActivityActivityName = null;

        // 0x3 covers the entity bit and the invalidate bit, so either a new entity or
        // invalidateAll leads to a read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity both strings stay null, so both texts are cleared and the
                // empty check below is true.
                if (gameActivity != null) {
                    // read gameActivity.activityTypeStr
                    gameActivityActivityTypeStr = gameActivity.getActivityTypeStr();
                    // read gameActivity.activityName
                    gameActivityActivityName = gameActivity.getActivityName();
                }


                // read TextUtils.isEmpty(gameActivity.activityTypeStr)
                gameActivityActivityType = TextUtils.isEmpty(gameActivityActivityTypeStr);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both texts and the gone flag are written together in one pass, from the values read
            // above.
            TextViewBindingAdapter.setText(this.activityTypeText, gameActivityActivityTypeStr);
            DataBindAdapterKt.setGone(this.activityTypeText, gameActivityActivityType);
            TextViewBindingAdapter.setText(this.activityNameText, gameActivityActivityName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
