/*
 * Binds a home-feed row for a special topic, taking its title, rounded cover image, description
 * and up to four app slots from the first entry of the model's getHomeAppInfoDatas. convert first
 * checks the app channel and the statistics type: on two channels it hides the container for five
 * listed section types. Otherwise it shows the container and passes it to showItem, which sets the
 * title and calls initItem. initItem loads the cover, wires its tap, sets the description and
 * walks the four slots with setSubItemVisible or setSubItemGone. setSubItemVisible passes the
 * slot's views on to initSubAppItem, and all views are looked up inside the container with
 * findViewById.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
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
 * Home item showing a titled special topic image with up to four of its apps.
 */

public class SpecialTopicSingleProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    /**
     * Number of app slots walked on each bind. It must match the four switch cases below, because
     * an index above 3 finds no views.
     */
    private final int mSubItemCount;

    public SpecialTopicSingleProvider() {
        mSubItemCount = 4;
    }

    /**
     * Value the adapter matches against an item's type to choose this provider. It must differ
     * from every other provider registered on the same adapter.
     */
    @Override
    public int getItemViewType() {
        return 625;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_special_single_game_img_container;
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {
        // Player-share sections are hidden on the "myapp" channels
        if (TextUtils.equals("myapp", CheckVersionUtil.getChannel(getContext())) || TextUtils.equals("bmmyapp", CheckVersionUtil.getChannel(getContext()))) {
            // The whole statistics type string is compared exactly, so a new section to hide must
            // be added to this list.
            if (TextUtils.equals("首页-玩家分享", data.getStatisticsType()) || TextUtils.equals("精品MOD-玩家分享", data.getStatisticsType())
            ||TextUtils.equals("合集-玩家分享", data.getStatisticsType())  || TextUtils.equals("合集-玩家分享合集", data.getStatisticsType())
            || TextUtils.equals("首页-biu分享", data.getStatisticsType())){
                // Only the container is hidden, and the method returns before any data is bound,
                // so the holder's item view itself stays visible.
                helper.setGone(R.id.ll_special_topic_single_container, true);
                return;
            }
        }
        // Shown again on every other bind, because the holder may be reused from a row hidden
        // above.
        helper.setGone(R.id.ll_special_topic_single_container, false);
        showItem(helper, data, (LinearLayout) helper.getViewOrNull(R.id.ll_special_topic_single_container));
    }

    private void showItem(BaseViewHolder helper, HomeMultipleTypeModel homeMultipleTypeModel, LinearLayout child) {
        // Only the first entry is used, and a null or empty list skips all binding.
        if (homeMultipleTypeModel.getHomeAppInfoDatas() != null && homeMultipleTypeModel.getHomeAppInfoDatas().size() > 0) {
            helper.setText(R.id.tv_special_topic_single_title, homeMultipleTypeModel.getHomeAppInfoDatas().get(0).getName());
            initItem(getContext(), child, homeMultipleTypeModel.getHomeAppInfoDatas().get(0) ,homeMultipleTypeModel.getStatisticsType());
        }
    }

    /**
     * Does all binding for one topic entry inside the given container. A null entry binds nothing.
     */
    private void initItem(Context context, LinearLayout child, BmHomeAppInfoEntity entity,String statisticsType) {
        if (entity != null) {
            ImageView bmHomeAppInfoEntityImageView = (ImageView) child.findViewById(R.id.iv_special_topic_single_img);
            BmImageLoader.displayRoundImage(context, entity.getBackgroundUrl(), bmHomeAppInfoEntityImageView,10);
            // Tapping the cover logs and reports under the statistics type prefix, then opens the
            // topic page with the entry's name, data id, filter, description, background URL and
            // id. The id is sent as a String under specialId.
            bmHomeAppInfoEntityImageView.setOnClickListener(
                    view -> {
                        BmLogUtils.aTag("SY", statisticsType  + "-"+"进入专题详情" + entity.getName());
                        TCAgent.onEvent(getContext(), statisticsType  + "-"+"进入专题详情", entity.getName());
                        Bundle bundle = new Bundle();
                        bundle.putString("title", entity.getName());
                        bundle.putInt("manage_dataid", entity.getDataId());
                        bundle.putString("jump_common_list_filter", entity.getFilter());
                        bundle.putString("tdCodeName", entity.getDescribe());
                        bundle.putString("imageurl", entity.getBackgroundUrl());
                        bundle.putString("specialId", String.valueOf(entity.getId()));
                        PageJumpUtil.jumpToPage(getContext(), entity.getJumpUrl(), bundle);
                        UserBaseDatas.getInstance().gameInfo(getContext(), "", statisticsType, String.valueOf(entity.getId()), entity.getName());
                    }
            );

            TextView tvDesc = (TextView) child.findViewById(R.id.tv_special_single_desc);
            tvDesc.setText(entity.getDescribe());

            List<BmAppSubInfoEntity> list = entity.getSubList();
            // Worked example: 3 sub apps fill slots 0 to 2 and hide slot 3; 5 sub apps fill all
            // four slots and drop the fifth. Hiding the unused slots keeps a reused container from
            // showing apps from an earlier topic.
            if (list != null && list.size() > 0) {
                int subSize = list.size();
                for (int index = 0; index < mSubItemCount; index++) {
                    if (index < subSize) {
                        setSubItemVisible(index, list.get(index).getApp(), list.get(index).getAppCornerMarks(), child, statisticsType);
                    } else {
                        setSubItemGone(index, child);
                    }
                }
            } else {
                // With no sub apps, all four slots are hidden and the cover and description
                // remain.
                for (int index = 0; index < mSubItemCount; index++) {
                    setSubItemGone(index, child);
                }
            }
        }
    }

    /**
     * Finds slot 0 to 3's icon and title inside the container and makes them visible again,
     * undoing any earlier setSubItemGone. It then fills them through initSubAppItem. The slot is
     * skipped if either view is absent.
     */
    private void setSubItemVisible(int index, AppEntity appEntity, List<AppCornerMarkEntity> cornerMarkEntities, LinearLayout child, String statisticsType) {
        BmRoundCardImageView ivIcon = null;
        TextView tvTitle = null;
        switch (index) {
            case 0:
                ivIcon = (BmRoundCardImageView) child.findViewById(R.id.iv_special_single_item1);
                tvTitle = (TextView) child.findViewById(R.id.tv_special_single_item1);
                break;
            case 1:
                ivIcon = (BmRoundCardImageView) child.findViewById(R.id.iv_special_single_item2);
                tvTitle = (TextView) child.findViewById(R.id.tv_special_single_item2);
                break;
            case 2:
                ivIcon = (BmRoundCardImageView) child.findViewById(R.id.iv_special_single_item3);
                tvTitle = (TextView) child.findViewById(R.id.tv_special_single_item3);
                break;
            case 3:
                ivIcon = (BmRoundCardImageView) child.findViewById(R.id.iv_special_single_item4);
                tvTitle = (TextView) child.findViewById(R.id.tv_special_single_item4);
                break;
        }

        if (ivIcon != null && tvTitle != null) {
            ivIcon.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            initSubAppItem(appEntity, cornerMarkEntities, ivIcon, tvTitle, statisticsType);
        }

    }

    /**
     * A null app hides the slot, so its earlier title, icon and listeners are not shown.
     */
    private void initSubAppItem(AppEntity appEntity, List<AppCornerMarkEntity> cornerMarkEntities, BmRoundCardImageView ivIcon, TextView tvTitle, String statisticsType) {
        if (appEntity == null) {
            ivIcon.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(appEntity.getName());
            ivIcon.setIconImage(appEntity.getIcon());
            // The tag image is set only when at least one corner mark is present.
            if(cornerMarkEntities!=null &&cornerMarkEntities.size()>0){
                ivIcon.setTagImage(cornerMarkEntities);
            }
            // Shared by the icon and the title, so a tap on either logs and reports with the same
            // statistics type. It then opens the app's jump URL with its id as a String under
            // appId.
            View.OnClickListener clickListener = view -> {
                BmLogUtils.aTag("SY", statisticsType  + "-"+"进入应用详情" + appEntity.getName());
                TCAgent.onEvent(getContext(), statisticsType  + "-"+"进入应用详情", appEntity.getName());
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(appEntity.getId()));
                PageJumpUtil.jumpToPage(getContext(), appEntity.getJumpUrl(), bundle);
                UserBaseDatas.getInstance().gameInfo(getContext(), "", statisticsType,String.valueOf(appEntity.getId()), appEntity.getName());
            };
            ivIcon.setOnClickListener(clickListener);
            tvTitle.setOnClickListener(clickListener);
        }
    }

    /**
     * Hides slot 0 to 3 inside the container, and only when both its title and icon are found.
     */
    private void setSubItemGone(int index, LinearLayout child) {
        TextView tvTitle = null;
        BmRoundCardImageView ivIcon = null;
        switch (index) {
            case 0:
                tvTitle = (TextView) child.findViewById(R.id.tv_special_single_item1);
                ivIcon = (BmRoundCardImageView) child.findViewById(R.id.iv_special_single_item1);
                break;
            case 1:
                tvTitle = (TextView) child.findViewById(R.id.tv_special_single_item2);
                ivIcon = (BmRoundCardImageView) child.findViewById(R.id.iv_special_single_item2);
                break;
            case 2:
                tvTitle = (TextView) child.findViewById(R.id.tv_special_single_item3);
                ivIcon = (BmRoundCardImageView) child.findViewById(R.id.iv_special_single_item3);
                break;
            case 3:
                tvTitle = (TextView) child.findViewById(R.id.tv_special_single_item4);
                ivIcon = (BmRoundCardImageView) child.findViewById(R.id.iv_special_single_item4);
                break;
        }

        if (tvTitle != null && ivIcon != null) {
            tvTitle.setVisibility(View.GONE);
            ivIcon.setVisibility(View.GONE);
        }
    }


}
