/*
 * Binds a VipIntroductionTextVo to a row of up to four text columns, and hides each column's views
 * when that column's text is empty. The constructor takes nine views from the inflated root,
 * stores them in fields and calls invalidateAll, so the first binding pass runs. Setting the item
 * through setVariable or setVipIntroduction sets bit 0x1 in mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears the flags under the object's lock, then copies the four
 * strings into the text views and sets visibility through setGone. mDirtyFlags is the only state
 * that the setters and the binding pass share.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

import com.torvenix.pellanix.appcenter.BR;

public class ItemVipIntroductionBindingImpl extends ItemVipIntroductionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The view with this id goes to index 8 of the nine-slot bindings array and is handed to
        // the superclass constructor; it gets no field of its own here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_single_day_recharge_number, 8);
    }
    /**
     * Bit 0x1 means the item was set and bit 0x2 means a full invalidation; executeBindings does
     * its work when either bit is set, because it tests the mask 0x3.
     */
    public long mDirtyFlags;
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView columnOneText;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout columnTwoLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView columnTwoText;
    @androidx.annotation.NonNull
    public final android.view.View columnThreeDivider;
    @androidx.annotation.NonNull
    public final android.widget.TextView columnThreeText;
    @androidx.annotation.NonNull
    public final android.view.View columnFourDivider;
    @androidx.annotation.NonNull
    public final android.widget.TextView columnFourText;

    public ItemVipIntroductionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the root and fills an array of 9 views: the root and the seven column
        // views fill slots 0 to 7, and the id-mapped view fills slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemVipIntroductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields; none are observed here, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            );
        // All bits are set until invalidateAll, at the end of this constructor, replaces them with
        // 0x2.
        this.mDirtyFlags = -1L;
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared once the view is stored in its field; the same step is
        // repeated for every view below.
        this.rootLayout.setTag(null);
        this.columnOneText = (android.widget.TextView) bindings[1];
        this.columnOneText.setTag(null);
        this.columnTwoLayout = (android.widget.LinearLayout) bindings[2];
        this.columnTwoLayout.setTag(null);
        this.columnTwoText = (android.widget.TextView) bindings[3];
        this.columnTwoText.setTag(null);
        this.columnThreeDivider = (android.view.View) bindings[4];
        this.columnThreeDivider.setTag(null);
        this.columnThreeText = (android.widget.TextView) bindings[5];
        this.columnThreeText.setTag(null);
        this.columnFourDivider = (android.view.View) bindings[6];
        this.columnFourDivider.setTag(null);
        this.columnFourText = (android.widget.TextView) bindings[7];
        this.columnFourText.setTag(null);
        // Links the root view to this binding, so that binding lookups on the root find this
        // object.
        setRootTag(root);
        // This must run after every view field is assigned, because the rebind it schedules reads
        // those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed, so any pending bits are replaced by
                // 0x2; the 0x3 mask in executeBindings still accepts it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from the time a setter or invalidateAll sets a bit until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is handled. Any other id returns false without storing anything, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (BR.item == variableId) {
            setVipIntroduction((com.torvenix.pellanix.appcenter.data.bean.appdetails.VipIntroductionTextVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVipIntroduction(@Nullable com.torvenix.pellanix.appcenter.data.bean.appdetails.VipIntroductionTextVo VipIntroduction) {
        // The field is assigned before the dirty bit is set, so the pass triggered below reads the
        // new value.
        this.mVipIntroduction = VipIntroduction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during the pass then
        // sets fresh bits and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvenix.pellanix.appcenter.data.bean.appdetails.VipIntroductionTextVo vipIntroductionTextVo = this.mVipIntroduction;
        boolean vipIntroductionTextVoColumnTwoEmpty = false;
        boolean vipIntroductionTextVoColumnFourEmpty = false;
        boolean vipIntroductionTextVoColumnThreeEmpty = false;
        boolean vipIntroductionTextVoColumnOneEmpty = false;
        java.lang.String vipIntroductionTextVoColumnThree1 = null;
        java.lang.String vipIntroductionTextVoColumnFour1 = null;
        java.lang.String vipIntroductionTextVoColumnTwo2 = null;
        java.lang.String vipIntroductionTextVoColumnOne2 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all four strings stay null and TextUtils.isEmpty(null) is true.
                // Every column is then hidden, and its text is set to null.
                if (vipIntroductionTextVo != null) {
                    // read vipIntroduction.columnOne
                    vipIntroductionTextVoColumnOne2 = vipIntroductionTextVo.getColumnOne();
                    // read vipIntroduction.columnTwo
                    vipIntroductionTextVoColumnTwo2 = vipIntroductionTextVo.getColumnTwo();
                    // read vipIntroduction.columnFour
                    vipIntroductionTextVoColumnFour1 = vipIntroductionTextVo.getColumnFour();
                    // read vipIntroduction.columnThree
                    vipIntroductionTextVoColumnThree1 = vipIntroductionTextVo.getColumnThree();
                }


                // read TextUtils.isEmpty(vipIntroduction.columnOne)
                vipIntroductionTextVoColumnOneEmpty = android.text.TextUtils.isEmpty(vipIntroductionTextVoColumnOne2);
                // read TextUtils.isEmpty(vipIntroduction.columnTwo)
                vipIntroductionTextVoColumnTwoEmpty = android.text.TextUtils.isEmpty(vipIntroductionTextVoColumnTwo2);
                // read TextUtils.isEmpty(vipIntroduction.columnFour)
                vipIntroductionTextVoColumnFourEmpty = android.text.TextUtils.isEmpty(vipIntroductionTextVoColumnFour1);
                // read TextUtils.isEmpty(vipIntroduction.columnThree)
                vipIntroductionTextVoColumnThreeEmpty = android.text.TextUtils.isEmpty(vipIntroductionTextVoColumnThree1);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.columnOneText, vipIntroductionTextVoColumnOne2);
            // Column one hides only its text, and column two hides its whole layout. Columns three
            // and four hide both their divider and their text: for example, a columnThree of ""
            // hides columnThreeDivider and columnThreeText together.
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.columnOneText, vipIntroductionTextVoColumnOneEmpty);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.columnTwoLayout, vipIntroductionTextVoColumnTwoEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.columnTwoText, vipIntroductionTextVoColumnTwo2);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.columnThreeDivider, vipIntroductionTextVoColumnThreeEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.columnThreeText, vipIntroductionTextVoColumnThree1);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.columnThreeText, vipIntroductionTextVoColumnThreeEmpty);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.columnFourDivider, vipIntroductionTextVoColumnFourEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.columnFourText, vipIntroductionTextVoColumnFour1);
            com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt.setGone(this.columnFourText, vipIntroductionTextVoColumnFourEmpty);
        }
    }
}
