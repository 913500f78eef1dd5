/*
 * Hosts the gift tab of an app detail screen. Two child fragments, one for ordinary gifts and one
 * for recharge gifts, share one frame layout and are switched by tapping two tab bars; a third
 * entry opens the user's own gift list. The values passed to getInstance travel through the
 * arguments bundle into onViewCreated, which first picks up any child fragments the child manager
 * already holds and then shows the ordinary tab. Each child is created only when its tab is first
 * selected, and after that it is only hidden or shown. Gift counts and the red dot on the my-gift
 * entry arrive as GiftCountEvent posts over EventBus; tapping the entry while the dot is shown
 * asks the server to clear it.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.eventbus.GiftCountEvent;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.ui.activity.user.MyGiftActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Describe:礼包tab页
 */
public class AppGiftTabFragment extends SyvimexFragment {

    @BindView(R.id.tv_ordinary_gift)
    TextView tvOrdinaryGift;
    @BindView(R.id.tv_recharge_gift)
    TextView tvRechargeGift;
    @BindView(R.id.tv_ordinary_gift_count)
    TextView mTvOrdinaryGiftCount;
    @BindView(R.id.tv_recharge_gift_count)
    TextView mTvRechargeGiftCount;
    @BindView(R.id.tv_my_gift)
    TextView mTvMyGift;
    @BindView(R.id.linear_ordinary_gift)
    LinearLayout mLinearOrdinaryGift;
    @BindView(R.id.linear_recharge_gift)
    LinearLayout mLinearRechargeGift;
    @BindView(R.id.my_gift_redPoint)
    ImageView mMyGiftRedPoint;
    /**
     * Both children stay null until their tab is first selected or they are recovered by tag, and
     * hideFragment skips whichever one is still null.
     */
    private AppGiftFragment giftFragment;
    private AppRechargeGiftFragment rechargeGiftFragment;
    private AppEntity app;
    private AppPackageEntity appPackage;

