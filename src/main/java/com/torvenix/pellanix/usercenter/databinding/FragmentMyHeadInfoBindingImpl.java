/*
 * Binds the user-center header layout to a MineHeadVM. The view model's model supplies red-point
 * visibilities, a VIP image and three count strings, and thirteen views send their clicks back to
 * the view model. Setters and observable-field callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes those bits, reads only the model values whose masks are
 * hit, and pushes them into the views. Each click listener is an IndexedClickListener that carries
 * a source id, and onItemClick switches on that id to pick the view-model handler.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.MineHeadModel;
import com.torvenix.pellanix.usercenter.vm.MineHeadVM;

import app.usercenter.build.BR2;
import app.usercenter.ui.click.IndexedClickListener;

public class FragmentMyHeadInfoBindingImpl extends FragmentMyHeadInfoBinding implements IndexedClickListener.IndexedClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views reached only by id, each mapped to its slot in the bindings array. Slots 23 to 40
        // come after slots 1 to 22, which hold the views that carry expressions or listeners, and
        // slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container_head_bg, 23);
        sViewsWithIds.put(R.id.iv_head_icon_blur_bg, 24);
        sViewsWithIds.put(R.id.tv_message_center_unReadCount, 25);
        sViewsWithIds.put(R.id.cv_head_icon_audit, 26);
        sViewsWithIds.put(R.id.iv_head_icon_audit_mask, 27);
        sViewsWithIds.put(R.id.tv_user_nick_audit, 28);
        sViewsWithIds.put(R.id.tv_user_nick, 29);
        sViewsWithIds.put(R.id.tv_no_bind_tel, 30);
        sViewsWithIds.put(R.id.linear_new_user_vip, 31);
        sViewsWithIds.put(R.id.iv_vip, 32);
        sViewsWithIds.put(R.id.tv_see_premission, 33);
        sViewsWithIds.put(R.id.iv_leading_achievement, 34);
        sViewsWithIds.put(R.id.tv_huan_bmb, 35);
        sViewsWithIds.put(R.id.tv_get_vip_flag, 36);
        sViewsWithIds.put(R.id.tv_content, 37);
        sViewsWithIds.put(R.id.tv_vip_flag, 38);
        sViewsWithIds.put(R.id.tv_bmb_text, 39);
        sViewsWithIds.put(R.id.tv_card_text, 40);
    }

    /**
     * Bits of pending updates: 0x1 is the model, 0x2 is the vm being set, 0x4 through 0x400 are
     * one per model property in the order setModelDirty checks them, and 0x800 is full
     * invalidation. It starts at -1, but the constructor's invalidateAll replaces it with 0x800.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mRootLayout;
    /**
     * The click listeners are built once in the constructor. The number in each field name is not
     * the source id it carries (mCallback1 carries 9), so match listeners to onItemClick cases by
     * the constructor's second argument.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    @Nullable
    public final android.view.View.OnClickListener mCallback10;
    @Nullable
    public final android.view.View.OnClickListener mCallback11;
    @Nullable
    public final android.view.View.OnClickListener mCallback12;
    @Nullable
    public final android.view.View.OnClickListener mCallback13;

    /**
     * Maps the inflated tree into 41 slots, the root plus 40 views, and hands them to the array
     * constructor.
     */
    public FragmentMyHeadInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    public FragmentMyHeadInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, the single observable slot used for the model. Each
        // cast must match the view type at its slot, or construction throws ClassCastException.
        super(bindingComponent, root, 1
                , (CardView) bindings[26]
                , (FrameLayout) bindings[23]
                , (ImageView) bindings[17]
                , (ImageView) bindings[20]
                , (ImageView) bindings[4]
                , (ImageView) bindings[27]
                , (ImageView) bindings[24]
                , (ImageView) bindings[34]
                , (LottieAnimationView) bindings[1]
                , (ImageView) bindings[11]
                , (ImageView) bindings[14]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (ImageView) bindings[32]
                , (LinearLayout) bindings[31]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[21]
                , (RelativeLayout) bindings[15]
                , (RelativeLayout) bindings[18]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[10]
                , (TextView) bindings[22]
                , (TextView) bindings[16]
                , (TextView) bindings[39]
                , (TextView) bindings[40]
                , (TextView) bindings[19]
                , (TextView) bindings[37]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[36]
                , (TextView) bindings[35]
                , (TextView) bindings[25]
                , (TextView) bindings[30]
                , (TextView) bindings[33]
                , (TextView) bindings[8]
                , (TextView) bindings[29]
                , (TextView) bindings[28]
                , (TextView) bindings[6]
                , (TextView) bindings[38]
        );
        // Clears the tags that marked the expression-bound views for mapBindings. The root's tag
        // is cleared once the root has been read from slot 0.
        this.ivBmbRedPoint.setTag(null);
        this.ivCardRedPoint.setTag(null);
        this.ivAvatar.setTag(null);
        this.lottieMessage.setTag(null);
        this.ivVipRedPoint.setTag(null);
        this.ivVipEntryRedPoint.setTag(null);
        this.ivSetting.setTag(null);
        this.ivSettingRedPoint.setTag(null);
        this.ivVipImg.setTag(null);
        this.rlVipDetail.setTag(null);
        this.rlMall.setTag(null);
        this.rlCoin.setTag(null);
        this.rlCoupon.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.rlGuide.setTag(null);
        this.rlVip.setTag(null);
        this.tvBmdCount.setTag(null);
        this.tvBmbCount.setTag(null);
        this.tvCardCount.setTag(null);
        this.tvAccount.setTag(null);
        this.tvCopyAccount.setTag(null);
        this.tvBindTel.setTag(null);
        this.tvRealName.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 9);
        mCallback2 = new IndexedClickListener(this, 5);
        mCallback3 = new IndexedClickListener(this, 13);
        mCallback4 = new IndexedClickListener(this, 10);
        mCallback5 = new IndexedClickListener(this, 6);
        mCallback6 = new IndexedClickListener(this, 3);
        mCallback7 = new IndexedClickListener(this, 11);
        mCallback8 = new IndexedClickListener(this, 7);
        mCallback9 = new IndexedClickListener(this, 2);
        mCallback10 = new IndexedClickListener(this, 8);
        mCallback11 = new IndexedClickListener(this, 4);
        mCallback12 = new IndexedClickListener(this, 12);
        mCallback13 = new IndexedClickListener(this, 1);
        // Sets 0x800 so the first executeBindings reads every model value and wires all the click
        // listeners, which are wired only under that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x800 alone matches every mask that executeBindings checks,
            // because each mask includes it.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do; the flags are read under the
            // same lock that writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the vm variable belongs to this binding; returning false tells the caller the id
        // was not taken.
        if (BR2.vm == variableId) {
            setVm((MineHeadVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable MineHeadVM Vm) {
        // The field is written before the dirty bit so the rebind reads the new view model. 0x2 is
        // in every model-value mask, so all nine values are read again and the model is
        // re-registered.
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of this binding's own vm property react to the change.
        notifyPropertyChanged(BR2.vm);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, the model registered in executeBindings; any other
        // slot is ignored.
        switch (localFieldId) {
            case 0:
                return setModelDirty((MineHeadModel) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a model property id into its dirty bit and returns true so a rebind is scheduled; an
     * id not listed returns false and nothing is refreshed. Each bit is ORed under the lock, so
     * changes pile up until executeBindings clears them.
     */
    private boolean setModelDirty(MineHeadModel model, int fieldId) {

        // BR2.model sets 0x1, which every value mask includes, so it refreshes all nine model
        // values at once.
        if (fieldId == BR2.model) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR2.settingRedpointVisible){
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR2.vipImg){
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR2.vipImgVisible){
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR2.vipRedpointVisible){
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR2.bmbCount){
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR2.bmbRedpointVisible){
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR2.cardCount){
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR2.cardRedpointVisible){
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR2.bmdCount){
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy and clears under the lock, so a change that arrives while views are being
        // updated sets bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when vm or its model is null: a visibility of 0, which equals
        // View.VISIBLE, and null for the text and the drawable.
        int settingRedpointVisibleGet = 0;
        int vipImgVisibleGet = 0;
        int vipRedpointVisibleGet = 0;
        int bmbRedpointVisibleGet = 0;
        int cardRedpointVisibleGet = 0;
        MineHeadVM vm = mVm;
        java.lang.String bmbCountGet = null;
        com.torvenix.pellanix.usercenter.vm.MineHeadModel modelObj = null;
        java.lang.String cardCountGet = null;
        java.lang.String bmdCountGet = null;
        android.graphics.drawable.Drawable vipImgGet = null;

        // 0xfff covers every bit, so the model is read on any pass that has pending work.
        if ((dirtyFlags & 0xfffL) != 0) {

                if (vm != null) {
                    // read mVm.model
                    modelObj = vm.getModel();
                }
            // Re-registers slot 0 on each pass, so a replaced or null model stops being observed
            // and the current one is watched. The per-property bits come only through
            // onFieldChange on this slot.
            updateRegistration(0, modelObj);


            // Each property is read only when its own bit, 0x1, 0x2 or 0x800 is set. For example,
            // a settingRedpointVisible change gives flags 0x4: 0x4 & 0x807 is nonzero but 0x4 &
            // 0x813 is zero, so only that value is read.
            if ((dirtyFlags & 0x807L) != 0) {

                    // safeUnbox turns a null boxed value into 0, so a missing visibility shows the
                    // view.
                    if (modelObj != null) {
                        // read mVm.model.settingRedpointVisible
                        settingRedpointVisibleGet = ViewDataBinding.safeUnbox(modelObj.getSettingRedpointVisible());
                    }
            }
            if ((dirtyFlags & 0x813L) != 0) {

                    if (modelObj != null) {
                        // read mVm.model.vipImgVisible
                        vipImgVisibleGet = ViewDataBinding.safeUnbox(modelObj.getVipImgVisible());
                    }
            }
            if ((dirtyFlags & 0x823L) != 0) {

                    if (modelObj != null) {
                        // read mVm.model.vipRedpointVisible
                        vipRedpointVisibleGet = ViewDataBinding.safeUnbox(modelObj.getVipRedpointVisible());
                    }
            }
            if ((dirtyFlags & 0x843L) != 0) {

                    if (modelObj != null) {
                        // read mVm.model.bmbCount
                        bmbCountGet = modelObj.getBmbCount();
                    }
            }
            if ((dirtyFlags & 0x883L) != 0) {

                    if (modelObj != null) {
                        // read mVm.model.bmbRedpointVisible
                        bmbRedpointVisibleGet = ViewDataBinding.safeUnbox(modelObj.getBmbRedpointVisible());
                    }
            }
            if ((dirtyFlags & 0x903L) != 0) {

                    if (modelObj != null) {
                        // read mVm.model.cardCount
                        cardCountGet = modelObj.getCardCount();
                    }
            }
            if ((dirtyFlags & 0xa03L) != 0) {

                    if (modelObj != null) {
                        // read mVm.model.cardRedpointVisible
                        cardRedpointVisibleGet = ViewDataBinding.safeUnbox(modelObj.getCardRedpointVisible());
                    }
            }
            if ((dirtyFlags & 0x80bL) != 0) {

                    if (modelObj != null) {
                        // read mVm.model.vipImg
                        vipImgGet = modelObj.getVipImg();
                    }
            }
            if ((dirtyFlags & 0xc03L) != 0) {

                    if (modelObj != null) {
                        // read mVm.model.bmdCount
                        bmdCountGet = modelObj.getBmdCount();
                    }
            }
        }
        // Views are written under the same masks used for reading, so a view is touched only when
        // its value was just read.
        if ((dirtyFlags & 0x883L) != 0) {
            this.ivBmbRedPoint.setVisibility(bmbRedpointVisibleGet);
        }
        if ((dirtyFlags & 0xa03L) != 0) {
            this.ivCardRedPoint.setVisibility(cardRedpointVisibleGet);
        }
        // Click listeners are attached only under 0x800, which is set by invalidateAll. Setting a
        // new vm does not wire them again, and the listeners read mVm at click time.
        if ((dirtyFlags & 0x800L) != 0) {
            DataBindAdapterKt.SetClickEvent(this.ivAvatar, mCallback6, null);
            DataBindAdapterKt.SetClickEvent(this.lottieMessage, mCallback13, null);
            DataBindAdapterKt.SetClickEvent(this.ivSetting, mCallback9, null);
            DataBindAdapterKt.SetClickEvent(this.rlVipDetail, mCallback4, null);
            DataBindAdapterKt.SetClickEvent(this.rlMall, mCallback3, null);
            DataBindAdapterKt.SetClickEvent(this.rlCoin, mCallback7, null);
            DataBindAdapterKt.SetClickEvent(this.rlCoupon, mCallback12, null);
            // rlGuide and rlVip pass 0L as the third argument, where the other views pass null.
            DataBindAdapterKt.SetClickEvent(this.rlGuide, mCallback1, Long.valueOf(0L));
            DataBindAdapterKt.SetClickEvent(this.rlVip, mCallback10, Long.valueOf(0L));
            DataBindAdapterKt.SetClickEvent(this.tvAccount, mCallback2, null);
            DataBindAdapterKt.SetClickEvent(this.tvCopyAccount, mCallback8, null);
            DataBindAdapterKt.SetClickEvent(this.tvBindTel, mCallback5, null);
            DataBindAdapterKt.SetClickEvent(this.tvRealName, mCallback11, null);
        }
        if ((dirtyFlags & 0x823L) != 0) {
            // One vipRedpointVisible value drives both the VIP red point and the VIP entry red
            // point.
            this.ivVipRedPoint.setVisibility(vipRedpointVisibleGet);
            this.ivVipEntryRedPoint.setVisibility(vipRedpointVisibleGet);
        }
        if ((dirtyFlags & 0x807L) != 0) {
            this.ivSettingRedPoint.setVisibility(settingRedpointVisibleGet);
        }
        if ((dirtyFlags & 0x80bL) != 0) {
            // The image and its visibility have separate bits, 0x8 and 0x10, so either can change
            // without the other being written.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivVipImg, vipImgGet);
        }
        if ((dirtyFlags & 0x813L) != 0) {
            this.ivVipImg.setVisibility(vipImgVisibleGet);
        }
        if ((dirtyFlags & 0xc03L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBmdCount, bmdCountGet);
        }
        if ((dirtyFlags & 0x843L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBmbCount, bmbCountGet);
        }
        if ((dirtyFlags & 0x903L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardCount, cardCountGet);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_1) {
        switch (sourceId) {
            // 13 comes from mCallback3 on rlMall.
            case 13:

                boolean vmNotNull = false;



                vmNotNull = (mVm) != (null);
                if (vmNotNull) {

                    mVm.onMallClick(callbackArg_1);
                }
                break;
            case 10:

                boolean vmNotNull1 = false;



                vmNotNull1 = (mVm) != (null);
                if (vmNotNull1) {

                    mVm.onVipClick(callbackArg_1);
                }
                break;
            case 2:

                boolean vmNotNull2 = false;



                vmNotNull2 = (mVm) != (null);
                if (vmNotNull2) {

                    mVm.onSettingClick(callbackArg_1);
                }
                break;
            case 9:

                boolean vmNotNull3 = false;



                vmNotNull3 = (mVm) != (null);
                if (vmNotNull3) {

                    mVm.onGuideClick(callbackArg_1);
                }
                break;
            case 12:

                boolean vmNotNull4 = false;



                vmNotNull4 = (mVm) != (null);
                if (vmNotNull4) {

                    mVm.onCouponClick(callbackArg_1);
                }
                break;
            case 6:

                boolean vmNotNull5 = false;



                vmNotNull5 = (mVm) != (null);
                if (vmNotNull5) {

                    mVm.onBindTelClick(callbackArg_1);
                }
                break;
            case 3:

                boolean vmNotNull6 = false;



                vmNotNull6 = (mVm) != (null);
                if (vmNotNull6) {

                    mVm.onAvatarClick(callbackArg_1);
                }
                break;
            case 7:

                boolean vmNotNull7 = false;



                vmNotNull7 = (mVm) != (null);
                if (vmNotNull7) {

                    mVm.onCopyAccountClick(callbackArg_1);
                }
                break;
            case 8:

                boolean vmNotNull8 = false;



                vmNotNull8 = (mVm) != (null);
                if (vmNotNull8) {

                    mVm.onVipClick(callbackArg_1);
                }
                break;
            case 11:

                boolean vmNotNull9 = false;



                vmNotNull9 = (mVm) != (null);
                if (vmNotNull9) {

                    mVm.onCoinClick(callbackArg_1);
                }
                break;
            case 4:

                boolean vmNotNull10 = false;



                vmNotNull10 = (mVm) != (null);
                if (vmNotNull10) {

                    mVm.onRealNameClick(callbackArg_1);
                }
                break;
            case 5:

                boolean vmNotNull11 = false;



                vmNotNull11 = (mVm) != (null);
                if (vmNotNull11) {

                    mVm.onCopyAccountClick(callbackArg_1);
                }
                break;
            // 1 comes from mCallback13 on lottieMessage.
            case 1:

                boolean vmNotNull12 = false;



                vmNotNull12 = (mVm) != (null);
                if (vmNotNull12) {

                    mVm.onMessageClick(callbackArg_1);
                }
                break;
        }
    }

}
