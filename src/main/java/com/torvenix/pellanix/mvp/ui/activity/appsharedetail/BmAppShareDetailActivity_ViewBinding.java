/*
 * Binds the 21 view fields of BmAppShareDetailActivity to views found by id in its layout, and
 * clears them in unbind. Every lookup is required, so a layout that lacks any of these ids makes
 * construction throw. unbind must run at most once, because it nulls target and throws if called
 * again.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.RotateTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressButton;
import com.torvenix.pellanix.mvp.ui.view.BmHomepageDetailHeaderView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BmAppShareDetailActivity_ViewBinding implements Unbinder {
  private BmAppShareDetailActivity target;

  @UiThread
  public BmAppShareDetailActivity_ViewBinding(BmAppShareDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BmAppShareDetailActivity_ViewBinding(BmAppShareDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType checks that the view exists and has the right class, and throws
    // IllegalStateException naming the field when either check fails.
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    // homeDetailVp is the pager that BmAppShareDetailActivityClosure2 moves when a title is
    // tapped, so its id must stay in this layout.
    target.homeDetailVp = Utils.findRequiredViewAsType(source, R.id.home_detail_vp, "field 'homeDetailVp'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.detail_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.id_homepageDetail_headView, "field 'headerView'", BmHomepageDetailHeaderView.class);
    target.linearHead = Utils.findRequiredViewAsType(source, R.id.linear_head, "field 'linearHead'", LinearLayout.class);
    target.editorRecommendContainer = Utils.findRequiredViewAsType(source, R.id.id_ll_homepageDetail_editorRecommendContainer, "field 'editorRecommendContainer'", LinearLayout.class);
    target.editorRecommendContent = Utils.findRequiredViewAsType(source, R.id.id_tv_homepageDetail_editorRecommendContent, "field 'editorRecommendContent'", TextView.class);
    target.relativeShareDetails = Utils.findRequiredViewAsType(source, R.id.relative_share_details, "field 'relativeShareDetails'", RelativeLayout.class);
    target.shareUserIcon = Utils.findRequiredViewAsType(source, R.id.share_user_icon, "field 'shareUserIcon'", CircleImageView.class);
    target.shareUserName = Utils.findRequiredViewAsType(source, R.id.share_user_name, "field 'shareUserName'", TextView.class);
    target.appDetailFeatures = Utils.findRequiredViewAsType(source, R.id.tv_appDetail_features, "field 'appDetailFeatures'", ExpandableTextView.class);
    target.llLowerReason = Utils.findRequiredViewAsType(source, R.id.linear_lower_reason, "field 'llLowerReason'", LinearLayout.class);
    target.txtLowerReason = Utils.findRequiredViewAsType(source, R.id.txt_lower_reason, "field 'txtLowerReason'", TextView.class);
    target.rewardNumber = Utils.findRequiredViewAsType(source, R.id.rtv_reward_number, "field 'rewardNumber'", RotateTextView.class);
    target.homeDetailsMagic = Utils.findRequiredViewAsType(source, R.id.home_details_magic, "field 'homeDetailsMagic'", MagicIndicator.class);
    // homeDetailTitle has the SyvimexActionBar type, the same bar type AppListActivity uses for
    // its title.
    target.homeDetailTitle = Utils.findRequiredViewAsType(source, R.id.home_detail_title, "field 'homeDetailTitle'", SyvimexActionBar.class);
    target.collectView = Utils.findRequiredViewAsType(source, R.id.home_detail_collection, "field 'collectView'", TextView.class);
    target.detailBottomDown = Utils.findRequiredViewAsType(source, R.id.id_detail_bottom_down, "field 'detailBottomDown'", BmDetailProgressButton.class);
    target.bottomComment = Utils.findRequiredViewAsType(source, R.id.id_detail_bottom_comment, "field 'bottomComment'", Button.class);
    target.homeDetailShare = Utils.findRequiredViewAsType(source, R.id.home_detail_share, "field 'homeDetailShare'", TextView.class);
    // mod64Hint is bound with findRequiredView, which checks no type, so it is held as a plain
    // View of whatever class the layout declares.
    target.mod64Hint = Utils.findRequiredView(source, R.id.mod_64_hint, "field 'mod64Hint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BmAppShareDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the activity holds no view references after unbind; code that
    // reads them afterwards sees null.
    target.mRelativeLayout = null;
    target.homeDetailVp = null;
    target.mAppBarLayout = null;
    target.headerView = null;
    target.linearHead = null;
    target.editorRecommendContainer = null;
    target.editorRecommendContent = null;
    target.relativeShareDetails = null;
    target.shareUserIcon = null;
    target.shareUserName = null;
    target.appDetailFeatures = null;
    target.llLowerReason = null;
    target.txtLowerReason = null;
    target.rewardNumber = null;
    target.homeDetailsMagic = null;
    target.homeDetailTitle = null;
    target.collectView = null;
    target.detailBottomDown = null;
    target.bottomComment = null;
    target.homeDetailShare = null;
    target.mod64Hint = null;
  }
}
