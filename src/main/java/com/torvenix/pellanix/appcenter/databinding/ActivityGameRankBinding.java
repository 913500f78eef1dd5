/*
 * Typed view holder for the activity_game_rank layout that exposes eight views: four images, a
 * search row, a radio group with one of its buttons, and a ViewPager. The static bind and inflate
 * overloads pass that layout id to ViewDataBinding.bind or inflateInternal, which create the
 * implementation subclass, and the subclass supplies the views to this class's constructor.
 * Variants without a component argument fill in DataBindingUtil.getDefaultComponent(). Callers get
 * the views by field, not by findViewById.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.appcenter.R;
import com.pellanix.basecommonlib.widget.XRadioGroup;

/**
 * Holds the views only; the subclass locates them and passes them in constructor order.
 */
public abstract class ActivityGameRankBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView downloadImage;

    @NonNull
    public final ImageView downloadRedPointImage;

    @NonNull
    public final ImageView gameRankImage;

    @NonNull
    public final LinearLayout linearSearch;

    @NonNull
    public final XRadioGroup radioGroup;

    @NonNull
    public final RadioButton rbDefault;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameter order follows the field order here, not the slot order of the id table; the
     * subclass reorders its slots to match, so adding a view means changing both places.
     */
    public ActivityGameRankBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, ImageView downloadImage, ImageView downloadRedPointImage, ImageView gameRankImage, LinearLayout linearSearch, XRadioGroup radioGroup, RadioButton rbDefault, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.downloadImage = downloadImage;
        this.downloadRedPointImage = downloadRedPointImage;
        this.gameRankImage = gameRankImage;
        this.linearSearch = linearSearch;
        this.radioGroup = radioGroup;
        this.rbDefault = rbDefault;
        this.viewPager = viewPager;
    }

    public static ActivityGameRankBinding bind(@NonNull View view) {
        // Uses the default component via the deprecated overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGameRankBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGameRankBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of an inflated activity_game_rank layout, because the layout
        // id determines the binding that is built and cast.
        return (ActivityGameRankBinding) ViewDataBinding.bind(component, view, R.layout.activity_game_rank);
    }

    @NonNull
    public static ActivityGameRankBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // viewGroup provides layout params and, only if attachToRoot is true, becomes the parent.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGameRankBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ActivityGameRankBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_game_rank, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityGameRankBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates detached: no parent and no attach, so no parent layout params are applied.
        return (ActivityGameRankBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_game_rank, null, false, component);
    }
}
