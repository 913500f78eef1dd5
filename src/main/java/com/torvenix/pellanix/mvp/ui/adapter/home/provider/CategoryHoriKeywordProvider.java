/*
 * Binds a home-feed row with a title header and a horizontal line of game slots, where each slot
 * also shows a keyword under the game's name. convert fills the header from the first title entry,
 * then walks the fixed children of parentLayout, showing one slot per game. It passes each slot's
 * index to initAppItemH, which reads the entry back from the model by that index. Taps on the
 * header and on a slot log statistics events and navigate through PageJumpUtil with a Bundle of
 * ids or list parameters.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

/**
 * @description  游戏单行排列（带关键字）
 */
public class CategoryHoriKeywordProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public int getItemViewType() {
        // Type code that the multi-type adapter uses to route rows to this provider.
        return 305;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_category_hori_keywords;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {
        LinearLayout parentLayout = (LinearLayout) helper.getViewOrNull(R.id.parentLayout);
        LinearLayout llMoreContainer = (LinearLayout) helper.getViewOrNull(R.id.ll_home_template_title_container);

        if (data == null) return;
        // The header appears only when the title has at least one entry; entry 0 supplies the
        // text, and at tap time it also supplies the jump URL, data id and filter.
        if ((data.getTitle() != null) && (data.getTitle().getData() != null) && (data.getTitle().getData().size() > 0)) {
            llMoreContainer.setVisibility(View.VISIBLE);
            String titleStr = data.getTitle().getData().get(0).getLeftTitle();
            if (!TextUtils.isEmpty(titleStr)) {
                helper.setText(R.id.tv_home_template_title, titleStr);
            } else {
                helper.setText(R.id.tv_home_template_title, "");
            }
            llMoreContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
        } else {
            llMoreContainer.setVisibility(View.GONE);
        }

        if (data.getHomeAppInfoDatas() != null) {
            int gameSize = data.getHomeAppInfoDatas().size();
            // With 2 games and 4 slots, slots 0 and 1 are bound by index and slots 2 and 3 are
            // hidden; games beyond the slot count are not shown.
            for (int i = 0; i < parentLayout.getChildCount(); i++) {
                View childItemView = parentLayout.getChildAt(i);
                if (i < gameSize) {
                    if (childItemView != null) {
                        childItemView.setVisibility(View.VISIBLE);
                        initAppItemH(parentLayout, data, i);
                    }
                } else {
                    if (childItemView != null) {
                        childItemView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * j indexes both parentLayout's children and the game list, so it must be below both sizes, as
     * the loop in convert ensures.
     */
    private void initAppItemH(LinearLayout parentLayout, HomeMultipleTypeModel data, int j) {
        View itemView = parentLayout.getChildAt(j);

        BmHomeAppInfoEntity item = data.getHomeAppInfoDatas().get(j);
        // The ternary lets a null entry reach the combined null check below instead of failing on
        // getApp.
        AppEntity subItemEntity = item == null ? null : item.getApp();

        BmRoundCardImageView itemIcon = itemView.findViewById(R.id.iv_category_hori_keywords_app_icon);
        TextView itemTitle = itemView.findViewById(R.id.tv_category_hori_keywords_app_name);
        TextView itemKeywords = itemView.findViewById(R.id.tv_category_hori_keywords_app_keywords);

        if (subItemEntity == null || item == null) return;
        //icon
        if (itemIcon != null) {
            // Each view is null-checked because findViewById returns null when the slot layout
            // lacks that id; the icon URL is passed as is, with no default drawable fallback.
            itemIcon.setIconImage(subItemEntity.getIcon());
            //游戏角标
            itemIcon.setTagImage(item.getAppCornerMarks());
        }
        //title
        if (itemTitle != null) {
            if (!TextUtils.isEmpty(subItemEntity.getName())) itemTitle.setText(subItemEntity.getName());
        }
        //关键字
        if (itemKeywords != null) {
            // A keyword shows only when the row keyword exists and its word is non-empty.
            // Otherwise the view goes INVISIBLE rather than GONE, which keeps its space in the
            // layout, so slots with and without a keyword keep the same height.
            if (item.getRowKeyword() != null && !TextUtils.isEmpty(item.getRowKeyword().getWord())) {
                itemKeywords.setVisibility(View.VISIBLE);
                itemKeywords.setText(item.getRowKeyword().getWord());
            } else {
                itemKeywords.setVisibility(View.INVISIBLE);
            }
        }

        //child item listener
        itemView.setOnClickListener(v -> {
                    // On tap the slot logs, sends a TCAgent event, opens the app's jump URL with
                    // its id as a string, and records the game visit through UserBaseDatas.
                    BmLogUtils.aTag("SY", data.getStatisticsType() + "-进入应用详情" + subItemEntity.getName());
                    TCAgent.onEvent(getContext(), data.getStatisticsType() + "-进入应用详情", subItemEntity.getName());
                    Bundle bundle = new Bundle();
                    bundle.putString("appId", String.valueOf(subItemEntity.getId()));
                    PageJumpUtil.jumpToPage(getContext(), subItemEntity.getJumpUrl(), bundle);
                    UserBaseDatas.getInstance().gameInfo(getContext(), "", data.getStatisticsType(), String.valueOf(subItemEntity.getId()), subItemEntity.getName());
                }
        );
    }
}
