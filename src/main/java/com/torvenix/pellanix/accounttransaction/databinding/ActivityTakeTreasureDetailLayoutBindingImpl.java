/*
 * Binds the treasure-detail screen by keeping a bit set of pending changes and applying only the
 * affected views on each pass. Setters and onFieldChange only set bits under the object lock and
 * ask for a rebind; executeBindings takes and clears the bits, reads the view model's treasure
 * detail, and updates the submit button and two included sub-layouts wherever a block's mask
 * overlaps those bits. The included account-info and treasure-info bindings are invalidated, given
 * the lifecycle owner, handed the handler and bean, and executed together with this one.
 * PresenterClickListener turns the handler into the button's click listener.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.accounttransaction.common.BR;
import com.torvenix.pellanix.accounttransaction.R;

public class ActivityTakeTreasureDetailLayoutBindingImpl extends ActivityTakeTreasureDetailLayoutBinding  {

    /**
     * sIncludes describes 15 binding slots; the view in slot 1 hosts two included layouts, whose
     * bindings land in slots 3 and 4.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"treasure_detail_account_info_part_layout", "treasure_detail_treasure_info_layout"},
            new int[] {3, 4},
            new int[] {R.layout.treasure_detail_account_info_part_layout, R.layout.treasure_detail_treasure_info_layout});
        // Maps each view id to its slot in the bindings array, so slots 5 to 14 hold views found
        // by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mActionBar, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.mNestedScrollContainer, 7);
        sViewsWithIds.put(R.id.left_guide_line, 8);
        sViewsWithIds.put(R.id.right_guide_line, 9);
        sViewsWithIds.put(R.id.mImgBanner, 10);
        sViewsWithIds.put(R.id.layout_all_participation_records, 11);
        sViewsWithIds.put(R.id.tv1, 12);
        sViewsWithIds.put(R.id.rv_treasure_user_record, 13);
        sViewsWithIds.put(R.id.mBottomBtnLayout, 14);
    }
    /**
     * rootLayout comes from slot 0; mboundView1 is slot 1, the container that holds the two
     * included layouts.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Created on the first pass that has a non-null handler and reused afterwards, with only its
     * target handler replaced.
     */
    public PresenterClickListener clickListener;

    public ActivityTakeTreasureDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 15-entry array from the include and id
        // tables above; the second constructor then picks views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityTakeTreasureDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count, matching ids 0 to 3 in onFieldChange. The parent takes its
        // arguments by position, so each index must match the slot tables; slot 2 is the submit
        // button, which has no id entry.
        super(bindingComponent, root, 4
            , (com.torvenix.pellanix.accounttransaction.databinding.TreasureDetailAccountInfoPartLayoutBinding) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.torvenix.pellanix.accounttransaction.databinding.TreasureDetailTreasureInfoLayoutBinding) bindings[4]
            , (android.widget.TextView) bindings[12]
            );
        // Clearing the tags removes the binding markers that mapping found on these views.
        this.submitButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x40 is part of every mask that executeBindings
                // checks, so this bit alone makes each block run on the next pass.
                mDirtyFlags = 0x40L;
        }
        // The included bindings keep their own dirty flags and must be invalidated separately.
        accountInfoPart.invalidateAll();
        treasureInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first; after that, a pending change in either include also
            // counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (accountInfoPart.hasPendingBindings()) {
            return true;
        }
        if (treasureInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than handler or viewModel returns false, which tells the caller that this
        // layout has no such variable.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((app.mvvm.ClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.TreasureDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable app.mvvm.ClickListener Handler) {
        // Only stores the value and sets bit 0x10; the views change on the next executeBindings.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.TreasureDetailViewModel ViewModel) {
        // Sets bit 0x20, which is part of every data mask, so a new view model refreshes the
        // button, the bean and the LiveData registrations.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets the includes observe LiveData on the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        accountInfoPart.setLifecycleOwner(lifecycleOwner);
        treasureInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id: 2 is the view model's treasure-detail LiveData and 3 is
        // the bean's button-text LiveData, both registered in executeBindings; 0 and 1 are the
        // included bindings. True means a bit was set and a rebind is due.
        switch (localFieldId) {
            case 0 :
                return onChangeTreasureInfo((com.torvenix.pellanix.accounttransaction.databinding.TreasureDetailTreasureInfoLayoutBinding) object, fieldId);
            case 1 :
                return onChangeAccountInfo((com.torvenix.pellanix.accounttransaction.databinding.TreasureDetailAccountInfoPartLayoutBinding) object, fieldId);
            case 2 :
                return onChangeBean((androidx.lifecycle.MutableLiveData<com.torvenix.accounttransaction.bean.TreasureDetailBean>) object, fieldId);
            case 3 :
                return onChangeBtnText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTreasureInfo(com.torvenix.pellanix.accounttransaction.databinding.TreasureDetailTreasureInfoLayoutBinding TreasureInfo, int fieldId) {
            // Only a whole-object change (BR._all) sets a bit; any other field id returns false.
            // All four handlers follow this pattern, each with its own bit.
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeAccountInfo(com.torvenix.pellanix.accounttransaction.databinding.TreasureDetailAccountInfoPartLayoutBinding AccountInfo, int fieldId) {
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeBean(androidx.lifecycle.MutableLiveData<com.torvenix.accounttransaction.bean.TreasureDetailBean> Bean, int fieldId) {
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeBtnText(androidx.lifecycle.MutableLiveData<java.lang.String> BtnText, int fieldId) {
            if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.mvvm.ClickListener handler = mHandler;
        java.lang.String btnTextBtnTextGet = null;
        androidx.lifecycle.LiveData<com.torvenix.accounttransaction.bean.TreasureDetailBean> beanTreasureDetail = null;
        androidx.lifecycle.LiveData<java.lang.String> btnTextBtnTreasureText = null;
        com.torvenix.accounttransaction.bean.TreasureDetailBean bean = null;
        int treasureStatus = 0;
        com.torvenix.accounttransaction.viewModel.TreasureDetailViewModel viewModel = mViewModel;
        PresenterClickListener handlerAndroidViewViewOnClickListenerNull = null;
        boolean beanGetTreasureStatusEq0ViewSubmitButtonAndroidColorWhiteViewSubmitButtonColor505050 = false;
        int submitButtonAndroidColorWhiteViewSubmitButtonColor505050 = 0;

        // 0x74 covers handler, viewModel, bean and full invalidation. If the handler is null, the
        // listener local stays null and the button gets no click listener.
        if ((dirtyFlags & 0x74L) != 0) {
            if (handler != null) {
                // read handler::onClick
                if (clickListener == null) {
                    clickListener = new PresenterClickListener();
                }
                handlerAndroidViewViewOnClickListenerNull = clickListener.setValue(handler);
            }
        }
        // 0x7c also includes the button-text bit, because reading that text needs the current
        // bean.
        if ((dirtyFlags & 0x7cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.treasureDetail
                    beanTreasureDetail = viewModel.getTreasureDetailData();
                }
                // Registration is redone on each pass, so the LiveData of a replaced view model
                // takes over slot 2; a null view model registers null.
                updateLiveDataRegistration(2, beanTreasureDetail);


                if (beanTreasureDetail != null) {
                    // read viewModel.treasureDetail.getValue()
                    bean = beanTreasureDetail.getValue();
                }

            // If bean is null, treasureStatus stays 0 and the button counts as active. Example:
            // status 0 gives true, status 3 gives false.
            if ((dirtyFlags & 0x74L) != 0) {


                    if (bean != null) {
                        // read viewModel.treasureDetail.getValue().getTreasureStatus()
                        treasureStatus = bean.getTreasureStatus();
                    }


                    // read viewModel.treasureDetail.getValue().getTreasureStatus() == 0
                    beanGetTreasureStatusEq0ViewSubmitButtonAndroidColorWhiteViewSubmitButtonColor505050 = (treasureStatus) == (0);
            }
            // The chosen color follows the status test: true gives white, false gives
            // color_505050. Bits 0x100 and 0x80 only record which branch was taken, on the local
            // copy.
            if ((dirtyFlags & 0x64L) != 0) {
                if(beanGetTreasureStatusEq0ViewSubmitButtonAndroidColorWhiteViewSubmitButtonColor505050) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                // read viewModel.treasureDetail.getValue().getTreasureStatus() == 0 ? @color/white : @color/color_505050
                submitButtonAndroidColorWhiteViewSubmitButtonColor505050 = ((beanGetTreasureStatusEq0ViewSubmitButtonAndroidColorWhiteViewSubmitButtonColor505050) ? (getColorFromResource(submitButton, R.color.white)) : (getColorFromResource(submitButton, R.color.color_505050)));
            }
        }
        // 0x6c: the button text depends on the bean and on the bean's own text LiveData.
        if ((dirtyFlags & 0x6cL) != 0) {


                if (bean != null) {
                    // read viewModel.treasureDetail.getValue().btnTreasureText
                    btnTextBtnTreasureText = bean.getBtnTreasureText();
                }
                // Slot 3 tracks the bean's button-text LiveData; if bean is null or has no such
                // LiveData, null is registered and the text stays null.
                updateLiveDataRegistration(3, btnTextBtnTreasureText);


                if (btnTextBtnTreasureText != null) {
                    // read viewModel.treasureDetail.getValue().btnTreasureText.getValue()
                    btnTextBtnTextGet = btnTextBtnTreasureText.getValue();
                }
        }
        // 0x50: the presenter is pushed to the includes only when the handler changed or on full
        // invalidation.
        if ((dirtyFlags & 0x50L) != 0) {
            this.accountInfoPart.setPresenter(handler);
            this.treasureInfo.setPresenter(handler);
        }
        // Example: status 0 makes the button enabled with white text; any other status disables it
        // and uses color_505050. The same bean goes to both includes.
        if ((dirtyFlags & 0x64L) != 0) {

            this.accountInfoPart.setTreasureDetail(bean);
            this.submitButton.setEnabled(beanGetTreasureStatusEq0ViewSubmitButtonAndroidColorWhiteViewSubmitButtonColor505050);
            this.submitButton.setTextColor(submitButtonAndroidColorWhiteViewSubmitButtonColor505050);
            this.treasureInfo.setBean(bean);
        }
        if ((dirtyFlags & 0x6cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, btnTextBtnTextGet);
        }
        if ((dirtyFlags & 0x74L) != 0) {

            // The third argument sets clickability, so the button is clickable only when the
            // status is 0, in line with its enabled state.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.submitButton, handlerAndroidViewViewOnClickListenerNull, beanGetTreasureStatusEq0ViewSubmitButtonAndroidColorWhiteViewSubmitButtonColor505050);
        }
        // The includes run their own pending bindings on every pass, whatever this binding's flags
        // are.
        executeBindingsOn(accountInfoPart);
        executeBindingsOn(treasureInfo);
    }
    // Listener Stub Implementations
    public static class PresenterClickListener implements android.view.View.OnClickListener{
        public app.mvvm.ClickListener value;
        public PresenterClickListener setValue(app.mvvm.ClickListener value) {
            this.value = value;
            // Null in gives null out, so the result can be passed straight on as a listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // In this file setValue is only called with a non-null handler, so the click always
            // reaches a handler.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): treasureInfo
        flag 1 (0x2L): accountInfoPart
        flag 2 (0x4L): bean
        flag 3 (0x8L): btnText
        flag 4 (0x10L): handler
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): android.databinding.tool.DynamicUtil.boxBoolean(viewModel.treasureDetail.getValue().getTreasureStatus() == 0) ? @color/white : @color/color_505050
        flag 8 (0x100L): android.databinding.tool.DynamicUtil.boxBoolean(viewModel.treasureDetail.getValue().getTreasureStatus() == 0) ? @color/white : @color/color_505050
    flag mapping end*/
}
