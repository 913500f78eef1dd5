/*
 * Exposes nine views of the share_come_name layout as typed fields: a root RelativeLayout, a user
 * info row with a round icon and a name, an expandable features text, a lower-reason row and its
 * text, a reminder text and a rotated reward-number text. Instances come from inflating
 * R.layout.share_come_name or from binding an existing view of it; every path ends in
 * ViewDataBinding.bind or inflateInternal with that layout id, and the result is cast to this
 * type. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the overloads
 * that take one.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.forum.widget.RotateTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * share_come_name 布局 DataBinding 绑定类
 */
public abstract class ShareComeNameBinding extends ViewDataBinding {


    @NonNull
    public final LinearLayout lowerReasonLayout;


    @NonNull
    public final LinearLayout userInfoLayout;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RotateTextView rewardNumberText;


    @NonNull
    public final ExpandableTextView featuresText;



    @NonNull
    public final TextView reminderText;


    @NonNull
    public final TextView lowerReasonText;


    @NonNull
    public final CircleImageView userIcon;

    @NonNull
    public final TextView userNameText;



    /**
     * Parameter order is fixed: lowerReasonLayout, userInfoLayout, rootLayout, rewardNumberText,
     * featuresText, reminderText, lowerReasonText, userIcon, userNameText. A subclass must pass
     * its cast views in this order, since two pairs share a type (two LinearLayout, three
     * TextView) and a swap would compile yet put the wrong view in a field.
     */
    public ShareComeNameBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout lowerReasonLayout
            , LinearLayout userInfoLayout
            , RelativeLayout rootLayout
            , RotateTextView rewardNumberText
            , ExpandableTextView featuresText
            , TextView reminderText
            , TextView lowerReasonText
            , CircleImageView userIcon
            , TextView userNameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lowerReasonLayout = lowerReasonLayout;
        this.userInfoLayout = userInfoLayout;
        this.rootLayout = rootLayout;
        this.rewardNumberText = rewardNumberText;
        this.featuresText = featuresText;
        this.reminderText = reminderText;
        this.lowerReasonText = lowerReasonText;
        this.userIcon = userIcon;
        this.userNameText = userNameText;

    }
    /**
     * The view must be the root of an inflated share_come_name layout for the lookup to produce
     * this type.
     */
    public static ShareComeNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareComeNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShareComeNameBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
        // The cast holds only if the binding resolved for this layout id is a
        // ShareComeNameBinding.
        return (ShareComeNameBinding) bind(component, view, R.layout.share_come_name);
    }

    @Deprecated
    @NonNull
    public static ShareComeNameBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated tree is added to root; otherwise root, if given,
        // only supplies layout params.
        return (ShareComeNameBinding) inflateInternal(inflater, R.layout.share_come_name, root, attachToRoot, component);
    }

    @NonNull
    public static ShareComeNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShareComeNameBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // No parent and attachToRoot false: the caller gets a detached root and must attach it.
        return (ShareComeNameBinding) inflateInternal(inflater, R.layout.share_come_name, null, false, component);
    }
}
