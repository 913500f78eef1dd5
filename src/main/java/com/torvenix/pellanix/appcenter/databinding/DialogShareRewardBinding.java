/*
 * Declares the typed view handles for the dialog_share_reward layout and the static entry points
 * that create them. The inflate overloads inflate that layout and return its binding, either
 * attached to a parent or detached, and the bind overloads wrap a view tree that already exists.
 * Each path ends in a ViewDataBinding helper given R.layout.dialog_share_reward. A concrete
 * subclass supplies the views through the long constructor, which also adopts the two
 * included-layout bindings as children of this one. Every field is final and set once in that
 * constructor.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.pellanix.basecommonlib.widget.XRadioGroup;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class DialogShareRewardBinding extends ViewDataBinding {

    /**
     * This is the binding of an included layout rather than a plain view, and the constructor
     * registers it as a contained binding of this one.
     */
    @NonNull
    public final RewardLoadFailureBinding rewardLoadFailure;

    @NonNull
    public final RewardNetWorkErrorBinding rewardNetWorkError;

    @NonNull
    public final Button btnReward;

    @NonNull
    public final CircleImageView userIcon;

    @NonNull
    public final EditText rewardEditText;

    @NonNull
    public final EditText rewardOtherEditText;

    @NonNull
    public final ImageView rewardIcon;

    @NonNull
    public final ImageView refreshIcon;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout boardHeadLayout;

    @NonNull
    public final LinearLayout rewardContentLayout;

    @NonNull
    public final LinearLayout rewardListLayout;

    @NonNull
    public final LinearLayout rewardMoreLayout;

    /**
     * These two are bound from ids ll_reward_rgone and ll_reward_rgtwo respectively.
     */
    @NonNull
    public final LinearLayout rewardOneGroupLayout;

    @NonNull
    public final LinearLayout rewardTwoGroupLayout;

    /**
     * The five preset buttons are bound from ids rb_reward_one through rb_reward_five.
     */
    @NonNull
    public final RadioButton rbRewardFive;

    @NonNull
    public final RadioButton rbRewardFour;

    @NonNull
    public final RadioButton rbRewardOne;

    @NonNull
    public final RadioButton rbRewardThree;

    @NonNull
    public final RadioButton rbRewardTwo;

    @NonNull
    public final XRadioGroup rewardRadioGroup;

    @NonNull
    public final RelativeLayout topHeadLayout;

    @NonNull
    public final FrameLayout topRewardLayout;

    @NonNull
    public final TextView rewardCountView;

    @NonNull
    public final TextView rewardNumView;

    @NonNull
    public final TextView rewardPeasView;

    @NonNull
    public final TextView rewardUserNameView;

    public DialogShareRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, RewardLoadFailureBinding rewardLoadFailure, RewardNetWorkErrorBinding rewardNetWorkError, Button btnReward, CircleImageView userIcon, EditText rewardEditText, EditText rewardOtherEditText, ImageView rewardIcon, ImageView refreshIcon, LinearLayout layoutContent, LinearLayout boardHeadLayout, LinearLayout rewardContentLayout, LinearLayout rewardListLayout, LinearLayout rewardMoreLayout, LinearLayout rewardOneGroupLayout, LinearLayout rewardTwoGroupLayout, RadioButton rbRewardFive, RadioButton rbRewardFour, RadioButton rbRewardOne, RadioButton rbRewardThree, RadioButton rbRewardTwo, XRadioGroup rewardRadioGroup, RelativeLayout topHeadLayout, FrameLayout topRewardLayout, TextView rewardCountView, TextView rewardNumView, TextView rewardPeasView, TextView rewardUserNameView) {
        // _localFieldCount is the number of observable fields the subclass tracks; the
        // share-reward implementation passes 2, one per included binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.rewardLoadFailure = rewardLoadFailure;
        // Makes this binding the parent of the included one, so the included binding's rebind
        // requests go through this dialog's binding instead of being scheduled on their own.
        setContainedBinding(this.rewardLoadFailure);
        this.rewardNetWorkError = rewardNetWorkError;
        setContainedBinding(this.rewardNetWorkError);
        this.btnReward = btnReward;
        this.userIcon = userIcon;
        this.rewardEditText = rewardEditText;
        this.rewardOtherEditText = rewardOtherEditText;
        this.rewardIcon = rewardIcon;
        this.refreshIcon = refreshIcon;
        this.layoutContent = layoutContent;
        this.boardHeadLayout = boardHeadLayout;
        this.rewardContentLayout = rewardContentLayout;
        this.rewardListLayout = rewardListLayout;
        this.rewardMoreLayout = rewardMoreLayout;
        this.rewardOneGroupLayout = rewardOneGroupLayout;
        this.rewardTwoGroupLayout = rewardTwoGroupLayout;
        this.rbRewardFive = rbRewardFive;
        this.rbRewardFour = rbRewardFour;
        this.rbRewardOne = rbRewardOne;
        this.rbRewardThree = rbRewardThree;
        this.rbRewardTwo = rbRewardTwo;
        this.rewardRadioGroup = rewardRadioGroup;
        this.topHeadLayout = topHeadLayout;
        this.topRewardLayout = topRewardLayout;
        this.rewardCountView = rewardCountView;
        this.rewardNumView = rewardNumView;
        this.rewardPeasView = rewardPeasView;
        this.rewardUserNameView = rewardUserNameView;
    }

    @NonNull
    public static DialogShareRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, the parent only supplies layout
        // params and the view is returned unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogShareRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout params are dropped until the view is
        // added to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogShareRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogShareRewardBinding>inflateInternal(inflater, R.layout.dialog_share_reward, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogShareRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with no parent and attachToRoot false.
        return ViewDataBinding.<DialogShareRewardBinding>inflateInternal(inflater, R.layout.dialog_share_reward, null, false, component);
    }

    public static DialogShareRewardBinding bind(@NonNull View view) {
        // Wraps an already-inflated dialog_share_reward view tree using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogShareRewardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from dialog_share_reward, since the layout id passed
        // selects which binding class is built.
        return (DialogShareRewardBinding)bind(component, view, R.layout.dialog_share_reward);
    }
}
