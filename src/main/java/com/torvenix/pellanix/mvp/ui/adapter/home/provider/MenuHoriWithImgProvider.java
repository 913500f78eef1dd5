/*
 * Binds a home-page row of image tiles: each ImageView child of ll_container shows one entry's
 * icon with rounded corners and opens that entry's target when tapped, and tiles without an entry
 * are hidden.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

public class MenuHoriWithImgProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel item) {

        LinearLayout llContainer = (LinearLayout) helper.getViewOrNull(R.id.ll_container);

        if (item == null || item.getHomeAppInfoDatas() == null){
            return;
        }

        int itemSize = item.getHomeAppInfoDatas().size();

        // Every tile gets an explicit visibility on each bind, so a recycled row with fewer
        // entries hides the surplus tiles.
        for (int index = 0; index < llContainer.getChildCount(); index ++) {
            ImageView imageView = (ImageView) llContainer.getChildAt(index);
            if (index < itemSize) {
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    initSubItem(imageView,item.getHomeAppInfoDatas().get(index), item.getStatisticsType());
                }
            }else {
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initSubItem(ImageView subItem, BmHomeAppInfoEntity homeAppInfo, String statisticsType){
        // A click logs menu2- plus the entry name and navigates only when a jump URL is set. The
        // bundle carries the same type, name, title, data id and filter keys as the text menu row.
        subItem.setOnClickListener(v -> {
            TCAgent.onEvent(getContext(), "menu2-" + homeAppInfo.getName());
            if (homeAppInfo.getJumpUrl() != null) { // 根据跳转链接进行跳转
                Bundle bundle = new Bundle();
                bundle.putInt("jumpType", homeAppInfo.getJumpType());
                bundle.putString("name", homeAppInfo.getName());
                bundle.putString("title", homeAppInfo.getName());
                bundle.putInt("manage_dataid", homeAppInfo.getDataId());
                bundle.putString("jump_common_list_filter", homeAppInfo.getFilter());
                PageJumpUtil.jumpToPage(getContext(), homeAppInfo.getJumpUrl(), bundle);

            }
        });
        // The icon is loaded as a rounded image with a corner value of 5.
        BmImageLoader.displayRoundImage(getContext(), homeAppInfo.getIcon(), subItem, 5);
    }

    /**
     * The adapter sends items of this type to this provider.
     */
    @Override
    public int getItemViewType() {
        return 207;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_menu_hori_img;
    }
}
