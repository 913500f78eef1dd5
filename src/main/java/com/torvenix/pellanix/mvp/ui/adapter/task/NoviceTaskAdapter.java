/*
 * Binds each novice-task item into a row of a load-more list: icon, name, description, reward
 * amount, a status button and an optional watch-video button. Each bind sets the icon, status and
 * video views in both branches, clearing them when the item has none. This way a recycled row
 * carries nothing over from the item it showed before. The status button's look follows the task
 * status code, and the video button's visibility and text follow the item's incentive-video rule.
 */
package com.torvenix.pellanix.mvp.ui.adapter.task;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvoto.utils.AtImageUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.welfarecenter.bean.TaskNewUserListInfo;
import com.torvenix.pellanix.usercenter.bean.TaskRefIncentiveVideo;
import com.torvenix.pellanix.help.R;

import java.util.List;

/**
 * The row layout is fixed here, and callers supply only the data list.
 */
public class NoviceTaskAdapter extends BaseQuickAdapter<TaskNewUserListInfo, BaseViewHolder> implements LoadMoreModule {

    public NoviceTaskAdapter(@Nullable List<TaskNewUserListInfo> data) {
        super(R.layout.task_center_novice_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskNewUserListInfo item) {
        // Skip loading when the icon is empty, and clear the view so it shows no previous icon.
        if (!TextUtils.isEmpty(item.getIcon())) {
            // Loads the icon URL with rounded corners into the icon view.
            BmImageLoader.displayRoundImage(getContext(), item.getIcon(), (ImageView) helper.getViewOrNull(R.id.task_center_novice_icon));
        } else {
            helper.setImageDrawable(R.id.task_center_novice_icon, null);
        }
        helper.setText(R.id.task_center_details, item.getName());
        helper.setText(R.id.task_center_content, item.getDescription());
        // The reward amount is printed as returned, followed by the unit suffix. An amount of 50
        // shows as 50 with the suffix appended.
        helper.setText(R.id.task_center_reward, item.getTaskReward().getAmount() + "八门豆");
        // 看视频按钮样式
        helper.getViewOrNull(R.id.tv_watch_video).setBackground(
                AtImageUtils.setStateBg(getContext(), getContext().getResources().getColor(R.color.color_FF5343),
                        com.torvenix.forum.R.dimen.dp4)
        );
        // Any status code other than 0 and 2, including 1, falls to the last branch.
        TextView status = (TextView) helper.getViewOrNull(R.id.task_center_novice_status);
        //状态：0新手待领取 1新手已领取 2新手未完成
        if (item.getTaskStatus() == 0) {
            // Code 0 gets white text on a filled main-color background from setStateBg.
            status.setText(getContext().getResources().getString(R.string.receive_gift));
            status.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.white));
            status.setBackground(AtImageUtils.setStateBg(
                    this.getContext(),
                    getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color)));
        } else if (item.getTaskStatus() == 2) {
            // Code 2 gets main-color text on a setTextViewBg background built from the main color
            // and 15.
            status.setText(getContext().getResources().getString(R.string.to_finish));
            status.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
            status.setBackground(AtImageUtils.setTextViewBg(
                    this.getContext(),
                    getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color),
                    15));
        } else {
            // 已领取: no button, as the layout gives it, so a recycled row keeps no earlier state
            status.setText("");
            status.setBackground(null);
        }

        //看视频控件显示，和规则同步显示 （ruleCardinalNumber ： 规则基数（根据videoRewardRule类型来，add为固定值；multiply为规则基数）
        TaskRefIncentiveVideo incentiveVideo = item.getTaskRefIncentiveVideo();
        // Any non-empty incentive-video object shows the button, whatever its rule.
        if (!ObjectUtils.isEmpty(incentiveVideo)){
            helper.setGone(R.id.tv_watch_video, false);
            //videoRewardRule   add：额外奖励 ；multiply：翻倍领取
            if (TextUtils.equals("add",incentiveVideo.getVideoRewardRule())) {
                // The rule number goes through Double and is truncated toward zero, so 3.9 shows
                // as 3.
                int reward = Double.valueOf(incentiveVideo.getRuleCardinalNumber()).intValue();
                helper.setText(R.id.tv_watch_video, "看视频额外+" + reward + "豆");
            } else if (TextUtils.equals("multiply", incentiveVideo.getVideoRewardRule())) {
                // Doubling shows a fixed label without the rule number.
                helper.setText(R.id.tv_watch_video, "看视频翻倍");
            }
        }else {
            // Without a video object the button is hidden, so a recycled row does not keep another
            // item's video offer.
            helper.setGone(R.id.tv_watch_video, true);
        }
    }
}
