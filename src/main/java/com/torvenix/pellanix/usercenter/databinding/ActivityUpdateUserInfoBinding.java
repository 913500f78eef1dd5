/*
 * Holds the action bar and fragment container of the user-info update layout. It provides static
 * factories that inflate R.layout.activity_update_user_info or attach to an existing view. It
 * declares no bindable variable, so it serves only as typed view access. The non-deprecated
 * factories fetch DataBindingUtil's default component and delegate to the deprecated ones.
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

public abstract class ActivityUpdateUserInfoBinding extends ViewDataBinding {

    @NonNull
    public final SyvimexActionBar actionBar;

    /**
     * Exposed as-is; nothing in this binding adds content to it.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Callers pass the two views in this order.
     */
    public ActivityUpdateUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, SyvimexActionBar actionBar, FrameLayout fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static ActivityUpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation with a parent converges here with the layout id fixed.
        return ViewDataBinding.<ActivityUpdateUserInfoBinding>inflateInternal(inflater, R.layout.activity_update_user_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the returned root is not attached to any
        // parent.
        return ViewDataBinding.<ActivityUpdateUserInfoBinding>inflateInternal(inflater, R.layout.activity_update_user_info, null, false, component);
    }

    /**
     * For a view already inflated from this layout.
     */
    public static ActivityUpdateUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpdateUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type after lookup by the layout id.
        return (ActivityUpdateUserInfoBinding)bind(component, view, R.layout.activity_update_user_info);
    }
}
