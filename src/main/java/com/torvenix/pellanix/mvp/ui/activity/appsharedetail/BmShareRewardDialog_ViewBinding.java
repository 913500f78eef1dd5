/*
 * Binds the reward dialog's views to its fields and wires two click handlers. It looks up each
 * view by id in a source hierarchy, casts it to the field's type and assigns it straight onto the
 * dialog. It then attaches debounced listeners that call updateReward and requestData on the
 * dialog. The binding keeps the dialog and the two clickable views so that unbind can later null
 * every bound field and detach both listeners. The dialog's fields are usable only between
 * construction and unbind, and unbind may run just once.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.basecommonlib.widget.XRadioGroup;
import com.torvenix.pellanix.help.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BmShareRewardDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind call is detected.
     */
    private BmShareRewardDialog target;

    /**
     * Reference to the refresh view, kept only so unbind can remove its click listener.
     */
    private View view7f0906d7;
    /**
     * Reference to the retry view, kept for the same reason.
     */
    private View view7f090536;

    @UiThread
    public BmShareRewardDialog_ViewBinding(BmShareRewardDialog target) {
        // Uses the dialog window's decor view as the search root, so the dialog's content must
        // already be set when this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BmShareRewardDialog_ViewBinding(final BmShareRewardDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source or the view is of another type; the
        // quoted description only feeds that error message.
        target.mHvRewardHeadphoto = Utils.findRequiredViewAsType(source, R.id.hv_reward_headphoto, "field 'mHvRewardHeadphoto'", CircleImageView.class);
        target.mTvRewardAdminname = Utils.findRequiredViewAsType(source, R.id.tv_reward_adminname, "field 'mTvRewardAdminname'", TextView.class);
        target.mTvRewardPostsign = Utils.findRequiredViewAsType(source, R.id.tv_reward_postsign, "field 'mTvRewardPostsign'", TextView.class);
        target.mTvRewardRewardnumb = Utils.findRequiredViewAsType(source, R.id.tv_reward_rewardnumb, "field 'mTvRewardRewardnumb'", TextView.class);
        target.mTvRewardBmbeansnumb = Utils.findRequiredViewAsType(source, R.id.tv_reward_bmbeansnumb, "field 'mTvRewardBmbeansnumb'", TextView.class);
        target.mRb_one = Utils.findRequiredViewAsType(source, R.id.rb_reward_one, "field 'mRb_one'", RadioButton.class);
        target.mRb_two = Utils.findRequiredViewAsType(source, R.id.rb_reward_two, "field 'mRb_two'", RadioButton.class);
        target.mRb_three = Utils.findRequiredViewAsType(source, R.id.rb_reward_three, "field 'mRb_three'", RadioButton.class);
        target.mRb_four = Utils.findRequiredViewAsType(source, R.id.rb_reward_four, "field 'mRb_four'", RadioButton.class);
        target.mRb_five = Utils.findRequiredViewAsType(source, R.id.rb_reward_five, "field 'mRb_five'", RadioButton.class);
        target.mEt_other = Utils.findRequiredViewAsType(source, R.id.et_reward_other, "field 'mEt_other'", EditText.class);
        target.mRgRewardGroup = Utils.findRequiredViewAsType(source, R.id.rg_reward_group, "field 'mRgRewardGroup'", XRadioGroup.class);
        target.mEtReward = Utils.findRequiredViewAsType(source, R.id.et_reward, "field 'mEtReward'", EditText.class);
        // The refresh view is both a field and a click target, so it is found once as a plain
        // View, cast for the field and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.iv_reward_refresh, "field 'mIvRewardRefresh' and method 'updateReward'");
        target.mIvRewardRefresh = Utils.castView(view, R.id.iv_reward_refresh, "field 'mIvRewardRefresh'", ImageView.class);
        view7f0906d7 = view;
        // Butter Knife's debouncing listener drops a click that arrives while an earlier one is
        // still pending on the main thread, so a double tap does not run updateReward twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateReward(p0);
            }
        });
        target.mBtnReward = Utils.findRequiredViewAsType(source, R.id.btn_reward, "field 'mBtnReward'", Button.class);
        target.mLlRewardList = Utils.findRequiredViewAsType(source, R.id.ll_reward_list, "field 'mLlRewardList'", LinearLayout.class);
        target.mLl_content = Utils.findRequiredViewAsType(source, R.id.ll_reward_content, "field 'mLl_content'", LinearLayout.class);
        target.loadlose = Utils.findRequiredViewAsType(source, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
        target.offline = Utils.findRequiredViewAsType(source, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
        target.mIv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'mIv_touxian'", LinearLayout.class);
        target.rewardMore = Utils.findRequiredViewAsType(source, R.id.ll_reward_more, "field 'rewardMore'", LinearLayout.class);
        // The retry control's id comes from another module's R class, so the dialog's layout must
        // contain that view; only a listener is bound here, no field.
        view = Utils.findRequiredView(source, com.torvenix.forum.R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method 'requestData'");
        view7f090536 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.requestData(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BmShareRewardDialog target = this.target;
        // Guards against a second unbind: the target is cleared first, so any later call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the dialog's references to its views; reading them after unbind
        // gives null.
        target.mHvRewardHeadphoto = null;
        target.mTvRewardAdminname = null;
        target.mTvRewardPostsign = null;
        target.mTvRewardRewardnumb = null;
        target.mTvRewardBmbeansnumb = null;
        target.mRb_one = null;
        target.mRb_two = null;
        target.mRb_three = null;
        target.mRb_four = null;
        target.mRb_five = null;
        target.mEt_other = null;
        target.mRgRewardGroup = null;
        target.mEtReward = null;
        target.mIvRewardRefresh = null;
        target.mBtnReward = null;
        target.mLlRewardList = null;
        target.mLl_content = null;
        target.loadlose = null;
        target.offline = null;
        target.mIv_touxian = null;
        target.rewardMore = null;

        // Listeners are removed before the references are dropped so the views no longer call back
        // into the dialog.
        view7f0906d7.setOnClickListener(null);
        view7f0906d7 = null;
        view7f090536.setOnClickListener(null);
        view7f090536 = null;
    }
}
