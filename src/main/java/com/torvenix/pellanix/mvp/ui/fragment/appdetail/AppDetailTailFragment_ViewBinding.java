/*
 * Butter Knife binding that fills the view fields of an AppDetailTailFragment from an inflated
 * layout and later clears them. The constructor looks up each view id under source and assigns it
 * straight to a field of the target, which is why those fields can't be private. unbind nulls
 * every field and drops the target, so the fragment stops holding views once its view is gone. The
 * constructor runs on the UI thread once per inflated view, and unbind may be called only once per
 * binding.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.FlowLineLayout;
import com.torvenix.pellanix.help.R;

public class AppDetailTailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses the null state to detect a second call.
   */
  private AppDetailTailFragment target;

  @UiThread
  public AppDetailTailFragment_ViewBinding(AppDetailTailFragment target, View source) {
    // Each lookup uses the required variant. It throws IllegalStateException, naming the quoted
    // field, when the id is absent from source or the view is not of the given class. A layout
    // change that removes or retypes one of these views therefore fails here at bind time rather
    // than later with a null field.
    this.target = target;

    target.mTvOpenServiceState = Utils.findRequiredViewAsType(source, R.id.tv_open_service_state, "field 'mTvOpenServiceState'", TextView.class);
    target.mTvOpenServiceExplain = Utils.findRequiredViewAsType(source, R.id.tv_open_service_explain, "field 'mTvOpenServiceExplain'", TextView.class);
    // The field name suggests a RelativeLayout, but the view is bound as a ConstraintLayout. The
    // layout, this line and the field's declared type must all agree.
    target.mRlAppDetailKaiFuMsg = Utils.findRequiredViewAsType(source, R.id.cl_appDetail_open_service, "field 'mRlAppDetailKaiFuMsg'", ConstraintLayout.class);
    target.mLinearOpenService = Utils.findRequiredViewAsType(source, R.id.ll_appDetail_open_service, "field 'mLinearOpenService'", LinearLayout.class);
    target.mAppDetailImgContainer = Utils.findRequiredViewAsType(source, R.id.hsv_appDetail_imgContainer, "field 'mAppDetailImgContainer'", HorizontalScrollView.class);
    target.mLlAppDetailImgContainer = Utils.findRequiredViewAsType(source, R.id.ll_appDetail_imgContainer, "field 'mLlAppDetailImgContainer'", LinearLayout.class);
    target.mLinearTag = Utils.findRequiredViewAsType(source, R.id.linear_tag, "field 'mLinearTag'", LinearLayout.class);
    // Despite its TextView-style prefix, this field holds a FlowLineLayout from the common widget
    // library. Changing the layout's element type would make the class check fail.
    target.mTvAppDetailTagRlt = Utils.findRequiredViewAsType(source, R.id.tv_appDetail_tag_rlt, "field 'mTvAppDetailTagRlt'", FlowLineLayout.class);
    target.mIvMoreTag = Utils.findRequiredViewAsType(source, R.id.iv_more_tag, "field 'mIvMoreTag'", ImageView.class);
    target.mRelativeTravelBenefits = Utils.findRequiredViewAsType(source, R.id.relative_travel_benefits, "field 'mRelativeTravelBenefits'", RelativeLayout.class);
    target.mLinearTravelBenefits = Utils.findRequiredViewAsType(source, R.id.linear_travel_benefits, "field 'mLinearTravelBenefits'", LinearLayout.class);
    target.mTvTravelConditionsSuccess = Utils.findRequiredViewAsType(source, R.id.tv_travel_conditions_success, "field 'mTvTravelConditionsSuccess'", TextView.class);
    target.mTvTravelStatus = Utils.findRequiredViewAsType(source, R.id.tv_travel_status, "field 'mTvTravelStatus'", TextView.class);
    target.mRelativeActivityBulletin = Utils.findRequiredViewAsType(source, R.id.relative_activity_bulletin, "field 'mRelativeActivityBulletin'", RelativeLayout.class);
    // The field name (Liner) and the id (linear_..._content) differ here. When renaming, update
    // the id, the field and the quoted description together; the description only feeds the error
    // message.
    target.mLinerActivityBulletin = Utils.findRequiredViewAsType(source, R.id.linear_activity_bulletin_content, "field 'mLinerActivityBulletin'", LinearLayout.class);
    target.mActivityRebate = Utils.findRequiredViewAsType(source, R.id.tv_activity_rebate, "field 'mActivityRebate'", TextView.class);
    target.mViewAllBulletin = Utils.findRequiredViewAsType(source, R.id.view_all_bulletin, "field 'mViewAllBulletin'", TextView.class);
    target.mRelativeRevaluationRebate = Utils.findRequiredViewAsType(source, R.id.relative_revaluation_rebate, "field 'mRelativeRevaluationRebate'", RelativeLayout.class);
    target.mRevaluationRebateContent = Utils.findRequiredViewAsType(source, R.id.revaluation_rebate_content, "field 'mRevaluationRebateContent'", TextView.class);
    target.mTvApplyRebate = Utils.findRequiredViewAsType(source, R.id.tv_apply_rebate, "field 'mTvApplyRebate'", TextView.class);
    target.mViewAllRebate = Utils.findRequiredViewAsType(source, R.id.view_all_rebate, "field 'mViewAllRebate'", TextView.class);
    target.mTvAppDetailAutoRebate = Utils.findRequiredViewAsType(source, R.id.tv_appDetail_auto_rebate, "field 'mTvAppDetailAutoRebate'", TextView.class);
    target.mRlAppDetailDoubleRecharge = Utils.findRequiredViewAsType(source, R.id.rl_appDetail_double_recharge, "field 'mRlAppDetailDoubleRecharge'", RelativeLayout.class);
    target.mTvDoubleRechargeTitle = Utils.findRequiredViewAsType(source, R.id.tv_double_recharge_title, "field 'mTvDoubleRechargeTitle'", TextView.class);
    target.mTvDoubleRechargeNum = Utils.findRequiredViewAsType(source, R.id.tv_double_recharge_num, "field 'mTvDoubleRechargeNum'", TextView.class);
    // Unlike the others, this lookup has no class check, so the view may be of any type. The field
    // must be declared as a plain View, or the assignment would not compile.
    target.item_cloud_archiving = Utils.findRequiredView(source, R.id.item_cloud_archiving, "field 'item_cloud_archiving'");
    target.tv_cloud_archiving_title = Utils.findRequiredViewAsType(source, R.id.tv_cloud_archiving_title, "field 'tv_cloud_archiving_title'", TextView.class);
    target.tv_cloud_archiving_content = Utils.findRequiredViewAsType(source, R.id.tv_cloud_archiving_content, "field 'tv_cloud_archiving_content'", TextView.class);
    target.tv_cloud_archiving_look = Utils.findRequiredViewAsType(source, R.id.tv_cloud_archiving_look, "field 'tv_cloud_archiving_look'", TextView.class);
    target.mRelativeAbnormalWelfare = Utils.findRequiredViewAsType(source, R.id.relative_abnormal_welfare, "field 'mRelativeAbnormalWelfare'", RelativeLayout.class);
    target.mAbnormalWelfareContent = Utils.findRequiredViewAsType(source, R.id.abnormal_welfare_content, "field 'mAbnormalWelfareContent'", TextView.class);
    target.mViewAllWelfare = Utils.findRequiredViewAsType(source, R.id.view_all_welfare, "field 'mViewAllWelfare'", TextView.class);
    target.mRelativeRecentUpdates = Utils.findRequiredViewAsType(source, R.id.relative_recent_updates, "field 'mRelativeRecentUpdates'", RelativeLayout.class);
    target.mTvLatestEdition = Utils.findRequiredViewAsType(source, R.id.tv_latest_edition, "field 'mTvLatestEdition'", TextView.class);
    target.mLatestEditionContent = Utils.findRequiredViewAsType(source, R.id.latest_edition_content, "field 'mLatestEditionContent'", TextView.class);
    target.mViewAllEdition = Utils.findRequiredViewAsType(source, R.id.view_all_edition, "field 'mViewAllEdition'", TextView.class);
    // The id relative_product_brie and the field keep the shortened spelling; the id must match
    // the layout exactly for the lookup to succeed.
    target.mRelativeProductBrie = Utils.findRequiredViewAsType(source, R.id.relative_product_brie, "field 'mRelativeProductBrie'", RelativeLayout.class);
    target.mProduceBriefContent = Utils.findRequiredViewAsType(source, R.id.product_brief_content, "field 'mProduceBriefContent'", TextView.class);
    target.mViewAllBrief = Utils.findRequiredViewAsType(source, R.id.view_all_brief, "field 'mViewAllBrief'", TextView.class);
    target.mRelativeProduceInformation = Utils.findRequiredViewAsType(source, R.id.relative_product_information, "field 'mRelativeProduceInformation'", RelativeLayout.class);
    target.mProductInformationContent = Utils.findRequiredViewAsType(source, R.id.product_information_content, "field 'mProductInformationContent'", TextView.class);
    // Bound as an ImageButton, so a layout that swaps it for a plain ImageView would fail the
    // class check.
    target.detailReport = Utils.findRequiredViewAsType(source, R.id.app_detail_report, "field 'detailReport'", ImageButton.class);
    target.mLinearSupportType = Utils.findRequiredViewAsType(source, R.id.linear_support_type, "field 'mLinearSupportType'", LinearLayout.class);
    target.mTvGoogle = Utils.findRequiredViewAsType(source, R.id.tv_google, "field 'mTvGoogle'", TextView.class);
    target.mTvCloudStorage = Utils.findRequiredViewAsType(source, R.id.tv_cloud_storage, "field 'mTvCloudStorage'", TextView.class);
    target.mTvModStart = Utils.findRequiredViewAsType(source, R.id.tv_mod_start, "field 'mTvModStart'", TextView.class);
    target.mTvSixtyFourBit = Utils.findRequiredViewAsType(source, R.id.tv_sixty_four_bit, "field 'mTvSixtyFourBit'", TextView.class);
    // Lookups search the whole source hierarchy, so an id only has to be unique within the
    // inflated layout; the view need not be a direct child.
    target.mRelativeContactService = Utils.findRequiredViewAsType(source, R.id.relative_contact_service, "field 'mRelativeContactService'", RelativeLayout.class);
    target.mLinearContactQQ = Utils.findRequiredViewAsType(source, R.id.linear_contact_qq, "field 'mLinearContactQQ'", LinearLayout.class);
    target.mTvServiceQQ = Utils.findRequiredViewAsType(source, R.id.tv_service_qq, "field 'mTvServiceQQ'", TextView.class);
    target.mLinearCommunicationGroup = Utils.findRequiredViewAsType(source, R.id.linear_communication_group, "field 'mLinearCommunicationGroup'", LinearLayout.class);
    target.mTvCommunicationGroup = Utils.findRequiredViewAsType(source, R.id.tv_communication_group, "field 'mTvCommunicationGroup'", TextView.class);
    target.mRelativeGuessYouLike = Utils.findRequiredViewAsType(source, R.id.relative_guess_you_like, "field 'mRelativeGuessYouLike'", RelativeLayout.class);
    target.mLinearGuessYouLike = Utils.findRequiredViewAsType(source, R.id.linear_guess_you_like, "field 'mLinearGuessYouLike'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the rest of the method can
    // still null its views after the binding is marked inactive.
    AppDetailTailFragment target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here in the same order. A view added to the
    // constructor needs a matching line here, or the fragment keeps a reference to a view from a
    // destroyed layout.
    target.mTvOpenServiceState = null;
    target.mTvOpenServiceExplain = null;
    target.mRlAppDetailKaiFuMsg = null;
    target.mLinearOpenService = null;
    target.mAppDetailImgContainer = null;
    target.mLlAppDetailImgContainer = null;
    target.mLinearTag = null;
    target.mTvAppDetailTagRlt = null;
    target.mIvMoreTag = null;
    target.mRelativeTravelBenefits = null;
    target.mLinearTravelBenefits = null;
    target.mTvTravelConditionsSuccess = null;
    target.mTvTravelStatus = null;
    target.mRelativeActivityBulletin = null;
    target.mLinerActivityBulletin = null;
    target.mActivityRebate = null;
    target.mViewAllBulletin = null;
    target.mRelativeRevaluationRebate = null;
    target.mRevaluationRebateContent = null;
    target.mTvApplyRebate = null;
    target.mViewAllRebate = null;
    target.mTvAppDetailAutoRebate = null;
    target.mRlAppDetailDoubleRecharge = null;
    target.mTvDoubleRechargeTitle = null;
    target.mTvDoubleRechargeNum = null;
    // Cleared like the typed fields, even though it was bound without a class check.
    target.item_cloud_archiving = null;
    target.tv_cloud_archiving_title = null;
    target.tv_cloud_archiving_content = null;
    target.tv_cloud_archiving_look = null;
    target.mRelativeAbnormalWelfare = null;
    target.mAbnormalWelfareContent = null;
    target.mViewAllWelfare = null;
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
    target.mTvSixtyFourBit = null;
    target.mRelativeContactService = null;
    target.mLinearContactQQ = null;
    target.mTvServiceQQ = null;
    target.mLinearCommunicationGroup = null;
    target.mTvCommunicationGroup = null;
    target.mRelativeGuessYouLike = null;
    // After this line the fragment holds no bound views; a new binding must be created for the
    // next inflated view before the fields are used again.
    target.mLinearGuessYouLike = null;
  }
}
