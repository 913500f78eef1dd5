/*
 * Implements the already-purchased fragment binding: it observes two LiveData strings from the
 * view model and copies them into firstText and secondText. Changes are recorded as bits in
 * mDirtyFlags: 0x1 and 0x2 for the two LiveData, 0x4 for a new view model and 0x8 for
 * invalidate-all. setViewModel and the LiveData callbacks set bits and request a rebind.
 * executeBindings later takes a snapshot of the bits, re-registers observers for whatever LiveData
 * the view model now returns, and updates only the TextViews whose bits are set.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.accounttransaction.viewModel.AlreadyPurchasedViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.accounttransaction.BR2;

public class FragmentAlreadyPurchasedBindingImpl extends FragmentAlreadyPurchasedBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the refresh layout and the list are found by ID, at slots 3 and 4. Slots 1 and 2
        // hold the two text views, which mapBindings finds by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public FragmentAlreadyPurchasedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the two text views at 1 and 2, and the ID views at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentAlreadyPurchasedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields back LiveData registration indices 0 and 1. Slot 2 feeds firstText and
        // slot 1 feeds secondText, so swapping these casts swaps which view shows which string.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[4]
            , (SmartRefreshLayout) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags on the two text views once mapping is done.
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. It lies in both the 0xd and 0xe masks, so the
                // next pass refreshes both texts.
                mDirtyFlags = 0x8L;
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
        // Only the viewModel ID is accepted; any other ID returns false, telling the caller the
        // variable is unknown here. The cast throws ClassCastException if a different type is
        // passed under this ID.
        if (BR2.viewModel == variableId) {
            setViewModel((AlreadyPurchasedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AlreadyPurchasedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies property listeners on this binding, then schedules a pass. The 0x4 bit makes
        // that pass read both LiveData again from the new model.
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 is the first-text LiveData and index 1 the second, matching the
                // registration indices used in executeBindings.
                return onFirstLiveDataChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onSecondLiveDataChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onFirstLiveDataChanged(MutableLiveData<String> FirstLiveData, int fieldId) {
        // Only a whole-object change (BR2._all) marks the text dirty. Returning true lets the base
        // class schedule a rebind; returning false drops the event.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondLiveDataChanged(MutableLiveData<String> SecondLiveData, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a change that arrives mid-pass
            // sets fresh bits and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String firstLiveDataGet = null;
        java.lang.String secondLiveDataGet = null;
        AlreadyPurchasedViewModel viewModel = mViewModel;

        // Example: if only the second LiveData fired, dirtyFlags is 0x2. Then 0x2 & 0xd is 0, so
        // the first block is skipped, and 0x2 & 0xe is 2, so only secondText is read and set.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    LiveData firstLiveData = null;

                    if (viewModel != null) {
                        firstLiveData = viewModel.getFirstText();
                    }
                    // observe the LiveData so later changes trigger a rebind
                    updateLiveDataRegistration(0, firstLiveData);


                    // If there is no view model, or the LiveData holds no value, the text stays
                    // null.
                    if (firstLiveData != null) {
                        firstLiveDataGet = (String) firstLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    LiveData secondLiveData = null;

                    if (viewModel != null) {
                        secondLiveData = viewModel.getSecondText();
                    }
                    // Passing null here removes any observer on a previous model's LiveData, so a
                    // replaced or cleared model no longer triggers rebinds.
                    updateLiveDataRegistration(1, secondLiveData);


                    if (secondLiveData != null) {
                        secondLiveDataGet = (String) secondLiveData.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the same mask as the read above, so the value set is the one just fetched, or
            // null when no view model is present.
            TextViewBindingAdapter.setText(this.firstText, firstLiveDataGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.secondText, secondLiveDataGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
