/*
 * Hosts the home screen's three-page pager (recommend, boutique and collection child fragments)
 * with a title strip above it. It also carries search, download-manager and sign-in buttons and a
 * red dot for pending downloads. initView finds the views, builds the pages and adapter, binds the
 * MagicIndicator strip to the pager, wires throttled clicks and computes the red dot, in that
 * order, because each later step uses views or pages set by an earlier one. When the page changes,
 * it posts a HomeScollEvent saying whether the new page is scrolled to its top, and it pauses or
 * resumes the first two pages' banners. EventBus download events recompute the red dot, and sign
 * events show or hide the sign icon.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.entity.HomeScollEvent;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.eventbus.SignSuccessEvent;
import com.torvenix.pellanix.data.model.task.TaskReceiveInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.activity.search.BmSearchActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.EarnBeansCenterActivity;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates;
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.BmHomeTabPagerAdapter;
import com.torvenix.pellanix.mvp.ui.interfaces.JudgePageInTop;
import com.torvenix.pellanix.appcenter.widget.custommagicIndicator.BmHomeTabTransitionPagerTitleView;
import com.torvenix.pellanix.appcenter.widget.custommagicIndicator.BmSimplePagerTitleView;
import com.torvenix.basecommonres.base.BaseObserverStateBarLazyFragment;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BmHomeTabFragment extends BaseObserverStateBarLazyFragment {

	ViewPager mViewPager ;
	public static final int MAX_ALPHA_OFFSET = 500;

	/**
	 * Tab titles in page order: index i titles fragments.get(i), and onPageSelected reads it for
	 * the analytics label.
	 */
	public static final String [] CHANNELS = new String[]{"推荐", "精品MOD","合集"};
	/**
	 * Fixed-size view over CHANNELS, handed to both the pager adapter and the title strip so both
	 * see the same order and count.
	 */
	List<String> mTitleList = Arrays.asList(CHANNELS);

	private ImageView mIvDownload;
	private ImageView mIvSearch;
	private ImageView mIvSign;
	private ImageView mRedPoint;
	private MagicIndicator mMagicIndicator;
	/**
	 * Child pages in pager order; isCurrentFragmentInTop and onPageSelected index this list
	 * directly with the pager position.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	private CommonNavigator commonNavigator;

	/**
	 * Last selected page, written by onPageSelected and read when scrolling settles to pick which
	 * banner to restart.
	 */
	private int mCurrentPagePosition=0;

	/** The home pages' templates last cached; the pages show them while a request fails. */
	public static List<BmHomeNewTemplates> homeTemplates;

	public static List<BmHomeNewTemplates> getHomeTemplates() {
		return homeTemplates;
	}

	public static BmHomeTabFragment newInstance() {
		return new BmHomeTabFragment();
	}

	/**
	 * 判断当前页是否在顶部
	 *
	 * @return true 在顶部
	 */
	public boolean isCurrentFragmentInTop() {
		// Before initView mViewPager is null and the answer is false; a page that doesn't
		// implement JudgePageInTop also reads as not at top.
		if (mViewPager != null) {
			int position = mViewPager.getCurrentItem();
			if (fragments.get(position) instanceof JudgePageInTop) {
				JudgePageInTop fragment = (JudgePageInTop) fragments.get(position);
				return fragment.isLocationTop();
			}

		}
		return false;
	}

	@Override
	protected void initView(View view) {
		// Views must be found first: initFragments configures mViewPager and initDownStatus
		// toggles mRedPoint.
		mIvDownload = view.findViewById(R.id.iv_home_download);
		mIvSearch = view.findViewById(R.id.iv_home_search);
		mIvSign = view.findViewById(R.id.iv_home_sign);
		mRedPoint = view.findViewById(R.id.iv_download_red_point);
		mViewPager = view.findViewById(R.id.vp_home);
		initFragments();
		// Runs after the adapter is set, so the title strip binds to a pager that already holds
		// its pages.
		initMagicIndicator(view);
		onClick();
		initDownStatus();
	}

	@Override
	protected ViewGroup.LayoutParams getLayoutParams() {
		// Full-width params whose height is the host activity's status bar height.
		return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusCompatUtils.getStateBarHeight(getActivity()));
	}

	@Override
	protected int layoutId() {
		return R.layout.fragment_bm_home_tab;
	}

	private void initFragments() {
		final HomeRecommendFragment homeRecommendFragment = new HomeRecommendFragment();
		final HomeBoutiqueFragment boutiqueFragment = new HomeBoutiqueFragment();
		final HomeCollectionFragment collectionFragment = new HomeCollectionFragment();


		fragments.add(homeRecommendFragment);
		fragments.add(boutiqueFragment);
		fragments.add(collectionFragment);

		FragmentManager fm = getChildFragmentManager();
		BmHomeTabPagerAdapter mAdapter = new BmHomeTabPagerAdapter(fm, fragments, mTitleList);
		// A limit of 3 keeps all three pages alive, so switching tabs doesn't destroy a page whose
		// banner stopBanner or startBanner later touches.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setAdapter(mAdapter);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Guards the CHANNELS lookup, so a position past the title array skips the
				// analytics event instead of throwing.
				if (position < CHANNELS.length) {
					TCAgent.onEvent(getActivity(), "首页-tab切换 ", CHANNELS[position]);
				}
				Fragment fragment = fragments.get(position);
				// Only pages implementing JudgePageInTop report their scroll position; for any
				// other page no HomeScollEvent is posted.
				if (fragment instanceof JudgePageInTop) {
					JudgePageInTop judgePageInTop = (JudgePageInTop) fragment;
					if (judgePageInTop.isLocationTop()) {
						//在顶部
						EventBus.getDefault().post(new HomeScollEvent(2));
					} else {
						//不在顶部
						EventBus.getDefault().post(new HomeScollEvent(1));
					}
				}
				mCurrentPagePosition=position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// ViewPager reports 1 when a drag starts and 0 when it settles. Both banners stop
				// on any drag; on settle only the selected page's banner restarts, so landing on
				// position 2 leaves both stopped.
				if (state == 1) {
					//开始拖动时,停止banner滚动
					homeRecommendFragment.stopBanner();
					boutiqueFragment.stopBanner();
				} else if (state == 0) {
					if (mCurrentPagePosition == 0) {
						homeRecommendFragment.startBanner();
					} else if(mCurrentPagePosition == 1){
						boutiqueFragment.startBanner();
					}

				}

			}
		});
	}

	private void initMagicIndicator(View view) {
		mMagicIndicator = view.findViewById(R.id.magic_indicator_home);
		commonNavigator = new CommonNavigator(getActivity());
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				// Title count follows mTitleList, the same list handed to the pager adapter.
				return mTitleList == null ? 0 : mTitleList.size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				BmSimplePagerTitleView simplePagerTitleView = new BmHomeTabTransitionPagerTitleView(context);
				simplePagerTitleView.setText(mTitleList.get(index));
				simplePagerTitleView.setGravity(Gravity.TOP);
				simplePagerTitleView.setTextSize(20);
				simplePagerTitleView.setPadding(UIUtil.dip2px(context, 5), 0, UIUtil.dip2px(context, 5), 0);
				simplePagerTitleView.setNormalColor(Color.parseColor("#505050"));
				simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
				// Tapping a title moves the pager; ViewPagerHelper.bind below feeds pager
				// scrolling back to the strip so the title colors follow.
				simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
				return simplePagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				// Returning no indicator means selection is shown only by title color.
				return null;
			}
		});
		mMagicIndicator.setNavigator(commonNavigator);
		ViewPagerHelper.bind(mMagicIndicator, mViewPager);
	}

	private void setTitleTextColor(boolean isUseBlackColor) {
		// Sets selected and normal colors equal on every BmSimplePagerTitleView title, so all
		// titles share one color and the selected tab is no longer set apart. It does nothing
		// until the navigator has an adapter with at least one title.
		if (commonNavigator != null && commonNavigator.getAdapter() != null && commonNavigator.getAdapter().getCount() > 0) {
			for (int i= 0 ;i< commonNavigator.getAdapter().getCount();i++){
				IPagerTitleView titleView=  commonNavigator.getPagerTitleView(i);
				if (titleView instanceof BmSimplePagerTitleView){
					BmSimplePagerTitleView view= (BmSimplePagerTitleView) titleView;
					if (isUseBlackColor){
						view.setSelectedColor(Color.BLACK);
						view.setNormalColor(Color.BLACK);
						view.setTextColor(Color.BLACK);
					}else {
						view.setSelectedColor(Color.WHITE);
						view.setNormalColor(Color.WHITE);
						view.setTextColor(Color.WHITE);
					}
				}
			}
		}
	}

	@SuppressLint("CheckResult")
	private void onClick() {
		// throttleFirst passes the first tap and drops further taps for AtConstants.COMMON_TWO
		// seconds, so a quick double tap opens one screen.
		RxView.clicks(mIvSearch).throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS).subscribe(o -> {
			BmHomeTabFragment.this.startActivity(new Intent(BmHomeTabFragment.this.getContext(), BmSearchActivity.class));
		});

		RxView.clicks(mIvDownload).throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS).subscribe(o -> {
			BmHomeTabFragment.this.startActivity(new Intent(BmHomeTabFragment.this.getActivity(), DownloadManagerActivity.class));
		});

		RxView.clicks(mIvSign).throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS).subscribe(o -> {
			TCAgent.onEvent(BmHomeTabFragment.this.getActivity(), "首页-签到");
			Intent intent = new Intent(BmHomeTabFragment.this.getActivity(), EarnBeansCenterActivity.class).putExtra("autoCheckIn", true);
			BmHomeTabFragment.this.startActivity(intent);
		});
	}

	/**
	 * 初始化下载状态
	 */
	private void initDownStatus() {
		// Scans the download manager's list and stops at the first entry that counts; a null or
		// empty list hides the dot.
		List<AppInfo> downloadInfoList = BMDownloadService.getDownloadManager(getActivity()).getDownloadInfoList();
		//判断是否有准备或正在下载、待更新的应用，google服务除外
		boolean isDownloading = false;
		if (downloadInfoList != null) {
			for (int i = 0; i < downloadInfoList.size(); i++) {
				int state = downloadInfoList.get(i).getState();
				boolean needUpdateApp = downloadInfoList.get(i).getAppstatus() == 3;
				// An entry counts when its state is 0 through 4 or its app status is 3, unless its
				// package is one of the two excluded names. For example, an entry with state 5 and
				// app status 3 for com.example.game shows the dot, while the same entry for
				// com.android.vending is skipped.
				if (((state < 5 && state >= 0) || needUpdateApp)
						&& !TextUtils.equals("com.google.android.gms", downloadInfoList.get(i).getApppackagename())
						&& !TextUtils.equals("com.android.vending", downloadInfoList.get(i).getApppackagename())) {
					isDownloading = true;
					break;
				}
			}
		}
		if (isDownloading) {
			mRedPoint.setVisibility(View.VISIBLE);
		} else {
			mRedPoint.setVisibility(View.GONE);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(NotifyAppStartDownEvent downEvent) {
		initDownStatus();
	}

	@Override
	@Subscribe
	public void onEvent(NotifyAppDeleteEvent downEvent) {
		initDownStatus();
	}

	/**
	 * 设置fragment页面
	 */
	public void setPageIndex(int index) {
		// Does nothing before initView; ViewPager clamps an index outside 0..2 to the nearest
		// page.
		if (mViewPager != null) {
			mViewPager.setCurrentItem(index);
		}
	}

	/**
	 * tab 指示器
	 */
	public MagicIndicator getMagicIndicator() {
		return mMagicIndicator;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Hides the sign icon when the cached user's sign flag is set and the cached receive_info
		// task is missing or has isReceive 1 or 2. Nothing here shows it again; only updateSign
		// can.
		if (mIvSign.getVisibility() != View.GONE && SystemUserCache.getSystemUserCache().sign) {
			TaskReceiveInfo mTaskInfo = (TaskReceiveInfo) ACache.get(getContext()).getAsObject("receive_info");
			if(ObjectUtils.isEmpty(mTaskInfo) || mTaskInfo.getIsReceive() == 1 || mTaskInfo.getIsReceive() == 2) {
				mIvSign.setVisibility(View.GONE);
			}
		}
	}

	public interface OnTabSelectedListener {
		void onTabSelected(int index);
	}

	@Subscribe
	public void updateSign(SignSuccessEvent event) {
		// A true flag hides the sign icon and false shows it, overriding whatever onStart decided.
		if (event.isFlag()) {
			mIvSign.setVisibility(View.GONE);
		} else {
			mIvSign.setVisibility(View.VISIBLE);
		}
	}
}
