/*
 * Runs the welfare-center screen, where a user signs in daily, claims beans for novice and daily
 * tasks, and watches rewarded videos for extra beans. refresh() asks the presenter for the center
 * data, which comes back through earnBeansInfo() and fills the seven-day sign strip, the novice
 * list and the daily list. Sign, claim and balance requests return through the other View
 * callbacks. Fields shared across these callbacks carry a reward flow from start to end: a dialog
 * or button sets mCurrTaskId, mGetBeanNum and mRewardDialogType, the video's onReward sends
 * collarReceipt(), and doubleReceipt() shows the matching result dialog. The balance in points is
 * raised locally after each claim and replaced when syvimexPeas() delivers the server amount.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmTaskRewardVideoDialog;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean;
import com.torvenix.pellanix.welfarecenter.bean.DateNodeListInfo;
import com.torvenix.pellanix.data.model.task.EarnBeansCenterInfo;
import com.torvenix.pellanix.welfarecenter.bean.ReceiveAmountInfo;
import com.torvenix.pellanix.welfarecenter.bean.TaskDailyListInfo;
import com.torvenix.pellanix.welfarecenter.bean.TaskNewUserListInfo;
import com.torvenix.pellanix.data.model.task.TaskReceiveInfo;
import com.torvenix.pellanix.usercenter.bean.TaskRefIncentiveVideo;
import com.torvenix.pellanix.welfarecenter.bean.TaskSignInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.TaskCenterContract;
import com.torvenix.pellanix.mvp.presenter.TaskCenterPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.task.DateTaskAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.task.NoviceTaskAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.SignSuccessDialog;
import com.torvenix.pellanix.util.DateUtil;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.valretix.openapi.MGAds;
import com.valretix.openapi.MGVideoAd;
import com.tendcloud.tenddata.TCAgent;

import app.util.JumpRouter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Registered under a router path so it can be opened by route; it is both the presenter's View and
 * the child-click listener for both task lists.
 */
