/*
 * Declares the root RelativeLayout and three text views (title, characteristics, reminder) of the
 * modification characteristics include layout, with static factories for it. The inflate overloads
 * create the layout via ViewDataBinding.inflateInternal with
 * include_detail_modification_characteristics, and the bind overloads wrap an already inflated
 * view. The overloads without a component argument fill in DataBindingUtil's default component and
 * delegate to the deprecated forms.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public abstract class IncludeDetailModificationCharacteristicsBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView characteristicsText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView reminderText;

    /**
     * The parameter order here fixes the order in which the subclass must pass its slot values.
     */
    public IncludeDetailModificationCharacteristicsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                              RelativeLayout rootLayout, TextView characteristicsText, TextView titleText, TextView reminderText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.characteristicsText = characteristicsText;
        this.titleText = titleText;
        this.reminderText = reminderText;
    }

    public static IncludeDetailModificationCharacteristicsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeDetailModificationCharacteristicsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeDetailModificationCharacteristicsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects a view inflated from include_detail_modification_characteristics.
        return (IncludeDetailModificationCharacteristicsBinding) bind(component, view, R.layout.include_detail_modification_characteristics);
    }

    @Deprecated
    @NonNull
    public static IncludeDetailModificationCharacteristicsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the layout is added to root, so root must then be non-null for
        // that to happen.
        return (IncludeDetailModificationCharacteristicsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_detail_modification_characteristics, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeDetailModificationCharacteristicsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeDetailModificationCharacteristicsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (IncludeDetailModificationCharacteristicsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_detail_modification_characteristics, null, false, component);
    }
}
