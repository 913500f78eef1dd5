/*
 * Runs the achievement task page: a header achievement value, a monthly task list, an accumulated
 * task list, a limited-time banner and a VIP upgrade prompt. initView wires the clicks, the two
 * adapters and a LoadSir wrapper, then refresh() asks the presenter for the task list and the VIP
 * privilege data. The answers arrive through the LeadingTheWayContract.View callbacks, which fill
 * the views and cache vipLevel and the growth strings. A row click either opens a page, opens the
 * upgrade dialog or sends a claim request. A claim reply refreshes the clicked row and asks for
 * the header value again, which onResume also does.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.ReceiveAchievementsDialog;
import com.pellanix.basecommonlib.dialog.UpgradeVipDialog;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean;
import com.torvenix.pellanix.usercenter.bean.AccumulatedAchievementEntity;
import com.torvenix.pellanix.data.model.achievement.LeadingTheWayEntity;
import com.torvenix.pellanix.data.model.achievement.MonthlyAchievementEntity;
import com.torvenix.pellanix.usercenter.bean.MyAchievementEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.LeadingTheWayContract;
import com.torvenix.pellanix.mvp.presenter.LeadingTheWayPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.AccumulatedAchievementAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.MonthlyAchievementAdapter;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * 领航计划
 */
public class LeadingTheWayActivity extends SyvimexActivity implements View.OnClickListener, OnItemChildClickListener, LeadingTheWayContract.View {
    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    /**
     * Resolved from the forum module's R class, while the other bound views use this module's R.
     */
    @BindView(com.torvenix.forum.R.id.tv_achievement_value)
    TextView mTvAchievementValue;
    @BindView(R.id.tv_view_details)
    TextView mTvViewDetails;
    @BindView(R.id.tv_card_exchange_center)
    TextView mTvCardExchangeCenter;
    @BindView(R.id.tv_check_the_details)
    TextView mTvCheckTheDetails;
    @BindView(R.id.tv_current_month)
    TextView mTvCurrentMonth;
    @BindView(R.id.recycler_monthly_achievement)
    RecyclerView mRecyclerMonthlyAchievement;
    @BindView(R.id.recycler_accumulated_achievement)
    RecyclerView mRecyclerAccumulatedAchievement;
    @BindView(R.id.button_become_vip)
    Button mBecomeVip;
    @BindView(R.id.linear_monthly_achievement)
    LinearLayout mLinearMonthlyAchievement;
    @BindView(R.id.linear_accumulated_achievement)
    LinearLayout mLinearAccumulatedAchievement;
    @BindView(R.id.relative_limited_time_activities)
    RelativeLayout mRelativeLimitedTimeActivities;
    @BindView(R.id.tv_limited_time)
    TextView mTvLimitedTime;
    @BindView(R.id.nested_view)
    NestedScrollView mScrollView;
    /**
     * Created in initView before any request is sent. Every network call goes through it, and its
     * results come back through this class's View callbacks.
     */
    private LeadingTheWayContract.Presenter mPresenter;
    private MonthlyAchievementAdapter mMonthlyAdapter;
    private AccumulatedAchievementAdapter mAccumulatedAdapter;
    /**
     * Copied from the last task list and zero until one arrives. Both lists' clicks use it: above
     * zero they open the task's page, otherwise they open the upgrade dialog.
     */
    private int vipLevel;
    /**
     * The VIP value divided by 100, cut (not rounded) to two decimals and formatted "#.##", e.g.
     * 12345 gives "123.45" and 12300 gives "123". It stays null until allPrivilege succeeds with a
     * user extend.
     */
    private String userGrowthValue;
    /**
     * Taken unchanged from the user extend and shown in the upgrade dialog with userGrowthValue.
     */
    private String totalRechargeStr;
    /**
     * Amount still needed for the next level, in the same hundredths-based units as
     * userGrowthValue. It fills the upgrade dialog text and is passed to the recharge page.
     */
    private String growthValue;

    /**
     * Row index of the last child click, shared by both lists. monthlyTask refreshes the row at
     * this index in its adapter.
     */
    private int mPosition;
    /**
     * Row index of the last accumulated task claim, refreshed by accumulatedTask.
     */
    private int mAccumulatedClaimPosition;
    /**
     * Wraps mScrollView so a loading, error or timeout view can replace the content; showSuccess
     * brings the content back.
     */
    private LoadService loadService;