@Route(path = "/userCenter/EarnBeansCenterActivity")
public class EarnBeansCenterActivity extends SyvimexActivity
        implements OnItemChildClickListener, TaskCenterContract.View {

    @BindView(R.id.relative_exchange)
    RelativeLayout            relativeExchange;
    @BindView(R.id.linear_novice)
    LinearLayout              linearNovice;
    /**
     * Its child count bounds the loop in setTextNum(), and only the first seven children map to
     * the tvPointNum views.
     */
    @BindView(R.id.linear_reward)
    LinearLayout              linearReward;
    /**
     * Holds the date labels of the sign strip; setTvTime() casts every child to TextView, so it
     * must contain only TextViews.
     */
    @BindView(R.id.linear_tv_date)
    LinearLayout              linearTvDate;
    @BindView(R.id.linear_date)
    LinearLayout              linearDate;
    @BindView(R.id.task_recycler_novice)
    RecyclerView              taskRecyclerNovice;
    @BindView(R.id.task_recycler_date)
    RecyclerView              taskRecyclerDate;
    @BindView(com.torvenix.forum.R.id.scroll_view)
    ScrollView                scrollView;
    @BindView(R.id.iv_sign_success)
    ImageView                 ivSignSuccess;
    @BindView(R.id.tv_pointNum_one)
    TextView                  tvPointNumOne;
    /**
     * Shows today's sign reward as "+N". Several methods read this text back, strip the plus sign
     * and use it as today's bean amount, even while the view is hidden.
     */
    @BindView(R.id.tv_pointNum_two)
    TextView                  tvPointNumTwo;
    /**
     * Shows the next day's reward, which is read back as the available-beans value in the sign
     * dialogs.
     */
    @BindView(R.id.tv_pointNum_three)
    TextView                  tvPointNumThree;
    @BindView(R.id.tv_pointNum_four)
    TextView                  tvPointNumFour;
    @BindView(R.id.tv_pointNum_five)
    TextView                  tvPointNumFive;
    @BindView(R.id.tv_pointNum_six)
    TextView                  tvPointNumSix;
    @BindView(R.id.tv_pointNum_severn)
    TextView                  tvPointNumSevern;
    @BindView(R.id.task_exchange_mall)
    TextView                  mTaskExchangeMall;
    @BindView(R.id.task_sign_immediately)
    TextView                  taskSignImmediately;
    @BindView(R.id.tv_watch_immediately)
    TextView                  tvWatchImmediately;
    @BindView(R.id.task_my_octopus)
    TextView                  taskMyOctopus;
    @BindView(R.id.task_continuous_sign)
    TextView                  taskContinuousSign;
    @BindView(R.id.tv_today)
    TextView                  tvToDay;
    @BindView(R.id.tv_frequency)
    TextView                  tvFrequency;
    @BindView(com.torvenix.forum.R.id.view_line)
    View                      viewLine;
    @BindView(com.torvenix.basecommonres.R.id.actionBar)
    SyvimexActionBar            mActionBar;
    @BindView(R.id.linear_sign)
    LinearLayout              linearSign;
    @BindView(R.id.linear_details_bean)
    LinearLayout             linearDetailsBean;
    @BindView(R.id.linear_video)
    LinearLayout              linearVideo;

    private TaskCenterContract.Presenter     mPresenter;

    private LoadService                        loadService;

    /**
     * Value of getIsReceive() that marks a card as not yet claimed; cardSuccess() later sets it to
     * 1 once the card is claimed.
     */
    private final int                          isReceive                = 0;

    /**
     * Balance as last passed to setBeanCount(). Claims add to it locally, so the label changes
     * before the next balance fetch.
     */
    private int                                points;

    /**
     * Consecutive sign-in days from the last fetch; signSuccess() shows this value plus one.
     */
    private int                                signDate;

    /**
     * Daily video quota (times) and used count (completeTimes), both taken from the
     * task_watch_video entry. The watch buttons play only while completeTimes is below times.
     */
    private int                                times;

    private int                                completeTimes;

    /**
     * Sign-in task id from the last fetch, sent by sign(); it stays 0 until data arrives.
     */
    private int                                taskId;

    /**
     * Card record cached under "receive_info". It is null when nothing is cached, and every use
     * except cardSuccess() checks for that.
     */
    private TaskReceiveInfo                    receiveInfo;

    private NoviceTaskAdapter                  mNoviceAdapter;

    private DateTaskAdapter                    mDateAdapter;

    /**
     * True once today's sign-in is done. It is set from the fetched task status or by
     * signSuccess(), and the sign button uses it to choose between signing and showing the result.
     */
    private boolean                            mFlag;

    private MGVideoAd                          mValretixVideoAd;

    /**
     * Task id whose video bonus collarReceipt() claims; it is set by setDailyInfo(),
     * setReceiveAwards() or the sign double-take listener.
     */
    private int                                mCurrTaskId;
    /**
     * 可获得的八门豆数量
     */
    private int                                mGetBeanNum;
    /**
     * 是否继续显示广告
     */
    private boolean                          mContinueShowVideo;

    /**
     * Sign section of the last fetch. The sign dialogs and onReward() read its video rule, so they
     * depend on a successful earnBeansInfo() having run first.
     */
    private TaskSignInfo                   mTaskSign;

    /**
     * One-shot request from the launching intent to sign in as soon as data first loads.
     */
    private boolean autoCheckIn;

    /**
     * 0:完成任务点击广告，退出广告详情显示
     * 1:任务奖励翻倍，点击广告退出广告详情显示
     * 2:签到领取奖励翻倍，点击广告退出广告详情显示
     */
    private int                              mRewardDialogType;
    /**
     * Set when a video is shown, so the onResume() that follows the ad skips one refresh.
     */
    private boolean                          mDontRefresh;

    /**
     * Wraps the scroll view in a LoadSir holder; tapping an error or timeout page shows the
     * loading page and fetches again. It must run before earnBeansInfo() can arrive, because that
     * method uses loadService without a null check.
     */
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(scrollView, v -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }

    @Override
    public void initView() {
        mActionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        mActionBar.setMiddleTitle(getString(R.string.welfare_center),
                com.torvenix.braroria.R.color.black_000000);
        mActionBar.getBackBtn().setOnClickListener(view -> finish());

        // Defaults to false, so a launch without the extra never signs automatically.
        autoCheckIn = getIntent().getBooleanExtra("autoCheckIn",false);

        // May be null; the cast assumes that any cached object under this key is a
        // TaskReceiveInfo.
        receiveInfo = (TaskReceiveInfo) ACache.get(this).getAsObject("receive_info");

        mPresenter = new TaskCenterPresenter(this, this);
        // Adapters start empty and get their data in setNoviceInfo() and setDailyInfo(). The
        // registered child ids are what route taps on each row's status button to
        // onItemChildClick().
        mDateAdapter = new DateTaskAdapter(null);
        mDateAdapter.addChildClickViewIds(R.id.task_center_status);
        mNoviceAdapter = new NoviceTaskAdapter(null);
        mNoviceAdapter.addChildClickViewIds(R.id.task_center_novice_status);

        LinearLayoutManager linearLayoutDate = new LinearLayoutManager(this);
        linearLayoutDate.setOrientation(RecyclerView.VERTICAL);
        LinearLayoutManager linearLayoutNovice = new LinearLayoutManager(this);
        linearLayoutNovice.setOrientation(RecyclerView.VERTICAL);
        taskRecyclerDate.setLayoutManager(linearLayoutDate);
        taskRecyclerNovice.setLayoutManager(linearLayoutNovice);
        // 列表嵌套在ScrollView中，关闭列表自身的嵌套滚动
        taskRecyclerNovice.setHasFixedSize(false);
        taskRecyclerNovice.setNestedScrollingEnabled(false);
        taskRecyclerDate.setHasFixedSize(false);
        taskRecyclerDate.setNestedScrollingEnabled(false);
        taskRecyclerDate.setAdapter(mDateAdapter);
        taskRecyclerNovice.setAdapter(mNoviceAdapter);

        onLoadOnClick();
        // The loading page stays until earnBeansInfo() swaps it for the content or for an error
        // page.
        loadService.showCallback(LoadingCallback.class);
        // Starts loading the video now, so it is usually ready by the time a button asks for it.
        initRewardVideoData();
        onClick();
    }

    @SuppressLint("CheckResult")
    private void onClick() {

        // throttleFirst passes the first tap and drops further taps for two seconds, so one burst
        // of taps cannot send duplicate sign or claim requests.
        RxView.clicks(taskSignImmediately)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Rewards are read back from the labels with the plus sign removed, e.g. "+5"
                    // becomes "5".
                    String signBeans = tvPointNumTwo.getText().toString().replace("+", "");
                    String signAvailableBeans = tvPointNumThree.getText().toString().replace("+", "");
                    TCAgent.onEvent(EarnBeansCenterActivity.this, "福利中心-去完成", "签到");
                    // With a pending card (isReceive equal to 0), an unsigned user signs first and
                    // signSuccess() then claims the card, while a signed user claims it directly.
                    // In every other case an unsigned user signs, and a signed one sees the result
                    // dialog again without the video option.
                    if (!ObjectUtils.isEmpty(receiveInfo)) {
                        if (receiveInfo.getIsReceive() == isReceive) {
                            if (!mFlag) {
                                sign();
                            } else {
                                Map<String, Object> map = MD5Util.getPublicNewParams(EarnBeansCenterActivity.this);
                                map.put("userGoodsId",receiveInfo.getUserGoodsId());
                                mPresenter.receive(map);
                            }
                        } else if (!mFlag) {
                            sign();
                        } else {
                            SignSuccessDialog
                                    .createNewDialog(EarnBeansCenterActivity.this)
                                    .setSignBeans("+" + signBeans)
                                    .setSignAvailableBeans(signAvailableBeans)
                                    .show();
                        }
                    } else {
                        if (!mFlag) {
                            sign();
                        } else {
                            SignSuccessDialog
                                    .createNewDialog(EarnBeansCenterActivity.this)
                                    .setSignBeans("+" + signBeans)
                                    .setSignAvailableBeans(signAvailableBeans)
                                    .show();
                        }
                    }
                });

        // Needs completeTimes below times: 3 of 5 used plays a video, while 5 of 5 shows the
        // no-chances toast. Type 0 makes onReward() claim the per-view reward and makes
        // doubleReceipt() offer another round.
        RxView.clicks(tvWatchImmediately)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (completeTimes < times) {
                        mRewardDialogType = 0;
                        showRewardVideo();
                    }else {
                        BMToast.show(EarnBeansCenterActivity.this,"今日机会已用完，请明日再来吧~");
                    }
                });

        // Throttled to one tap per second; opens the asset detail screen.
        RxView.clicks(linearDetailsBean)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> startActivity(new Intent(EarnBeansCenterActivity.this, MyAssetsActivity.class)));

        RxView.clicks(mTaskExchangeMall)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    TCAgent.onEvent(EarnBeansCenterActivity.this, "福利中心-去完成", "兑换商城");
                    Bundle data = new Bundle();
                    data.putString("title", resources.getString(R.string.syvimex_mall));
                    // When the newer mall path is set, it is appended to the H5 domain; otherwise
                    // the full older URL is used.
                    if (TextUtils.isEmpty(BmConstants.NEW_BMDOU_URL)) {
                        data.putString("url", BmConstants.BMDOU_URL);
                    } else {
                        data.putString("url", BmConstants.BMH5_DOMAIN_NAME + BmConstants.NEW_BMDOU_URL);
                    }
                    JumpRouter.openWebViewFromBundle(data);
                });
    }

    /**
     * Requests the whole center again; the answer arrives in earnBeansInfo(), which redraws every
     * section.
     */
    public void refresh() {
        Map<String, Object> map = MD5Util.getPublicNewParams(this);
        mPresenter.earnBeansInfo(map);
    }

    private void initRewardVideoData() {
        // One video object serves all three reward flows. Which flow receives the reward is
        // decided by mRewardDialogType at the moment the reward is granted.
        mValretixVideoAd = MGAds.creator().videoObtain(EarnBeansCenterActivity.this,
                getString(R.string.valretix_pos_id_reward), new MGVideoAd.VideoCallback() {
                    @Override
                    public void onLoaded() {
                        dismissProgressDialog();
                        // Only the continue dialog in doubleReceipt() sets this flag, so a video
                        // that loads after a plain button tap waits for the next tap. The flag is
                        // cleared once it has been used.
                        if (mContinueShowVideo) {
                            if (mValretixVideoAd != null && mValretixVideoAd.isValid()) {
                                mValretixVideoAd.show();
                            }
                            mContinueShowVideo = false;
                        }

                    }

                    @Override
                    public void onPlay() {

                    }

                    @Override
                    public void onClick() {

                    }

                    @Override
                    public void onReward(boolean valid) {
                        // Nothing happens when the reward is not granted or the screen is closing.
                        if (valid&&!isFinishing()) {
                            // Sign double-take: the total is derived from today's reward label.
                            // With "+5" and base 10, add gives 15 and multiply by 2.0 gives 10;
                            // the product is cut to an int, and -1 is the fallback passed for an
                            // unreadable label. Nothing is claimed when the sign task has no video
                            // rule.
                            if (mRewardDialogType == 2) {
                                TaskRefIncentiveVideo taskRefIncentiveVideo = mTaskSign.getTaskRefIncentiveVideo();
                                if (!ObjectUtils.isEmpty(taskRefIncentiveVideo)) {
                                    if (TextUtils.equals("add", taskRefIncentiveVideo.getVideoRewardRule())) {
                                        mGetBeanNum = CommonUtils.getStringToInt(tvPointNumTwo.getText().toString(), -1) + Double.valueOf(taskRefIncentiveVideo.getRuleCardinalNumber()).intValue();
                                    } else if (TextUtils.equals("multiply", taskRefIncentiveVideo.getVideoRewardRule())) {
                                        double doubleToGain = CommonUtils.getStringToInt(tvPointNumTwo.getText().toString(), -1) * taskRefIncentiveVideo.getRuleCardinalNumber();
                                        mGetBeanNum = Double.valueOf(doubleToGain).intValue();
                                    }
                                    collarReceipt();
                                }
                            } else {
                                // Types 0 and 1 keep the mGetBeanNum already set by setDailyInfo()
                                // or setReceiveAwards().
                                collarReceipt();
                            }

                        }

                    }

                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onLoadedFailed(int errorCode, String errorMessage) {
                        // Load and play failures only clear the waiting dialog; the next tap
                        // starts a new load.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onPlayFailed(int errorCode, String errorMessage) {
                        dismissProgressDialog();
                    }
                });

        // Preloads so that isValid() is already true when a button asks.
        if (mValretixVideoAd != null) {
            mValretixVideoAd.load();
        }
    }

    /**
     * Claims the video reward for mCurrTaskId; the presenter answers in doubleReceipt().
     */
    public void collarReceipt() {
        Map<String, Object> map = MD5Util.getPublicNewParams(this);
        map.put("id", mCurrTaskId);
        mPresenter.doubleReceipt(map);
    }

    /**
     * Plays at once if the video is loaded and marks the next onResume() to skip its refresh.
     * Otherwise it shows a waiting dialog and starts a load, which onLoaded() ends. Does nothing
     * if the video object was not created.
     */
    private void showRewardVideo() {
        if (mValretixVideoAd != null) {
            if (mValretixVideoAd.isValid()) {
                mValretixVideoAd.show();
                mDontRefresh = true;
                dismissProgressDialog();
            } else {
                showProgressDialog("视频加载中，请稍后观看");
                mValretixVideoAd.load();
            }
        }
    }

    /**
     * Same as showRewardVideo(), but closes the given sign dialog only when the video can play, so
     * the dialog stays open while loading.
     */
    private void showRewardVideo(DialogInterface dialog1) {
        if (mValretixVideoAd != null) {
            if (mValretixVideoAd.isValid()) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                mValretixVideoAd.show();
                mDontRefresh = true;
                dismissProgressDialog();
            } else {
                showProgressDialog("视频加载中，请稍后观看");
                mValretixVideoAd.load();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void setBeanCount(int taskPoints) {
        this.points = taskPoints;
        taskMyOctopus.setText(Html.fromHtml(String.format("我的八门豆：<font color=\"#0089FF\">%1$s</font>", String.valueOf(taskPoints))));
    }

    /**
     * Takes the balance from the server and also saves it in SystemUserCache, so other screens
     * read the same amount.
     */
    @Override
    public void syvimexPeas(SyvimexPeasBean syvimexPeas) {
        if (syvimexPeas != null) {
            SystemUserCache.putPoints(syvimexPeas.getAmount());
            setBeanCount(syvimexPeas.getAmount());
        }
    }

    /**
     * Puts the sign strip into the same signed state that setTextNum() draws for a task status of
     * 1.
     */
    @Override
    public void signSuccess() {
        mFlag = true;
        ivSignSuccess.setVisibility(View.VISIBLE);
        tvPointNumTwo.setVisibility(View.GONE);
        taskSignImmediately.setText("已签到");
        // 签到成功后自增1
        taskContinuousSign.setText(String.format(
                getString(R.string.continuous_sign),
                String.valueOf(signDate+1)));

        // A pending card is claimed right after signing, and its result dialog then comes from
        // cardSuccess() or cardFail(). Otherwise today's reward is added locally (points 100 and
        // label "+5" give 105), and the sign dialog offers the video bonus.
        if (!ObjectUtils.isEmpty(receiveInfo) && receiveInfo.getIsReceive() == isReceive) {
            Map<String, Object> map = MD5Util.getPublicNewParams(EarnBeansCenterActivity.this);
            map.put("userGoodsId",receiveInfo.getUserGoodsId());
            mPresenter.receive(map);
        } else {
            String signBeans = tvPointNumTwo.getText().toString().replace("+", "");
            String signAvailableBeans = tvPointNumThree.getText().toString().replace("+", "");
            // 领取八门豆
            if (!TextUtils.isEmpty(signBeans)) {
                int taskPoints = CommonUtils.getStringToInt(signBeans, 0);
                setBeanCount(points + taskPoints);
            }else {
                setBeanCount(points);
            }

            // The dialog is not shown while the screen is finishing.
            if (!EarnBeansCenterActivity.this.isFinishing()) {
                SignSuccessDialog
                        .createNewDialog(EarnBeansCenterActivity.this)
                        .setSignBeans("+" + signBeans)
                        .setSignAvailableBeans(signAvailableBeans)
                        .setDoubleTake(mTaskSign.getTaskRefIncentiveVideo())
                        .setOnDoubleTakeListener(dialog -> {
                            // The type and task id are set after the show call; onReward() reads
                            // them only later, when the video grants its reward.
                            showRewardVideo(dialog);
                            mRewardDialogType = 2;
                            mCurrTaskId = mTaskSign.getTaskId();
                        })
                        .show();
            }
        }
    }

    @Override
    public void signFail() {
        // A failed sign-in still tries to claim a pending card.
        if (!ObjectUtils.isEmpty(receiveInfo) && receiveInfo.getIsReceive() == isReceive) {
            Map<String, Object> map = MD5Util.getPublicNewParams(EarnBeansCenterActivity.this);
            map.put("userGoodsId",receiveInfo.getUserGoodsId());
            mPresenter.receive(map);
        }
    }

    @Override
    public void cardSuccess() {
        // Runs only when checkContext() returns false. It assumes receiveInfo is non-null and has
        // at least one unclaimed value, because the first one is shown.
        if (!BmGlideUtils.checkContext(this)){
            String signBeans = tvPointNumTwo.getText().toString().replace("+", "");
            String signAvailableBeans = tvPointNumThree.getText().toString().replace("+", "");
            SignSuccessDialog
                    .createNewDialog(EarnBeansCenterActivity.this)
                    .setSignBeans("+" + signBeans)
                    .setSignCard(receiveInfo.getUnclaimedValues().get(0))
                    .setSignAvailableBeans(signAvailableBeans)
                    .setDoubleTake(mTaskSign.getTaskRefIncentiveVideo())
                    .setOnDoubleTakeListener(dialog -> {
                        showRewardVideo(dialog);
                        mRewardDialogType = 2;
                        mCurrTaskId = mTaskSign.getTaskId();
                    })
                    .setSignAvailableCard(receiveInfo.getTomorrowValue(), receiveInfo.getIsReceive())
                    .show();
            // Marked as claimed and written back to the cache, so later sign taps and restarts no
            // longer call receive(). The dialog above was given the value from before this change.
            receiveInfo.setIsReceive(1);
            ACache.get(this).put("receive_info", receiveInfo);
        }
    }

    @Override
    public void cardFail() {
        // Shows the plain sign result, without a card or video option.
        if (!BmGlideUtils.checkContext(this)){
            String signBeans = tvPointNumTwo.getText().toString().replace("+", "");
            String signAvailableBeans = tvPointNumThree.getText().toString().replace("+", "");
            SignSuccessDialog
                    .createNewDialog(EarnBeansCenterActivity.this)
                    .setSignBeans("+" + signBeans)
                    .setSignAvailableBeans(signAvailableBeans)
                    .show();
        }

    }

    @Override
    public void receiveBean(ReceiveAmountInfo receiveAmountInfo) {
        // Adds the claimed amount locally and shows it in a toast. The refetch below runs in both
        // cases.
        if (!ObjectUtils.isEmpty(receiveAmountInfo)) {
            setBeanCount(points + receiveAmountInfo.getAmount());
            BMToast.show(EarnBeansCenterActivity.this, "领取成功，+" + receiveAmountInfo.getAmount() + "八门豆");
        }
        refresh();
    }


    @Override
    public void earnBeansInfo(EarnBeansCenterInfo info) {
        // Null means the fetch failed: a timeout page is shown when offline, otherwise an error
        // page, and both retry through onLoadOnClick().
        if (info == null) {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
            return;
        }
        loadService.showSuccess();
        // Stored before drawing, because the dialogs and onReward() read it later.
        this.mTaskSign = info.getTaskSign();
        setSignInfo(info.getTaskSign());
        setNoviceInfo(info.getTaskNewUserList());
        setDailyInfo(info.getTaskDailyList());
        // Cleared before signing, so later refreshes, such as the one in onResume(), never sign
        // again. mFlag has just been set by setTextNum() from the fetched status.
        if (autoCheckIn){
            autoCheckIn = false;
            if (!mFlag) {
                sign();
            }
        }

    }

    @Override
    public void doubleReceipt() {
        // Returns without a refresh or dialog when checkContext() returns true.
        if (BmGlideUtils.checkContext(this)){
            return;
        }
        refresh();
        // Type 0 offers another video. Continuing sets mContinueShowVideo, so if the video still
        // has to load, onLoaded() plays it without another tap.
        if (mRewardDialogType == 0) {
            new BmTaskRewardVideoDialog.Builder(EarnBeansCenterActivity.this)
                    .setTitleView(com.torvenix.forum.R.drawable.ic_reward_bean)
                    .setTitle("恭喜你")
                    .setGetBeanNum("+" + mGetBeanNum)
                    .setCancelListener("不玩了", (dialog, which) -> dialog.dismiss())
                    .setContinueListener("继续赚豆", (dialog, which) -> {
                        dialog.dismiss();
                        if (completeTimes < times) {
                            showRewardVideo();
                            mRewardDialogType = 0;
                            mContinueShowVideo = true;
                        }else {
                            BMToast.show(EarnBeansCenterActivity.this,"今日机会已用完，请明日再来吧~");
                        }
                    })
                    .create()
                    .show();
        } else if (mRewardDialogType == 2) {
            // Types 2 and 1 show the same acknowledgement, with the total taken from mGetBeanNum.
            new BmTaskRewardVideoDialog.Builder(EarnBeansCenterActivity.this)
                    .setTitle("额外领取成功！\n共可领取")
                    .setBeanNum("+" + mGetBeanNum)
                    .setKnowListener("我知道了", (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        } else {
            new BmTaskRewardVideoDialog.Builder(EarnBeansCenterActivity.this)
                    .setTitle("额外领取成功！\n共可领取")
                    .setBeanNum("+" + mGetBeanNum)
                    .setKnowListener("我知道了", (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        }
        // Adds the bonus to the local balance for every type; 100 plus 15 shows 115.
        setBeanCount(points + mGetBeanNum);
    }


    /**
     * Sends the sign-in request for the taskId taken from the last fetch.
     */
    public void sign() {
        Map<String, Object> map = MD5Util.getPublicNewParams(EarnBeansCenterActivity.this);
        map.put("taskId", taskId);
        mPresenter.userSign(map);
    }

    /**
     * Does nothing for an empty section. Otherwise it assumes getDateNodeList() is non-null,
     * because both helpers call size() on it.
     */
    private void setSignInfo(TaskSignInfo taskSign) {
        if (!ObjectUtils.isEmpty(taskSign)) {
            taskId = taskSign.getTaskId();
            signDate = taskSign.getContinueSignDay();
            setTvTime(taskSign.getDateNodeList());
            setTextNum(taskSign.getTaskStatus(), taskSign.getDateNodeList());
            taskContinuousSign.setText(String.format(getString(R.string.continuous_sign), String.valueOf(taskSign.getContinueSignDay())));
        }

    }

    /**
     * Index 1 is labeled as today and every other index shows its formatted date, so index 0 is
     * treated as the day before today. Labels beyond the list size keep their previous text.
     */
    private void setTvTime(List<DateNodeListInfo> taskSign) {
        int size = taskSign.size();
        for (int i = 0; i < linearTvDate.getChildCount(); i++) {
            TextView tvSign = (TextView) linearTvDate.getChildAt(i);
            if (i < size) {
                switch (i) {
                    case 1:
                        tvSign.setText("今日");
                        break;
                    default:
                        tvSign.setText(DateUtil.timeFormat(taskSign.get(i).getDate()));
                        break;
                }
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private void setTextNum(int taskStatus, List<DateNodeListInfo> taskSign) {
        int size = taskSign.size();
        for (int i = 0; i < linearReward.getChildCount(); i++) {
            if (i < size) {
                switch (i) {
                    case 0:
                        tvPointNumOne.setText("+" + taskSign.get(0).getPoint());
                        break;
                    case 1:
                        if (taskStatus == 1) {
                            mFlag = true;
                            ivSignSuccess.setVisibility(View.VISIBLE);
                            tvPointNumTwo.setVisibility(View.GONE);
                            taskSignImmediately.setText("已签到");
                        } else {
                            mFlag = false;
                            ivSignSuccess.setVisibility(View.GONE);
                            tvPointNumTwo.setVisibility(View.VISIBLE);
                            taskSignImmediately.setText("立即签到");
                        }
                        tvPointNumTwo.setText("+" + taskSign.get(1).getPoint());
                        break;
                    case 2:
                        tvPointNumThree.setText("+" + taskSign.get(2).getPoint());
                        break;
                    case 3:
                        tvPointNumFour.setText("+" + taskSign.get(3).getPoint());
                        break;
                    case 4:
                        tvPointNumFive.setText("+" + taskSign.get(4).getPoint());
                        break;
                    case 5:
                        tvPointNumSix.setText("+" + taskSign.get(5).getPoint());
                        break;
                    case 6:
                        tvPointNumSevern.setText("+" + taskSign.get(6).getPoint());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Shows the novice section only for a non-empty list, and caches a code,amount summary of that
     * list under "task_userInfo".
     */
    private void setNoviceInfo(List<TaskNewUserListInfo> taskNewUser) {
        if (taskNewUser != null && taskNewUser.size() > 0) {
            linearNovice.setVisibility(View.VISIBLE);
            // Codes a and b worth 10 and 20 give "a,10#b,20#", which is trimmed to "a,10#b,20"
            // below. Every task is assumed to have a reward.
            StringBuilder stringBuilder = new StringBuilder();
            for (TaskNewUserListInfo taskNewInfo : taskNewUser) {
                stringBuilder.append(taskNewInfo.getCode());
                stringBuilder.append(",");
                stringBuilder.append(taskNewInfo.getTaskReward().getAmount());
                stringBuilder.append("#");
            }
            String taskStr = stringBuilder.toString();
            // 截取最后的#
            if (!TextUtils.isEmpty(taskStr)) {
                if (taskStr.length() > 2) {
                    taskStr = taskStr.substring(0, taskStr.length() - 1);
                    ACache.get(this).put("task_userInfo", taskStr);
                }
            }
            // The data, adapter and listener are set again on each fetch.
            mNoviceAdapter.setNewData(taskNewUser);
            taskRecyclerNovice.setAdapter(mNoviceAdapter);
            mNoviceAdapter.setOnItemChildClickListener(this);
        } else {
            linearNovice.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setDailyInfo(List<TaskDailyListInfo> taskDaily) {
        // The section and the video card become visible only when mjbSwitch is on; otherwise their
        // visibility is left unchanged.
        if (taskDaily != null && taskDaily.size() > 0) {
            if (SystemUserCache.getSystemUserCache().mjbSwitch){
                linearDate.setVisibility(View.VISIBLE);
            }
            for (TaskDailyListInfo taskDailyInfo : taskDaily) {
                // This entry supplies the quota, the per-view reward and the task id used by the
                // watch button; if several entries match, the last one wins.
                if (TextUtils.equals("task_watch_video", taskDailyInfo.getCode())) {
                    if (SystemUserCache.getSystemUserCache().mjbSwitch){
                        linearVideo.setVisibility(View.VISIBLE);
                    }
                    completeTimes = taskDailyInfo.getCompleteTimes();
                    times = taskDailyInfo.getTimes();
                    tvToDay.setText(Html.fromHtml((String.format(
                            getResources().getString(R.string.task_today),
                            String.valueOf(taskDailyInfo.getCompleteTimes()),
                            String.valueOf(taskDailyInfo.getTimes())))));
                    tvFrequency.setText(taskDailyInfo.getTaskReward().getAmount() + "八门豆/次");
                    mGetBeanNum = taskDailyInfo.getTaskReward().getAmount();
                    mCurrTaskId = taskDailyInfo.getTaskId();
                }
            }

            // For these two channels, the share task is removed from the list.
            if (TextUtils.equals("myapp", CheckVersionUtil.getChannel(this))
                    || TextUtils.equals("bmmyapp", CheckVersionUtil.getChannel(this))
            ) {
                for (Iterator<TaskDailyListInfo> iterator = taskDaily.iterator(); iterator.hasNext(); ) {
                    if ("task_share_app".equals(iterator.next().getCode())) {
                        iterator.remove();
                    }
                }
            }

            // The watch-video entry is then dropped, because it has its own card. Both removals
            // edit the fetched list in place, so the list must be mutable, and adapter positions
            // refer to this filtered list.
            for (Iterator<TaskDailyListInfo> iterator = taskDaily.iterator(); iterator.hasNext(); ) {
                if ("task_watch_video".equals(iterator.next().getCode())) {
                    iterator.remove();
                }
            }

            mDateAdapter.setNewInstance(taskDaily);
            taskRecyclerDate.setAdapter(mDateAdapter);
            mDateAdapter.setOnItemChildClickListener(this);
        } else {
            linearDate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions index the adapter's current data, so the lists must not change between drawing
        // and the tap.
        if (view.getId() == R.id.task_center_status) {
            TaskRefIncentiveVideo taskRefIncentiveVideo = mDateAdapter.getData().get(position).getTaskRefIncentiveVideo();
            // A daily task with unclaimed times is claimed: through the reward dialog when it
            // allows a video bonus, or directly with receivePoint() otherwise.
            if (mDateAdapter.getData().get(position).getUnclaimedTimes() > 0) {
                if (!ObjectUtils.isEmpty(taskRefIncentiveVideo) && taskRefIncentiveVideo.getVideoReward() == 1) {
                    setReceiveAwards(taskRefIncentiveVideo, mDateAdapter.getData().get(position).getTaskReward().getAmount(),mDateAdapter.getData().get(position).getTaskId());
                } else {
                    Map<String, Object> map = MD5Util.getPublicNewParams(this);
                    map.put("id", mDateAdapter.getData().get(position).getTaskId());
                    mPresenter.receivePoint(map);
                }
            } else {
                String jumpUrl = mDateAdapter.getData().get(position).getJumpUrl();
                TextView textView = view.findViewById(R.id.task_center_status);
                // Only a button showing the to_finish text opens the task link; in any other state
                // the tap does nothing.
                if (TextUtils.equals(getString(R.string.to_finish), textView.getText().toString())) {
                    TCAgent.onEvent(EarnBeansCenterActivity.this,
                            "福利中心-去完成",
                            mDateAdapter.getData().get(position).getDescription());
                    switch (mDateAdapter.getData().get(position).getCode()) {
                        // These two codes open their link with a game-category title; all other
                        // codes pass no extras.
                        case "task_daily_login_game":
                        case "task_experience_app":
                            Bundle game = new Bundle();
                            game.putString("title", "游戏分类");
                            JumpRouter.openJumpUrl(EarnBeansCenterActivity.this, jumpUrl, game);
                            break;
                        default:
                            JumpRouter.openJumpUrl(EarnBeansCenterActivity.this, jumpUrl, null);
                            break;
                    }
                }
            }

        } else if (view.getId() == R.id.task_center_novice_status) {
            // A novice task with status 0 takes the claim path; any other status takes the
            // open-link path.
            if (mNoviceAdapter.getData().get(position).getTaskStatus() == 0) {
                TaskRefIncentiveVideo taskRefIncentiveVideo = mNoviceAdapter.getData().get(position).getTaskRefIncentiveVideo();
                if (!ObjectUtils.isEmpty(taskRefIncentiveVideo) && taskRefIncentiveVideo.getVideoReward() == 1) {
                    setReceiveAwards(taskRefIncentiveVideo, mNoviceAdapter.getData().get(position).getTaskReward().getAmount(),mNoviceAdapter.getData().get(position).getTaskId());
                } else {
                    Map<String, Object> map = MD5Util.getPublicNewParams(this);
                    map.put("id", mNoviceAdapter.getData().get(position).getTaskId());
                    mPresenter.receivePoint(map);
                }
            } else {
                String jumpUrl = mNoviceAdapter.getData().get(position).getJumpUrl();
                TextView textView = view.findViewById(R.id.task_center_novice_status);
                if (TextUtils.equals(getString(R.string.to_finish), textView.getText().toString())) {
                    TCAgent.onEvent(EarnBeansCenterActivity.this,
                            "福利中心-去完成",
                            mNoviceAdapter.getData().get(position).getDescription());
                    JumpRouter.openJumpUrl(EarnBeansCenterActivity.this, jumpUrl, null);
                }
            }
        }
    }

    /**
     * Shows the completed-task dialog and records which task to claim. The video button sets type
     * 1 so onReward() claims the bonus, while the direct button claims only the base amount. A
     * rule other than add or multiply shows nothing.
     */
    public void setReceiveAwards(TaskRefIncentiveVideo taskRefIncentiveVideo, int amount, int taskId) {
        BmTaskRewardVideoDialog.Builder builder = new BmTaskRewardVideoDialog.Builder(EarnBeansCenterActivity.this);
        mCurrTaskId = taskId;
        if (TextUtils.equals("add", taskRefIncentiveVideo.getVideoRewardRule())) {
            builder.setTitle("任务完成")
                    .setBeanNum("+" + amount)
                    .setDoubleTakeListener("额外+" + Double.valueOf(taskRefIncentiveVideo.getRuleCardinalNumber()).intValue() + "八门豆", (dialog, which) -> {
                        dialog.dismiss();
                        mRewardDialogType = 1;
                        showRewardVideo();
                    })
                    .setTakeListener("直接收下", (dialog, which) -> {
                        dialog.dismiss();
                        Map<String, Object> map = MD5Util.getPublicNewParams(EarnBeansCenterActivity.this);
                        // This taskId is the parameter, not the field that sign() sends.
                        map.put("id", taskId);
                        mPresenter.receivePoint(map);
                    })
                    .create()
                    .show();
            // Computed after the dialog is shown but before any tap; 10 plus base 5.0 gives 15.
            mGetBeanNum = amount + Double.valueOf(taskRefIncentiveVideo.getRuleCardinalNumber()).intValue();
            BmLogUtils.d("task.reward", "mGetBeanNum1 = " + mGetBeanNum);
        } else if (TextUtils.equals("multiply", taskRefIncentiveVideo.getVideoRewardRule())) {
            builder.setTitle("任务完成")
                    .setBeanNum("+" + amount)
                    .setDoubleTakeListener("×" + taskRefIncentiveVideo.getRuleCardinalNumber() + "倍领取", (dialog, which) -> {
                        dialog.dismiss();
                        mRewardDialogType = 1;
                        showRewardVideo();
                    })
                    .setTakeListener("直接收下", (dialog, which) -> {
                        dialog.dismiss();
                        Map<String, Object> map = MD5Util.getPublicNewParams(EarnBeansCenterActivity.this);
                        map.put("id", taskId);
                        mPresenter.receivePoint(map);
                    })
                    .create()
                    .show();
            // The product is cut to an int: 10 × 1.5 gives 15, and 10 × 1.25 gives 12.
            double doubleToGain = amount * taskRefIncentiveVideo.getRuleCardinalNumber();
            mGetBeanNum = Double.valueOf(doubleToGain).intValue();
            BmLogUtils.d("task.reward", "mGetBeanNum2 = " + mGetBeanNum);
        }
    }

    /**
     * Refreshes the center on every return except right after a video, and always refetches the
     * balance for the cached user id.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!mDontRefresh) {
            refresh();
        }
        // 看完广告返回时只跳过这一次刷新
        mDontRefresh = false;
        Map<String, Object> map = MD5Util.getPublicNewParams(this);
        mPresenter.getSyvimexPeas(SystemUserCache.getSystemUserCache().id, map);
    }

    @Override
    public int layoutId() {
        return R.layout.earn_beans_center_activity;
    }

    @Override
    public String getClassName() {
        return getString(R.string.welfare_center);
    }

    @Override
    public void showProgressDialog(String message) {
        // An existing dialog is reused and keeps the message it was created with. Back dismisses
        // it, but touches outside it do not.
        if (progressDialog == null) {
            progressDialog = BMDialogUtils.
                    createProgressDialog(this, message).create();
        }
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog is not shown while the screen is finishing.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Dropping the reference makes the next showProgressDialog() build a new dialog with its
        // own message.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
