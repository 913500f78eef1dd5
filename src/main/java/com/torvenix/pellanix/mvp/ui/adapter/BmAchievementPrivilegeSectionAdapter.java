/*
 * Binds a sectioned list of monthly achievement tasks: header rows show the section title, and
 * item rows show the task name with a completed/required counter, the task text, a help icon only
 * when an introduction exists, and a claimable-total line only when that total is positive. Paging
 * support comes from the LoadMoreModule interface.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.text.TextUtils;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.cashflow.AchievementPrivilegeSection;
import com.torvenix.pellanix.data.model.achievement.MonthlyAchievementEntity;
import com.torvenix.pellanix.help.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BmAchievementPrivilegeSectionAdapter extends BaseSectionQuickAdapter<AchievementPrivilegeSection, BaseViewHolder> implements LoadMoreModule {

    /**
     * The argument order differs from the base constructor: the item layout comes first and the
     * header layout second. The header layout goes to super and the item layout is registered
     * through setNormalLayout.
     */
    public BmAchievementPrivilegeSectionAdapter(int layoutResId, int sectionHeadResId, List<AchievementPrivilegeSection> data) {
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
    }


    @Override
    protected void convertHeader(@NotNull BaseViewHolder baseViewHolder, @NotNull AchievementPrivilegeSection achievementPrivilegeSection) {
        baseViewHolder.setText(R.id.tv_section_header,achievementPrivilegeSection.getHeader());
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, AchievementPrivilegeSection item) {
        MonthlyAchievementEntity monthlyAchievementEntity = item.getEntity();
        if(ObjectUtils.isNotEmpty(monthlyAchievementEntity)){
            // For example, a name of "Sign in", 3 completed of 5 and a unit of "次" builds "Sign
            // in(3/5次)".
            String monthlyTitle = monthlyAchievementEntity.getName()+
                    "("+monthlyAchievementEntity.getCompleteTimes()+"/"
                    +monthlyAchievementEntity.getTaskTimes()+monthlyAchievementEntity.getUnit()+")";
            baseViewHolder.setText(R.id.tv_monthly_title,monthlyTitle);
            baseViewHolder.setGone(R.id.iv_doubt, TextUtils.isEmpty(monthlyAchievementEntity.getIntroduction()));
            baseViewHolder.setText(R.id.tv_monthly_content,monthlyAchievementEntity.getTaskStr());
            // Both optional lines are hidden first because views are recycled. The claim line is
            // shown again below only when the total exceeds AtConstants.COMMON_ZERO, and the
            // status line always stays hidden here.
            baseViewHolder.setGone(R.id.tv_monthly_achievement_status,true);
            baseViewHolder.setGone(R.id.tv_cumulative_claim,true);
            if(monthlyAchievementEntity.getTotalRecoverable()> AtConstants.COMMON_ZERO){
                baseViewHolder.setGone(R.id.tv_cumulative_claim,false);
                // For example, a total of 12 reads "累计可领：12成就".
                String cumulativeClaim = "累计可领："+monthlyAchievementEntity.getTotalRecoverable()+"成就";
                baseViewHolder.setText(R.id.tv_cumulative_claim,cumulativeClaim);
            }
        }
    }
}
