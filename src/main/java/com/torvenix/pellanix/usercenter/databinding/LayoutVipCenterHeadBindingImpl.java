/*
 * Keeps the VIP header views in step with seven LiveData values on VipCenterVM: title, desc,
 * subtitle, progress, tagText, max and level. Each source owns one bit of mDirtyFlags, bit 7 marks
 * a new vm and bit 8 a full invalidation. Change callbacks and setVm only set bits and request a
 * rebind. executeBindings later takes and clears those bits, re-reads and re-registers each
 * affected LiveData, and writes only the views whose mask overlaps the taken bits. Every later
 * change to mDirtyFlags is made while holding the instance lock.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.torvenix.pellanix.usercenter.R;

import app.usercenter.build.BR2;

public class LayoutVipCenterHeadBindingImpl extends LayoutVipCenterHeadBinding  {
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces this with the
     * single full-invalidation bit 0x100.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_bg, 9);
        sViewsWithIds.put(R.id.iv_head_icon, 10);
    }

    @NonNull
    public final ConstraintLayout root;

    public LayoutVipCenterHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the root and the ten child views into an 11-slot array, with slot 0 holding the
        // root, and hands it to the array constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public LayoutVipCenterHeadBindingImpl(DataBindingComponent bindingComponent, View v, Object[] views) {
        // The count 7 reserves one observable slot per LiveData, ids 0 to 6, matching the cases in
        // onFieldChange. The array indices place the layout's tagged views onto the base class
        // fields in constructor order.
        super(bindingComponent, v, 7, (ImageView) views[9], (ImageView) views[10], (ImageView) views[2], (ImageView) views[5], (ImageView) views[7], (ProgressBar) views[6], (TextView) views[1], (TextView) views[3], (TextView) views[4], (TextView) views[8]);
        // Tags are cleared only on views located through binding tags. ivBg and ivHeadIcon were
        // located by id and are left untouched.
        ivHeadIc.setTag(null);
        ivProgressIc.setTag(null);
        ivTitleIc.setTag(null);
        this.root = (ConstraintLayout) views[0];
        this.root.setTag(null);
        progressBar.setTag(null);
        tvName.setTag(null);
        tvExp.setTag(null);
        tvTitleTv.setTag(null);
        tvTitleDesc.setTag(null);
        setRootTag(v);
        // Schedules a first binding pass. With no vm yet, that pass writes null text and zero for
        // max and progress.
        invalidateAll();
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a LiveData change by the local id it was registered under in executeBindings.
        // The id decides both the cast and which dirty bit is set, so the registration ids and
        // these cases must stay in sync.
        switch (localFieldId) {
            case 0: {
                return onChangeVmTitle((MutableLiveData<CharSequence>) object, fieldId);
            }
            case 1: {
                return onChangeVmDesc((MutableLiveData<CharSequence>) object, fieldId);
            }
            case 2: {
                return onChangeVmSubtitle((MutableLiveData<CharSequence>) object, fieldId);
            }
            case 3: {
                return onChangeVmProgress((MutableLiveData<Integer>) object, fieldId);
            }
            case 4: {
                return onChangeVmTag((MutableLiveData<String>) object, fieldId);
            }
            case 5: {
                return onChangeVmMax((MutableLiveData<Integer>) object, fieldId);
            }
            case 6: {
                return onChangeVmLevel((MutableLiveData<Integer>) object, fieldId);
            }
        }
        // Unknown ids report no change, so nothing is rebound.
        return false;
    }

    /**
     * Only fieldId BR2._all marks the field dirty. Any other id returns false and no rebind is
     * scheduled.
     */
    private boolean onChangeVmTag(MutableLiveData<String> mWmTag, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Like onChangeVmTag, each handler below sets its own bit, here 0x40 for level, and returns
     * true so the base class requests a rebind.
     */
    private boolean onChangeVmLevel(MutableLiveData<Integer> mWmLevel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmSubtitle(MutableLiveData<CharSequence> mWmSubtitle, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmTitle(MutableLiveData<CharSequence> mWmTitle, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmDesc(MutableLiveData<CharSequence> mWmDesc, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmProgress(MutableLiveData<Integer> mWmProgress, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmMax(MutableLiveData<Integer> mWmMax, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x100 on its own is part of every mask
                // checked in executeBindings and so already forces a full rebind.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any source or invalidation bit is still waiting for executeBindings to
            // clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR2.vm == variableId) {
            setVm((com.torvenix.pellanix.usercenter.vm.VipCenterVM) variable);
        }
        else {
            // Any id other than BR2.vm is refused, and false tells the caller that the variable
            // does not belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.torvenix.pellanix.usercenter.vm.VipCenterVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x80 is in every LiveData mask, so a new vm makes the next pass re-read and
            // re-register all seven sources. For example, after a vm swap dirty is 0x80, and 0x80
            // & 0x181 is nonzero, so the title is read from the new vm.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR2.vm);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits together under the lock. A change that arrives while views
            // are being written therefore sets fresh bits and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTagGetValue = null;
        java.lang.CharSequence vmTitleGetValue = null;
        int vmLevelGetValue = 0;
        com.torvenix.pellanix.usercenter.vm.VipCenterVM vm = mVm;
        java.lang.CharSequence vmDescValue = null;
        java.lang.CharSequence vmSubtitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmMax = null;
        int vmLevelGetValueInt1 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmLevel = null;
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> vmDesc = null;
        java.lang.Integer vmLevelGetValueInt = null;
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> vmSubtitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTag = null;
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> vmTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmProgress = null;
        java.lang.Integer vmProgressGetValue = null;
        java.lang.Integer vmMaxGetValue = null;
        int vmProgressGetValueInt = 0;
        int vmMaxGetValueInt = 0;

        // 0x1ff covers all nine bits, so this guard skips the reads only when nothing is dirty.
        // The views below are still gated by their own masks.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is one source bit plus 0x180, the vm and invalidate bits. If only progress
            // changed, dirty is 0x8 and 0x8 & 0x181 is zero, so the title is neither re-read nor
            // re-registered.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.getTitle();
                    }
                    // Registers this binding under local id 0 as the observer of the current title
                    // LiveData, which is how later title changes reach case 0 of onFieldChange.
                    // LiveData updates are delivered only once a lifecycle owner has been set on
                    // the binding.
                    updateLiveDataRegistration(0, vmTitle);


                    if (vmTitle != null) {
                        // read vm.title.getValue()
                        vmTitleGetValue = vmTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (vm != null) {
                        // read vm.desc
                        vmDesc = vm.getDesc();
                    }
                    updateLiveDataRegistration(1, vmDesc);


                    if (vmDesc != null) {
                        // read vm.desc.getValue()
                        vmDescValue = vmDesc.getValue();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (vm != null) {
                        // read vm.subtitle
                        vmSubtitle = vm.getSubtitle();
                    }
                    updateLiveDataRegistration(2, vmSubtitle);


                    if (vmSubtitle != null) {
                        // read vm.subtitle.getValue()
                        vmSubtitleGetValue = vmSubtitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (vm != null) {
                        // read vm.tagText
                        vmTag = vm.getTagText();
                    }
                    updateLiveDataRegistration(4, vmTag);


                    if (vmTag != null) {
                        // read vm.tagText.getValue()
                        vmTagGetValue = vmTag.getValue();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (vm != null) {
                        // read vm.level
                        vmLevel = vm.getLevel();
                    }
                    updateLiveDataRegistration(6, vmLevel);


                    if (vmLevel != null) {
                        // read vm.level.getValue()
                        vmLevelGetValueInt = vmLevel.getValue();
                    }


                    // safeUnbox turns a null level into 0, so an unset level passes 1 to the title
                    // icon.
                    vmLevelGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmLevelGetValueInt);
                    // the title icon shows the next level
                    vmLevelGetValueInt1 = (vmLevelGetValue) + (1);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (vm != null) {
                        // read vm.progress
                        vmProgress = vm.getProgress();
                    }
                    updateLiveDataRegistration(3, vmProgress);

                    if (vmProgress != null) {
                        // read vm.progress.getValue()
                        vmProgressGetValue = vmProgress.getValue();
                    }
                    // A null progress becomes 0 through safeUnbox, and max below is handled the
                    // same way.
                    vmProgressGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(vmProgressGetValue);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (vm != null) {
                        // read vm.max
                        vmMax = vm.getMax();
                    }
                    updateLiveDataRegistration(5, vmMax);

                    if (vmMax != null) {
                        // read vm.max.getValue()
                        vmMaxGetValue = vmMax.getValue();
                    }
                    vmMaxGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(vmMaxGetValue);
            }

        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // The head and progress icons receive the boxed level, which may be null. The title
            // icon receives the unboxed level plus one, through the other parameter.
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setVipLevelIcon(this.ivHeadIc, vmLevelGetValueInt, (java.lang.Integer) null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setVipLevelIcon(this.ivProgressIc, vmLevelGetValueInt, (java.lang.Integer) null);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setVipLevelIcon(this.ivTitleIc, (java.lang.Integer) null, vmLevelGetValueInt1);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Max is applied before progress because ProgressBar clamps progress to its current
            // max. With an old max of 100, a new max of 500 and a progress of 300, setting
            // progress first would leave it at 100.
            this.progressBar.setMax(vmMaxGetValueInt);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.progressBar.setProgress(vmProgressGetValueInt);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // tvName shows the tagText value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, vmTagGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExp, vmSubtitleGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Each text view is updated only when its own source or the vm changed. A null
            // LiveData or a null value writes null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleTv, vmTitleGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleDesc, vmDescValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm.desc
        flag 2 (0x4L): vm.subtitle
        flag 3 (0x8L): vm.progress
        flag 4 (0x10L): vm.tagText
        flag 5 (0x20L): vm.max
        flag 6 (0x40L): vm.level
        flag 7 (0x80L): vm
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
