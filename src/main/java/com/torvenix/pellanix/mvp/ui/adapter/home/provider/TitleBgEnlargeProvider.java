/*
 * Draws a section title row with left, middle and right texts from the model's first entry, and
 * its right title opens that entry's list page. On the "myapp" and "bmmyapp" channels, rows whose
 * statistics type is one of five share-related values hide the title view. All other rows show and
 * fill it.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.ui.view.BmHomepageTitleView;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

/**
 * <p>
 * = 绘制首页主题样式(背景放大) =
 */
public class TitleBgEnlargeProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    /**
     * On those two channels, a listed statistics type hides the view and skips showItem, so the
     * hidden view keeps its old texts and listener.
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

                helper.setGone(R.id.id_iv_homepageVertical_titleview, true);
            }else {
                helper.setGone(R.id.id_iv_homepageVertical_titleview, false);
                showItem(helper, homePageVerticalEntities);
            }
        } else {
            helper.setGone(R.id.id_iv_homepageVertical_titleview, false);
            showItem(helper, homePageVerticalEntities);
        }
    }

    private void showItem(BaseViewHolder helper, HomeMultipleTypeModel homePageVerticalEntities) {
        // getViewOrNull can yield null. In that case neither the texts nor the listener are set.
        BmHomepageTitleView bmHomepageTitleView = (BmHomepageTitleView) helper.getViewOrNull(R.id.id_iv_homepageVertical_titleview);
        BmHomeAppInfoEntity homePageReducedData = null;
        if (homePageVerticalEntities != null && homePageVerticalEntities.getHomeAppInfoDatas() != null && homePageVerticalEntities.getHomeAppInfoDatas().size() > 0) {
            homePageReducedData = homePageVerticalEntities.getHomeAppInfoDatas().get(0);
            if (bmHomepageTitleView != null && homePageReducedData != null) {
                bmHomepageTitleView.setText(
                        homePageReducedData.getLeftTitle(),
                        homePageReducedData.getMiddleTitle(),
                        homePageReducedData.getRightTitle());
                final BmHomeAppInfoEntity finalHomePageReducedData = homePageReducedData;
                // The lambda captures the entry at bind time, and the next bind replaces it. It
                // writes a log line and an analytics event, then opens the entry's jump url with
                // its title, data id and filter.
                bmHomepageTitleView.setRightTitleClickListener(view -> {
                    BmLogUtils.aTag("SY", homePageVerticalEntities.getStatisticsType() + "-更多" + finalHomePageReducedData.getLeftTitle());
                    TCAgent.onEvent(getContext(), homePageVerticalEntities.getStatisticsType() + "-更多", finalHomePageReducedData.getLeftTitle());
                    Bundle bundle = new Bundle();
                    bundle.putString("title", finalHomePageReducedData.getLeftTitle());
                    bundle.putInt("manage_dataid", finalHomePageReducedData.getDataId());
                    bundle.putString("jump_common_list_filter", finalHomePageReducedData.getFilter());
                    PageJumpUtil.jumpToPage(getContext(), finalHomePageReducedData.getJumpUrl(), bundle);
                });
            }
        }
        // With no first entry, the texts are cleared and an empty listener replaces the old one.
        // This keeps a recycled row from showing or opening the previous section.
        if (homePageReducedData == null && bmHomepageTitleView != null) {
            bmHomepageTitleView.setText("", "", "");
            bmHomepageTitleView.setRightTitleClickListener(view -> { });
        }
    }

    @Override
    public int getItemViewType() {
        // The adapter uses this type key to look up this provider for a row.
        return 501;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_title_item;
    }
}
