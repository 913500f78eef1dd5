/*
 * Concrete binding for activity_app_details that maps 23 view slots, five of which hold bindings
 * of included layouts, and fans each binding operation out to those five children. The static
 * tables place the root and contentLayout at slots 0 and 1, the included bindings at slots 2 to 6
 * and the remaining views with ids at 7 to 22. The five children are local fields 0 to 4, and a
 * whole-object change on one sets that child's own bit in mDirtyFlags. executeBindings clears the
 * flags and then runs pending bindings on every child, while the view model is only stored.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torvenix.pellanix.appcenter.R;

import com.torvenix.pellanix.appcenter.BR;

public class ActivityAppDetailsBindingImpl extends ActivityAppDetailsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The index passed to setIncludes is the slot of the parent view. Slot 0, the root
        // RelativeLayout, includes include_app_detail_bottom into slot 6, and slot 1,
        // contentLayout, includes the other four layouts into slots 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"include_app_detail_bottom"},
            new int[] {6},
            new int[] {com.torvenix.pellanix.appcenter.R.layout.include_app_detail_bottom});
        sIncludes.setIncludes(1, 
            new String[] {"include_app_detail_recommend", "include_app_detail_internal_description", "include_detail_welfare_task", "include_detail_modification_characteristics"},
            new int[] {2, 3, 4, 5},
            new int[] {com.torvenix.pellanix.appcenter.R.layout.include_app_detail_recommend,
                com.torvenix.pellanix.appcenter.R.layout.include_app_detail_internal_description,
                com.torvenix.pellanix.appcenter.R.layout.include_detail_welfare_task,
                com.torvenix.pellanix.appcenter.R.layout.include_detail_modification_characteristics});
        // Slots 7 to 22 follow these ids in order and must agree with the casts in the
        // constructor. For example, slot 17 is R.id.app_detail_hint, which the constructor passes
        // as detailContainer, and slot 7 (R.id.app_detail_title) becomes actionBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_detail_title, 7);
        sViewsWithIds.put(R.id.coordinator, 8);
        sViewsWithIds.put(R.id.detail_appbar, 9);
        sViewsWithIds.put(R.id.toolbar_layout, 10);
        sViewsWithIds.put(R.id.card_view, 11);
        sViewsWithIds.put(R.id.dk_player, 12);
        sViewsWithIds.put(R.id.app_details_head_view, 13);
        sViewsWithIds.put(R.id.app_details_magic, 14);
        sViewsWithIds.put(R.id.app_detail_vp, 15);
        sViewsWithIds.put(R.id.iv_addPost, 16);
        sViewsWithIds.put(R.id.app_detail_hint, 17);
        sViewsWithIds.put(R.id.mod_64_hint, 18);
        sViewsWithIds.put(R.id.relative_reminder, 19);
        sViewsWithIds.put(R.id.linear_seconds, 20);
        sViewsWithIds.put(R.id.tv_download_now, 21);
        sViewsWithIds.put(R.id.view_line, 22);
    }

    public ActivityAppDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is one more than the highest slot used, 22, so every entry in both tables fits in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ActivityAppDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local fields, one for each included binding, matching the ids 0
        // to 4 that onFieldChange handles.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[17]
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[15]
            , (com.torvenix.pellanix.appcenter.ui.view.AppDetailsHeaderView) bindings[13]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (com.torvenix.pellanix.appcenter.databinding.IncludeDetailModificationCharacteristicsBinding) bindings[5]
            , (com.torvenix.pellanix.basecommons.view.BmCoordinatorLayout) bindings[8]
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (xyz.doikki.videoplayer.player.VideoView) bindings[12]
            , (com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailInternalDescriptionBinding) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailRecommendBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailBottomBinding) bindings[6]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.torvenix.pellanix.appcenter.databinding.IncludeDetailWelfareTaskBinding) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[22]
            );
        // The two views that host the included layouts have their tags cleared once mapping is
        // done.
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the word to a single nonzero bit, so hasPendingBindings reports true until
                // executeBindings runs; each child is then marked dirty before one rebind request
                // for this binding.
                mDirtyFlags = 0x40L;
        }
        this.recommendBinding.invalidateAll();
        this.internalDescriptionBinding.invalidateAll();
        this.welfareTaskBinding.invalidateAll();
        this.modificationBinding.invalidateAll();
        this.bottomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are read under the lock, and the children are asked
            // afterwards without it; the first child with pending work ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recommendBinding.hasPendingBindings()) {
            return true;
        }
        if (internalDescriptionBinding.hasPendingBindings()) {
            return true;
        }
        if (welfareTaskBinding.hasPendingBindings()) {
            return true;
        }
        if (modificationBinding.hasPendingBindings()) {
            return true;
        }
        if (bottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM ViewModel) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Hands the same owner to all five children, so the whole screen uses one lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        recommendBinding.setLifecycleOwner(lifecycleOwner);
        internalDescriptionBinding.setLifecycleOwner(lifecycleOwner);
        welfareTaskBinding.setLifecycleOwner(lifecycleOwner);
        modificationBinding.setLifecycleOwner(lifecycleOwner);
        bottomBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to children in an order that differs from the constructor's: 0
        // recommend, 1 bottom, 2 internal description, 3 welfare task, 4 modification. An id
        // outside 0 to 4 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRecommend((com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailRecommendBinding) object, fieldId);
            case 1 :
                return onChangeBottom((com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailBottomBinding) object, fieldId);
            case 2 :
                return onChangeInternalDescription((com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailInternalDescriptionBinding) object, fieldId);
            case 3 :
                return onChangeWelfareTask((com.torvenix.pellanix.appcenter.databinding.IncludeDetailWelfareTaskBinding) object, fieldId);
            case 4 :
                return onChangeModification((com.torvenix.pellanix.appcenter.databinding.IncludeDetailModificationCharacteristicsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecommend(com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailRecommendBinding RecommendBinding, int fieldId) {
        // Only a change to the whole child object (BR._all) counts: it sets bit 0x1 and returns
        // true so the base class knows a rebind is needed, while any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The bottom binding uses bit 0x2, and the handlers below use 0x4, 0x8 and 0x10 in the same
     * way.
     */
    private boolean onChangeBottom(com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailBottomBinding BottomBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInternalDescription(com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailInternalDescriptionBinding InternalDescriptionBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWelfareTask(com.torvenix.pellanix.appcenter.databinding.IncludeDetailWelfareTaskBinding WelfareTaskBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModification(com.torvenix.pellanix.appcenter.databinding.IncludeDetailModificationCharacteristicsBinding ModificationBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared under the lock before the children run, so a change arriving during
        // execution sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Each executeBindingsOn call runs that child's pending bindings; this layout has no
        // expressions of its own, so the children are all the work done here.
        executeBindingsOn(recommendBinding);
        executeBindingsOn(internalDescriptionBinding);
        executeBindingsOn(welfareTaskBinding);
        executeBindingsOn(modificationBinding);
        executeBindingsOn(bottomBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
