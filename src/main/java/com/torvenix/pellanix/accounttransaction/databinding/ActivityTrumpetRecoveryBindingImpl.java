/*
 * Binds a TrumpetRecoveryViewModel to an inflated activity layout. Eight LiveData values from the
 * model become text and visibility on the bound views, and six click listener objects forward taps
 * to the model. Changes are tracked as bits in mDirtyFlags: one bit per LiveData slot (0x1 to
 * 0x80), plus 0x100 for a new view model and 0x200 for a full invalidation. setViewModel,
 * invalidateAll and onFieldChange only set bits and ask for a rebind. executeBindings later takes
 * the bits, re-reads only the affected values and pushes them into the views. The LiveData
 * registrations it makes are what route later value changes back into onFieldChange.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.accounttransaction.BR2;

import com.torvenix.accounttransaction.viewModel.TrumpetRecoveryViewModel;
import com.torvenix.pellanix.accounttransaction.R;
import com.torvenix.pellanix.basecommons.utils.DataBindAdapterKt;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

/**
 * Concrete binding for the layout. The views are handed to the ActivityTrumpetRecoveryBinding
 * constructor and read back below as minusText, tvName and so on.
 */
public class ActivityTrumpetRecoveryBindingImpl extends ActivityTrumpetRecoveryBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Views that carry an id but no binding expression, keyed by id and placed in slots 13 to 17
     * of the bindings array. The root takes slot 0 and the twelve expression-bound views take
     * slots 1 to 12.
     */
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.id_bab_activity_actionBar, 13);
        VIEW_ID_MAP.put(R.id.tv_game_id, 14);
        VIEW_ID_MAP.put(R.id.tv_bmb, 15);
        VIEW_ID_MAP.put(R.id.tv_jump_page_next, 16);
        VIEW_ID_MAP.put(R.id.tv_jump_page_close_makeup, 17);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Listener objects are created lazily on the first pass that has a view model. They are then
     * re-pointed at whichever model is current, so the same instances stay attached to the views
     * across rebinds.
     */
    public MinusClickListener minusClickListener;
    public TipsClickListener tipsClickListener;
    public WithdrawClickListener withdrawClickListener;
    public ListClickListener listClickListener;
    public OptionClickListener optionClickListener;
    public BottomClickListener bottomClickListener;

    public ActivityTrumpetRecoveryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, slots 0 to 17: the root, the twelve bound views
        // and the five id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, INCLUDES, VIEW_ID_MAP));
    }
    public ActivityTrumpetRecoveryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observable slots, one for each LiveData registered in
        // executeBindings under ids 0 to 7.
        super(bindingComponent, root, 8
            , (TextView) bindings[7]
            , (LinearLayout) bindings[11]
            , (SyvimexActionBar) bindings[13]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[15]
            , (TextView) bindings[12]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[17]
            , (TextView) bindings[10]
            , (TextView) bindings[16]
            , (TextView) bindings[2]
            );
        // Each bound view's tag is cleared once mapBindings has used it to put the view in its
        // slot.
        this.minusText.setTag(null);
        this.bottomLayout.setTag(null);
        this.listLayout.setTag(null);
        this.optionLayout.setTag(null);
        this.withdrawLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPrice.setTag(null);
        this.tvAmount.setTag(null);
        this.tvSubText.setTag(null);
        this.tvTips.setTag(null);
        this.tvStatusValue.setTag(null);
        this.tvName.setTag(null);
        this.tvMainText.setTag(null);
        // setRootTag attaches this binding to the root view, and invalidateAll queues the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 lies inside both the 0x3ff and 0x300 masks, so the next executeBindings
                // reads every value and resets every listener. The assignment replaces the flags
                // rather than OR-ing into them.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable of this layout. Any other id returns false and changes
        // nothing.
        if (BR2.viewModel == variableId) {
            setViewModel((TrumpetRecoveryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TrumpetRecoveryViewModel ViewModel) {
        // The field is written outside the lock. The 0x100 bit then makes the next pass re-read
        // every value and rebuild the listeners from this model; null is accepted.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // notifyPropertyChanged tells observers of this binding that viewModel changed, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 mainText, 1 subText, 2
        // visibility, 3 label, 4 detail, 5 codeVisibility, 6 code, 7 name. True means a dirty bit
        // was set and a rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onMainTextChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onSubTextChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onVisibilityChanged((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onLabelChanged((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onDetailChanged((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onCodeVisibilityChanged((MutableLiveData<Integer>) object, fieldId);
            case 6 :
                return onPriceChanged((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onNameChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onMainTextChanged(MutableLiveData<String> ViewModelS, int fieldId) {
        // A LiveData change arrives with BR2._all, so it sets this slot's bit; any other field id
        // is ignored. The bit is 0x1 here and doubles per slot, up to 0x80 for slot 7.
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubTextChanged(MutableLiveData<String> ViewModelS, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibilityChanged(MutableLiveData<Integer> ViewModelS, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onLabelChanged(MutableLiveData<String> ViewModelS, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onDetailChanged(MutableLiveData<String> ViewModelS, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onCodeVisibilityChanged(MutableLiveData<Integer> ViewModelS, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is the LiveData returned by getCode, whose value is shown in tvPrice.
     */
    private boolean onPriceChanged(MutableLiveData<String> ViewModelS, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameChanged(MutableLiveData<String> ViewModelS, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A change that arrives while this
            // pass runs sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel is read once, and every value below comes from this snapshot. When it is null,
        // every value keeps its default: null text, 0 for unboxed visibility and null listeners.
        TrumpetRecoveryViewModel viewModel = mViewModel;
        BottomClickListener viewModelOnBottomClick = null;
        int viewModelMainTextVisibility = 0;
        int viewModelVisibilityUnbox = 0;
        String viewModelCodeGetValue = null;
        String viewModelSubTextGetValue = null;
        WithdrawClickListener viewModelOnWithdrawClick = null;
        TipsClickListener viewModelOnTipsClick = null;
        String viewModelDetailGetValue = null;
        ListClickListener viewModelOnListClick = null;
        int viewModelCodeVisibilityUnbox = 0;
        String viewModelMainTextGetValue = null;
        MinusClickListener viewModelOnMinusClick = null;
        OptionClickListener viewModelOnOptionClick = null;
        String viewModelNameGetValue = null;
        String viewModelLabelGetValue = null;

        // 0x3ff covers all ten dirty bits. Each block below tests its own slot bit together with
        // 0x300, so a new model or a full invalidation refreshes every value.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Listeners are rebuilt only on a new model or a full invalidation. With a null model
            // they stay null, so the views below get null click handlers.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                // listener objects are created once and pointed at the current view model
                if (this.tipsClickListener == null) {
                    this.tipsClickListener = new TipsClickListener();
                }
                viewModelOnTipsClick = this.tipsClickListener.setValue(viewModel);
                if (this.withdrawClickListener == null) {
                    this.withdrawClickListener = new WithdrawClickListener();
                }
                viewModelOnWithdrawClick = this.withdrawClickListener.setValue(viewModel);
                if (this.listClickListener == null) {
                    this.listClickListener = new ListClickListener();
                }
                viewModelOnListClick = this.listClickListener.setValue(viewModel);
                if (this.optionClickListener == null) {
                    this.optionClickListener = new OptionClickListener();
                }
                viewModelOnOptionClick = this.optionClickListener.setValue(viewModel);
                if (this.bottomClickListener == null) {
                    this.bottomClickListener = new BottomClickListener();
                }
                viewModelOnBottomClick = this.bottomClickListener.setValue(viewModel);
                if (this.minusClickListener == null) {
                    this.minusClickListener = new MinusClickListener();
                }
                viewModelOnMinusClick = this.minusClickListener.setValue(viewModel);
            }
            if ((dirtyFlags & 0x301L) != 0) {
                    LiveData<String> viewModelMainText = null;
                    if (viewModel != null) {
                        // read viewModel.mainText
                        viewModelMainText = viewModel.getMainText();
                    }
                    // Registering slot 0 ties this LiveData to onFieldChange case 0. Passing null
                    // drops the earlier registration when the model or its LiveData is absent.
                    updateLiveDataRegistration(0, viewModelMainText);

                    if (viewModelMainText != null) {
                        // read viewModel.mainText.getValue()
                        viewModelMainTextGetValue = viewModelMainText.getValue();
                    }

                    // TextUtils.isEmpty is true for both null and "". So a missing or empty main
                    // text hides tvMainText (GONE), and any other text, such as "a", shows it
                    // (VISIBLE).
                    boolean viewModelMainTextEmpty = TextUtils.isEmpty(viewModelMainTextGetValue);
                if((dirtyFlags & 0x301L) != 0) {
                    // In this pass's local copy, 0x800 marks the empty case and 0x400 the
                    // non-empty case.
                    dirtyFlags |= viewModelMainTextEmpty ? 0x800L : 0x400L;
                }

                    // the main text is hidden while it is empty
                    viewModelMainTextVisibility = viewModelMainTextEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    LiveData<String> viewModelSubText = null;
                    if (viewModel != null) {
                        // read viewModel.subText
                        viewModelSubText = viewModel.getSubText();
                    }
                    // Each later slot repeats this pattern: look up the LiveData, register it
                    // under its slot id, then read its current value if it exists.
                    updateLiveDataRegistration(1, viewModelSubText);

                    if (viewModelSubText != null) {
                        // read viewModel.subText.getValue()
                        viewModelSubTextGetValue = viewModelSubText.getValue();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    LiveData<Integer> viewModelVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.visibility
                        viewModelVisibility = viewModel.getVisibility();
                    }
                    updateLiveDataRegistration(2, viewModelVisibility);

                    // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so a missing
                    // value shows bottomLayout. A LiveData holding 8 (View.GONE) hides it.
                    viewModelVisibilityUnbox = ViewDataBinding.safeUnbox(viewModelVisibility != null ? viewModelVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    LiveData<String> viewModelLabel = null;
                    if (viewModel != null) {
                        // read viewModel.label
                        viewModelLabel = viewModel.getLabel();
                    }
                    updateLiveDataRegistration(3, viewModelLabel);

                    if (viewModelLabel != null) {
                        // read viewModel.label.getValue()
                        viewModelLabelGetValue = viewModelLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    LiveData<String> viewModelDetail = null;
                    if (viewModel != null) {
                        // read viewModel.detail
                        viewModelDetail = viewModel.getDetail();
                    }
                    updateLiveDataRegistration(4, viewModelDetail);

                    if (viewModelDetail != null) {
                        // read viewModel.detail.getValue()
                        viewModelDetailGetValue = viewModelDetail.getValue();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    LiveData<Integer> viewModelCodeVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.codeVisibility
                        viewModelCodeVisibility = viewModel.getCodeVisibility();
                    }
                    updateLiveDataRegistration(5, viewModelCodeVisibility);

                    // The same unboxing applies to withdrawLayout: a null value gives 0, which is
                    // View.VISIBLE.
                    viewModelCodeVisibilityUnbox = ViewDataBinding.safeUnbox(viewModelCodeVisibility != null ? viewModelCodeVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    LiveData<String> viewModelCode = null;
                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.getCode();
                    }
                    updateLiveDataRegistration(6, viewModelCode);

                    if (viewModelCode != null) {
                        // read viewModel.code.getValue()
                        viewModelCodeGetValue = viewModelCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                    LiveData<String> viewModelName = null;
                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(7, viewModelName);

                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGetValue = viewModelName.getValue();
                    }
            }
        }
        // The minus text and the bottom, list and withdraw layouts get a throttle argument of
        // 1000. The option layout and the tips text get null.
        if ((dirtyFlags & 0x300L) != 0) {
            DataBindAdapterKt.setThrottledClick(this.minusText, viewModelOnMinusClick, Long.valueOf(1000L));
            DataBindAdapterKt.setThrottledClick(this.bottomLayout, viewModelOnBottomClick, Long.valueOf(1000L));
            DataBindAdapterKt.setThrottledClick(this.listLayout, viewModelOnListClick, Long.valueOf(1000L));
            DataBindAdapterKt.setThrottledClick(this.optionLayout, viewModelOnOptionClick, null);
            DataBindAdapterKt.setThrottledClick(this.withdrawLayout, viewModelOnWithdrawClick, Long.valueOf(1000L));
            DataBindAdapterKt.setThrottledClick(this.tvTips, viewModelOnTipsClick, null);
        }
        // Worked case: a visibility change sets only 0x4, so this block runs. Text blocks such as
        // the 0x302 one test 0x4 & 0x302 = 0 and are skipped.
        if ((dirtyFlags & 0x304L) != 0) {
            this.bottomLayout.setVisibility(viewModelVisibilityUnbox);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.withdrawLayout.setVisibility(viewModelCodeVisibilityUnbox);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.tvPrice, viewModelCodeGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.tvAmount, viewModelDetailGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.tvSubText, viewModelSubTextGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.tvStatusValue, viewModelLabelGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, viewModelNameGetValue);
        }
        // Text and visibility of tvMainText both come from slot 0 and are applied together.
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.tvMainText, viewModelMainTextGetValue);
            this.tvMainText.setVisibility(viewModelMainTextVisibility);
        }
    }
    // Listener Stub Implementations
    public static class MinusClickListener implements View.OnClickListener{
        /**
         * The model this stub forwards to. setValue returns null for a null model, so no listener
         * is attached. onClick calls the model's onMinusClick for taps on minusText.
         */
        public TrumpetRecoveryViewModel value;
        public MinusClickListener setValue(TrumpetRecoveryViewModel value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(View arg0) {
            this.value.onMinusClick(arg0);
        }
    }
    /**
     * Forwards taps on bottomLayout to the stored model's onBottomClick. Like the other stubs, it
     * returns null from setValue when given a null model.
     */
    public static class BottomClickListener implements View.OnClickListener{
        public TrumpetRecoveryViewModel value;
        public BottomClickListener setValue(TrumpetRecoveryViewModel value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(View arg0) {
            this.value.onBottomClick(arg0);
        }
    }
    /**
     * Forwards taps on optionLayout to the stored model's onOptionClick.
     */
    public static class OptionClickListener implements View.OnClickListener{
        public TrumpetRecoveryViewModel value;
        public OptionClickListener setValue(TrumpetRecoveryViewModel value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(View arg0) {
            this.value.onOptionClick(arg0);
        }
    }
    /**
     * Forwards taps on listLayout to the stored model's onListClick.
     */
    public static class ListClickListener implements View.OnClickListener{
        public TrumpetRecoveryViewModel value;
        public ListClickListener setValue(TrumpetRecoveryViewModel value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(View arg0) {
            this.value.onListClick(arg0);
        }
    }
    /**
     * Forwards taps on withdrawLayout to the stored model's onWithdrawClick.
     */
    public static class WithdrawClickListener implements View.OnClickListener{
        public TrumpetRecoveryViewModel value;
        public WithdrawClickListener setValue(TrumpetRecoveryViewModel value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(View arg0) {
            this.value.onWithdrawClick(arg0);
        }
    }
    /**
     * Forwards taps on tvTips to the stored model's onTipsClick.
     */
    public static class TipsClickListener implements View.OnClickListener{
        public TrumpetRecoveryViewModel value;
        public TipsClickListener setValue(TrumpetRecoveryViewModel value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(View arg0) {
            this.value.onTipsClick(arg0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
