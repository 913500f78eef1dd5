/*
 * Binds the featured banner row: each bind gives the CycleViewPager a new
 * BoutiqueCyclePagerAdapter over the model's entity list, then sets page margin, offscreen limit,
 * auto scroll and a scale transformer. A page click goes from the adapter's listener to
 * onBannerClick, which checks the network, the list and the jump URL before opening the page and
 * reporting analytics. changeBg loads a blurred copy of a banner image, but only while the context
 * is a MainActivity reporting the home page as shown.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.DensityUtil;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.widget.banner.cyclebanner.BoutiqueCyclePagerAdapter;
import com.torvenix.pellanix.widget.banner.cyclebanner.CycleScaleInTransformer;
import com.torvenix.pellanix.widget.banner.cyclebanner.CycleViewPager;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * description ：精选-banner组件
 */
public class BannerImgGameProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    @Override
    public int getItemViewType() {
        // View type 111 is the value the multi-type adapter uses to route banner models to this
        // provider.
        return 111;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_banner_with_game_container;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel bannerModel) {
        CycleViewPager bannerView = helper.getViewOrNull(R.id.vp_banner_view);
        // A new adapter is created on every bind, and the model's statistics type is carried into
        // it for click reporting.
        bannerView.setAdapter(getCycleAdapter(getContext(), bannerModel.getHomeAppInfoDatas(), bannerModel.getStatisticsType()));
        // The 8dp margin is converted to pixels for the current screen density.
        bannerView.setPageMargin(DensityUtil.dp2px(8));
        // Two pages on each side of the current one are kept alive, so neighbouring pages are
        // ready during auto scroll.
        bannerView.setOffscreenPageLimit(2);
        bannerView.startAutoScroll(true);
        // The transformer is built with the value 0.9f.
        bannerView.setPageTransformer(new CycleScaleInTransformer(0.9f));
    }

    /**
     * 获取轮播适配器
     *
     * @return banner轮播图适配器
     */
    private BoutiqueCyclePagerAdapter getCycleAdapter(Context context, List<BmHomeAppInfoEntity> imageEntityList,
                                                      String statisticsType) {
        BoutiqueCyclePagerAdapter adapter = new BoutiqueCyclePagerAdapter(context, imageEntityList);
        // The click position from the pager adapter is forwarded unchanged, together with the same
        // list the adapter displays.
        adapter.setListener(position -> {
            onBannerClick(context, imageEntityList, position, statisticsType);
        });
        return adapter;
    }

    private void changeBg(Context context, List<BmHomeAppInfoEntity> mBannerImages, int current, ImageView blurImg) {
        // The modulo wraps an ever-growing pager index back into the list, for example current 7
        // with 3 images loads index 1.
        if (context != null && context instanceof MainActivity && ((MainActivity) context).isShowHome())
            BmImageLoader.displayBlurImage(context, mBannerImages.get(current % mBannerImages.size()).getImgUrl(),
                    blurImg, R.drawable.bm_default_icon);
    }

    /**
     * banner大图点击
     */
    private void onBannerClick(Context context, List<BmHomeAppInfoEntity> mBannerImageDatas, int position, String statisticsType) {
        // The network check comes first, so while offline a toast is shown and nothing else
        // happens.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            BMToast.show(context, context.getString(com.torvenix.basecommonres.R.string.network_err));
            return;
        }
        if (mBannerImageDatas == null || mBannerImageDatas.size() == 0) {
            return;
        }
        // The position is used directly as a list index, so the adapter must report positions
        // within the list's bounds.
        BmHomeAppInfoEntity bannerData = mBannerImageDatas.get(position);
        // Entries without a jump URL are not clickable targets.
        if (TextUtils.isEmpty(bannerData.getJumpUrl())) {
            return;
        }
        Bundle bundle = new Bundle();
        // The name is put under both "name" and "title", alongside the jump type.
        bundle.putInt("jumpType", bannerData.getJumpType());
        bundle.putString("name", bannerData.getName());
        bundle.putString("title", bannerData.getName());
        PageJumpUtil.jumpToPage(this.getContext(), bannerData.getJumpUrl(), bundle);
        TCAgent.onEvent(context, statisticsType + "-进入应用详情", bannerData.getName());
        // Unlike the other providers, this call passes the id and name twice instead of an empty
        // string and the statistics type.
        UserBaseDatas.getInstance().gameInfo(context, String.valueOf(bannerData.getId()), bannerData.getName(),
                String.valueOf(bannerData.getId()), bannerData.getName());
    }

}
