/*
 * Binds each monthly achievement entity to one row of item_monthly_achievement, showing a progress
 * title, a task description, a status label with its own text, color and rounded background, and
 * two optional text tags. The full convert draws a row from scratch. The payload convert redraws
 * the same fields from a newer entity passed as the first payload, and it also writes that entity
 * back into the adapter's list. Both methods share the same field-by-field binding.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.melvoto.constant.AtConstants;
import com.melvoto.utils.AtImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.achievement.MonthlyAchievementEntity;
import com.torvenix.pellanix.help.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds MonthlyAchievementEntity items and binds each one to a BaseViewHolder inflated from a
 * single fixed layout.
 */
public class MonthlyAchievementAdapter extends BaseQuickAdapter<MonthlyAchievementEntity, BaseViewHolder> {

    /**
     * The list may be null. The layout id passed to super is the row layout for every item.
     */
    public MonthlyAchievementAdapter(@Nullable List<MonthlyAchievementEntity> data) {
        super(R.layout.item_monthly_achievement, data);
    }
    /**
     * Called for a full bind. Every view the row uses is set or reset here, because holders are
     * reused for other items.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, MonthlyAchievementEntity entity) {
        // Builds "name(complete/totalUnit)" with no spaces. For example, name "Read",
        // completeTimes 3, taskTimes 10 and unit "days" give "Read(3/10days)".
        baseViewHolder.setText(R.id.tv_monthly_title,entity.getName()+"("+entity.getCompleteTimes()+"/"+entity.getTaskTimes()+entity.getUnit()+")");
        // The doubt icon shows only when the entity has a non-empty introduction, and it is hidden
        // for null or "".
        baseViewHolder.setGone(R.id.iv_doubt,TextUtils.isEmpty(entity.getIntroduction()));
        baseViewHolder.setText(R.id.tv_monthly_content,entity.getTaskStr());
        int taskStatus = entity.getTaskStatus();
        TextView tvMonthlyAchievementStatus = baseViewHolder.getView(R.id.tv_monthly_achievement_status);
        // Maps the three status constants to the completed, on-going and receive-gift looks. A
        // status matching none of them leaves the label's text, color and background as the holder
        // last had them.
        if (taskStatus== AtConstants.COMMON_ZERO) {
            tvMonthlyAchievementStatus.setText(getContext().getString(R.string.completed));
            tvMonthlyAchievementStatus.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
            // AtImageUtils.setStateBg builds the background from the given fill color and the
            // value 14. All three statuses use the same value, so only the fill color differs.
            tvMonthlyAchievementStatus.setBackground(AtImageUtils.setStateBg(getContext(),getContext().getResources().getColor(com.torvenix.forum.R.color.color_F3F3F3),14));
        } else if (taskStatus== AtConstants.COMMON_ONE) {
            tvMonthlyAchievementStatus.setText(getContext().getString(R.string.on_going));
            tvMonthlyAchievementStatus.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
            tvMonthlyAchievementStatus.setBackground(AtImageUtils.setStateBg(getContext(),getContext().getResources().getColor(com.torvenix.forum.R.color.color_E5F3FF),14));
        }else if (taskStatus==  AtConstants.COMMON_TWO) {
            tvMonthlyAchievementStatus.setText(getContext().getString(R.string.receive_gift));
            tvMonthlyAchievementStatus.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.white));
            tvMonthlyAchievementStatus.setBackground(AtImageUtils.setStateBg(getContext(),getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color),14));
        }
        // The tag is hidden first and shown again only when the test below passes. This keeps a
        // reused holder from showing a stale claim text.
        baseViewHolder.setGone(R.id.tv_cumulative_claim, true);
        // Both checks must pass: a positive total and a non-empty display string. A total of 0 or
        // an empty string keeps the tag hidden.
        if (entity.getTotalRecoverable() > AtConstants.COMMON_ZERO &&
                !TextUtils.isEmpty(entity.getTotalRecoverableStr())){
            baseViewHolder.setGone(R.id.tv_cumulative_claim,false);
            baseViewHolder.setText(R.id.tv_cumulative_claim,entity.getTotalRecoverableStr());
        }
        // Same hide-then-show pattern as the claim tag. The tag appears only for a non-empty
        // multiple string.
        baseViewHolder.setGone(R.id.tv_daily_critical_strike_activity, true);
        if (!TextUtils.isEmpty(entity.getMultipleStr())) {
            baseViewHolder.setGone(R.id.tv_daily_critical_strike_activity, false);
            baseViewHolder.setText(R.id.tv_daily_critical_strike_activity,entity.getMultipleStr());
        }
    }

    /**
     * Partial-refresh bind. It reads only the first payload and acts only if that payload is a
     * MonthlyAchievementEntity, and any other payload type changes nothing.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder holder, MonthlyAchievementEntity item, @NotNull List<?> payloads) {
        super.convert(holder, item, payloads);
        Object obj = payloads.get(0);
        if (obj instanceof MonthlyAchievementEntity) {
            MonthlyAchievementEntity newData = (MonthlyAchievementEntity) obj;
            // The new entity replaces the old one at the bound item's position in getData(). Later
            // full binds of this row then use the new values instead of the stale item.
            getData().set(getItemPosition(item), newData);
            // From here the bind repeats the full convert's steps, reading from newData instead of
            // the bound item.
            holder.setText(R.id.tv_monthly_title,newData.getName()+"("+newData.getCompleteTimes()+"/"+newData.getTaskTimes()+newData.getUnit()+")");
            holder.setGone(R.id.iv_doubt,TextUtils.isEmpty(newData.getIntroduction()));
            holder.setText(R.id.tv_monthly_content,newData.getTaskStr());
            int taskStatus = newData.getTaskStatus();
            TextView tvMonthlyAchievementStatus = holder.getView(R.id.tv_monthly_achievement_status);
            if (taskStatus== AtConstants.COMMON_ZERO) {
                tvMonthlyAchievementStatus.setText(getContext().getString(R.string.completed));
                tvMonthlyAchievementStatus.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
                tvMonthlyAchievementStatus.setBackground(AtImageUtils.setStateBg(getContext(),getContext().getResources().getColor(com.torvenix.forum.R.color.color_F3F3F3),14));
            } else if (taskStatus== AtConstants.COMMON_ONE) {
                tvMonthlyAchievementStatus.setText(getContext().getString(R.string.on_going));
                tvMonthlyAchievementStatus.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
                tvMonthlyAchievementStatus.setBackground(AtImageUtils.setStateBg(getContext(),getContext().getResources().getColor(com.torvenix.forum.R.color.color_E5F3FF),14));
            }else if (taskStatus==  AtConstants.COMMON_TWO) {
                tvMonthlyAchievementStatus.setText(getContext().getString(R.string.receive_gift));
                tvMonthlyAchievementStatus.setTextColor(getContext().getResources().getColor(com.torvenix.forum.R.color.white));
                tvMonthlyAchievementStatus.setBackground(AtImageUtils.setStateBg(getContext(),getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color),14));
            }
            holder.setGone(R.id.tv_cumulative_claim, true);
            if (newData.getTotalRecoverable() > AtConstants.COMMON_ZERO &&
                    !TextUtils.isEmpty(newData.getTotalRecoverableStr())){
                holder.setGone(R.id.tv_cumulative_claim,false);
                holder.setText(R.id.tv_cumulative_claim,newData.getTotalRecoverableStr());
            }
            holder.setGone(R.id.tv_daily_critical_strike_activity, true);
            if (!TextUtils.isEmpty(newData.getMultipleStr())) {
                holder.setGone(R.id.tv_daily_critical_strike_activity, false);
                holder.setText(R.id.tv_daily_critical_strike_activity,newData.getMultipleStr());
            }
        }
    }
}
