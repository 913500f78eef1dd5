/*
 * Butter Knife binding for ShaheAppStartActivity: the constructor finds each view by id under the
 * given root and assigns it to the matching activity field, and unbind sets every one of those
 * fields back to null. Each lookup is required, so a layout missing any of these ids makes
 * construction throw, with the quoted field text naming the one that failed. Typed lookups also
 * check the view's class.
 */
package com.fennonor.home.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressNewButton;

public class ShaheAppStartActivity_ViewBinding implements Unbinder {
    private ShaheAppStartActivity target;

    @UiThread
    public ShaheAppStartActivity_ViewBinding(ShaheAppStartActivity target) {
        // Searches from the window's decor view, so it only succeeds after the activity's content
        // view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShaheAppStartActivity_ViewBinding(ShaheAppStartActivity target, View source) {
        // Stored first so unbind can reach the same activity later; it is the only state this
        // binding keeps.
        this.target = target;

        // Each call passes the root, the id, a description used only in the error text, and the
        // class the view must have.
        target.appIcon = Utils.findRequiredViewAsType(source, R.id.appIcon, "field 'appIcon'", ImageView.class);
        target.appNme = Utils.findRequiredViewAsType(source, R.id.appNme, "field 'appNme'", TextView.class);
        target.tv_player_cloud = Utils.findRequiredViewAsType(source, R.id.tv_player_cloud, "field 'tv_player_cloud'", TextView.class);
        target.appHint = Utils.findRequiredViewAsType(source, R.id.appHint, "field 'appHint'", TextView.class);
        target.backIcon = Utils.findRequiredViewAsType(source, R.id.backIcon, "field 'backIcon'", ImageView.class);
        target.shareIcon = Utils.findRequiredViewAsType(source, R.id.shareIcon, "field 'shareIcon'", ImageView.class);
        // Some field names differ from their ids: modType comes from mod_type, modifyType from
        // modify_type, and feedBack from feedback. Renaming either side means changing this line
        // and its null in unbind.
        target.modType = Utils.findRequiredViewAsType(source, R.id.mod_type, "field 'modType'", TextView.class);
        target.btnStarup = Utils.findRequiredViewAsType(source, R.id.btn_starup, "field 'btnStarup'", Button.class);
        target.install_layout = Utils.findRequiredViewAsType(source, R.id.install_layout, "field 'install_layout'", LinearLayout.class);
        target.modifyType = Utils.findRequiredViewAsType(source, R.id.modify_type, "field 'modifyType'", TextView.class);
        target.installlocalClick = Utils.findRequiredViewAsType(source, R.id.installlocalClick, "field 'installlocalClick'", TextView.class);
        target.feedBack = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedBack'", ImageView.class);
        target.tvModifyFeatureText = Utils.findRequiredViewAsType(source, R.id.tv_modify_feature_text, "field 'tvModifyFeatureText'", TextView.class);
        // findRequiredView returns a plain View with no cast, so rl_updata_report may be any
        // widget type in the layout.
        target.rl_updata_report = Utils.findRequiredView(source, R.id.rl_updata_report, "field 'rl_updata_report'");
        target.tv_versionCode = Utils.findRequiredViewAsType(source, R.id.tv_versionCode, "field 'tv_versionCode'", TextView.class);
        // This id comes from the forum module's R class rather than the help R class, so the
        // layout must hold a view with that module's tv_content id.
        target.tv_content = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_modify_feature_text2 = Utils.findRequiredViewAsType(source, R.id.tv_modify_feature_text2, "field 'tv_modify_feature_text2'", TextView.class);
        target.tv_update_google = Utils.findRequiredViewAsType(source, R.id.tv_update_google, "field 'tv_update_google'", TextView.class);
        target.tv_google_content = Utils.findRequiredViewAsType(source, R.id.tv_google_content, "field 'tv_google_content'", TextView.class);
        target.iv_head_icon_blur_bg = Utils.findRequiredViewAsType(source, R.id.iv_head_icon_blur_bg, "field 'iv_head_icon_blur_bg'", ImageView.class);
        // The view with id update is stored as finalDownloadButton and must be a
        // BmDetailProgressNewButton, or the type check throws.
        target.finalDownloadButton = Utils.findRequiredViewAsType(source, R.id.update, "field 'finalDownloadButton'", BmDetailProgressNewButton.class);
        target.mod64Hint = Utils.findRequiredViewAsType(source, R.id.mod_64_hint, "field 'mod64Hint'", TextView.class);
        // cb_net_status must be a CheckBox; a view of another class with this id makes the lookup
        // throw.
        target.cb_net_status = Utils.findRequiredViewAsType(source, R.id.cb_net_status, "field 'cb_net_status'", CheckBox.class);
        target.rl_need_google = Utils.findRequiredViewAsType(source, R.id.rl_need_google, "field 'rl_need_google'", RelativeLayout.class);
        target.coludRelayout = Utils.findRequiredViewAsType(source, R.id.colud_relayout, "field 'coludRelayout'", RelativeLayout.class);
        target.tvCloudTitle = Utils.findRequiredViewAsType(source, R.id.tv_cloud_title, "field 'tvCloudTitle'", TextView.class);
        target.tvCloudContent = Utils.findRequiredViewAsType(source, R.id.tv_cloud_content, "field 'tvCloudContent'", TextView.class);
        target.tvCloud = Utils.findRequiredViewAsType(source, R.id.tv_cloud, "field 'tvCloud'", TextView.class);
        target.tvCloudHint = Utils.findRequiredViewAsType(source, R.id.tv_cloud_hint, "field 'tvCloudHint'", TextView.class);
        // The class argument, not the field name, sets the widget type: tvCloudFeedBack is an
        // ImageView, and btnCloudUpload on the next line is a TextView.
        target.tvCloudFeedBack = Utils.findRequiredViewAsType(source, R.id.iv_cloud_feedback, "field 'tvCloudFeedBack'", ImageView.class);
        target.btnCloudUpload = Utils.findRequiredViewAsType(source, R.id.tv_cloud_upload, "field 'btnCloudUpload'", TextView.class);
        target.iv_cloud_share = Utils.findRequiredViewAsType(source, R.id.iv_cloud_share, "field 'iv_cloud_share'", ImageView.class);
        // Only the reference is stored; this binding configures nothing on the RecyclerView.
        target.rv_cloud_list = Utils.findRequiredViewAsType(source, R.id.rv_cloud_list, "field 'rv_cloud_list'", RecyclerView.class);
        target.tv_see_all_file = Utils.findRequiredViewAsType(source, R.id.tv_see_all_file, "field 'tv_see_all_file'", TextView.class);
        target.tv_my_cloud_file = Utils.findRequiredViewAsType(source, R.id.tv_my_cloud_file, "field 'tv_my_cloud_file'", TextView.class);
        // Another untyped lookup; view_cloud_split receives whatever View the layout holds for
        // that id.
        target.view_cloud_split = Utils.findRequiredView(source, R.id.view_cloud_split, "field 'view_cloud_split'");
        target.cl_btn = Utils.findRequiredViewAsType(source, R.id.cl_btn, "field 'cl_btn'", ConstraintLayout.class);
        target.slContainer = Utils.findRequiredViewAsType(source, R.id.sl_container, "field 'slContainer'", NestedScrollView.class);
        // The lookups run in order, so when several ids are missing, the first one in this
        // sequence is the one reported.
        target.llTitleContainerPin = Utils.findRequiredViewAsType(source, R.id.ll_title_container_pin, "field 'llTitleContainerPin'", LinearLayout.class);
        target.backIconPin = Utils.findRequiredViewAsType(source, R.id.back_icon_pin, "field 'backIconPin'", ImageView.class);
        target.shareIconPin = Utils.findRequiredViewAsType(source, R.id.share_icon_pin, "field 'shareIconPin'", ImageView.class);
        target.tvTitlePin = Utils.findRequiredViewAsType(source, R.id.tv_title_pin, "field 'tvTitlePin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShaheAppStartActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same fields the constructor set, so the activity keeps no references to its
        // views; any field added above needs a matching line here.
        target.appIcon = null;
        target.appNme = null;
        target.tv_player_cloud = null;
        target.appHint = null;
        target.backIcon = null;
        target.shareIcon = null;
        target.modType = null;
        target.btnStarup = null;
        target.install_layout = null;
        target.modifyType = null;
        target.installlocalClick = null;
        target.feedBack = null;
        target.tvModifyFeatureText = null;
        target.rl_updata_report = null;
        target.tv_versionCode = null;
        target.tv_content = null;
        target.tv_modify_feature_text2 = null;
        target.tv_update_google = null;
        target.tv_google_content = null;
        target.iv_head_icon_blur_bg = null;
        target.finalDownloadButton = null;
        target.mod64Hint = null;
        target.cb_net_status = null;
        target.rl_need_google = null;
        target.coludRelayout = null;
        target.tvCloudTitle = null;
        target.tvCloudContent = null;
        target.tvCloud = null;
        target.tvCloudHint = null;
        target.tvCloudFeedBack = null;
        target.btnCloudUpload = null;
        target.iv_cloud_share = null;
        target.rv_cloud_list = null;
        target.tv_see_all_file = null;
        target.tv_my_cloud_file = null;
        target.view_cloud_split = null;
        target.cl_btn = null;
        target.slContainer = null;
        target.llTitleContainerPin = null;
        target.backIconPin = null;
        target.shareIconPin = null;
        // After this, the activity's bound fields stay null until a new binding is constructed.
        target.tvTitlePin = null;
    }
}
