/*
 * Concrete binding that connects MyTrumpetViewModel to the views of activity_mytrumpet.
 * setViewModel and the two observable callbacks set bits in mDirtyFlags, and requestRebind later
 * runs executeBindings. That method swaps the flags to zero under the lock and updates only the
 * views whose inputs changed. The search EditText is two-way: an InverseBindingListener writes
 * typed text into the model's input LiveData, and changes to that LiveData flow back into the
 * EditText and into the clear icon's setGone flag. Clicks on the clear icon and the title reach
 * the model through reusable listener holders. tvSubmit clicks go through an IndexClickListener
 * built with this binding and index 1, which leads to onItemClick.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.accounttransaction.BR;
import com.torvenix.pellanix.accounttransaction.R;
import app.accounttransaction.click.IndexClickListener;

public class ActivityMytrumpetBindingImpl extends ActivityMytrumpetBinding implements IndexClickListener.OnIndexClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no binding expression take slots 5 to 10. Slots 1 to 4 hold the
        // bound views, which the constructor casts from the array without an id entry.
        sViewsWithIds.put(R.id.actionBar, 5);
        sViewsWithIds.put(R.id.linear_details_view, 6);
        sViewsWithIds.put(R.id.linear_game_list, 7);
        sViewsWithIds.put(R.id.relative_search, 8);
        sViewsWithIds.put(R.id.refreshLayout, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Built once in the constructor with this binding as its OnIndexClickCallback and index 1. It
     * is attached to tvSubmit only on a full rebind.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    // listeners
    public com.torvenix.pellanix.accounttransaction.databinding.ActivityMytrumpetBindingImpl.ViewModelOnClearClickListener mViewModelOnClearClickListener;
    public com.torvenix.pellanix.accounttransaction.databinding.ActivityMytrumpetBindingImpl.ViewModelOnTitleClickListener mViewModelOnTitleClickListener;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener etSearchandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after the EditText's text changes, once executeBindings has installed this listener
        // as part of the text watcher.
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getInputText()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSearch);
            // viewModel
            com.torvenix.accounttransaction.viewModel.MyTrumpetViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getInputText()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputText = null;
            // viewModel.getInputText() != null
            boolean viewModelInputTextJavaLangObjectNull = false;



            // If the model or its input LiveData is null, the typed text is dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInputText = viewModel.getInputText();

                viewModelInputTextJavaLangObjectNull = (viewModelInputText) != (null);
                if (viewModelInputTextJavaLangObjectNull) {




                    // This notifies the LiveData registration, provided the binding has a
                    // lifecycle owner. That sets bit 0x2 and rebinds the EditText, and
                    // TextViewBindingAdapter.setText then finds the text unchanged and leaves it,
                    // which ends the loop.
                    viewModelInputText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // 0x1: viewModel.getSearch(), 0x2: viewModel.getInputText(), 0x4: viewModel, 0x8: full rebind
    public long mDirtyFlags = -1L;

    public ActivityMytrumpetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0, the bound views at 1 to 4 and the id-only views at 5 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityMytrumpetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: slot 0 is the search ObservableField and slot 1 is the input
        // LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the marker tags on the views that were located without ids.
        this.etSearch.setTag(null);
        this.ivClear.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexClickListener(this, 1);
        // Marks a full rebind so that the first executeBindings sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.viewModel is accepted. Any other id returns false and leaves the state
        // untouched.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.MyTrumpetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.MyTrumpetViewModel ViewModel) {
        // The field is assigned before the flag so that the rebind reads the new model. Bit 0x4
        // matches the listener block (0xc), the search block (0xd) and the input block (0xe).
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies property callbacks registered on this binding that viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearch((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelInputText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearch(androidx.databinding.ObservableField<java.lang.String> ViewModelSearch, int fieldId) {
        // Only BR._all is handled, which is how ObservableField reports a whole-value set.
        // Returning true lets the base class schedule the rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInputText, int fieldId) {
        // LiveData changes arrive as BR._all. Bit 0x2 then refreshes the EditText text and the
        // clear icon flag.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // Listener Stub Implementations
    public static class ViewModelOnClearClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.MyTrumpetViewModel value;
        /**
         * Returns null for a null model. Otherwise it returns this same holder, now forwarding to
         * the new model.
         */
        public ViewModelOnClearClickListener setValue(com.torvenix.accounttransaction.viewModel.MyTrumpetViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClearClick on the model that was set last.
            this.value.onClearClick(arg0); 
        }
    }
    public static class ViewModelOnTitleClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.MyTrumpetViewModel value;
        public ViewModelOnTitleClickListener setValue(com.torvenix.accounttransaction.viewModel.MyTrumpetViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTitleClick(arg0); 
        }
    }
    // Callback Stub Implementations
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull;
        // viewModel
        com.torvenix.accounttransaction.viewModel.MyTrumpetViewModel viewModel = mViewModel;



        // A click while no model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // The position argument is not read. The clicked view is passed on together with true.
            viewModel.onSubmitClick(view, true);
        }
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock. Anything marked during this pass sets fresh
        // bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSearchGet = null;
        java.lang.String viewModelInputTextGetValue = null;
        com.torvenix.accounttransaction.viewModel.MyTrumpetViewModel viewModel = mViewModel;
        boolean androidTextTextUtilsIsEmptyViewModelInputTextGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputText = null;
        com.torvenix.pellanix.accounttransaction.databinding.ActivityMytrumpetBindingImpl.ViewModelOnClearClickListener viewModelOnClearClickListener = null;
        com.torvenix.pellanix.accounttransaction.databinding.ActivityMytrumpetBindingImpl.ViewModelOnTitleClickListener viewModelOnTitleClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSearch = null;

        // 0xf covers every bit, so with no bits set nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {

            // The listeners depend only on the model (0x4) or a full rebind (0x8). With a null
            // model both stay null, and the views get null click listeners.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel::onClearClick
                if (mViewModelOnClearClickListener == null) {
                    mViewModelOnClearClickListener = new com.torvenix.pellanix.accounttransaction.databinding.ActivityMytrumpetBindingImpl.ViewModelOnClearClickListener();
                }
                viewModelOnClearClickListener = mViewModelOnClearClickListener.setValue(viewModel);
                // read viewModel::onTitleClick
                if (mViewModelOnTitleClickListener == null) {
                    mViewModelOnTitleClickListener = new com.torvenix.pellanix.accounttransaction.databinding.ActivityMytrumpetBindingImpl.ViewModelOnTitleClickListener();
                }
                viewModelOnTitleClickListener = mViewModelOnTitleClickListener.setValue(viewModel);
            }
            // Example: a set() on the search field gives flags 0x1, which matches 0xd but not 0xe
            // or 0xc, so only the tvSubmit text is reread and set.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSearch()
                        viewModelSearch = viewModel.getSearch();
                    }
                // Re-registers slot 0 on each matching pass. This moves the observer from the old
                // ObservableField to the new one, or removes it when the field is null.
                updateRegistration(0, viewModelSearch);


                if (viewModelSearch != null) {
                    // read viewModel.getSearch().get()
                    viewModelSearchGet = viewModelSearch.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getInputText()
                        viewModelInputText = viewModel.getInputText();
                    }
                // Does the same for slot 1 with LiveData, which is observed only while the binding
                // has a lifecycle owner.
                updateLiveDataRegistration(1, viewModelInputText);


                if (viewModelInputText != null) {
                    // read viewModel.getInputText().getValue()
                    viewModelInputTextGetValue = viewModelInputText.getValue();
                }


                // read android.text.TextUtils.isEmpty(viewModel.getInputText().getValue())
                androidTextTextUtilsIsEmptyViewModelInputTextGetValue = android.text.TextUtils.isEmpty(viewModelInputTextGetValue);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so the
            // user's cursor survives two-way edits.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, viewModelInputTextGetValue);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.ivClear, androidTextTextUtilsIsEmptyViewModelInputTextGetValue);
        }
        // The text watcher and the submit click are installed only on a full rebind, since neither
        // depends on model values.
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the InverseBindingListener is set, so each edit is routed into
            // etSearchandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSearchandroidTextAttrChanged);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.tvSubmit, mCallback1, null);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.ivClear, viewModelOnClearClickListener, null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.tvTitle, viewModelOnTitleClickListener, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // tvSubmit shows the search field's value. A null model or a null field sets null
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubmit, viewModelSearchGet);
        }
    }
}
