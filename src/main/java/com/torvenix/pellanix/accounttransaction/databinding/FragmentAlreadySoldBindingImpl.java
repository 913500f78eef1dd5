/*
 * Implements the already-sold fragment binding by watching two LiveData strings on the view model
 * and writing them to firstText and secondText. mDirtyFlags carries one bit per change source: 0x1
 * and 0x2 for the LiveData, 0x4 for a view-model swap and 0x8 for invalidate-all. Setters and
 * LiveData callbacks only set bits and request a rebind. executeBindings then snapshots and clears
 * the bits, registers observers on the LiveData the current model returns, and sets just the
 * affected TextViews.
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

import com.torvenix.accounttransaction.viewModel.AlreadySoldViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.accounttransaction.BR2;

public class FragmentAlreadySoldBindingImpl extends FragmentAlreadySoldBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The refresh layout and the list are located by ID at slots 3 and 4. The text views at
        // slots 1 and 2 are located through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public FragmentAlreadySoldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 5: the root at 0, the text views at 1 and 2, and the ID views at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentAlreadySoldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches LiveData registration indices 0 and 1. Slot 2 becomes
        // firstText and slot 1 secondText; reordering these casts would cross the two strings.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[4]
            , (SmartRefreshLayout) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Removes the binding tags from the text views after mapping.
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 belongs to both the 0xd and 0xe masks, so an invalidate refreshes both
                // TextViews.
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
        // Any ID other than viewModel yields false. A value of the wrong type under this ID fails
        // the cast with ClassCastException.
        if (BR2.viewModel == variableId) {
            setViewModel((AlreadySoldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AlreadySoldViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Fires a property change for this binding and then schedules a pass. Bit 0x4 forces that
        // pass to fetch both LiveData from the new model.
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The local field ID equals the registration index passed to
                // updateLiveDataRegistration: 0 for the first text, 1 for the second.
                return onFirstLiveDataChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onSecondLiveDataChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onFirstLiveDataChanged(MutableLiveData<String> FirstLiveData, int fieldId) {
        // Only a BR2._all change sets the bit. A true return makes the base class schedule a
        // rebind; false ignores the notification.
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
            // Taking and zeroing the flags inside the lock keeps a change that arrives during the
            // pass as new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String firstLiveDataGet = null;
        java.lang.String secondLiveDataGet = null;
        AlreadySoldViewModel viewModel = mViewModel;

        // Example: after setViewModel, dirtyFlags is 0x4. Then 0x4 & 0xd and 0x4 & 0xe are both 4,
        // so both LiveData are fetched again and both texts are set.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    LiveData firstLiveData = null;

                    if (viewModel != null) {
                        firstLiveData = viewModel.getFirstText();
                    }
                    // observe the LiveData so later changes trigger a rebind
                    updateLiveDataRegistration(0, firstLiveData);


                    // A missing view model, or a LiveData with no value yet, leaves the string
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
                    // Registering null drops the observer on any earlier model's LiveData, so a
                    // replaced model no longer causes rebinds.
                    updateLiveDataRegistration(1, secondLiveData);


                    if (secondLiveData != null) {
                        secondLiveDataGet = (String) secondLiveData.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Guarded by the same mask as the fetch, so the view receives the freshly read string,
            // or null without a view model.
            TextViewBindingAdapter.setText(this.firstText, firstLiveDataGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.secondText, secondLiveDataGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
