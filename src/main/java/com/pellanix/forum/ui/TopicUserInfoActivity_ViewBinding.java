/*
 * Binds the activity's view fields to the views with matching ids in its layout, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view; the two-argument
 * one searches any given root. Each lookup throws an IllegalStateException naming the field if the
 * id is missing or the view has another type.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.pellanix.forum.widget.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.help.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopicUserInfoActivity_ViewBinding implements Unbinder {
  private TopicUserInfoActivity target;

  @UiThread
  public TopicUserInfoActivity_ViewBinding(TopicUserInfoActivity target) {
    // Uses the decor view, so binding has to happen after the activity's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicUserInfoActivity_ViewBinding(TopicUserInfoActivity target, View source) {
    this.target = target;

    // The quoted description is only used in the exception message when the lookup fails.
    target.mVpPersonalViewpager = Utils.findRequiredViewAsType(source, R.id.vp_personal_viewpager, "field 'mVpPersonalViewpager'", ViewPager.class);
    target.mIvPersonalPhoto = Utils.findRequiredViewAsType(source, R.id.iv_personal_photo, "field 'mIvPersonalPhoto'", CircleImageView.class);
    target.homeDetailsMagic = Utils.findRequiredViewAsType(source, R.id.home_details_magic, "field 'homeDetailsMagic'", MagicIndicator.class);
    target.mAlPersonalBar = Utils.findRequiredViewAsType(source, R.id.al_personal_bar, "field 'mAlPersonalBar'", AppBarLayout.class);
    target.mSfPersonalRefresh = Utils.findRequiredViewAsType(source, R.id.sf_personal_refresh, "field 'mSfPersonalRefresh'", VpSwipeRefreshLayout.class);
    target.mLlPersonalLoadState = Utils.findRequiredViewAsType(source, R.id.ll_personal_loadstate, "field 'mLlPersonalLoadState'", LinearLayout.class);
    target.mPbPersonalProgressbar = Utils.findRequiredViewAsType(source, R.id.pb_personal_progressbar, "field 'mPbPersonalProgressbar'", CommonProgressBar.class);
    target.mFlPersonalContent = Utils.findRequiredViewAsType(source, R.id.fl_personal_content, "field 'mFlPersonalContent'", FrameLayout.class);
    target.mIv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'mIv_touxian'", LinearLayout.class);
    target.mIvHeaFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame, "field 'mIvHeaFrame'", ImageView.class);
    target.mScrollTouxian = Utils.findRequiredViewAsType(source, R.id.scroll_touxian, "field 'mScrollTouxian'", HorizontalScrollView.class);
  }

  /**
   * Can run only once per binding. Clearing target before the fields makes a second call throw
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    TopicUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field is null, so activity code that runs later has to check these
    // fields for null before using them.
    target.mVpPersonalViewpager = null;
    target.mIvPersonalPhoto = null;
    target.homeDetailsMagic = null;
    target.mAlPersonalBar = null;
    target.mSfPersonalRefresh = null;
    target.mLlPersonalLoadState = null;
    target.mPbPersonalProgressbar = null;
    target.mFlPersonalContent = null;
    target.mIv_touxian = null;
    target.mIvHeaFrame = null;
    target.mScrollTouxian = null;
  }
}
