/*
 * Passes the shared observable and click handler down to the two included layouts, and shows or
 * hides the main block and the watch-video block. Setters and property callbacks only set bits in
 * mDirtyFlags under the lock. executeBindings copies and clears those bits, recomputes only the
 * values whose bits are set, and then flushes the nested bindings. The bits follow the flag
 * mapping at the bottom: 0x4 is the observable, 0x8 the view model, 0x10 and 0x20 the two
 * visibility properties, and 0x40 a full refresh. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also forward to both included bindings.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable;

import app.usercenter.build.BR2;
import app.mvvm.ClickListener;

public class ActivityEarnBeansCenterBindingImpl extends ActivityEarnBeansCenterBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The includes sit inside slot 1 (mboundView1), and their bindings are placed in slots 3
        // and 4 of the 10-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"task_center_head", "task_watch_video"},
            new int[] {3, 4},
            new int[] {R.layout.task_center_head,
                R.layout.task_watch_video});
        sViewsWithIds = new android.util.SparseIntArray();
        // The id-only views take slots 5 to 9, and each slot number decides which constructor
        // argument that view becomes.
        sViewsWithIds.put(R.id.actionBar, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.linear_novice, 7);
        sViewsWithIds.put(R.id.task_recycler_novice, 8);
        sViewsWithIds.put(R.id.task_recycler_date, 9);
    }
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;

    public ActivityEarnBeansCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 matches the IncludedLayouts size. Slots 0 to 4 come from tags and includes, and slots
        // 5 to 9 come from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityEarnBeansCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three local fields: 0 and 1 for the included bindings and 2 for the
        // observable, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (com.torvenix.pellanix.usercenter.databinding.TaskWatchVideoBinding) bindings[4]
            , (android.widget.ScrollView) bindings[6]
            , (com.torvenix.pellanix.usercenter.databinding.TaskCenterHeadBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        this.linearMain.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x40 is set, and every mask in executeBindings contains 0x40, so all
                // branches run on the next pass.
                mDirtyFlags = 0x40L;
        }
        // The children are invalidated as well, because their dirty state is kept apart from this
        // binding's flags.
        taskCenterHeadBinding.invalidateAll();
        watchVideoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes the whole screen count as pending.
        if (taskCenterHeadBinding.hasPendingBindings()) {
            return true;
        }
        if (watchVideoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR2.observable == variableId) {
            setObservable((EarnBeansCenterObservable) variable);
        }
        else if (BR2.viewModel == variableId) {
            setViewModel((ClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObservable(@Nullable EarnBeansCenterObservable Observable) {
        // Registers the observable in local slot 2 so its property changes reach
        // onObservableChanged. Passing null drops the registration.
        updateRegistration(2, Observable);
        this.mObservable = Observable;
        synchronized(this) {
            // 0x4 is part of every mask that reads the observable: both visibility values, the
            // children's observable and both setGone calls.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR2.observable);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ClickListener ViewModel) {
        this.mV = ViewModel;
        synchronized(this) {
            // 0x8 appears only in mask 0x48, so a new handler just resets the children's handlers
            // without recomputing visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the included bindings use the same lifecycle owner as this screen.
        this.taskCenterHeadBinding.setLifecycleOwner(lifecycleOwner);
        this.watchVideoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot. For example, a change on the observable arrives
        // as slot 2 and goes to onObservableChanged.
        switch (localFieldId) {
            case 0 :
                return onWatchVideoChanged((com.torvenix.pellanix.usercenter.databinding.TaskWatchVideoBinding) object, fieldId);
            case 1 :
                return onTaskHeadChanged((com.torvenix.pellanix.usercenter.databinding.TaskCenterHeadBinding) object, fieldId);
            case 2 :
                return onObservableChanged((com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable) object, fieldId);
        }
        return false;
    }
    private boolean onWatchVideoChanged(TaskWatchVideoBinding ViewBinding, int fieldId) {
        switch (fieldId) {
            // BR2._all means every property may have changed, so the bit is set and true is
            // returned to ask for a rebind.
            case BR2._all :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            default :
                return false;
        }
    }
    private boolean onTaskHeadChanged(TaskCenterHeadBinding ViewBinding, int fieldId) {
        switch (fieldId) {
            case BR2._all :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            default :
                return false;
        }
    }
    private boolean onObservableChanged(EarnBeansCenterObservable Observable, int fieldId) {
        switch (fieldId) {
            case BR2._all :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            // A watchVideoVisible change sets only 0x10. executeBindings then recomputes
            // watchVideoGone (mask 0x54) and skips mainGone (mask 0x64).
            case BR2.watchVideoVisible :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case BR2.mainVisible :
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            default :
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickListener vModel = mV;
        // Both default to false. They are only overwritten when their masks match, and they are
        // only applied under the same masks.
        boolean mainGone = false;
        boolean watchVideoGone = false;
        EarnBeansCenterObservable observable = mObservable;

        if ((dirtyFlags & 0x74L) != 0) {

                // For example, after only mainVisible changes, dirtyFlags is 0x20. Since 0x20 &
                // 0x64 is non-zero, mainGone is read, while 0x20 & 0x54 is zero.
                if ((dirtyFlags & 0x64L) != 0) {
                    // read !observable.getMainVisible()
                    mainGone = !(observable != null ? observable.getMainVisible() : false);
                }
                // With a null observable the getter falls back to false, so both Gone values
                // become true.
                if ((dirtyFlags & 0x54L) != 0) {
                    // read !observable.getWatchVideoVisible()
                    watchVideoGone = !(observable != null ? observable.getWatchVideoVisible() : false);
                }
        }

        if ((dirtyFlags & 0x64L) != 0) {

            // The negated mainVisible value goes to DataBindAdapterKt.setGone for the linearMain
            // container.
            DataBindAdapterKt.setGone(this.linearMain, mainGone);
        }
        // 0x44 means the observable changed or a full refresh is due. Both children receive the
        // same instance, which may be null.
        if ((dirtyFlags & 0x44L) != 0) {

            this.watchVideoBinding.setObservable(observable);
            this.taskCenterHeadBinding.setObservable(observable);
        }
        // 0x48 covers a new view model or a full refresh. The same handler goes to both included
        // layouts.
        if ((dirtyFlags & 0x48L) != 0) {

            this.watchVideoBinding.setHandler(vModel);
            this.taskCenterHeadBinding.setHandler(vModel);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // The watch-video block is toggled through the included binding's root view, not
            // through a field of this class.
            DataBindAdapterKt.setGone(this.watchVideoBinding.getRoot(), watchVideoGone);
        }
        // The children run their own pending bindings after the values above have been pushed into
        // them.
        executeBindingsOn(taskCenterHeadBinding);
        executeBindingsOn(watchVideoBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): watchVideoBinding
        flag 1 (0x2L): taskCenterHeadBinding
        flag 2 (0x4L): observable
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): observable.watchVideoVisible
        flag 5 (0x20L): observable.mainVisible
        flag 6 (0x40L): null
    flag mapping end*/
}
