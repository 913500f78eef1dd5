/*
 * Binds the views of the share_cloud_file_activity layout to eighteen typed fields, with no
 * bindable variables. The static inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view tree already inflated from
 * it. Either path yields a concrete subclass that supplies every view to the constructor once.
 * Because the fields are final, screen code reads the text views, edit boxes, check box and
 * buttons from them for as long as the binding lives.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;
import com.torvenix.pellanix.sandbox.R;

public abstract class ShareCloudFileActivityBinding extends ViewDataBinding {
    /**
     * Each field is final and declared non-null, and each refers to the view with the matching ID
     * in the layout.
     */
    @NonNull
    public final SyvimexActionBar actionBar;
    @NonNull
    public final TextView btShareCommit;
    @NonNull
    public final AppDetailProgressButton btShareDown;
    @NonNull
    public final CheckBox cbAgreeService;
    @NonNull
    public final EditText etExamineExplain;
    @NonNull
    public final EditText etTitle;
    @NonNull
    public final MultiPickResultView idShareScreenshot;
    @NonNull
    public final BmRoundCardImageView ivAppIcon;
    @NonNull
    public final TextView tvAgreementContent;
    @NonNull
    public final TextView tvArchiveScreenshot;
    @NonNull
    public final TextView tvArchiveauditContent;
    @NonNull
    public final TextView tvFileChange;
    @NonNull
    public final TextView tvFileMsg;
    @NonNull
    public final TextView tvFileName;
    @NonNull
    public final TextView tvFileTime;
    @NonNull
    public final TextView tvNoFileTips;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the eighteen views in the given order, unchecked. _localFieldCount goes to the base
     * class as the number of observable fields to watch.
     */
    public ShareCloudFileActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SyvimexActionBar actionBar, TextView btShareCommit, AppDetailProgressButton btShareDown,
            CheckBox cbAgreeService, EditText etExamineExplain, EditText etTitle,
            MultiPickResultView idShareScreenshot, BmRoundCardImageView ivAppIcon, TextView tvAgreementContent,
            TextView tvArchiveScreenshot, TextView tvArchiveauditContent, TextView tvFileChange, TextView tvFileMsg,
            TextView tvFileName, TextView tvFileTime, TextView tvNoFileTips, TextView tvTips, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.btShareCommit = btShareCommit;
        this.btShareDown = btShareDown;
        this.cbAgreeService = cbAgreeService;
        this.etExamineExplain = etExamineExplain;
        this.etTitle = etTitle;
        this.idShareScreenshot = idShareScreenshot;
        this.ivAppIcon = ivAppIcon;
        this.tvAgreementContent = tvAgreementContent;
        this.tvArchiveScreenshot = tvArchiveScreenshot;
        this.tvArchiveauditContent = tvArchiveauditContent;
        this.tvFileChange = tvFileChange;
        this.tvFileMsg = tvFileMsg;
        this.tvFileName = tvFileName;
        this.tvFileTime = tvFileTime;
        this.tvNoFileTips = tvNoFileTips;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    /**
     * Uses the default binding component. As with LayoutInflater, when attachToRoot is false the
     * parent only supplies layout params.
     */
    @NonNull
    public static ShareCloudFileActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Explicit-component form: inflateInternal inflates R.layout.share_cloud_file_activity and
     * returns its binding.
     */
    @Deprecated
    @NonNull
    public static ShareCloudFileActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShareCloudFileActivityBinding>inflateInternal(inflater, R.layout.share_cloud_file_activity, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root is attached nowhere until the caller adds it.
     */
    @NonNull
    public static ShareCloudFileActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShareCloudFileActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and attachToRoot false leave the new root detached.
        return ViewDataBinding.<ShareCloudFileActivityBinding>inflateInternal(inflater, R.layout.share_cloud_file_activity, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from share_cloud_file_activity, with the default
     * component.
     */
    public static ShareCloudFileActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShareCloudFileActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view was inflated from share_cloud_file_activity.
        return (ShareCloudFileActivityBinding)bind(component, view, R.layout.share_cloud_file_activity);
    }
}
