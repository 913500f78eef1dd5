/*
 * Binds a home-feed card whose first entry supplies a background image, a heading and a more link,
 * while that entry's sub list fills a row of game slots beneath it. convert hides the whole item
 * when the list is null or empty; otherwise it uses entry 0 only and ignores the rest of the list.
 * The slot row is the container's children from index 1 onward, each paired with sub item i minus
 * 1. Taps on the more link and on a slot log statistics and navigate through PageJumpUtil.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardBigImageView;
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
 * @description  顶部配图游戏横向排列
 */
public class CategoryHoriInImgProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public int getItemViewType() {
        // Type code that the multi-type adapter uses to route rows to this provider.
        return 1300;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_category_hori_in_img_container;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {

        // An empty row is hidden; a row with content is made visible again, since the holder may
        // have been hidden by an earlier binding.
        if (data.getHomeAppInfoDatas()==null || data.getHomeAppInfoDatas().size()<=0){
            helper.itemView.setVisibility(View.GONE);
            return;
        }
        helper.itemView.setVisibility(View.VISIBLE);

        // Only the first entry drives the card; a null first entry returns with the item already
        // made visible and no view updated.
        BmHomeAppInfoEntity homeAppInfoEntity = data.getHomeAppInfoDatas().get(0);
        if (homeAppInfoEntity == null) {
            return;
        } else {
            //背景图
            ImageView ivBg = helper.getViewOrNull(R.id.iv_category_hori_in_img_bg);
            BmImageLoader.displayImage(getContext(), homeAppInfoEntity.getImgUrl(), ivBg);
            //标题
            helper.setText(R.id.tv_category_hori_in_img_title, homeAppInfoEntity.getName());
            //查看更多
            helper.getViewOrNull(R.id.tv_category_hori_in_img_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BmLogUtils.aTag("SY", data.getStatisticsType() + "-进入应用详情" + homeAppInfoEntity.getName());
                    TCAgent.onEvent(getContext(), data.getStatisticsType() + "-进入应用详情", homeAppInfoEntity.getName());
                    Bundle bundle = new Bundle();
                    bundle.putString("title", homeAppInfoEntity.getName());
                    bundle.putInt("manage_dataid", homeAppInfoEntity.getDataId());
                    bundle.putString("jump_common_list_filter", homeAppInfoEntity.getFilter());
                    PageJumpUtil.jumpToPage(getContext(), homeAppInfoEntity.getJumpUrl(),bundle);
                    UserBaseDatas.getInstance().gameInfo(getContext(), "", data.getStatisticsType(), String.valueOf(homeAppInfoEntity.getId()), homeAppInfoEntity.getName());

                }
            });
            //container
            LinearLayout linearLayout =  helper.getViewOrNull(R.id.ll_category_hori_in_img_container);
            List<BmAppSubInfoEntity> subItems = homeAppInfoEntity.getSubList();
            // A null sub list skips the slot loop entirely, so the slots keep the visibility and
            // content set by their last binding.
            if (subItems != null) {
                int gameSize = subItems.size();
                int containerSize = linearLayout .getChildCount();
                // Child 0 of the container is not a game slot, so the loop starts at 1 and maps
                // child i to sub item i - 1. With 5 children and 2 sub items, children 1 and 2
                // show items 0 and 1, and children 3 and 4 are hidden. Every child from index 1 on
                // must be a LinearLayout, or the cast throws.
                for (int i = 1; i < containerSize; i++) {
                    LinearLayout childItemView = (LinearLayout) linearLayout.getChildAt(i);
                    TextView gameNameTV = childItemView.findViewById(R.id.tv_category_hori_in_game_name);
                    BmRoundCardBigImageView gameIconIV = childItemView.findViewById(R.id.iv_category_hori_in_game_icon);
                    if (i - 1 < gameSize ) {
                        childItemView.setVisibility(View.VISIBLE);
                        BmAppSubInfoEntity gameInfo = subItems.get(i - 1);
                        AppEntity appEntity = gameInfo.getApp();
                        // A null app leaves name and icon untouched, but the slot is still shown
                        // and gets a listener, which returns at once on tap.
                        if (appEntity != null) {
                            gameNameTV.setText(appEntity.getName());
                            gameIconIV.setIconImage(appEntity.getIcon());
                        }

                        //角标
                        List<AppCornerMarkEntity> cornerMarks = gameInfo.getAppCornerMarks();
                        // Tags are set only for a non-empty mark list; a null or empty list keeps
                        // whatever tag image the view already had.
                        if ( cornerMarks != null && cornerMarks.size() > 0 ){
                            gameIconIV.setTagImage(cornerMarks);
                        }

                        //child item listener
                        childItemView.setOnClickListener(v -> {
                            if (appEntity == null) return;
                            BmLogUtils.aTag("SY", data.getStatisticsType() + "-进入应用详情" + appEntity.getName());
                            TCAgent.onEvent(getContext(), data.getStatisticsType() + "-进入应用详情", appEntity.getName());
                            Bundle bundle = new Bundle();
                            bundle.putString("appId", String.valueOf(appEntity.getId()));
                            PageJumpUtil.jumpToPage(getContext(), appEntity.getJumpUrl(), bundle);
                            UserBaseDatas.getInstance().gameInfo(getContext(), "", data.getStatisticsType(), String.valueOf(appEntity.getId()), appEntity.getName());
                        });

                    } else {
                        childItemView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
