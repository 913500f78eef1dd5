/*
 * Builds a tabbed ranking screen whose tabs come from the server. The tab request waits until the
 * fragment is first visible. Its result either selects a LoadSir state page (empty, error or
 * timeout) or creates one AppCommonListFragment per tab and wires a MagicIndicator navigator to
 * them. fragments and titles are parallel lists indexed by tab position, read by the navigator
 * adapter and by the click handlers. switchFragment swaps the children inside frame_layout with
 * hide/show, and mTempFragment records which child is currently visible.
 */
package com.torvenix.pellanix.mvp.ui.fragment.playOnline;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity;
import com.torvenix.pellanix.data.model.home.BmIndicatorTemplates;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.PlayOnlineListContract;
import com.torvenix.pellanix.mvp.presenter.PlayOnlineListPresenter;
import com.torvenix.pellanix.mvp.ui.fragment.base.AppCommonListFragment;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class PlayOnlineListFragment extends BaseStateBarLazyFragment implements PlayOnlineListContract.View {
    MagicIndicator mIndicator;
    View mTypeSplit;
    FrameLayout mFrameLayout;
    FragmentContainerHelper containerHelper;
    /**
     * Wraps mFrameLayout, so the loading, empty, error and timeout pages cover the tab content
     * area.
     */
    private LoadService loadService;

    private PlayOnlineListContract.Presenter mPresenter;
    /**
     * Page code sent with every tab request, both on first visibility and on reload.
     */
    private String pageCode = "appH5gameTop";

    @Override
    protected int layoutId() {
        return R.layout.fragment_play_online_list;
    }

    private void initLoadService() {
        // The reload listener shows loading and repeats the same tab request. mFrameLayout must
        // already be found, which is why initView calls this after findViewById.
        loadService = LoadSir.getDefault().register(mFrameLayout, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            mPresenter.getTabIndicatorList(pageCode);
        });
    }

    public static PlayOnlineListFragment newInstance() {
        return new PlayOnlineListFragment();
    }

    @Override
    protected void initView(View rootView) {
        mIndicator = (MagicIndicator) rootView.findViewById(R.id.magic_indicator_rank_game);
        mTypeSplit = rootView.findViewById(R.id.view_type_split);
        mFrameLayout = (FrameLayout) rootView.findViewById(R.id.frame_layout);
        initLoadService();
        // Only the loading page is shown here. The request itself waits for
        // onFragmentFirstVisible.
        loadService.showCallback(LoadingCallback.class);
        mPresenter = new PlayOnlineListPresenter(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        mPresenter.getTabIndicatorList(pageCode);
    }

    @Override
    public void getTabIndicatorList(BmIndicatorEntity bmGameTypeFragments) {

        if(loadService == null){
            return;
        }

        if(bmGameTypeFragments != null && !ObjectUtils.isEmpty(bmGameTypeFragments.getTemplates())){
            loadService.showSuccess();
            mIndicator.setVisibility(View.VISIBLE);
            mTypeSplit.setVisibility(View.VISIBLE);
            if(bmGameTypeFragments.getTemplates().get(0).getData() != null
                    && bmGameTypeFragments.getTemplates().get(0).getData().size() == 1){
                addFragment(bmGameTypeFragments.getTemplates().get(0).getData().get(0).getSubTab(),bmGameTypeFragments);
            }else if(ObjectUtils.isNotEmpty(bmGameTypeFragments.getTemplates().get(0).getData())){
                addFragment(bmGameTypeFragments.getTemplates().get(0).getData(),bmGameTypeFragments);
            }
        }else if(BmNetWorkUtils.isNetworkAvailable()){
            if(bmGameTypeFragments != null && bmGameTypeFragments.getTemplates() != null
                    && bmGameTypeFragments.getTemplates().size() == 0){
                loadService.showCallback(EmptyCallback.class);
            }else{
                loadService.showCallback(ErrorCallback.class);
            }
        }else{
            loadService.showCallback(TimeoutCallback.class);
        }

        // Shows the first tab only when at least one title was added, so state pages are left
        // untouched.
        if(ObjectUtils.isNotEmpty(titles)){
            switchFragment(fragments.get(0));
        }

    }

    /**
     * Each tab gets a list fragment whose bundle carries its data id, filter and a tab name of the
     * fixed label plus the tab's name. Titles and fragments are appended together, so index i in
     * both lists refers to the same tab.
     */
    private void addFragment(List<BmIndicatorChildEntity> data, BmIndicatorEntity bmGameTypeFragments){
        for (int i = 0; i < data.size(); i++) {
            titles.add(data.get(i).getName());
            Bundle bundle = new Bundle();
            bundle.putInt("manage_dataid",data.get(i).getDataId());
            bundle.putString("jump_common_list_filter", data.get(i).getFilter());
            bundle.putString("tdCodeName", "榜单");
            bundle.putString("tab_name", "榜单-" + data.get(i).getName());
            if (bmGameTypeFragments != null) {
                // The first template's code and the playOnline marker are added only when the
                // entity is non-null.
                bundle.putString("code", bmGameTypeFragments.getTemplates().get(0).getCode());
                bundle.putString("playOnline", "playOnline");
            }
            fragments.add(AppCommonListFragment.getInstance(bundle));

        }

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads titles each time it is called, so the count follows whatever is in the
                // list at that moment.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(14.0F);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getContext(),com.torvenix.basecommonres.R.color.color_909090));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(),com.torvenix.basecommonres.R.color.main_color));
                simplePagerTitleView.setOnClickListener(view -> {
                    // The content fragment is switched first, then containerHelper moves the
                    // indicator to the tapped index.
                    switchFragment(fragments.get(index));
                    containerHelper.handlePageSelected(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setRoundRadius(10);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 0.0));
                linePagerIndicator.setColors(ContextCompat.getColor(getContext(),com.torvenix.forum.R.color.color_dfdfdf));
                return linePagerIndicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Created after setNavigator so it drives the navigator just attached. The tab click
        // handlers depend on this field being set.
        containerHelper = new FragmentContainerHelper(mIndicator);

    }

    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Null until the first switchFragment call, which is why the first add has no fragment to
     * hide.
     */
    private Fragment mTempFragment;

    final void switchFragment(Fragment to) {
        // Selecting the tab that is already showing does nothing.
        if (to != mTempFragment) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                if (mTempFragment == null) {
                    // commitAllowingStateLoss lets the switch run even after the fragment's state
                    // has been saved, instead of throwing.
                    transaction.add(R.id.frame_layout, to).commitAllowingStateLoss();
                } else {
                    //第一次使用add方法去添加fragment的时候通常会把隐藏当前显示fragment写到同一行代码里面，因为transaction的commit方法不是连续调用就是说不能用一个事物去commit两次
                    // 如果没有调用add方法，就需要重新创建个新的事物去添加，这就是连续写add和hide可以隐藏和显示的原因
                    transaction.hide(mTempFragment).add(R.id.frame_layout, to).commitAllowingStateLoss();
                }
            } else {
                // The fragment is already attached, so hiding the current one and showing it keeps
                // its view and loaded data.
                transaction.hide(mTempFragment).show(to).commitAllowingStateLoss();
            }
            // Recorded only after a transaction is committed, so the next switch knows which
            // fragment to hide.
            mTempFragment = to;
        }
    }

}
