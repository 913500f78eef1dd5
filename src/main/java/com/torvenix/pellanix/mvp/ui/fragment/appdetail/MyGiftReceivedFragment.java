/*
 * Hosts two child record lists in one frame and switches between them with a pair of tab rows,
 * each of which also shows a count. The first list is shown as soon as the view exists. Each tab
 * click restyles both rows and then runs one fragment transaction, which adds its list the first
 * time and shows only that list. Counts arrive through an EventBus subscription. The handler
 * writes them into the tabs and posts their sum onward. The fragment stays registered on the bus
 * until onDestroy.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.eventbus.GiftReceiveCountEvent;
import com.torvenix.pellanix.appcenter.data.bean.ReceiveEvent;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.ApplicationRecordFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.CollectionRecordsFragment;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 *@Description: 我收到的礼包界面
 */
public class MyGiftReceivedFragment extends SyvimexFragment{

    @BindView(R.id.linear_collection_records)
    LinearLayout mLinearCollectionRecords;
    @BindView(R.id.tv_collection_records)
    TextView mTvCollectionRecords;
    @BindView(R.id.tv_collection_records_count)
    TextView mTvCollectionRecordsCount;
    @BindView(R.id.linear_application_record)
    LinearLayout mLinearApplicationRecord;
    @BindView(R.id.tv_application_record)
    TextView mTvApplicationRecord;
    @BindView(R.id.tv_application_record_count)
    TextView mTvApplicationRecordCount;
    /**
     * Null until the first tab is first shown; after that the same instance is kept, and
     * hideFragment treats null as not yet added.
     */
    private CollectionRecordsFragment collectionRecordsFragment;//CDK领取
    /**
     * Created lazily by initFragment2 on the first click of the second tab, so it may stay null
     * for the fragment's whole life.
     */
    private ApplicationRecordFragment applicationRecordFragment;//自动发码领取

    public static MyGiftReceivedFragment newInstance() {
        MyGiftReceivedFragment gameFragment = new MyGiftReceivedFragment();
        return gameFragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_my_gift_received;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view is in place, because onClick reads the bound tab views and adds a
        // child fragment into frame_layout.
        onClick();
    }

    @SuppressLint("CheckResult")
    private void onClick(){
        // Registered here but unregistered in onDestroy, so a second onViewCreated on the same
        // instance keeps the existing registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Shows the first list before any click, so the frame is never empty on open.
        initFragment1();
        RxView.clicks(mLinearCollectionRecords)
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(o->{
                    // The chosen row gets the selected background and white text, and the other
                    // row is reset to the plain background and grey text; the second handler
                    // mirrors this with the rows swapped.
                    mLinearCollectionRecords.setBackground( getResources().getDrawable(R.drawable.gift_tab_select_bg));
                    mTvCollectionRecords.setTextColor(getResources().getColor(com.torvenix.forum.R.color.white));
                    mTvCollectionRecordsCount.setTextColor(getResources().getColor(com.torvenix.forum.R.color.white));
                    mLinearApplicationRecord.setBackground( getResources().getDrawable(R.drawable.gift_tab_bg));
                    mTvApplicationRecord.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_505050));
                    mTvApplicationRecordCount.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
                    initFragment1();
                });
        RxView.clicks(mLinearApplicationRecord)
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(o->{
                    mLinearApplicationRecord.setBackground( getResources().getDrawable(R.drawable.gift_tab_select_bg));
                    mTvApplicationRecord.setTextColor(getResources().getColor(com.torvenix.forum.R.color.white));
                    mTvApplicationRecordCount.setTextColor(getResources().getColor(com.torvenix.forum.R.color.white));
                    mLinearCollectionRecords.setBackground( getResources().getDrawable(R.drawable.gift_tab_bg));
                    mTvCollectionRecords.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_505050));
                    mTvCollectionRecordsCount.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
                    initFragment2();
                });
    }

    /**
     * Shows the first list. The order add, hide all, show is what leaves exactly one child
     * visible.
     */
    private void initFragment1() {
        if (getFragmentManager() == null) return;
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Only the first call creates and adds the child; later calls reuse it and just change
        // visibility.
        if (collectionRecordsFragment == null) {
            collectionRecordsFragment = new CollectionRecordsFragment();
            fragmentTransaction.add(R.id.frame_layout, collectionRecordsFragment);
        }
        // Hiding every existing child before showing the chosen one keeps the other list hidden. A
        // child added earlier in this same transaction is hidden and then shown again, so it still
        // ends visible.
        hideFragment(fragmentTransaction);
        fragmentTransaction.show(collectionRecordsFragment);
        // commitAllowingStateLoss lets the switch go through even after state has been saved,
        // instead of throwing; such a change can be lost if that saved state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same steps as initFragment1 for the second list, sharing the frame_layout container and
     * hideFragment.
     */
    private void initFragment2() {
        if (getFragmentManager() == null) return;
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (applicationRecordFragment == null) {
            applicationRecordFragment = new ApplicationRecordFragment();
            fragmentTransaction.add(R.id.frame_layout, applicationRecordFragment);
        }
        hideFragment(fragmentTransaction);
        fragmentTransaction.show(applicationRecordFragment);
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Skips null children, so it can run before either list has been created.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (collectionRecordsFragment != null) {
            fragmentTransaction.hide(collectionRecordsFragment);
        }
        if (applicationRecordFragment != null) {
            fragmentTransaction.hide(applicationRecordFragment);
        }
    }

    @Subscribe
    public void getReceiveCount(GiftReceiveCountEvent event) {
        // The two totals go to separate tabs. For example, count 3 and noCdkTotal 2 show "3" and
        // "2", and the post below carries 5.
        mTvCollectionRecordsCount.setText(String.valueOf(event.getCount()));
        mTvApplicationRecordCount.setText(String.valueOf(event.getNoCdkTotal()));
        // Reposts the combined total as a new ReceiveEvent with first argument 1, leaving any
        // other subscriber to show the sum.
        EventBus.getDefault().post(new ReceiveEvent(1,event.getCount() + event.getNoCdkTotal()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
