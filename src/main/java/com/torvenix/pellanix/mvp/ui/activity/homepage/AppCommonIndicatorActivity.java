/*
 * Shows a tabbed page of app lists whose tabs come either ready-made in the launching intent or
 * from the presenter, which answers through getTabIndicatorList or setTagsList. Each path appends
 * one fragment per tab to the shared fragments list and hands the matching tab entries to the
 * navigator adapter, so pager pages and title views line up by index. ViewPagerHelper keeps the
 * MagicIndicator and the ViewPager in step when either one moves. A LoadSir wrapper around the
 * pager shows loading, empty, error or timeout states, and a tap on it repeats the presenter
 * request. The action bar buttons depend on the title, and download events re-check the download
 * badge.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import com.alibaba.android.arouter.facade.annotation.Route;
import app.util.RouterNavigator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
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
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.activity.search.BmSearchActivity;
import com.torvenix.pellanix.mvp.ui.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.AppCommonInsicatorTwoFragment;
import com.torvenix.pellanix.mvp.ui.fragment.base.AppCommonListFragment;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the contract's view callbacks; CancelAdapt opts this screen out of AutoSize screen
 * adaptation.
 */
@Route(path = "/appCenter/AppCommonIndicatorActivity")
public class AppCommonIndicatorActivity extends SyvimexActivity implements CommonIndicatorContract.View, CancelAdapt {

    /**
     * Fragments in pager order; nothing in this class clears it, so its order must match the tab
     * list later handed to setTabes.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private SectionsPagerAdapter mPagerAdapter;
    private CommonNavigator mNavigator;
    private SyvimexNavigatorAdapter mNavigatorAdapter;

    @BindView(R.id.home_detail_title)
    SyvimexActionBar downloadBac;
    @BindView(R.id.id_mi_activity_commonIndicator_magicIndicator)
    MagicIndicator indicatorMagic;
    @BindView(R.id.id_vp_activity_commonIndicator_fragmentContainer)
    ViewPager fragmentContainerVp;
    @BindView(com.torvenix.forum.R.id.line_bottom)
    View lineButtom;

    private CommonIndicatorContract.Presenter mPresenter;
    private LoadService loadService;
    /**
     * Replaced from the intent in initView. Empty means tabs arrive as a parcelable, "tagname"
     * means tag lists, and any other value goes to getTabIndicatorList and also picks the fragment
     * arguments in addFragment.
     */
    private String pageCode = "pageCode";
    private String title;
    /**
     * Read with getBooleanExtra and a false default, so it is not null after initView; passed on
     * to second-level fragments.
     */
    private Boolean isModPage;
    /**
     * Computed by setHideGM; when true the GM helper tab is dropped and the indicator hidden.
     */
    private boolean isHideGM;
    /**
     * Titles containing this text get a share button instead of download buttons and never show
     * the download badge.
     */
    private String wantShare = "分享";
    /**
     * Statistics prefix copied from the title; it must be set before addFragment, which writes it
     * into every bundle.
     */
    private String tdStatisticsType;
    /**
     * Tab name from the "selectSelling" extra; a leaf tab with exactly this name becomes the first
     * selected page.
     */
    private String selectName;
    /**
     * Page selected once tabs are set; from the "code" extra on the intent path, or from
     * selectName in addFragment.
     */
    private int index = 0;
    private String[] listHint = {"僵尸", "奥特曼", "火柴人", "三国", "西游", "神奇宝贝"};

    /**
     * nextInt(6) yields 0 to 5, one slot per hint, so the bound must change if hints are added or
     * removed.
     */
    public String getRandomHint() {
        Random random = new Random();
        int i = random.nextInt(6);
        return listHint[i];
    }

    @Override
    public int layoutId() {
        return R.layout.activity_common_indicator;
    }

