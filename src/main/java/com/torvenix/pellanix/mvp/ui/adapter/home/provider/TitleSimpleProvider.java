/*
 * Draws a plain section title from the left title of the model's first entry, and a click anywhere
 * on the row opens that entry's list page. It uses the same channel and statistics-type rule as
 * the enlarged title, but here it hides three views: the title block, the name and the "more"
 * view.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

/**
 * 描述：首页主题样式(没有背景，更多图标在总右边)
 */
public class TitleSimpleProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    /**
     * The channel comes from CheckVersionUtil. Only "myapp" and "bmmyapp" can hide the title, and
     * then only for the five listed statistics types. In that case showItem is skipped, so the
     * hidden name keeps its earlier text.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel homePageVerticalEntities) {
        if (TextUtils.equals("myapp", CheckVersionUtil.getChannel(getContext())) ||
                TextUtils.equals("bmmyapp", CheckVersionUtil.getChannel(getContext()))) {
            if (TextUtils.equals("首页-玩家分享", homePageVerticalEntities.getStatisticsType()) ||
                    TextUtils.equals("精品MOD-玩家分享", homePageVerticalEntities.getStatisticsType()) ||
                    TextUtils.equals("合集-玩家分享", homePageVerticalEntities.getStatisticsType()) ||
                    TextUtils.equals("合集-玩家分享合集", homePageVerticalEntities.getStatisticsType()) ||
                    TextUtils.equals("首页-biu分享", homePageVerticalEntities.getStatisticsType())) {

                helper.setGone(R.id.view_title_with_jump_type, true);
                helper.setGone(R.id.tv_title_with_jump_type_name, true);
                helper.setGone(R.id.view_title_with_jump_type_more, true);
            }else {
                // All three views are set visible again explicitly, because a recycled row may
                // have had them hidden by an earlier bind.
                helper.setGone(R.id.view_title_with_jump_type, false);
                helper.setGone(R.id.tv_title_with_jump_type_name, false);
                helper.setGone(R.id.view_title_with_jump_type_more, false);
                showItem(helper, homePageVerticalEntities);
            }
        } else {
            helper.setGone(R.id.view_title_with_jump_type, false);
            helper.setGone(R.id.tv_title_with_jump_type_name, false);
            helper.setGone(R.id.view_title_with_jump_type_more, false);
            showItem(helper, homePageVerticalEntities);
        }
    }

    private void showItem(BaseViewHolder helper, HomeMultipleTypeModel homePageVerticalEntities) {
        BmHomeAppInfoEntity homePageReducedData = null;
        // A null model, null list or empty list leaves the title text empty.
        helper.setText(R.id.tv_title_with_jump_type_name, "");
        // Only the first entry is used. If it is null, the text stays at the empty value set just
        // above.
        if (homePageVerticalEntities != null && homePageVerticalEntities.getHomeAppInfoDatas() != null && homePageVerticalEntities.getHomeAppInfoDatas().size() > 0) {
            homePageReducedData = homePageVerticalEntities.getHomeAppInfoDatas().get(0);
            if (homePageReducedData != null) {
                helper.setText(R.id.tv_title_with_jump_type_name, homePageReducedData.getLeftTitle());
            }
        }
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, HomeMultipleTypeModel homePageVerticalEntities, int position) {
        BmHomeAppInfoEntity homePageReducedData = null;
        if (homePageVerticalEntities != null && homePageVerticalEntities.getHomeAppInfoDatas() != null && homePageVerticalEntities.getHomeAppInfoDatas().size() > 0) {
            homePageReducedData = homePageVerticalEntities.getHomeAppInfoDatas().get(0);
        }
        if (homePageReducedData != null) {
            // Writes a log line and an analytics event, then opens the entry's jump url with its
            // title, data id and filter in a Bundle, using the same keys as the other "more"
            // links.
            BmLogUtils.aTag("SY", homePageVerticalEntities.getStatisticsType() + "-更多" + homePageReducedData.getLeftTitle());
            TCAgent.onEvent(getContext(), homePageVerticalEntities.getStatisticsType() + "-更多", homePageReducedData.getLeftTitle());
            Bundle bundle = new Bundle();
            bundle.putString("title", homePageReducedData.getLeftTitle());
            bundle.putInt("manage_dataid", homePageReducedData.getDataId());
            bundle.putString("jump_common_list_filter", homePageReducedData.getFilter());
            PageJumpUtil.jumpToPage(getContext(), homePageReducedData.getJumpUrl(), bundle);
        }
    }

    @Override
    public int getItemViewType() {
        // The adapter uses this type key to look up this provider for a row.
        return 513;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_title_with_jump_type;
    }
}
