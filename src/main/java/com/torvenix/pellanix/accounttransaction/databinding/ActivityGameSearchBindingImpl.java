/*
 * Concrete binding for the game search screen: it maps the layout's views to array slots, tracks
 * changed inputs in a bit mask, and in executeBindings sets the image view's click listener and
 * passes the view model to the search header. setViewModel and invalidateAll set dirty bits and
 * request a rebind. executeBindings then copies and clears the mask under the object's lock,
 * updates only the views whose bits are set, and flushes both included bindings on every pass.
 * Changes reported by the included layouts set their own bits through onFieldChange.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.basecommons.weight.FlowLineNewLinLayout;
import com.pellanix.basecommonlib.widget.sortrecyclerview.SideBar;

import app.accounttransaction.BR2;
import app.mvvm.ClickListener;

public class ActivityGameSearchBindingImpl extends ActivityGameSearchBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root, 1 and 2 are the linear layout and image view, which have no
        // entry in the id table, 3 and 4 are the included layouts, and 5 through 11 are the views
        // keyed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The playing-recently layout is included inside the view at slot 1, and its binding is
        // stored in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"transaction_playing_recently"},
            new int[] {4},
            new int[] {R.layout.transaction_playing_recently});
        // The search header is included directly under the root at slot 0, and its binding is
        // stored in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"include_search_head"},
            new int[] {3},
            new int[] {R.layout.include_search_head});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.framelayout, 5);
        sViewsWithIds.put(R.id.appbarlayout, 6);
        sViewsWithIds.put(R.id.flowlinelayout, 7);
        sViewsWithIds.put(R.id.search_recyclerview, 8);
        sViewsWithIds.put(R.id.search_result_view, 9);
        sViewsWithIds.put(R.id.apps_dialog, 10);
        sViewsWithIds.put(R.id.apps_sideBar, 11);
    }
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Created on first need in executeBindings and reused on later passes; each pass only replaces
     * the view model it targets.
     */
    public ActivityGameSearchBindingImpl.OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;

    public ActivityGameSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the 12-element array from the include and
        // id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityGameSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 matches the two local fields handled in onFieldChange, one for each included binding.
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[6]
            , (TextView) bindings[10]
            , (SideBar) bindings[11]
            , (FlowLineNewLinLayout) bindings[7]
            , (FrameLayout) bindings[5]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TransactionPlayingRecentlyBinding) bindings[4]
            , (IncludeSearchHeadBinding) bindings[3]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[9]
            );
        // Resets the tags these views carried in the layout, now that they are held as fields.
        this.linearLayout.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first executeBindings applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only flag 3 (0x8); executeBindings tests the
                // mask 0xc, and 0x8 & 0xc is non-zero, so this counts as a full refresh.
                mDirtyFlags = 0x8L;
        }
        searchHead.invalidateAll();
        playingRecently.invalidateAll();
        requestRebind();
    }

    /**
     * Reads its own mask under the lock, then asks the two included bindings outside it; any one
     * of the three with pending work makes the result true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchHead.hasPendingBindings()) {
            return true;
        }
        if (playingRecently.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false, which tells the caller
        // the variable does not belong to this layout.
        if (BR2.viewModel == variableId) {
            setViewModel((ClickListener) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ClickListener ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in flag 2 (0x4), so bits already pending remain set until the next
            // executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR2.viewModel);
        // Schedules executeBindings instead of running it immediately.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        searchHead.setLifecycleOwner(lifecycleOwner);
        playingRecently.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the playing-recently binding and 1 is the search header; they set flag
        // bits 0x1 and 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeMboundView02(((TransactionPlayingRecentlyBinding) object), fieldId);
            case 1 :
                return onChangeMboundView01(((IncludeSearchHeadBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeMboundView02(TransactionPlayingRecentlyBinding MboundView02, int fieldId) {
        // Only a whole-object change (BR2._all) is recorded and returns true; any other property
        // id is ignored.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMboundView01(IncludeSearchHeadBinding MboundView01, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickListener viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickAndroidViewViewOnClickListener = null;

        // 0xc combines flag 2 (view model) and flag 3 (full refresh). For example, after
        // setViewModel alone the mask is 0x4, and 0x4 & 0xc = 0x4, so the listener is rebuilt. A
        // mask holding only 0x1 or 0x2 skips this block.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null view model the listener handed on stays null.
                if (viewModel != null) {
                    // read viewModel::onClick
                    viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new ActivityGameSearchBindingImpl.OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The same listener object is reused, now pointing at the current view model; the
            // header receives the view model itself.
            DataBindAdapterKt.setClickEvent(this.imageView, viewModelOnClickAndroidViewViewOnClickListener, null);
            this.searchHead.setViewModel(viewModel);
        }
        // Runs on every pass, even when no bit in this mask was set.
        executeBindingsOn(searchHead);
        executeBindingsOn(playingRecently);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x8.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playingRecently
        flag 1 (0x2L): searchHead
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        public ClickListener value;
        /**
         * Returns null instead of this when value is null, so executeBindings passes on a null
         * listener rather than one without a target.
         */
        public OnClickListenerImpl setValue(ClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged to the view model.
            this.value.onClick(arg0); 
        }
    }
}
