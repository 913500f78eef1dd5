/*
 * Drives a home-page banner of app entries shown in a CycleViewPager with a CyclePagerAdapter
 * built over this view's list. setConvenientBanner refills that list in place, reattaches the
 * adapter, starts auto-scroll and sets the page transform. Page changes reload a background image
 * when the host is MainActivity showing home. Clicks arrive through OnBannerListener. They are
 * logged under statisticsType and routed by the entry's jump URL.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.StatusBarCompat;
import com.torvenix.pellanix.widget.banner.OnBannerListener;
import com.torvenix.pellanix.widget.banner.cyclebanner.CyclePageTransformer;
import com.torvenix.pellanix.widget.banner.cyclebanner.CyclePagerAdapter;
import com.torvenix.pellanix.widget.banner.cyclebanner.CycleViewPager;
import com.torvenix.braroria.utils.UIUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class BmRecommendViewPagerItem extends LinearLayout implements OnBannerListener {
    private CycleViewPager banner;
    private CyclePagerAdapter adapter;
    /**
     * Event id passed to TCAgent on each click; null until setConvenientBanner runs.
     */
    private String statisticsType;
    /**
     * The adapter is constructed with this list object, so callers refill it rather than assigning
     * a new list.
     */
    private List<BmHomeAppInfoEntity> datas = new ArrayList<>();
    private FrameLayout frameLayout;
    private ImageView bannerBg; //背景
    private Context mContext;

    public BmRecommendViewPagerItem(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public BmRecommendViewPagerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public BmRecommendViewPagerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.bm_item_recommend_viewpager, this);
        banner = findViewById(R.id.banner);
        frameLayout = findViewById(R.id.frame_banner);
        bannerBg = findViewById(R.id.banner_bg);
        // Frame height is 245dp plus the status bar height; the context is cast to Activity, so
        // building this view from any other context throws ClassCastException.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, UIUtil.dip2px(mContext, 245.0) + StatusBarCompat.getStateBarHeight((Activity) mContext));
        params.setMargins(0, 0, 0, UIUtil.dip2px(mContext, 8.0));
        frameLayout.setLayoutParams(params);
        adapter = new CyclePagerAdapter(getContext(), datas);
        banner.setAdapter(adapter);
        adapter.setListener(this);
        //监听banner滚动
        banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (getContext() != null) {
                    // Only a MainActivity host that reports the home page as showing gets its
                    // background changed; the page position is reduced modulo the list size, e.g.
                    // position 7 with 3 entries loads entry 1's image.
                    if (getContext() instanceof MainActivity && ((MainActivity) getContext()).isShowHome()) {
                        //首页banner变化
                        BmImageLoader.displayImage(getContext(), datas.get(position % datas.size()).getImgUrl(), bannerBg, R.drawable.bm_default_icon);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setConvenientBanner(List<BmHomeAppInfoEntity> datas, String statisticsType) {
        this.datas.clear();
        // Refills in place so the list object handed to the adapter stays the same; a null
        // argument throws.
        this.datas.addAll(datas);
        // Setting the adapter again makes the pager rebuild its pages from the refilled list.
        banner.setAdapter(adapter);
        banner.startAutoScroll(true);
        banner.setPageTransformer(new CyclePageTransformer(banner));
        // Page transitions run for 150 with an accelerating curve.
        banner.setSliderTransformDuration(150,new AccelerateInterpolator());
        this.statisticsType = statisticsType;
    }

    public void setAutoScroll(boolean autoScroll) {
        // Safe to call from a host lifecycle callback; with autoScroll false the banner stops
        // until called again with true.
        if (banner != null) {
            if (autoScroll) {
                banner.startAutoScroll(true);
            } else {
                banner.stopAutoScroll();
            }
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // Offline clicks show a toast and return before anything is logged or opened.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            BMToast.show(getContext(), getContext().getString(com.torvenix.basecommonres.R.string.network_err));
            return;
        }
        if (datas == null || datas.size() == 0) {
            return;
        }
        // The position is used as given by the adapter, directly as an index into the list.
        BmHomeAppInfoEntity appinfoEntity = datas.get(position);
        TCAgent.onEvent(getContext(), statisticsType, appinfoEntity.getName());
        // An empty URL logs the analytics event only; a URL containing "bbs.home" opens nothing
        // but is still reported.
        if (!TextUtils.isEmpty(appinfoEntity.getJumpUrl())) {
            if (!appinfoEntity.getJumpUrl().contains("bbs.home")) {
                // Any URL containing "http" goes to a web view with the entry's jump type;
                // anything else goes through the in-app page router.
                if (appinfoEntity.getJumpUrl().contains("http")) {
                    PageJumpUtil.goWebView(getContext(), appinfoEntity.getJumpUrl(), appinfoEntity.getJumpType(), appinfoEntity.getName());
                } else {
                    PageJumpUtil.goWantPage(getContext(), appinfoEntity.getJumpUrl(), appinfoEntity.getName());
                }
            }
            // Reports the entry's id and name after routing.
            UserBaseDatas.getInstance().gameInfo(getContext(), String.valueOf(appinfoEntity.getId()), appinfoEntity.getName(), null, null);
        }
    }
}
