/*
 * Binds the comment reply header layout: the constructor walks the inflated view tree once into a
 * 25-slot array, hands the typed views to the superclass and schedules a first rebind. The header
 * has no bound variables of its own, and its only tracked field is the nested appDetails binding
 * for the included comment_details_app layout, so invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to it. mDirtyFlags is read and written only
 * under this object's monitor, with bit 0x1 for a whole-object change reported by appDetails and
 * bit 0x2 for a full invalidation.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.appcenter.R;

import com.torvenix.pellanix.appcenter.BR;

public class CommentReplyHeadBindingImpl extends CommentReplyHeadBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the header RelativeLayout, holds one include of the comment_details_app layout
        // whose binding lands in slot 2; 25 matches the slot count passed to mapBindings below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1,
                new String[] {"comment_details_app"},
                new int[] {2},
                new int[] {R.layout.comment_details_app});
        // Maps each view id to a fixed slot in the bindings array, for example R.id.comment_biu to
        // slot 7, which the constructor then passes on as an ImageView; slots 0 to 2 stay for the
        // root, the header and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear_special, 3);
        sViewsWithIds.put(R.id.tv_special_name, 4);
        sViewsWithIds.put(R.id.comment_detail_userImg, 5);
        sViewsWithIds.put(R.id.comment_detail_userName, 6);
        sViewsWithIds.put(R.id.comment_biu, 7);
        sViewsWithIds.put(R.id.comment_detail_shen, 8);
        sViewsWithIds.put(R.id.comment_item_essence, 9);
        sViewsWithIds.put(R.id.rtv_reward_number, 10);
        sViewsWithIds.put(R.id.comment_detail_content_show, 11);
        sViewsWithIds.put(R.id.commemt_detail_imgs, 12);
        sViewsWithIds.put(R.id.comment_detail_time, 13);
        sViewsWithIds.put(R.id.tv_ip_address, 14);
        sViewsWithIds.put(R.id.comment_item_report, 15);
        sViewsWithIds.put(R.id.comment_detail_star_img, 16);
        sViewsWithIds.put(R.id.comment_detail_star_img_iv, 17);
        sViewsWithIds.put(R.id.comment_detail_star, 18);
        sViewsWithIds.put(R.id.comment_detail_reply_img, 19);
        sViewsWithIds.put(R.id.comment_detail_divider, 20);
        sViewsWithIds.put(R.id.comment_official_reply_logo, 21);
        sViewsWithIds.put(R.id.comment_official_reply_llt, 22);
        sViewsWithIds.put(R.id.comment_official_reply, 23);
        sViewsWithIds.put(R.id.comment_official_reply_content, 24);
    }
    // pending rebind flags
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public CommentReplyHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array in one walk of root, and the three-argument constructor
        // reads it purely by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public CommentReplyHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of tracked fields, the single appDetails binding that onFieldChange
        // handles as id 0; each cast below must match the view type found in that slot, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 1
            , (com.torvenix.pellanix.appcenter.databinding.CommentDetailsAppBinding) bindings[2]
            , (com.pellanix.basecommonlib.widget.assninegridview.CommentAssNineGridView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[3]
            , (com.torvenix.pellanix.forum.widget.RotateTextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags on the header and root views before setRootTag stores this binding on
        // root, so a later lookup on that view returns this instance.
        this.headerLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first bind at once, so the nested binding is bound without the caller
        // asking.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 replaces any pending 0x1 bit; appDetails is invalidated on its own
            // just below.
            mDirtyFlags = 2L;
        }
        appDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the initial -1L before the first executeBindings; only
            // a zero value falls through to the nested binding's own check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No field stores a variable, so every id and value is ignored and true is reported.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so any lifecycle-aware work inside it follows
        // this one.
        appDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the only tracked field; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAppDetails((com.torvenix.pellanix.appcenter.databinding.CommentDetailsAppBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppDetails(com.torvenix.pellanix.appcenter.databinding.CommentDetailsAppBinding AppDetails, int fieldId) {
        // Only a BR._all change sets bit 0x1, and any other field id returns false. Example: after
        // invalidateAll the flags are 0x2, an _all change makes them 0x3, and executeBindings
        // resets them to 0.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested binding runs, so a change reported during
            // executeBindingsOn sets a fresh bit instead of being wiped by this reset.
            mDirtyFlags = 0;
        }
        executeBindingsOn(appDetails);
    }
}
