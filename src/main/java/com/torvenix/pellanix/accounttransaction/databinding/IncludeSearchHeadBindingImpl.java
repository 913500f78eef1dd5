/*
 * Concrete binding for the search header. It maps five views and keeps a ClickListener as its one
 * variable. On each pass it wraps that listener in a reused SearchHeadClickListener and sets it on
 * the back, clear and search buttons. setVariable and setViewModel set flag 0x1 and request a
 * rebind. executeBindings copies and clears mDirtyFlags under the lock before reading the
 * variable, so a change made during a pass sets a new flag and leads to another pass.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;

import app.accounttransaction.BR2;
import app.mvvm.ClickListener;

public class IncludeSearchHeadBindingImpl extends IncludeSearchHeadBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the search input is found by id, in slot 4; the root and the three buttons use
        // tagged slots 0 to 3, which is why their tags are cleared in the constructor.
        sViewsWithIds.put(R.id.id_ib_include_viewSearch_inputKey, 4);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    // click holder reused across bindings
    public SearchHeadClickListener clickListener;

    public IncludeSearchHeadBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Five slots: root 0, back button 1, clear button 2, search button 3, search input 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public IncludeSearchHeadBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.backButton.setTag(null);
        this.clearButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all flag; with 0x1 for the view model, the 0x3 mask in
                // executeBindings reacts to either one.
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
        // Only BR2.clickListener is accepted; any other id leaves the binding untouched and
        // returns false so the caller learns the variable is not used here.
        if (BR2.clickListener == variableId) {
            setViewModel((ClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ClickListener viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The flag is set under the lock before notifying and requesting a rebind, so the
            // scheduled pass is sure to see 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.clickListener);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickListener viewModel = this.viewModel;
        // Stays null when no view model is set, in which case null is what the three buttons
        // receive.
        SearchHeadClickListener javaLangObjectNullViewModel = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // One holder is created lazily and kept, so later rebinds only repoint its
                    // value instead of allocating a new View.OnClickListener.
                    if (clickListener == null) {
                        clickListener = new SearchHeadClickListener();
                    }
                    javaLangObjectNullViewModel = clickListener.bind(viewModel);
                }
        }
        // All three buttons share one holder, so the single ClickListener receives every click,
        // with the clicked View as its argument.
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindAdapterKt.setClickEvent(this.backButton, javaLangObjectNullViewModel, null);
            DataBindAdapterKt.setClickEvent(this.clearButton, javaLangObjectNullViewModel, null);
            DataBindAdapterKt.setClickEvent(this.searchButton, javaLangObjectNullViewModel, null);
        }
    }
    // Listener Stub Implementations
    public static class SearchHeadClickListener implements View.OnClickListener {
        public ClickListener value;

        /**
         * Returns null for a null listener so the binding passes null on; otherwise it returns
         * itself, already pointing at the new listener.
         */
        public SearchHeadClickListener bind(ClickListener value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to whichever listener the last bind call stored.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag mapping end*/
}