    // 是否显示红点
    private boolean showRedDot;
    public static final int ONE_DAY_PACK = 3;  //一天一次的礼包
    public static final int MULTI_DAY_PACK = 2;  //每天一次的礼包
    public static final int GENERAL_GIFT_PACKAGE = 1;                  //普通礼包
    public static final int ORDINARY_GIFT_PACKAGE = 1;                  //普通礼包
    public static final int RECHARGE_PACKAGE = 2;                      //充值码礼包
    public static final int NO_CODE_GIFT_PACKAGE = 3;                  //无码礼包
    public static final int APPOINTMENT_PACKAGE = 6;                  //预约礼包
    /**
     * Set only when an event asks for the red dot, so cancelRedPoint sends the last such code, or
     * null if no such event has arrived.
     */
    private String code;
    private int giftBagNum;  //礼包总数
    private boolean mH5GameFlag;
    /**
     * Every parameter goes into the arguments bundle so the values survive the system recreating
     * the fragment; onViewCreated reads them back under the same keys.
     */
    public static AppGiftTabFragment getInstance(AppEntity app, AppPackageEntity appPackage, int giftBagNum, boolean mH5GameFlag) {
        AppGiftTabFragment mFragment = new AppGiftTabFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("app", app);
        mBundle.putSerializable("appPackage", appPackage);
        mBundle.putInt("giftBagNum", giftBagNum);
        mBundle.putBoolean("mH5GameFlag", mH5GameFlag);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events only arrive while the view
        // exists.
        EventBus.getDefault().register(this);
        // The arguments are read on every view creation. A missing int or boolean key yields the
        // default given here, while a missing app or appPackage comes back as null.
        app = (AppEntity) getArguments().getSerializable("app");
        appPackage = (AppPackageEntity) getArguments().getSerializable("appPackage");
        giftBagNum = getArguments().getInt("giftBagNum",0);
        mH5GameFlag = getArguments().getBoolean("mH5GameFlag", false);
        //初始化礼包tab
        tvOrdinaryGift.setTextColor(getResources().getColor(com.torvenix.forum.R.color.white));
        mLinearOrdinaryGift.setBackground(getResources().getDrawable(R.drawable.gift_tab_select_bg));
        mTvOrdinaryGiftCount.setTextColor(getResources().getColor(com.torvenix.forum.R.color.white));
        // After recreation the child manager already holds the children under these tags. Picking
        // them up stops initFragment1 and initFragment2 from adding a second copy, so these tags
        // must match the ones passed to add.
        giftFragment = (AppGiftFragment) getChildFragmentManager().findFragmentByTag("giftFragment");
        rechargeGiftFragment = (AppRechargeGiftFragment) getChildFragmentManager().findFragmentByTag("rechargeGiftFragment");
        initFragment1();            //默认选中普通礼包tab

        // throttleFirst passes the first tap and drops any further taps for one second, so a
        // double tap runs only one transaction. Each handler restyles both tabs before it swaps
        // the child.
        RxView.clicks(mLinearOrdinaryGift)     //普通礼包tab
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    tvOrdinaryGift.setTextColor(getResources().getColor(com.torvenix.forum.R.color.white));
                    mTvOrdinaryGiftCount.setTextColor(getResources().getColor(com.torvenix.forum.R.color.white));
                    mLinearOrdinaryGift.setBackground(getResources().getDrawable(R.drawable.gift_tab_select_bg));
                    tvRechargeGift.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_505050));
                    mTvRechargeGiftCount.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
                    mLinearRechargeGift.setBackground(getResources().getDrawable(R.drawable.gift_tab_bg));
                    initFragment1();
                });

        RxView.clicks(mLinearRechargeGift)      //充值礼包tab
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    tvOrdinaryGift.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_505050));
                    mTvOrdinaryGiftCount.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
                    mLinearOrdinaryGift.setBackground(getResources().getDrawable(R.drawable.gift_tab_bg));
                    tvRechargeGift.setTextColor(getResources().getColor(com.torvenix.forum.R.color.white));
                    mTvRechargeGiftCount.setTextColor(getResources().getColor(com.torvenix.forum.R.color.white));
                    mLinearRechargeGift.setBackground(getResources().getDrawable(R.drawable.gift_tab_select_bg));
                    initFragment2();
                });

        //我的礼包
        RxView.clicks(mTvMyGift)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    // The server call is made only while the dot is shown. The gift list opens
                    // either way and does not wait for that call.
                    if(showRedDot){
                        cancelRedPoint();
                    }
                    startActivity(new Intent(getActivity(), MyGiftActivity.class));
                });

    }



    /**
     * 初始化Fragment 1
     */
    private void initFragment1() {
        // Each call commits at most one add, then a hide of both children, then a show of the
        // ordinary child. The steps apply in order, so hiding a child that was just added is
        // undone by the show.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (giftFragment == null) {
            giftFragment = AppGiftFragment.getInstance(app, appPackage, mH5GameFlag);
            transaction.add(R.id.frame_layout, giftFragment, "giftFragment");
        }
        hideFragment(transaction);
        transaction.show(giftFragment);
        // commitAllowingStateLoss lets this run even after the host's state is saved, at the cost
        // of losing the transaction if the host is later restored from that state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 初始化Fragment 2
     */
    private void initFragment2() {
        // Same steps as initFragment1, but for the recharge child, which is built with the same
        // app, package and flag.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (rechargeGiftFragment == null) {
            rechargeGiftFragment = AppRechargeGiftFragment.getInstance(app, appPackage, mH5GameFlag);
            transaction.add(R.id.frame_layout, rechargeGiftFragment, "rechargeGiftFragment");
        }
        hideFragment(transaction);
        transaction.show(rechargeGiftFragment);
        transaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (giftFragment != null) {
            transaction.hide(giftFragment);
        }
        if (rechargeGiftFragment != null) {
            transaction.hide(rechargeGiftFragment);
        }
    }

    @Subscribe
    public void getGiftCount(GiftCountEvent event) {
        // The event count fills the ordinary tab. The recharge tab shows the rest of giftBagNum
        // only when that rest is positive: giftBagNum 5 and a count of 3 show 2, while a count of
        // 5 or more leaves the recharge text as it was.
        mTvOrdinaryGiftCount.setText(String.valueOf(event.getCount()));
        if((giftBagNum - event.getCount()) > 0){
            mTvRechargeGiftCount.setText(String.valueOf(giftBagNum - event.getCount()));
        }
        // The code is stored only when the dot is to be shown, so a later event that hides the dot
        // leaves the previous code in place.
        if (event.isShowRedDot()) {
            code = event.getCode();
            mMyGiftRedPoint.setVisibility(View.VISIBLE);
        } else {
            mMyGiftRedPoint.setVisibility(View.GONE);
        }
        showRedDot = event.isShowRedDot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 取消红点
     */
    private void cancelRedPoint() {
        // Sends the public request parameters plus the stored code. The request runs on the io
        // scheduler, and its result is handled on the main thread.
        Map<String, Object> maps = MD5Util.getPublicParams(getContext());
        maps.put("code", code);
        BmTaskCenterModule.getInstance().redPointCancel(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject obj) {
                        // Only a non-empty reply with status 1 hides the dot. showRedDot is not
                        // changed here, so it stays true until the next GiftCountEvent, and
                        // another tap sends the request again.
                        if (!ObjectUtils.isEmpty(obj) && obj.getStatus() == 1) {
                            BmLogUtils.i("取消成功");
                            mMyGiftRedPoint.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to MySubscriber's own handling and leave the dot visible.
                        super.onError(e);
                    }
                });
    }

    @Override
    public int layoutId() {
        return R.layout.app_gift_tab_fragment;
    }
}
