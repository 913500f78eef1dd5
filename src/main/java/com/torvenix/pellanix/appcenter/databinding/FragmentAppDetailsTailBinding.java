/*
 * Holds typed references to the views of the fragment_app_details_tail layout, plus a bindable
 * AppDetailsTailVM, and offers static factories that either inflate that layout or bind a view
 * already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout resource id. The overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent(). The constructor takes each view as a
 * positional argument, stores it in a final field and registers the included cloud-archiving
 * binding as a child. The view model is read through getVm and set through the abstract setVm,
 * which a concrete subclass must implement.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.vm.view.AppDetailsTailVM;
import com.torvenix.pellanix.basecommons.view.MaxHeightRecyclerView;
import com.torvenix.pellanix.basecommons.weight.FlowLineLayout;

/**
 * The class is abstract because setVm has no body here, so it cannot be instantiated directly.
 * Callers get instances from the static inflate and bind methods below, which return whatever
 * subclass the binding component maps to this layout id.
 */
public abstract class FragmentAppDetailsTailBinding extends ViewDataBinding {

    @NonNull
    public final TextView advertisementText;

    @NonNull
    public final TextView ageRatingText;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final TextView categoryLabelText;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView categoryValueText;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * This field holds a binding object for an included layout, not a View. Its own views are
     * reached through its fields, for example cloudArchivingInclude.someField, rather than through
     * this class. The constructor registers it as a contained binding so that it follows this
     * binding's updates.
     */
    @NonNull
    public final IncludeAppDetailCloudArchivingBinding cloudArchivingInclude;

    @NonNull
    public final TextView commentCountText;

    @NonNull
    public final HorizontalScrollView screenshotScroll;

    @NonNull
    public final HorizontalScrollView previewScroll;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView commentTitleText;

    @NonNull
    public final View separatorView;

    @NonNull
    public final LinearLayout commentLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout developerLayout;

    @NonNull
    public final LinearLayout featureLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout giftLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout infoRowLayout;

    @NonNull
    public final LinearLayout languageLayout;

    @NonNull
    public final LinearLayout moreLayout;

    @NonNull
    public final LinearLayout networkLayout;

    @NonNull
    public final LinearLayout permissionLayout;

    @NonNull
    public final LinearLayout permissionRowLayout;

    @NonNull
    public final LinearLayout privacyLayout;

    @NonNull
    public final LinearLayout securityLayout;

    @NonNull
    public final LinearLayout ratingLayout;

    @NonNull
    public final LinearLayout reviewLayout;

    @NonNull
    public final LinearLayout storageLayout;

    @NonNull
    public final LinearLayout updateLayout;

    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final HorizontalScrollView tagScroll;

    @NonNull
    public final LinearLayout versionLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView dateLabelText;

    @NonNull
    public final TextView dateValueText;

    @NonNull
    public final TextView developerText;

    @NonNull
    public final TextView developerTitleText;

    @NonNull
    public final RelativeLayout commentPanel;

    @NonNull
    public final RelativeLayout commentRelativeLayout;

    @NonNull
    public final RelativeLayout detailRelativeLayout;

    @NonNull
    public final RelativeLayout downloadPanel;

    @NonNull
    public final RelativeLayout downloadRelativeLayout;

    @NonNull
    public final RelativeLayout favoriteRelativeLayout;

    @NonNull
    public final RelativeLayout installRelativeLayout;

    @NonNull
    public final RelativeLayout openRelativeLayout;

    @NonNull
    public final RelativeLayout rankPanel;

    @NonNull
    public final RelativeLayout rankRelativeLayout;

    @NonNull
    public final TextView developerValueText;

    @NonNull
    public final TextView downloadCountText;

    @NonNull
    public final TextView downloadText;

    @NonNull
    public final RelativeLayout reportRelativeLayout;

    @NonNull
    public final RelativeLayout shareRelativeLayout;

    @NonNull
    public final RelativeLayout uninstallRelativeLayout;

    @NonNull
    public final MaxHeightRecyclerView tagRecycler;

