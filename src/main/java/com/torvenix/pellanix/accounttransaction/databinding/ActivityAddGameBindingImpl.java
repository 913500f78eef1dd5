/*
 * Binds the add-game screen's views to an AddGameViewModel using a bitmask of dirty flags. Changes
 * to the view model, its observable fields or the keyword LiveData set bits in mDirtyFlags and
 * request a rebind. executeBindings then re-reads only the values whose bits are set and pushes
 * them into the text views, visibility and click handlers. Edits to gameNameEditText flow back
 * into the keyword through the inverse binding listener. Clicks go through cached listener stubs
 * bound to the current view model, or through mCallback1, which reaches onItemClick.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.accounttransaction.BR2;
import app.accounttransaction.click.IndexClickListener;
import com.torvenix.pellanix.accounttransaction.R;

/**
 * Dirty bits: 0x1 to 0x10 mark local fields 0 to 4, 0x20 marks a new view model and 0x40 marks a
 * full invalidation, so every update mask below includes 0x60.
 */
public class ActivityAddGameBindingImpl extends ActivityAddGameBinding implements IndexClickListener.OnIndexClickCallback {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in the bindings array, filling indexes 9 to 13 after the tagged
     * views at 0 to 8.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 9);
        sViewsWithIds.put(R.id.linear_game_list, 10);
        sViewsWithIds.put(R.id.relative_search, 11);
        sViewsWithIds.put(R.id.refreshLayout, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootView;
    // variables
    public com.torvenix.pellanix.accounttransaction.databinding.ActivityAddGameBindingImpl.SelectGameClickListener selectGameListener;
    public com.torvenix.pellanix.accounttransaction.databinding.ActivityAddGameBindingImpl.BackClickListener backListener;
    public com.torvenix.pellanix.accounttransaction.databinding.ActivityAddGameBindingImpl.CancelClickListener cancelListener;
    public com.torvenix.pellanix.accounttransaction.databinding.ActivityAddGameBindingImpl.SaveClickListener saveListener;
    public com.torvenix.pellanix.accounttransaction.databinding.ActivityAddGameBindingImpl.RecycleClickListener recycleListener;
    /**
     * Two-way binding for the keyword: whenever gameNameEditText's text changes, its current
     * string is written into viewModel.keyword.
     */
    public androidx.databinding.InverseBindingListener inverseBindingListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.keyword.value
            //         is viewModel.keyword.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(gameNameEditText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.torvenix.accounttransaction.viewModel.AddGameViewModel viewModel = mViewModel;
            // viewModel.keyword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelKeyword = null;
            // viewModel.keyword != null
            boolean viewModelKeywordJavaLangObjectNull = false;



            // If either the view model or its keyword LiveData is null, the typed text is silently
            // dropped rather than stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelKeyword = viewModel.getKeyword();

                viewModelKeywordJavaLangObjectNull = (viewModelKeyword) != (null);
                if (viewModelKeywordJavaLangObjectNull) {




                    viewModelKeyword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll overwrites it with 0x40
     * before any binding runs.
     */
    public long mDirtyFlags = -1L;
    // OnClickListener
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public ActivityAddGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 14 views of the layout into an array whose indexes match the casts in the
        // other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityAddGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable fields, matching registration slots 0 to 4 used
        // in executeBindings and onFieldChange.
        super(bindingComponent, root, 5
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views,
        // leaving their tags free for other use.
        this.gameNameEditText.setTag(null);
        this.clearImageView.setTag(null);
        this.firstLayout.setTag(null);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.thirdTextView.setTag(null);
        this.fourthTextView.setTag(null);
        this.fifthTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexClickListener(this, 1);
        // Sets bit 0x40 so the first executeBindings runs every block, including the one-time text
        // watcher and click setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits, including the initial -1, are
                // replaced by 0x40 alone.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means some value changed since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id leaves state unchanged and returns
        // false.
        if (BR2.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.AddGameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.AddGameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every update mask, so a new view model causes all of its values
            // and click listeners to be read again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The id is the slot passed to updateRegistration. For example, a change to the keyword
        // LiveData in slot 4 sets bit 0x10, which makes the next pass update only the edit text
        // and the clear icon.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCount((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelHint((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only a change reported with BR2.all sets the bit; other field ids return false and
        // trigger no rebind.
        if (fieldId == BR2.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(androidx.databinding.ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelPrice, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDesc(androidx.databinding.ObservableField<java.lang.String> ViewModelDesc, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHint(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHint, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while bindings
        // run sets new bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRecoveryTextGet = null;
        android.view.View.OnClickListener viewModelShowRecoveryPickerAndroidViewViewOnClickListener = null;
        java.lang.String viewModelKeywordValue = null;
        java.lang.String viewModelHintGet = null;
        androidx.databinding.ObservableInt viewModelVisibility = null;
        com.torvenix.accounttransaction.viewModel.AddGameViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelSearchClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelShowReminderDialogAndroidViewViewOnClickListener = null;
        boolean viewModelKeywordValueJavaLangObjectNull = false;
        boolean viewModelIsRecycleMode = false;
        java.lang.String viewModelStatusTextGet = null;
        android.view.View.OnClickListener viewModelClearKeywordAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelShowStatusPickerAndroidViewViewOnClickListener = null;
        int viewModelVisibilityGetValue = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelRecoveryText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStatusText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelKeyword = null;
        java.lang.String viewModelGameChoiceTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGameChoiceText = null;

        // 0x7f covers bits 0x1 to 0x40; with no bit set, no value is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Slot 0 holds recoveryText; updateRegistration moves the change listener to the
            // current field, or clears it when the field is null.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recoveryText
                        viewModelRecoveryText = viewModel.getRecoveryText();
                    }
                    updateRegistration(0, viewModelRecoveryText);


                    if (viewModelRecoveryText != null) {
                        // read viewModel.recoveryText.get()
                        viewModelRecoveryTextGet = viewModelRecoveryText.get();
                    }
            }
            // Runs only for a new view model or a full invalidation. It rebuilds the click
            // listeners and picks the first text view's hint: str_add_game_hint_sell when
            // isRecycleMode is true, otherwise str_add_game_hint_recycle.
            if ((dirtyFlags & 0x60L) != 0) {



                    // Each stub is created once and reused, so only its target view model changes
                    // between rebinds; with a null view model the listeners stay null.
                    if (viewModel != null) {
                        // read viewModel::showRecoveryPicker
                        viewModelShowRecoveryPickerAndroidViewViewOnClickListener = (((recycleListener == null) ? (recycleListener = new com.torvenix.pellanix.accounttransaction.databinding.ActivityAddGameBindingImpl.RecycleClickListener()) : recycleListener).setValue(viewModel));
                        // read viewModel::isRecycleMode
                        viewModelIsRecycleMode = viewModel.isRecycleMode();
                        // read viewModel::clearKeyword
                        viewModelClearKeywordAndroidViewViewOnClickListener = (((backListener == null) ? (backListener = new com.torvenix.pellanix.accounttransaction.databinding.ActivityAddGameBindingImpl.BackClickListener()) : backListener).setValue(viewModel));
                        // read viewModel::showReminderDialog
                        viewModelShowReminderDialogAndroidViewViewOnClickListener = (((selectGameListener == null) ? (selectGameListener = new com.torvenix.pellanix.accounttransaction.databinding.ActivityAddGameBindingImpl.SelectGameClickListener()) : selectGameListener).setValue(viewModel));
                        // read viewModel::onSearchClick
                        viewModelSearchClickAndroidViewViewOnClickListener = (((cancelListener == null) ? (cancelListener = new com.torvenix.pellanix.accounttransaction.databinding.ActivityAddGameBindingImpl.CancelClickListener()) : cancelListener).setValue(viewModel));
                        // read viewModel::showStatusPicker
                        viewModelShowStatusPickerAndroidViewViewOnClickListener = (((saveListener == null) ? (saveListener = new com.torvenix.pellanix.accounttransaction.databinding.ActivityAddGameBindingImpl.SaveClickListener()) : saveListener).setValue(viewModel));
                    }
                    if((dirtyFlags & 0x60L) != 0) {
                        if(viewModelIsRecycleMode) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read (viewModel.isRecycleMode()) ? str_add_game_hint_sell : str_add_game_hint_recycle
                        viewModelHintGet = ((viewModelIsRecycleMode) ? (firstTextView.getResources().getString(R.string.str_add_game_hint_sell)) : (firstTextView.getResources().getString(R.string.str_add_game_hint_recycle)));
            }
            // Slot 1 holds the visibility ObservableInt; if it is null the value stays 0, which is
            // View.VISIBLE.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibility
                        viewModelVisibility = viewModel.getVisibility();
                    }
                    updateRegistration(1, viewModelVisibility);


                    if (viewModelVisibility != null) {
                        // read viewModel.visibility.get()
                        viewModelVisibilityGetValue = viewModelVisibility.get();
                    }
            }
            // Slot 3 holds statusText; its string feeds secondTextView.
            if ((dirtyFlags & 0x68L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.statusText
                        viewModelStatusText = viewModel.getStatusText();
                    }
                    updateRegistration(3, viewModelStatusText);


                    if (viewModelStatusText != null) {
                        // read viewModel.statusText.get()
                        viewModelStatusTextGet = viewModelStatusText.get();
                    }
            }
            // Slot 4 uses a LiveData registration. The emptiness flag computed here is true for
            // both null and "", and it drives the clear icon.
            if ((dirtyFlags & 0x70L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.keyword
                        viewModelKeyword = viewModel.getKeyword();
                    }
                    updateLiveDataRegistration(4, viewModelKeyword);


                    if (viewModelKeyword != null) {
                        // read viewModel.keyword.value
                        viewModelKeywordValue = viewModelKeyword.getValue();
                    }


                    // read TextUtils.isEmpty(viewModel.keyword.value)
                    viewModelKeywordValueJavaLangObjectNull = android.text.TextUtils.isEmpty(viewModelKeywordValue);
            }
            // Slot 2 holds gameChoiceText, which becomes fifthTextView's text.
            if ((dirtyFlags & 0x64L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.gameChoiceText
                        viewModelGameChoiceText = viewModel.getGameChoiceText();
                    }
                    updateRegistration(2, viewModelGameChoiceText);


                    if (viewModelGameChoiceText != null) {
                        // read viewModel.gameChoiceText.get()
                        viewModelGameChoiceTextGet = viewModelGameChoiceText.get();
                    }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x70L) != 0) {

            // read viewModel.keyword.value
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameNameEditText, viewModelKeywordValue);
            // read TextUtils.isEmpty(viewModel.keyword.value)
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.clearImageView, viewModelKeywordValueJavaLangObjectNull);
        }
        // Only a full invalidation reinstalls the text watcher and fifthTextView's click handler,
        // since neither depends on which view model is bound.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.gameNameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inverseBindingListener);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.fifthTextView, mCallback1, (java.lang.Long)null);
        }
        // Listeners that are null because the view model is null are passed through as null.
        if ((dirtyFlags & 0x60L) != 0) {

            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.clearImageView, viewModelClearKeywordAndroidViewViewOnClickListener, (java.lang.Long)null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.firstLayout, viewModelShowReminderDialogAndroidViewViewOnClickListener, (java.lang.Long)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTextView, viewModelHintGet);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.secondTextView, viewModelShowStatusPickerAndroidViewViewOnClickListener, (java.lang.Long)null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.thirdTextView, viewModelShowRecoveryPickerAndroidViewViewOnClickListener, (java.lang.Long)null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.fourthTextView, viewModelSearchClickAndroidViewViewOnClickListener, (java.lang.Long)null);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTextView, viewModelStatusTextGet);
        }
        // One visibility value is applied to both the second and third text views, so they always
        // show or hide together.
        if ((dirtyFlags & 0x62L) != 0) {

            this.secondTextView.setVisibility(viewModelVisibilityGetValue);
            this.thirdTextView.setVisibility(viewModelVisibilityGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdTextView, viewModelRecoveryTextGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthTextView, viewModelGameChoiceTextGet);
        }
    }
    // Listener Stub Implementations
    public static class BackClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the view model that the next click is forwarded to.
         */
        public com.torvenix.accounttransaction.viewModel.AddGameViewModel value;
        /**
         * Returns null when given null, so the view gets no listener, and onClick never runs
         * against a null value.
         */
        public BackClickListener setValue(com.torvenix.accounttransaction.viewModel.AddGameViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Forwards the click view to clearKeyword on the bound view model.
                value.clearKeyword(arg0); 
        }
    }
    public static class SaveClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.AddGameViewModel value;
        public SaveClickListener setValue(com.torvenix.accounttransaction.viewModel.AddGameViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Forwards the click to showStatusPicker on the bound view model.
                value.showStatusPicker(arg0); 
        }
    }
    public static class RecycleClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.AddGameViewModel value;
        public RecycleClickListener setValue(com.torvenix.accounttransaction.viewModel.AddGameViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Forwards the click to showRecoveryPicker on the bound view model.
                value.showRecoveryPicker(arg0); 
        }
    }
    public static class SelectGameClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.AddGameViewModel value;
        public SelectGameClickListener setValue(com.torvenix.accounttransaction.viewModel.AddGameViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Forwards the click to showReminderDialog on the bound view model.
                value.showReminderDialog(arg0); 
        }
    }
    public static class CancelClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.AddGameViewModel value;
        public CancelClickListener setValue(com.torvenix.accounttransaction.viewModel.AddGameViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Forwards the click to onSearchClick on the bound view model.
                value.onSearchClick(arg0); 
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int index, android.view.View view) {

            // Reads mViewModel at click time rather than at bind time, so the click reaches
            // whichever view model is bound when it happens.
            com.torvenix.accounttransaction.viewModel.AddGameViewModel viewModel = mViewModel;
            // verify: viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                        // Does nothing when no view model is bound; otherwise it opens the game
                        // choice dialog with false as the second argument.
                        viewModel.showGameChoiceDialog(view, false);
            }
    }
}
