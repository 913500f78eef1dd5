/*
 * Connects the small take-treasure list layout to a TreasureListViewModel. The title text follows
 * an ObservableField, and the new-treasure tip takes its text and hide flag from a LiveData count.
 * Three text views get click listeners that call back into the view model, and the header model is
 * handed to the included header binding. Observer callbacks and setters only OR bits into
 * mDirtyFlags; executeBindings takes and clears those bits, re-reads just the affected parts,
 * re-registers observers, writes the views and then runs the header binding.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.accounttransaction.BR2;

import com.torvenix.pellanix.accounttransaction.R;

public class FragmentSmallTakeTreasureListBindingImpl extends FragmentSmallTakeTreasureListBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in total; the include sits inside the view in slot 3 and its binding is
        // stored in slot 5, which the constructor casts to the header binding type.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(3, 
            new String[] {"recycle_item_take_treasure_header"},
            new int[] {5},
            new int[] {R.layout.recycle_item_take_treasure_header});
        // Views with ids but no expressions take the slots after the include: 6, 7 and 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_select, 6);
        sViewsWithIds.put(R.id.loadSir_layout, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    public ClickListenerA mViewModelClickAAndroidxDatabindingViewDataBindingSafeUnboxObjectViewVoid;
    /**
     * The listeners are created once and reused; each rebind only swaps the view model they
     * forward to.
     */
    public ClickListenerB mViewModelClickBAndroidxDatabindingViewDataBindingSafeUnboxObjectViewVoid;
    public ClickListenerC mViewModelClickCAndroidxDatabindingViewDataBindingSafeUnboxObjectViewVoid;

    public FragmentSmallTakeTreasureListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, four views with expressions, the included binding and three
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentSmallTakeTreasureListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: slots 0 to 2 hold the title field, the new-treasure LiveData and the
        // header model registered in executeBindings, and slot 3 belongs to the header binding.
        // onFieldChange switches on these same numbers.
        super(bindingComponent, root, 4
            , (com.torvenix.pellanix.accounttransaction.databinding.RecycleItemTakeTreasureHeaderBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (com.torvenix.accounttransaction.ui.widget.sticky.StickyHeadContainer) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared only on views that receive expressions; the id-mapped views are left
        // alone.
        this.stickyHeadContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.newTreasureTips.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit, and every mask in executeBindings includes it, so
                // each branch runs; for example 0x20 & 0x31 is nonzero.
                mDirtyFlags = 0x20L;
        }
        // The header is invalidated as well so its values are rebuilt on the same pass.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here too.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR2.viewModel is handled; any other id returns false so the caller knows it was not
        // applied.
        if (BR2.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.TreasureListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.TreasureListViewModel ViewModel) {
        // Storing null is allowed; the next pass then reads nothing from the view model, sets a
        // null title, hides the tip and installs null click listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 appears in every mask checked in executeBindings (0x37, 0x31, 0x32, 0x30,
            // 0x34), so a new view model refreshes everything.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner so its LiveData observations follow the same lifecycle.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the registration slots used with updateRegistration and
        // updateLiveDataRegistration; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onNewTreasureChanged((androidx.lifecycle.MutableLiveData<com.torvenix.accounttransaction.bean.NewTreasureBean>) object, fieldId);
            case 2 :
                return onHeaderModelChanged((com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel) object, fieldId);
            case 3 :
                return onHeaderBindingChanged((com.torvenix.pellanix.accounttransaction.databinding.RecycleItemTakeTreasureHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only a whole-object notification (BR2._all) sets the bit and returns true; any other
        // property id is ignored.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onNewTreasureChanged(androidx.lifecycle.MutableLiveData<com.torvenix.accounttransaction.bean.NewTreasureBean> ViewModelNewTreasure, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    // Bit 0x2 is part of the 0x32 mask, so only the tip text and its visibility
                    // are recomputed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onHeaderModelChanged(com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel ViewModelHeaderModel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    // Bit 0x4 is part of the 0x34 mask, which re-reads the header model and passes
                    // it to the header binding.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onHeaderBindingChanged(com.torvenix.pellanix.accounttransaction.databinding.RecycleItemTakeTreasureHeaderBinding HeaderBinding, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    // Bit 0x8 is in none of the masks in executeBindings; the header still runs
                    // through executeBindingsOn at the end of every pass.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change arriving while views are
            // written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        androidx.lifecycle.LiveData<com.torvenix.accounttransaction.bean.NewTreasureBean> viewModelNewTreasure = null;
        com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel viewModelHeaderModel = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        com.torvenix.accounttransaction.viewModel.TreasureListViewModel viewModel = mViewModel;
        com.torvenix.accounttransaction.bean.NewTreasureBean viewModelNewTreasureGetValue = null;
        java.lang.String titleTextResourcesGetStringViewModelNewTreasureGetValuesomethingReplaceNewTreasureTips = null;
        android.view.View.OnClickListener viewModelClickAAndroidxDatabindingViewDataBindingSafeUnboxObjectViewVoid = null;
        android.view.View.OnClickListener viewModelClickBAndroidxDatabindingViewDataBindingSafeUnboxObjectViewVoid = null;
        android.view.View.OnClickListener viewModelClickCAndroidxDatabindingViewDataBindingSafeUnboxObjectViewVoid = null;
        boolean viewModelNewTreasureGetValueNewTreasureNumLtEq0 = false;
        int viewModelNewTreasureGetValueNewTreasureNum = 0;

        // 0x37 combines the title, new-treasure, header-model, view-model and full-rebind bits;
        // the header-binding bit alone skips all view-model reads.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    // Re-points slot 0 at the current field; passing null when there is no view
                    // model stops observing the previous field.
                    updateRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newTreasure
                        viewModelNewTreasure = viewModel.getNewTreasure();
                    }
                    // Observing LiveData this way relies on the lifecycle owner given to
                    // setLifecycleOwner.
                    updateLiveDataRegistration(1, viewModelNewTreasure);


                    if (viewModelNewTreasure != null) {
                        // read viewModel.newTreasure.getValue()
                        viewModelNewTreasureGetValue = viewModelNewTreasure.getValue();
                    }


                    // If the view model, the LiveData or its value is null, the count stays at 0.
                    if (viewModelNewTreasureGetValue != null) {
                        // read viewModel.newTreasure.getValue().newTreasureNum
                        viewModelNewTreasureGetValueNewTreasureNum = viewModelNewTreasureGetValue.getNewTreasureNum();
                    }


                    // read viewModel.newTreasure.getValue().newTreasureNum <= 0
                    viewModelNewTreasureGetValueNewTreasureNumLtEq0 = (viewModelNewTreasureGetValueNewTreasureNum) <= (0);


                    // The tip string is formatted with the count even when the tip will be hidden.
                    // For example, a count of 3 is passed as the format argument of
                    // str_new_treasure_tips and gives a hide flag of false, while a missing value
                    // passes 0 and gives true because 0 <= 0.
                    titleTextResourcesGetStringViewModelNewTreasureGetValuesomethingReplaceNewTreasureTips = newTreasureTips
                    .getResources().getString(R.string.str_new_treasure_tips, viewModelNewTreasureGetValueNewTreasureNum
                    );
            }
            // Listeners are only built for a non-null view model; otherwise the locals stay null
            // and the views receive null listeners below.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                if (mViewModelClickAAndroidxDatabindingViewDataBindingSafeUnboxObjectViewVoid == null) {
                    mViewModelClickAAndroidxDatabindingViewDataBindingSafeUnboxObjectViewVoid = new ClickListenerA();
                }
                // Because viewModel is non-null here, setValue returns the listener itself.
                viewModelClickAAndroidxDatabindingViewDataBindingSafeUnboxObjectViewVoid = mViewModelClickAAndroidxDatabindingViewDataBindingSafeUnboxObjectViewVoid.setValue(viewModel);
                if (mViewModelClickBAndroidxDatabindingViewDataBindingSafeUnboxObjectViewVoid == null) {
                    mViewModelClickBAndroidxDatabindingViewDataBindingSafeUnboxObjectViewVoid = new ClickListenerB();
                }
                viewModelClickBAndroidxDatabindingViewDataBindingSafeUnboxObjectViewVoid = mViewModelClickBAndroidxDatabindingViewDataBindingSafeUnboxObjectViewVoid.setValue(viewModel);
                if (mViewModelClickCAndroidxDatabindingViewDataBindingSafeUnboxObjectViewVoid == null) {
                    mViewModelClickCAndroidxDatabindingViewDataBindingSafeUnboxObjectViewVoid = new ClickListenerC();
                }
                viewModelClickCAndroidxDatabindingViewDataBindingSafeUnboxObjectViewVoid = mViewModelClickCAndroidxDatabindingViewDataBindingSafeUnboxObjectViewVoid.setValue(viewModel);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.headerModel
                        viewModelHeaderModel = viewModel.getHeaderModel();
                    }
                    // Registering slot 2 makes header-model notifications set bit 0x4.
                    updateRegistration(2, viewModelHeaderModel);
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null header model is passed through when there is no view model.
            this.headerBinding.setTreasureHeaderModel(viewModelHeaderModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A null title is passed straight to the text view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The title gets the B listener, the tip the A listener and the action text the C
            // listener; the third argument is always null.
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.titleText, viewModelClickBAndroidxDatabindingViewDataBindingSafeUnboxObjectViewVoid, null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.newTreasureTips, viewModelClickAAndroidxDatabindingViewDataBindingSafeUnboxObjectViewVoid, null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.actionText, viewModelClickCAndroidxDatabindingViewDataBindingSafeUnboxObjectViewVoid, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The second argument is true when the count is zero or negative, including when no
            // value is present.
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.newTreasureTips, viewModelNewTreasureGetValueNewTreasureNumLtEq0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newTreasureTips, titleTextResourcesGetStringViewModelNewTreasureGetValuesomethingReplaceNewTreasureTips);
        }
        // Runs the header binding's pending work on every pass, whatever bits were set here.
        executeBindingsOn(headerBinding);
    }
    // Listener Stub Implementations
    public static class ClickListenerA implements android.view.View.OnClickListener{
        /**
         * View model that clicks are forwarded to; replaced on each rebind through setValue.
         */
        public com.torvenix.accounttransaction.viewModel.TreasureListViewModel value;
        /**
         * Returns null for a null value, so a null listener is installed instead of one whose
         * click would dereference null.
         */
        public ClickListenerA setValue(com.torvenix.accounttransaction.viewModel.TreasureListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards to onNewTreasureTipsClick; this listener is attached to newTreasureTips.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNewTreasureTipsClick(arg0); 
        }
    }
    public static class ClickListenerB implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.TreasureListViewModel value;
        public ClickListenerB setValue(com.torvenix.accounttransaction.viewModel.TreasureListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards to onTitleClick; this listener is attached to titleText.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTitleClick(arg0); 
        }
    }
    public static class ClickListenerC implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.TreasureListViewModel value;
        public ClickListenerC setValue(com.torvenix.accounttransaction.viewModel.TreasureListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards to onActionClick; this listener is attached to actionText.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onActionClick(arg0); 
        }
    }
    // dirty flag bits: 0x1 title, 0x2 new treasure, 0x4 header model, 0x8 header binding, 0x10 view model, 0x20 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
