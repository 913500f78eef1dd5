/*
 * Shows one filterable app list per tab, built from a parcelable tab list passed in the arguments,
 * with an indicator bar above a frame container. onCreate reads the tabs, initView builds one
 * AppCommonListFragment per tab plus the title bar and the size-filter popup, and the first
 * visible event shows the first list. Tab clicks and popup picks share currentFragmentIndex and
 * the packageSizeStart/packageSizeEnd byte bounds, so the chosen size range carries over to
 * whichever list is shown. Child lists are swapped by hiding and showing inside the frame rather
 * than by a pager.
 */
package com.torvenix.pellanix.mvp.ui.fragment.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.magicindicator.FragmentContainerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.AppSizeScreenPop;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class AppCommonInsicatorTwoFragment extends BaseLazyFragment {

    /**
     * Gets the child list but is never attached to a view here; the indicator is driven through
     * mFramentContainerHelper instead.
     */
    private SectionsPagerAdapter mPagerAdapter;

    private CommonNavigatorAdapter commonNavigatorAdapter;

    private TextView tv_apk_size;
    private View view_type_split;
    private FrameLayout framelayout;
    /**
     * Created in initView and toggled by the size label; it is also dismissed on tab clicks and
     * when the page is hidden.
     */
    AppSizeScreenPop screenPop;
    String tdTitle;

    List<Fragment> listFragment;
    /**
     * Index into listFragment of the list on screen; the size popup refreshes only this entry.
     */
    int currentFragmentIndex = 0;
    /**
     * Current size filter in bytes; 0 to Long.MAX_VALUE means no limit, and the same bounds are
     * reapplied to each list when its tab is clicked.
     */
    long packageSizeStart = 0, packageSizeEnd = Long.MAX_VALUE;

    ArrayList<BmIndicatorChildEntity> titles;
    MagicIndicator indicatorMagic;
    FragmentContainerHelper mFramentContainerHelper;
    /**
     * The child currently shown in the frame, or null before the first switch.
     */
    private Fragment mTempFragment;

    /**
     * Wraps the bundle as the fragment arguments, so the tabs and tab_name it holds survive
     * re-creation.
     */
    public static AppCommonInsicatorTwoFragment getInstance(@NonNull Bundle argument) {
        AppCommonInsicatorTwoFragment target = new AppCommonInsicatorTwoFragment();
        target.setArguments(argument);
        return target;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // titles stays null without arguments or without that key, which leaves the indicator
        // hidden and listFragment empty.
        if (getArguments() != null) {
            titles = getArguments().getParcelableArrayList("jump_tab_commoninsicator");
        }
    }

    @Override
    protected void initView(@NonNull View root) {
        indicatorMagic = root.findViewById(R.id.id_mi_fragment_commonIndicator_magicIndicator);
        tv_apk_size = root.findViewById(R.id.tv_apk_size);
        view_type_split = root.findViewById(R.id.view_type_split);
        framelayout = root.findViewById(R.id.framelayout);
        // Must run before initScreenPop's callback and the first visible event, since both read
        // listFragment.
        initMagicIndicator();
        // POP
        initScreenPop();
        // The popup drops below the split line, offset by the frame's height.
        tv_apk_size.setOnClickListener(view -> {
            if (screenPop.isShowing()) {
                screenPop.dismiss();
            } else {
                screenPop.showAsDropDown(view_type_split, framelayout.getHeight());
            }
        });
    }

    private void initScreenPop() {
        //  0-：全部  1-：20MB以内（0到20 MB） 2-：20-50MB   3-：50-100MB   4-：100-500MB 5-超过500MB
        screenPop = new AppSizeScreenPop(getContext(), (position, name) -> {
            tv_apk_size.setText(name);
            // Guards against an empty tab list, where get(currentFragmentIndex) would throw.
            if (listFragment != null && listFragment.size() > 0) {
                Fragment currentFragment = listFragment.get(currentFragmentIndex);
                if (currentFragment instanceof AppCommonListFragment) {
                    switch (position) {
                        case 0:
                            // Position 0 clears the filter; unknown positions fall to default,
                            // keeping the old bounds but still refreshing.
                            packageSizeStart = 0;
                            packageSizeEnd = Long.MAX_VALUE;
                            break;
                        case 1:
                            packageSizeStart = 0;
                            // 20 * 1024 * 1024 = 20971520 bytes; the lower bound of the next range
                            // reuses this value, so ranges share their edges.
                            packageSizeEnd = 20 * 1024 * 1024;
                            break;
                        case 2:
                            packageSizeStart = 20 * 1024 * 1024;
                            packageSizeEnd = 50 * 1024 * 1024;
                            break;
                        case 3:
                            packageSizeStart = 50 * 1024 * 1024;
                            packageSizeEnd = 100 * 1024 * 1024;
                            break;
                        case 4:
                            packageSizeStart = 100 * 1024 * 1024;
                            packageSizeEnd = 500 * 1024 * 1024;
                            break;
                        case 5:
                            // 500 * 1024 * 1024 = 524288000, which still fits in int before
                            // widening to long.
                            packageSizeStart = 500 * 1024 * 1024;
                            packageSizeEnd = Long.MAX_VALUE;
                            break;
                        default:
                            break;
                    }
                    ((AppCommonListFragment) currentFragment).refreshForSize(packageSizeStart, packageSizeEnd);
                }
            }
        });
        // A background drawable is set so the popup has a visible backdrop; its animation style is
        // applied as well.
        ColorDrawable dw = new ColorDrawable(0x97000000);
        screenPop.setBackgroundDrawable(dw);
        screenPop.setAnimationStyle(R.style.pop_animation);
    }

    /***
     * 页面不可见时关闭大小筛选弹窗
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hiding the page closes the open popup so it does not stay over another screen.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (screenPop != null && screenPop.isShowing()) {
                screenPop.dismiss();
            }
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Shows the first list once; it relies on initMagicIndicator having built one fragment per
        // title.
        if (ObjectUtils.isNotEmpty(titles)) {
            switchFragment(listFragment.get(0));
        }
    }

    /**
     * 切换Fragment。
     */
    final void switchFragment(Fragment targetFragment) {
        // Clicking the tab already shown does nothing, so no transaction is committed.
        if (targetFragment != mTempFragment) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // A fragment not yet added is added to the frame; later switches only toggle
            // visibility, keeping each list's state.
            if (!targetFragment.isAdded()) {                               // 第一次使用switchFragment()时mTempFragment为null，所以要判断一下
                if (mTempFragment == null) {
                    // State loss is allowed so a switch after the host has saved state does not
                    // throw.
                    transaction.add(R.id.framelayout, targetFragment).commitAllowingStateLoss();
                } else {
                    transaction.hide(mTempFragment).add(R.id.framelayout, targetFragment).commitAllowingStateLoss();
                }
            } else {
                transaction.hide(mTempFragment).show(targetFragment).commitAllowingStateLoss();
            }
            // Recorded after commit so the next switch knows which fragment to hide.
            mTempFragment = targetFragment;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_common_indicator;
    }

    private void initMagicIndicator() {
        listFragment = new ArrayList<>();
        if (titles != null && titles.size() != 0) {
            for (int i = 0; i < titles.size(); i++) {
                Bundle arguments = new Bundle();
                // tab_name is read once per tab but is the same value each time; it prefixes
                // analytics labels.
                tdTitle = getArguments().getString("tab_name");
                arguments.putString("tdCodeName", getArguments().getString("tdCodeName"));
                // Each child gets the parent name joined to its own, e.g. "Games" and "New" give
                // "Games-New".
                arguments.putString("tab_name", getArguments().getString("tab_name") + "-" + titles.get(i).getName());
                arguments.putString("code", getArguments().getString("code"));
                // Each child's data id and filter come from its own title entry; the other keys
                // are copied from the parent.
                arguments.putInt("manage_dataid", titles.get(i).getDataId());
                arguments.putString("jump_common_list_filter", titles.get(i).getFilter());
                arguments.putBoolean("jump_ismode_page", getArguments().getBoolean("jump_ismode_page"));
                listFragment.add(AppCommonListFragment.getInstance(arguments));
            }
            // The indicator is shown only when there is at least one tab.
            indicatorMagic.setVisibility(View.VISIBLE);
        }

        mPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        mPagerAdapter.setFragmentList(listFragment);
        // 初始化指示器
        commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Zero titles means the navigator draws no titles.
                return null == titles ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index).getName());
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(), com.torvenix.basecommonres.R.color.color_909090));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(), com.torvenix.basecommonres.R.color.main_color));
                simplePagerTitleView.setOnClickListener(v -> {
                    // Set before switching so a later popup pick filters this list.
                    currentFragmentIndex = index;
                    switchFragment(listFragment.get(index));
                    ((AppCommonListFragment) listFragment.get(index)).refreshForSize(packageSizeStart, packageSizeEnd);
                    // Moves the indicator to the clicked title, because no pager drives it.
                    mFramentContainerHelper.handlePageSelected(index);
                    BmLogUtils.aTag("Tab栏目点击test", tdTitle + "-" + titles.get(index).getName());
                    TCAgent.onEvent(context, "新版Tab栏目点击", tdTitle + "-" + titles.get(index).getName());

                    // Closes the popup so its picks apply to the list now in view.
                    if (screenPop != null && screenPop.isShowing()) {
                        screenPop.dismiss();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Zero width with MODE_EXACTLY gives an indicator line of no width.
                indicator.setLineWidth(UIUtil.dip2px(context, 0));
                indicator.setColors(ContextCompat.getColor(getActivity(), com.torvenix.forum.R.color.color_dfdfdf));
                return indicator;
            }
        };

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(commonNavigatorAdapter);
        indicatorMagic.setNavigator(commonNavigator);
        // Created last, once the navigator is set, and then used by title clicks to mark the
        // selected tab.
        mFramentContainerHelper = new FragmentContainerHelper(indicatorMagic);
    }
}
