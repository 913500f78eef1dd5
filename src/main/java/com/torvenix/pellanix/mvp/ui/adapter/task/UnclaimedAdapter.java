/*
 * Binds pending gift-reward records into list rows, each with a description line, a receive or
 * delete button and an optional extra-claim block for watching a video. Visibility is decided in
 * two passes. First the video flag picks either the extra-claim block or the plain button. Then a
 * record that is not pending forces the plain button regardless. The reward label's text is filled
 * from the video rule separately, and the divider view is hidden only on the last row.
 */
package com.torvenix.pellanix.mvp.ui.adapter.task;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.task.TaskRefIncentiveVideo;
import com.torvenix.pellanix.data.model.task.UnclaimedListBean;
import com.torvenix.pellanix.help.R;

import java.util.List;

/**
 * 福利中心-待领取礼包 列表适配器
 */
public class UnclaimedAdapter extends BaseQuickAdapter<UnclaimedListBean, BaseViewHolder> implements LoadMoreModule {

    public UnclaimedAdapter(@Nullable List<UnclaimedListBean> data) {
        super(R.layout.item_unclaimed, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnclaimedListBean item) {
        // Divider view inside the item layout; it is shown or hidden by position at the end of the
        // bind.
        View vItemDecoration = helper.getViewOrNull(R.id.v_item_decoration);//item间距
        // 看视频相关
        TaskRefIncentiveVideo taskRefIncentiveVideo = item.getTaskRefIncentiveVideo();
        //当视频奖励条件为有时显示  videoReward 1：有  2：没有
        if (!ObjectUtils.isEmpty(taskRefIncentiveVideo) && taskRefIncentiveVideo.getVideoReward() == 1) {
            helper.setGone(R.id.relative_extra_claim, false);
            helper.setGone(R.id.view_receive_line, true);
            helper.setGone(R.id.btn_item_unclaimed_receive, true);
        } else {
            helper.setGone(R.id.relative_extra_claim, true);
            helper.setGone(R.id.view_receive_line, false);
            helper.setGone(R.id.btn_item_unclaimed_receive, false);
        }
        // Status 0 keeps the visibility chosen above; every other status overrides it at the end
        // of this branch.
        if (item.getDeliveryStatus() == 0) {//0：待发货，1：已发货，2：删除
            helper.setText(R.id.btn_item_unclaimed_receive, getContext().getString(R.string.receive_gift));
            helper.setTextColor(R.id.btn_item_unclaimed_receive, getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
            helper.setTextColor(R.id.tv_item_unclaimed_desc, getContext().getResources().getColor(com.torvenix.forum.R.color.color_323232));
            // Date and description are joined directly and parsed as HTML together with the
            // amount, which is wrapped in a blue font tag.
            helper.setText(R.id.tv_item_unclaimed_desc,
                    Html.fromHtml(item.getDate()
                            + item.getDesc() + "获得奖励：<font color=\"#0089FF\"> " + item.getAmount() + "八门豆</font>"));
        } else {
            // Non-pending records show the delete label with grey text and a grey amount.
            helper.setText(R.id.btn_item_unclaimed_receive, getContext().getString(R.string.unclaimed_delete));
            helper.setTextColor(R.id.btn_item_unclaimed_receive, getContext().getResources().getColor(com.torvenix.forum.R.color.color_505050));
            helper.setTextColor(R.id.tv_item_unclaimed_desc, getContext().getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
            helper.setText(R.id.tv_item_unclaimed_desc,
                    Html.fromHtml(item.getDate()
                            + item.getDesc() + "获得奖励：<font color=\"#909090\"> " + item.getAmount() + "八门豆</font>"));
            // These three calls undo the video choice, so non-pending records never show the
            // extra-claim block.
            helper.setGone(R.id.relative_extra_claim, true);
            helper.setGone(R.id.view_receive_line, false);
            helper.setGone(R.id.btn_item_unclaimed_receive, false);
        }

        // The label text is set whenever a video object exists, even when the block is hidden.
        if (!ObjectUtils.isEmpty(taskRefIncentiveVideo)) {
            if (TextUtils.equals("add", taskRefIncentiveVideo.getVideoRewardRule())) {
                // Truncated toward zero, so 1.5 shows as 1.
                int reward = Double.valueOf(taskRefIncentiveVideo.getRuleCardinalNumber()).intValue();
                helper.setText(R.id.tv_reward_double_take, "额外+" + reward + "八门豆");
            } else if (TextUtils.equals("multiply", taskRefIncentiveVideo.getVideoRewardRule())) {
                // The multiplier is appended in its own string form, unlike the truncated add
                // value.
                helper.setText(R.id.tv_reward_double_take, "×" + taskRefIncentiveVideo.getRuleCardinalNumber() + "倍领取");
            }
        }
        //移除RecyclerView底部装饰分割线
        if (helper.getAdapterPosition() == getData().size() - 1) {
            vItemDecoration.setVisibility(View.GONE);
        } else {
            vItemDecoration.setVisibility(View.VISIBLE);
        }
    }
}
