/*
 * Binds a header row to a CommodityDetailsHeadObservable and a CommodityDetailsViewModel, and
 * records which inputs changed as bits in mDirtyFlags. The setters and the change callbacks routed
 * through onFieldChange only set bits and request a rebind. executeBindings later takes and clears
 * those bits, then writes just the views they cover. The observable and its downloadCountText
 * field are watched as local fields 1 and 0, so their notifications feed the same bits.
 * Root-layout clicks go through mCallback2 to onItemClick, which reads the view model at click
 * time, while the progress button's listener forwards to the observable.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.accounttransaction.BR2;

import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;

public class CommodityHeadItemBindingImpl extends CommodityHeadItemBinding implements app.accounttransaction.click.IndexClickListener.OnIndexClickCallback {

    /**
     * With no included layouts and no id-only views, mapBindings finds all six views by their
     * binding tags alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Created once in the constructor and attached to the root layout only on the initial pass,
     * because it never changes afterwards.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    /**
     * Reused across passes: executeBindings only re-targets it at the current observable instead
     * of allocating a new listener each time.
     */
    public ObservableClickListener mObservableClickListener;

    public CommodityHeadItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 is the root layout and slots 1 to 5 are cast to the child views in the
        // next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public CommodityHeadItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of watched local fields, with id 0 for downloadCountText and id 1 for
        // the observable itself.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (com.torvenix.pellanix.download.view.BmProgressButton) bindings[2]
            , (com.torvenix.pellanix.basecommons.view.BmRoundCardImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate each view.
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.progressButton.setTag(null);
        this.coverImage.setTag(null);
        this.countText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Built with this binding as the OnIndexClickCallback and index 1; onItemClick never reads
        // the index.
        mCallback2 = new app.accounttransaction.click.IndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the initial-bind bit 0x8, which falls
                // inside every mask executeBindings tests (0xb, 0xa and 0x8), so all views are
                // written on the first pass.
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
        // Any id other than these two leaves the binding unchanged and returns false.
        if (BR2.observable == variableId) {
            setObservable((com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable) variable);
        }
        else if (BR2.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObservable(@Nullable com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable Observable) {
        // Moves the watch on local field 1 to the new object before storing it, so notifications
        // from the previous observable stop marking this binding; passing null just drops the
        // watch.
        updateRegistration(1, Observable);
        this.mObservable = Observable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.observable);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel ViewModel) {
        // The view model is not registered, and its bit 0x4 is in none of the masks
        // executeBindings checks, so a new view model rewrites no view; onItemClick sees it on the
        // next click.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObservableDownloadCountText((androidx.databinding.ObservableField<android.text.Spanned>) object, fieldId);
            case 1 :
                return onChangeObservable((com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable) object, fieldId);
        }
        return false;
    }
    /**
     * Only notifications with field id BR2._all mark bit 0x1; any other field id returns false and
     * leaves the flags alone.
     */
    private boolean onChangeObservableDownloadCountText(androidx.databinding.ObservableField<android.text.Spanned> ObservableDownloadCountText, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x2 rather than 0x1, so the next pass rereads goods details and re-targets the click
     * listener as well as the count text.
     */
    private boolean onChangeObservable(com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable Observable, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the bits under the lock, so a change arriving while views are being
        // written sets fresh bits and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<android.text.Spanned> observableDownloadCountText = null;
        java.lang.String observableGoodsDetailsMasterName = null;
        java.lang.String observableGoodsDetailsIcon = null;
        java.util.List<com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity> observableGoodsDetailsAppCornerMarks = null;
        java.lang.String observableGoodsDetailsNameSuffix = null;
        android.text.Spanned observableDownloadCountTextGet = null;
        ObservableClickListener ObservableClickListener = null;
        com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable observable = mObservable;
        com.torvenix.accounttransaction.bean.GoodsDetailsBean observableGoodsDetails = null;

        // 0xb covers downloadCountText, observable and initial bind. Example: after only
        // downloadCountText changes, flags are 0x1, so this block runs, the inner 0xa block is
        // skipped, and only countText is rewritten.
        if ((dirtyFlags & 0xb) != 0) {

                if (observable != null) {
                    // read observable.downloadCountText
                    observableDownloadCountText = observable.getDownloadCountText();
                }
            // Re-registered on each pass because a newly set observable may hold a different
            // ObservableField; a null field drops the old watch.
            updateRegistration(0, observableDownloadCountText);


                if (observableDownloadCountText != null) {
                    // read observable.downloadCountText.get()
                    observableDownloadCountTextGet = observableDownloadCountText.get();
                }

            if ((dirtyFlags & 0xa) != 0) {

                if (observable != null) {
                    // read observable.goodsDetails
                    observableGoodsDetails = observable.getGoodsDetails();
                    if (this.mObservableClickListener == null) {
                        this.mObservableClickListener = new ObservableClickListener();
                    }
                    // Skipped when observable is null, leaving the local null, so the progress
                    // button is then given a null listener.
                    ObservableClickListener = this.mObservableClickListener.setValue(observable);
                }


                // With null goods details, the name, icon, corner marks and suffix stay null and
                // are written to the views as null.
                if (observableGoodsDetails != null) {
                    // read observableGoodsDetails.icon
                    observableGoodsDetailsIcon = observableGoodsDetails.getIcon();
                    // read observableGoodsDetails.appCornerMarks
                    observableGoodsDetailsAppCornerMarks = observableGoodsDetails.getAppCornerMarks();
                    // read observableGoodsDetails.masterName
                    observableGoodsDetailsMasterName = observableGoodsDetails.getMasterName();
                    // read observableGoodsDetails.nameSuffix
                    observableGoodsDetailsNameSuffix = observableGoodsDetails.getNameSuffix();
                }
            }
        }
        if ((dirtyFlags & 0x8) != 0) {

            // Runs only for the initial-bind bit because mCallback2 is fixed at construction.
            DataBindAdapterKt.setClickEvent(this.rootLayout, mCallback2, 1000L);
        }
        if ((dirtyFlags & 0xa) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, observableGoodsDetailsMasterName);
            DataBindAdapterKt.setClickEvent(this.progressButton, ObservableClickListener, 2000L);
            DataBindAdapterKt.setIconAndTagImages(this.coverImage, observableGoodsDetailsIcon, observableGoodsDetailsAppCornerMarks);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, observableGoodsDetailsNameSuffix);
        }
        // Same mask as the read block above, so countText always receives the value read in this
        // pass.
        if ((dirtyFlags & 0xb) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, observableDownloadCountTextGet);
        }
    }
    @Override
    public final void onItemClick(int index, android.view.View callbackArg_0) {
        // observable
        com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable observable = mObservable;
        // observable != null
        boolean observableJavaLangObjectNull = false;
        // viewModel
        com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        observableJavaLangObjectNull = (observable) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The click is dropped unless both are set; isActionEnabled is read here at click time
        // rather than during binding.
        if (observableJavaLangObjectNull && viewModelJavaLangObjectNull) {



            observable.onActionClick(callbackArg_0,viewModel.isActionEnabled());
        }
    }
    /**
     * Listener for the progress button: value is the observable that executeBindings last
     * assigned, and each click is forwarded to its onDownloadClick.
     */
    public static class ObservableClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable value;
        public ObservableClickListener setValue(com.torvenix.accounttransaction.ui.databinding.CommodityDetailsHeadObservable value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDownloadClick(arg0); 
        }
    }
    // dirty flags: 0x1 downloadCountText, 0x2 observable, 0x4 viewModel, 0x8 initial bind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
