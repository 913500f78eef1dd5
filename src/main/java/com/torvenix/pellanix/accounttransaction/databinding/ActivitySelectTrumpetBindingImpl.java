/*
 * Implements the select-trumpet binding, whose single expression chooses the hint text from the
 * view model's enabled state. setViewModel or setVariable stores a model and raises dirty bit 0x1,
 * and invalidateAll sets the flags to 0x2. Either bit makes executeBindings read getEnabled and
 * write the matching string resource into hintText. Flags are read and cleared under the instance
 * lock while the pass uses a local snapshot, so a change arriving mid-pass sets fresh bits for the
 * next one.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.accounttransaction.viewModel.SelectTrumpetViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

import app.accounttransaction.BR2;

public class ActivitySelectTrumpetBindingImpl extends ActivitySelectTrumpetBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 2 because slot 1 holds the hint text, which the constructor reads
        // without an entry in this table.
        sViewsWithIds.put(R.id.id_bab_activity_actionBar, 2);
        sViewsWithIds.put(R.id.linear_details_view, 3);
        sViewsWithIds.put(R.id.linear_select_game, 4);
        sViewsWithIds.put(R.id.tv_trumpet_count, 5);
        sViewsWithIds.put(R.id.trumpet_recyclerView, 6);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public ActivitySelectTrumpetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root at 0, hint text at 1, and the five mapped views at 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivitySelectTrumpetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SyvimexActionBar) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The hint text's tag is cleared like the root's, as it is the view this binding writes
        // to.
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is replaced by 0x2; both fall
                // under the 0x3 mask, so the next pass still rebinds the hint.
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
        // Only the viewModel id is accepted; any other id returns false and the value is not
        // stored.
        if (BR2.viewModel == variableId) {
            setViewModel((SelectTrumpetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectTrumpetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.viewModel);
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
            // Snapshot and clear under the lock so the rest of the pass works on a stable copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectTrumpetViewModel viewModel = mViewModel;
        String viewModelIsEnabledTvAddGameTitleAndroidStringStrAddGameHintSellTvAddGameTitleAndroidStringStrAddGameHintRecycle = null;
        boolean viewModelIsEnabled = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // A null model leaves enabled false and so selects the recycle hint.
                    viewModelIsEnabled = viewModel.getEnabled();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsEnabled) {
                        // Bit 0x8 records the enabled branch and 0x4 the disabled one, in the
                        // local copy only.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // Example: after setViewModel with a model whose getEnabled returns true, the
                // snapshot is 0x1, and 0x1 & 0x3 is nonzero, so the sell hint is chosen. With
                // false or a null model, the recycle hint is chosen.
                viewModelIsEnabledTvAddGameTitleAndroidStringStrAddGameHintSellTvAddGameTitleAndroidStringStrAddGameHintRecycle = ((viewModelIsEnabled) ? (hintText.getResources().getString(R.string.str_add_game_hint_sell)) : (hintText.getResources().getString(R.string.str_add_game_hint_recycle)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs only when a 0x1 or 0x2 bit was set, so a pass with neither leaves the text
            // unchanged.
            TextViewBindingAdapter.setText(this.hintText, viewModelIsEnabledTvAddGameTitleAndroidStringStrAddGameHintSellTvAddGameTitleAndroidStringStrAddGameHintRecycle);
        }
    }
    // 0x1: view model changed, 0x2: full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