    /**
     * 加载页面
     */
    @Override
    public int layoutId() {
        return R.layout.activity_leading_the_way;
    }

    @Override
    public void initView() {
        // SDK_INT above LOLLIPOP_MR1 means the status bar colour is set only on API 23 and newer.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusCompatUtils.setColor(this,0,0);
        }
        mIbBack.setOnClickListener(this);
        mTvViewDetails.setOnClickListener(this);
        mTvCardExchangeCenter.setOnClickListener(this);
        mTvCheckTheDetails.setOnClickListener(this);
        mBecomeVip.setOnClickListener(this);
        // Built before onLoadOnClick and refresh, which both use it.
        mPresenter = new LeadingTheWayPresenter(this, this);
        // Both adapters start empty; achievementTaskList fills them later with setNewInstance.
        mMonthlyAdapter = new MonthlyAchievementAdapter(null);
        mAccumulatedAdapter = new AccumulatedAchievementAdapter(null);
        // Only these child ids raise onItemChildClick: the question icon and status label on
        // monthly rows, and the status label on accumulated rows.
        mMonthlyAdapter.addChildClickViewIds(R.id.iv_doubt, R.id.tv_monthly_achievement_status);
        mAccumulatedAdapter.addChildClickViewIds(R.id.tv_accumulated_achievement_status);
        mRecyclerMonthlyAchievement.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerAccumulatedAchievement.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the lists scroll with the outer NestedScrollView instead of
        // on their own.
        mRecyclerMonthlyAchievement.setHasFixedSize(false);
        mRecyclerMonthlyAchievement.setNestedScrollingEnabled(false);
        mRecyclerAccumulatedAchievement.setHasFixedSize(false);
        mRecyclerAccumulatedAchievement.setNestedScrollingEnabled(false);
        mRecyclerMonthlyAchievement.setAdapter(mMonthlyAdapter);
        mRecyclerAccumulatedAchievement.setAdapter(mAccumulatedAdapter);
        mMonthlyAdapter.setOnItemChildClickListener(this);
        mAccumulatedAdapter.setOnItemChildClickListener(this);
        // Must run before showCallback, because it is what assigns loadService.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        refresh();
    }

    /**
     * 加载重试
     */
    private void onLoadOnClick(){
       // Tapping a loading, error or timeout view shows loading again and repeats both requests.
       loadService =  LoadSir.getDefault().register(mScrollView,v->{
                loadService.showCallback(LoadingCallback.class);
                refresh();
        });
    }

    // 页面名称
    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_leading_the_way_page);
    }

    /**
     * Sends two independent requests, and their replies may arrive in either order. The header
     * value is not requested here; onResume asks for it.
     */
    public void refresh() {
        Map<String,Object> params = MD5Util.getPublicParams(this);
        mPresenter.achievementTaskList(params);
        // The privilege request uses a String map built from the cached system user, not the
        // public Object map used by the other requests.
        Map<String, String> allPrivilegeParams = MD5Util.getNewParameter(this, SystemUserCache.getSystemUserCache());
        mPresenter.allPrivilege(allPrivilegeParams);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // The ids handled here are the views given this listener in initView.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.button_become_vip:
                //开通成为VIP
                upgradeVip();
                break;
            case R.id.tv_view_details:
                //查看详情
                Intent intent = new Intent(LeadingTheWayActivity.this, AchievementValueDetailsActivity.class);
                startActivity(intent);

                break;
            case R.id.tv_card_exchange_center:
                //卡兑换中心
                PageJumpUtil.jumpToPage(this, BmConstants.CARD_EXCHANGE_CENTER,null);
                break;
            case R.id.tv_check_the_details:
                //查看详情 - 业绩明细
                PageJumpUtil.jumpToPage(this, BmConstants.DETAILS_OF_ACHIEVEMENTS,null);
                break;
            default:
                break;
        }
    }

    /**
     * 黄色任务列表
     *
     * @param leadingTheWayEntity
     */
    @Override
    public void achievementTaskList(LeadingTheWayEntity leadingTheWayEntity) {
        // Content is shown first. A null entity then replaces it with the timeout view when there
        // is no network, or with the error view otherwise; both retry through the callback set in
        // onLoadOnClick.
        loadService.showSuccess();
        if (leadingTheWayEntity == null){
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
               loadService.showCallback(ErrorCallback.class);
           }
           return;
        }
        vipLevel = leadingTheWayEntity.getVipLevel();

        // Any level above zero hides the become-VIP button.
        if (leadingTheWayEntity.getVipLevel() > AtConstants.COMMON_ZERO) {
            mBecomeVip.setVisibility(View.GONE);
        } else {
            mBecomeVip.setVisibility(View.VISIBLE);
        }
        mTvCurrentMonth.setText(leadingTheWayEntity.getMonthStr());
        // The banner appears only when both the start and the end time are non-empty. They fill
        // the two placeholders of the limited_time string, which is rendered as HTML.
        if (!TextUtils.isEmpty(leadingTheWayEntity.getMultipleStartTime()) && !TextUtils.isEmpty(leadingTheWayEntity.getMultipleEndTime())){
            mRelativeLimitedTimeActivities.setVisibility(View.VISIBLE);
            mTvLimitedTime.setText(Html.fromHtml(String.format(getString(R.string.limited_time),leadingTheWayEntity.getMultipleStartTime(),leadingTheWayEntity.getMultipleEndTime())));
        } else {
            mRelativeLimitedTimeActivities.setVisibility(View.GONE);
        }
        // A null or empty list hides the section without clearing the adapter, so its earlier rows
        // stay in it.
        if (leadingTheWayEntity.getMonthlyAchievement() != null && leadingTheWayEntity.getMonthlyAchievement().size() > 0) {
            mLinearMonthlyAchievement.setVisibility(View.VISIBLE);
            mMonthlyAdapter.setNewInstance(leadingTheWayEntity.getMonthlyAchievement());
        } else {
            mLinearMonthlyAchievement.setVisibility(View.GONE);
        }
        if (leadingTheWayEntity.getAccumulatedAchievement() != null && leadingTheWayEntity.getAccumulatedAchievement().size() > 0) {
            mLinearAccumulatedAchievement.setVisibility(View.VISIBLE);
            mAccumulatedAdapter.setNewInstance(leadingTheWayEntity.getAccumulatedAchievement());
        } else {
            mLinearAccumulatedAchievement.setVisibility(View.GONE);
        }
    }

    /**
     * 我的业绩值
     *
     * @param myAchievementEntity
     */
    @Override
    public void myAchievement(MyAchievementEntity myAchievementEntity) {
        // An empty reply leaves the previous header text in place.
        if (ObjectUtils.isNotEmpty(myAchievementEntity)) {
            mTvAchievementValue.setText(String.valueOf(myAchievementEntity.getAmount()));
        }
    }

    /**
     * 完成黄色任务
     *
     * @param monthlyAchievementEntity
     */
    @Override
    public void monthlyTask(MonthlyAchievementEntity monthlyAchievementEntity) {
        if (ObjectUtils.isNotEmpty(monthlyAchievementEntity)) {
            // The reply goes in as the change payload for the row at mPosition.
            mMonthlyAdapter.notifyItemChanged(mPosition,monthlyAchievementEntity);
            // The reward dialog opens only when both the multiple state and the current-in-periods
            // value are positive. Shown value = rate × actual draw, e.g. rate "1.5" and draw 7
            // give 10.5, shown as "+10.5". "#.#" keeps at most one decimal, so 10.0 shows as
            // "+10".
            if (monthlyAchievementEntity.getMultipleState() > AtConstants.COMMON_ZERO && monthlyAchievementEntity.getCurrentInMultiplePeriods() > AtConstants.COMMON_ZERO){
                DecimalFormat df = new DecimalFormat("#.#");
                // The rate string is parsed by CommonUtils.getStringToDouble with 1.0 as its
                // second argument.
                BigDecimal bigDecimal = BigDecimal.valueOf(CommonUtils.getStringToDouble(monthlyAchievementEntity.getMultipleRateStr(),1.0));
                bigDecimal = bigDecimal.multiply(BigDecimal.valueOf(monthlyAchievementEntity.getActualDrawAchievement()));
                new ReceiveAchievementsDialog.Builder(this)
                        .setAchievementValue("+" +df.format(bigDecimal))
                        .setCriticalHitRate(monthlyAchievementEntity.getMultipleRateStr())
                        .setWellListener((dialog, which) -> {
                            dialog.dismiss();
                        })
                        .create()
                        .show();
            }
            // Asks for the header value again so the achievement just claimed shows up in it.
            Map<String,Object> params = MD5Util.getPublicParams(this);
            mPresenter.myAchievement(params);
        }
    }

    /**
     * 完成累计任务
     *
     * @param accumulatedAchievementEntity
     */
    @Override
    public void accumulatedTask(AccumulatedAchievementEntity accumulatedAchievementEntity) {
        if (ObjectUtils.isNotEmpty(accumulatedAchievementEntity)) {
            // Refreshes the row saved just before the claim request was sent.
            mAccumulatedAdapter.notifyItemChanged(mAccumulatedClaimPosition,accumulatedAchievementEntity);
            Map<String,Object> params = MD5Util.getPublicParams(this);
            mPresenter.myAchievement(params);
        }
    }

    /**
     * vip用户信息
     *
     * @param vipPricilegeBean
     */
    @Override
    public void allPrivilege(VipPricilegeBean vipPricilegeBean) {
        // A failed reply changes nothing, so the cached strings keep their earlier values.
        if (vipPricilegeBean.isRequestSuccess()) {
            int vipValue = 0;
            DecimalFormat df = new DecimalFormat("#.##");
            if (vipPricilegeBean.getUserExtend() != null) {
                vipValue = vipPricilegeBean.getUserExtend().getVipValue();
                userGrowthValue = df.format(BigDecimal.valueOf(vipValue).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN));
                totalRechargeStr = vipPricilegeBean.getUserExtend().getTotalRechargeStr();
            }
            // vipValue stays 0 when there is no user extend, so the level is then worked out from
            // 0.
            int currentLevel = getCurrentVipLevel(vipValue, vipPricilegeBean.getUserVipLevels());
            // The level number is used as a list index, so the entry at that index counts as the
            // next threshold. E.g. levels {1:10000, 2:50000} with vipValue 20000 give level 1,
            // index 1 and needed 50000, so growthValue = 500.00 − 200.00 = "300". When the level
            // equals the list size, growthValue is left unchanged.
            if (vipPricilegeBean.getUserVipLevels() != null && currentLevel < vipPricilegeBean.getUserVipLevels().size()) {
                int neededAmount = vipPricilegeBean.getUserVipLevels().get(currentLevel).getNeededAmount();
                BigDecimal bigUpGrade = BigDecimal.valueOf(vipValue).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN);
                BigDecimal bigNeeded = BigDecimal.valueOf(neededAmount).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN);
                BigDecimal bigGrowth = bigNeeded.subtract(bigUpGrade);
                growthValue = df.format(bigGrowth);
            }
        }
    }

    /**
     * 根据个人成长值获取vip等级
     *
     * @param vipValue 个人VIP成长值
     * @param list     等级列表
     * @return
     */
    private int getCurrentVipLevel(int vipValue, List<VipPricilegeBean.UserVipLevelsEntity> list) {
        // Picks the highest level whose needed amount is at most vipValue, whatever the list
        // order. It returns 0 for a null list or when no threshold is reached.
        int level = 0;
        if (list != null) {
            for (VipPricilegeBean.UserVipLevelsEntity vipBean : list) {
                if (vipValue >= vipBean.getNeededAmount()) {
                    if (level < vipBean.getLevel()) {
                        level = vipBean.getLevel();
                    }
                }
            }
        }
        return level;
    }

    /**
     * 黄色任务条目点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Stored for every child click, including question icons and accumulated rows. monthlyTask
        // reads this later.
        mPosition = position;
        switch (view.getId()) {
            //黄色疑问
            case R.id.iv_doubt:
                // The text comes from the monthly adapter's row at this position. The dialog
                // closes only when the callback type is 3.
                BMDialogUtils.getDialogOneBtn(this, getString(com.torvenix.forum.R.string.warm_prompt), ((MonthlyAchievementEntity)mMonthlyAdapter.getData().get(position)).getIntroduction(), getString(com.torvenix.forum.R.string.well), (dialogInterface, type) -> {
                    if (type == 3) {
                        dialogInterface.dismiss();
                    }
                }).show();
                break;
            case R.id.tv_monthly_achievement_status:
                //黄色任务
                MonthlyAchievementEntity monthlyAchievementEntity = (MonthlyAchievementEntity) adapter.getData().get(position);
                int taskStatus = monthlyAchievementEntity.getTaskStatus();
                // Status ONE means the task can still be done: VIP users go to its page and others
                // get the upgrade dialog. Status TWO sends a claim request. Any other status does
                // nothing.
                if (taskStatus == AtConstants.COMMON_ONE) {
                    if(vipLevel > AtConstants.COMMON_ZERO){
                        String jumpUrl = monthlyAchievementEntity.getJumpUrl();
                        Bundle bundle = new Bundle();
                        // The title extra is added only when the column name is non-empty;
                        // otherwise the Bundle goes out empty.
                        if (!TextUtils.isEmpty(monthlyAchievementEntity.getJumpColumnName())) {
                            bundle.putString("title", monthlyAchievementEntity.getJumpColumnName());
                        }
                        PageJumpUtil.jumpToPage(this,jumpUrl,bundle);
                    } else {
                        upgradeVip();
                    }
                } else if (taskStatus  == AtConstants.COMMON_TWO) {
                    Map<String,Object> params = MD5Util.getPublicParams(this);
                    params.put("id",monthlyAchievementEntity.getTaskId());
                    mPresenter.monthlyTask(params);
                }
                break;
            //累计任务
            case R.id.tv_accumulated_achievement_status:
                AccumulatedAchievementEntity accumulatedAchievementEntity = (AccumulatedAchievementEntity) adapter.getData().get(position);
                int status = accumulatedAchievementEntity.getTaskStatus();
                if (status  == AtConstants.COMMON_ONE) {
                    if(vipLevel > AtConstants.COMMON_ZERO){
                        String code = accumulatedAchievementEntity.getCode();
                        String jumpUrl = accumulatedAchievementEntity.getJumpUrl();
                        // An empty code does nothing. total_sign goes straight to the page,
                        // total_recharge shows a one-button notice, and any other code shows a
                        // two-button dialog whose type-3 callback opens the page.
                        if (!TextUtils.isEmpty(code)) {
                            if (TextUtils.equals("total_sign", code)) {
                                PageJumpUtil.jumpToPage(this, jumpUrl ,null);
                            } else if (TextUtils.equals("total_recharge", code)) {
                                BMDialogUtils.getDialogOneBtn(this, this.getString(com.torvenix.forum.R.string.warm_prompt), accumulatedAchievementEntity.getIntroduction(), getString(com.torvenix.forum.R.string.is_know), (dialogInterface, type) -> {
                                    if (type == 3) {
                                        dialogInterface.dismiss();
                                    }
                                }).show();
                            } else {
                                BMDialogUtils.getDialogTwoBtn(this, accumulatedAchievementEntity.getIntroduction(), getString(com.torvenix.forum.R.string.is_know), getString(com.torvenix.forum.R.string.go_to_participate), (dialogInterface, type) -> {
                                    if (type == 3) {
                                        PageJumpUtil.jumpToPage(this, jumpUrl ,null);
                                    }
                                }).show();
                            }
                        }
                    } else {
                        upgradeVip();
                    }
                } else if (status  == AtConstants.COMMON_TWO) {
                    Map<String,Object> params = MD5Util.getPublicParams(this);
                    params.put("id",accumulatedAchievementEntity.getTaskId());
                    // Set before the request so that accumulatedTask refreshes this row.
                    mAccumulatedClaimPosition = position;
                    mPresenter.accumulatedTask(params);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 升级VIP
     */
    private void upgradeVip() {
        // The dialog text uses totalRechargeStr, userGrowthValue and growthValue as allPrivilege
        // last stored them.
        UpgradeVipDialog.Builder builder = new UpgradeVipDialog.Builder(this);
        SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
        builder.setUserIcon(systemUserCache.headUrl)
                .setUserName(systemUserCache.nikeName)
                .setCumulativeRecharge(Html.fromHtml(String.format(getString(R.string.cumulative_recharge), totalRechargeStr, userGrowthValue)))
                .setUpgradeInstructions(String.format(getString(R.string.upgrade_vip), growthValue))
                .setBuyCardListener((dialog, which) -> {
                    //购买卡密了解一下
                    PageJumpUtil.jumpToPage(this, BmConstants.PURCHASE_MONTHLY_CARD,null);
                    // The dialog is dismissed after the jump has been started.
                    dialog.dismiss();
                })
                .setRechargeListener((dialog, which) -> {
                    //立即充值
                    dialog.dismiss();
                    Intent intent = new Intent(LeadingTheWayActivity.this, BmRechargeActivity.class);
                    // Hands the remaining amount to the recharge page under the "growthValue" key.
                    intent.putExtra("growthValue", growthValue);
                    startActivity(intent);
                })
                .setCancelRechargeListener((dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one after initView included, so the header value is
        // reloaded when the user comes back from another page.
        Map<String,Object> myAchievementParams = MD5Util.getPublicParams(this);
        mPresenter.myAchievement(myAchievementParams);

    }
}
