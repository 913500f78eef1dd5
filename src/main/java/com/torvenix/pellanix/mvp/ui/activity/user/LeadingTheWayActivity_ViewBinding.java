/*
 * Binds the activity's view fields for ButterKnife. The constructor looks up each bound id under a
 * root view and casts it to the field's type. unbind clears the target reference and sets every
 * field back to null.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.help.R;

public class LeadingTheWayActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have been cleared.
   */
  private LeadingTheWayActivity target;

  @UiThread
  public LeadingTheWayActivity_ViewBinding(LeadingTheWayActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeadingTheWayActivity_ViewBinding(LeadingTheWayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or of the
    // wrong type. The field name is passed only for that message.
    target.mIbBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    // This id comes from the forum module's R class, as in the activity's annotation.
    target.mTvAchievementValue = Utils.findRequiredViewAsType(source, com.torvenix.forum.R.id.tv_achievement_value, "field 'mTvAchievementValue'", TextView.class);
    target.mTvViewDetails = Utils.findRequiredViewAsType(source, R.id.tv_view_details, "field 'mTvViewDetails'", TextView.class);
    target.mTvCardExchangeCenter = Utils.findRequiredViewAsType(source, R.id.tv_card_exchange_center, "field 'mTvCardExchangeCenter'", TextView.class);
    target.mTvCheckTheDetails = Utils.findRequiredViewAsType(source, R.id.tv_check_the_details, "field 'mTvCheckTheDetails'", TextView.class);
    target.mTvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_current_month, "field 'mTvCurrentMonth'", TextView.class);
    target.mRecyclerMonthlyAchievement = Utils.findRequiredViewAsType(source, R.id.recycler_monthly_achievement, "field 'mRecyclerMonthlyAchievement'", RecyclerView.class);
    target.mRecyclerAccumulatedAchievement = Utils.findRequiredViewAsType(source, R.id.recycler_accumulated_achievement, "field 'mRecyclerAccumulatedAchievement'", RecyclerView.class);
    target.mBecomeVip = Utils.findRequiredViewAsType(source, R.id.button_become_vip, "field 'mBecomeVip'", Button.class);
    target.mLinearMonthlyAchievement = Utils.findRequiredViewAsType(source, R.id.linear_monthly_achievement, "field 'mLinearMonthlyAchievement'", LinearLayout.class);
    target.mLinearAccumulatedAchievement = Utils.findRequiredViewAsType(source, R.id.linear_accumulated_achievement, "field 'mLinearAccumulatedAchievement'", LinearLayout.class);
    target.mRelativeLimitedTimeActivities = Utils.findRequiredViewAsType(source, R.id.relative_limited_time_activities, "field 'mRelativeLimitedTimeActivities'", RelativeLayout.class);
    target.mTvLimitedTime = Utils.findRequiredViewAsType(source, R.id.tv_limited_time, "field 'mTvLimitedTime'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nested_view, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeadingTheWayActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.mIbBack = null;
    target.mTvAchievementValue = null;
    target.mTvViewDetails = null;
    target.mTvCardExchangeCenter = null;
    target.mTvCheckTheDetails = null;
    target.mTvCurrentMonth = null;
    target.mRecyclerMonthlyAchievement = null;
    target.mRecyclerAccumulatedAchievement = null;
    target.mBecomeVip = null;
    target.mLinearMonthlyAchievement = null;
    target.mLinearAccumulatedAchievement = null;
    target.mRelativeLimitedTimeActivities = null;
    target.mTvLimitedTime = null;
    target.mScrollView = null;
  }
}
