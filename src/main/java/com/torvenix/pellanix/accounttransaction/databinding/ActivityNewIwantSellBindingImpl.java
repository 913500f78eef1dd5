/*
 * Binds the MutableLiveData fields of an IWantSellViewModel to the views of a sell form, and
 * writes user edits back into that model. Setting the view model, or a change in one of the
 * fifteen observed LiveData values, raises a bit in mDirtyFlags under a lock and then requests a
 * rebind. executeBindings later takes a snapshot of the bits and clears them, re-reads only the
 * affected LiveData, moves its observers, and pushes the values into the views. Seven
 * InverseBindingListener fields carry text or picked photos back into the matching LiveData, and
 * three small OnClickListener classes forward clicks to view model methods.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.accounttransaction.common.binding.BR;

import com.melvoto.weiget.LastInputEditText;
import com.torvenix.accounttransaction.viewModel.IWantSellViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.basecommons.view.GradationScrollView;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;

import java.util.List;

/**
 * The bit layout of mDirtyFlags is shared by onFieldChange, setViewModel, invalidateAll and
 * executeBindings. Bits 0x1 to 0x4000 belong to local field ids 0 to 14, 0x8000 marks a new view
 * model, and 0x10000 marks a full invalidation. Any change to a field id or a bit must be made in
 * all four places together.
 */
