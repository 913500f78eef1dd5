/*
 * Binds a titled row of H5 game cards. convert first sets the header through setTitle, then shows
 * and fills one child of parentLayout per entry and hides the children left over. setTitle shows
 * the first title entry's left title and, on tap, opens its jump URL with its data id and filter.
 * initAppItemH clears each card's icon, name and listeners before filling it, so a recycled card
 * does not keep an earlier app. It then wires a tap that opens the app page and a play button that
 * opens the H5 play URL in a web view.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeTitleInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

public class CategoryHoriH5KeywordProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public int getItemViewType() {
        return 323;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_category_hori_h5_keyword;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel item) {
        LinearLayout parentLayout = (LinearLayout) helper.getViewOrNull(R.id.parentLayout);
        LinearLayout mLlTemplateTitle = (LinearLayout) helper.getViewOrNull(R.id.ll_home_template_title_container);
        TextView mTvHomeTemplateTitle = (TextView) helper.getViewOrNull(R.id.tv_home_template_title);
        // A null item returns before the header is touched, so the header and cards keep the
        // previous bind's state.
        if (item == null) {
            return;
        }
        setTitle(mLlTemplateTitle, mTvHomeTemplateTitle, item);

        // A null list returns after the header is set, so the cards keep whatever an earlier bind
        // left in them.
        if (item.getHomeAppInfoDatas() == null) {
            return;
        }
        int size = item.getHomeAppInfoDatas().size();
        // Slots come from the layout. With 3 children and 5 entries, only entries 0 to 2 are
        // shown; with 2 entries, slot 2 is hidden.
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            View verticalAppLayout = parentLayout.getChildAt(i);
            if (i < size) {
                if (verticalAppLayout != null) {
                    verticalAppLayout.setVisibility(View.VISIBLE);
                    initAppItemH(verticalAppLayout, item, item.getHomeAppInfoDatas().get(i));
                }
            } else {
                if (verticalAppLayout != null) {
                    verticalAppLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setTitle(LinearLayout mLlTemplateTitle, TextView mTvHomeTemplateTitle, HomeMultipleTypeModel data) {
        // A missing title, a null data list or an empty data list hides the whole header.
        if (data.getTitle() == null || data.getTitle().getData() == null || data.getTitle().getData().size() <= 0) {
            mLlTemplateTitle.setVisibility(View.GONE);
            return;
        }
        mLlTemplateTitle.setVisibility(View.VISIBLE);
        // Only the first title entry is used. An empty left title clears the text, so a recycled
        // header never shows an earlier title.
        String titleStr = data.getTitle().getData().get(0).getLeftTitle();
        if (!TextUtils.isEmpty(titleStr)) {
            mTvHomeTemplateTitle.setText(titleStr);
        } else {
            mTvHomeTemplateTitle.setText("");
        }

        mLlTemplateTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jump URL, data id and filter are read from the model at tap time, while
                // titleStr was captured at bind time.
                String jumpUrl = data.getTitle().getData().get(0).getJumpUrl();
                int dataId = data.getTitle().getData().get(0).getDataId();
                String filter = data.getTitle().getData().get(0).getFilter();
                TCAgent.onEvent(getContext(), data.getStatisticsType() + "-更多", titleStr);
                Bundle bundle = new Bundle();
                bundle.putString("title", titleStr);
                bundle.putInt("manage_dataid", dataId);
                bundle.putString("jump_common_list_filter", filter);
                PageJumpUtil.jumpToPage(getContext(), jumpUrl, bundle);
            }
        });
    }

    private void initAppItemH(View verticalAppLayout, HomeMultipleTypeModel item, BmHomeAppInfoEntity data) {
        BmRoundCardImageView app_icon = verticalAppLayout.findViewById(R.id.iv_category_hori_app_icon);
        TextView app_desc = verticalAppLayout.findViewById(R.id.tv_category_hori_app_name);
        TextView tv_play = verticalAppLayout.findViewById(R.id.tv_item_play);
        // Every field of the card is reset first. Without this, a card left by an earlier entry
        // keeps that entry's icon, name and listeners.
        app_icon.setIconImage(com.torvenix.basecommonres.R.drawable.default_icon);
        app_desc.setText("");
        verticalAppLayout.setOnClickListener(null);
        tv_play.setOnClickListener(null);
        // A null entry leaves the cell visible with its icon, name and click listeners cleared.
        if (data == null) {
            return;
        }
        // May be null; it is only checked when the play button is tapped.
        AppPackageHEntity appPackageH5 = data.getAppPackageH5();

        // The corner mark is set before the app check, so it applies even to an entry without an
        // app.
        app_icon.setTagImage(data.getAppCornerMarks());
        AppEntity app = data.getApp();
        // Without an app, the card stays visible with the default icon, no name and no click
        // listeners.
        if (app != null) {
            if (!TextUtils.isEmpty(app.getIcon())) {
                app_icon.setIconImage(app.getIcon());
            } else {
                app_icon.setIconImage(com.torvenix.basecommonres.R.drawable.default_icon);
            }
            if (!TextUtils.isEmpty(app.getName())) {
                app_desc.setText(app.getName());
            }

            verticalAppLayout.setOnClickListener(v -> {
                BmLogUtils.aTag("SY", item.getStatisticsType() + "-进入应用详情" + app.getName());
                TCAgent.onEvent(getContext(), item.getStatisticsType() + "-进入应用详情", app.getName());
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(app.getId()));
                // The same appId bundle as a regular app detail tap, with an added "h5_game_page"
                // entry.
                bundle.putString("h5_game_page", "h5_game_page");
                PageJumpUtil.jumpToPage(getContext(), app.getJumpUrl(), bundle);
                UserBaseDatas.getInstance().gameInfo(getContext(), "", item.getStatisticsType(), String.valueOf(app.getId()), app.getName());
            });
            tv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap does nothing unless the H5 package exists and has a non-empty play
                    // URL, which is passed with the app id.
                    if (!ObjectUtils.isEmpty(appPackageH5) && !TextUtils.isEmpty(appPackageH5.getPlaySwitchDownloadUrl())) {
                        PageJumpUtil.goToPlayingWebView(getContext(), appPackageH5.getPlaySwitchDownloadUrl(), app.getId());
                    }
                }
            });
        }


    }
}
