/*
 * Abstract binding type for the app share details layout, R.layout.fragment_app_share_details. It
 * holds every id-tagged view of that layout as a final field, along with one nested binding for an
 * included BmAppDetailCloudArchivingBinding layout and a bindable AppDetailsTailVM. A generated
 * subclass maps the views and passes them into the long positional constructor, then implements
 * setViewModel. The static inflate and bind methods add DataBindingUtil's default component and
 * forward to deprecated overloads that call ViewDataBinding's internal inflate or bind with this
 * layout id.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.view.AppDetailsTailVM;
import com.torvenix.pellanix.basecommons.weight.FlowLayout;

public abstract class FragmentAppShareDetailsBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageButton closeButton;
    /**
     * A binding for an included layout, not a plain view. It is registered as a contained binding
     * in the constructor.
     */
    @NonNull
    public final BmAppDetailCloudArchivingBinding cloudArchiving;
    @NonNull
    public final HorizontalScrollView tagScroll;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final TextView descText;
    @NonNull
    public final LinearLayout rowOne;
    @NonNull
    public final LinearLayout rowTwo;
    @NonNull
    public final LinearLayout rowThree;
    @NonNull
    public final LinearLayout rowFour;
    @NonNull
    public final TextView labelM;
    @NonNull
    public final TextView labelN;
    @NonNull
    public final TextView labelO;
    @NonNull
    public final TextView labelP;
    @NonNull
    public final TextView labelQ;
    @NonNull
    public final RelativeLayout panelR;
    @NonNull
    public final RelativeLayout panelS;
    @NonNull
    public final RelativeLayout panelT;
    @NonNull
    public final RelativeLayout panelU;
    @NonNull
    public final RelativeLayout panelV;
    @NonNull
    public final TextView labelW;
    /**
     * A RecyclerView field. The adapter and layout manager are not set by this binding.
     */
    @NonNull
    public final RecyclerView gameList;
    /**
     * The FlowLayout type comes from the basecommons weight package, not from the Android
     * framework.
     */
    @NonNull
    public final FlowLayout tagFlow;
    @NonNull
    public final TextView labelZ;
    @NonNull
    public final TextView labelA;
    @NonNull
    public final TextView labelB;
    @NonNull
    public final TextView labelC;
    @NonNull
    public final TextView labelD;
    /**
     * Filled from the constructor parameter named recommendButton, so callers of the constructor
     * see a different name from the field.
     */
    @NonNull
    public final ImageButton copyButton;
    @NonNull
    public final TextView labelF;
    @NonNull
    public final TextView labelG;
    @NonNull
    public final TextView labelH;

    /**
     * Assigned only by the subclass's setViewModel and read back by getViewModel. It is null until
     * set.
     */
    @Bindable
    public AppDetailsTailVM viewModel;

    /**
     * All view arguments are positional and many share a type; for example, fifteen of them are
     * TextView. The subclass must pass them in this exact order, because a mistake compiles and
     * silently attaches a view to the wrong field.
     */
    public FragmentAppShareDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, ImageButton closeButton, BmAppDetailCloudArchivingBinding cloudArchiving
        , HorizontalScrollView tagScroll, ImageView shareIcon, TextView descText, LinearLayout rowOne
        , LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour, TextView labelM, TextView labelN
        , TextView labelO, TextView labelP, TextView labelQ, RelativeLayout panelR, RelativeLayout panelS
        , RelativeLayout panelT, RelativeLayout panelU, RelativeLayout panelV, TextView labelW, RecyclerView gameList
        , FlowLayout tagFlow, TextView labelZ, TextView labelA, TextView labelB, TextView labelC
        , TextView labelD, ImageButton recommendButton, TextView labelF, TextView labelG, TextView labelH
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.cloudArchiving = cloudArchiving;
        // Registers the included binding as a child of this one, so the data binding library
        // handles it together with this parent, for example when pending bindings run or a
        // lifecycle owner is set.
        setContainedBinding(this.cloudArchiving);
        this.tagScroll = tagScroll;
        this.shareIcon = shareIcon;
        this.descText = descText;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.labelM = labelM;
        this.labelN = labelN;
        this.labelO = labelO;
        this.labelP = labelP;
        this.labelQ = labelQ;
        this.panelR = panelR;
        this.panelS = panelS;
        this.panelT = panelT;
        this.panelU = panelU;
        this.panelV = panelV;
        this.labelW = labelW;
        this.gameList = gameList;
        this.tagFlow = tagFlow;
        this.labelZ = labelZ;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.labelD = labelD;
        // The field copyButton takes the value of the recommendButton parameter. Renaming either
        // needs the subclass's argument list checked too.
        this.copyButton = recommendButton;
        this.labelF = labelF;
        this.labelG = labelG;
        this.labelH = labelH;
    }

    /**
     * Implemented by the generated subclass, which also calls it from setVariable.
     */
    public abstract void setViewModel(@Nullable AppDetailsTailVM viewModel);

    @Nullable
    public AppDetailsTailVM getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root gives layout parameters and, when attachToRoot is true, becomes the parent of the
        // inflated tree.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null root and attachToRoot false. The caller adds
        // binding.getRoot() to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAppShareDetailsBinding bind(@NonNull View view) {
        // Binds to a view tree that was already inflated from fragment_app_share_details instead
        // of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id through DataBindingUtil, which returns the
        // generated subclass for this layout.
        return ViewDataBinding.<FragmentAppShareDetailsBinding>inflateInternal(inflater, R.layout.fragment_app_share_details,
            root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentAppShareDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is null and attachToRoot is false, so nothing is attached and layout parameters
        // come from the caller's later parent.
        return ViewDataBinding.<FragmentAppShareDetailsBinding>inflateInternal(inflater, R.layout.fragment_app_share_details, null, false, component);
    }

    @Deprecated
    public static FragmentAppShareDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The library call finds or creates the binding by layout id, and the cast narrows it to
        // this type.
        return (FragmentAppShareDetailsBinding)bind(component, view, R.layout.fragment_app_share_details);
    }
}
