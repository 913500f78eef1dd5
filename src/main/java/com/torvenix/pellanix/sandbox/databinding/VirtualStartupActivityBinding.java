/*
 * Declares the view references and the view-model slot for the virtual startup screen, plus
 * factory methods that build a binding from the virtual_startup_activity layout. The constructor
 * stores each view it is given in a final field, so the views stay fixed for the binding's life
 * while the view model can be replaced. Every inflate overload ends in inflateInternal, and both
 * bind overloads end in the superclass bind. When the caller gives no binding component, they pass
 * the default component instead. Applying the view model to the views is left to a subclass
 * through setSandboxStart.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.vm.SandboxStartVM;

/**
 * Abstract because the setSandboxStart setter and the binding logic belong to a concrete subclass.
 * Callers get an instance only through inflate or bind.
 */
public abstract class VirtualStartupActivityBinding extends ViewDataBinding {

    @NonNull
    public final TextView acceleratorDownload;

    @NonNull
    public final TextView acceleratorInstalled;

    @NonNull
    public final TextView appHint;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView appNme;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView backIconPin;

    @NonNull
    public final CheckBox cbAccelerateStatus;

    @NonNull
    public final CheckBox cbNetStatus;

    @NonNull
    public final ConstraintLayout clBtn;

    @NonNull
    public final RelativeLayout coludRelayout;

    @NonNull
    public final ImageView feedback;

    @NonNull
    public final TextView googleServicesDownload;

    @NonNull
    public final LinearLayout installLayout;

    @NonNull
    public final TextView installlocal;

    @NonNull
    public final TextView installlocalClick;

    @NonNull
    public final ImageView ivCloudFeedback;

    @NonNull
    public final ImageView ivCloudShare;

    @NonNull
    public final ImageView ivHeadIconBlurBg;

    @NonNull
    public final LinearLayout layout_2;

    @NonNull
    public final LinearLayout layoutModstart;

    @NonNull
    public final LinearLayout linearNeedGoogle;

    @NonNull
    public final LinearLayout llTitleContainerPin;

    /**
     * This field is named main but is only a RelativeLayout from the layout, so it is not
     * necessarily the root of the hierarchy.
     */
    @NonNull
    public final RelativeLayout main;

    @NonNull
    public final TextView mod64Hint;

    @NonNull
    public final TextView modType;

    @NonNull
    public final TextView modifyType;

    @NonNull
    public final TextView modifyType2;

    @NonNull
    public final RelativeLayout relativeAccelerate;

    @NonNull
    public final RelativeLayout relativeGoogleServices;

    @NonNull
    public final RelativeLayout rlStartMode;

    @NonNull
    public final RelativeLayout rlStarup;

    @NonNull
    public final RelativeLayout rlUpdataReport;

    @NonNull
    public final RelativeLayout rllayout;

    @NonNull
    public final RecyclerView rvCloudList;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final ImageView shareIconPin;

    @NonNull
    public final NestedScrollView slContainer;

    @NonNull
    public final TextView tvAccelerateEffect;

    @NonNull
    public final TextView tvAccelerateMode;

    @NonNull
    public final TextView tvAccelerateTips;

    @NonNull
    public final TextView tvAccelerateVow;

    @NonNull
    public final TextView tvAcceleratorSize;

    @NonNull
    public final TextView tvCloud;

    @NonNull
    public final TextView tvCloudContent;

    @NonNull
    public final TextView tvCloudHint;

    @NonNull
    public final TextView tvCloudTime;

    @NonNull
    public final TextView tvCloudTitle;

    @NonNull
    public final TextView tvCloudUpload;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvGoogleServices;

    @NonNull
    public final TextView tvGoogleServicesTips;

    @NonNull
    public final TextView tvHasAccelerated;

    @NonNull
    public final TextView tvModifyFeatureText;

    @NonNull
    public final TextView tvModifyFeatureText2;

    @NonNull
    public final TextView tvMyCloud;

    @NonNull
    public final TextView tvMyCloudFile;

    @NonNull
    public final TextView tvPlayerCloud;

