/*
 * Binds the commodity details header layout to a CommodityDetailsHeadObservable and a
 * CommodityDetailsViewModel, and passes both objects to a nested commodity_head_item binding.
 * Setters and observable-field callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits and updates only the views whose inputs
 * changed. Each observable field read during binding is registered in a numbered slot (0–6), so a
 * change to it returns through onFieldChange and sets its bit. Two IndexClickListener callbacks
 * send clicks to onItemClick, while two reusable listener stubs forward close and back clicks to
 * the observable.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.accounttransaction.BR2;
import app.accounttransaction.click.IndexClickListener;
import com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable;
import com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;

public class CommodityDetailsHeadBindingImpl extends CommodityDetailsHeadBinding implements IndexClickListener.OnIndexClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Layout map with 23 binding slots: slot 20 holds the included commodity_head_item layout,
        // placed under root view 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"commodity_head_item"},
            new int[] {20},
            new int[] {R.layout.commodity_head_item});
        // Views that have no binding expressions are found by id and placed in slots 21 (the
        // RecyclerView) and 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.transaction_banner_rv, 21);
        sViewsWithIds.put(R.id.lineLayout, 22);
    }
    /**
     * Created on first use in executeBindings and reused afterwards; each rebind points it at the
     * current observable through setValue.
     */
    public ObservableHeadClickListener mObservableOnCloseClick;
    public ObservableHeadSecondClickListener mObservableOnBackClick;
    /**
     * Pending-change bits: 0x1 observable, 0x2 recharge text field, 0x4 included binding, 0x8
     * notMarkDown, 0x10 extraText, 0x20 markDown, 0x40 show flag, 0x80 view model, 0x100 full
     * invalidate. The value -1 is replaced by 0x100 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout headLayout;
    @NonNull
    public final TextView titleText2;
    @NonNull
    public final TextView subtitleText2;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView actionText2;
    @NonNull
    public final TextView priceText2;
    @NonNull
    public final TextView sellerText2;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;

    public CommodityDetailsHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated hierarchy into a 23-entry view array, and the main constructor then
        // picks views from it by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public CommodityDetailsHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 7 as the number of observable slots, which matches the local field ids 0–6 used
        // by onFieldChange and updateRegistration.
        super(bindingComponent, root, 7
            , (CommodityHeadItemBinding) bindings[20]
            , (LinearLayout) bindings[22]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (RelativeLayout) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[11]
            , (RecyclerView) bindings[21]
            , (TextView) bindings[14]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[19]
            , (TextView) bindings[1]
            , (TextView) bindings[16]
            );
        // The tags used to locate views during mapping are cleared once each view has been
        // captured; the base-class views below are cleared the same way.
        this.headLayout = (LinearLayout) bindings[0];
        this.headLayout.setTag(null);
        this.titleText2 = (TextView) bindings[4];
        this.titleText2.setTag(null);
        this.subtitleText2 = (TextView) bindings[5];
        this.subtitleText2.setTag(null);
        this.statusText = (TextView) bindings[6];
        this.statusText.setTag(null);
        this.actionText2 = (TextView) bindings[7];
        this.actionText2.setTag(null);
        this.priceText2 = (TextView) bindings[8];
        this.priceText2.setTag(null);
        this.sellerText2 = (TextView) bindings[9];
        this.sellerText2.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.stockText.setTag(null);
        this.actionText.setTag(null);
        this.headerLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.discountText.setTag(null);
        this.sellerText.setTag(null);
        this.ratingText.setTag(null);
        this.shareText.setTag(null);
        this.descriptionText.setTag(null);
        this.footerText.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new IndexClickListener(this, 2);
        // mCallback1 reports index 2 and is attached to shareText; mCallback2 reports index 1 and
        // is attached to actionText2. onItemClick dispatches on these indices.
        mCallback2 = new IndexClickListener(this, 1);
        // Marks everything dirty, so the first pass fills every view and attaches the click
        // callbacks.
        invalidateAll();
    }

    /**
     * Assigns 0x100 rather than OR-ing it. Every mask tested in executeBindings contains that bit,
     * so one pass rewrites every view. The included binding is also invalidated before the rebind
     * is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        includedHeadItem.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any local bit is set or if the included binding still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedHeadItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its BR2 id and returns false for any other id, so the caller knows the
     * variable was not accepted. A value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR2.observable == variableId) {
                setObservable((CommodityDetailsHeadObservable) variable);
            }
            else if (BR2.viewModel == variableId) {
                setViewModel((CommodityDetailsViewModel) variable);
            }
        
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObservable(@Nullable CommodityDetailsHeadObservable Observable) {
        // Registers the observable in slot 0 before storing it, so its property changes reach
        // onObservableChanged; passing null drops the old registration.
        updateRegistration(0, Observable);
        this.mObservable = Observable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.observable);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CommodityDetailsViewModel ViewModel) {
        // Unlike the observable, the view model itself is not registered. Only its recharge text
        // field and show flag field are registered, in slots 1 and 6, during executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the included binding shares the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedHeadItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a slot id to its handler. Each handler marks one dirty bit and returns true only
        // for BR2._all, so other property ids are ignored and cause no rebind. Example: a change
        // to the view model's show flag arrives as slot 6 and sets 0x40.
        switch (localFieldId) {
            case 0 :
                return onObservableChanged((CommodityDetailsHeadObservable) object, fieldId);
            case 1 :
                return onStringFieldChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onItemBindingChanged((CommodityHeadItemBinding) object, fieldId);
            case 3 :
                return onBooleanFieldChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onSpannedFieldChanged((ObservableField<Spanned>) object, fieldId);
            case 5 :
                return onBoolFlagChanged((ObservableBoolean) object, fieldId);
            case 6 :
                return onLoadingFlagChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onObservableChanged(CommodityDetailsHeadObservable Observable, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is the view model's recharge button text field.
     */
    private boolean onStringFieldChanged(ObservableField<String> stringField, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemBindingChanged(CommodityHeadItemBinding ItemBinding, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is the observable's notMarkDown flag; slot 5 is its markDown flag, and slot 6 is the
     * view model's show flag.
     */
    private boolean onBooleanFieldChanged(ObservableBoolean booleanField, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSpannedFieldChanged(ObservableField<Spanned> spannedField, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onBoolFlagChanged(ObservableBoolean boolFlag, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingFlagChanged(ObservableBoolean loadingFlag, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the dirty bits under the lock, then binds outside it. A change that
        // arrives during the pass sets fresh bits and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reads the current objects once, so a setter that runs during binding cannot mix two
        // objects in one pass.
        CommodityDetailsHeadObservable Observable = mObservable;
        CommodityDetailsViewModel ViewModel = mViewModel;
        int observableState;
        boolean priceDiffTextEmpty;
        boolean notMarkDownGet;
        Spanned extraTextGet;
        String clinchedText;
        ObservableHeadClickListener observableOnCloseClick;
        ObservableHeadSecondClickListener observableOnBackClick;
        Spanned observableConsumeText;
        String observableTradeTitle;
        String observableAccountAgeText;
        String observableProductDesc;
        String observablePriceDiffText;
        String observablePriceText;
        Spanned observableServerText;
        int observableDescVisibility;
        Spanned observableTimeText;
        String observableGameName;
        String observableRechargeText;
        int observableServiceInfoVisibility;
        String observableGoodsPriceStr;
        boolean markDownGet;

        // 0x139 covers every input taken from the observable: the observable itself, its
        // notMarkDown, extraText and markDown fields, and a full invalidate.
        if ((dirtyFlags & 0x139L) != 0) {
            // The plain getters are read only when the observable itself changed or on a full
            // invalidate; a change to a single observable field skips them.
            long observableDirtyFlags = dirtyFlags & 0x101L;
            if (observableDirtyFlags != 0) {
                boolean observableClinched;
                if (Observable != null) {
                    observableState = Observable.getState();
                    observableTradeTitle = Observable.getTradeTitle();
                    observableAccountAgeText = Observable.getAccountAgeText();
                    observableProductDesc = Observable.getProductDesc();
                    // The stub listeners are created on first use and then reused. setValue
                    // returns null when the observable is null, so in that case the views get no
                    // click handler.
                    ObservableHeadClickListener closeClickListener = mObservableOnCloseClick;
                    if (closeClickListener == null) {
                        closeClickListener = new ObservableHeadClickListener();
                        mObservableOnCloseClick = closeClickListener;
                    }
                    observableOnCloseClick = closeClickListener.setValue(Observable);
                    ObservableHeadSecondClickListener backClickListener = mObservableOnBackClick;
                    if (backClickListener == null) {
                        backClickListener = new ObservableHeadSecondClickListener();
                        mObservableOnBackClick = backClickListener;
                    }
                    observableOnBackClick = backClickListener.setValue(Observable);
                    observableConsumeText = Observable.getConsumeText();
                    observablePriceDiffText = Observable.getPriceDiffText();
                    observableClinched = Observable.isClinched();
                    observablePriceText = Observable.getPriceText();
                    observableServerText = Observable.getServerText();
                    observableDescVisibility = Observable.getDescVisibility();
                    observableTimeText = Observable.getTimeText();
                    observableGameName = Observable.getGameName();
                    observableRechargeText = Observable.getRechargeText();
                    observableServiceInfoVisibility = Observable.getServiceInfoVisibility();
                    observableGoodsPriceStr = Observable.getGoodsPriceStr();
                } else {
                    observableOnCloseClick = null;
                    observableState = 0;
                    observableOnBackClick = null;
                    observableConsumeText = null;
                    observableTradeTitle = null;
                    observableAccountAgeText = null;
                    observableProductDesc = null;
                    observablePriceDiffText = null;
                    observableClinched = false;
                    observablePriceText = null;
                    observableServerText = null;
                    observableDescVisibility = 0;
                    observableTimeText = null;
                    observableGameName = null;
                    observableRechargeText = null;
                    observableServiceInfoVisibility = 0;
                    observableGoodsPriceStr = null;
                }
                if (observableDirtyFlags != 0) {
                    if (observableClinched) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // True when the price difference text is null or empty; this value is passed to
                // setGone for footerText.
                priceDiffTextEmpty = TextUtils.isEmpty(observablePriceDiffText);
                // Example: when isClinched is true the text is R.string.has_sold; when it is
                // false, or there is no observable, it is R.string.information_audited. The string
                // is resolved through detailText's resources.
                clinchedText = detailText.getResources().getString(observableClinched ? R.string.has_sold : R.string.information_audited);
            } else {
                // Placeholders only: the views these values feed are written only under 0x101, and
                // this branch has already ruled that bit out.
                priceDiffTextEmpty = false;
                clinchedText = null;
                observableOnCloseClick = null;
                observableState = 0;
                observableOnBackClick = null;
                observableConsumeText = null;
                observableTradeTitle = null;
                observableAccountAgeText = null;
                observableProductDesc = null;
                observablePriceDiffText = null;
                observablePriceText = null;
                observableServerText = null;
                observableDescVisibility = 0;
                observableTimeText = null;
                observableGameName = null;
                observableRechargeText = null;
                observableServiceInfoVisibility = 0;
                observableGoodsPriceStr = null;
            }
            // Example: toggling notMarkDown sets only 0x8, so 0x139 and 0x109 match but 0x101 does
            // not, and the writes below touch only sellerText.
            if ((dirtyFlags & 0x109L) != 0) {
                ObservableBoolean observableNotMarkDown;
                if (Observable != null) {
                    observableNotMarkDown = Observable.getNotMarkDown();
                } else {
                    observableNotMarkDown = null;
                }
                // Registers the current field, or null, in slot 3, so later changes to that field
                // mark 0x8 and a replaced field takes over the slot.
                updateRegistration(3, observableNotMarkDown);
                if (observableNotMarkDown != null) {
                    notMarkDownGet = observableNotMarkDown.get();
                } else {
                    notMarkDownGet = false;
                }
            } else {
                notMarkDownGet = false;
            }
            if ((dirtyFlags & 0x111L) != 0) {
                ObservableField<Spanned> observableExtraText;
                if (Observable != null) {
                    observableExtraText = Observable.getExtraText();
                } else {
                    observableExtraText = null;
                }
                // Slot 4 tracks extraText; its current Spanned value goes to statusText.
                updateRegistration(4, observableExtraText);
                if (observableExtraText != null) {
                    extraTextGet = observableExtraText.get();
                } else {
                    extraTextGet = null;
                }
            } else {
                extraTextGet = null;
            }
            if ((dirtyFlags & 0x121L) != 0) {
                ObservableBoolean observableMarkDown;
                if (Observable != null) {
                    observableMarkDown = Observable.getMarkDown();
                } else {
                    observableMarkDown = null;
                }
                // Slot 5 tracks markDown; its value is passed to setGone for ratingText.
                updateRegistration(5, observableMarkDown);
                if (observableMarkDown != null) {
                    markDownGet = observableMarkDown.get();
                } else {
                    markDownGet = false;
                }
            } else {
                markDownGet = false;
            }
        } else {
            // Nothing on the observable side changed. These defaults never reach a view, because
            // each observable-side write below needs a bit contained in 0x139.
            priceDiffTextEmpty = false;
            observableAccountAgeText = null;
            observableGoodsPriceStr = null;
            observableState = 0;
            notMarkDownGet = false;
            extraTextGet = null;
            markDownGet = false;
            observableTradeTitle = null;
            observableProductDesc = null;
            observableOnCloseClick = null;
            observableOnBackClick = null;
            observableConsumeText = null;
            observablePriceText = null;
            observableServerText = null;
            clinchedText = null;
            observableTimeText = null;
            observableGameName = null;
            observableRechargeText = null;
            observablePriceDiffText = null;
            observableDescVisibility = 0;
            observableServiceInfoVisibility = 0;
        }
        String viewModelRechargeButtonText;
        boolean viewModelChargerBtnShowFlag;

        // 0x1c2 covers the view model, its two registered fields and a full invalidate.
        if ((dirtyFlags & 0x1c2L) != 0) {
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<String> rechargeButtonText;
                if (ViewModel != null) {
                    rechargeButtonText = ViewModel.getRechargeButtonText();
                } else {
                    rechargeButtonText = null;
                }
                // Slot 1 tracks the recharge button text, which is shown in actionText2.
                updateRegistration(1, rechargeButtonText);
                if (rechargeButtonText != null) {
                    viewModelRechargeButtonText = rechargeButtonText.get();
                } else {
                    viewModelRechargeButtonText = null;
                }
            } else {
                viewModelRechargeButtonText = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableBoolean chargerBtnShowFlag;
                if (ViewModel != null) {
                    chargerBtnShowFlag = ViewModel.getChargerBtnShowFlag();
                } else {
                    chargerBtnShowFlag = null;
                }
                // Slot 6 tracks the show flag, which is passed to setGone for actionText2.
                updateRegistration(6, chargerBtnShowFlag);
                if (chargerBtnShowFlag != null) {
                    viewModelChargerBtnShowFlag = chargerBtnShowFlag.get();
                } else {
                    viewModelChargerBtnShowFlag = false;
                }
            } else {
                viewModelChargerBtnShowFlag = false;
            }
        } else {
            viewModelRechargeButtonText = null;
            viewModelChargerBtnShowFlag = false;
        }

        // All values read from the observable's getters are written here together, and the
        // included binding receives the same observable.
        if ((dirtyFlags & 0x101L) != 0) {
            includedHeadItem.setObservable(Observable);
            TextViewBindingAdapter.setText(this.titleText2, observableTradeTitle);
            TextViewBindingAdapter.setText(this.subtitleText2, observableProductDesc);
            this.subtitleText2.setVisibility(observableDescVisibility);
            TextViewBindingAdapter.setText(this.priceText2, observablePriceText);
            TextViewBindingAdapter.setText(this.sellerText2, observableRechargeText);
            TextViewBindingAdapter.setText(this.titleText, observableConsumeText);
            TextViewBindingAdapter.setText(this.priceText, observableTimeText);
            TextViewBindingAdapter.setText(this.stockText, observableAccountAgeText);
            TextViewBindingAdapter.setText(this.actionText, observableServerText);
            this.actionText.setVisibility(observableServiceInfoVisibility);
            // The value from getState is passed straight through as the header's visibility.
            this.headerLayout.setVisibility(observableState);
            TextViewBindingAdapter.setText(this.subtitleText, observableGameName);
            TextViewBindingAdapter.setText(this.detailText, clinchedText);
            TextViewBindingAdapter.setText(this.discountText, observableGoodsPriceStr);
            // sellerText receives the close stub and ratingText the back stub; when there is no
            // observable, both receive null.
            DataBindAdapterKt.setOnClick(this.sellerText, observableOnCloseClick, null);
            DataBindAdapterKt.setOnClick(this.ratingText, observableOnBackClick, null);
            TextViewBindingAdapter.setText(this.descriptionText, observableAccountAgeText);
            TextViewBindingAdapter.setText(this.footerText, observablePriceDiffText);
            DataBindAdapterKt.setGone(this.footerText, priceDiffTextEmpty);
        }
        // The included binding receives the view model when the view model changed or on a full
        // invalidate; 0x180 leaves out the field bits 0x2 and 0x40.
        if ((dirtyFlags & 0x180L) != 0) {
            includedHeadItem.setViewModel(ViewModel);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, extraTextGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.actionText2, viewModelRechargeButtonText);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            DataBindAdapterKt.setGone(this.actionText2, viewModelChargerBtnShowFlag);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The callbacks are final, so they are attached only on a full invalidate. shareText
            // is passed 1000L as the extra argument, while every other setOnClick call here passes
            // null.
            DataBindAdapterKt.setOnClick(this.actionText2, this.mCallback2, null);
            DataBindAdapterKt.setOnClick(this.shareText, this.mCallback1, Long.valueOf(1000L));
        }
        if ((dirtyFlags & 0x109L) != 0) {
            DataBindAdapterKt.setGone(this.sellerText, notMarkDownGet);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            DataBindAdapterKt.setGone(this.ratingText, markDownGet);
        }
        // Runs the included binding's pending work in the same pass, after it has received the
        // current observable and view model.
        ViewDataBinding.executeBindingsOn(includedHeadItem);
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // Index 1 calls onRechargeClick when a view model is set. Index 2 calls onReportClick with
        // the clicked view and the view model's goods id, but only when both the observable and
        // the view model are set. Any other case does nothing.
        CommodityDetailsViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        CommodityDetailsHeadObservable observable = mObservable;
        boolean observableJavaLangObjectNull = false;

        switch (callbackArg_0) {
            case 1: {
                // The fields are read again here, so the objects that are current when the click
                // arrives are used.
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRechargeClick();
                }
                break;
            }
            case 2: {
                viewModel = mViewModel;
                observable = mObservable;
                observableJavaLangObjectNull = (observable) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if ((observableJavaLangObjectNull) && (viewModelJavaLangObjectNull)) {
                    observable.onReportClick(callbackArg_1, viewModel.getGoodsId());
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class ObservableHeadSecondClickListener implements View.OnClickListener{
        /**
         * Holds the observable whose onBackClick a click invokes; setValue reassigns it on each
         * rebind.
         */
        public CommodityDetailsHeadObservable value;
        public ObservableHeadSecondClickListener setValue(CommodityDetailsHeadObservable value) {
            this.value = value;
            // Returning null for a null observable lets the binding attach no listener, instead of
            // one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onBackClick(arg0); 
        }
    }
    public static class ObservableHeadClickListener implements View.OnClickListener{
        /**
         * Holds the observable whose onCloseClick a click invokes; it is reassigned the same way
         * as the back stub.
         */
        public CommodityDetailsHeadObservable value;
        public ObservableHeadClickListener setValue(CommodityDetailsHeadObservable value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCloseClick(arg0); 
        }
    }
}
