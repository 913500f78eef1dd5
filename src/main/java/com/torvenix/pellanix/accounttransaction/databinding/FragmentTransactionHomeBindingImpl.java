/*
 * Binds the transaction home layout to a BmTransactionViewModel, wiring nine click targets to
 * view-model handlers and showing or hiding the background image from the view model's
 * backgroundVisible LiveData. Changes are tracked as bits in mDirtyFlags: 0x1 means the LiveData
 * emitted, 0x2 means a new view model was set, and 0x4 means a full invalidate. Setters and change
 * callbacks only set bits and request a rebind. executeBindings later reads and clears the bits,
 * then updates just the views those bits cover. Cached listener stubs are reused across rebinds
 * and pointed at the current view model each time.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.accounttransaction.viewModel.BmTransactionViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;

import app.accounttransaction.BR2;

public class FragmentTransactionHomeBindingImpl extends FragmentTransactionHomeBinding {

    /**
     * Null because the layout has no include tags with bindings of their own.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    /**
     * Maps each layout view id to its slot in the bindings array that mapBindings fills. Slots 11
     * to 25 hold views found by id only. Slots 0 to 10 hold the root and the views that carry
     * binding expressions, which the layout tags instead.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_fix, 11);
        sViewsWithIds.put(R.id.refreshLayout, 12);
        sViewsWithIds.put(R.id.coordinatorLayout, 13);
        sViewsWithIds.put(R.id.appbarlayout, 14);
        sViewsWithIds.put(R.id.recoveryLayout, 15);
        sViewsWithIds.put(R.id.transaction_record_layout, 16);
        sViewsWithIds.put(R.id.tv_tran_record_unReadCount, 17);
        sViewsWithIds.put(R.id.rl_anniversary_activity, 18);
        sViewsWithIds.put(R.id.linear_adv, 19);
        sViewsWithIds.put(R.id.tv_anniversary_trans_bean, 20);
        sViewsWithIds.put(R.id.ll_official_selection, 21);
        sViewsWithIds.put(R.id.tv_more, 22);
        sViewsWithIds.put(R.id.official_selection_rv, 23);
        sViewsWithIds.put(R.id.transaction_index_indicator, 24);
        sViewsWithIds.put(R.id.transaction_index_content, 25);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    // listeners
    public TabTitleClickListener mTabTitleClickListener;
    /**
     * Each listener field starts null and is created once, on the first rebind that has a non-null
     * view model, then reused for later view models.
     */
    public InfoTextClickListener mInfoTextClickListener;
    public BalanceTextClickListener mBalanceTextClickListener;
    public IconClickListener mIconClickListener;
    public CloseIconClickListener mCloseIconClickListener;
    public AvatarClickListener mAvatarClickListener;
    public PriceTextClickListener mPriceTextClickListener;
    public NameTextClickListener mNameTextClickListener;
    public TitleTextClickListener mTitleTextClickListener;

    /**
     * Builds a 26-slot array, one slot per mapped view (indices 0 to 25), and passes it to the
     * constructor below.
     */
    public FragmentTransactionHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludedLayouts, sViewsWithIds));
    }
    /**
     * The 1 passed to super reserves one observable slot, slot 0, which executeBindings uses for
     * the backgroundVisible LiveData.
     */
    public FragmentTransactionHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.FrameLayout) bindings[15]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.view.View) bindings[11]
            , (com.torvenix.accounttransaction.ui.widget.NoHorizontalViewPager) bindings[25]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            );
        // mapBindings found these views by their binding tags, so the tags are cleared once the
        // views are held in fields.
        this.backgroundImage.setTag(null);
        this.titleText.setTag(null);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.iconImage.setTag(null);
        this.closeIcon.setTag(null);
        // The root is slot 0 and is not in sViewsWithIds, so it was located by its tag as well.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabTitleText.setTag(null);
        this.balanceText.setTag(null);
        this.infoText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // Replaces the field's initial all-ones value with 0x4 and schedules the first full
        // binding pass.
        invalidateAll();
    }

    /**
     * 0x4 is the only bit that stands for everything. It passes both the 0x7 and 0x6 checks in
     * executeBindings, so every view is rebound even if the view model never changed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from construction until an executeBindings pass clears the flags, and again after any
     * change callback or setter sets a bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the viewModel variable is accepted; any other id leaves the binding untouched and
     * returns false so the caller knows it was not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR2.viewModel == variableId) {
            setViewModel((BmTransactionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 marks the view model itself as changed. That makes the next pass rebuild the click
     * listeners and also re-register the LiveData observer.
     */
    @Override
    public void setViewModel(@Nullable BmTransactionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that the viewModel property changed before the rebind
        // is queued.
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    /**
     * Called by the data binding runtime when an observed value in a local slot changes. Slot 0 is
     * the only slot, registered in executeBindings, and returning true makes the runtime request a
     * rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBackgroundVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
        /**
         * Only a whole-value change (BR2._all), which is what a LiveData emission reports, marks
         * bit 0x1. Any other field id is ignored and returns false.
         */
        private boolean onChangeViewModelBackgroundVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelBackgroundVisible, int fieldId) {
            if (fieldId == BR2._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        return false;
        }

    /**
     * Worked case: the LiveData emits false, so the flags become 0x1. The first block runs because
     * 0x1 & 0x7 is not 0, the listener rebuild is skipped because 0x1 & 0x6 is 0, goneDP becomes
     * true, and the click block is skipped. Only the background image is touched.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so any change arriving while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean goneDP = false;
        com.torvenix.accounttransaction.viewModel.BmTransactionViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBackgroundVisible = null;
        android.view.View.OnClickListener titleTextListener = null;
        android.view.View.OnClickListener avatarListener = null;
        android.view.View.OnClickListener nameTextListener = null;
        android.view.View.OnClickListener iconListener = null;
        android.view.View.OnClickListener tabTitleListener = null;
        android.view.View.OnClickListener closeIconListener = null;
        android.view.View.OnClickListener infoTextListener = null;
        android.view.View.OnClickListener priceTextListener = null;
        android.view.View.OnClickListener balanceTextListener = null;

        // 0x7 covers every bit, so any pending change re-reads the LiveData and recomputes goneDP.
        if ((dirtyFlags & 0x7L) != 0) {

                // listeners are only rebuilt when the view model itself changed
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // Each stub is created on first use and retargeted to the current view model.
                    // When the view model is null this branch is skipped and every listener local
                    // stays null, so the click block below passes null listeners.
                    nameTextListener = (((mNameTextClickListener == null) ? (mNameTextClickListener = new NameTextClickListener()) : mNameTextClickListener).setViewModel(viewModel));
                    iconListener = (((mIconClickListener == null) ? (mIconClickListener = new IconClickListener()) : mIconClickListener).setViewModel(viewModel));
                    closeIconListener = (((mCloseIconClickListener == null) ? (mCloseIconClickListener = new CloseIconClickListener()) : mCloseIconClickListener).setViewModel(viewModel));
                    avatarListener = (((mAvatarClickListener == null) ? (mAvatarClickListener = new AvatarClickListener()) : mAvatarClickListener).setViewModel(viewModel));
                    tabTitleListener = (((mTabTitleClickListener == null) ? (mTabTitleClickListener = new TabTitleClickListener()) : mTabTitleClickListener).setViewModel(viewModel));
                    balanceTextListener = (((mBalanceTextClickListener == null) ? (mBalanceTextClickListener = new BalanceTextClickListener()) : mBalanceTextClickListener).setViewModel(viewModel));
                    titleTextListener = (((mTitleTextClickListener == null) ? (mTitleTextClickListener = new TitleTextClickListener()) : mTitleTextClickListener).setViewModel(viewModel));
                    infoTextListener = (((mInfoTextClickListener == null) ? (mInfoTextClickListener = new InfoTextClickListener()) : mInfoTextClickListener).setViewModel(viewModel));
                    priceTextListener = (((mPriceTextClickListener == null) ? (mPriceTextClickListener = new PriceTextClickListener()) : mPriceTextClickListener).setViewModel(viewModel));
                }
                // read viewModel.backgroundVisible
                viewModelBackgroundVisible = viewModel != null ? viewModel.getBackgroundVisible() : null;
            // Moves observer slot 0 onto the current LiveData, or clears it when the view model is
            // null, so later emissions arrive through onFieldChange with id 0.
            updateLiveDataRegistration(0, viewModelBackgroundVisible);


            // read !safeUnbox(viewModel.backgroundVisible.value)
            goneDP = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelBackgroundVisible != null ? viewModelBackgroundVisible.getValue() : null);
        }

        // Gets the same 0x7 check as the block above, so goneDP is always freshly computed
        // whenever it is applied. safeUnbox turns a null value into false, so a missing view
        // model, LiveData or value makes goneDP true.
        if ((dirtyFlags & 0x7L) != 0) {

            DataBindAdapterKt.setGone(this.backgroundImage, goneDP);
        }
        // Click wiring is redone only when the view model was replaced (0x2) or everything was
        // invalidated (0x4), not on LiveData emissions.
        if ((dirtyFlags & 0x6L) != 0) {

            DataBindAdapterKt.setClickEvent(this.titleText, titleTextListener, null);
            DataBindAdapterKt.setClickEvent(this.avatarImage, avatarListener, null);
            DataBindAdapterKt.setClickEvent(this.nameText, nameTextListener, null);
            DataBindAdapterKt.setClickEvent(this.iconImage, iconListener, null);
            DataBindAdapterKt.setClickEvent(this.closeIcon, closeIconListener, null);
            DataBindAdapterKt.setClickEvent(this.tabTitleText, tabTitleListener, null);
            DataBindAdapterKt.setClickEvent(this.balanceText, balanceTextListener, null);
            DataBindAdapterKt.setClickEvent(this.infoText, infoTextListener, null);
            DataBindAdapterKt.setClickEvent(this.priceText, priceTextListener, null);
        }
    }
    // Listener Stub Implementations
    public static class NameTextClickListener implements android.view.View.OnClickListener{
        public BmTransactionViewModel value;
        /**
         * Returns this only for a non-null view model and null otherwise, so the caller's result
         * is null whenever there is no target.
         */
        public NameTextClickListener setViewModel(BmTransactionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model handler that was bound at the last
            // listener rebuild.
            this.value.onNameTextClick(arg0);
        }
    }
    /**
     * Same pattern as NameTextClickListener: setViewModel stores the target and returns this only
     * when it is non-null, and onClick forwards the view to onIconClick.
     */
    public static class IconClickListener implements android.view.View.OnClickListener{
        public BmTransactionViewModel value;
        public IconClickListener setViewModel(BmTransactionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onIconClick(arg0);
        }
    }
    /**
     * Forwards clicks on the close icon to onCloseIconClick of the stored view model, with the
     * same null-returning setViewModel.
     */
    public static class CloseIconClickListener implements android.view.View.OnClickListener{
        public BmTransactionViewModel value;
        public CloseIconClickListener setViewModel(BmTransactionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseIconClick(arg0);
        }
    }
    /**
     * Forwards avatar clicks to onAvatarClick of the stored view model.
     */
    public static class AvatarClickListener implements android.view.View.OnClickListener{
        public BmTransactionViewModel value;
        public AvatarClickListener setViewModel(BmTransactionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAvatarClick(arg0);
        }
    }
    /**
     * Forwards tab title clicks to onTabTitleClick of the stored view model.
     */
    public static class TabTitleClickListener implements android.view.View.OnClickListener{
        public BmTransactionViewModel value;
        public TabTitleClickListener setViewModel(BmTransactionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTabTitleClick(arg0);
        }
    }
    /**
     * Forwards balance text clicks to onBalanceTextClick of the stored view model.
     */
    public static class BalanceTextClickListener implements android.view.View.OnClickListener{
        public BmTransactionViewModel value;
        public BalanceTextClickListener setViewModel(BmTransactionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBalanceTextClick(arg0);
        }
    }
    /**
     * Forwards title text clicks to onTitleTextClick of the stored view model.
     */
    public static class TitleTextClickListener implements android.view.View.OnClickListener{
        public BmTransactionViewModel value;
        public TitleTextClickListener setViewModel(BmTransactionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTitleTextClick(arg0);
        }
    }
    /**
     * Forwards info text clicks to onInfoTextClick of the stored view model.
     */
    public static class InfoTextClickListener implements android.view.View.OnClickListener{
        public BmTransactionViewModel value;
        public InfoTextClickListener setViewModel(BmTransactionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onInfoTextClick(arg0);
        }
    }
    /**
     * Forwards price text clicks to onPriceTextClick of the stored view model.
     */
    public static class PriceTextClickListener implements android.view.View.OnClickListener{
        public BmTransactionViewModel value;
        public PriceTextClickListener setViewModel(BmTransactionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPriceTextClick(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
