/*
 * Binds the home-page save-archive section. When the model has no entries, the whole archive
 * layout is hidden. Otherwise setTitle fills the header from the first title entry, and each
 * BmPlayerArchiveItem child of the layout gets one entry through setData. setData fills game and
 * shared-archive details, and its click handler logs the tap, opens the entry's page with
 * identifying extras, and reports game info.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeTitleInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmPlayerArchiveItem;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

import org.jetbrains.annotations.NotNull;

/**
 * 类描述：存档区域
 */
public class PlayerArchiveProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    /**
     * Null, missing or empty data hides archive_layout and returns; later binds with data make it
     * visible again.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, HomeMultipleTypeModel item) {
        if (item == null || item.getHomeAppInfoDatas() == null || item.getHomeAppInfoDatas().size() <= 0) {
            helper.setGone(R.id.archive_layout, true);
            return;
        }
        helper.setGone(R.id.archive_layout, false);
        setTitle(helper, item);
        LinearLayout llContainer = (LinearLayout) helper.getViewOrNull(R.id.archive_layout);

        int itemSize = item.getHomeAppInfoDatas().size();

        // Children past the entry count are set GONE and the rest VISIBLE, which resets rows that
        // held a different number of entries.
        for (int index = 0; index < llContainer.getChildCount(); index++) {
            BmPlayerArchiveItem archiveItem = (BmPlayerArchiveItem) llContainer.getChildAt(index);
            if (index < itemSize) {
                if (archiveItem != null) {
                    archiveItem.setVisibility(View.VISIBLE);
                    setData(archiveItem, item.getHomeAppInfoDatas().get(index), item.getStatisticsType());
                }
            } else {
                if (archiveItem != null) {
                    archiveItem.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only the first title entry is read. An empty left title is written as "" so a recycled
     * header does not keep earlier text. Without title data the header is set INVISIBLE, so it
     * still takes its space.
     */
    private void setTitle(BaseViewHolder helper, HomeMultipleTypeModel item) {
        LinearLayout llHomeTemplateTitle =
                helper.getViewOrNull(R.id.ll_home_template_title_container);
        if (item.getTitle() != null
                && item.getTitle().getData() != null
                && item.getTitle().getData().size() > 0) {
            llHomeTemplateTitle.setVisibility(View.VISIBLE);
            String leftTitle = item.getTitle().getData().get(0).getLeftTitle();
            if (!TextUtils.isEmpty(leftTitle)) {
                helper.setText(R.id.tv_home_template_title, leftTitle);
            } else {
                helper.setText(R.id.tv_home_template_title, "");
            }
            // The click reads the jump URL when tapped, logs statisticsType plus -更多 with the left
            // title, and opens the page with no extras.
            llHomeTemplateTitle.setOnClickListener(
                    v -> {
                        String jumpUrl = item.getTitle().getData().get(0).getJumpUrl();
                        TCAgent.onEvent(
                                getContext(),
                                item.getStatisticsType() + "-更多",
                                leftTitle);
                        PageJumpUtil.jumpToPage(getContext(), jumpUrl, null);
                    });
        } else {
            llHomeTemplateTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The game icon, name and click handler are set only when both the app info and its app object
     * are non-empty. The archive fields are set only when share data is present.
     */
    public void setData(BmPlayerArchiveItem subItem, BmHomeAppInfoEntity homeAppInfo,String statisticsType) {
        if (ObjectUtils.isNotEmpty(homeAppInfo.getAppInfo())
                && ObjectUtils.isNotEmpty(homeAppInfo.getAppInfo().getApp())) {
            subItem.setGameIcon(homeAppInfo.getAppInfo().getApp().getIcon());
            subItem.setGameName(homeAppInfo.getAppInfo().getApp().getName());
            subItem.setOnClickListener(
                    view -> {
                        TCAgent.onEvent(getContext(), statisticsType + "-进入存档详情", homeAppInfo.getAppInfo().getApp().getName());

                        // The bundle always carries the app id and name. The highlighted archive
                        // id is added only with share data, and the package name only with a
                        // non-empty Android package.
                        Bundle bundle = new Bundle();
                        bundle.putInt("tag_app_id", homeAppInfo.getAppInfo().getApp().getId());
                        bundle.putString("tag_app_name", String.valueOf(homeAppInfo.getAppInfo().getApp().getName()));
                        if(homeAppInfo.getArchiveShareVo() != null){
                            bundle.putString("tag_highlight_archive_id", String.valueOf(homeAppInfo.getArchiveShareVo().getShareId()));
                        }
                        if (ObjectUtils.isNotEmpty(homeAppInfo.getAppInfo().getAndroidPackage())) {
                            bundle.putString("packageName", homeAppInfo.getAppInfo().getAndroidPackage().getPackageName());
                        }
                        PageJumpUtil.jumpToPage(getContext(), homeAppInfo.getJumpUrl(), bundle);
                        // Game info is reported after the jump, with an empty string as the second
                        // argument.
                        UserBaseDatas.getInstance().gameInfo(
                                getContext(),
                                "",
                                statisticsType,
                                String.valueOf(homeAppInfo.getAppInfo().getApp().getId()),
                                homeAppInfo.getAppInfo().getApp().getName()
                        );
                    });
        }

        if (ObjectUtils.isNotEmpty(homeAppInfo.getArchiveShareVo())) {
            subItem.setCloudArchiveName(homeAppInfo.getArchiveShareVo().getTitle());
            subItem.setDegreeOfHeat(homeAppInfo.getArchiveShareVo().getArchiveHeat());
            subItem.setArchiveInstructions(homeAppInfo.getArchiveShareVo().getDescription());
            subItem.setUserName(homeAppInfo.getArchiveShareVo().getNickname());
            subItem.setFileTime(homeAppInfo.getArchiveShareVo().getShareDate());
            subItem.setUserIcon(homeAppInfo.getArchiveShareVo().getAvatar());
        }
    }

    /**
     * The adapter sends items of this type to this provider.
     */
    @Override
    public int getItemViewType() {
        return 1900;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_player_archive;
    }
}
