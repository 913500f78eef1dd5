/*
 * Binds the apps linked to one limited-time task into a horizontal strip, each with icon, corner
 * mark, name and status label. With four or fewer apps the screen width is shared equally. With
 * more, items keep their layout width and the strip scrolls. The classification and required
 * recharge amount, fixed at construction, decide the status label: experience tasks use the app's
 * task status, and recharge tasks compare the user's recharged amount with the requirement.
 * Tapping an app logs an analytics event, opens its detail screen and closes the current one.
 */
package com.torvenix.pellanix.mvp.ui.adapter.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvoto.utils.AtImageUtils;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.data.bean.task.TaskRefAppListInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class TimeTaskGameAdapter extends BaseQuickAdapter<TaskRefAppListInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * Selects the status rule in convert; only "experience" and "recharge" set the label.
     */
    private String mClassification;
    /**
     * Required recharge amount; it is compared with each app's user recharge amount and both are
     * divided by 100 for display.
     */
    private int mRechargeAmount;

    /**
     * Package-private, so only classes in this package can build it; TaskCenterAdapter creates one
     * per task row.
     */
    TimeTaskGameAdapter(@Nullable List<TaskRefAppListInfo> data, String classification, int rechargeAmount) {
        super(R.layout.task_center_game_item, data);
        this.mClassification = classification;
        this.mRechargeAmount = rechargeAmount;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskRefAppListInfo item) {
        // The screen width in pixels is read on every bind for the equal-width layout below.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        LinearLayout linearLayout = helper.getViewOrNull(R.id.linear_task_center_game);
        // With more than four apps, items keep their layout width and only the end padding
        // changes.
        if (getData().size() > 4) {
            //当属于最后一个时设置尾部距离
            if (getData().indexOf(item) == getData().size() - 1) {
                // Only the last item gets dp20 of right padding; the others are reset to zero
                // because views are recycled.
                linearLayout.setPadding(0, 0, getContext().getResources().getDimensionPixelOffset(com.torvenix.forum.R.dimen.dp20), 0);
            } else {
                linearLayout.setPadding(0, 0, 0, 0);
            }
        } else {
            // Four or fewer apps split the screen width evenly. For example, a 1080px screen with
            // 3 apps gives each item 360px.
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(screenWidth / getData().size(), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        BmRoundCardImageView tag_image_view = (BmRoundCardImageView) helper.getViewOrNull(R.id.time_task_game_icon);
        tag_image_view.setTagImage(item.getAppCornerMarks());
        tag_image_view.setIconImage(item.getIcon());
        helper.setText(R.id.time_task_game_name, item.getAppName());
        TextView state = (TextView) helper.getViewOrNull(R.id.time_task_game_state);
        // Any other classification leaves the label as the recycled view last had it.
        switch (mClassification) {
            //体验
            case "experience":
                //状态： 0未领取 1领取成功（获得过了）
                if (item.getTaskStatus() == 1) {
                    state.setText(getContext().getResources().getString(R.string.completed));
                    state.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
                    state.setBackground(AtImageUtils.setStateBg(
                            this.getContext(),
                            getContext().getResources().getColor(com.melvoto.R.color.color_e8e8e8)));
                } else {
                    state.setText(getContext().getResources().getString(R.string.no_complete));
                    state.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
                    state.setBackground(AtImageUtils.setTextViewBg(
                            getContext(),
                            getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color),
                            8));
                }
                break;
            //充值
            case "recharge":
                // Meeting the requirement exactly counts as complete; for example, 5000 against
                // 5000.
                if (item.getUserRechargeAmount() >= mRechargeAmount) {
                    state.setText(getContext().getResources().getString(R.string.completed));
                    state.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
                    state.setBackground(AtImageUtils.setStateBg(
                            this.getContext(),
                            getContext().getResources().getColor(com.melvoto.R.color.color_e8e8e8)));
                } else {
                    // Both amounts are divided by 100 with integer division before filling the
                    // task_progress HTML template, so 2550 of 10000 shows as 25 and 100.
                    state.setText(Html.fromHtml(String.format(getContext().getResources().getString(R.string.task_progress),
                            String.valueOf(item.getUserRechargeAmount() / 100),
                            String.valueOf(mRechargeAmount / 100))));
                    state.setBackground(AtImageUtils.setTextViewBg(getContext(), getContext().getResources().getColor(R.color.color_FF9800), 8));
                }
                break;
        }
        // The context must be an Activity, since it is cast for finish after the detail screen is
        // started.
        linearLayout.setOnClickListener(v -> {
            /* 统计限时任务页 游戏详情页入口 点击事件 */
            TCAgent.onEvent(getContext(), "福利中心-进入游戏详情页", item.getAppName());
            Intent intent = new Intent(getContext(), BmAppDetailActivity.class);
            Bundle bundle = new Bundle();
            // The app id is passed as a string, plus a fixed "task" extra.
            bundle.putString("appId", String.valueOf(item.getAppId()));
            bundle.putString("task", "task");
            intent.putExtras(bundle);
            getContext().startActivity(intent);
            ((Activity) getContext()).finish();
        });
    }
}
