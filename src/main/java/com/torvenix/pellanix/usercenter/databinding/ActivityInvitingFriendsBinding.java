/*
 * Abstract base for the binding of R.layout.activity_inviting_friends. It holds final references
 * to eleven views and two bindable variables: an observable model and a click presenter. A
 * generated subclass supplies those views in its constructor and implements both setters. The
 * static inflate and bind factories all end in ViewDataBinding's inflateInternal or bind with this
 * layout and a binding component. The overloads without a component use DataBindingUtil's default
 * one.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ClickListener;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.viewmodel.observable.InvitingFriendsObservable;

public abstract class ActivityInvitingFriendsBinding extends ViewDataBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final SyvimexActionBar actionBar;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout firstLinearLayout;

    @NonNull
    public final LinearLayout secondLinearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView footerText;

    /**
     * Written only by the subclass's setObservable, which also registers for its change notices;
     * the getter just returns this field.
     */
    @Bindable
    public InvitingFriendsObservable mObservable;

    /**
     * Holds the presenter that the subclass wraps into a click listener for several views.
     */
    @Bindable
    public ClickListener mPresenter;

    /**
     * Views are matched by position, not by name: the subclass casts array slots in this exact
     * order. Swapping two parameters of the same type would still compile but would bind the wrong
     * view.
     */
    public ActivityInvitingFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button button, SyvimexActionBar actionBar, ImageView imageView, LinearLayout firstLinearLayout,
        LinearLayout secondLinearLayout, RecyclerView recyclerView, TextView titleText, TextView subtitleText,
        TextView captionText, TextView bodyText, TextView footerText) {
        // _localFieldCount sizes the table of observable registrations; the inviting-friends
        // implementation passes 1 for its single observable.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.actionBar = actionBar;
        this.imageView = imageView;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.bodyText = bodyText;
        this.footerText = footerText;
    }

    /**
     * Implementations must store the value, mark it dirty and request a rebind so the views pick
     * it up on the next pass.
     */
    public abstract void setObservable(@Nullable InvitingFriendsObservable observable);

    @Nullable
    public InvitingFriendsObservable getObservable() {
        return mObservable;
    }

    public abstract void setPresenter(@Nullable ClickListener presenter);

    @Nullable
    public ClickListener getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ActivityInvitingFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, so both entry points
        // inflate the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInvitingFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a view that is already inflated from this layout, such as one set by an activity; it
     * creates no new views.
     */
    public static ActivityInvitingFriendsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityInvitingFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and returns the generated binding for it,
        // typed through the generic argument.
        return ViewDataBinding.<ActivityInvitingFriendsBinding>inflateInternal(inflater, R.layout.activity_inviting_friends, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityInvitingFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is null and attachToRoot is false, so the returned root view is detached and
        // the caller must add it to a parent.
        return ViewDataBinding.<ActivityInvitingFriendsBinding>inflateInternal(inflater, R.layout.activity_inviting_friends, null, false, component);
    }

    @Deprecated
    public static ActivityInvitingFriendsBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited static bind returns a plain ViewDataBinding, so the result is cast to this
        // type.
        return (ActivityInvitingFriendsBinding)bind(component, view, R.layout.activity_inviting_friends);
    }
}