    @NonNull
    public final MaxHeightRecyclerView screenshotRecycler;

    @NonNull
    public final NestedScrollView detailScrollView;

    @NonNull
    public final TextView downloadTitleText;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final FlowLineLayout tagFlowLayout;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView favoriteText;

    @NonNull
    public final TextView featureText;

    @NonNull
    public final TextView featureValueText;

    @NonNull
    public final TextView footerNoteText;

    @NonNull
    public final TextView giftTitleText;

    @NonNull
    public final TextView giftValueText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView installCountText;

    @NonNull
    public final TextView installStatusText;

    @NonNull
    public final TextView installText;

    @NonNull
    public final TextView installTitleText;

    @NonNull
    public final TextView introText;

    @NonNull
    public final TextView languageLabelText;

    @NonNull
    public final TextView languageTitleText;

    @NonNull
    public final TextView languageValueText;

    @NonNull
    public final TextView linkText;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final TextView moreTitleText;

    @NonNull
    public final TextView networkTitleText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView notifyText;

    @NonNull
    public final TextView osRequirementText;

    @NonNull
    public final TextView permissionText;

    @NonNull
    public final TextView permissionValueText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView privacyTitleText;

    @NonNull
    public final TextView rankLabelText;

    @NonNull
    public final TextView rankTitleText;

    @NonNull
    public final TextView reportText;

    @NonNull
    public final TextView securityTitleText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView ratingTitleText;

    @NonNull
    public final TextView ratingScoreText;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final TextView screenshotCountText;

    @NonNull
    public final TextView reviewCountText;

    @NonNull
    public final TextView safetyText;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView supportText;

    @NonNull
    public final TextView supportTitleText;

    @NonNull
    public final TextView supportValueText;

    @NonNull
    public final TextView storageTitleText;

    @NonNull
    public final TextView sizeLabelText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView sizeValueText;

    @NonNull
    public final TextView updateText;

    @NonNull
    public final TextView updateTitleText;

    @NonNull
    public final View lineView;

    @NonNull
    public final TextView updateTimeText;

    @NonNull
    public final TextView versionLabelText;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final TextView versionValueText;

    @NonNull
    public final TextView tagItemText;

    @NonNull
    public final TextView tagTitleText;

    @NonNull
    public final TextView tagValueText;

    @NonNull
    public final View dividerOneView;

    @NonNull
    public final View dividerTwoView;

    @NonNull
    public final View dividerThreeView;

    @NonNull
    public final View dividerFourView;

    @NonNull
    public final View dividerFiveView;

    @NonNull
    public final View dividerSixView;

    @NonNull
    public final View dividerSevenView;

    @NonNull
    public final TextView titleText;

    @Bindable
    public AppDetailsTailVM mVm;

