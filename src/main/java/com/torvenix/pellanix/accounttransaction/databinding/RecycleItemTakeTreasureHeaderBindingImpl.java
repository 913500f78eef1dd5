/*
 * Binds a TreasureHeaderModel to the header row: the period title, HTML period text, state
 * background, red reminder and go-icon visibility, a click handler on the go icon, and HTML buy
 * information. The model is registered as observable local field 0, so its change notifications
 * arrive through onFieldChange and raise dirty bits. A new model or a whole-model change refreshes
 * every view, while a buyInfo change refreshes only buyInfoText. executeBindings snapshots and
 * clears those bits, then writes only the views whose bits are set.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;

import app.accounttransaction.BR2;

public class RecycleItemTakeTreasureHeaderBindingImpl extends RecycleItemTakeTreasureHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The description container has no binding expression but is still mapped by id into slot
        // 7, the last of the 8 slots mapped in the constructor.
        sViewsWithIds.put(R.id.ll_header_buynum_desc, 7);
    }
    // reused click listener bound to the current model
    public ModelClickListener mModelClickListener;

    public RecycleItemTakeTreasureHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public RecycleItemTakeTreasureHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which setTreasureHeaderModel uses for the
        // model. containerFL, in slot 0, is the layout root.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.buyInfoText.setTag(null);
        this.containerFL.setTag(null);
        this.goIv.setTag(null);
        this.periodText.setTag(null);
        this.periodTitleTv.setTag(null);
        this.redRemindText.setTag(null);
        this.stateTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit. Together with 0x1 it falls under the 0x5 mask,
                // which rebinds every view.
                mDirtyFlags = 0x4L;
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
        if (BR2.treasureHeaderModel == variableId) {
            setTreasureHeaderModel((com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTreasureHeaderModel(@Nullable com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel treasureHeaderModel) {
        // updateRegistration moves the change listener from the previous model to this one, so
        // notifications from a replaced model no longer dirty this binding.
        updateRegistration(0, treasureHeaderModel);
        this.mTreasureHeaderModel = treasureHeaderModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.treasureHeaderModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel model, int fieldId) {
        // _all means any property may have changed, so bit 0x1 triggers the same full refresh as a
        // new model. buyInfo raises 0x2, which only buyInfoText reads. Any other property id
        // returns false and causes no rebind.
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR2.buyInfo) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TreasureHeaderModel model = mTreasureHeaderModel;
        boolean inProgress = false;
        int redRemindVisibility = 0;
        int goVisibility = 0;
        java.lang.String periodTitle = null;
        ModelClickListener goClickListener = null;
        Spanned periodTextHtml = null;
        Spanned buyInfoHtml = null;
        Drawable stateBackground = null;
        int periodTitleColor = 0;

        // The bits are 0x1 for a replaced or fully changed model, 0x2 for a buyInfo change and 0x4
        // for invalidateAll. Example: a buyInfo notification raises only 0x2, so 0x7 matches but
        // 0x5 does not, and only buyInfoText is reread and reset.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                java.lang.String periodTextSource = null;
                if (model != null) {
                    periodTitle = model.getPeriodTitle();
                    inProgress = model.isInProgress();
                    // The listener object is created once and reused. setValue points it at the
                    // current model and returns null for a null model, which clears the click
                    // handler.
                    ModelClickListener listener = mModelClickListener;
                    if (listener == null) {
                        listener = new ModelClickListener();
                        mModelClickListener = listener;
                    }
                    goClickListener = listener.setValue(model);
                    redRemindVisibility = model.getRedRemindVisibility();
                    periodTextSource = model.getPeriodText();
                    goVisibility = model.getGoVisibility();
                }

                // These bits only record the inProgress branch and are not read again.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (inProgress) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }

                // In progress selects the in-progress drawable and colour ff5343. Otherwise the
                // state uses shape_radius_bold_line and colour 323232.
                stateBackground = ViewDataBinding.getDrawableFromResource(this.stateTv,
                        inProgress ? R.drawable.ic_header_treasure_in_progress : R.drawable.shape_radius_bold_line);
                periodTitleColor = ViewDataBinding.getColorFromResource(this.periodTitleTv,
                        inProgress ? R.color.color_ff5343 : R.color.color_323232);
                periodTextHtml = Html.fromHtml(periodTextSource);
            }
            // Reread on every pass that reaches this point, including buyInfo-only changes, and
            // parsed as HTML so that markup in the string becomes styled text.
            buyInfoHtml = Html.fromHtml(model != null ? model.getBuyInfo() : null);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.buyInfoText, buyInfoHtml);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.goIv.setVisibility(goVisibility);
            DataBindAdapterKt.setOnClick(this.goIv, goClickListener, null);
            TextViewBindingAdapter.setText(this.periodText, periodTextHtml);
            TextViewBindingAdapter.setText(this.periodTitleTv, periodTitle);
            this.periodTitleTv.setTextColor(periodTitleColor);
            this.redRemindText.setVisibility(redRemindVisibility);
            ViewBindingAdapter.setBackground(this.stateTv, stateBackground);
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces them with 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public static class ModelClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model's showBubbleDialog. setValue assigns value
            // before this listener is installed on the view.
            this.value.showBubbleDialog(arg0);
        }
        public ModelClickListener setValue(com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

}
