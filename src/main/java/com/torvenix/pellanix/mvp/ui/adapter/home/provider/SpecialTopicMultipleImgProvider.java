/*
 * Binds the home-list item with view type 617: a row of topic image views that are fixed children
 * of special_layout. convert shows the first N children for N topics and sets the rest to GONE.
 * Each shown child gets its background image and a click listener that logs an event, opens the
 * topic page with a Bundle of extras and reports the tap to UserBaseDatas.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmHomeSepcialView;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

/**
 * 专题多张图
 */
public class SpecialTopicMultipleImgProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    @Override
    public int getItemViewType() {
        return 617;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_home_special_item;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HomeMultipleTypeModel data) {
        // If the model or its list is null, convert returns without touching any child, so the
        // children keep the state from their last bind.
        LinearLayout special_layout = holder.getViewOrNull(R.id.special_layout);
        if (data == null) {
            return;
        }
        if (data.getHomeAppInfoDatas() == null) {
            return;
        }
        int total = data.getHomeAppInfoDatas().size();
        // For example, 2 topics and 3 children show two views and set the third to GONE; topics
        // beyond the child count are not shown. Every child must be a BmHomeSepcialView for the
        // cast to succeed.
        for (int i = 0; i < special_layout.getChildCount(); i++) {
            BmHomeSepcialView childView = (BmHomeSepcialView) special_layout.getChildAt(i);
            if (i < total) {
                if (childView != null) {
                    childView.setVisibility(View.VISIBLE);
                    BmHomeAppInfoEntity item = data.getHomeAppInfoDatas().get(i);
                    String mStatisticsType = data.getStatisticsType();
                    setSpecialData(childView,item,mStatisticsType);
                }
            } else {
                if (childView != null) {
                    childView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The click Bundle uses the same keys as the topic card in the 615 provider. The event name
     * concatenates mStatisticsType, so a null type gives a "null" prefix, and only the
     * UserBaseDatas report is skipped in that case.
     */
    private void setSpecialData(BmHomeSepcialView childView,BmHomeAppInfoEntity item,String mStatisticsType) {
        childView.setOnClickListener(v -> {
            BmLogUtils.aTag("SY",mStatisticsType + "-进入专题详情" + item.getName());
            TCAgent.onEvent(getContext(),mStatisticsType + "-进入专题详情", item.getName());
            //专题详情
            Bundle bundle = new Bundle();
            bundle.putString("title", item.getName());
            bundle.putInt("manage_dataid", item.getDataId());
            bundle.putString("jump_common_list_filter",item.getFilter());
            bundle.putString("tdCodeName", item.getDescribe());
            bundle.putString("imageurl", item.getBackgroundUrl());
            bundle.putString("specialId", String.valueOf(item.getId()));
            PageJumpUtil.jumpToPage(getContext(),item.getJumpUrl(),bundle);
            if (mStatisticsType != null) {
                UserBaseDatas.getInstance().gameInfo(getContext(), "", mStatisticsType, String.valueOf(item.getId()), item.getName());
            }
        });
        // The image is set after the listener, from the same background URL that the click passes
        // as imageurl.
        childView.setSepecialImg(item.getBackgroundUrl());
    }
}
