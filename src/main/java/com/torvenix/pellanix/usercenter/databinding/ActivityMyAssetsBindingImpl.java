/*
 * Binds the title LiveData of MyAssetsVM to tvTitle. setViewModel sets a bit in mDirtyFlags and
 * requests a rebind, and a change in that LiveData also sets a bit through onFieldChange.
 * executeBindings takes a snapshot of the flags and registers an observer on the current title
 * LiveData in slot 0. It then writes that LiveData's value to the text view. The action bar,
 * indicator and pager are only located and exposed, never bound.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.MyAssetsVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.usercenter.build.BR2;

public class ActivityMyAssetsBindingImpl extends ActivityMyAssetsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvTitle is missing from this list. It sits in slot 1 and mapBindings finds it by its
        // tag, while these three ids fill slots 2 to 4.
        sViewsWithIds.put(R.id.action_bar, 2);
        sViewsWithIds.put(R.id.magic_indicator, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }
    // bit 0: title LiveData changed, bit 1: view model set, bit 2: full rebind
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public ActivityMyAssetsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 covers the root, tvTitle and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ActivityMyAssetsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (SyvimexActionBar) bindings[2]
                , (TextView) bindings[1]
                , (MagicIndicator) bindings[3]
                , (ViewPager) bindings[4]
        );
        // Clears the tag that marked tvTitle for binding once the view has been located.
        this.tvTitle.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, so the first executeBindings still reads the title
                // even before any view model is set.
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
        // Only the viewModel id is accepted. Any other id returns false, which tells the caller
        // that the variable does not belong to this binding.
        if (BR2.viewModel == variableId) {
            setViewModel((MyAssetsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyAssetsVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // ORs in bit 1 so that a pending LiveData change in bit 0 is kept. For example, flags
            // of 0x1 become 0x3.
            mDirtyFlags |= 0x2L;
        }
        // Notifies anything observing this binding's viewModel property that it has changed.
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the title LiveData that executeBindings registered, and the cast
                // matches that registration.
                return onLiveDataChanged((MutableLiveData<Spanned>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(MutableLiveData<Spanned> LiveData, int fieldId) {
        // Only the whole-object change id counts. Returning true lets the base class treat the
        // binding as dirty and schedule a rebind.
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so any change that arrives during
            // this pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Spanned> viewModelTitleText = null;
        MyAssetsVM viewModel = this.viewModel;
        Spanned viewModelTitleTextValue = null;

        // The mask 0x7 covers all three bits, so any cause recomputes the title. For example,
        // flags of 0x2 left by setViewModel pass this test.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelTitleText = viewModel.getTitleText();
                }
                // Registers the current LiveData in slot 0 even when it is null. That drops the
                // observer on a previous model's LiveData when the model is replaced or cleared.
                updateLiveDataRegistration(0, viewModelTitleText);


                if (viewModelTitleText != null) {
                    // getValue returns null if the LiveData holds no value yet, and in that case
                    // tvTitle receives null text.
                    viewModelTitleTextValue = viewModelTitleText.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Uses the same mask, so a null view model or an empty LiveData writes null into
            // tvTitle instead of keeping the old title.
            TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleTextValue);
        }
    }
}