    @NonNull
    public final TextView tvSeeAllFile;

    @NonNull
    public final TextView tvStartMode;

    @NonNull
    public final TextView tvStarup;

    @NonNull
    public final TextView tvTitlePin;

    @NonNull
    public final TextView tvVersionCode;

    @NonNull
    public final TextView tvVowTips;

    /**
     * This is a BmDetailProgressNewButton rather than a plain Button, so any code reaching it must
     * use that widget's own API.
     */
    @NonNull
    public final BmDetailProgressNewButton update;

    @NonNull
    public final View viewCloudSplit;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewLineTwo;

    @Bindable
    public SandboxStartVM mSandboxStart;

    /**
     * Every view is matched by position only. Many neighbouring parameters share the TextView or
     * ImageView type, so a caller that swaps two of them still compiles, and each field just holds
     * whatever view arrived in its slot.
     */
    public VirtualStartupActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView acceleratorDownload, TextView acceleratorInstalled, TextView appHint
        , ImageView appIcon, TextView appNme, ImageView backIcon, ImageView backIconPin
        , CheckBox cbAccelerateStatus, CheckBox cbNetStatus, ConstraintLayout clBtn, RelativeLayout coludRelayout
        , ImageView feedback, TextView googleServicesDownload, LinearLayout installLayout
        , TextView installlocal, TextView installlocalClick, ImageView ivCloudFeedback, ImageView ivCloudShare
        , ImageView ivHeadIconBlurBg, LinearLayout layout_2, LinearLayout layoutModstart
        , LinearLayout linearNeedGoogle, LinearLayout llTitleContainerPin, RelativeLayout main
        , TextView mod64Hint, TextView modType, TextView modifyType, TextView modifyType2
        , RelativeLayout relativeAccelerate, RelativeLayout relativeGoogleServices, RelativeLayout rlStartMode
        , RelativeLayout rlStarup, RelativeLayout rlUpdataReport, RelativeLayout rllayout
        , RecyclerView rvCloudList, ImageView shareIcon, ImageView shareIconPin, NestedScrollView slContainer
        , TextView tvAccelerateEffect, TextView tvAccelerateMode, TextView tvAccelerateTips
        , TextView tvAccelerateVow, TextView tvAcceleratorSize, TextView tvCloud, TextView tvCloudContent
        , TextView tvCloudHint, TextView tvCloudTime, TextView tvCloudTitle, TextView tvCloudUpload
        , TextView tvContent, TextView tvGoogleServices, TextView tvGoogleServicesTips
        , TextView tvHasAccelerated, TextView tvModifyFeatureText, TextView tvModifyFeatureText2
        , TextView tvMyCloud, TextView tvMyCloudFile, TextView tvPlayerCloud, TextView tvSeeAllFile
        , TextView tvStartMode, TextView tvStarup, TextView tvTitlePin, TextView tvVersionCode
        , TextView tvVowTips, BmDetailProgressNewButton update, View viewCloudSplit, View viewLine
        , View viewLineTwo) {
        // The superclass must be built first, and it receives the root view and the count of
        // observable local fields before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.acceleratorDownload = acceleratorDownload;
        this.acceleratorInstalled = acceleratorInstalled;
        this.appHint = appHint;
        this.appIcon = appIcon;
        this.appNme = appNme;
        this.backIcon = backIcon;
        this.backIconPin = backIconPin;
        this.cbAccelerateStatus = cbAccelerateStatus;
        this.cbNetStatus = cbNetStatus;
        this.clBtn = clBtn;
        this.coludRelayout = coludRelayout;
        this.feedback = feedback;
        this.googleServicesDownload = googleServicesDownload;
        this.installLayout = installLayout;
        this.installlocal = installlocal;
        this.installlocalClick = installlocalClick;
        this.ivCloudFeedback = ivCloudFeedback;
        this.ivCloudShare = ivCloudShare;
        this.ivHeadIconBlurBg = ivHeadIconBlurBg;
        this.layout_2 = layout_2;
        this.layoutModstart = layoutModstart;
        this.linearNeedGoogle = linearNeedGoogle;
        this.llTitleContainerPin = llTitleContainerPin;
        this.main = main;
        this.mod64Hint = mod64Hint;
        this.modType = modType;
        this.modifyType = modifyType;
        this.modifyType2 = modifyType2;
        this.relativeAccelerate = relativeAccelerate;
        this.relativeGoogleServices = relativeGoogleServices;
        this.rlStartMode = rlStartMode;
        this.rlStarup = rlStarup;
        this.rlUpdataReport = rlUpdataReport;
        this.rllayout = rllayout;
        this.rvCloudList = rvCloudList;
        this.shareIcon = shareIcon;
        this.shareIconPin = shareIconPin;
        this.slContainer = slContainer;
        this.tvAccelerateEffect = tvAccelerateEffect;
        this.tvAccelerateMode = tvAccelerateMode;
        this.tvAccelerateTips = tvAccelerateTips;
        this.tvAccelerateVow = tvAccelerateVow;
        this.tvAcceleratorSize = tvAcceleratorSize;
        this.tvCloud = tvCloud;
        this.tvCloudContent = tvCloudContent;
        this.tvCloudHint = tvCloudHint;
        this.tvCloudTime = tvCloudTime;
        this.tvCloudTitle = tvCloudTitle;
        this.tvCloudUpload = tvCloudUpload;
        this.tvContent = tvContent;
        this.tvGoogleServices = tvGoogleServices;
        this.tvGoogleServicesTips = tvGoogleServicesTips;
        this.tvHasAccelerated = tvHasAccelerated;
        this.tvModifyFeatureText = tvModifyFeatureText;
        this.tvModifyFeatureText2 = tvModifyFeatureText2;
        this.tvMyCloud = tvMyCloud;
        this.tvMyCloudFile = tvMyCloudFile;
        this.tvPlayerCloud = tvPlayerCloud;
        this.tvSeeAllFile = tvSeeAllFile;
        this.tvStartMode = tvStartMode;
        this.tvStarup = tvStarup;
        this.tvTitlePin = tvTitlePin;
        this.tvVersionCode = tvVersionCode;
        this.tvVowTips = tvVowTips;
        this.update = update;
        this.viewCloudSplit = viewCloudSplit;
        this.viewLine = viewLine;
        this.viewLineTwo = viewLineTwo;
    }

    /**
     * A subclass must both store the model in mSandboxStart and schedule a rebind. Otherwise
     * getSandboxStart and the views fall out of step.
     */
    public abstract void setSandboxStart(@Nullable SandboxStartVM sandboxStart);

    @Nullable
    public SandboxStartVM getSandboxStart() {
        // This returns null before any view model is set, and also after setSandboxStart receives
        // null.
        return mSandboxStart;
    }

    @NonNull
    public static VirtualStartupActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, so callers don't need to
        // pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VirtualStartupActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against a
        // container, and the returned view is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VirtualStartupActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is fixed to null and attachToRoot to false, so this overload always returns a
        // view that is not attached to any container.
        return ViewDataBinding.<VirtualStartupActivityBinding>inflateInternal(inflater, R.layout.virtual_startup_activity, null, false, component);
    }
    @Deprecated
    @NonNull
    public static VirtualStartupActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so this binding cannot be used with a different layout.
        // When attachToRoot is true, the inflated hierarchy is added to root as well as being
        // returned.
        return ViewDataBinding.<VirtualStartupActivityBinding>inflateInternal(inflater, R.layout.virtual_startup_activity, root, attachToRoot, component);
    }
    /**
     * For a view that has already been inflated from virtual_startup_activity, for example by
     * setContentView. It binds to that view instead of creating a new one.
     */
    public static VirtualStartupActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VirtualStartupActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The superclass bind returns a general ViewDataBinding for the given layout id, and this
        // cast narrows it to the type of this class.
        return (VirtualStartupActivityBinding)bind(component, view, R.layout.virtual_startup_activity);
    }
}
