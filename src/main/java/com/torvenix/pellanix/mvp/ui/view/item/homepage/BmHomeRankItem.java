/*
 * A home page card that cycles through several game ranking lists, showing one list's title and
 * its first three games at a time. initData stores the lists and, if the card is visible, restarts
 * a main-thread loop. Each run of the loop advances mRankCurIndex (wrapping to 0), redraws through
 * updateData, plays a spring slide-in on two containers and schedules itself again after 5000 ms.
 * A tap opens the list currently shown and logs an analytics event tagged with statisticsType.
 * closeHander stops the loop by dropping the runnable, after which initData can no longer restart
 * it.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringChain;
import com.torvenix.pellanix.data.appdetails.BmAppSubInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class BmHomeRankItem extends LinearLayout implements View.OnClickListener {

    private LinearLayout rankView;
    private LinearLayout lvMiniTittle;
    private TextView txtTitleName;
    private LinearLayout container;
    private RelativeLayout gameRankFirstRl;
    private RelativeLayout gameRankSecondRl;
    private RelativeLayout gameRankThirdRl;
    private BmRoundCardImageView gameRankFirstIg;
    private BmRoundCardImageView gameRankSecondIg;
    private BmRoundCardImageView gameRankThirdIg;
    private TextView gameRankFirstTv;
    private TextView gameRankSecondTv;
    private TextView gameRankThirdTv;
    /**
     * The game list of the ranking on screen. updateData replaces it only when the new ranking has
     * entries.
     */
    private List<BmAppSubInfoEntity> listInfo;
    /**
     * Bound to the main looper, so the rotation runnable and the view changes it makes run on the
     * UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 游戏榜单列表
     */
    private List<BmHomeAppInfoEntity> titleList;
    /**
     * Prefix used in the analytics event name sent on tap.
     */
    private String statisticsType;
    /**
     * Index into titleList of the ranking on screen. It is -1 until the loop first runs, so the
     * first run shows index 0.
     */
    private int mRankCurIndex = -1;
    private Context mcontext;

    public BmHomeRankItem(Context context) {
        super(context);
        mcontext = context;
        initView();
    }

    public BmHomeRankItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mcontext = context;
        initView();
    }

    public BmHomeRankItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mcontext = context;
        initView();
    }

    public void initView() {
        inflate(getContext(), R.layout.bm_homepage_rank_view, this);
        lvMiniTittle = findViewById(R.id.lv_mini_tittle);
        txtTitleName = findViewById(R.id.txt_title_name);
        container = findViewById(com.kwad.sdk.R.id.container);
        rankView = findViewById(R.id.linear_homepage_rank_view);
        gameRankFirstRl = findViewById(R.id.game_rank_first_rl);
        gameRankFirstIg = findViewById(R.id.game_rank_first_ig);
        gameRankFirstTv = findViewById(R.id.game_rank_first_tv);
        gameRankSecondRl = findViewById(R.id.game_rank_second_rl);
        gameRankSecondIg = findViewById(R.id.game_rank_second_ig);
        gameRankSecondTv = findViewById(R.id.game_rank_second_tv);
        gameRankThirdRl = findViewById(R.id.game_rank_third_rl);
        gameRankThirdIg = findViewById(R.id.game_rank_third_ig);
        gameRankThirdTv = findViewById(R.id.game_rank_third_tv);
        // The whole rank area is one click target, and onClick opens whichever list is shown at
        // that moment.
        rankView.setOnClickListener(this);
    }

    /**
     * Removing pending callbacks before posting keeps a single loop scheduled, so repeated calls
     * do not stack timers. Rotation restarts only if rankView is visible and closeHander has not
     * released the runnable.
     */
    public void initData(List<BmHomeAppInfoEntity> titleList, String statisticsType) {
        this.titleList = titleList;
        if (mLoopAnimRunnable != null) {
            if (rankView.getVisibility() == VISIBLE) {
                mHandler.removeCallbacks(mLoopAnimRunnable);
                // A zero delay still queues the run, so the first redraw happens after this call
                // rather than inside it.
                mHandler.postDelayed(mLoopAnimRunnable, 0);
            }
        }
        this.statisticsType = statisticsType;
    }

    public void updateData() {
        // Guards against a missing or empty list and against an index past its end. For example,
        // the index may be 4 after initData replaced a list of 5 with a list of 2.
        if (titleList != null && titleList.size() > 0 && mRankCurIndex < titleList.size()) {
            BmHomeAppInfoEntity subTitleBean = titleList.get(mRankCurIndex);
            txtTitleName.setText(subTitleBean.getName());

            // A ranking with no games returns here after its title is already set, so the earlier
            // games stay on screen under the new title.
            if (subTitleBean.getSubList() != null && subTitleBean.getSubList().size() > 0) {
                listInfo = subTitleBean.getSubList();
            } else {
                return;
            }
            if (listInfo != null && listInfo.size() > 0) {
                // The slot is chosen by list position j. A null entry or app is skipped, and its
                // slot keeps older content. The loop breaks at position 2, so at most three games
                // are shown.
                for (int j = 0; j < listInfo.size(); j++) {
                    BmAppSubInfoEntity entity = listInfo.get(j);
                    if (entity == null || entity.getApp() == null) {
                        continue;
                    }
                    if (j == 0) {
                        gameRankFirstTv.setText(entity.getApp().getName());
                        gameRankFirstIg.setIconImage(entity.getApp().getIcon());
                        gameRankFirstIg.setTagImage(entity.getAppCornerMarks());
                        // Drawing the first game hides slots two and three, so a ranking with one
                        // game shows only the first slot. Later positions make their own slots
                        // visible again.
                        gameRankFirstRl.setVisibility(VISIBLE);
                        gameRankSecondRl.setVisibility(INVISIBLE);
                        gameRankThirdRl.setVisibility(INVISIBLE);
                    } else if (j == 1) {
                        gameRankSecondTv.setText(entity.getApp().getName());
                        gameRankSecondIg.setIconImage(entity.getApp().getIcon());
                        gameRankSecondIg.setTagImage(entity.getAppCornerMarks());
                        gameRankSecondRl.setVisibility(VISIBLE);

                    } else if (j == 2) {
                        gameRankThirdTv.setText(entity.getApp().getName());
                        gameRankThirdIg.setIconImage(entity.getApp().getIcon());
                        gameRankThirdIg.setTagImage(entity.getAppCornerMarks());
                        gameRankThirdRl.setVisibility(VISIBLE);
                        break;
                    }
                }
            }
        }

    }

    /**
     * The index wraps at the list size and also resets if negative. With 3 lists it goes -1, 0, 1,
     * 2, 0. The run reposts itself every 5000 ms until its callbacks are removed.
     */
    private Runnable mLoopAnimRunnable = new Runnable() {
        @Override
        public void run() {
            mRankCurIndex++;
            if (mRankCurIndex >= titleList.size() || mRankCurIndex < 0) {
                mRankCurIndex = 0;
            }
            updateData();
            // The animation starts after updateData, so the slide-in shows the new content for
            // both the games container and the title row.
            startReboundAnimator(container);
            startReboundAnimator(lvMiniTittle);
            mHandler.postDelayed(this, 5000);
        }
    };



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_homepage_rank_view:
                // The range check ignores taps before the first rotation, while the index is still
                // -1, and taps after the list has shrunk.
                if (titleList != null && mRankCurIndex >= 0 && mRankCurIndex < titleList.size()) {
                    intentActivity(titleList.get(mRankCurIndex));
                }
                break;
            default:
                break;
        }
    }

    private void intentActivity(BmHomeAppInfoEntity entity) {
        // The event name joins statisticsType with a fixed suffix, and the ranking's name is the
        // label. The page then opens the ranking's jump URL with a fixed source label.
        TCAgent.onEvent(getContext(), statisticsType + "进入了列表页面", entity.getName());
        PageJumpUtil.selling(mcontext, entity.getJumpUrl(), "游戏榜单", entity.getName());
    }

    /**
     * Nulling the runnable after removing it means later initData calls skip the restart. Until
     * this is called, the main looper keeps reposting a runnable that holds this view.
     */
    public void closeHander() {
        if (mHandler != null && mLoopAnimRunnable != null) {
            mHandler.removeCallbacks(mLoopAnimRunnable);
            mLoopAnimRunnable = null;
        }
    }

    /**
     * 容器item的执行动画
     *
     * @param parent
     */
    private void startReboundAnimator(ViewGroup parent) {
        // Adds one spring per child, and each spring drives that child's translationX.
        SpringChain springChain = SpringChain.create(40, 6, 50, 7);
        int childCount = parent.getChildCount();
        for (int ii = 0; ii < childCount; ii++) {
            final View view = parent.getChildAt(ii);
            springChain.addSpring(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    float currentValue = (float) spring.getCurrentValue();
                    view.setTranslationX(currentValue);
                }
            });
        }

        List<Spring> springs = springChain.getAllSprings();
        for (int i = 0; i < springs.size(); i++) {
            Spring spring = springs.get(i);
            // Every spring starts at 400, so each child jumps 400 px to the right before it slides
            // back.
            spring.setCurrentValue(400);
        }
        // The last child's spring is the control spring and is pulled to 0. The other springs in
        // the chain follow it in turn, giving a staggered slide from the last child toward the
        // first.
        springChain
                .setControlSpringIndex(childCount - 1)
                .getControlSpring()
                .setEndValue(0);
    }
}
