/*
 * Shows one rank list at a time (its title and up to three top apps) on a home-page item and
 * rotates through all lists on the main thread. Each bind runs convert, which looks the views up
 * again and hands the lists to initData; initData restarts mLoopAnimRunnable at once, but only
 * while rankView is visible. Each run of the runnable steps mRankCurIndex, fills the views through
 * updateData, slides container and lvMiniTittle in with springs, then schedules itself again. A
 * click opens the list on screen. closeHander stops the rotation for good.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringChain;
import com.torvenix.pellanix.data.appdetails.BmAppSubInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class TopSellingProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    private LinearLayout container;
    private LinearLayout lvMiniTittle;
    private LinearLayout rankView;
    private RelativeLayout gameRankFirstRl;
    private BmRoundCardImageView gameRankFirstIg;
    private TextView gameRankFirstTv;
    private RelativeLayout gameRankSecondRl;
    private BmRoundCardImageView gameRankSecondIg;
    private TextView gameRankSecondTv;
    private RelativeLayout gameRankThirdRl;
    private BmRoundCardImageView gameRankThirdIg;
    private TextView gameRankThirdTv;
    private TextView txtTitleName;
    /**
     * Rank lists being rotated, replaced on every initData; read by the runnable, by updateData
     * and by onClick.
     */
    private List<BmHomeAppInfoEntity> titleList;
    private List<BmAppSubInfoEntity> listInfo;
    /**
     * -1 means no list has been shown yet; the first run of the runnable raises it to 0. It is not
     * reset when initData brings a new list, so the wrap check in run() has to handle a stale
     * index.
     */
    private int mRankCurIndex = -1;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    // cycles through the rank lists every 5 seconds and animates the views in
    private Runnable mLoopAnimRunnable = new Runnable() {
        @Override
        public void run() {
            mRankCurIndex++;
            // Wraps past the end, e.g. with 3 lists the index goes 0, 1, 2 and then 3 becomes 0.
            // With an empty list it stays at 0, and updateData then draws nothing.
            if (mRankCurIndex >= titleList.size() || mRankCurIndex < 0) {
                mRankCurIndex = 0;
            }
            updateData();
            startReboundAnimator(container);
            startReboundAnimator(lvMiniTittle);
            // Reposting itself keeps the loop alive; only removeCallbacks in initData or
            // closeHander ends it.
            mHandler.postDelayed(this, 5000);
        }
    };

    private String statisticsType;

    @Override
    public int getItemViewType() {
        // The multi-type adapter routes items whose type is 900 to this provider.
        return 900;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_homepage_rank_view;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HomeMultipleTypeModel homeMultipleTypeModel) {
        // Views are fetched again on every bind, because the fields must point at the holder being
        // bound and not at a recycled one.
        initView(holder);
        initData(homeMultipleTypeModel.getHomeAppInfoDatas(),homeMultipleTypeModel.getStatisticsType());
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, HomeMultipleTypeModel data, int position) {
        // Opens whichever list is showing at the time of the click. mRankCurIndex stays -1 until
        // the loop has run once, and until then nothing is opened.
        if (mRankCurIndex < 0) {
            return;
        }
        intentActivity(titleList.get(mRankCurIndex));
    }


    public void initView(BaseViewHolder helper) {
        lvMiniTittle =helper.getViewOrNull(R.id.lv_mini_tittle);
        txtTitleName = helper.getViewOrNull(R.id.txt_title_name);
        container = helper.getViewOrNull(com.kwad.sdk.R.id.container);
        rankView = helper.getViewOrNull(R.id.linear_homepage_rank_view);
        gameRankFirstRl = helper.getViewOrNull(R.id.game_rank_first_rl);
        gameRankFirstIg = helper.getViewOrNull(R.id.game_rank_first_ig);
        gameRankFirstTv = helper.getViewOrNull(R.id.game_rank_first_tv);
        gameRankSecondRl = helper.getViewOrNull(R.id.game_rank_second_rl);
        gameRankSecondIg = helper.getViewOrNull(R.id.game_rank_second_ig);
        gameRankSecondTv = helper.getViewOrNull(R.id.game_rank_second_tv);
        gameRankThirdRl = helper.getViewOrNull(R.id.game_rank_third_rl);
        gameRankThirdIg = helper.getViewOrNull(R.id.game_rank_third_ig);
        gameRankThirdTv = helper.getViewOrNull(R.id.game_rank_third_tv);
    }


    public void initData(List<BmHomeAppInfoEntity> titleList,String statisticsType) {
        this.titleList = titleList;
        // Removing before posting keeps repeated binds from stacking several loops. A delay of 0
        // shows the next list at once. When rankView is not visible, no loop is started, but one
        // already pending is left running.
        if (mLoopAnimRunnable != null && rankView.getVisibility() == View.VISIBLE) {
            mHandler.removeCallbacks(mLoopAnimRunnable);
            mHandler.postDelayed(mLoopAnimRunnable, 0);
        }
        this.statisticsType = statisticsType;
    }


    public void updateData() {
        // mRankCurIndex is never negative here, because run() clamps it before calling.
        if (titleList != null && titleList.size() > 0 && mRankCurIndex < titleList.size()) {
            BmHomeAppInfoEntity homeAppInfoEntity = titleList.get(mRankCurIndex);
            txtTitleName.setText(homeAppInfoEntity.getName());
            //判断是否存在
            if ( homeAppInfoEntity.getSubList() != null && homeAppInfoEntity.getSubList().size() > 0) {
                listInfo=homeAppInfoEntity.getSubList();
                if(listInfo != null && listInfo.size() > 0){
                    // All three slots are hidden first, so a list with fewer valid entries does
                    // not leave the previous list's apps showing.
                    gameRankFirstRl.setVisibility(View.INVISIBLE);
                    gameRankSecondRl.setVisibility(View.INVISIBLE);
                    gameRankThirdRl.setVisibility(View.INVISIBLE);
                    // Slots follow the entry's position, not a count of valid entries. If entry 0
                    // is null or has no app, slot one stays hidden while entry 1 still fills slot
                    // two.
                    for (int j = 0; j < listInfo.size(); j++) {
                       BmAppSubInfoEntity bmAppSubInfoEntity = listInfo.get(j);
                        if(bmAppSubInfoEntity != null && bmAppSubInfoEntity.getApp() != null){
                            if(j == 0){
                                gameRankFirstTv.setText(bmAppSubInfoEntity.getApp().getName());
                                gameRankFirstIg.setIconImage(bmAppSubInfoEntity.getApp().getIcon());
                                gameRankFirstIg.setTagImage(bmAppSubInfoEntity.getAppCornerMarks());
                                gameRankFirstRl.setVisibility(View.VISIBLE);
                                gameRankSecondRl.setVisibility(View.INVISIBLE);
                                gameRankThirdRl.setVisibility(View.INVISIBLE);
                            }else if(j == 1){
                                gameRankSecondTv.setText(bmAppSubInfoEntity.getApp().getName());
                                gameRankSecondIg.setIconImage(bmAppSubInfoEntity.getApp().getIcon());
                                gameRankSecondIg.setTagImage(bmAppSubInfoEntity.getAppCornerMarks());
                                gameRankSecondRl.setVisibility(View.VISIBLE);
                            }else if(j == 2){
                                gameRankThirdTv.setText(bmAppSubInfoEntity.getApp().getName());
                                gameRankThirdIg.setIconImage(bmAppSubInfoEntity.getApp().getIcon());
                                gameRankThirdIg.setTagImage(bmAppSubInfoEntity.getAppCornerMarks());
                                gameRankThirdRl.setVisibility(View.VISIBLE);
                                // Entries after the third are ignored.
                                break;
                            }

                        }
                    }
                }
            }
        }
    }

    private void intentActivity (BmHomeAppInfoEntity typeDetail) {
        // The event id joins statisticsType and the list name with "-". The jump passes the list's
        // URL, a fixed page title and the list name.
        TCAgent.onEvent(getContext(), statisticsType + "-"+typeDetail.getName()," 进入了列表页面");
        PageJumpUtil.selling(getContext(), typeDetail.getJumpUrl(), "游戏榜单", typeDetail.getName());
    }

    public void closeHander() {
        // Setting the runnable to null also makes the null check in initData block any later
        // restart, so this provider never rotates again.
        if(mHandler != null && mLoopAnimRunnable != null) {
            mHandler.removeCallbacks(mLoopAnimRunnable);
            mLoopAnimRunnable = null;
        }
    }

    private void startReboundAnimator(ViewGroup viewGroup) {
        // use a SpringChain to coordinate the tension and friction between child views

        SpringChain chain = SpringChain.create(40, 6, 50, 7);


        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            final View view = viewGroup.getChildAt(i);
            chain.addSpring(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    view.setTranslationX((float) spring.getCurrentValue());
                }
            });
        }

        List<Spring> springs = chain.getAllSprings();

        for (int i = 0, len = springs.size(); i < len; ++i) {
            Spring spring = springs.get(i);
            // Every child starts 400 px to the right of its resting place.
            spring.setCurrentValue(400);
        }

        // Only the last child's spring is driven toward 0. The chain then pulls the other springs
        // after it, so the children slide in one after another.
        chain.setControlSpringIndex(count - 1).getControlSpring().setEndValue(0);
    }



}
