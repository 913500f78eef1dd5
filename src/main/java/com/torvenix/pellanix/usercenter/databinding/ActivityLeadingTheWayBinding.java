/*
 * Abstract base for the binding of R.layout.activity_leading_the_way. It holds final references to
 * each view the generated subclass passes in, plus two bindable variables: a view model and a
 * click presenter. The subclass implements both setters. The static inflate and bind factories all
 * go through ViewDataBinding with this layout, and the overloads without a component use
 * DataBindingUtil's default one.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ClickListener;

import com.torvenix.pellanix.basecommons.view.GradationScrollView;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.LeadingTheWayVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fields are assigned by constructor position, and several parameter names differ from the field
 * they fill, so to find which view a field holds, follow the argument order rather than the names.
 */
public abstract class ActivityLeadingTheWayBinding extends ViewDataBinding {

    @NonNull
    public final Button btLeadingTheWay;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView ibBack;

    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    @NonNull
    public final ImageView ivMonthlyIntroduction;

    @NonNull
    public final ImageView thirdImageView;

    @NonNull
    public final LinearLayout linearMonthly;

    @NonNull
    public final LinearLayout linearRenown;

    @NonNull
    public final GradationScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerAccumulatedAchievement;

    @NonNull
    public final RecyclerView recyclerMonthlyAchievement;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout relativeRenownIntroduction;

    @NonNull
    public final RelativeLayout secondRelativeLayout;

    @NonNull
    public final RelativeLayout relativeSpring;

    @NonNull
    public final RelativeLayout fourthRelativeLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView tvAchievementCity;

    @NonNull
    public final TextView tvLeadingTheWayDesc;

    @NonNull
    public final TextView tvLeadingTheWayDetailed;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView tvLeadingTheWayCity;

    @NonNull
    public final TextView stepOneText;

    @NonNull
    public final TextView tvMonthlyCity;

    @NonNull
    public final TextView stepThreeText;

    @NonNull
    public final TextView stepFourText;

    @NonNull
    public final TextView stepFiveText;

    @NonNull
    public final TextView stepSixText;

    @NonNull
    public final TextView scoreRules;

    @NonNull
    public final TextView tvPurchaseNow;

    @NonNull
    public final View divider;

    /**
     * Set by the subclass's setViewModel; the getter returns it unchanged.
     */
    @Bindable
    public LeadingTheWayVM mViewModel;

    /**
     * Holds the click presenter that the subclass is expected to attach to views.
     */
    @Bindable
    public ClickListener mPresenter;

    /**
     * Argument order must match the subclass's casts from its bindings array, because views of the
     * same type can be swapped without a compile error.
     */
    public ActivityLeadingTheWayBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button,
        ConstraintLayout constraintLayout, ImageView imageView, View firstView, View secondView,
        ImageView secondImageView, ImageView thirdImageView, LinearLayout firstLinearLayout,
        LinearLayout secondLinearLayout, GradationScrollView scrollView, RecyclerView recyclerView,
        RecyclerView secondRecyclerView, SmartRefreshLayout refreshLayout, RelativeLayout firstRelativeLayout,
        RelativeLayout secondRelativeLayout, RelativeLayout thirdRelativeLayout,
        RelativeLayout fourthRelativeLayout, TextView titleText, TextView subtitleText, TextView captionText,
        TextView bodyText, TextView footerText, TextView hintText, TextView noteText, TextView stepOneText,
        TextView stepTwoText, TextView stepThreeText, TextView stepFourText, TextView stepFiveText,
        TextView stepSixText, TextView stepSevenText, TextView stepEightText, View divider) {
        // _localFieldCount sets how many observable registrations the subclass may hold.
        super(_bindingComponent, _root, _localFieldCount);
        // The parameter named button fills btLeadingTheWay, and imageView fills ibBack; the
        // mapping is by position.
        this.btLeadingTheWay = button;
        this.constraintLayout = constraintLayout;
        this.ibBack = imageView;
        this.firstView = firstView;
        this.secondView = secondView;
        // secondImageView fills ivMonthlyIntroduction; firstLinearLayout and secondLinearLayout
        // fill linearMonthly and linearRenown.
        this.ivMonthlyIntroduction = secondImageView;
        this.thirdImageView = thirdImageView;
        this.linearMonthly = firstLinearLayout;
        this.linearRenown = secondLinearLayout;
        this.scrollView = scrollView;
        // recyclerView fills recyclerAccumulatedAchievement and secondRecyclerView fills
        // recyclerMonthlyAchievement.
        this.recyclerAccumulatedAchievement = recyclerView;
        this.recyclerMonthlyAchievement = secondRecyclerView;
        this.refreshLayout = refreshLayout;
        // firstRelativeLayout fills relativeRenownIntroduction and thirdRelativeLayout fills
        // relativeSpring.
        this.relativeRenownIntroduction = firstRelativeLayout;
        this.secondRelativeLayout = secondRelativeLayout;
        this.relativeSpring = thirdRelativeLayout;
        this.fourthRelativeLayout = fourthRelativeLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // captionText, bodyText and footerText fill tvAchievementCity, tvLeadingTheWayDesc and
        // tvLeadingTheWayDetailed.
        this.tvAchievementCity = captionText;
        this.tvLeadingTheWayDesc = bodyText;
        this.tvLeadingTheWayDetailed = footerText;
        this.hintText = hintText;
        // noteText fills tvLeadingTheWayCity and stepTwoText fills tvMonthlyCity.
        this.tvLeadingTheWayCity = noteText;
        this.stepOneText = stepOneText;
        this.tvMonthlyCity = stepTwoText;
        this.stepThreeText = stepThreeText;
        this.stepFourText = stepFourText;
        this.stepFiveText = stepFiveText;
        this.stepSixText = stepSixText;
        // stepSevenText fills scoreRules and stepEightText fills tvPurchaseNow.
        this.scoreRules = stepSevenText;
        this.tvPurchaseNow = stepEightText;
        this.divider = divider;
    }

    /**
     * Implementations must store the model, mark it dirty and request a rebind so bound views
     * refresh.
     */
    public abstract void setViewModel(@Nullable LeadingTheWayVM viewModel);

    @Nullable
    public LeadingTheWayVM getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations must store the presenter and request a rebind so click listeners are
     * reattached.
     */
    public abstract void setPresenter(@Nullable ClickListener presenter);

    @Nullable
    public ClickListener getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ActivityLeadingTheWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLeadingTheWayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from this layout; it creates no new views.
     */
    public static ActivityLeadingTheWayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLeadingTheWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its generated binding, typed by the
        // generic argument.
        return ViewDataBinding.<ActivityLeadingTheWayBinding>inflateInternal(inflater, R.layout.activity_leading_the_way, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityLeadingTheWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is null and attachToRoot is false, so the caller must attach the returned root
        // view.
        return ViewDataBinding.<ActivityLeadingTheWayBinding>inflateInternal(inflater, R.layout.activity_leading_the_way, null, false, component);
    }

    @Deprecated
    public static ActivityLeadingTheWayBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind returns a plain ViewDataBinding, so the result is cast to this type.
        return (ActivityLeadingTheWayBinding)bind(component, view, R.layout.activity_leading_the_way);
    }
}
