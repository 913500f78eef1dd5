/*
 * Abstract binding for the recycle_item_take_treasure_close_or_open row. It exposes the avatar,
 * icon, card, container, two guidelines and six TextViews, plus a bindable TakeTreasureBean that a
 * concrete subclass applies in setTakeTreasure. Every static inflate and bind overload reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The component
 * defaults to DataBindingUtil's default component when the caller gives none.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.accounttransaction.bean.TakeTreasureBean;
import com.torvenix.pellanix.accounttransaction.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RecycleItemTakeTreasureCloseOrOpenBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView idText;

    @NonNull
    public final TextView stateText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView bmbText;

    /**
     * getTakeTreasure returns this field as it stands; setting it directly instead of through
     * setTakeTreasure leaves the subclass unaware of the change.
     */
    @Bindable
    public TakeTreasureBean takeTreasure;

    public RecycleItemTakeTreasureCloseOrOpenBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CircleImageView avatarImage, Guideline startGuideline,
            Guideline endGuideline, TextView titleText, LinearLayout container,
            ImageView iconImage, CardView card, TextView nameText, TextView timeText,
            TextView idText, TextView stateText, TextView priceText, TextView bmbText) {
        // _localFieldCount comes from the concrete subclass and tells the base class how many
        // observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.titleText = titleText;
        this.container = container;
        this.iconImage = iconImage;
        this.card = card;
        this.nameText = nameText;
        this.timeText = timeText;
        this.idText = idText;
        this.stateText = stateText;
        this.priceText = priceText;
        this.bmbText = bmbText;
    }

    /**
     * Declared here and implemented by the concrete binding, so callers holding this base type can
     * still hand the row its bean.
     */
    public abstract void setTakeTreasure(@Nullable TakeTreasureBean takeTreasure);

    @Nullable
    public TakeTreasureBean getTakeTreasure() {
        return takeTreasure;
    }

    /**
     * Passing a parent with attachToRoot false lets the root take layout params from that parent
     * without being added to it.
     */
    @NonNull
    public static RecycleItemTakeTreasureCloseOrOpenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecycleItemTakeTreasureCloseOrOpenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the returned root has no parent and the caller must place
        // it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RecycleItemTakeTreasureCloseOrOpenBinding bind(@NonNull View view) {
        // Wraps an already inflated view instead of inflating a new one, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecycleItemTakeTreasureCloseOrOpenBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast relies on data binding returning the concrete binding registered for this
        // layout id.
        return (RecycleItemTakeTreasureCloseOrOpenBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.recycle_item_take_treasure_close_or_open);
    }

    @Deprecated
    @NonNull
    public static RecycleItemTakeTreasureCloseOrOpenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The deprecated inflate forms take the component explicitly; the non-deprecated ones just
        // fill in the default before calling them.
        return (RecycleItemTakeTreasureCloseOrOpenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.recycle_item_take_treasure_close_or_open, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static RecycleItemTakeTreasureCloseOrOpenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (RecycleItemTakeTreasureCloseOrOpenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.recycle_item_take_treasure_close_or_open,
                                    null, false, component);
    }

}
