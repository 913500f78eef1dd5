/*
 * Binds achievement task rows, each showing the task name with its progress, the achievement
 * reward, the level name and a status badge. Full binds go through convert(holder, item). Partial
 * updates carry a new entity as payload, which replaces the stored item and redraws the same
 * fields, so both convert methods must be kept in step.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.widget.TextView;

import com.melvoto.constant.AtConstants;
import com.melvoto.utils.AtImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.usercenter.bean.AccumulatedAchievementEntity;
import com.torvenix.pellanix.help.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AccumulatedAchievementAdapter extends BaseQuickAdapter<AccumulatedAchievementEntity, BaseViewHolder> {
    public AccumulatedAchievementAdapter(@Nullable List<AccumulatedAchievementEntity> data) {
        super(R.layout.item_accumulated_achievement,data);
    }
    @Override
    protected void convert(@NotNull BaseViewHolder holder, AccumulatedAchievementEntity item) {
        // Title is name(progress/condition unit); for example, name "签到", completeValue 3,
        // condition 7 and unit "天" give "签到(3/7天)".
        holder.setText(R.id.tv_accumulated_title,  item.getName()+"(" + item.getCompleteValue()+"/" +item.getCondition()+ item.getUnit() +")");
        // Reward reads "+N成就", so achievement 20 shows "+20成就".
        holder.setText(R.id.tv_accumulated_value,  "+"+item.getAchievement()+"成就");
        holder.setText(R.id.tv_accumulated_level,  item.getAchievementName());
        // Only the COMMON_ZERO, COMMON_ONE and COMMON_TWO values style the badge; any other value
        // leaves its text, colour and background as they were on the reused view.
        int TaskStatus = item.getTaskStatus();
        TextView tvAccumulatedAchievementStatus = holder.getView(R.id.tv_accumulated_achievement_status);
        if (TaskStatus == AtConstants.COMMON_ZERO) { //已完成
            tvAccumulatedAchievementStatus.setText( getContext().getString(R.string.completed));
            tvAccumulatedAchievementStatus.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
            // setStateBg builds the badge background from the fill colour and the value 14.
            tvAccumulatedAchievementStatus.setBackground(AtImageUtils.setStateBg(getContext(),getContext().getResources().getColor( com.torvenix.forum.R.color.color_F3F3F3), 14));
        } else if (TaskStatus == AtConstants.COMMON_ONE) { //进行中
            tvAccumulatedAchievementStatus.setText( getContext().getString(R.string.on_going));
            tvAccumulatedAchievementStatus.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
            tvAccumulatedAchievementStatus.setBackground(AtImageUtils.setStateBg(getContext(),getContext().getResources().getColor( com.torvenix.forum.R.color.color_E5F3FF), 14));
        } else if (TaskStatus == AtConstants.COMMON_TWO) { //领取完成
            tvAccumulatedAchievementStatus.setText( getContext().getString(R.string.receive_gift));
            tvAccumulatedAchievementStatus.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.white));
            // The claimable state reverses the in-progress look: white text on a main_color fill.
            tvAccumulatedAchievementStatus.setBackground(AtImageUtils.setStateBg(getContext(),getContext().getResources().getColor( com.torvenix.basecommonres.R.color.main_color), 14));
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AccumulatedAchievementEntity item, @NotNull List<?> payloads) {
        super.convert(holder, item, payloads);
        Object obj = payloads.get(0);
        if (obj instanceof AccumulatedAchievementEntity) {
            AccumulatedAchievementEntity entity = (AccumulatedAchievementEntity) obj;
            // Puts the new entity into the adapter's list at the old item's position, so later
            // full binds and getData() see the updated values.
            getData().set(getItemPosition(item), entity);
            // Same rendering as the full convert, applied to the new entity.
            holder.setText(R.id.tv_accumulated_title,  entity.getName()+"(" + entity.getCompleteValue()+"/" +entity.getCondition()+ entity.getUnit() +")");
            holder.setText(R.id.tv_accumulated_value,  "+"+entity.getAchievement()+"成就");
            holder.setText(R.id.tv_accumulated_level,  entity.getAchievementName());
            int TaskStatus = entity.getTaskStatus();
            TextView tvAccumulatedAchievementStatus = holder.getView(R.id.tv_accumulated_achievement_status);
            if (TaskStatus == AtConstants.COMMON_ZERO) { //已完成
                tvAccumulatedAchievementStatus.setText( getContext().getString(R.string.completed));
                tvAccumulatedAchievementStatus.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
                tvAccumulatedAchievementStatus.setBackground(AtImageUtils.setStateBg(getContext(),getContext().getResources().getColor( com.torvenix.forum.R.color.color_F3F3F3), 14));
            } else if (TaskStatus == AtConstants.COMMON_ONE) { //进行中
                tvAccumulatedAchievementStatus.setText( getContext().getString(R.string.on_going));
                tvAccumulatedAchievementStatus.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
                tvAccumulatedAchievementStatus.setBackground(AtImageUtils.setStateBg(getContext(),getContext().getResources().getColor( com.torvenix.forum.R.color.color_E5F3FF), 14));
            } else if (TaskStatus == AtConstants.COMMON_TWO) { //领取完成
                tvAccumulatedAchievementStatus.setText( getContext().getString(R.string.receive_gift));
                tvAccumulatedAchievementStatus.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.white));
                tvAccumulatedAchievementStatus.setBackground(AtImageUtils.setStateBg(getContext(),getContext().getResources().getColor( com.torvenix.basecommonres.R.color.main_color), 14));
            }
        }
    }
}
