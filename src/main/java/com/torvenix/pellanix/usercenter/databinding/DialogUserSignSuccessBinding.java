/*
 * Holds typed references to every view with an id in the dialog_user_sign_success layout, and
 * provides static factories that inflate that layout or bind an existing view to it. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads. Those overloads call ViewDataBinding's bind or inflateInternal with
 * R.layout.dialog_user_sign_success and cast the result to this type. The concrete subclass finds
 * the views in the inflated tree and hands them to the constructor in a fixed positional order. No
 * bindable variable is declared here, so nothing in this class carries data into the views.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

public abstract class DialogUserSignSuccessBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnSignImmediately;
    @NonNull
    public final AppCompatButton btnSignedIn;
    @NonNull
    public final ConstraintLayout clPrivilegeCard;
    @NonNull
    public final ConstraintLayout clSign;
    @NonNull
    public final AppCompatImageView ivAttendanceRules;
    @NonNull
    public final AppCompatImageView ivPrivilegeCardType;
    /**
     * ivSignBg is a plain ImageView, while the other image fields are AppCompatImageView. The cast
     * that feeds each field must use the same type as the field, or construction fails with a
     * ClassCastException.
     */
    @NonNull
    public final ImageView ivSignBg;
    @NonNull
    public final AppCompatImageView ivSignTopBg;
    @NonNull
    public final LinearLayoutCompat linearReward;
    @NonNull
    public final LinearLayoutCompat linearRewardDoubleTake;
    @NonNull
    public final LinearLayout linearSignBg;
    @NonNull
    public final LinearLayoutCompat linearSignSuccess;
    @NonNull
    public final AppCompatTextView tvClosingDate;
    @NonNull
    public final AppCompatTextView tvCoinCardCount;
    @NonNull
    public final AppCompatTextView tvDoubleCopy;
    /**
     * The five point-number fields are declared, and passed to the constructor, in spelling order
     * (Five, Four, One, Three, Two) rather than numeric order. A caller passing them positionally
     * must follow that order.
     */
    @NonNull
    public final TextView tvPointNumFive;
    @NonNull
    public final TextView tvPointNumFour;
    @NonNull
    public final TextView tvPointNumOne;
    @NonNull
    public final TextView tvPointNumThree;
    @NonNull
    public final TextView tvPointNumTwo;
    @NonNull
    public final AppCompatTextView tvRewardDoubleTake;
    @NonNull
    public final AppCompatTextView tvSignBeanCount;
    @NonNull
    public final AppCompatTextView tvSignBeans;
    @NonNull
    public final AppCompatTextView tvSignCard;
    @NonNull
    public final AppCompatTextView tvSignDay;
    @NonNull
    public final AppCompatImageView viewBottomBg;
    /**
     * viewClose and viewMiddleBg are typed as plain View, so only View methods can be called on
     * them without a cast.
     */
    @NonNull
    public final View viewClose;
    @NonNull
    public final View viewMiddleBg;

    /**
     * Parameters are positional and map one to one onto the fields. Eight of them are
     * AppCompatTextView and five are TextView, so swapping two parameters of the same type still
     * compiles but wires the wrong view to a field.
     */
    public DialogUserSignSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           AppCompatButton btnSignImmediately, AppCompatButton btnSignedIn,
                                           ConstraintLayout clPrivilegeCard, ConstraintLayout clSign,
                                           AppCompatImageView ivAttendanceRules,
                                           AppCompatImageView ivPrivilegeCardType, ImageView ivSignBg,
                                           AppCompatImageView ivSignTopBg, LinearLayoutCompat linearReward,
                                           LinearLayoutCompat linearRewardDoubleTake, LinearLayout linearSignBg,
                                           LinearLayoutCompat linearSignSuccess, AppCompatTextView tvClosingDate,
                                           AppCompatTextView tvCoinCardCount, AppCompatTextView tvDoubleCopy,
                                           TextView tvPointNumFive, TextView tvPointNumFour, TextView tvPointNumOne,
                                           TextView tvPointNumThree, TextView tvPointNumTwo,
                                           AppCompatTextView tvRewardDoubleTake, AppCompatTextView tvSignBeanCount,
                                           AppCompatTextView tvSignBeans, AppCompatTextView tvSignCard,
                                           AppCompatTextView tvSignDay, AppCompatImageView viewBottomBg,
                                           View viewClose, View viewMiddleBg) {
        // The superclass receives the binding component, the root view and the number of
        // observable fields it tracks. The concrete subclass passes 0 for that count.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSignImmediately = btnSignImmediately;
        this.btnSignedIn = btnSignedIn;
        this.clPrivilegeCard = clPrivilegeCard;
        this.clSign = clSign;
        this.ivAttendanceRules = ivAttendanceRules;
        this.ivPrivilegeCardType = ivPrivilegeCardType;
        this.ivSignBg = ivSignBg;
        this.ivSignTopBg = ivSignTopBg;
        this.linearReward = linearReward;
        this.linearRewardDoubleTake = linearRewardDoubleTake;
        this.linearSignBg = linearSignBg;
        this.linearSignSuccess = linearSignSuccess;
        this.tvClosingDate = tvClosingDate;
        this.tvCoinCardCount = tvCoinCardCount;
        this.tvDoubleCopy = tvDoubleCopy;
        this.tvPointNumFive = tvPointNumFive;
        this.tvPointNumFour = tvPointNumFour;
        this.tvPointNumOne = tvPointNumOne;
        this.tvPointNumThree = tvPointNumThree;
        this.tvPointNumTwo = tvPointNumTwo;
        this.tvRewardDoubleTake = tvRewardDoubleTake;
        this.tvSignBeanCount = tvSignBeanCount;
        this.tvSignBeans = tvSignBeans;
        this.tvSignCard = tvSignCard;
        this.tvSignDay = tvSignDay;
        this.viewBottomBg = viewBottomBg;
        this.viewClose = viewClose;
        this.viewMiddleBg = viewMiddleBg;
    }

    /**
     * Binds a view that was already inflated, using the default component. Because the result is
     * cast to this type, the view must come from dialog_user_sign_success.
     */
    public static DialogUserSignSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogUserSignSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the new view is added to root. When it is false, root, if not
        // null, only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogUserSignSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for the view. The cast assumes
        // the binding it returns belongs to this layout.
        return (DialogUserSignSuccessBinding)bind(component, view, R.layout.dialog_user_sign_success);
    }

    @Deprecated
    @NonNull
    public static DialogUserSignSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable Object component) {
        // inflateInternal inflates the layout and creates the binding in one step; the component
        // argument may be null.
        return (DialogUserSignSuccessBinding)inflateInternal(inflater, R.layout.dialog_user_sign_success, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the returned root has no parent and the
     * caller must place it, for example as a dialog's content view.
     */
    @NonNull
    public static DialogUserSignSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull public static DialogUserSignSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Because the parent is null, no parent supplies layout parameters to the inflated root.
        return (DialogUserSignSuccessBinding)inflateInternal(inflater, R.layout.dialog_user_sign_success, null, false, component);
    }

}
