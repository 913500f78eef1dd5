/*
 * Binds a home-list banner row: convert finds the CycleViewPager in the row layout, gives it a new
 * CyclePagerAdapter over the item's app entries, starts auto-scroll and sets a
 * CyclePageTransformer. A tap on a page comes back through the adapter's listener to
 * onBannerClick, which checks the network, logs a TCAgent event under the item's statistics type
 * and, when the entry has a jump URL, opens that page with a bundle and reports the entry to
 * UserBaseDatas.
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
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.widget.banner.cyclebanner.CyclePageTransformer;
import com.torvenix.pellanix.widget.banner.cyclebanner.CyclePagerAdapter;
import com.torvenix.pellanix.widget.banner.cyclebanner.CycleViewPager;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class BannerImgProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    /**
     * Replaced by a new adapter on every convert, so it only refers to the adapter of the most
     * recently bound banner row.
     */
    private CyclePagerAdapter mPagerAdapter;

    @Override
    public void convert(@NonNull BaseViewHolder holder, HomeMultipleTypeModel item) {
        CycleViewPager mAdViewPager = (CycleViewPager) holder.getViewOrNull(R.id.banner);
        // A fresh adapter per bind means the pages and the click listener always use the list and
        // statistics type of the item being bound, not of the row this holder showed before.
        mAdViewPager.setAdapter(getCycleAdapter(getContext(), item.getHomeAppInfoDatas(),item.getStatisticsType()));
        mAdViewPager.startAutoScroll(true);
        mAdViewPager.setPageTransformer(getCycleTransformer(mAdViewPager));
    }

    @Override
    public int getItemViewType() {
        // The multi-type adapter picks this provider for items whose type equals this value, so it
        // must not clash with the types of the other providers.
        return 110;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_banner_img;
    }

    //轮播图适配器
    private CyclePagerAdapter getCycleAdapter(Context context, List<BmHomeAppInfoEntity> bannerBeans, String statisticsType) {
        mPagerAdapter = new CyclePagerAdapter(context, bannerBeans);
        // The lambda captures this bind's context, list and statistics type; index is the page
        // position the adapter reports for the tap.
        mPagerAdapter.setListener(index -> {
            onBannerClick(context, bannerBeans, index, statisticsType);
        });
        return mPagerAdapter;
    }

    private CyclePageTransformer getCycleTransformer(CycleViewPager viewPager) {
        return new CyclePageTransformer(viewPager);
    }

    private void changeBg(Context context, List<BmHomeAppInfoEntity> bannerBeans, int index, ImageView imageView) {
        if (context != null && context instanceof MainActivity && ((MainActivity) context).isShowHome()) {
            if (bannerBeans != null && bannerBeans.size() > 0) {
                int length = bannerBeans.size();
                String imgUrl = bannerBeans.get(index % length).getImgUrl();
                BmImageLoader.displayBlurImage(context, imgUrl, imageView, R.drawable.bm_default_icon);
            }
        }
    }

    private void onBannerClick(Context context, List<BmHomeAppInfoEntity> bannerBeans, int index, String statisticsType) {
        // Offline taps only show the network error toast: no event is logged and no page is
        // opened.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            BMToast.show(context, context.getString(com.torvenix.basecommonres.R.string.network_err));
            return;
        }
        if (bannerBeans == null || bannerBeans.size() == 0) {
            return;
        }
        // The index is used directly on the list, with no modulo.
        BmHomeAppInfoEntity entity = bannerBeans.get(index);
        // The event id is the statistics type and the label is the entry name, logged even when
        // the entry has no jump URL.
        TCAgent.onEvent(context,statisticsType, entity.getName());
        // An entry with a null or empty jump URL produces only the analytics event.
        if (!TextUtils.isEmpty(entity.getJumpUrl())) {
            Bundle bundle = new Bundle();
            // The entry name is put under both "name" and "title", next to its jumpType.
            bundle.putInt("jumpType", entity.getJumpType());
            bundle.putString("name", entity.getName());
            bundle.putString("title", entity.getName());

            String jumpUrl = entity.getJumpUrl();
            // Navigation uses the provider's getContext(), while the toast and event above use the
            // context captured at bind time.
            PageJumpUtil.jumpToPage(getContext(), jumpUrl, bundle);
            UserBaseDatas.getInstance().gameInfo(context, String.valueOf(entity.getId()), entity.getName(), null, null);
        }
    }
}