    /**
     * Extras are read and the navigator, pager adapter and LoadSir are set up before any data
     * request, because the result callbacks use all of them.
     */
    @Override
    public void initView() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        pageCode = getIntent().getStringExtra("pageCode");
        title = getIntent().getStringExtra("title");
        isModPage = getIntent().getBooleanExtra("jump_ismode_page", false);
        selectName = getIntent().getStringExtra("selectSelling");
        // Must follow the title read above, since setHideGM compares the title.
        setHideGM();
        mNavigator = new CommonNavigator(this);
        mNavigatorAdapter = new SyvimexNavigatorAdapter();
        mNavigator.setAdapter(mNavigatorAdapter);
        indicatorMagic.setNavigator(mNavigator);
        LinearLayout titleContainer = mNavigator.getTitleContainer();
        // The value 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so dividers appear only between titles.
        titleContainer.setShowDividers(2);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        mPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        fragmentContainerVp.setAdapter(mPagerAdapter);
        // Keeps up to three pages on each side of the current one alive.
        fragmentContainerVp.setOffscreenPageLimit(3);
        ViewPagerHelper.bind(indicatorMagic, fragmentContainerVp);
        // Must precede the branches below, which call showSuccess or showCallback on loadService.
        initLoadService();
        if (TextUtils.isEmpty(pageCode)) {
            BmIndicatorChildEntity bmIndicatorEntity = getIntent().getParcelableExtra("listarry");
            if (ObjectUtils.isNotEmpty(bmIndicatorEntity)) {
                // A non-empty value makes the switch in addFragment take its default branch
                // instead of switching on null.
                pageCode = "pageCode";
                indicatorMagic.setVisibility(View.VISIBLE);
                index = getIntent().getIntExtra("code", 0);
                // Set before addFragment so bundles carry the title as their statistics prefix.
                tdStatisticsType = title;
                addFragment(bmIndicatorEntity.getSubTab(), null);
                loadService.showSuccess();
                mPagerAdapter.setFragmentList(fragments);
                mNavigatorAdapter.setTabes(bmIndicatorEntity.getSubTab());
                fragmentContainerVp.setCurrentItem(index);
            } else {
                BmLogUtils.aTag("AppCommonIndicatorActivity", "pageCode == null && BmIndicatorChildEntity == null");
                loadService.showCallback(ErrorCallback.class);
            }
        } else {
            // The presenter is created only on this path; the intent path never makes a request.
            mPresenter = new CommonIndicatorPresenter(this);
            // Tag pages ask for the tag list by the "manage_dataid" extra, default 0, and get it
            // back in setTagsList; all other codes come back in getTabIndicatorList.
            if ("tagname".equals(pageCode)) {
                int int_extra = getIntent().getIntExtra("manage_dataid", 0);
                mPresenter.getTagsList(this, int_extra);
            } else {
                mPresenter.getTabIndicatorList(pageCode);
            }
        }
        downloadBac.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        downloadBac.getBackBtn().setOnClickListener(view -> finish());
        // A null title still sets the middle text, but only a non-empty title gets right-hand
        // buttons below.
        downloadBac.setMiddleTitle(title, com.torvenix.braroria.R.color.black_000000);
        if (!TextUtils.isEmpty(title)) {
            // MOD titles get the download button with its badge plus a search button that opens
            // search with a random hint.
            if (title.contains("MOD")) {
                downloadBac.setRightBtnResource(R.drawable.ic_download_black);
                downloadBac.getRightBtn().setOnClickListener(view -> startActivity(new Intent(AppCommonIndicatorActivity.this, DownloadManagerActivity.class)));
                initDownStatus();
                downloadBac.setRightBtn2Resource(com.torvenix.forum.R.drawable.search_black);
                downloadBac.getRightBtn2().setOnClickListener(view -> {
                    TCAgent.onEvent(AppCommonIndicatorActivity.this, "MOD管理器-搜索", "搜索框搜索");
                    startActivity(new Intent(AppCommonIndicatorActivity.this, BmSearchActivity.class).putExtra("hintString", getRandomHint()));
                });
            } else if (title.contains(wantShare)) {
                downloadBac.setRightTitle("我要分享");
                downloadBac.getRightTitle().setOnClickListener(view -> {
                    // the share screen by its route (JumpRouter's page.game.share), as the newer screens open it
                    Bundle shareBundle = new Bundle();
                    shareBundle.putString("sign", "delete");
                    RouterNavigator.navigateWithBundle(shareBundle, "/appCenter/SharingApplicationActivity");
                    TCAgent.onEvent(AppCommonIndicatorActivity.this, "玩家分享", "我要分享");
                });
            } else {
                downloadBac.setRightBtnResource(R.drawable.ic_download_black);
                downloadBac.getRightBtn().setOnClickListener(view -> startActivity(new Intent(AppCommonIndicatorActivity.this, DownloadManagerActivity.class)));
                initDownStatus();
            }
        }
    }

    /**
     * The retry callback shows loading and repeats the request chosen by pageCode, and does
     * nothing when pageCode is empty.
     */
    private void initLoadService() {
        loadService = LoadSir
                .getDefault()
                .register(fragmentContainerVp, view -> {
                    loadService.showCallback(LoadingCallback.class);
                    if (!TextUtils.isEmpty(pageCode)) {
                        if ("tagname".equals(pageCode)) {
                            int int_extra = getIntent().getIntExtra("manage_dataid", 0);
                            mPresenter.getTagsList(AppCommonIndicatorActivity.this, int_extra);
                        } else {
                            mPresenter.getTabIndicatorList(pageCode);
                        }
                    }
                });
    }


    /**
     * Sets the action bar badge: an entry counts when its state is in [0, 5) or its appstatus is
     * 3, unless its package is one of the two Google packages. For example, one entry with state 2
     * and any other package turns the badge on.
     */
    private void initDownStatus() {
        List<AppInfo> infoArrayList = BMDownloadService.getDownloadManager(getApplicationContext()).getDownloadInfoList();
        boolean hasDownload = false;
        if (infoArrayList != null) {
            for (int i = 0; i < infoArrayList.size(); i++) {
                if ((infoArrayList.get(i).getState() < 5 && infoArrayList.get(i).getState() >= 0) || infoArrayList.get(i).getAppstatus() == 3) {
                    if (!TextUtils.equals("com.google.android.gms", infoArrayList.get(i).getApppackagename()) && !TextUtils.equals("com.android.vending", infoArrayList.get(i).getApppackagename())) {
                        hasDownload = true;
                    }
                }
            }
        }

        // Even with active downloads, an empty title or a share title keeps the badge off.
        if (hasDownload && !TextUtils.isEmpty(title) && !title.contains(wantShare)) {
            downloadBac.setHasDownload(true);
        } else {
            downloadBac.setHasDownload(false);
        }
    }

    @Override
    public void getTabIndicatorList(BmIndicatorEntity bmIndicatorEntity) {
        // Guards a result that arrives before initView has registered the load service.
        if (loadService == null) {
            return;
        }

        if (bmIndicatorEntity != null && !ObjectUtils.isEmpty(bmIndicatorEntity.getTemplates())) {
            loadService.showSuccess();
            tdStatisticsType = title;

            if (isHideGM) {
                indicatorMagic.setVisibility(View.GONE);
            } else {
                indicatorMagic.setVisibility(View.VISIBLE);
            }
            if (bmIndicatorEntity.getTemplates().get(0).getData() != null && bmIndicatorEntity.getTemplates().get(0).getData().size() == 1) {
                addFragment(bmIndicatorEntity.getTemplates().get(0).getData().get(0).getSubTab(), bmIndicatorEntity);
                mPagerAdapter.setFragmentList(fragments);
                mNavigatorAdapter.setTabes(bmIndicatorEntity.getTemplates().get(0).getData().get(0).getSubTab());
                fragmentContainerVp.setCurrentItem(index);
            } else {
                // Empty data leaves the pager without pages even though success is already shown.
                if (ObjectUtils.isNotEmpty(bmIndicatorEntity.getTemplates().get(0).getData())) {
                    addFragment(bmIndicatorEntity.getTemplates().get(0).getData(), bmIndicatorEntity);
                    mPagerAdapter.setFragmentList(fragments);
                    mNavigatorAdapter.setTabes(bmIndicatorEntity.getTemplates().get(0).getData());
                    fragmentContainerVp.setCurrentItem(index);
                }

            }

        } else {
            // Failure mapping: with network, an entity whose templates list exists but is empty
            // shows Empty, and a null entity or null templates shows Error; without network,
            // Timeout is shown.
            if (BmNetWorkUtils.isNetworkAvailable()) {
                if (bmIndicatorEntity != null && bmIndicatorEntity.getTemplates() != null && bmIndicatorEntity.getTemplates().size() == 0) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                loadService.showCallback(TimeoutCallback.class);
            }
        }
    }

    /**
     * True only when the channel is "myapp" or "bmmyapp" and the title equals "GM游戏" exactly;
     * every other case resets it to false.
     */
    public void setHideGM() {
        if (TextUtils.equals("myapp", CheckVersionUtil.getChannel(AppCommonIndicatorActivity.this)) || TextUtils.equals("bmmyapp", CheckVersionUtil.getChannel(AppCommonIndicatorActivity.this))) {
            if (!TextUtils.isEmpty(title) && TextUtils.equals("GM游戏", title)) {
                isHideGM = true;
            } else {
                isHideGM = false;
            }
        } else {
            isHideGM = false;
        }
    }

    @Override
    public void setTagsList(List<TagListEntity> tagsList) {
        if (tagsList != null && tagsList.size() != 0) {
            loadService.showSuccess();
            indicatorMagic.setVisibility(View.VISIBLE);
            lineButtom.setVisibility(View.VISIBLE);
            List<BmIndicatorChildEntity> bmIndicatorChildEntities = new ArrayList<>();
            for (int i = 0; i < tagsList.size(); i++) {
                TagListEntity tagsBean = tagsList.get(i);
                if ("new".equals(tagsBean.getRule())) {
                    BmIndicatorChildEntity bmIndicatorChildEntity = new BmIndicatorChildEntity();
                    bmIndicatorChildEntity.setName("最新");
                    bmIndicatorChildEntity.setDataId(tagsBean.getId());
                    bmIndicatorChildEntities.add(bmIndicatorChildEntity);
                    Bundle bundle = new Bundle();
                    BmLogUtils.aTag("Tab栏目点击", "标签列表-" + title + "-最新");
                    bundle.putString("tdCodeName", "列表标签-" + title + "-最新");
                    bundle.putInt("manage_dataid", tagsBean.getId());
                    fragments.add(AppCommonListFragment.getInstance(bundle));
                } else if ("hot".equals(tagsBean.getRule())) {
                    BmIndicatorChildEntity bmIndicatorChildEntity = new BmIndicatorChildEntity();
                    bmIndicatorChildEntity.setName("最热");
                    bmIndicatorChildEntity.setDataId(tagsBean.getId());
                    bmIndicatorChildEntities.add(bmIndicatorChildEntity);
                    Bundle bundle = new Bundle();
                    bundle.putString("tdCodeName", "列表标签-" + title + "-最热");
                    bundle.putInt("manage_dataid", tagsBean.getId());
                    fragments.add(AppCommonListFragment.getInstance(bundle));
                }
            }
            mPagerAdapter.setFragmentList(fragments);
            mNavigatorAdapter.setTabes(bmIndicatorChildEntities);
            fragmentContainerVp.setCurrentItem(index);
        } else {
            // Same failure mapping as getTabIndicatorList: with network, an empty list shows Empty
            // and null shows Error; otherwise Timeout.
            if (BmNetWorkUtils.isNetworkAvailable()) {
                if (tagsList != null && tagsList.size() == 0) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                loadService.showCallback(TimeoutCallback.class);
            }
        }
    }

    /**
     * Entries with a subTab list become second-level fragments carrying those subtabs; leaf
     * entries become list fragments whose arguments depend on pageCode. When entries are removed
     * here, the caller's list shrinks too, and that same list is then passed to setTabes. The
     * entity is null on the intent path, so leaf bundles then carry no template code.
     */
    private void addFragment(List<BmIndicatorChildEntity> bmIndicatorChildEntities, BmIndicatorEntity entity) {
        for (int i = 0; i < bmIndicatorChildEntities.size(); i++) {
            Bundle bundle = new Bundle();
            if (ObjectUtils.isNotEmpty(bmIndicatorChildEntities.get(i).getSubTab())) {
                if (isHideGM) {
                    // When this entry is skipped, it is also removed from the list later passed to
                    // setTabes, so titles stay in step with fragments.
                    if (!TextUtils.isEmpty(bmIndicatorChildEntities.get(i).getName()) && TextUtils.equals("GM助手版", bmIndicatorChildEntities.get(i).getName())) {
                        // the GM helper tab is left out while GM content is hidden
                        bmIndicatorChildEntities.remove(i);
                        // Steps back so the element shifted into slot i after the removal is not
                        // skipped.
                        i--;
                    } else {
                        bundle.putString("tdCodeName", tdStatisticsType);
                        bundle.putString("tab_name", tdStatisticsType + "-" + bmIndicatorChildEntities.get(i).getName());
                        bundle.putString("code", bmIndicatorChildEntities.get(i).getCode());
                        bundle.putParcelableArrayList("jump_tab_commoninsicator", (ArrayList) bmIndicatorChildEntities.get(i).getSubTab());
                        bundle.putBoolean("jump_ismode_page", isModPage);
                        fragments.add(AppCommonInsicatorTwoFragment.getInstance(bundle));
                    }

                } else {
                    bundle.putString("tdCodeName", tdStatisticsType);
                    bundle.putString("tab_name", tdStatisticsType + "-" + bmIndicatorChildEntities.get(i).getName());
                    bundle.putString("code", bmIndicatorChildEntities.get(i).getCode());
                    bundle.putParcelableArrayList("jump_tab_commoninsicator", (ArrayList) bmIndicatorChildEntities.get(i).getSubTab());
                    bundle.putBoolean("jump_ismode_page", isModPage);
                    fragments.add(AppCommonInsicatorTwoFragment.getInstance(bundle));
                }
            } else {
                // Set once per leaf entry, always to the same value for a given isHideGM.
                if (isHideGM) {
                    lineButtom.setVisibility(View.GONE);
                } else {
                    lineButtom.setVisibility(View.VISIBLE);
                }
                // pageCode is non-empty here: the presenter path requires it, and the intent path
                // sets it before calling.
                switch (pageCode) {
                    // Kaifu tabs pass the entry's targetId as a keyword instead of a data id and
                    // filter.
                    case "kaifu":
                        bundle.putString("jump_common_list_keyword", bmIndicatorChildEntities.get(i).getTargetId());
                        bundle.putString("jump_common_ohter_list_http", "kaifu");
                        break;
                    case "share":
                        bundle.putInt("manage_dataid", bmIndicatorChildEntities.get(i).getDataId());
                        bundle.putString("jump_common_list_filter", bmIndicatorChildEntities.get(i).getFilter());
                        bundle.putString("jump_common_ohter_list_http", "shareapp");
                        break;

                    default:
                        bundle.putInt("manage_dataid", bmIndicatorChildEntities.get(i).getDataId());
                        bundle.putString("jump_common_list_filter", bmIndicatorChildEntities.get(i).getFilter());
                        break;
                }
                BmLogUtils.aTag("Tab栏目点击1", tdStatisticsType + bmIndicatorChildEntities.get(i).getName());
                bundle.putString("tdCodeName", tdStatisticsType);
                bundle.putString("tab_name", tdStatisticsType + "-" + bmIndicatorChildEntities.get(i).getName());
                // Leaf tabs get the code of the first template, the same one whose data produced
                // the tabs.
                if (entity != null) {
                    bundle.putString("code", entity.getTemplates().get(0).getCode());
                }
                // When several names match, the last one wins.
                if (!TextUtils.isEmpty(selectName) && selectName.equals(bmIndicatorChildEntities.get(i).getName())) {
                    index = i;
                }

                fragments.add(AppCommonListFragment.getInstance(bundle));
            }
        }
    }


    /**
     * Holds the same list reference passed to setTabes, so titles follow that list's order.
     */
    private class SyvimexNavigatorAdapter extends CommonNavigatorAdapter {

        List<BmIndicatorChildEntity> tabes;

        /**
         * Five or more tabs turn adjust mode off; four or fewer turn it on. The adapter is then
         * notified so the navigator rebuilds its titles.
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
            // Without tabs the navigator shows nothing.
            return tabes == null ? 0 : tabes.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            if (tabes != null) {
                simplePagerTitleView.setText(tabes.get(index).getName());
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(AppCommonIndicatorActivity.this, com.torvenix.basecommonres.R.color.color_909090));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(AppCommonIndicatorActivity.this, com.valretix.ads.lib.R.color.black));
                simplePagerTitleView.setOnClickListener(view -> {
                    getOuterActivity().fragmentContainerVp.setCurrentItem(index);
                    BmLogUtils.aTag("Tab栏目点击test", getOuterActivity().title + "-" + tabes.get(index).getName());
                    TCAgent.onEvent(getOuterActivity(), "新版Tab栏目点击", getOuterActivity().title + "-" + tabes.get(index).getName());

                });
            }
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // A rounded line with a fixed 20dp width in the main color marks the selected tab.
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setRoundRadius(10);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(UIUtil.dip2px(context, 20));
            indicator.setColors(ContextCompat.getColor(AppCommonIndicatorActivity.this, com.torvenix.basecommonres.R.color.main_color));
            return indicator;
        }

        private AppCommonIndicatorActivity getOuterActivity() {
            return AppCommonIndicatorActivity.this;
        }
    }

    /**
     * Start events are handled on the main thread; delete events use EventBus's default posting
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppStartDownEvent downEvent) {
        initDownStatus();
    }

    @Subscribe
    public void onEvent(NotifyAppDeleteEvent deleteEvent) {
        initDownStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery so the bus no longer holds this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getClassName() {
        return this.title + "列表页";
    }

}
