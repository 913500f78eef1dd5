/*
 * Binds a home-list banner for view type 718. The first entry's image is loaded with rounded
 * corners into a view whose height comes from the entry's ad height, clamped to a fixed range. A
 * tap always reports an analytics event. When the entry has a jump URL, the tap also opens it with
 * the jump type and the name in the bundle.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

import org.jetbrains.annotations.NotNull;

/*
 * banner图
 */
public class AdvImgProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public int getItemViewType() {
        return  718;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_recommend_adv;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {
        //图片
        ImageView advImage=(ImageView) helper.getViewOrNull(R.id.adv_recommend_img);
        // With no entries, the image URL stays empty and the default 100dp height is used, so the
        // banner slot is still laid out.
        String imgUrl = "";
        int height = DisplayUtils.dp2px(getContext(),100);
        if(data.getHomeAppInfoDatas() != null && data.getHomeAppInfoDatas().size() > 0){
            imgUrl = data.getHomeAppInfoDatas().get(0).getImgUrl();
            int adHeight=data.getHomeAppInfoDatas().get(0).getAdHeight();
            // The ad height is in dp, as the else branch treats it, so the 328dp cap is compared
            // in dp; e.g. 200 becomes dp2px(200).
            if(adHeight > 328){
                height = DisplayUtils.dp2px(getContext(),328);
            }else if(adHeight <=0 ){
                height = DisplayUtils.dp2px(getContext(),100);
            }else{
                height=DisplayUtils.dp2px(getContext(),adHeight);
            }

        }
        // The height is set on every bind so that a recycled view never keeps the height of an
        // earlier banner.
        advImage.getLayoutParams().height = height;
        BmImageLoader.displayRoundImage(getContext(),imgUrl,advImage,5);
    }

    @Override
    public void onClick(BaseViewHolder helper, @NotNull View view, HomeMultipleTypeModel data, int position) {
        String statisticsType = data.getStatisticsType();
        if(data.getHomeAppInfoDatas() != null && data.getHomeAppInfoDatas().size() > 0){
            BmHomeAppInfoEntity infoEntity = data.getHomeAppInfoDatas().get(0);
            //用户点击广告事件统计
            TCAgent.onEvent(getContext(),TextUtils.isEmpty(statisticsType)?"首页广告点击":statisticsType+"点击",infoEntity.getName());
            if (!TextUtils.isEmpty(infoEntity.getJumpUrl())) {
                Bundle bundle=new Bundle();
                bundle.putInt("jumpType",infoEntity.getJumpType());
                // The entry's name is passed under both the name and the title keys.
                bundle.putString("name", infoEntity.getName());
                bundle.putString("title", infoEntity.getName());
                PageJumpUtil.jumpToPage(getContext(),infoEntity.getJumpUrl(),bundle);
            }
        }
    }
}
