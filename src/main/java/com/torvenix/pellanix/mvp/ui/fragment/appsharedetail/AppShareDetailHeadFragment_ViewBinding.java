/*
 * Connects AppShareDetailHeadFragment's view fields to the views inside a root view and later
 * clears them again. The constructor looks up each view by resource ID under source and stores it
 * in the matching field of the target. unbind sets every one of those fields back to null. The
 * constructor runs on the UI thread after the layout is inflated, and unbind may be called only
 * once for each binding.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appsharedetail;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.FlowLineLayout;
import com.torvenix.pellanix.help.R;

public class AppShareDetailHeadFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks the binding as already cleared.
   */
  private AppShareDetailHeadFragment target;

  @UiThread
  public AppShareDetailHeadFragment_ViewBinding(AppShareDetailHeadFragment target, View source) {
    this.target = target;

    target.llAppDetailImgContainer = Utils.findRequiredViewAsType(source, R.id.ll_appDetail_imgContainer, "field 'llAppDetailImgContainer'", LinearLayout.class);
    target.hsvAppDetailImgContainer = Utils.findRequiredViewAsType(source, R.id.hsv_appDetail_imgContainer, "field 'hsvAppDetailImgContainer'", HorizontalScrollView.class);
    target.linearTag = Utils.findRequiredViewAsType(source, R.id.linear_tag, "field 'linearTag'", LinearLayout.class);
    // The tag area is bound as the library's FlowLineLayout, so the layout must declare that class
    // or a subclass under this ID.
    target.appDetailTag = Utils.findRequiredViewAsType(source, R.id.tv_appDetail_tag_rlt, "field 'appDetailTag'", FlowLineLayout.class);
    target.moreTag = Utils.findRequiredViewAsType(source, R.id.iv_more_tag, "field 'moreTag'", ImageView.class);
    target.txtEdit = Utils.findRequiredViewAsType(source, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    target.mRelativeRecentUpdates = Utils.findRequiredViewAsType(source, R.id.relative_recent_updates, "field 'mRelativeRecentUpdates'", RelativeLayout.class);
    target.mTvLatestEdition = Utils.findRequiredViewAsType(source, R.id.tv_latest_edition, "field 'mTvLatestEdition'", TextView.class);
    target.mLatestEditionContent = Utils.findRequiredViewAsType(source, R.id.latest_edition_content, "field 'mLatestEditionContent'", TextView.class);
    target.mViewAllEdition = Utils.findRequiredViewAsType(source, R.id.view_all_edition, "field 'mViewAllEdition'", TextView.class);
    target.mRelativeProductBrie = Utils.findRequiredViewAsType(source, R.id.relative_product_brie, "field 'mRelativeProductBrie'", RelativeLayout.class);
    target.mProduceBriefContent = Utils.findRequiredViewAsType(source, R.id.product_brief_content, "field 'mProduceBriefContent'", TextView.class);
    target.mViewAllBrief = Utils.findRequiredViewAsType(source, R.id.view_all_brief, "field 'mViewAllBrief'", TextView.class);
    target.mRelativeProduceInformation = Utils.findRequiredViewAsType(source, R.id.relative_product_information, "field 'mRelativeProduceInformation'", RelativeLayout.class);
    target.mProductInformationContent = Utils.findRequiredViewAsType(source, R.id.product_information_content, "field 'mProductInformationContent'", TextView.class);
    // detailReport and topicReward are both bound as ImageButton; a plain ImageView under either
    // ID would fail the type check.
    target.detailReport = Utils.findRequiredViewAsType(source, R.id.app_detail_report, "field 'detailReport'", ImageButton.class);
    target.mLinearSupportType = Utils.findRequiredViewAsType(source, R.id.linear_support_type, "field 'mLinearSupportType'", LinearLayout.class);
    target.mTvGoogle = Utils.findRequiredViewAsType(source, R.id.tv_google, "field 'mTvGoogle'", TextView.class);
    target.mTvCloudStorage = Utils.findRequiredViewAsType(source, R.id.tv_cloud_storage, "field 'mTvCloudStorage'", TextView.class);
    target.mTvModStart = Utils.findRequiredViewAsType(source, R.id.tv_mod_start, "field 'mTvModStart'", TextView.class);
    target.mRelativeReward = Utils.findRequiredViewAsType(source, R.id.relative_reward, "field 'mRelativeReward'", RelativeLayout.class);
    target.topicReward = Utils.findRequiredViewAsType(source, R.id.tv_topic_reward, "field 'topicReward'", ImageButton.class);
    target.topicTest = Utils.findRequiredViewAsType(source, R.id.topic_test, "field 'topicTest'", RecyclerView.class);
    target.llRewardMore = Utils.findRequiredViewAsType(source, R.id.tv_reward_more, "field 'llRewardMore'", TextView.class);
    // This is the only lookup without a type. item_cloud_archiving is stored as a plain View, so
    // any view class in the layout is accepted.
    target.item_cloud_archiving = Utils.findRequiredView(source, R.id.item_cloud_archiving, "field 'item_cloud_archiving'");
    target.tv_cloud_archiving_title = Utils.findRequiredViewAsType(source, R.id.tv_cloud_archiving_title, "field 'tv_cloud_archiving_title'", TextView.class);
    target.tv_cloud_archiving_content = Utils.findRequiredViewAsType(source, R.id.tv_cloud_archiving_content, "field 'tv_cloud_archiving_content'", TextView.class);
    target.tv_cloud_archiving_look = Utils.findRequiredViewAsType(source, R.id.tv_cloud_archiving_look, "field 'tv_cloud_archiving_look'", TextView.class);
    target.mRelativeGuessYouLike = Utils.findRequiredViewAsType(source, R.id.relative_guess_you_like, "field 'mRelativeGuessYouLike'", RelativeLayout.class);
    target.mLinearGuessYouLike = Utils.findRequiredViewAsType(source, R.id.linear_guess_you_like, "field 'mLinearGuessYouLike'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released. A
    // second call therefore finds null and throws instead of clearing twice.
    AppShareDetailHeadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected while the fragment lives on; the fragment
    // must not use these fields after unbind.
    target.llAppDetailImgContainer = null;
    target.hsvAppDetailImgContainer = null;
    target.linearTag = null;
    target.appDetailTag = null;
    target.moreTag = null;
    target.txtEdit = null;
    target.mRelativeRecentUpdates = null;
    target.mTvLatestEdition = null;
    target.mLatestEditionContent = null;
    target.mViewAllEdition = null;
    target.mRelativeProductBrie = null;
    target.mProduceBriefContent = null;
    target.mViewAllBrief = null;
    target.mRelativeProduceInformation = null;
    target.mProductInformationContent = null;
    target.detailReport = null;
    target.mLinearSupportType = null;
    target.mTvGoogle = null;
    target.mTvCloudStorage = null;
    target.mTvModStart = null;
    target.mRelativeReward = null;
    target.topicReward = null;
    target.topicTest = null;
    target.llRewardMore = null;
    target.item_cloud_archiving = null;
    target.tv_cloud_archiving_title = null;
    target.tv_cloud_archiving_content = null;
    target.tv_cloud_archiving_look = null;
    target.mRelativeGuessYouLike = null;
    target.mLinearGuessYouLike = null;
  }
}
