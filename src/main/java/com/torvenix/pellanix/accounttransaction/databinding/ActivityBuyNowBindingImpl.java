/*
 * Binds the buy-now screen's views to a BuyNowViewModel by watching nine LiveData values and
 * writing them into text, visibility and click bindings. Each change ends up as a bit in
 * mDirtyFlags. Bits 0x1 to 0x100 belong to LiveData slots 0 to 8, 0x200 to a new view-model and
 * 0x400 to a full invalidate. setViewModel, invalidateAll and onFieldChange only set bits and
 * request a rebind. executeBindings later takes the bits, re-reads the matching LiveData and
 * updates only the affected views. A click on backImage goes through mCallback1 into onItemClick,
 * which flips the view-model's coin selection.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.accounttransaction.R;

import app.accounttransaction.BR2;
import app.accounttransaction.click.IndexClickListener;

/**立即购买页面*/
public class ActivityBuyNowBindingImpl extends ActivityBuyNowBinding implements IndexClickListener.OnIndexClickCallback {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings has nothing extra
     * to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the slot in the bindings array for each view without a binding expression: slots 10 to
     * 18. Slots 0 to 9 hold the root and the bound views that the constructor clears tags on.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_bab_activity_actionBar, 10);
        sViewsWithIds.put(R.id.transaction_img, 11);
        sViewsWithIds.put(R.id.text, 12);
        sViewsWithIds.put(R.id.pay_recycleView, 13);
        sViewsWithIds.put(R.id.rl_anniversary_activity, 14);
        sViewsWithIds.put(R.id.linear_adv, 15);
        sViewsWithIds.put(R.id.iv_anniversary_bg, 16);
        sViewsWithIds.put(R.id.iv_anniversary_two_bg, 17);
        sViewsWithIds.put(R.id.tv_anniversary_trans_bean, 18);
    }
    /**
     * Root LinearLayout from slot 0. It is kept here and not passed to the superclass with the
     * other views.
     */
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * The click listener bound to backImage. It is created once in the constructor with this
     * binding as its callback and index 1.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    /**
     * Collects the layout's 19 views into an array, in the slot order of sViewsWithIds and the
     * bound tags, then hands it to the main constructor.
     */
    public ActivityBuyNowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 is the number of observed local fields and must match LiveData slots 0 to 8 in
     * executeBindings. The argument order must follow the superclass constructor's parameter
     * order, or a cast fails at runtime.
     */
    public ActivityBuyNowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[9]
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that mapBindings used to find the bound views, so they no longer carry
        // lookup tags.
        this.backImage.setTag(null);
        this.footerText.setTag(null);
        this.gameListLayout.setTag(null);
        this.hintText.setTag(null);
        this.priceText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.submitButton.setTag(null);
        this.countText.setTag(null);
        this.titleText.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Created before invalidateAll so the first pass has a listener when it binds the click on
        // backImage.
        mCallback1 = new IndexClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x400 alone. Every read mask includes 0x400, so the next
     * pass re-reads all nine LiveData and also rebinds the back click, which is bound only on this
     * bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Any bit left in mDirtyFlags means executeBindings has not yet consumed a change.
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
     * Returns false for any id other than BR2.viewModel, telling the caller the variable was not
     * taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR2.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.BuyNowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x200 is in every LiveData mask, so a new view-model makes the next pass re-read and
     * re-register all nine LiveData. The click binding is not refreshed, because 0x400 is not set.
     */
    @Override
    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.BuyNowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration in executeBindings, and
     * slot n sets bit 1 << n. For example, slot 8 (discountText) sets 0x100 and later passes only
     * the 0x700 mask.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeNameText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeSubtitleText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 3 :
                return onChangeEnabledFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeDisabledFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeProgressFlag((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 6 :
                return onChangeBeanText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 7 :
                return onChangeVisibleFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangePriceText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    /**
     * Like the eight handlers after it, marks its bit only when fieldId is BR2._all. Returning
     * true makes the base class request a rebind.
     */
    private boolean onChangeTitleText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelTitleText, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelNameText, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelSubtitleText, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabledFlag, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDisabledFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDisabledFlag, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressFlag(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelProgressFlag, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBeanText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelBeanText, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibleFlag, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelPriceText, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: first it reads the LiveData whose bits are set, then it writes the views
     * under the same masks. Each mask is the field's own bit plus 0x200 and 0x400.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock. A change that arrives during this pass
        // sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy so a concurrent setViewModel cannot swap the view-model partway through one
        // pass.
        com.torvenix.accounttransaction.viewModel.BuyNowViewModel viewModel = mViewModel;
        java.lang.CharSequence buyPageUnusedLiveValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> useCouponLiveLiveData = null;
        java.lang.Boolean useCouponLiveLiveDataGetValue = null;
        java.lang.Boolean buyPageVisibleFlagLiveDataGetValue = null;
        java.lang.CharSequence discountTextLiveValue = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> buyPageContentLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> noCouponLiveData = null;
        java.lang.CharSequence couponTextLiveValue = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> buyPageUnusedLiveData = null;
        java.lang.CharSequence buyPageContentLiveValue = null;
        boolean buyPageVisibilityFlagBoolean0 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> buyPageVisibleFlagLiveData = null;
        java.lang.CharSequence totalTextLiveValue = null;
        java.lang.Boolean noCouponLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> totalPriceLiveData = null;
        java.lang.CharSequence totalPriceLiveValue = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> totalTextLiveData = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> discountTextLiveData = null;
        boolean noCouponLiveDataGetValueBoolean2 = false;
        androidx.lifecycle.LiveData<java.lang.CharSequence> couponTextLiveData = null;
        boolean useCouponLiveLiveDataBoolean3 = false;

        // 0x7ff covers all eleven bits. With no bit set, the whole read phase is skipped.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Mask 0x601 is slot 0 (0x1), a new view-model (0x200) or a full invalidate (0x400).
            // For example, a totalPriceText change alone gives dirtyFlags 0x1, so only this block
            // and the hintText write run.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.totalPriceText
                        totalPriceLiveData = viewModel.getTotalPriceText();
                    }
                    // Moves observation in slot 0 to this LiveData. With a null view-model, the
                    // null argument leaves the slot with nothing observed.
                    updateLiveDataRegistration(0, totalPriceLiveData);


                    if (totalPriceLiveData != null) {
                        // read ViewModel.totalPriceText.getValue()
                        totalPriceLiveValue = totalPriceLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.buyPageContent
                        buyPageContentLiveData = viewModel.getBuyPageContent();
                    }
                    updateLiveDataRegistration(1, buyPageContentLiveData);


                    if (buyPageContentLiveData != null) {
                        // read ViewModel.buyPageContent.getValue()
                        buyPageContentLiveValue = buyPageContentLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.couponText
                        couponTextLiveData = viewModel.getCouponText();
                    }
                    updateLiveDataRegistration(2, couponTextLiveData);


                    if (couponTextLiveData != null) {
                        // read ViewModel.couponText.getValue()
                        couponTextLiveValue = couponTextLiveData.getValue();
                    }
            }
            // safeUnbox turns a null Boolean into false, so the negated value is true when
            // buyPageVisible is null or false, and false only when it holds true.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.buyPageVisible
                        buyPageVisibleFlagLiveData = viewModel.getBuyPageVisible();
                    }
                    updateLiveDataRegistration(3, buyPageVisibleFlagLiveData);


                    if (buyPageVisibleFlagLiveData != null) {
                        // read ViewModel.buyPageVisible.getValue()
                        buyPageVisibleFlagLiveDataGetValue = buyPageVisibleFlagLiveData.getValue();
                    }


                    // read !ViewModel.buyPageVisible.getValue()
                    buyPageVisibilityFlagBoolean0 = !androidx.databinding.ViewDataBinding.safeUnbox(buyPageVisibleFlagLiveDataGetValue);
            }
            // Same negation as above: a null or false noCouponLive passes true to setGone for
            // submitButton.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.noCouponLive
                        noCouponLiveData = viewModel.getNoCouponLive();
                    }
                    updateLiveDataRegistration(4, noCouponLiveData);


                    if (noCouponLiveData != null) {
                        // read ViewModel.noCouponLive.getValue()
                        noCouponLiveDataGetValue = noCouponLiveData.getValue();
                    }


                    // read !ViewModel.noCouponLive.getValue()
                    noCouponLiveDataGetValueBoolean2 = !androidx.databinding.ViewDataBinding.safeUnbox(noCouponLiveDataGetValue);
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.buyPageUnused
                        buyPageUnusedLiveData = viewModel.getPayAmountText();
                    }
                    // Slot 5 watches getPayAmountText, and its value goes to footerText in the
                    // write phase.
                    updateLiveDataRegistration(5, buyPageUnusedLiveData);


                    if (buyPageUnusedLiveData != null) {
                        // read ViewModel.buyPageUnused.getValue()
                        buyPageUnusedLiveValue = buyPageUnusedLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.totalText
                        totalTextLiveData = viewModel.getTotalText();
                    }
                    updateLiveDataRegistration(6, totalTextLiveData);


                    if (totalTextLiveData != null) {
                        // read ViewModel.totalText.getValue()
                        totalTextLiveValue = totalTextLiveData.getValue();
                    }
            }
            // useCouponLive is negated the same way: only a value of true passes false to setGone
            // for gameListLayout.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.useCouponLive
                        useCouponLiveLiveData = viewModel.getUseCouponLive();
                    }
                    updateLiveDataRegistration(7, useCouponLiveLiveData);


                    if (useCouponLiveLiveData != null) {
                        // read ViewModel.useCouponLive.getValue()
                        useCouponLiveLiveDataGetValue = useCouponLiveLiveData.getValue();
                    }


                    // read !ViewModel.useCouponLive.getValue()
                    useCouponLiveLiveDataBoolean3 = !androidx.databinding.ViewDataBinding.safeUnbox(useCouponLiveLiveDataGetValue);
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.discountText
                        discountTextLiveData = viewModel.getDiscountText();
                    }
                    updateLiveDataRegistration(8, discountTextLiveData);


                    if (discountTextLiveData != null) {
                        // read ViewModel.discountText.getValue()
                        discountTextLiveValue = discountTextLiveData.getValue();
                    }
            }
        }
        // Bound only on a full invalidate, so the listener is attached once per invalidateAll and
        // not on a view-model or LiveData change.
        if ((dirtyFlags & 0x400L) != 0) {

            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setClickEvent(this.backImage, mCallback1, (java.lang.Long) null);
        }
        // The write phase starts here. Each view is touched only when its field's mask matched, so
        // one LiveData change updates one view.
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, buyPageUnusedLiveValue);
        }
        // titleText is also written at the 0x602 step below: its visibility comes from
        // buyPageVisible and its text from buyPageContent.
        if ((dirtyFlags & 0x608L) != 0) {

            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.titleText, buyPageVisibilityFlagBoolean0);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.gameListLayout, useCouponLiveLiveDataBoolean3);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, totalPriceLiveValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, couponTextLiveValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, discountTextLiveValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, totalTextLiveValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.submitButton, noCouponLiveDataGetValueBoolean2);
        }
        // On a full pass both titleText steps run, with the visibility set first and then the
        // text.
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, buyPageContentLiveValue);
        }
    }

    /**
     * Called back through mCallback1. It reads mViewModel once, so a later swap does not affect
     * this click.
     */
    @Override
    public final void onItemClick(int position, android.view.View view) {
        boolean viewModelJavaLangObjectNull = false;
        com.torvenix.accounttransaction.viewModel.BuyNowViewModel viewModel = mViewModel;



        // With no view-model bound, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // Flips the current selection: if isCoinSelected returns true, it passes false along
            // with the clicked view.
            viewModel.updateCoinSelection(view, !viewModel.isCoinSelected());
        }
    }

    // dirty flags of the bound fields, -1 until the first invalidateAll
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
