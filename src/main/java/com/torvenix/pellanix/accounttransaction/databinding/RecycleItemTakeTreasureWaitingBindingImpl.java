/*
 * Binds one list-row layout to a TakeTreasureBean. Setting the bean, directly or through
 * setVariable, marks dirty bit 0x1 and requests a rebind. executeBindings later reads the bean's
 * getters, formats three resource strings with them and pushes the results into the row's views.
 * mDirtyFlags is the state shared between the setters and executeBindings; each access to it is
 * synchronized on the binding, and executeBindings takes and clears it in one step. Bit 0x2 stands
 * for a full refresh and is what the constructor leaves set, so the first pass writes every view.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.accounttransaction.R;

import app.accounttransaction.BR2;

public class RecycleItemTakeTreasureWaitingBindingImpl extends RecycleItemTakeTreasureWaitingBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Maps layout ids to binding-array slots 9–15 for views that carry no binding expression;
        // slots 1–8 hold the views the pass writes to.
        sViewsWithIds.put(R.id.left_guide_line, 9);
        sViewsWithIds.put(R.id.endTime, 10);
        sViewsWithIds.put(R.id.thumbImgCard, 11);
        sViewsWithIds.put(R.id.tv_go_detail, 12);
        sViewsWithIds.put(R.id.go_take_treasure, 13);
        sViewsWithIds.put(R.id.line, 14);
        sViewsWithIds.put(R.id.right_guide_line, 15);
    }
    /**
     * Root ConstraintLayout from slot 0; it is kept so its binding tag can be cleared.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RecycleItemTakeTreasureWaitingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover indices 0–15: the root, the eight written views and the seven
        // id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public RecycleItemTakeTreasureWaitingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the matching superclass field, so the argument order
        // must follow the superclass constructor. The 0 is the local field count: no observable is
        // tracked, which is why onFieldChange has nothing to do.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.view.View) bindings[14]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing the tags removes the binding markers from the mapped views, and setRootTag
        // links the root back to this binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.iconView.setTag(null);
        this.nameText.setTag(null);
        this.idText.setTag(null);
        this.timeText.setTag(null);
        this.nickName.setTag(null);
        this.titleText.setTag(null);
        this.stateText.setTag(null);
        setRootTag(root);
        // Marks a full refresh so the first executeBindings writes every view even if no bean is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: pending bits are replaced by the single full-refresh bit,
                // which the 0x3 mask in executeBindings still catches.
                mDirtyFlags = 0x2L;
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
        // Only the takeTreasureBean id is accepted; any other id returns false so the caller knows
        // it was not consumed. An object of another type fails the cast with ClassCastException.
        if (BR2.takeTreasureBean == variableId) {
            setTakeTreasureBean((com.torvenix.accounttransaction.bean.TakeTreasureBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTakeTreasureBean(@Nullable com.torvenix.accounttransaction.bean.TakeTreasureBean TakeTreasureBean) {
        // The field is written before the dirty bit is set, so a pass triggered by that bit reads
        // the new bean.
        this.mTakeTreasureBean = TakeTreasureBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls can fold into one pass.
        notifyPropertyChanged(BR2.takeTreasureBean);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered here, so there is never a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copy-and-clear under the lock: a setter that runs during this pass sets bits in the
        // cleared field and causes another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfOpenProgressSuffix = null;
        int buyStatus = 0;
        int progress = 0;
        int progressInt$BuyStatusOne = 0;
        java.lang.String stringValueOfTotalRecharge = null;
        java.lang.String tradeTitle = null;
        java.lang.String priceStr = null;
        com.torvenix.accounttransaction.bean.TakeTreasureBean takeTreasureBean = this.mTakeTreasureBean;
        java.lang.String gameName = null;
        int VISIBLEViewVISIBLE$BuyStatusOneViewGONE = 0;
        java.lang.String priceCountText = null;
        java.lang.String thumbnail = null;
        java.lang.String totalRechargeStr = null;

        // 0x3 covers both the bean bit and the full-refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean every local keeps its default (progress and buyStatus 0,
                // strings null), and the three resource strings are still formatted with those
                // values.
                if (takeTreasureBean != null) {
                    // read takeTreasureBean.tradeTitle
                    tradeTitle = takeTreasureBean.getTradeTitle();
                    // read takeTreasureBean.buyStatus
                    buyStatus = takeTreasureBean.getBuyStatus();
                    // read takeTreasureBean.progress
                    progress = takeTreasureBean.getProgress();
                    // read takeTreasureBean.priceStr
                    priceStr = takeTreasureBean.getPriceStr();
                    // read takeTreasureBean.gameName
                    gameName = takeTreasureBean.getGameName();
                    // read takeTreasureBean.thumbnail
                    thumbnail = takeTreasureBean.getThumbnail();
                    // read takeTreasureBean.totalRechargeStr
                    totalRechargeStr = takeTreasureBean.getTotalRechargeStr();
                }


                // read takeTreasureBean.buyStatus == 1
                progressInt$BuyStatusOne = (buyStatus) == (1) ? 1 : 0;


                // read @string/str_open_progress_suffix
                stringValueOfOpenProgressSuffix = this.timeText.getResources().getString(R.string.str_open_progress_suffix, progress);


                // read @string/str_syvimex_dou_count
                priceCountText = this.idText.getResources().getString(R.string.str_syvimex_dou_count, priceStr);


                // read @string/str_total_recharge
                stringValueOfTotalRecharge = this.nickName.getResources().getString(R.string.str_total_recharge, totalRechargeStr);
            // Bits 0x8 and 0x4 record which branch of buyStatus == 1 was taken in the local copy.
            // The visibility below follows the same test: buyStatus 1 shows stateText, while 0, 2
            // or a null bean give GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(progressInt$BuyStatusOne != 0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read takeTreasureBean.buyStatus == 1 ? View.VISIBLE : View.GONE
                VISIBLEViewVISIBLE$BuyStatusOneViewGONE = (progressInt$BuyStatusOne != 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Views are written only when the bean or full-refresh bit was pending. The thumbnail goes
        // through the project's loadGlideImage adapter, the five texts through
        // TextViewBindingAdapter.setText, and progress straight to the ProgressBar.
        if ((dirtyFlags & 0x3L) != 0) {

            this.progressBar.setProgress(progress);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.loadGlideImage(this.iconView, thumbnail, 4, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, gameName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idText, priceCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, stringValueOfOpenProgressSuffix);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickName, stringValueOfTotalRecharge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, tradeTitle);
            this.stateText.setVisibility(VISIBLEViewVISIBLE$BuyStatusOneViewGONE);
        }
    }
    // pending rebind flags; all bits set until the first binding
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
