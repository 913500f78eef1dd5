/*
 * Connects ForumMyDetailActivity to its layout through ButterKnife. The constructor finds each
 * bound view by id, casts it to the field's type and stores it on the activity, and it wires the
 * dress-up button to jumpToDressUp. unbind reverses this by clearing the fields and the click
 * listener, and it may run only once per binding.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.pellanix.forum.widget.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.help.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ForumMyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the binding as already cleared.
   */
  private ForumMyDetailActivity target;

  /**
   * Kept so that unbind can detach its click listener.
   */
  private View viewTvJumpDressUp;

  @UiThread
  public ForumMyDetailActivity_ViewBinding(ForumMyDetailActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumMyDetailActivity_ViewBinding(final ForumMyDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the text names the
    // field in that error.
    target.mVpPersonalViewpager = Utils.findRequiredViewAsType(source, R.id.vp_personal_viewpager, "field 'mVpPersonalViewpager'", ViewPager.class);
    target.mIvPersonalPhoto = Utils.findRequiredViewAsType(source, R.id.iv_personal_photo, "field 'mIvPersonalPhoto'", CircleImageView.class);
    target.homeDetailsMagic = Utils.findRequiredViewAsType(source, R.id.home_details_magic, "field 'homeDetailsMagic'", MagicIndicator.class);
    target.mAlPersonalBar = Utils.findRequiredViewAsType(source, R.id.al_personal_bar, "field 'mAlPersonalBar'", AppBarLayout.class);
    target.mSfPersonalRefresh = Utils.findRequiredViewAsType(source, R.id.sf_personal_refresh, "field 'mSfPersonalRefresh'", VpSwipeRefreshLayout.class);
    target.mLlPersonalLoadstate = Utils.findRequiredViewAsType(source, R.id.ll_personal_loadstate, "field 'mLlPersonalLoadstate'", LinearLayout.class);
    target.mPbPersonalProgressbar = Utils.findRequiredViewAsType(source, R.id.pb_personal_progressbar, "field 'mPbPersonalProgressbar'", CommonProgressBar.class);
    target.mFlPersonalContent = Utils.findRequiredViewAsType(source, R.id.fl_personal_content, "field 'mFlPersonalContent'", FrameLayout.class);
    target.mIv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'mIv_touxian'", LinearLayout.class);
    target.mIvHeaFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame, "field 'mIvHeaFrame'", ImageView.class);
    target.mScrollTouxian = Utils.findRequiredViewAsType(source, R.id.scroll_touxian, "field 'mScrollTouxian'", HorizontalScrollView.class);
    View view = Utils.findRequiredView(source, R.id.tv_jump_dress_up, "method 'jumpToDressUp'");
    viewTvJumpDressUp = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap opens the
    // dress-up screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToDressUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumMyDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpPersonalViewpager = null;
    target.mIvPersonalPhoto = null;
    target.homeDetailsMagic = null;
    target.mAlPersonalBar = null;
    target.mSfPersonalRefresh = null;
    target.mLlPersonalLoadstate = null;
    target.mPbPersonalProgressbar = null;
    target.mFlPersonalContent = null;
    target.mIv_touxian = null;
    target.mIvHeaFrame = null;
    target.mScrollTouxian = null;

    // Removes the listener so the button no longer references the activity.
    viewTvJumpDressUp.setOnClickListener(null);
    viewTvJumpDressUp = null;
  }
}
