/*
 * Shows a category page whose tabs come from the server. initView reads the title and code from
 * the intent, sets up the action bar, puts the pager under a LoadSir state view and calls request.
 * getTabByCode then either shows an empty, error or timeout view, or builds one fragment per tag
 * together with a matching indicator strip. The download badge on the action bar is worked out at
 * start and again when EventBus delivers a download start or delete event. The activity subscribes
 * in initView and unsubscribes in onDestroy.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity;
import com.torvenix.pellanix.mvp.contract.ThreeLevelClassificationContract;
import com.torvenix.pellanix.mvp.presenter.ThreeLevelClassificationPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.activity.search.BmSearchActivity;
import com.torvenix.pellanix.mvp.ui.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.classification.ClassificationCommentFragment;
import com.torvenix.pellanix.mvp.ui.fragment.classification.ThreeLevelClassificationFragment;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kwad.sdk.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThreeLevelClassificationActivity extends SyvimexActivity implements ThreeLevelClassificationContract.View {


    @BindView(R.id.action_bar)
    SyvimexActionBar mActionBar;
    @BindView(com.torvenix.forum.R.id.view_split)
    View mTypeSplit;
    @BindView(com.torvenix.pellanix.help.R.id.magic_indicator_details)
    MagicIndicator magicIndicator;
    @BindView(com.torvenix.pellanix.help.R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Tab titles are kept in the same order as the fragments built in initFragments, so title i
     * labels page i. The indicator adapter reads its count and its texts from this list.
     */
    List<String> mTabTitleList = new ArrayList<>();

    private LoadService loadService;
    private ThreeLevelClassificationContract.Presenter mPresenter;
    /**
     * This default is replaced by the intent's code extra in initView, before the first request is
     * sent.
     */
    private String pageCode = "multi-tab-mod";
    private String title;
    private String selectName;

    @Override
    public int layoutId() {
        return com.torvenix.pellanix.help.R.layout.activity_three_level_classification;
    }


    /**
     * Lets LoadSir swap the pager for loading, empty, error and timeout views. On reload it shows
     * the loading view and calls request again. It must run before request, because both
     * getTabByCode and the reload listener use loadService.
     */
    private void initLoadService() {
        loadService = LoadSir.getDefault().register(mViewPager, (Callback.OnReloadListener) v -> {
            //真正的加载
            loadService.showCallback(LoadingCallback.class);
            request();
        });
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        title = getIntent().getStringExtra("title");

        pageCode = getIntent().getStringExtra("code");
        selectName = getIntent().getStringExtra("selectSelling");

        mActionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        mActionBar.getBackBtn().setOnClickListener(v -> ThreeLevelClassificationActivity.this.finish());

        mActionBar.setMiddleTitle(title, com.torvenix.braroria.R.color.black_000000);

        // When there is no title, the action bar gets no right-hand buttons and initDownStatus is
        // not called here.
        if (!TextUtils.isEmpty(title)) {
            // A title that contains MOD gets the download manager button and also a search button,
            // which logs a TCAgent event before it opens search. Any other title gets only the
            // download button.
            if (title.contains("MOD")) {

                mActionBar.setRightBtnResource(com.torvenix.pellanix.help.R.drawable.ic_download_black);
                mActionBar.getRightBtn().setOnClickListener(v -> startActivity(new Intent(ThreeLevelClassificationActivity.this, DownloadManagerActivity.class)));
                initDownStatus();

                mActionBar.setRightBtn2Resource(com.torvenix.forum.R.drawable.search_black);
                mActionBar.getRightBtn2().setOnClickListener(v -> {
                    TCAgent.onEvent(ThreeLevelClassificationActivity.this, "MOD管理器-搜索", "搜索框搜索");
                    startActivity(new Intent(ThreeLevelClassificationActivity.this, BmSearchActivity.class));
                });
            } else {
                mActionBar.setRightBtnResource(com.torvenix.pellanix.help.R.drawable.ic_download_black);
                mActionBar.getRightBtn().setOnClickListener(v -> startActivity(new Intent(ThreeLevelClassificationActivity.this, DownloadManagerActivity.class)));
                initDownStatus();
            }
        }
        initLoadService();
        // The presenter is created after the load service and before the first request, so both
        // request and the reload listener find it already set.
        mPresenter = new ThreeLevelClassificationPresenter(this);
        loadService.showCallback(LoadingCallback.class);
        request();
    }

    /**
     * Takes the shared public parameters from MD5Util, adds the page code under "code" and passes
     * them to the presenter. This view consumes the tag list in its own getTabByCode.
     */
    public void request() {
        Map<String, Object> params = MD5Util.getPublicParams(ThreeLevelClassificationActivity.this);
        params.put("code", pageCode);
        mPresenter.getTabByCode( params);
    }

    @Override
    public String getClassName() {
        return title + "列表页";
    }

    /**
     * Checks every task the download service reports and turns on the action bar's download badge
     * if any task matches. The badge also stays off when the title is empty. A null task list
     * leaves hasDownload false.
     */
    private void initDownStatus() {
        List<AppInfo> appInfoList = BMDownloadService.getDownloadManager(getApplicationContext()).getDownloadInfoList();
        boolean hasDownload = false;
        if (appInfoList != null) {
            for (int i = 0; i < appInfoList.size(); i++) {
                int state = appInfoList.get(i).getState();
                //判断是否有下载任务或者有安装包
                if (((state < 5 && state >= 0) || (appInfoList.get(i).getAppstatus() == 3)) && !TextUtils.equals(appInfoList.get(i).getApppackagename(), "com.google.android.gms") && !TextUtils.equals(appInfoList.get(i).getApppackagename(), "com.android.vending")) {//筛掉GMS和GP横幅
                    hasDownload = true;
                }
            }
        }
        if (hasDownload && !TextUtils.isEmpty(title)) {
            mActionBar.setHasDownload(true);
        } else {
            mActionBar.setHasDownload(false);
        }
    }

    @Override
    public void getClassifyByParentId(List<BmIndicatorChildEntity> corner) {

    }

    @Override
    public void getTabByCode(List<TagListEntity> list) {
        // The response is dropped if no load service has been registered.
        if (loadService == null) {
            return;
        }
        // With no tabs, a state view is shown instead of the pager. With a network, an empty list
        // shows the empty view and a null list shows the error view. Without a network, the
        // timeout view is shown whatever the list holds.
        if (list == null || list.size()==AtConstants.COMMON_ZERO) {
            if(BmNetWorkUtils.isNetworkAvailable()){
                if(list != null && list.size() == 0){
                    loadService.showCallback(EmptyCallback.class);
                }else{
                    loadService.showCallback(ErrorCallback.class);
                }
            }else{
                loadService.showCallback(TimeoutCallback.class);
            }
            return;
        }
        // When tabs exist, the content, the indicator and the split line are made visible before
        // the fragments are built.
        loadService.showSuccess();
        magicIndicator.setVisibility(View.VISIBLE);
        mTypeSplit.setVisibility(View.VISIBLE);
        initFragments(list);
    }

    private void initFragments(List<TagListEntity> tagListEntities) {
        List<Fragment> fragmentList = new ArrayList<>();
        for (TagListEntity tagListEntity : tagListEntities) {
            mTabTitleList.add(tagListEntity.getName());
            //若dataid>0则为评论类型，使用评论类型的fragment展示，否则使用MOD类型的
            if(tagListEntity.getDataId() > AtConstants.COMMON_ZERO){
                Bundle bundle = new Bundle();
                bundle.putString("dataId", String.valueOf(tagListEntity.getDataId()));
                bundle.putLong("packageSizeStart",0L);
                // The size range given to the comment fragment runs from 0 to Long.MAX_VALUE, so
                // it covers every non-negative size.
                bundle.putLong("packageSizeEnd",Long.MAX_VALUE);
                fragmentList.add(ClassificationCommentFragment.newInstance(bundle));
            }else{
                fragmentList.add(ThreeLevelClassificationFragment.newInstance(tagListEntity.getId(),tagListEntity.getName()));
            }
        }
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        sectionsPagerAdapter.setFragmentList(fragmentList);
        // Keeps every page alive. For example, four tabs give a limit of 3, so swiping never
        // destroys another tab's fragment.
        mViewPager.setOffscreenPageLimit(mTabTitleList.size() - 1);
        mViewPager.setAdapter(sectionsPagerAdapter);
        initMagicIndicator();
    }

    /**
     * Builds the tab strip from mTabTitleList, so initFragments has to fill that list first.
     * ViewPagerHelper.bind then keeps the strip's selection and scroll in step with the pager.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTabTitleList == null ? 0 : mTabTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title fades between the grey normal colour and black as the pager scrolls.
                // Tapping a title moves the pager to the same index.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTabTitleList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.parseColor("#909090"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A blue line, 20dp wide and 3dp high with rounded ends, marks the selected tab.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#0089FF"));
                indicator.setMode(2);
                indicator.setRoundRadius(10);
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0D));
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0D));
                return indicator;
            }
        });
        // With fewer than COMMON_FIVE tabs, the titles share the strip width evenly. With more
        // tabs, the strip scrolls and each title keeps its own width.
        if (mTabTitleList.size() < AtConstants.COMMON_FIVE) {
            commonNavigator.setAdjustMode(true);
        }
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


    /**
     * Both download start and delete events recompute the badge. Only this start handler is forced
     * onto the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppStartDownEvent event) {
        initDownStatus();
    }

    @Subscribe
    public void onEvent(NotifyAppDeleteEvent event) {
        initDownStatus();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView. Without it, EventBus would keep a reference to
        // the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
