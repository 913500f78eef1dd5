/*
 * Binds achievement-value history rows showing each transaction's name, its time and a signed
 * amount; LoadMoreModule lets the list load more rows at its end.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.model.achievement.AchievementDetailsEntity;
import com.torvenix.pellanix.help.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AchievementValueAdapter extends BaseQuickAdapter<AchievementDetailsEntity, BaseViewHolder> implements LoadMoreModule {
    public AchievementValueAdapter(@Nullable List<AchievementDetailsEntity> data) {
        super(R.layout.item_achievement_value,data);

    }
    @Override
    protected void convert(@NotNull BaseViewHolder holder, AchievementDetailsEntity item) {
        holder.setText(R.id.tv_achievement_content,  item.getTransName());
        holder.setText(R.id.tv_achievement_time,  item.getCreateTime());
        // "income" shows "+N成就" in main_color and "expenditure" shows "-N成就" in black, so amount 5
        // gives "+5成就" or "-5成就". An empty or other flag leaves the status text as it was on the
        // reused view.
        String transFlag = item.getTransFlag();
        if (!TextUtils.isEmpty(transFlag)){
            if (TextUtils.equals("income",transFlag )){ //收入
                holder.setText(R.id.tv_achievement_status,  "+"+item.getAmount()+"成就");
                holder.setTextColor(R.id.tv_achievement_status,getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));

            } else if (TextUtils.equals("expenditure",transFlag )){ // 支出
                holder.setText(R.id.tv_achievement_status,  "-"+item.getAmount()+"成就");
                holder.setTextColor(R.id.tv_achievement_status,getContext().getResources().getColor(com.valretix.ads.lib.R.color.black));
            }
        }
    }
}
