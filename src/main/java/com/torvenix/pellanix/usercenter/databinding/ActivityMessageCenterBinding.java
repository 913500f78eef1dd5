/*
 * Declares typed references to the message-center layout's views and the static entry points that
 * build or attach a binding for that layout. Every bind and inflate overload ends in one of two
 * ViewDataBinding calls, bind or inflateInternal. Each passes R.layout.activity_message_center and
 * casts the result to this type. The overloads without a component argument fill it in with
 * DataBindingUtil.getDefaultComponent(), so callers normally need only those.
 * ActivityMessageCenterBindingImpl locates the five views in the inflated tree and hands them to
 * the constructor.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityMessageCenterBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivMsgHintClose;

    @NonNull
    public final LinearLayout llMsgCenterHint;
    @NonNull
    public final SyvimexActionBar messageCenterActionbar;
    @NonNull
    public final MagicIndicator messageCenterMagicIndicator;
    @NonNull
    public final ViewPager messageCenterViewpager;

    /**
     * Only stores the views it is given. The count goes to ViewDataBinding, which uses it to size
     * its observer slots; ActivityMessageCenterBindingImpl passes 0 because it observes nothing.
     */
    public ActivityMessageCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView ivMsgHintClose, LinearLayout llMsgCenterHint,
                                        SyvimexActionBar messageCenterActionbar, MagicIndicator messageCenterMagicIndicator,
                                        ViewPager messageCenterViewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMsgHintClose = ivMsgHintClose;
        this.llMsgCenterHint = llMsgCenterHint;
        this.messageCenterActionbar = messageCenterActionbar;
        this.messageCenterMagicIndicator = messageCenterMagicIndicator;
        this.messageCenterViewpager = messageCenterViewpager;
    }

    /**
     * Expects a view inflated from activity_message_center, and delegates to the component
     * overload with the default component.
     */
    public static ActivityMessageCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot follows the LayoutInflater rules. When it is true, the inflated tree is added
     * to root. When it is false, root only supplies the layout params and the caller must attach
     * the returned root itself.
     */
    @NonNull
    public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMessageCenterBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id with the view so that ViewDataBinding.bind resolves the binding for
        // that layout. The unchecked cast assumes that this layout id maps to this class.
        return (ActivityMessageCenterBinding) bind(component, view, R.layout.activity_message_center);
    }

    @Deprecated
    @NonNull
    public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object
                                                               component) {
        return (ActivityMessageCenterBinding)inflateInternal(inflater, R.layout.activity_message_center, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent container, so the returned root is detached and gets no layout
     * params from a container.
     */
    @NonNull
    public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            Object component) {
        // Behaves like the four-argument inflate with root set to null and attachToRoot set to
        // false.
        return (ActivityMessageCenterBinding)inflateInternal(inflater, R.layout.activity_message_center, null, false, component);
    }
}
