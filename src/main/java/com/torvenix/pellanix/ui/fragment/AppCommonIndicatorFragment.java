/*
 * Shows a tab strip bound to a ViewPager of child fragments, with the tabs built from a server
 * response that is fetched once per fragment instance. `initView` wires the navigator, the pager
 * adapter, the LoadSir wrapper and the presenter, so it must run before `mainHttp` triggers the
 * request. The presenter answers through `getTabIndicatorList`, which either fills both adapters
 * through `addFragment` or switches LoadSir to an empty, error or timeout page. EventBus download
 * events and the initial setup call `initDownStatus` to toggle the red dot on the download button.
 * The EventBus registration made in `initView` is released in `onDestroy`.
 */
package com.torvenix.pellanix.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.CommonIndicatorContract;
import com.torvenix.pellanix.mvp.presenter.CommonIndicatorPresenter;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.activity.search.BmSearchActivity;
import com.torvenix.pellanix.mvp.ui.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.AppCommonInsicatorTwoFragment;
import com.torvenix.pellanix.mvp.ui.fragment.base.AppCommonListFragment;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.torvenix.basecommonres.base.BaseLazyFragment;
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
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppCommonIndicatorFragment extends BaseLazyFragment implements CommonIndicatorContract.View {

    /**
     * The view fields are filled by `findViewById` in `initView` and are null until then.
     */
    SyvimexActionBar downloadBac;
    View lineButtom;
    View stateBarFixer;
    MagicIndicator indicatorMagic;
    ViewPager fragmentContainerVp;
    /**
     * Child pages appended by `addFragment`; the same list is handed to the pager adapter, so its
     * order is the tab order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private SectionsPagerAdapter mPagerAdapter;
    private SyvimexNavigatorAdapter mNavigatorAdapter;
    private CommonNavigator mNavigator;
    private CommonIndicatorContract.Presenter mPresenter;
    private LoadService loadService;
    /**
     * Used as the action-bar title, as the analytics prefix and to decide whether the search
     * button appears; `initView` replaces it with the "title" argument whenever arguments exist.
     */
    private String title = "MOD";//由外部传递过来
    /**
     * Copied from `title` in `getTabIndicatorList` before `addFragment` runs, because
     * `addFragment` writes it into each child's bundle.
     */
    private String tdStatisticsType;//Talking data 统计
    //需要默认选中的标签名称
    private String selectName;
    /**
     * Pager position applied after the tabs load; it stays 0 when `selectName` matches nothing.
     */
    private int index = 0;//跳转的位置
    /**
     * Sent to the presenter as the request key; `addFragment` also switches on it to choose the
     * bundle keys for list pages.
     */
    private String pageCode = "multi-tab-mod";//对应接口中key值
    /**
     * Search hint candidates; `getRandomHint` draws its index with a bound of 6, so this array
     * must keep six entries.
     */
    private String[] listHint = {"僵尸", "奥特曼", "火柴人", "三国", "西游", "神奇宝贝"};
    /**
     * Set on the first `mainHttp` call so that later calls do not repeat the request.
     */
    private boolean isHttp = false;//是否请求过网络


    public static AppCommonIndicatorFragment getInstance(Bundle bundle) {
        AppCommonIndicatorFragment appCommonIndicatorFragment = new AppCommonIndicatorFragment();
        appCommonIndicatorFragment.setArguments(bundle);
        return appCommonIndicatorFragment;

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_common_indicator;
    }

    @Override
    protected void initView(View inflaterView) {
        downloadBac = (SyvimexActionBar) inflaterView.findViewById(R.id.home_detail_title);
        lineButtom = inflaterView.findViewById(com.torvenix.forum.R.id.line_bottom);
        stateBarFixer = inflaterView.findViewById(com.torvenix.forum.R.id.status_bar_fix);
        indicatorMagic = (MagicIndicator) inflaterView.findViewById(R.id.id_mi_activity_commonIndicator_magicIndicator);
        fragmentContainerVp = (ViewPager) inflaterView.findViewById(R.id.id_vp_activity_commonIndicator_fragmentContainer);
        stateBarFixer.setBackgroundColor(ContextCompat.getColor(getActivity(), com.torvenix.basecommonres.R.color.main_color));
        // Sizes the filler view to the status bar height, so the action bar sits below the status
        // bar.
        stateBarFixer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusCompatUtils.getStateBarHeight(getActivity())));
        // Registered here and unregistered in `onDestroy`; the download events below reach this
        // fragment only in between.
        EventBus.getDefault().register(this);
        // Without arguments, the field defaults above stay in effect.
        if (getArguments() != null) {
            pageCode = getArguments().getString("pageCode");
            title = getArguments().getString("title");
            selectName = getArguments().getString("selectSelling");
        }
        mNavigator = new CommonNavigator(getActivity());
        mNavigatorAdapter = new SyvimexNavigatorAdapter();
        mNavigator.setAdapter(mNavigatorAdapter);
        indicatorMagic.setNavigator(mNavigator);
        LinearLayout titleContainer = mNavigator.getTitleContainer(); // must after setNavigator, because in setNavigator, titleContainer was created.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), 15));
        mPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        fragmentContainerVp.setAdapter(mPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so nearby list fragments
        // are not rebuilt on swipe.
        fragmentContainerVp.setOffscreenPageLimit(3);
        // Links the pager and the indicator, so swiping moves the tab highlight and the line.
        ViewPagerHelper.bind(indicatorMagic, fragmentContainerVp);
        initLoadService();
        // Shows the pager at first; the loading and failure pages appear only after a request or a
        // reload.
        loadService.showSuccess();
        mPresenter = new CommonIndicatorPresenter(this);
        // The back button is hidden because this fragment is a top-level page.
        downloadBac.getBackBtn().setVisibility(View.GONE);
        downloadBac.setMiddleTitle(title, com.torvenix.braroria.R.color.black_000000);
        if (!TextUtils.isEmpty(title)) {
            // The search button appears only for titles containing "MOD"; the download button
            // below appears for any non-empty title.
            if (title.contains("MOD")) {
                downloadBac.setRightBtn2Resource(com.torvenix.forum.R.drawable.search_black);
                downloadBac.getRightBtn2().setOnClickListener(view -> {
                    //Talking Data
                    TCAgent.onEvent(getContext(), "MOD管理器-搜索", "搜索框搜索");
                    startActivity(new Intent(getContext(), BmSearchActivity.class).putExtra("hintString", getRandomHint()));
                });
            }
            downloadBac.setRightBtnResource(R.drawable.ic_download_black);
            downloadBac.getRightBtn().setOnClickListener(view -> startActivity(new Intent(getContext(), DownloadManagerActivity.class)));
            // Sets the red dot from the current task list; after this, the EventBus handlers
            // refresh it.
            initDownStatus();
        }

    }


    /**
     * `nextInt(6)` returns 0 to 5, so every array index can be picked; for example, 3 gives "三国".
     */
    public String getRandomHint() {
        int i = new Random().nextInt(6);
        return listHint[i];

    }

    /**
     * Needs `initView` to have run first, because it uses `mPresenter`. The LoadSir reload path
     * calls the presenter directly and does not check `isHttp`.
     */
    public void mainHttp() {
        if (mPagerAdapter != null && !isHttp) {//mPagerAdapter不为空并且是第一次请求数据
            isHttp = true;
            mPresenter.getTabIndicatorList(pageCode);//首页列表多级导航
        }
    }

    /**
     * Supplies tab titles and the indicator line to `mNavigator`; its tab list must match the
     * fragment list given to the pager adapter.
     */
    private class SyvimexNavigatorAdapter extends CommonNavigatorAdapter {

        List<BmIndicatorChildEntity> tabes;

        /**
         * With more than four tabs the strip scrolls, and with four or fewer the titles share the
         * width (adjust mode). For example, 5 tabs turn adjust mode off and 3 tabs turn it on.
         */
        public void setTabes(List<BmIndicatorChildEntity> tabes) {
            this.tabes = tabes;
            if (getCount() > 4) {
                mNavigator.setAdjustMode(false);
            } else {
                mNavigator.setAdjustMode(true);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero tabs, so the navigator can be attached before any data
            // arrives.
            return tabes == null ? 0 : tabes.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int i) {

            SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
            // When the list is null or the fragment is detached, it returns an unstyled title with
            // no click handler.
            if (tabes != null && getActivity() != null) {
                colorTransitionPagerTitleView.setText(tabes.get(i).getName());
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(), com.torvenix.basecommonres.R.color.color_909090));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(), com.valretix.ads.lib.R.color.black));
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    // Tapping a title moves the pager; the indicator follows through the
                    // `ViewPagerHelper` binding.
                    fragmentContainerVp.setCurrentItem(i);
                    //Talking Data
                    TCAgent.onEvent(getActivity(), "Tab栏目点击", title + "-" + tabes.get(i).getName());
                });
            }
            return colorTransitionPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setRoundRadius(10);
            // `MODE_EXACTLY` draws the line at a fixed 20dp width instead of the title width.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(UIUtil.dip2px(context, 20));
            indicator.setColors(ContextCompat.getColor(getActivity(), com.torvenix.basecommonres.R.color.main_color));
            return indicator;
        }
    }


    private void initLoadService() {
        //初始化loadService
        loadService = LoadSir.getDefault().register(fragmentContainerVp, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            mPresenter.getTabIndicatorList(pageCode);
        });
    }


    /**
     * Walks every download task and turns the red dot on if any of them counts as unfinished.
     */
    private void initDownStatus() {
        if (getActivity() == null) {
            return;
        }
        List<AppInfo> downloadInfoList = BMDownloadService.getDownloadManager(getActivity().getApplicationContext()).getDownloadInfoList();
        boolean hasNotComplete = false;
        if (downloadInfoList != null) {
            for (int i = 0; i < downloadInfoList.size(); i++) {
                int state = downloadInfoList.get(i).getState();
                //有未完成的任务
                if ((state < 5 && state >= 0 || downloadInfoList.get(i).getAppstatus() == 3)) {
                    // Tasks for the Google Play services and Play Store packages never switch the
                    // dot on.
                    if (!TextUtils.equals("com.google.android.gms", downloadInfoList.get(i).getApppackagename())
                            && !TextUtils.equals("com.android.vending", downloadInfoList.get(i).getApppackagename()))
                        hasNotComplete = true;
                }
            }
        }
        if (hasNotComplete) {
            downloadBac.setHasDownload(true);
        } else {
            downloadBac.setHasDownload(false);
        }
    }


    @Override
    public void getTabIndicatorList(BmIndicatorEntity bmIndicatorEntity) {
        // A null `loadService` means `initView` has not run, so no views exist to update.
        if (loadService == null) {
            return;
        }
        if (bmIndicatorEntity != null && !ObjectUtils.isEmpty(bmIndicatorEntity.getTemplates())) {
            loadService.showSuccess();
            // Must be set before `addFragment`, which reads it into every child bundle.
            tdStatisticsType = title;

            indicatorMagic.setVisibility(View.VISIBLE);

            // When the first template holds exactly one data entry, that entry's sub-tabs become
            // the tabs. For example, 1 entry with 3 sub-tabs gives 3 tabs. Otherwise, the data
            // entries themselves are the tabs.
            if (bmIndicatorEntity.getTemplates().get(0).getData() != null && bmIndicatorEntity.getTemplates().get(0).getData().size() == 1) {
                addFragment(bmIndicatorEntity.getTemplates().get(0).getData().get(0).getSubTab(), bmIndicatorEntity);
                // The fragments are set before the titles so the pager and the strip report the
                // same count; `index` is applied last because `addFragment` computes it.
                mPagerAdapter.setFragmentList(fragments);
                mNavigatorAdapter.setTabes(bmIndicatorEntity.getTemplates().get(0).getData().get(0).getSubTab());
                fragmentContainerVp.setCurrentItem(index);
            } else if (ObjectUtils.isNotEmpty(bmIndicatorEntity.getTemplates().get(0).getData())) {
                addFragment(bmIndicatorEntity.getTemplates().get(0).getData(), bmIndicatorEntity);
                mPagerAdapter.setFragmentList(fragments);
                mNavigatorAdapter.setTabes(bmIndicatorEntity.getTemplates().get(0).getData());
                fragmentContainerVp.setCurrentItem(index);
            }
        } else {//数据为空返回空界面
            //根据网络判断显示那个界面  无网络 timeoutView   请求失败  errorView 空数据 onDataView
            if (BmNetWorkUtils.isNetworkAvailable()) { //有网络
                //服务器没有返回特殊错误只显示空界面
                if (bmIndicatorEntity != null && bmIndicatorEntity.getTemplates() != null && bmIndicatorEntity.getTemplates().size() == 0) {
                    loadService.showCallback(EmptyCallback.class);
                } else {//数据为空  显示服务器错误
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                loadService.showCallback(TimeoutCallback.class);
            }

        }
    }


    /**
     * 创建Fragment集合
     */
    private void addFragment(List<BmIndicatorChildEntity> bmIndicatorList, BmIndicatorEntity bmIndicatorEntity) {

        // Builds one child fragment per entry, in order, so fragment i matches tab i in the
        // navigator.
        for (int i = 0; i < bmIndicatorList.size(); i++) {
            Bundle bundle = new Bundle();
            // Entries with sub-tabs get a nested indicator fragment that receives those sub-tabs.
            // Entries without them get a list fragment.
            if (ObjectUtils.isNotEmpty(bmIndicatorList.get(i).getSubTab())) {

                bundle.putString("tdCodeName", tdStatisticsType);
                bundle.putString("tab_name", tdStatisticsType + "-" + bmIndicatorList.get(i).getName());
                bundle.putString("code", bmIndicatorList.get(i).getCode());
                bundle.putParcelableArrayList("jump_tab_commoninsicator", (ArrayList) bmIndicatorList.get(i).getSubTab());
                fragments.add(AppCommonInsicatorTwoFragment.getInstance(bundle));
            } else {
                // The bottom divider is shown as soon as any leaf list page is created.
                lineButtom.setVisibility(View.VISIBLE);
                // "kaifu" passes the target id as a keyword, and "share" and the default pass the
                // data id and filter. Only these two named codes set
                // "jump_common_ohter_list_http".
                switch (pageCode) {
                    case "kaifu":
                        bundle.putString("jump_common_list_keyword", bmIndicatorList.get(i).getTargetId());
                        bundle.putString("jump_common_ohter_list_http", "kaifu");
                        break;

                    case "share":
                        bundle.putInt("manage_dataid", bmIndicatorList.get(i).getDataId());
                        bundle.putString("jump_common_list_filter", bmIndicatorList.get(i).getFilter());
                        bundle.putString("jump_common_ohter_list_http", "shareapp");
                        break;
                    default:
                        bundle.putInt("manage_dataid", bmIndicatorList.get(i).getDataId());
                        bundle.putString("jump_common_list_filter", bmIndicatorList.get(i).getFilter());

                }

                bundle.putString("tdCodeName", tdStatisticsType);
                bundle.putString("tab_name", tdStatisticsType + "-" + bmIndicatorList.get(i).getName());
                if (bmIndicatorEntity != null) {
                    // Leaf pages take the code of the first template, while nested pages take
                    // their own entry's code.
                    bundle.putString("code", bmIndicatorEntity.getTemplates().get(0).getCode());
                }
                // If several leaf tabs share the selected name, the last match sets `index`.
                // Nested indicator tabs are never matched.
                if (!TextUtils.isEmpty(selectName) && selectName.equals(bmIndicatorList.get(i).getName())) {
                    index = i;
                }
                fragments.add(AppCommonListFragment.getInstance(bundle));

            }


        }
    }


    /**
     * The tag list callback from the contract is not used by this screen.
     */
    @Override
    public void setTagsList(List<TagListEntity> tagslist) {

    }


    /**
     * 红点判断
     *
     * @param notifyAppStartDownEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppStartDownEvent notifyAppStartDownEvent) {
        // Runs on the main thread, so the action bar can be updated directly.
        initDownStatus();
    }

    @Subscribe
    public void onEvent(NotifyAppDeleteEvent notifyAppDeleteEvent) {
        // Deleting a task can remove the last unfinished one, so the dot is recomputed.
        initDownStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here, matching the registration in `initView`.
        EventBus.getDefault().unregister(this);
    }


}
