/*
 * Wires a comment-header layout to its views. A static table tells mapBindings where five score
 * rows sit in a ten-slot array, along with three views found by id. Each score row is an included
 * item_score_progress binding, and the constructor hands all the slots to the parent class. After
 * that, mDirtyFlags tracks pending work, with one bit per included binding and one bit for a full
 * refresh. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each fan out
 * to all five included bindings, so the header refreshes as a unit.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.BR;
import com.torvenix.pellanix.appcenter.R;

public class ViewCommentHeaderBindingImpl extends ViewCommentHeaderBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the root at 0, the row container at 1, the five includes at 2 to 6 and the
        // id-bearing views at 7 to 9. The size must match the count passed to mapBindings in the
        // first constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Registers five item_score_progress includes inside the view at slot 1 and places their
        // bindings in slots 2 to 6, in the order listed.
        sIncludes.setIncludes(1, 
            new String[] {"item_score_progress", "item_score_progress", "item_score_progress", "item_score_progress", "item_score_progress"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {com.torvenix.pellanix.appcenter.R.layout.item_score_progress, com.torvenix.pellanix.appcenter.R.layout.item_score_progress, 
                com.torvenix.pellanix.appcenter.R.layout.item_score_progress, com.torvenix.pellanix.appcenter.R.layout.item_score_progress, com.torvenix.pellanix.appcenter.R.layout.item_score_progress});
        // Views reached by resource id rather than by layout tag, each mapped to the slot that the
        // second constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear_score, 7);
        sViewsWithIds.put(R.id.tv_score, 8);
        sViewsWithIds.put(R.id.tv_no_score, 9);
    }

    public ViewCommentHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the ten-slot array that the
        // three-argument constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ViewCommentHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the local field count: one observed field per included binding, matching ids 0
        // to 4 in onFieldChange. Slots are passed in the order 2, 3, 6, 4, 5, so the parent's
        // parameter order, not slot order, decides which field gets which row.
        super(bindingComponent, root, 5
            , (com.torvenix.pellanix.appcenter.databinding.ItemScoreProgressBinding) bindings[2]
            , (com.torvenix.pellanix.appcenter.databinding.ItemScoreProgressBinding) bindings[3]
            , (com.torvenix.pellanix.appcenter.databinding.ItemScoreProgressBinding) bindings[6]
            , (com.torvenix.pellanix.appcenter.databinding.ItemScoreProgressBinding) bindings[4]
            , (com.torvenix.pellanix.appcenter.databinding.ItemScoreProgressBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the layout tags that mapBindings used to find these containers.
        this.rowLayout1.setTag(null);
        this.rowLayout3.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the includes are drawn with their initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 sits above the five per-include bits (0x1 to 0x10) and marks a full
                // refresh. Assigning instead of OR-ing drops any single bits, since everything is
                // rebound anyway.
                mDirtyFlags = 0x20L;
        }
        // Each include keeps its own dirty state, so it must be invalidated separately or it would
        // keep showing stale content.
        scoreProgress1.invalidateAll();
        scoreProgress2.invalidateAll();
        scoreProgress4.invalidateAll();
        scoreProgress5.invalidateAll();
        scoreProgress3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The header's own flags are checked under the lock first. Then each include is asked
            // in turn, and the first one with pending work ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (scoreProgress1.hasPendingBindings()) {
            return true;
        }
        if (scoreProgress2.hasPendingBindings()) {
            return true;
        }
        if (scoreProgress4.hasPendingBindings()) {
            return true;
        }
        if (scoreProgress5.hasPendingBindings()) {
            return true;
        }
        if (scoreProgress3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, yet every id is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to every include, so lifecycle-aware data inside the score rows is observed
        // with the same owner as the header.
        super.setLifecycleOwner(lifecycleOwner);
        scoreProgress1.setLifecycleOwner(lifecycleOwner);
        scoreProgress2.setLifecycleOwner(lifecycleOwner);
        scoreProgress4.setLifecycleOwner(lifecycleOwner);
        scoreProgress5.setLifecycleOwner(lifecycleOwner);
        scoreProgress3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index of the observed include, 0 to 4, and each handler sets bit 1
        // << id; for example, id 3 sets 0x8. Unknown ids fall through to false, meaning no change
        // was recorded.
        switch (localFieldId) {
            case 0 :
                return onScoreProgress0Changed((com.torvenix.pellanix.appcenter.databinding.ItemScoreProgressBinding) object, fieldId);
            case 1 :
                return onScoreProgress1Changed((com.torvenix.pellanix.appcenter.databinding.ItemScoreProgressBinding) object, fieldId);
            case 2 :
                return onScoreProgress2Changed((com.torvenix.pellanix.appcenter.databinding.ItemScoreProgressBinding) object, fieldId);
            case 3 :
                return onScoreProgress3Changed((com.torvenix.pellanix.appcenter.databinding.ItemScoreProgressBinding) object, fieldId);
            case 4 :
                return onScoreProgress4Changed((com.torvenix.pellanix.appcenter.databinding.ItemScoreProgressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onScoreProgress0Changed(com.torvenix.pellanix.appcenter.databinding.ItemScoreProgressBinding ScoreProgress0, int fieldId) {
        // Only a change to the whole include (BR._all) sets the bit. A change to one property of
        // the include returns false and leaves the header's flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onScoreProgress1Changed(com.torvenix.pellanix.appcenter.databinding.ItemScoreProgressBinding ScoreProgress1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onScoreProgress2Changed(com.torvenix.pellanix.appcenter.databinding.ItemScoreProgressBinding ScoreProgress2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onScoreProgress3Changed(com.torvenix.pellanix.appcenter.databinding.ItemScoreProgressBinding ScoreProgress3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onScoreProgress4Changed(com.torvenix.pellanix.appcenter.databinding.ItemScoreProgressBinding ScoreProgress4, int fieldId) {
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
        synchronized(this) {
            // Flags are reset before the includes run, so a change that arrives while they execute
            // leaves a fresh bit for the next pass. The header has no expressions of its own, so
            // the flag values are not read here.
            mDirtyFlags = 0;
        }
        executeBindingsOn(scoreProgress1);
        executeBindingsOn(scoreProgress2);
        executeBindingsOn(scoreProgress4);
        executeBindingsOn(scoreProgress5);
        executeBindingsOn(scoreProgress3);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
