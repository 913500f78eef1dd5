/*
 * Binds one home-feed row for a special topic, using only the first entry of the model's
 * getHomeAppInfoDatas. From that entry it shows a background image, a description and up to four
 * app slots filled from the entry's sub list. convert decides whether the row is shown, loads the
 * image, then walks the four slots, sending each one to setAppItemVisible or setAppItemGone.
 * setAppItemVisible finds the slot's icon and title views and passes them to initAppItem, which
 * sets the text, icon, corner marks and click handling. A tap on the background or on an app logs
 * the event, reports it through TCAgent and UserBaseDatas, and opens a page through PageJumpUtil
 * with a Bundle of the entry's fields.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.BmAppSubInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * Home item showing a special topic banner image with up to four of its apps.
 */

public class SpecialTopicSingleBannerProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    /**
     * Number of app slots walked on each bind. It has to match the four switch cases in
     * setAppItemVisible and setAppItemGone, because an index above 3 finds no views and is skipped
     * without effect.
     */
    private final int mItemCount;

    public SpecialTopicSingleBannerProvider() {
        mItemCount = 4;
    }

    /**
     * The adapter picks this provider for rows whose item type equals this value, so no other
     * provider on the same adapter may return it.
     */
    @Override
    public int getItemViewType() {
        return 614;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_special_single_game_img_banner_container;
    }


    /**
     * Binds the first entry of getHomeAppInfoDatas only; any later entries are ignored. A null or
     * empty list, or a null first entry, hides the whole row.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {
        if (data.getHomeAppInfoDatas() != null && data.getHomeAppInfoDatas().size() > 0 && data.getHomeAppInfoDatas().get(0) != null) {
            // Set back to VISIBLE on every successful bind, because a reused holder may have been
            // hidden by the else branch for an earlier item.
            helper.itemView.setVisibility(View.VISIBLE);
            ImageView ivBg = helper.getViewOrNull(R.id.iv_special_single_bg);
            BmHomeAppInfoEntity homeAppInfoEntity = data.getHomeAppInfoDatas().get(0);
            // The listener is set only for a non-null entry.
            if (homeAppInfoEntity != null) {
                ivBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The log tag, the TCAgent event name and the UserBaseDatas call all take
                        // the model's statistics type as their prefix, so each feed section
                        // reports under its own name.
                        BmLogUtils.aTag("SY", data.getStatisticsType()  + "-"+"进入专题详情" + homeAppInfoEntity.getName());
                        TCAgent.onEvent(getContext(), data.getStatisticsType()  + "-"+"进入专题详情", homeAppInfoEntity.getName());
                        // The Bundle goes to PageJumpUtil.jumpToPage together with the entry's
                        // jump URL. The topic id is sent as a String under specialId, while the
                        // data id stays an int.
                        Bundle bundle = new Bundle();
                        bundle.putString("title", homeAppInfoEntity.getName());
                        bundle.putInt("manage_dataid", homeAppInfoEntity.getDataId());
                        bundle.putString("jump_common_list_filter", homeAppInfoEntity.getFilter());
                        bundle.putString("tdCodeName", homeAppInfoEntity.getDescribe());
                        bundle.putString("imageurl", homeAppInfoEntity.getBackgroundUrl());
                        bundle.putString("specialId", String.valueOf(homeAppInfoEntity.getId()));
                        PageJumpUtil.jumpToPage(getContext(), homeAppInfoEntity.getJumpUrl(), bundle);
                        UserBaseDatas.getInstance().gameInfo(getContext(), "", data.getStatisticsType(),String.valueOf(homeAppInfoEntity.getId()), homeAppInfoEntity.getName());
                    }
                });
            }

            // The first entry was checked for null at the top of this method.
            String imgUrl = data.getHomeAppInfoDatas().get(0).getBackgroundUrl();
            BmImageLoader.displayImage(getContext(),imgUrl,ivBg);
            helper.setText(R.id.tv_special_single_desc,data.getHomeAppInfoDatas().get(0).getDescribe());
            List<BmAppSubInfoEntity> list = data.getHomeAppInfoDatas().get(0).getSubList();
            // Every slot is either filled or hidden on each bind, so a reused holder never keeps
            // apps from an earlier topic.
            if (list != null && list.size() > 0) {
                int subSize = list.size();
                // Worked example: a sub list of 2 fills slots 0 and 1 and hides 2 and 3; a list of
                // 6 fills all four slots and leaves entries 4 and 5 unused.
                for (int index = 0; index < mItemCount; index++) {
                    if (index < subSize) {
                        setAppItemVisible(index, list.get(index).getApp(), list.get(index).getAppCornerMarks(), helper, data.getStatisticsType());
                    } else {
                        setAppItemGone(index, helper);
                    }
                }
            } else {
                // With a null or empty sub list, all four slots are hidden and only the image and
                // description remain.
                for (int index = 0; index < mItemCount; index++) {
                    setAppItemGone(index, helper);
                }
            }
        } else {
            // The row stays in the adapter's data; only its view is made GONE.
            helper.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the icon and title for slot 0 to 3 and makes both visible again, because
     * setAppItemGone may have hidden them on an earlier bind. It then fills them through
     * initAppItem. If either view is missing from the layout, the slot is left untouched.
     */
    private void setAppItemVisible(int index, AppEntity appEntity, List<AppCornerMarkEntity> cornerMarkEntities, BaseViewHolder helper, String statisticsType) {
        BmRoundCardImageView ivIcon = null;
        TextView tvTitle = null;
        switch (index) {
            case 0:
                ivIcon = helper.getViewOrNull(R.id.iv_special_single_item1);
                tvTitle = helper.getViewOrNull(R.id.tv_special_single_item1);
                break;
            case 1:
                ivIcon = helper.getViewOrNull(R.id.iv_special_single_item2);
                tvTitle = helper.getViewOrNull(R.id.tv_special_single_item2);
                break;
            case 2:
                ivIcon = helper.getViewOrNull(R.id.iv_special_single_item3);
                tvTitle = helper.getViewOrNull(R.id.tv_special_single_item3);
                break;
            case 3:
                ivIcon = helper.getViewOrNull(R.id.iv_special_single_item4);
                tvTitle = helper.getViewOrNull(R.id.tv_special_single_item4);
                break;
        }

        if (ivIcon != null && tvTitle != null) {
            ivIcon.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            initAppItem(appEntity, cornerMarkEntities, ivIcon, tvTitle,statisticsType);
        }

    }

    /**
     * A null app hides the slot, so its earlier text, icon and listeners are not shown.
     */
    private void initAppItem(AppEntity appEntity, List<AppCornerMarkEntity> cornerMarkEntities, BmRoundCardImageView ivIcon, TextView tvTitle, String statisticsType) {
        if (appEntity == null) {
            ivIcon.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(appEntity.getName());
            ivIcon.setIconImage(appEntity.getIcon());
            if(cornerMarkEntities!=null &&cornerMarkEntities.size()>0){
                ivIcon.setTagImage(cornerMarkEntities);
            }
            // One listener serves both the icon and the title, so a tap on either opens the same
            // app page. It captures appEntity and statisticsType from this bind.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BmLogUtils.aTag("SY", statisticsType  + "-"+"进入应用详情" + appEntity.getName());
                    TCAgent.onEvent(getContext(), statisticsType  + "-"+"进入应用详情", appEntity.getName());
                    Bundle bundle = new Bundle();
                    // Only the app id is passed, as a String under appId, alongside the app's own
                    // jump URL.
                    bundle.putString("appId", String.valueOf(appEntity.getId()));
                    PageJumpUtil.jumpToPage(getContext(), appEntity.getJumpUrl(), bundle);
                    UserBaseDatas.getInstance().gameInfo(getContext(), "", statisticsType, String.valueOf(appEntity.getId()), appEntity.getName());
                }
            };
            ivIcon.setOnClickListener(clickListener);
            tvTitle.setOnClickListener(clickListener);
        }
    }

    /**
     * Hides slot 0 to 3, but only when both of its views are found. The slot's text and listeners
     * stay set but are not shown.
     */
    private void setAppItemGone(int index, BaseViewHolder helper) {
        TextView tvTitle = null;
        BmRoundCardImageView ivIcon = null;
        switch (index) {
            case 0:
                tvTitle = helper.getViewOrNull(R.id.tv_special_single_item1);
                ivIcon = helper.getViewOrNull(R.id.iv_special_single_item1);
                break;
            case 1:
                tvTitle = helper.getViewOrNull(R.id.tv_special_single_item2);
                ivIcon = helper.getViewOrNull(R.id.iv_special_single_item2);
                break;
            case 2:
                tvTitle = helper.getViewOrNull(R.id.tv_special_single_item3);
                ivIcon = helper.getViewOrNull(R.id.iv_special_single_item3);
                break;
            case 3:
                tvTitle = helper.getViewOrNull(R.id.tv_special_single_item4);
                ivIcon = helper.getViewOrNull(R.id.iv_special_single_item4);
                break;
        }

        if (tvTitle != null && ivIcon != null) {
            tvTitle.setVisibility(View.GONE);
            ivIcon.setVisibility(View.GONE);
        }
    }
}
