/*
 * Binds the plain single-row game section of the home feed: a title header plus a horizontal line
 * of game slots, using the same layout as the H5 row. convert shows the header from title entry 0
 * and matches the fixed children of parentLayout to the game list. It passes each visible child
 * and its entry to initAppItemH. That helper sets the icon with a default fallback, the corner
 * tags and the name, plus a tap handler that logs statistics, opens the app through PageJumpUtil
 * and records the visit with UserBaseDatas.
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
 * @description  游戏单行排列
 */
public class CategoryHoriProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public int getItemViewType() {
        // Type code that the multi-type adapter uses to route rows here; the H5 row shares the
        // layout but uses a different code.
        return 306;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_category_hori;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {
        LinearLayout parentLayout = (LinearLayout) helper.getViewOrNull(R.id.parentLayout);
        LinearLayout llMoreContainer = (LinearLayout) helper.getViewOrNull(R.id.ll_home_template_title_container);

        if (data == null) return;
        // The header shows only when the title has at least one entry, and only entry 0 is used.
        if ((data.getTitle() != null) && (data.getTitle().getData() != null) && (data.getTitle().getData().size() > 0)) {
            llMoreContainer.setVisibility(View.VISIBLE);
            String titleStr = data.getTitle().getData().get(0).getLeftTitle();
            if (!TextUtils.isEmpty(titleStr)) {
                helper.setText(R.id.tv_home_template_title, titleStr);
            } else {
                helper.setText(R.id.tv_home_template_title, "");
            }
            // Jump URL, data id and filter are read from title entry 0 when the tap happens, while
            // the header text was captured at bind time.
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

            // For example, 4 games in 5 slots binds children 0 to 3 and hides child 4; games
            // beyond the slot count are dropped.
            for (int i = 0; i < parentLayout.getChildCount(); i++) {
                View childItemView = parentLayout.getChildAt(i);
                if (i < gameSize) {
                    if (childItemView != null) {
                        childItemView.setVisibility(View.VISIBLE);
                        initAppItemH(childItemView, data, data.getHomeAppInfoDatas().get(i));
                    }
                } else {
                    if (childItemView != null) {
                        childItemView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void initAppItemH(View childItemView, HomeMultipleTypeModel data, BmHomeAppInfoEntity item) {
        BmRoundCardImageView itemIcon = childItemView.findViewById(R.id.iv_category_hori_app_icon);
        TextView itemTitle = childItemView.findViewById(R.id.tv_category_hori_app_name);

        // Returns before touching any view when the entry or its app is null.
        if (item == null) return;
        AppEntity subItemEntity = item.getApp();
        if (subItemEntity == null) return;

        //icon
        if (!TextUtils.isEmpty(subItemEntity.getIcon())) {
            // An empty icon URL falls back to the default drawable, and unlike the H5 row the name
            // is always written, so an empty name clears the title text.
            itemIcon.setIconImage(subItemEntity.getIcon());
        } else {
            itemIcon.setIconImage(com.torvenix.basecommonres.R.drawable.default_icon);
        }

        //游戏角标
        itemIcon.setTagImage(item.getAppCornerMarks());

        //title
        itemTitle.setText(!TextUtils.isEmpty(subItemEntity.getName()) ? subItemEntity.getName() : "");

        //child item listener
        childItemView.setOnClickListener(v -> {
                    // On tap the slot logs, sends a TCAgent event, opens the app's jump URL with
                    // its id, and records the game visit through UserBaseDatas with an empty first
                    // argument.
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
