/*
 * Abstract binding for the game tag layout, holding a tag icon and a tag label as final view
 * fields. Its static inflate and bind methods inflate or attach view_game_select_tag through the
 * data binding library. They use either the default binding component or one supplied by the
 * caller.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

public abstract class ViewGameSelectTagBinding extends ViewDataBinding {
        @NonNull
        public final ImageView ivGameTag;
        @NonNull
        public final TextView tvGameTag;
    /**
     * _localFieldCount is the number of observable fields the concrete subclass watches. The two
     * views arrive already located by the subclass.
     */
    public ViewGameSelectTagBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivGameTag, TextView tvGameTag) {
        super(_bindingComponent, _root, _localFieldCount);
            this.ivGameTag = ivGameTag;
            this.tvGameTag = tvGameTag;
    }
        /**
         * Uses the process-wide default binding component. When attachToRoot is false, root only
         * supplies layout parameters.
         */
        @NonNull
        public static ViewGameSelectTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        @NonNull
        public static ViewGameSelectTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            return ViewDataBinding.<ViewGameSelectTagBinding>inflateInternal(inflater, R.layout.view_game_select_tag, root, attachToRoot, component);
        }
        @NonNull
        public static ViewGameSelectTagBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        @NonNull
        public static ViewGameSelectTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            return ViewDataBinding.<ViewGameSelectTagBinding>inflateInternal(inflater, R.layout.view_game_select_tag, null, false, component);
        }
        /**
         * Attaches to a view already inflated from view_game_select_tag; the cast needs the view
         * to come from that layout.
         */
        public static ViewGameSelectTagBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        @Deprecated
        public static ViewGameSelectTagBinding bind(@NonNull View view, @Nullable Object component) {
            return (ViewGameSelectTagBinding)bind(component, view, R.layout.view_game_select_tag);
        }
    }