    /**
     * The arguments are positional and must arrive in exactly this order. Many of them share a
     * type, such as TextView, LinearLayout or RelativeLayout, so two swapped arguments of the same
     * type would still compile. Each field would then silently point at the other's view. If a
     * view is added or removed, the field, this parameter list and the matching assignment below
     * must change together.
     */
    public FragmentAppDetailsTailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView advertisementText, TextView ageRatingText,
        TextView authorText, TextView categoryLabelText, ImageButton closeButton,
        TextView categoryValueText, ConstraintLayout rootLayout,
        IncludeAppDetailCloudArchivingBinding cloudArchivingInclude, TextView commentCountText,
        HorizontalScrollView screenshotScroll, HorizontalScrollView previewScroll,
        ImageView badgeImage, ImageView iconImage, TextView commentTitleText, View separatorView,
        LinearLayout commentLayout, LinearLayout contentLayout, LinearLayout developerLayout,
        LinearLayout featureLayout, LinearLayout footerLayout, LinearLayout giftLayout,
        LinearLayout headerLayout, LinearLayout infoRowLayout, LinearLayout languageLayout,
        LinearLayout moreLayout, LinearLayout networkLayout, LinearLayout permissionLayout,
        LinearLayout permissionRowLayout, LinearLayout privacyLayout, LinearLayout securityLayout,
        LinearLayout ratingLayout, LinearLayout reviewLayout, LinearLayout storageLayout,
        LinearLayout updateLayout, LinearLayout tagLayout, HorizontalScrollView tagScroll,
        LinearLayout versionLayout, TextView countText, TextView dateLabelText,
        TextView dateValueText, TextView developerText, TextView developerTitleText,
        RelativeLayout commentPanel, RelativeLayout commentRelativeLayout,
        RelativeLayout detailRelativeLayout, RelativeLayout downloadPanel,
        RelativeLayout downloadRelativeLayout, RelativeLayout favoriteRelativeLayout,
        RelativeLayout installRelativeLayout, RelativeLayout openRelativeLayout,
        RelativeLayout rankPanel, RelativeLayout rankRelativeLayout, TextView developerValueText,
        TextView downloadCountText, TextView downloadText, RelativeLayout reportRelativeLayout,
        RelativeLayout shareRelativeLayout, RelativeLayout uninstallRelativeLayout,
        MaxHeightRecyclerView tagRecycler, MaxHeightRecyclerView screenshotRecycler,
        NestedScrollView detailScrollView, TextView downloadTitleText, TextView emptyText,
        FlowLineLayout tagFlowLayout, TextView errorText, TextView favoriteText,
        TextView featureText, TextView featureValueText, TextView footerNoteText,
        TextView giftTitleText, TextView giftValueText, TextView hintText,
        TextView installCountText, TextView installStatusText, TextView installText,
        TextView installTitleText, TextView introText, TextView languageLabelText,
        TextView languageTitleText, TextView languageValueText, TextView linkText,
        TextView loadingText, TextView moreTitleText, TextView networkTitleText,
        TextView nameText, TextView notifyText, TextView osRequirementText,
        TextView permissionText, TextView permissionValueText, TextView priceText,
        TextView privacyTitleText, TextView rankLabelText, TextView rankTitleText,
        TextView reportText, TextView securityTitleText, TextView ratingText,
        TextView ratingTitleText, TextView ratingScoreText, TextView scoreText,
        TextView screenshotCountText, TextView reviewCountText, TextView safetyText,
        TextView shareText, TextView summaryText, TextView supportText,
        TextView supportTitleText, TextView supportValueText, TextView storageTitleText,
        TextView sizeLabelText, TextView sizeText, TextView sizeValueText,
        TextView updateText, TextView updateTitleText, View lineView,
        TextView updateTimeText, TextView versionLabelText, TextView versionText,
        TextView versionValueText, TextView tagItemText, TextView tagTitleText,
        TextView tagValueText, View dividerOneView, View dividerTwoView, View dividerThreeView,
        View dividerFourView, View dividerFiveView, View dividerSixView, View dividerSevenView,
        TextView titleText) {
        // Java requires the super call first. _root is the layout's root view, and
        // _localFieldCount tells ViewDataBinding how many observable expressions it must keep
        // change listeners for. Passing a count lower than the observables actually used would
        // leave some of them without a listener slot.
        super(_bindingComponent, _root, _localFieldCount);
        // The straight copy below is the only place these final fields get their values. Because
        // they are final, forgetting an assignment after adding a field is a compile error rather
        // than a null at runtime.
        this.advertisementText = advertisementText;
        this.ageRatingText = ageRatingText;
        this.authorText = authorText;
        this.categoryLabelText = categoryLabelText;
        this.closeButton = closeButton;
        this.categoryValueText = categoryValueText;
        this.rootLayout = rootLayout;
        this.cloudArchivingInclude = cloudArchivingInclude;
        // This links the included binding to this one so that it is treated as a child. Pending
        // bindings and lifecycle settings applied to this binding can then reach it. Without the
        // call, the include's bound expressions would not be driven by this binding's updates. The
        // call comes after the field assignment so that it receives the stored instance.
        setContainedBinding(this.cloudArchivingInclude);
        this.commentCountText = commentCountText;
        this.screenshotScroll = screenshotScroll;
        this.previewScroll = previewScroll;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.commentTitleText = commentTitleText;
        this.separatorView = separatorView;
        this.commentLayout = commentLayout;
        this.contentLayout = contentLayout;
        this.developerLayout = developerLayout;
        this.featureLayout = featureLayout;
        this.footerLayout = footerLayout;
        this.giftLayout = giftLayout;
        this.headerLayout = headerLayout;
        this.infoRowLayout = infoRowLayout;
        this.languageLayout = languageLayout;
        this.moreLayout = moreLayout;
        this.networkLayout = networkLayout;
        this.permissionLayout = permissionLayout;
        this.permissionRowLayout = permissionRowLayout;
        this.privacyLayout = privacyLayout;
        this.securityLayout = securityLayout;
        this.ratingLayout = ratingLayout;
        this.reviewLayout = reviewLayout;
        this.storageLayout = storageLayout;
        this.updateLayout = updateLayout;
        this.tagLayout = tagLayout;
        this.tagScroll = tagScroll;
        this.versionLayout = versionLayout;
        this.countText = countText;
        this.dateLabelText = dateLabelText;
        this.dateValueText = dateValueText;
        this.developerText = developerText;
        this.developerTitleText = developerTitleText;
        this.commentPanel = commentPanel;
        this.commentRelativeLayout = commentRelativeLayout;
        this.detailRelativeLayout = detailRelativeLayout;
        this.downloadPanel = downloadPanel;
        this.downloadRelativeLayout = downloadRelativeLayout;
        this.favoriteRelativeLayout = favoriteRelativeLayout;
        this.installRelativeLayout = installRelativeLayout;
        this.openRelativeLayout = openRelativeLayout;
        this.rankPanel = rankPanel;
        this.rankRelativeLayout = rankRelativeLayout;
        this.developerValueText = developerValueText;
        this.downloadCountText = downloadCountText;
        this.downloadText = downloadText;
        this.reportRelativeLayout = reportRelativeLayout;
        this.shareRelativeLayout = shareRelativeLayout;
        this.uninstallRelativeLayout = uninstallRelativeLayout;
        this.tagRecycler = tagRecycler;
        this.screenshotRecycler = screenshotRecycler;
        this.detailScrollView = detailScrollView;
        this.downloadTitleText = downloadTitleText;
        this.emptyText = emptyText;
        this.tagFlowLayout = tagFlowLayout;
        this.errorText = errorText;
        this.favoriteText = favoriteText;
        this.featureText = featureText;
        this.featureValueText = featureValueText;
        this.footerNoteText = footerNoteText;
        this.giftTitleText = giftTitleText;
        this.giftValueText = giftValueText;
        this.hintText = hintText;
        this.installCountText = installCountText;
        this.installStatusText = installStatusText;
        this.installText = installText;
        this.installTitleText = installTitleText;
        this.introText = introText;
        this.languageLabelText = languageLabelText;
        this.languageTitleText = languageTitleText;
        this.languageValueText = languageValueText;
        this.linkText = linkText;
        this.loadingText = loadingText;
        this.moreTitleText = moreTitleText;
        this.networkTitleText = networkTitleText;
        this.nameText = nameText;
        this.notifyText = notifyText;
        this.osRequirementText = osRequirementText;
        this.permissionText = permissionText;
        this.permissionValueText = permissionValueText;
        this.priceText = priceText;
        this.privacyTitleText = privacyTitleText;
        this.rankLabelText = rankLabelText;
        this.rankTitleText = rankTitleText;
        this.reportText = reportText;
        this.securityTitleText = securityTitleText;
        this.ratingText = ratingText;
        this.ratingTitleText = ratingTitleText;
        this.ratingScoreText = ratingScoreText;
        this.scoreText = scoreText;
        this.screenshotCountText = screenshotCountText;
        this.reviewCountText = reviewCountText;
        this.safetyText = safetyText;
        this.shareText = shareText;
        this.summaryText = summaryText;
        this.supportText = supportText;
        this.supportTitleText = supportTitleText;
        this.supportValueText = supportValueText;
        this.storageTitleText = storageTitleText;
        this.sizeLabelText = sizeLabelText;
        this.sizeText = sizeText;
        this.sizeValueText = sizeValueText;
        this.updateText = updateText;
        this.updateTitleText = updateTitleText;
        this.lineView = lineView;
        this.updateTimeText = updateTimeText;
        this.versionLabelText = versionLabelText;
        this.versionText = versionText;
        this.versionValueText = versionValueText;
        this.tagItemText = tagItemText;
        this.tagTitleText = tagTitleText;
        this.tagValueText = tagValueText;
        this.dividerOneView = dividerOneView;
        this.dividerTwoView = dividerTwoView;
        this.dividerThreeView = dividerThreeView;
        this.dividerFourView = dividerFourView;
        this.dividerFiveView = dividerFiveView;
        this.dividerSixView = dividerSixView;
        this.dividerSevenView = dividerSevenView;
        this.titleText = titleText;
    }

    /**
     * This method is the write side of mVm and accepts null, which clears the model. Because it is
     * abstract, the subclass decides how the value is stored and which rebinds it triggers.
     * Callers should use this method instead of writing mVm directly.
     */
    public abstract void setVm(@Nullable AppDetailsTailVM vm);

    @Nullable
    public AppDetailsTailVM getVm() {
        // This returns the field as it is, with no copy and no default. The result is null before
        // setVm runs, or after setVm(null), so callers must handle that case.
        return mVm;
    }

    /**
     * Use this overload to inflate the layout inside a parent. With attachToRoot true, the new
     * view tree is added to root. With attachToRoot false, root, if given, only supplies layout
     * parameters for the new root view, and the caller adds it later. For a fragment's
     * onCreateView, the usual call is inflate(inflater, container, false).
     */
    @NonNull
    public static FragmentAppDetailsTailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // This call delegates to the four-argument overload with the default binding component, so
        // the result is the same as calling it with DataBindingUtil.getDefaultComponent()
        // yourself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAppDetailsTailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_app_details_tail with the given component and
        // returns the binding created for it. The explicit type argument types that result as this
        // abstract class, so the same layout id must map to a subclass of this class.
        return ViewDataBinding.<FragmentAppDetailsTailBinding>inflateInternal(inflater, com.torvenix.pellanix.appcenter.R.layout.fragment_app_details_tail, root, attachToRoot, component);
    }

    /**
     * Use this overload when there is no parent. Because no parent is given, any layout_width or
     * layout_height declared on the layout's root is not turned into layout parameters until the
     * view is added somewhere.
     */
    @NonNull
    public static FragmentAppDetailsTailBinding inflate(@NonNull LayoutInflater inflater) {
        // This call goes through the deprecated two-argument overload, which fixes root to null
        // and attachToRoot to false, so the returned root view is always detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAppDetailsTailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The arguments null and false mean the view tree is built without a parent and without
        // being attached to one. The caller becomes responsible for adding binding.getRoot() to a
        // container.
        return ViewDataBinding.<FragmentAppDetailsTailBinding>inflateInternal(inflater, com.torvenix.pellanix.appcenter.R.layout.fragment_app_details_tail, null, false, component);
    }

    public static FragmentAppDetailsTailBinding bind(@NonNull View view) {
        // The default component is filled in here, as in the inflate overloads, so bind(view) and
        // bind(view, DataBindingUtil.getDefaultComponent()) behave the same.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAppDetailsTailBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited static bind resolves a binding for the view and the given layout id, and
        // its declared return type is ViewDataBinding. That makes the downcast necessary. The cast
        // depends on the layout id mapping to a subclass of this class, which is the same
        // assumption the inflate methods make through their type argument.
        return (FragmentAppDetailsTailBinding)bind(component, view, com.torvenix.pellanix.appcenter.R.layout.fragment_app_details_tail);
    }
}
