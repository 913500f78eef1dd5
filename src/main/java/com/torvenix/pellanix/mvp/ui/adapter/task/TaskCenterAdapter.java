/*
 * Binds each limited-time task into a row showing its reward badge, name, description, validity
 * window and a horizontal list of linked apps. The badge's text and background drawable follow the
 * reward type. Every path sets the badge views' visibility, so recycled rows stay consistent. Each
 * bind builds a fresh TimeTaskGameAdapter from the task's app list, classification and recharge
 * amount, so the nested list can judge each app's progress against this task.
 */
package com.torvenix.pellanix.mvp.ui.adapter.task;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.utils.AtImageUtils;
import com.melvoto.utils.DataFormatUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.data.bean.task.LimitTaskInfo;
import com.torvenix.pellanix.basecommons.bean.task.TaskRewardInfo;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class TaskCenterAdapter extends BaseQuickAdapter<LimitTaskInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Overwritten on every bind, so it only refers to the nested adapter of the row bound most
     * recently.
     */
    private TimeTaskGameAdapter adapter;

    public TaskCenterAdapter(@Nullable List<LimitTaskInfo> data) {
        super(R.layout.task_center_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LimitTaskInfo item) {
        String classification = item.getClassification();
        TaskRewardInfo taskReward = item.getTaskReward();
        if (taskReward != null) {
            // Both views are made visible first because a recycled row may have been hidden by the
            // no-reward or unknown-type paths.
            helper.getViewOrNull(R.id.tv_task_reward).setVisibility(View.VISIBLE);
            helper.getViewOrNull(R.id.linear_task).setVisibility(View.VISIBLE);
            helper.getViewOrNull(R.id.tv_task_reward).setBackground(AtImageUtils.setStateBg(
                    getContext(), getContext().getResources().getColor(R.color.essence_bg),
                    com.torvenix.forum.R.dimen.dp_8)
            );
            // A type other than voucher, card or point hides the label and background, as with no reward.
            switch (taskReward.getType() == null ? "" : taskReward.getType()) {
                // Voucher rewards show the voucher's name rather than an amount.
                case "voucher":
                    helper.setText(R.id.tv_task_reward, taskReward.getVoucherName());
                    helper.getViewOrNull(R.id.linear_task).setBackground(getContext().getResources().getDrawable(R.drawable.time_task_two));
                    break;
                case "card":
                    // The amount is parsed as a long and formatted by
                    // DataFormatUtils.centToYuanRemoveDecimal before the card suffix is appended.
                    helper.setText(R.id.tv_task_reward, DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(taskReward.getAmount())) + "八门币卡");
                    helper.getViewOrNull(R.id.linear_task).setBackground(getContext().getResources().getDrawable(R.drawable.time_task_three));
                    break;
                case "point":
                    helper.getViewOrNull(R.id.linear_task).setBackground(getContext().getResources().getDrawable(R.drawable.time_task_one));
                    // Point rewards show the raw amount with the unit suffix.
                    helper.setText(R.id.tv_task_reward, taskReward.getAmount() + "八门豆");
                    break;
                default:
                    helper.getViewOrNull(R.id.tv_task_reward).setVisibility(View.GONE);
                    helper.getViewOrNull(R.id.linear_task).setVisibility(View.GONE);
            }
        } else {
            helper.getViewOrNull(R.id.tv_task_reward).setVisibility(View.GONE);
            helper.getViewOrNull(R.id.linear_task).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_task_name, item.getName());
        helper.setText(R.id.tv_task_explain, "任务说明:" + item.getDescription());
        // Start and end times are inserted as returned, with no formatting.
        helper.setText(R.id.tv_task_time, "有效时间:" + item.getStartTime() + " - " + item.getEndTime() + "结束");
        // The nested adapter gets the task's classification and required recharge amount, which it
        // uses to decide each app's status label.
        adapter = new TimeTaskGameAdapter(item.getTaskRefAppList(), classification, item.getRechargeAmount());
        RecyclerView recycler_game = (RecyclerView) helper.getViewOrNull(R.id.recycler_game);
        // A new horizontal layout manager is set on each bind, replacing the one from the row's
        // previous item.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycler_game.setLayoutManager(linearLayoutManager);
        adapter.setNewData(item.getTaskRefAppList());
        recycler_game.setAdapter(adapter);
    }
}
