/*
 * Abstract binding for the recovery_record_item layout. It holds five TextViews (bmb, name, state,
 * time and trumpet id) and no bindable variable, so callers set the text themselves through these
 * fields. Its static factories pass R.layout.recovery_record_item to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. DataBindingUtil's default component is
 * supplied when none is given.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.accounttransaction.R;

public abstract class RecoveryRecordItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView bmbText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView stateText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView trumpetIdText;

    public RecoveryRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView bmbText, TextView nameText, TextView stateText, TextView timeText,
            TextView trumpetIdText) {
        // The subclass passes 0 for _localFieldCount since nothing in this row is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.bmbText = bmbText;
        this.nameText = nameText;
        this.stateText = stateText;
        this.timeText = timeText;
        this.trumpetIdText = trumpetIdText;
    }

    @NonNull
    public static RecoveryRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Default component plus the four-argument form; attachToRoot decides whether the row is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecoveryRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller adds the returned root view where it belongs.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RecoveryRecordItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecoveryRecordItemBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Binds a view already inflated from recovery_record_item instead of inflating a new one;
        // the cast relies on data binding returning the matching concrete class.
        return (RecoveryRecordItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.recovery_record_item);
    }

    @Deprecated
    @NonNull
    public static RecoveryRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Both deprecated inflate forms call inflateInternal with the layout id and the given
        // component.
        return (RecoveryRecordItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.recovery_record_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static RecoveryRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (RecoveryRecordItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.recovery_record_item,
                                    null, false, component);
    }

}