public class ActivityNewIwantSellBindingImpl extends ActivityNewIwantSellBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included sub-layouts, so mapBindings gets no include table to resolve.
        sIncludes = null;
        // Maps resource ids to binding slots 18 to 26 for views found by id rather than by binding
        // tag; slots 0 to 17 are filled from tagged views by mapBindings.
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here must match the bindings[] indexes that the second constructor
        // casts, or a view would be cast to the wrong type.
        sViewsWithIds.put(R.id.iwantsellparent, 18);
        sViewsWithIds.put(R.id.iv_bg, 19);
        sViewsWithIds.put(R.id.poundage_layout, 20);
        sViewsWithIds.put(R.id.rv_tv, 21);
        sViewsWithIds.put(R.id.rv_tvv, 22);
        sViewsWithIds.put(R.id.rv_tvvv, 23);
        sViewsWithIds.put(R.id.rv_tvvvv, 24);
        sViewsWithIds.put(R.id.xlayout, 25);
        sViewsWithIds.put(R.id.actionBar, 26);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    /**
     * Slot 1 in the bindings array; it receives the listener that calls onAddGameClick, and its
     * clickability follows progressVisible.
     */
    @NonNull
    public final android.widget.LinearLayout llSubmitContainer;
    /**
     * Slot 3 in the bindings array; it receives the listener that calls onSelectTrumpetClick, and
     * its clickability follows progressVisible.
     */
    @NonNull
    public final android.widget.LinearLayout llCancelContainer;
    // cached click listeners, reused across rebinds
    public NextClickListener nextClickListener;
    /**
     * Created lazily in executeBindings and then reused; each pass only retargets it with
     * setValue, so no new listener object is made per rebind.
     */
    public SubmitClickListener submitClickListener;
    public CancelClickListener cancelClickListener;
    // pending change bits; -1 marks everything dirty until the first invalidateAll()
    public long mDirtyFlags = -1L;

    /**
     * Walks the inflated tree into a 27-slot array: 0 to 26, covering the tagged views and the
     * id-mapped views listed in sViewsWithIds.
     */
    public ActivityNewIwantSellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the already mapped view array; the index used for each cast must line up with the slot
     * order set up by mapBindings.
     */
    public ActivityNewIwantSellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 tells the base class how many local field ids to track, which matches ids 0 to 14
        // handled in onFieldChange and used with updateLiveDataRegistration.
        super(bindingComponent, root, 15
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[26]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[10]
            , (com.melvoto.weiget.LastInputEditText) bindings[6]
            , (com.melvoto.weiget.LastInputEditText) bindings[5]
            , (android.widget.ImageView) bindings[19]
            , (com.torvenix.pellanix.basecommons.view.GradationScrollView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[11]
            , (android.widget.RadioGroup) bindings[25]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views,
        // so the views can carry ordinary tags later.
        this.rbSellAccount.setTag(null);
        this.rbBuyAccount.setTag(null);
        this.btnSubmit.setTag(null);
        this.tvLabelOne.setTag(null);
        this.tvLabelTwo.setTag(null);
        this.etFieldOne.setTag(null);
        this.etPriceInput.setTag(null);
        this.etContactInput.setTag(null);
        this.tvLabelThree.setTag(null);
        this.llPhotoContainer.setTag(null);
        // The root and the two click containers are kept in this class rather than passed to the
        // base constructor, so they are assigned here from slots 0, 1 and 3.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.llSubmitContainer = (android.widget.LinearLayout) bindings[1];
        this.llSubmitContainer.setTag(null);
        this.llCancelContainer = (android.widget.LinearLayout) bindings[3];
        this.llCancelContainer.setTag(null);
        this.photoResultView.setTag(null);
        this.tvLabelFour.setTag(null);
        this.tvLabelFive.setTag(null);
        this.etFieldTwo.setTag(null);
        this.etFieldThree.setTag(null);
        // Marks the root view as owned by this binding, so the binding can later be looked up from
        // that root.
        setRootTag(root);
        // Must stay last: it schedules the first executeBindings only after every view field has
        // been assigned, and its 0x10000 bit is what installs the text watchers.
        invalidateAll();
    }

    /**
     * Sets only bit 0x10000. Every update mask in executeBindings includes this bit, so a full
     * invalidation re-reads every LiveData and refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment rather than an OR is enough here, because 0x10000 already
                // makes every block run.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is still waiting for executeBindings, including the -1 start
     * value before the first invalidateAll.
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
     * Accepts only BR.viewModel; any other id returns false so the caller knows this layout has no
     * such variable, and nothing is changed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.IWantSellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8000, which is part of every mask tested in executeBindings. A new or null view
     * model therefore re-reads all fields and moves every LiveData registration over to it.
     */
    @Override
    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.IWantSellViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // Tells property observers of this binding that viewModel changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the index that was passed to
     * updateLiveDataRegistration, and returning true causes a rebind to be requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: if the price LiveData changes, id 4 reaches priceChanged, which ORs in 0x10. An
        // id outside 0 to 14 falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return gameNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return progressVisibleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return gameInfoChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return poundageTipChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return priceChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return productDescChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return screenshotsChanged((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 7 :
                return childNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return receiveAmountChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return tradeTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return screenshotsEntrustChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return noPoundageChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return gameServiceErrorChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return gameServiceInfoChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return shopDescErrorChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below only acts on BR._all, which is the field id LiveData changes report. Any
     * other id is ignored and returns false, so no rebind follows.
     */
    private boolean gameNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGameName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // The OR keeps bits that are already pending, so several changes before the
                    // next frame collapse into one executeBindings pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the clickable flag of both containers, so a change here re-applies both click
     * listeners in one pass.
     */
    private boolean progressVisibleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProgressVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean gameInfoChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGameInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean poundageTipChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPoundageTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean priceChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean productDescChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelProductDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean screenshotsChanged(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> ViewModelScreenshots, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean childNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelChildName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean receiveAmountChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReceiveAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean tradeTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTradeTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 controls three views at once: both radio buttons and the visibility of the photo
     * result view.
     */
    private boolean screenshotsEntrustChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelScreenshotsEntrust, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean noPoundageChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNoPoundage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean gameServiceErrorChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGameServiceError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean gameServiceInfoChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGameServiceInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 hides or shows both tvLabelThree and llPhotoContainer together.
     */
    private boolean shopDescErrorChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShopDescError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs a dirty-check pass. First it reads the model values for every set bit, then it writes
     * to the views, so every view write sees values taken from the same snapshot.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a LiveData change that arrives during this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IWantSellViewModel viewModel = mViewModel;
        String viewModelGameNameGet = null;
        boolean viewModelProgressVisibleGetValueUnboxed = false;
        SubmitClickListener viewModelAddGameClickListener = null;
        CancelClickListener viewModelSelectTrumpetClickListener = null;
        NextClickListener viewModelSubmitClickListener = null;
        String viewModelGameInfoGet = null;
        String viewModelPoundageTipGet = null;
        String viewModelPriceGet = null;
        String viewModelProductDescGet = null;
        List<String> viewModelScreenshotsGet = null;
        String viewModelChildNameGet = null;
        String viewModelReceiveAmountGet = null;
        String viewModelTradeTitleGet = null;
        boolean viewModelScreenshotsEntrustGetValueUnboxed = false;
        boolean viewModelScreenshotsEntrustGetValueNotUnboxed = false;
        int viewModelScreenshotsEntrustGetValueViewGONEViewVISIBLE = 0;
        boolean viewModelNoPoundageGetValueUnboxed = false;
        boolean viewModelGameServiceErrorGetValueUnboxed = false;
        String viewModelGameServiceInfoGet = null;
        int viewModelShopDescErrorGetValueViewGONEViewVISIBLE = 0;

        // 0x1ffff is the OR of all 17 bits from 0x1 to 0x10000; if none is set, no value is read
        // and every view write below is skipped too.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            // Each mask is one field bit plus 0x8000 and 0x10000. Example: 0x18001 means gameName
            // changed, the model was replaced, or everything was invalidated.
            if ((dirtyFlags & 0x18001L) != 0) {
                MutableLiveData<String> viewModelGameName = null;
                if (viewModel != null) {
                    // read viewModel.gameName
                    viewModelGameName = viewModel.getGameName();
                }
                // Runs even when the LiveData is null, so the observer on a previous model's
                // LiveData is dropped and the binding stops tracking it.
                updateLiveDataRegistration(0, viewModelGameName);
                if (viewModelGameName != null) {
                    // read viewModel.gameName.getValue()
                    viewModelGameNameGet = viewModelGameName.getValue();
                }
            }
            // This block also rebuilds both container click listeners, because they are applied
            // together with the progressVisible flag in one call.
            if ((dirtyFlags & 0x18002L) != 0) {
                MutableLiveData<Boolean> viewModelProgressVisible = null;
                if (viewModel != null) {
                    // read viewModel.progressVisible
                    viewModelProgressVisible = viewModel.getProgressVisible();
                    // setValue returns null when viewModel is null, so the container then gets no
                    // listener; otherwise the cached object is retargeted to the current model.
                    viewModelAddGameClickListener = (((submitClickListener == null) ? (submitClickListener = new SubmitClickListener()) : submitClickListener).setValue(viewModel));
                    viewModelSelectTrumpetClickListener = (((cancelClickListener == null) ? (cancelClickListener = new CancelClickListener()) : cancelClickListener).setValue(viewModel));
                }
                updateLiveDataRegistration(1, viewModelProgressVisible);
                // safeUnbox turns a null LiveData or a null value into false, so the containers
                // become not clickable until progressVisible holds true.
                viewModelProgressVisibleGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelProgressVisible != null ? viewModelProgressVisible.getValue() : null);
            }
            // The submit button's listener depends only on the model itself, so it is refreshed
            // only on a model change or a full invalidation, not on any LiveData bit.
            if ((dirtyFlags & 0x18000L) != 0 && viewModel != null) {
                // read viewModel::onSubmitClick
                viewModelSubmitClickListener = (((nextClickListener == null) ? (nextClickListener = new NextClickListener()) : nextClickListener).setValue(viewModel));
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                MutableLiveData<String> viewModelGameInfo = null;
                if (viewModel != null) {
                    // read viewModel.gameInfo
                    viewModelGameInfo = viewModel.getGameInfo();
                }
                updateLiveDataRegistration(2, viewModelGameInfo);
                if (viewModelGameInfo != null) {
                    // read viewModel.gameInfo.getValue()
                    viewModelGameInfoGet = viewModelGameInfo.getValue();
                }
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                MutableLiveData<String> viewModelPoundageTip = null;
                if (viewModel != null) {
                    // read viewModel.poundageTip
                    viewModelPoundageTip = viewModel.getPoundageTip();
                }
                updateLiveDataRegistration(3, viewModelPoundageTip);
                if (viewModelPoundageTip != null) {
                    // read viewModel.poundageTip.getValue()
                    viewModelPoundageTipGet = viewModelPoundageTip.getValue();
                }
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                MutableLiveData<String> viewModelPrice = null;
                if (viewModel != null) {
                    // read viewModel.price
                    viewModelPrice = viewModel.getPrice();
                }
                updateLiveDataRegistration(4, viewModelPrice);
                if (viewModelPrice != null) {
                    // read viewModel.price.getValue()
                    viewModelPriceGet = viewModelPrice.getValue();
                }
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                MutableLiveData<String> viewModelProductDesc = null;
                if (viewModel != null) {
                    // read viewModel.productDesc
                    viewModelProductDesc = viewModel.getProductDesc();
                }
                updateLiveDataRegistration(5, viewModelProductDesc);
                if (viewModelProductDesc != null) {
                    // read viewModel.productDesc.getValue()
                    viewModelProductDescGet = viewModelProductDesc.getValue();
                }
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                MutableLiveData<List<String>> viewModelScreenshots = null;
                if (viewModel != null) {
                    // read viewModel.screenshots
                    viewModelScreenshots = viewModel.getScreenshots();
                }
                updateLiveDataRegistration(6, viewModelScreenshots);
                if (viewModelScreenshots != null) {
                    // read viewModel.screenshots.getValue()
                    viewModelScreenshotsGet = viewModelScreenshots.getValue();
                }
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                MutableLiveData<String> viewModelChildName = null;
                if (viewModel != null) {
                    // read viewModel.childName
                    viewModelChildName = viewModel.getChildName();
                }
                updateLiveDataRegistration(7, viewModelChildName);
                if (viewModelChildName != null) {
                    // read viewModel.childName.getValue()
                    viewModelChildNameGet = viewModelChildName.getValue();
                }
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                MutableLiveData<String> viewModelReceiveAmount = null;
                if (viewModel != null) {
                    // read viewModel.receiveAmount
                    viewModelReceiveAmount = viewModel.getReceiveAmount();
                }
                updateLiveDataRegistration(8, viewModelReceiveAmount);
                if (viewModelReceiveAmount != null) {
                    // read viewModel.receiveAmount.getValue()
                    viewModelReceiveAmountGet = viewModelReceiveAmount.getValue();
                }
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                MutableLiveData<String> viewModelTradeTitle = null;
                if (viewModel != null) {
                    // read viewModel.tradeTitle
                    viewModelTradeTitle = viewModel.getTradeTitle();
                }
                updateLiveDataRegistration(9, viewModelTradeTitle);
                if (viewModelTradeTitle != null) {
                    // read viewModel.tradeTitle.getValue()
                    viewModelTradeTitleGet = viewModelTradeTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                MutableLiveData<Boolean> viewModelScreenshotsEntrust = null;
                if (viewModel != null) {
                    // read viewModel.screenshotsEntrust
                    viewModelScreenshotsEntrust = viewModel.getScreenshotsEntrust();
                }
                updateLiveDataRegistration(10, viewModelScreenshotsEntrust);
                // Example: if screenshotsEntrust holds true, rbSellAccount is checked,
                // rbBuyAccount is unchecked and the photo result view is GONE; if it holds false
                // or null, the reverse happens and the view is VISIBLE.
                viewModelScreenshotsEntrustGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelScreenshotsEntrust != null ? viewModelScreenshotsEntrust.getValue() : null);
                if ((dirtyFlags & 0x18400L) != 0) {
                    if (viewModelScreenshotsEntrustGetValueUnboxed) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // A true value hides the view; false or null shows it.
                viewModelScreenshotsEntrustGetValueViewGONEViewVISIBLE = viewModelScreenshotsEntrustGetValueUnboxed ? View.GONE : View.VISIBLE;
                // read !safeUnbox(viewModel.screenshotsEntrust.getValue())
                viewModelScreenshotsEntrustGetValueNotUnboxed = ViewDataBinding.safeUnbox(Boolean.valueOf(!viewModelScreenshotsEntrustGetValueUnboxed));
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                MutableLiveData<Boolean> viewModelNoPoundage = null;
                if (viewModel != null) {
                    // read viewModel.noPoundage
                    viewModelNoPoundage = viewModel.getNoPoundage();
                }
                updateLiveDataRegistration(11, viewModelNoPoundage);
                // A null LiveData or null value becomes false before it is passed to bindState for
                // etFieldOne.
                viewModelNoPoundageGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelNoPoundage != null ? viewModelNoPoundage.getValue() : null);
            }
            if ((dirtyFlags & 0x19000L) != 0) {
                MutableLiveData<Boolean> viewModelGameServiceError = null;
                if (viewModel != null) {
                    // read viewModel.gameServiceError
                    viewModelGameServiceError = viewModel.getGameServiceError();
                }
                updateLiveDataRegistration(12, viewModelGameServiceError);
                // A null LiveData or null value becomes false before it is passed to bindState for
                // etContactInput.
                viewModelGameServiceErrorGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelGameServiceError != null ? viewModelGameServiceError.getValue() : null);
            }
            if ((dirtyFlags & 0x1a000L) != 0) {
                MutableLiveData<String> viewModelGameServiceInfo = null;
                if (viewModel != null) {
                    // read viewModel.gameServiceInfo
                    viewModelGameServiceInfo = viewModel.getGameServiceInfo();
                }
                updateLiveDataRegistration(13, viewModelGameServiceInfo);
                if (viewModelGameServiceInfo != null) {
                    // read viewModel.gameServiceInfo.getValue()
                    viewModelGameServiceInfoGet = viewModelGameServiceInfo.getValue();
                }
            }
            if ((dirtyFlags & 0x1c000L) != 0) {
                MutableLiveData<Boolean> viewModelShopDescError = null;
                if (viewModel != null) {
                    // read viewModel.shopDescError
                    viewModelShopDescError = viewModel.getShopDescError();
                }
                updateLiveDataRegistration(14, viewModelShopDescError);
                // Example: if shopDescError is null, safeUnbox gives false, so both tvLabelThree
                // and llPhotoContainer end up VISIBLE.
                boolean viewModelShopDescErrorGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelShopDescError != null ? viewModelShopDescError.getValue() : null);
                if ((dirtyFlags & 0x1c000L) != 0) {
                    if (viewModelShopDescErrorGetValueUnboxed) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                viewModelShopDescErrorGetValueViewGONEViewVISIBLE = viewModelShopDescErrorGetValueUnboxed ? View.GONE : View.VISIBLE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18400L) != 0) {
            // Both radio buttons are written in the same pass from one value, so they never both
            // show checked from this binding.
            CompoundButtonBindingAdapter.setChecked(this.rbSellAccount, viewModelScreenshotsEntrustGetValueUnboxed);
            CompoundButtonBindingAdapter.setChecked(this.rbBuyAccount, viewModelScreenshotsEntrustGetValueNotUnboxed);
            this.photoResultView.setVisibility(viewModelScreenshotsEntrustGetValueViewGONEViewVISIBLE);
        }
        // A null listener from setValue is passed as is, which clears the button's click handling
        // when there is no model.
        if ((dirtyFlags & 0x18000L) != 0) {
            DataBindAdapterKt.bindClick(this.btnSubmit, viewModelSubmitClickListener, null);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            // TextViewBindingAdapter.setText returns without touching the view when the text is
            // unchanged. That keeps the inverse listener from echoing a value the user just typed
            // and moving the cursor.
            TextViewBindingAdapter.setText(this.tvLabelOne, viewModelGameNameGet);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            TextViewBindingAdapter.setText(this.tvLabelTwo, viewModelChildNameGet);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            // bindState is applied before the text write for etFieldOne; the two are driven by
            // separate bits, so either can run without the other.
            DataBindAdapterKt.bindState(this.etFieldOne, viewModelNoPoundageGetValueUnboxed);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            TextViewBindingAdapter.setText(this.etFieldOne, viewModelProductDescGet);
        }
        // Runs only on a full invalidation. The inverse listeners read mViewModel when they fire,
        // so a view model swap needs no new watchers.
        if ((dirtyFlags & 0x10000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etFieldOne, null, null, null, etFieldOneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPriceInput, null, null, null, etPriceInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etContactInput, null, null, null, etContactInputandroidTextAttrChanged);
            // Registers the inverse listener with the photo view, so that changes to its picked
            // list flow back into the screenshots LiveData.
            MultiPickResultView.setListener(this.photoResultView, photoResultViewAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvLabelFour, null, null, null, tvLabelFourandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etFieldTwo, null, null, null, etFieldTwoandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etFieldThree, null, null, null, etFieldThreeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            TextViewBindingAdapter.setText(this.etPriceInput, viewModelPriceGet);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            DataBindAdapterKt.bindState(this.etContactInput, viewModelGameServiceErrorGetValueUnboxed);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            TextViewBindingAdapter.setText(this.etContactInput, viewModelGameServiceInfoGet);
        }
        // Both views share one computed visibility value, so they always change together.
        if ((dirtyFlags & 0x1c000L) != 0) {
            this.tvLabelThree.setVisibility(viewModelShopDescErrorGetValueViewGONEViewVISIBLE);
            this.llPhotoContainer.setVisibility(viewModelShopDescErrorGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            // The third argument sets each container's clickable flag, so while progressVisible is
            // false or null the containers keep their listeners but are not clickable.
            ViewBindingAdapter.setOnClick(this.llSubmitContainer, viewModelAddGameClickListener, viewModelProgressVisibleGetValueUnboxed);
            ViewBindingAdapter.setOnClick(this.llCancelContainer, viewModelSelectTrumpetClickListener, viewModelProgressVisibleGetValueUnboxed);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            // Passes the current list, which may be null when the model, its LiveData or its value
            // is null.
            MultiPickResultView.setData(this.photoResultView, viewModelScreenshotsGet);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            TextViewBindingAdapter.setText(this.tvLabelFour, viewModelReceiveAmountGet);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            TextViewBindingAdapter.setText(this.tvLabelFive, viewModelPoundageTipGet);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            TextViewBindingAdapter.setText(this.etFieldTwo, viewModelTradeTitleGet);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            TextViewBindingAdapter.setText(this.etFieldThree, viewModelGameInfoGet);
        }
    }
    // Listener Stub Implementations
    public androidx.databinding.InverseBindingListener etFieldOneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in etFieldOne and copies the text into productDesc. If the
        // model or its LiveData is null, the edit is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.productDesc.getValue()
            //         is viewModel.productDesc.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFieldOne);
            // localize variables for thread safety.
            // viewModel.productDesc
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelProductDesc = null;
            // viewModel
            com.torvenix.accounttransaction.viewModel.IWantSellViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.productDesc != null
            boolean viewModelProductDescJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelProductDesc = viewModel.getProductDesc();

                viewModelProductDescJavaLangObjectNull = (viewModelProductDesc) != (null);
                if (viewModelProductDescJavaLangObjectNull) {




                    // setValue notifies the observer of productDesc, which sets bit 0x20 and
                    // rebinds; setText then finds identical text and leaves the view alone, which
                    // ends the round trip.
                    viewModelProductDesc.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etPriceInput text into price. If the model or price is null, the text is dropped.
     */
    public androidx.databinding.InverseBindingListener etPriceInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.price.getValue()
            //         is viewModel.price.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPriceInput);
            // localize variables for thread safety.
            // viewModel.price
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPrice = null;
            // viewModel
            com.torvenix.accounttransaction.viewModel.IWantSellViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.price != null
            boolean viewModelPriceJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPrice = viewModel.getPrice();

                viewModelPriceJavaLangObjectNull = (viewModelPrice) != (null);
                if (viewModelPriceJavaLangObjectNull) {




                    // The write raises bit 0x10 through priceChanged, and the rebind leaves the
                    // view alone because the text already matches.
                    viewModelPrice.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etContactInput text into gameServiceInfo, skipping the write when the model or the
     * LiveData is null.
     */
    public androidx.databinding.InverseBindingListener etContactInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.gameServiceInfo.getValue()
            //         is viewModel.gameServiceInfo.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContactInput);
            // localize variables for thread safety.
            // viewModel
            com.torvenix.accounttransaction.viewModel.IWantSellViewModel viewModel = mViewModel;
            // viewModel.gameServiceInfo != null
            boolean viewModelGameServiceInfoJavaLangObjectNull = false;
            // viewModel.gameServiceInfo
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGameServiceInfo = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGameServiceInfo = viewModel.getGameServiceInfo();

                viewModelGameServiceInfoJavaLangObjectNull = (viewModelGameServiceInfo) != (null);
                if (viewModelGameServiceInfoJavaLangObjectNull) {


                    // The write raises bit 0x2000 through gameServiceInfoChanged, which is what
                    // feeds the text back into etContactInput on the next pass.
                    viewModelGameServiceInfo.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Installed through MultiPickResultView.setListener; it reads the view's current list and
     * stores that same list in screenshots.
     */
    public androidx.databinding.InverseBindingListener photoResultViewAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.screenshots.getValue()
            //         is viewModel.screenshots.setValue((java.util.List<java.lang.String>) callbackArg_0)
            java.util.List<java.lang.String> callbackArg_0 = com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView.getData(photoResultView);
            // localize variables for thread safety.
            // viewModel
            com.torvenix.accounttransaction.viewModel.IWantSellViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.screenshots != null
            boolean viewModelScreenshotsJavaLangObjectNull = false;
            // viewModel.screenshots
            androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> viewModelScreenshots = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelScreenshots = viewModel.getScreenshots();

                viewModelScreenshotsJavaLangObjectNull = (viewModelScreenshots) != (null);
                if (viewModelScreenshotsJavaLangObjectNull) {


                    // The list taken from the view is stored directly; the next pass passes that
                    // value back to MultiPickResultView.setData through bit 0x40.
                    viewModelScreenshots.setValue(((java.util.List<java.lang.String>) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Watches tvLabelFour, which is written from receiveAmount, so a binding write there also
     * fires this listener and stores the same text back into receiveAmount.
     */
    public androidx.databinding.InverseBindingListener tvLabelFourandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.receiveAmount.getValue()
            //         is viewModel.receiveAmount.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvLabelFour);
            // localize variables for thread safety.
            // viewModel
            com.torvenix.accounttransaction.viewModel.IWantSellViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.receiveAmount != null
            boolean viewModelReceiveAmountJavaLangObjectNull = false;
            // viewModel.receiveAmount
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReceiveAmount = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelReceiveAmount = viewModel.getReceiveAmount();

                viewModelReceiveAmountJavaLangObjectNull = (viewModelReceiveAmount) != (null);
                if (viewModelReceiveAmountJavaLangObjectNull) {




                    viewModelReceiveAmount.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etFieldTwo text into tradeTitle, skipping the write when the model or the LiveData is
     * null.
     */
    public androidx.databinding.InverseBindingListener etFieldTwoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.tradeTitle.getValue()
            //         is viewModel.tradeTitle.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFieldTwo);
            // localize variables for thread safety.
            // viewModel.tradeTitle != null
            boolean viewModelTradeTitleJavaLangObjectNull = false;
            // viewModel.tradeTitle
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTradeTitle = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.torvenix.accounttransaction.viewModel.IWantSellViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTradeTitle = viewModel.getTradeTitle();

                viewModelTradeTitleJavaLangObjectNull = (viewModelTradeTitle) != (null);
                if (viewModelTradeTitleJavaLangObjectNull) {




                    viewModelTradeTitle.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etFieldThree text into gameInfo, skipping the write when the model or the LiveData is
     * null.
     */
    public androidx.databinding.InverseBindingListener etFieldThreeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.gameInfo.getValue()
            //         is viewModel.gameInfo.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFieldThree);
            // localize variables for thread safety.
            // viewModel.gameInfo != null
            boolean viewModelGameInfoJavaLangObjectNull = false;
            // viewModel.gameInfo
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGameInfo = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.torvenix.accounttransaction.viewModel.IWantSellViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelGameInfo = viewModel.getGameInfo();

                viewModelGameInfoJavaLangObjectNull = (viewModelGameInfo) != (null);
                if (viewModelGameInfoJavaLangObjectNull) {


                    viewModelGameInfo.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Listeners
    public static class NextClickListener implements android.view.View.OnClickListener{
        /**
         * Set through setValue on each pass that rebuilds this listener; onClick calls it without
         * a null check.
         */
        public com.torvenix.accounttransaction.viewModel.IWantSellViewModel value;
        /**
         * Returning null for a null model lets the caller hand a null listener to the view, so the
         * view never holds a listener that points at no model.
         */
        public NextClickListener setValue(com.torvenix.accounttransaction.viewModel.IWantSellViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click on btnSubmit to onSubmitClick, passing along the view that was
            // clicked.
            this.value.onSubmitClick(arg0); 
        }
    }
    /**
     * Attached to llSubmitContainer; the cached instance is reused, and only its target model
     * changes between passes.
     */
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.IWantSellViewModel value;
        public SubmitClickListener setValue(com.torvenix.accounttransaction.viewModel.IWantSellViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onAddGameClick with the clicked view.
            this.value.onAddGameClick(arg0); 
        }
    }
    /**
     * Attached to llCancelContainer; like the others, setValue yields null for a null model, so no
     * listener is set then.
     */
    public static class CancelClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.IWantSellViewModel value;
        public CancelClickListener setValue(com.torvenix.accounttransaction.viewModel.IWantSellViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onSelectTrumpetClick with the clicked view.
            this.value.onSelectTrumpetClick(arg0); 
        }
    }
}
