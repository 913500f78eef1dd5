/*
 * Holds the action bar and fragment container of the message sub-list layout, and offers the bind
 * and inflate entry points that produce an ActivityMessageSubListBinding. Each overload ends in
 * ViewDataBinding.bind or inflateInternal with R.layout.activity_message_sub_list and casts the
 * result. The overloads without a component use DataBindingUtil.getDefaultComponent().
 * ActivityMessageSubListBindingImpl locates the two views and passes them to the constructor.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;

public abstract class ActivityMessageSubListBinding extends ViewDataBinding {

    @NonNull
    public final SyvimexActionBar abTitle;

    /**
     * A plain FrameLayout that the binding only exposes and never writes to.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Stores the views as given. ActivityMessageSubListBindingImpl passes 0 as the local field
     * count because it watches nothing.
     */
    public ActivityMessageSubListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         SyvimexActionBar abTitle, FrameLayout fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abTitle = abTitle;
        this.fragmentContainer = fragmentContainer;
    }

    /**
     * Expects the root of an activity_message_sub_list layout, and uses the default component.
     */
    public static ActivityMessageSubListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageSubListBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMessageSubListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMessageSubListBinding) bind(component, view, R.layout.activity_message_sub_list);
    }

    @Deprecated
    @NonNull
    public static ActivityMessageSubListBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object
                                                                component) {
        // With attachToRoot false, root only supplies the layout params, and the caller must add
        // the returned root itself.
        return (ActivityMessageSubListBinding)inflateInternal(inflater, R.layout.activity_message_sub_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMessageSubListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMessageSubListBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            Object component) {
        // Inflates detached with no parent, like the four-argument form called with null and
        // false.
        return (ActivityMessageSubListBinding)inflateInternal(inflater, R.layout.activity_message_sub_list, null, false, component);
    }
}
