/*
 * Binds daily task rows: icon, name, description, reward in 八门豆 (with the unit when one is set), a
 * progress counter, a status button and an optional watch-video bonus label. The status button
 * takes one of three looks, to finish, receive gift or completed, each with its own text, color
 * and background. The recharge task, code task_daily_recharge_enough_amount, picks its state by
 * comparing the user's recharge amount with the target and hides the counter. Other tasks pick
 * their state from complete times against times and from unclaimed times.
 */
package com.torvenix.pellanix.mvp.ui.adapter.task;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvoto.utils.AtImageUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.welfarecenter.bean.TaskDailyListInfo;
import com.torvenix.pellanix.usercenter.bean.TaskRefIncentiveVideo;
import com.torvenix.pellanix.help.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class DateTaskAdapter extends BaseQuickAdapter<TaskDailyListInfo, BaseViewHolder> implements LoadMoreModule {

    public DateTaskAdapter(@Nullable List<TaskDailyListInfo> data) {
        super(R.layout.task_center_date_item, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder instance, TaskDailyListInfo item) {
        BmImageLoader.displayRoundImage(getContext(), item.getIcon(), (ImageView) instance.getViewOrNull(R.id.task_center_date_icon));
        instance.setText(R.id.task_center_details, item.getName());
        instance.setText(R.id.task_center_content, item.getDescription());
        // The watch-video background is styled on every bind, even when the label ends up hidden
        // further down.
        instance.getViewOrNull(R.id.tv_watch_video).setBackground(AtImageUtils.setStateBg(
                getContext(),getContext().getResources().getColor(R.color.color_FF5343), com.torvenix.forum.R.dimen.dp4));
        TextView numTv = (TextView) instance.getViewOrNull(R.id.task_center_num);
        TextView statusTv = (TextView) instance.getViewOrNull(R.id.task_center_status);
        // getTaskReward must be non-null here. With amount 10 and unit "次" the text is "10八门豆/次".
        // With no unit it is "10八门豆".
        if (!TextUtils.isEmpty(item.getUnit())) {
            instance.setText(R.id.task_center_reward, item.getTaskReward().getAmount() + "八门豆/" + item.getUnit());
        } else {
            instance.setText(R.id.task_center_reward, item.getTaskReward().getAmount() + "八门豆");
        }
        // The status is made visible on every bind because each branch below sets its text, color
        // and background.
        statusTv.setVisibility(View.VISIBLE);
        if (TextUtils.equals("task_daily_recharge_enough_amount", item.getCode())) {
            numTv.setVisibility(View.GONE);
            // For example, a user recharge of 30 against a target of 50 shows to finish. Reaching
            // 50 shows receive gift while unclaimed times are above 0, otherwise completed.
            if (item.getUserRechargeAmount() < item.getRechargeAmount()) {
                statusTv.setText(getContext().getResources().getString(R.string.to_finish));
                statusTv.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
                statusTv.setBackground(AtImageUtils.setTextViewBg(getContext(),getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color), 15));
            } else {
                if (item.getUnclaimedTimes() > 0) {
                    statusTv.setText(getContext().getResources().getString(R.string.receive_gift));
                    statusTv.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.white));
                    statusTv.setBackground(AtImageUtils.setStateBg(getContext(),getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color)));
                } else {
                    statusTv.setText(getContext().getResources().getString(R.string.completed));
                    statusTv.setTextColor(getContext().getResources().getColor(com.torvenix.braroria.R.color.color_C4C4C4));
                    statusTv.setBackground(AtImageUtils.setStateBg(getContext(),getContext().getResources().getColor(com.torvenix.forum.R.color.color_F3F4F5)));
                }
            }
        } else {
            // The counter appears only for tasks that repeat. With 2 of 5 done it reads "2/5",
            // with the completed count in blue. A single-run task hides it.
            if (item.getTimes() > 1) {
                numTv.setVisibility(View.VISIBLE);
                numTv.setText(Html.fromHtml(String.format("<font color=\"#0089FF\">%1$s</font>/<font\">%2$s</font>", String
                        .valueOf(item.getCompleteTimes()), String.valueOf(item.getTimes()))));
            } else {
                numTv.setVisibility(View.GONE);
            }
            // A task counts as done once complete times reach times. A pending claim still shows
            // receive gift before completed.
            if (item.getCompleteTimes() >= item.getTimes()) {
                if (item.getUnclaimedTimes() > 0) {
                    statusTv.setText(getContext().getResources().getString(R.string.receive_gift));
                    statusTv.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.white));
                    statusTv.setBackground(AtImageUtils.setStateBg(getContext(),getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color)));
                } else {
                    statusTv.setText(getContext().getResources().getString(R.string.completed));
                    statusTv.setTextColor(getContext().getResources().getColor(com.torvenix.braroria.R.color.color_C4C4C4));
                    statusTv.setBackground(AtImageUtils.setStateBg(getContext(),getContext().getResources().getColor(com.torvenix.forum.R.color.color_F3F4F5)));
                }
            } else {
                // The task is not done yet, but a pending claim takes precedence over the
                // to-finish state.
                if (item.getUnclaimedTimes() > 0) {
                    statusTv.setText(getContext().getResources().getString(R.string.receive_gift));
                    statusTv.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.white));
                    statusTv.setBackground(AtImageUtils.setStateBg(getContext(),getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color)));
                } else {
                    statusTv.setText(getContext().getResources().getString(R.string.to_finish));
                    statusTv.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
                    statusTv.setBackground(AtImageUtils.setTextViewBg(getContext(),getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color),15));
                }
            }
        }
        TaskRefIncentiveVideo taskRefIncentiveVideo = item.getTaskRefIncentiveVideo();
        // The label is shown only when a video reward object exists and its videoReward equals 1.
        // With the "add" rule, the cardinal number is truncated by intValue, so 5.8 reads
        // "看视频额外+5豆". With the "multiply" rule it reads "看视频翻倍". Any other rule shows the label
        // without setting its text here.
        if (!ObjectUtils.isEmpty(taskRefIncentiveVideo) && taskRefIncentiveVideo.getVideoReward() == 1) {
            instance.setGone(R.id.tv_watch_video, false);
            if (TextUtils.equals("add",taskRefIncentiveVideo.getVideoRewardRule())){
                instance.setText(R.id.tv_watch_video, "看视频额外+"+ Double.valueOf(taskRefIncentiveVideo.getRuleCardinalNumber()).intValue() +"豆");
            }else if (TextUtils.equals("multiply",taskRefIncentiveVideo.getVideoRewardRule())){
                instance.setText(R.id.tv_watch_video, "看视频翻倍");
            }
        } else {
            instance.setGone(R.id.tv_watch_video, true);
        }
    }
}
