/*
 * Shows the signed-in user's personal page: a header with avatar, nickname, phone-binding prompt,
 * real-name status, VIP label, balances and red dots, above a four-column grid of sectioned menu
 * entries. BmMyPresenter is created in initView and does the network work; it reports back through
 * the BmMyContract.View callbacks, which fill the header and the adapter. First visibility,
 * pull-to-refresh and a sticky LoginComplete event all start the same header and menu requests.
 * Cached user state in SystemUserCache drives refreshWindow. A static RedPointHandle holds the
 * red-dot state that the menu clicks and header clicks read and clear.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.pellanix.basecommonlib.entity.UpdateInfo;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.CyraLixUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.newbieGuide.guide.NewbieGuide;
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.GuidePage;
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.HighLight;
import com.pellanix.forum.app.Constant;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.AddDiscussActivity;
import com.pellanix.greendaolib.bean.AuditPostTable;
import com.pellanix.greendaolib.bean.CollectedEntity;
import com.pellanix.greendaolib.db.AuditPostTableDao;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.pellanix.greendaolib.db.CollectedEntityDao;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
import com.torvenix.pellanix.data.model.course.RedPointEvent;
import com.torvenix.pellanix.data.model.messageCenter.MessageCountEntity;
import com.torvenix.pellanix.usercenter.bean.UnReadMessageCountEntity;
import com.torvenix.pellanix.usercenter.bean.mine.MyMenuBean;
import com.torvenix.pellanix.usercenter.bean.mine.MyMenuItem;
import com.torvenix.pellanix.data.model.mine.MyMenuSection;
import com.torvenix.pellanix.basecommons.bean.BmShareInfo;
import com.torvenix.pellanix.basecommons.bean.RedPointInfo;
import com.torvenix.pellanix.usercenter.bean.TaskCenterInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.BmMyContract;
import com.torvenix.pellanix.mvp.presenter.BmMyPresenter;
import com.torvenix.pellanix.mvp.ui.activity.AuthenticationMsgActivity;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.activity.messageCenter.MessageCenterActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BindTelActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BmAppMybmbActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LeadingTheWayActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.NewVipUserCenterActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.RealNameActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.SettingActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.UserInfoActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.VipCenterActivity;
import com.torvenix.pellanix.mvp.ui.adapter.BmMyMenuSectionQuickAdapter;
import com.torvenix.pellanix.util.ConnectionUtil;
import com.torvenix.pellanix.util.DataConvertUtils;
import com.torvenix.pellanix.util.OneKeyLoginUtil;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.RedPointHandle;
import com.torvenix.pellanix.util.UmengShareUtil;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.pellanix.basecommons.eventbus.braroria.VideoFragmentBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的
 */

public class BmMyFragment extends BaseLazyFragment implements View.OnClickListener, OnItemChildClickListener, BmMyContract.View, UMShareListener {

    /**
     * Each view field stays null until initView and initHeadView run, so callbacks that may arrive
     * earlier check them for null before use.
     */
    RecyclerView mRecyclerView;
    RefreshLayout mRefreshLayout;
    BmMyMenuSectionQuickAdapter mAdapter;
    ImageView mIvUserHeadIcon, mIvUserHeadBg;
    TextView mTvUserNick, mTvUserName, mTvUserRealName;
    ImageView mIvUserVipLabel, mIvVipCenter;
    TextView mTvCurrency, mTvBeans, mTvCardBage;
    RelativeLayout mLLCurrency, mLLCardBage, mLLBeans;
    ImageView ivMessage, ivSetting, iv_card_redpoint, iv_bmb_redpoint;
    /**
     * Static, so the red-dot state outlives one fragment instance and can be read elsewhere
     * through getRedPointHandle; getRedPointList creates it the first time and updates it after
     * that, and it stays null until the first red-point response.
     */
    private static RedPointHandle redPointHandle;
    ImageView ivSettingRedPoint;//设置入口红点
    TextView tvMessageRedPoint;
    ImageView ivVipReadPoint;//VIP中心的新VIP红点
    /**
     * Set by uploadCollectData and read by collectStatus, which clears the table once the batch
     * upload has answered.
     */
    private CollectedEntityDao dao;//数据库操作器
    BmMyPresenter mMyPresenter;
    /**
     * Set by the MessageCountEntity subscriber and consumed once in onResume, so the unread count
     * is fetched again when the page is next shown rather than at the moment the event arrives.
     */
    private boolean isUpdateMsgNum;


    @Override
    public int layoutId() {
        return R.layout.fragment_my;
    }


    /**
     * No state is set up here; views, presenter and EventBus registration all happen in initView.
     */
    public BmMyFragment() {

    }

    /**
     * Returns null until the first red-point list has been received.
     */
    public static RedPointHandle getRedPointHandle() {
        return redPointHandle;
    }

    /**
     * Plain factory with no arguments; nothing is put into a Bundle.
     */
    public static BmMyFragment newInstance() {
        BmMyFragment fragment = new BmMyFragment();
        return fragment;
    }


    /**
     * Registers with EventBus first, so a sticky LoginComplete posted before this fragment existed
     * is delivered as soon as registration happens. onDestroy unregisters it. The adapter starts
     * with getDefaultData so the grid is never empty before the menu request answers. postDao is
     * assigned last; hasFeedBackDraft checks it for null.
     */
    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mMyPresenter = new BmMyPresenter(this);

        // A pull runs refresh, which re-reads cached user state and re-requests the menu and the
        // header data.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> refresh());

        // Four columns, so the menu items sit four to a row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        // Two layouts are passed: one for content items and one for section headers. The starting
        // data is the built-in menu that the error path also falls back to.
        mAdapter = new BmMyMenuSectionQuickAdapter(getActivity(), R.layout.item_my_section_content, R.layout.item_my_section_head,
                getDefaultData());
        mRecyclerView.setAdapter(mAdapter);

        // position is a data index, so header sections are skipped here; the header view added
        // below is not part of getData.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            MyMenuSection data = (MyMenuSection) adapter.getData().get(position);
            if (data.isHeader()) {
                return;
            }
            MyMenuItem myMenuItem = data.getMyMenuItem();
            if (null != myMenuItem) {
                if (!TextUtils.isEmpty(myMenuItem.getJumpUrl())) {
                    // The routes are matched by substring. Any URL containing "bbs.forum" opens
                    // the feedback flow, and any containing "page.share.syvimex" opens sharing;
                    // neither goes through PageJumpUtil.
                    if (myMenuItem.getJumpUrl().contains("bbs.forum")) {
                        //意见反馈
                        feedBack();
                    } else if (myMenuItem.getJumpUrl().contains("page.share.syvimex")) {
                        //分享八门
                        share();
                    } else {
                        // Every other URL is routed by PageJumpUtil. The item name travels as the
                        // "title" extra, and an analytics event records the section title and item
                        // name.
                        Bundle bundle = new Bundle();
                        bundle.putString("title", myMenuItem.getName());
                        PageJumpUtil.jumpToPage(getContext(), myMenuItem.getJumpUrl(), bundle);
                        TCAgent.onEvent(getContext(), "我的-" + myMenuItem.getTitle(), myMenuItem.getName());
                    }
                    //点击之后取消红点
                    String code = mAdapter.getData().get(position).getMyMenuItem().getCode();
                    // The dot is cleared only when the handle exists and reports a dot for this
                    // item's code. unShowRedPoint returning true means the local state changed, so
                    // only then is the row redrawn. The adapter position is the data position plus
                    // the header count: with one header view, data position 4 is redrawn at
                    // adapter position 5. The server is told to cancel whether or not the local
                    // row changed.
                    if (!ObjectUtils.isEmpty(redPointHandle) && redPointHandle.isShowRedPoint(code)){
                        if (RedPointHandle.CODE_VIP.equals(code) && ivVipReadPoint !=null){
                            ivVipReadPoint.setVisibility(View.GONE);
                        }
                        if (redPointHandle.unShowRedPoint(code)){
                            mAdapter.notifyItemChanged(position+mAdapter.getHeaderLayoutCount());
                        }
                        //请求服务器取消红点
                        mMyPresenter.redPointCancel(getContext(),myMenuItem.getCode());
                    }
                } else {
                    // An item with an empty jump URL cannot be routed, so the user is asked to
                    // refresh instead.
                    BMToast.showSingleToast(getActivity(), "抱歉，加载失败，请刷新页面后再试");
                }
            }
        });
        // Only the achievement-entrance view inside items reports child clicks; onItemChildClick
        // handles it.
        mAdapter.addChildClickViewIds(R.id.linear_achievement_entrance);
        // The header is inflated against the RecyclerView's parent, so all header view fields are
        // filled from here on; getRedPointList relies on them being non-null.
        mAdapter.addHeaderView(initHeadView());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        uploadCollectData();//当有数据的情况下，才请求网络，没有，不请求
        // Assigned after the upload query; hasFeedBackDraft returns false while this is still
        // null.
        postDao = SyvimexDBManager.getInstance().getDaoSession().getAuditPostTableDao();

    }

    /**
     * The real-name label is redrawn on every resume from the cached status, so a change made on
     * another screen shows up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshAuthentivationState();
        // Runs only if a MessageCountEntity arrived since the last resume; the flag is cleared so
        // the next resume does not request again.
        if (isUpdateMsgNum) {
            if (mMyPresenter != null) {
                mMyPresenter.getUnReadMessageCount(MD5Util.getPublicParams(getActivity()));
            }
            isUpdateMsgNum = false;
        }


    }

    /**
     * Pairs with the register call at the start of initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化
     */
    @Override
    protected void onFragmentFirstVisible() {
        // Runs once, on first visibility: menu and header requests go out, and the header is
        // filled from cache at once, ahead of the responses.
        requestMenu();
        requestHeadInfo();
        //刷新页面状态
        refreshWindow();
        // The guide is scheduled only when BmGlideUtils.checkContext reports false for the
        // activity and the my-page novice guide has not been shown yet.
        if (!BmGlideUtils.checkContext(getActivity())) {
            if (!CyraLixUtils.isShowGuide(getActivity(), CyraLixUtils.PREFERENCE_NOVICE_GUIDE_MY_PAGE)) {
                // The 500 ms delay gives the grid time to lay out, so the views that showGuideView
                // highlights can report isShown.
                new Handler().postDelayed(this::showGuideView, 500);
            }
        }
    }


    /**
     * Same work as first visibility, except that the header request goes through
     * pullToRequestHeadInfo, which also times out the refresh indicator.
     */
    private void refresh() {
        //刷新页面状态
        refreshWindow();
        requestMenu();
        pullToRequestHeadInfo();
    }

    //刷新菜单
    private void requestMenu() {
        // The shared signed public parameters plus a "version" value; the presenter answers
        // through showMenuData, showNoMenuView or showMenuErrorView.
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("version", AtConstants.COMMON_TWO);
        if (mMyPresenter != null) {
            mMyPresenter.requestMyMenu(params);
        }
    }

    /**
     * Sends four requests: extended user info, balances and VIP level (answered in
     * getSyvimexPeas), real-name status for the "common_real_name_type" module (answered in
     * getModuleUserAuthentication), and the unread message count. The presenter is created here if
     * missing, so this is safe to call before initView.
     */
    @SuppressLint("CheckResult")
    private void requestHeadInfo() {
        SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
        //拿去拓展信息
        if (mMyPresenter == null) {
            mMyPresenter = new BmMyPresenter(this);
        }
        mMyPresenter.getUserExtendMore();
        //拿去用户的八门豆，钱，卡卷，VIP等级信息
        Map<String, Object> param = MD5Util.getPublicParams(getActivity());
        mMyPresenter.getSyvimexPeas(systemUserCache.id, param);

        Map<String, Object> param1 = MD5Util.getPublicParams(getActivity());
        // The real-name query needs the session token and the signed package name on top of the
        // public parameters.
        param1.put("token", SystemUserCache.getSystemUserCache().token);
        param1.put("packageName", AppVersionUtil.getPackageNameWithSign(getActivity()));
        param1.put("moduleCode", "common_real_name_type");

        mMyPresenter.getModuleUserAuthentication(param1);//服务实名

        //拿去未读消息总数
        mMyPresenter.getUnReadMessageCount(MD5Util.getPublicParams(getActivity()));

        //是否绑定手机号
        if (ivSettingRedPoint != null) {
            // The settings dot is hidden only when no app update is pending and a phone number is
            // bound; either condition alone shows it.
            if (!MainActivity.bmAppUpdateState && !TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                ivSettingRedPoint.setVisibility(View.GONE);
            } else {
                ivSettingRedPoint.setVisibility(View.VISIBLE);
            }
        }
    }


    //Fragment下拉请求服务的API信息
    private void pullToRequestHeadInfo() {
        //服务首页信息
        requestHeadInfo();
        if (mRefreshLayout != null) {
            // Schedules the indicator to finish after 5000 ms. getSyvimexPeas and getPoints finish
            // it sooner with success, and showMenuErrorView finishes it with failure.
            mRefreshLayout.finishRefresh(5000);
        }
    }

    private View initHeadView() {
        // Inflated with attachToRoot false, because the adapter attaches the view as its header.
        View headView = getLayoutInflater().inflate(R.layout.fragment_my_head_info, (ViewGroup) mRecyclerView.getParent(), false);

        mIvUserHeadIcon = (ImageView) headView.findViewById(R.id.iv_head_icon);
        mIvUserHeadBg = (ImageView) headView.findViewById(R.id.iv_head_icon_blur_bg);
        mTvUserNick = (TextView) headView.findViewById(R.id.tv_user_nick);
        mTvUserName = (TextView) headView.findViewById(R.id.tv_user_name);
        mTvUserRealName = (TextView) headView.findViewById(R.id.tv_user_real_name);
        mIvUserVipLabel = (ImageView) headView.findViewById(R.id.iv_user_vip_label);
        mIvVipCenter = (ImageView) headView.findViewById(R.id.iv_vip_center);

        mTvCurrency = (TextView) headView.findViewById(R.id.tv_bm_currency);
        mTvCardBage = (TextView) headView.findViewById(R.id.tv_cardbage);
        mTvBeans = (TextView) headView.findViewById(R.id.tv_bm_bean);
        iv_bmb_redpoint = headView.findViewById(R.id.iv_bmb_redpoint);
        iv_card_redpoint = headView.findViewById(R.id.iv_card_redpoint);

        // The three balance containers (currency, card pack, beans) route through onClick; their
        // red dots are plain views that getRedPointList toggles.
        mLLCurrency = (RelativeLayout) headView.findViewById(R.id.ll_container_bm_currency);
        mLLCurrency.setOnClickListener(this);
        mLLCardBage = (RelativeLayout) headView.findViewById(R.id.ll_container_card);
        mLLCardBage.setOnClickListener(this);
        mLLBeans = (RelativeLayout) headView.findViewById(R.id.ll_container_bm_bean);
        mLLBeans.setOnClickListener(this);

        mIvUserHeadIcon.setOnClickListener(this);
        mIvVipCenter.setOnClickListener(this);
        mTvUserName.setOnClickListener(this);
        mTvUserRealName.setOnClickListener(this);
        ivMessage = headView.findViewById(R.id.iv_message);
        ivSetting = headView.findViewById(R.id.iv_setting);
        ivSettingRedPoint = headView.findViewById(R.id.iv_setting_redpoint);
        ivVipReadPoint = headView.findViewById(R.id.iv_vip_redpoint);
        tvMessageRedPoint = headView.findViewById(R.id.tv_message_center_unReadCount);
        ivMessage.setOnClickListener(this);
        tvMessageRedPoint.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        return headView;
    }


    /**
     * 展示菜单数据
     */
    @Override
    public void showMenuData(List<MyMenuBean.ContentBean> contentBeans) {
        // The adapter is replaced only while the activity passes the checkContext guard. The same
        // converted list is stored as JSON under "myFragment", and showMenuErrorView reads it back
        // when a later request fails. Red points are requested after every menu response, because
        // the handle marks items by their codes.
        if (mAdapter != null && !BmGlideUtils.checkContext(getActivity())) {
            // transformDatas runs twice here, so the adapter and the cache each get their own
            // list.
            mAdapter.setNewInstance(transformDatas(contentBeans));
            //缓存菜单数据
            ACache.get(getActivity()).put("myFragment", new Gson().toJson(transformDatas(contentBeans)));

        }
        //获取红点信息
        mMyPresenter.getRedPointList(getContext());
    }

    /**
     * Highlights every view from the adapter's getHeightViewList that is currently shown, as a
     * rounded rectangle with radius 12. If the list is null or empty, no guide is shown.
     */
    private void showGuideView() {
        GuidePage guidePage = GuidePage.newInstance();
        if (mAdapter != null && mAdapter.getHeightViewList() != null && mAdapter.getHeightViewList().size() > 0) {//需要高亮的VIew,
            for (int i = 0; i < mAdapter.getHeightViewList().size(); i++) {
                if (mAdapter.getHeightViewList().get(i).isShown()) {
                    guidePage.addHighLight(mAdapter.getHeightViewList().get(i), HighLight.Shape.ROUND_RECTANGLE, 12, 0, null);
                }
            }
            // The "mine_page" label identifies this guide to the NewbieGuide library.
            NewbieGuide.with(getActivity())
                    .setLabel("mine_page")
                    .addGuidePage(guidePage.setLayoutRes(R.layout.view_guide_mine))
                    .show();
        }
    }

    @Override
    public void showMenuLoadingView() {
    }

    /**
     * 加载数据失败
     */
    @Override
    public void showMenuErrorView() {
        // Marks the pull as failed, then picks the menu source in order: the cached JSON list if
        // it parses to a non-empty list, otherwise the built-in default data.
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null && !BmGlideUtils.checkContext(getActivity())) {
            if (!TextUtils.isEmpty(ACache.get(getActivity()).getAsString("myFragment"))) {
                List<MyMenuSection> myMenuSections = new Gson().fromJson(ACache.get(getActivity()).getAsString("myFragment")
                        , new TypeToken<List<MyMenuSection>>() {
                        }.getType());
                // A cached value of "[]" parses to an empty list, and that also falls back to the
                // defaults.
                if (myMenuSections != null && myMenuSections.size() > 0) {
                    mAdapter.setNewInstance(myMenuSections);
                } else {
                    mAdapter.setNewInstance(getDefaultData());
                }
            } else {
                mAdapter.setNewInstance(getDefaultData());
            }
        }
    }

    /**
     * 加载数据为空
     */
    @Override
    public void showNoMenuView() {
        // An empty menu response is treated the same as a failed one.
        showMenuErrorView();
    }

    @Override
    public void getSyvimexPeas(SyvimexPeas peas) {
        // A balance response ends any pending pull-to-refresh as a success.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
        if (peas != null) {
            if (mTvCurrency != null) {
                // An empty currency string shows "0" rather than a blank.
                mTvCurrency.setText(TextUtils.isEmpty(peas.getBmbAmountStr()) ? "0" : peas.getBmbAmountStr());
            }
            int voucherNum = 0;
            // The card badge shows the voucher count, the card count, or their sum, depending on
            // which strings are non-empty. For example "3" and "2" show 5, "3" and "" show 3, and
            // two empty strings leave 0. Each string is converted with 0 as the fallback.
            if (!TextUtils.isEmpty(peas.getVoucherNum()) && TextUtils.isEmpty(peas.getBmbCardNum())) {
                voucherNum = CommonUtils.getStringToInt(peas.getVoucherNum(), 0);
            } else if (TextUtils.isEmpty(peas.getVoucherNum()) && !TextUtils.isEmpty(peas.getBmbCardNum())) {
                voucherNum = CommonUtils.getStringToInt(peas.getBmbCardNum(), 0);
            } else if (!TextUtils.isEmpty(peas.getVoucherNum()) && !TextUtils.isEmpty(peas.getBmbCardNum())) {
                int i = CommonUtils.getStringToInt(peas.getVoucherNum(), 0);
                int j = CommonUtils.getStringToInt(peas.getBmbCardNum(), 0);
                voucherNum = i + j;
            }
            if (mTvCardBage != null) {
                mTvCardBage.setText(String.valueOf(voucherNum));
            }

            // VIP level 0 or below hides the label; see vipGrade.
            vipGrade(peas.getVipLevel());
        }
    }

    /**
     * 获取八门豆成功
     */
    @Override
    public void getPoints(String beans) {
        // Stores the bean count in SystemUserCache as an integer and shows the raw string; an
        // empty string leaves both unchanged.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
        if (!TextUtils.isEmpty(beans)) {
            SystemUserCache.putPoints(Integer.parseInt(beans));
            if (mTvBeans != null) {
                mTvBeans.setText(beans);
            }
        }
    }

    @Override
    public void taskInfo(TaskCenterInfo taskCenterInfo) {
        // Both BmConstants profile-task flags are reset before parsing, so they start false for
        // each response that is not null.
        if (null == taskCenterInfo) {
            return;
        }

        //重置是否完善用户信息
        BmConstants.TASK_SEX = false;
        BmConstants.TASK_BIRTHDAY = false;

        // Rewards are keyed by task id, with "-condition" appended when a condition is present.
        // New-user tasks are looked up by the bare id, so only rewards without a condition can
        // match.
        Map<String, TaskCenterInfo.TaskRewardListBean> map = DataConvertUtils.list2Map(
                taskCenterInfo.getTaskRewardList(),
                o -> {
                    if (!TextUtils.isEmpty(o.getCondition())) {
                        return Long.toString(o.getTaskId()) + "-" + o.getCondition();
                    }
                    return Long.toString(o.getTaskId());
                });

        List<TaskCenterInfo.TaskNewUserListBean> taskNewUserList = taskCenterInfo.getTaskNewUserList();
        if (null != taskNewUserList && taskNewUserList.size() > 0) {

            // Stops here when the activity fails the checkContext guard, so nothing is cached in
            // that case.
            if (BmGlideUtils.checkContext(getActivity())) {
                return;
            }
            StringBuilder stringBuilder = new StringBuilder("");

            // Each matched task adds "code,amount#". For example, task 12 with code A and a reward
            // of 50 adds "A,50#", and a second match with code B and 20 gives "A,50#B,20#".
            for (TaskCenterInfo.TaskNewUserListBean item : taskNewUserList) {
                String itemId = Integer.toString(item.getTaskId());
                if (map.containsKey(itemId)) {
                    stringBuilder.append(item.getCode())
                            .append(",")
                            .append(map.get(itemId).getAmount())
                            .append("#");
                }
            }

            String mTaskState = stringBuilder.toString();
            // With no match the string is empty and nothing is written, so the value cached
            // earlier under "task_userInfo" is kept.
            if (!TextUtils.isEmpty(mTaskState)
                    && mTaskState.length() > 2
                    && getContext() != null) {
                // Drops the trailing "#": "A,50#B,20#" is stored as "A,50#B,20".
                mTaskState = mTaskState.substring(0, mTaskState.length() - 1);
                ACache.get(getContext()).put("task_userInfo", mTaskState);
            }
        }
    }


    /**
     * 收藏应用集合上传完成
     */
    @Override
    public void collectStatus(DataObject dataObject) {
        //上传之后清空数据库
        if (dao != null) {
            // Rows are removed only after the batch upload reports back, so a failed upload leaves
            // them in the table for the next initView.
            dao.deleteAll();
        }
    }

    @Override
    public void unReadMessageCount(UnReadMessageCountEntity entity) {
        // On success the badge has three cases: 1 to 99 shows the number, below 1 hides it, and
        // above 99 shows "99+" (150 shows "99+"). The cached unread-reply flag follows whether the
        // badge is shown.
        if (entity != null && entity.isRequestSuccess()) {
            int num = entity.getContent();
            if (num >= 1 && num <= 99) {
                if (tvMessageRedPoint != null) {
                    tvMessageRedPoint.setVisibility(View.VISIBLE);
                    tvMessageRedPoint.setText("" + num);
                }
                SystemUserCache.putUnReadReply(true);
            } else if (num < 1) {
                if (tvMessageRedPoint != null) {
                    tvMessageRedPoint.setVisibility(View.INVISIBLE);
                }
                SystemUserCache.putUnReadReply(false);
            } else {
                if (tvMessageRedPoint != null) {
                    tvMessageRedPoint.setVisibility(View.VISIBLE);
                    tvMessageRedPoint.setText("99+");
                }
                SystemUserCache.putUnReadReply(true);
            }
            // Posted for every successful response, including 0, so other listeners can clear
            // their own badges too.
            EventBus.getDefault().post(new RedPointEvent(true, num));
        } else {
            if (tvMessageRedPoint != null) {
                tvMessageRedPoint.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Builds a web share from the server's link, title, icon and description, and opens the share
     * panel with five targets; results come back through the four UMShareListener methods below.
     * Any exception, such as one from a null response, is only logged, and no panel opens.
     */
    @Override
    public void getShareInfo(BmShareInfo bmBaseShare) {
        try {
            UMWeb web = new UMWeb(bmBaseShare.getLinkUrl());
            web.setTitle(bmBaseShare.getTitle());
            UMImage uMImage = new UMImage(getActivity(), bmBaseShare.getIcon());
            web.setThumb(uMImage);
            web.setDescription(bmBaseShare.getContent());
            new ShareAction(getActivity())
                    .withMedia(web)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                    .setCallback(this)
                    .open();
        } catch (Exception e) {
            BmLogUtils.e(e.getMessage());
        }
    }

    /**
     * Feedback can be posted only when the state is the success code and speech_state equals
     * Constant.KEY_ZERO_CODE; any other response that is not null shows its msg as a toast.
     */
    @Override
    public void showUserSpeechState(MsgInfo msgInfo) {
        if (msgInfo != null && msgInfo.state == Constant.KEY_SUCCESS_CODE
                && msgInfo.speech_state == Constant.KEY_ZERO_CODE) {
            // Without a bound phone number, the user is offered phone binding instead; button 3
            // confirms and opens BindTelActivity.
            if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                BMDialogUtils.getDialogTwoBtn(getContext(), getString(com.torvenix.forum.R.string.string_bind_tel_hint),
                        getString(R.string.dz_string_later_bind), getString(R.string.dz_string_immediately_bind)
                        , (dialog, which) -> {
                            //3为确认按钮
                            if (which == 3) {
                                startActivity(new Intent(getContext(), BindTelActivity.class));
                            }
                        }).show();
            } else {
                if (hasFeedBackDraft()) {
                    // The draft dialog and its Intent are built once and reused on later taps.
                    // putExtra replaces the earlier "isLoadDraft" value, so each choice still
                    // sends the right flag.
                    if (mDialog == null) {
                        Intent intent = new Intent(getContext(), AddDiscussActivity.class);
                        mDialog = BMDialogUtils.getDialogTwoBtn(getContext(), "是否加载草稿?", "不加载", "加载", (dialog, which) -> {
                            //3为确认按钮，2为取消按钮
                            if (which == 3) {
                                intent.putExtra("isLoadDraft", true);
                                intent.putExtra("forumId", "1365");
                                intent.putExtra("forumName", "意见反馈");
                                // Both choices open the feedback editor for request code 1 with
                                // the same forum id and name; only isLoadDraft differs.
                                startActivityForResult(intent, 1);
                                TCAgent.onEvent(getActivity(), "我的-更多服务", "意见反馈");
                            } else if (which == 2) {
                                intent.putExtra("isLoadDraft", false);
                                intent.putExtra("forumId", "1365");
                                intent.putExtra("forumName", "意见反馈");
                                startActivityForResult(intent, 1);
                                TCAgent.onEvent(getActivity(), "我的-更多服务", "意见反馈");
                            }

                        });
                    }
                    mDialog.show();

                } else {
                    // With no local draft the editor opens straight away, started without a
                    // request code.
                    Intent intent = new Intent(getContext(), AddDiscussActivity.class);
                    intent.putExtra("isLoadDraft", false);
                    intent.putExtra("forumId", "1365");
                    intent.putExtra("forumName", "意见反馈");
                    startActivity(intent);
                    TCAgent.onEvent(getActivity(), "我的-更多服务", "意见反馈");
                }
            }
        } else if (msgInfo != null) {
            BMToast.showSingleToast(getActivity(), msgInfo.msg);
        }
    }

    @Override
    public void showUserSpeechError(String msg) {
        // The toast text is fixed; msg is not shown.
        BMToast.showSingleToast(getActivity(), "加载失败，请重试");
    }

    @Override
    public void getRedPointList(List<RedPointInfo> redPointInfos) {
        //初始化
        if (redPointInfos != null && mAdapter != null) {
            // The static handle is created once and updated in place after that, so
            // getRedPointHandle keeps returning the same object. A null list leaves the existing
            // state untouched.
            if (redPointHandle != null) {
                redPointHandle.setRedPointInfos(redPointInfos);
            } else {
                redPointHandle = new RedPointHandle(redPointInfos);
            }
            // Each header dot follows its own handle check; these views are non-null because the
            // header is inflated in initView before any request is made.
            if (redPointHandle.isShowBMBRedPoint()) {
                iv_bmb_redpoint.setVisibility(View.VISIBLE);
            } else {
                iv_bmb_redpoint.setVisibility(View.GONE);
            }

            if (redPointHandle.isShowCardRedPoint()) {
                iv_card_redpoint.setVisibility(View.VISIBLE);
            } else {
                iv_card_redpoint.setVisibility(View.GONE);
            }

            if (redPointHandle.isShowVipRedPoint()) {
                ivVipReadPoint.setVisibility(View.VISIBLE);
            } else {
                ivVipReadPoint.setVisibility(View.GONE);
            }
            // The menu items redraw their own dots from the adapter's red-point state.
            mAdapter.setRedPoint();
        }

    }

    @Override
    public void getModuleUserAuthentication(ModuleUserAuthenBean moduleUserAuthenBean, String msg) {
        // The whole callback, cache write included, is skipped when the activity fails the
        // checkContext guard.
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        // An empty bean leaves the cached status as it was, but the label is still redrawn from
        // cache.
        if (!ObjectUtils.isEmpty(moduleUserAuthenBean)) {
            SystemUserCache.putCommonRealNameStatus(moduleUserAuthenBean.getStatus());
            SystemUserCache.putCommonRealNameType(moduleUserAuthenBean.getType());
        }
        refreshAuthentivationState();
    }

    private void refreshAuthentivationState() {
        // Status 1 shows the verified text with no arrow; any other value shows the call-to-action
        // text with a right arrow.
        if (SystemUserCache.getCommonRealNameStatus() == 1) {
            //已实名认证
            if (mTvUserRealName != null) {
                mTvUserRealName.setCompoundDrawables(null, null, null, null);
                mTvUserRealName.setText("已实名");
            }
        } else {
            if (mTvUserRealName != null) {
                if (!BmGlideUtils.checkContext(getActivity())) {
                    // The drawable is loaded only while the activity passes the checkContext
                    // guard. The text is set either way.
                    Drawable nav_up = ContextCompat.getDrawable(getActivity(),
                            R.drawable.ic_triangle_right);
                    // setCompoundDrawables draws nothing without bounds, so the arrow is given 8
                    // by 8 pixels first.
                    nav_up.setBounds(0, 0, 8, 8);
                    mTvUserRealName.setCompoundDrawables(null, null, nav_up, null);
                }

                mTvUserRealName.setText(getString(R.string.go_real_name));
            }
        }
    }


    /**
     * 上传收藏应用集合到服务器
     */
    private void uploadCollectData() {
        // Reads every collected-app row stored locally; an empty table sends no request.
        dao = SyvimexDBManager.getInstance().getDaoSession().getCollectedEntityDao();
        List<CollectedEntity> collects = dao.queryBuilder().list();//数据库中保存的集合
        if (!ObjectUtils.isEmpty(collects) && collects.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (CollectedEntity data : collects) {
                stringBuffer.append(data.getAppid());
                stringBuffer.append(",");
            }
            // Removes the trailing comma, so app ids 5 and 9 become "5,9".
            String ids = stringBuffer.toString().substring(0, stringBuffer.length() - 1);
            Map<String, Object> param = MD5Util.getPublicParams(getContext());
            param.put("appIds", ids);
            if (mMyPresenter == null) {
                mMyPresenter = new BmMyPresenter(this);
            }
            // The presenter answers through collectStatus, which clears the table.
            mMyPresenter.batchCollect(param);
        }
    }


    /**
     * A level above 0 picks the label vipLabels[level - 1], so level 3 shows the third drawable.
     * Setting it requires isAdded because getResources needs an attached fragment.
     */
    public void vipGrade(int vipGrade) {
        if (vipGrade > 0) {
            int[] vipLabels = {R.drawable.vip_label_level1, R.drawable.vip_label_level2,
                    R.drawable.vip_label_level3, R.drawable.vip_label_level4, R.drawable.vip_label_level5,
                    R.drawable.vip_label_level6, R.drawable.vip_label_level7, R.drawable.vip_label_level8,
                    R.drawable.vip_label_level9};
            if (isAdded() && mIvUserVipLabel != null) {
                mIvUserVipLabel.setImageDrawable(getResources().getDrawable(vipLabels[vipGrade - 1]));
                mIvUserVipLabel.setVisibility(View.VISIBLE);
            }
        } else {
            // Level 0 or below clears the image and hides the view, even when the fragment is not
            // attached.
            if (mIvUserVipLabel != null) {
                mIvUserVipLabel.setImageDrawable(null);
                mIvUserVipLabel.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Turns the server menu into a flat list: one header section per tab, each followed by that
     * tab's children as item sections. Each item carries the tab name as its title, which the
     * click handler reports to analytics.
     */
    private List<MyMenuSection> transformDatas(List<MyMenuBean.ContentBean> contentBeans) {
        List<MyMenuSection> mMenuSections = new ArrayList<>();
        for (MyMenuBean.ContentBean tab : contentBeans) {
            mMenuSections.add(new MyMenuSection(true, tab.getName(), false));
            for (MyMenuBean.ContentBean.ChildsBean childsBean : tab.getChilds()) {
                // With mjbSwitch on, every child is kept.
                if (SystemUserCache.getSystemUserCache().mjbSwitch) {
                    mMenuSections.add(new MyMenuSection(new MyMenuItem(
                            childsBean.getIcon(), tab.getName(), childsBean.getName(),
                            childsBean.getJumpUrl(), childsBean.getCode())));
                } else {
                    // With mjbSwitch off, all children of a tab with an empty name are dropped, as
                    // are six entries matched by exact name. For example, a tab holding a bill
                    // entry and the feedback entry keeps only its header and the bill entry.
                    if (!TextUtils.isEmpty(tab.getName())
                            && !TextUtils.equals("我的游戏", childsBean.getName())
                            && !TextUtils.equals("我的社区", childsBean.getName())
                            && !TextUtils.equals("个性装扮", childsBean.getName())
                            && !TextUtils.equals("邀请好友", childsBean.getName())
                            && !TextUtils.equals("意见反馈", childsBean.getName())
                            && !TextUtils.equals("工具推荐", childsBean.getName())) {
                        mMenuSections.add(new MyMenuSection(new MyMenuItem(
                                childsBean.getIcon(), tab.getName(), childsBean.getName(),
                                childsBean.getJumpUrl(), childsBean.getCode())));
                    }
                }
            }
        }
        return mMenuSections;
    }


    /**
     * 没有数据时候的展示
     * Reload data when the server request fail or response data is empty
     */
    private List<MyMenuSection> getDefaultData() {
        // Built-in menu used at start and as the error fallback. Every item has a null icon and an
        // empty code, so none of them matches a red point by code.
        List<MyMenuSection> mMenuSections = new ArrayList<>();
        mMenuSections.add(new MyMenuSection(true, "福利中心", false));
        mMenuSections.add(new MyMenuSection(new MyMenuItem(null, "福利中心"
                , "赚豆中心", "bm://page.task.home", "")));
        mMenuSections.add(new MyMenuSection(new MyMenuItem(null, "福利中心"
                , "周卡月卡", "bm://page.category?manage_dataid=775", "")));
        mMenuSections.add(new MyMenuSection(new MyMenuItem(null, "福利中心"
                , "八门豆商城", "https://h5.portal.example/h5/bmbmall/", "")));

        mMenuSections.add(new MyMenuSection(new MyMenuItem(null, "福利中心"
                , "VIP中心", "bm://page.vip.center", "")));
        //平台币充值返利
        mMenuSections.add(new MyMenuSection(new MyMenuItem(null, "福利中心"
                , "充值返利", "bm://rebate.application.home", "")));
        // Follows the same mjbSwitch rule as transformDatas: with the switch off, the invitation
        // entry and the five more-services entries below are left out, the same six names that
        // filter drops.
        if (SystemUserCache.getSystemUserCache().mjbSwitch) {
            mMenuSections.add(new MyMenuSection(new MyMenuItem(null, "福利中心"
                    , "邀请好友", "bm://page.invitation", "")));
        }
        mMenuSections.add(new MyMenuSection(new MyMenuItem(null, "福利中心"
                , "活动", "bm://page.activity", "")));

        mMenuSections.add(new MyMenuSection(true, "更多服务", false));
        if (SystemUserCache.getSystemUserCache().mjbSwitch) {
            mMenuSections.add(new MyMenuSection(new MyMenuItem(null, "更多服务"
                    , "我的游戏", "bm://page.user.game", "")));

            mMenuSections.add(new MyMenuSection(new MyMenuItem(null, "更多服务"
                    , "我的社区", "bm://page.user.community", "")));
            mMenuSections.add(new MyMenuSection(new MyMenuItem(null, "更多服务"
                    , "个性装扮", "bm://page.user.dress.up", "")));
            mMenuSections.add(new MyMenuSection(new MyMenuItem(null, "更多服务"
                    , "工具推荐", "bm://page.category?manage_dataid=775", "")));
            mMenuSections.add(new MyMenuSection(new MyMenuItem(null, "更多服务"
                    , "意见反馈", "bm://bbs.forum?forumId=1354", "")));
        }
        // These three entries, and the rating entry after them, show whatever the switch is. The
        // share entry's URL routes to share() in the click handler.
        mMenuSections.add(new MyMenuSection(new MyMenuItem(null, "更多服务"
                , "我的账单", "bm://page.user.bill", "")));
        mMenuSections.add(new MyMenuSection(new MyMenuItem(null, "更多服务"
                , "分享八门", "bm://page.share.syvimex", "")));
        mMenuSections.add(new MyMenuSection(new MyMenuItem(null, "更多服务"
                , "客服中心", "https://h5.portal.example/h5/help/kefu/kefu.html", "")));

        mMenuSections.add(new MyMenuSection(new MyMenuItem(null, "更多服务"
                , "好评鼓励", "bm://favorable.comment.encouragement", "")));
        return mMenuSections;
    }

    /**
     * 刷新页面状态
     */
    @Subscribe
    public void onEventRefresh(SystemUserCache systemUserCache) {
        // Any posted SystemUserCache object triggers a redraw from the cached user; the event's
        // own contents are not read.
        refreshWindow();
    }


    /**
     * Sticky, so a login finished before this fragment registered is still delivered on
     * registration. The video module is notified first, for every event. Only a completed login
     * then re-fetches unread count, extended info, balances, task info and real-name status, and
     * redraws the header and menu. This is the only place taskInfo is requested.
     */
    @Subscribe(sticky = true)
    public void onEvent(final LoginComplete callbackCount) {
        //通知视频模块，切换用户了
        EventBus.getDefault().post(new VideoFragmentBus(2));
        if (callbackCount.complete) {
            SystemUserCache m = SystemUserCache.getSystemUserCache();
            if (mMyPresenter == null) {
                mMyPresenter = new BmMyPresenter(this);
            }
            //登录成功时候，去获取最新的未读消息数
            mMyPresenter.getUnReadMessageCount(MD5Util.getPublicParams(getActivity()));
            mMyPresenter.getUserExtendMore();
            //拿去用户的八门豆，钱，卡卷，VIP等级信息
            Map<String, Object> param = MD5Util.getPublicParams(getActivity());
            mMyPresenter.getSyvimexPeas(m.id, param);

            //任务中心信息
            Map<String, Object> taskParams = MD5Util.getPublicParams(getContext());
            taskParams.put("terminal", "android");
            // The task-center request adds "terminal" as "android"; its answer is parsed in
            // taskInfo.
            mMyPresenter.taskInfo(taskParams);

            Map<String, Object> param3 = MD5Util.getPublicParams(getActivity());
            param3.put("token", SystemUserCache.getSystemUserCache().token);
            param3.put("packageName", AppVersionUtil.getPackageNameWithSign(getActivity()));
            param3.put("moduleCode", "common_real_name_type");

            mMyPresenter.getModuleUserAuthentication(param3);//服务实名
            //刷新页面状态
            refreshWindow();
            // The header is redrawn from cache at once, without waiting for the responses, and the
            // menu is requested again after login.
            requestMenu();
        }
    }

    @Subscribe
    public void updateUserInfo(UpdateInfo info) {
        // A profile update only redraws from cache; no request is sent.
        refreshWindow();
    }

    @Subscribe
    public void updateMessageCount(MessageCountEntity messageCountEntity) {
        BmLogUtils.iTag("updateMsg", "update on BmMyFragment");
        // Only a flag is set here; the fetch happens in onResume.
        isUpdateMsgNum = true;
    }


    /**
     * Redraws the header from SystemUserCache alone, with no network call, so it can run at any
     * point after initView.
     */
    private void refreshWindow() {
        SystemUserCache model = SystemUserCache.getSystemUserCache();
        if (model.loginStatus) {

            // An empty nickname shows the placeholder string.
            String nickName = TextUtils.isEmpty(model.nikeName) ?
                    getString(R.string.nosetrickname) : model.nikeName;
            if (mTvUserNick != null) {
                mTvUserNick.setText(nickName);
            }
            // Without a phone number the user-name view becomes a bind-phone button: 8 dp side
            // padding, a right arrow with 8 by 8 pixel bounds, and a rounded blue background. The
            // settings dot is shown too.
            if (TextUtils.isEmpty(model.tel)) {
                if (mTvUserName != null) {
                    mTvUserName.setText(R.string.bind_tel);
                    if (!BmGlideUtils.checkContext(getActivity())) {
                        mTvUserName.setPadding(UIUtil.dip2px(getActivity(), 8), 0, UIUtil.dip2px(getActivity(), 8), 0);
                        Drawable nav_up = ContextCompat.getDrawable(getActivity(), R.drawable.ic_triangle_right);
                        nav_up.setBounds(0, 0, 8, 8);
                        mTvUserName.setCompoundDrawables(null, null, nav_up, null);
                        mTvUserName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_blue_rectangle_radius8));
                    }
                }
                if (ivSettingRedPoint != null) {
                    ivSettingRedPoint.setVisibility(View.VISIBLE);
                }

            } else {
                if (mTvUserName != null) {
                    mTvUserName.setText(model.userName);
                    mTvUserName.setBackground(null);
                    mTvUserName.setPadding(0, 0, 0, 0);
                    mTvUserName.setCompoundDrawables(null, null, null, null);
                }
                // With a phone bound, the styling above is cleared and the settings dot shows only
                // while an app update is pending.
                if (ivSettingRedPoint != null) {
                    if (MainActivity.bmAppUpdateState) {
                        ivSettingRedPoint.setVisibility(View.VISIBLE);
                    } else {
                        ivSettingRedPoint.setVisibility(View.GONE);
                    }
                }
            }
            refreshAuthentivationState();
            if (mIvUserHeadIcon != null) {
                mIvUserHeadIcon.setEnabled(true);
            }
            // The preset avatar index defaults to 1 when headPortrait is empty or "0"; otherwise
            // the string is parsed, so "4" selects preset 4.
            int userportrait = 1;
            if (!TextUtils.isEmpty(model.headPortrait) && !TextUtils.equals(model.headPortrait, "0")) {
                userportrait = Integer.parseInt(model.headPortrait);
            }
            // A head URL takes priority and is loaded both as the circular avatar and as the
            // background image. The preset index is used only when there is no URL.
            if (!TextUtils.isEmpty(model.headUrl)) {
                if (mIvUserHeadIcon != null) {
                    BmImageLoader.displayCircleImage(this, model.headUrl, mIvUserHeadIcon, R.drawable.weidenglu_touxiang);
                }
                if (mIvUserHeadBg != null) {
                    BmImageLoader.displayImage(this, model.headUrl, mIvUserHeadBg, R.drawable.weidenglu_touxiang);
                }
            } else {
                if (mIvUserHeadIcon != null) {
                    mIvUserHeadIcon.setImageResource(BmImageLoader.getHeadImgId(userportrait));
                }
                if (mIvUserHeadBg != null) {
                    mIvUserHeadBg.setImageResource(BmImageLoader.getHeadImgId(userportrait));
                }
            }
        } else {
            // When logged out, only the avatar image and the settings dot are updated; the other
            // header texts keep their last values.
            if (mIvUserHeadIcon != null) {
                mIvUserHeadIcon.setImageResource(R.drawable.weidenglu_touxiang);
            }
            if (ivSettingRedPoint != null) {
                if (MainActivity.bmAppUpdateState) {
                    ivSettingRedPoint.setVisibility(View.VISIBLE);
                } else {
                    ivSettingRedPoint.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        int id = view.getId();
        // Only the achievement entrance was registered as a child click view in initView.
        if (id == R.id.linear_achievement_entrance) {
            startActivity(new Intent(getContext(), LeadingTheWayActivity.class));
        }
    }

    @Override
    public void onClick(View view) {
        // Every branch records an analytics event except the user-name branch. The three balance
        // branches and the VIP branch clear their red dot after navigating, but only when the
        // handle exists and still reports that dot.
        switch (view.getId()) {
            case R.id.iv_head_icon:
                TCAgent.onEvent(getActivity(), "我的", "头像");
                // A tap on the avatar opens the profile when logged in, and one-key login
                // otherwise.
                if (SystemUserCache.getSystemUserCache().loginStatus) {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                } else {
                    //未登录时打开一键登录
                    OneKeyLoginUtil.getInstance().openOneKeyActivity(getActivity());
                }
                break;
            case R.id.iv_message:
            case R.id.tv_message_center_unReadCount:
                TCAgent.onEvent(getActivity(), "我的", "消息");
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                break;
            case R.id.iv_setting:
                TCAgent.onEvent(getActivity(), "我的", "设置");
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.iv_vip_center:
                TCAgent.onEvent(getActivity(), "我的", "会员中心");
                // discountPlan 0 opens the VIP center; any other value opens the new VIP user
                // center.
                if (SystemUserCache.getSystemUserCache().discountPlan == 0) {
                    startActivity(new Intent(getActivity(), VipCenterActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), NewVipUserCenterActivity.class));
                }
                if (!ObjectUtils.isEmpty(redPointHandle) && redPointHandle.isShowVipRedPoint()){
                    mMyPresenter.redPointCancel(getContext(),RedPointHandle.CODE_VIP);
                    ivVipReadPoint.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_container_bm_bean:
                TCAgent.onEvent(getActivity(), "我的-福利中心", "八门豆商城");
                // Beans open the shop URL from BmConstants in a web view rather than a native
                // screen.
                PageJumpUtil.goWebView(getActivity(), BmConstants.BM_DOU_MALL, 1, null);
                break;
            case R.id.ll_container_bm_currency:
                TCAgent.onEvent(getActivity(), "我的", "八门币");
                startActivity(new Intent(getActivity(), BmAppMybmbActivity.class));
                if (!ObjectUtils.isEmpty(redPointHandle) && redPointHandle.isShowBMBRedPoint()){
                    mMyPresenter.redPointCancel(getContext(),RedPointHandle.CODE_BMB);
                    iv_bmb_redpoint.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_container_card:
                TCAgent.onEvent(getActivity(), "我的", "卡券包");
                startActivity(new Intent(getActivity(), CouponPackageActivity.class));
                if (!ObjectUtils.isEmpty(redPointHandle) && redPointHandle.isShowCardRedPoint()){
                    mMyPresenter.redPointCancel(getContext(),RedPointHandle.CODE_KQB);
                    iv_card_redpoint.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_user_name:
                // The user-name view acts only while no phone is bound, when refreshWindow styles
                // it as a bind button.
                if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                    startActivity(new Intent(getActivity(), BindTelActivity.class));
                }
                break;
            case R.id.tv_user_real_name:
                // Status 1 opens the verified-info screen through the context. Otherwise the
                // real-name form opens with the module code and the cached authentication type,
                // guarded by checkContext.
                if (SystemUserCache.getCommonRealNameStatus() == 1) {
                    if (getContext() != null) {
                        Intent intent = new Intent(getActivity(), AuthenticationMsgActivity.class);
                        getContext().startActivity(intent);
                    }
                } else {
                    if (!BmGlideUtils.checkContext(getActivity())) {
                        Intent intent = new Intent(getActivity(), RealNameActivity.class);
                        intent.putExtra("moduleCode", "common_real_name_type");
                        intent.putExtra("authentication_type", SystemUserCache.getCommonRealNameType());
                        startActivity(intent);
                        TCAgent.onEvent(getActivity(), "我的", "实名认证");
                    }
                }
                break;
            default:
                break;
        }
    }

    public void share() {
        // Stops with a network-error toast when the network is down; the share data otherwise
        // arrives in getShareInfo.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            BMToast.show(getActivity(), getResources().getString(R.string.network_err));
            return;
        }
        Map<String, Object> params = MD5Util.getPublicParams(getActivity());
        // Asks for share content of type 2 with the "syvimexShare" target and random set to true.
        params.put("type", 2);
        params.put("target", "syvimexShare");
        params.put("random", true);
        mMyPresenter.getShareInfo(params);
        TCAgent.onEvent(getActivity(), "我的", "分享给好友");
    }

    public void feedBack() {
        // Uses a different connectivity check from share. The presenter is created here if
        // missing.
        if (!ConnectionUtil.isConn(getContext())) {
            BMToast.show(getActivity(), R.string.network_err);
            return;
        }
        if (mMyPresenter == null) {
            mMyPresenter = new BmMyPresenter(this);
        }
        Map<String, String> requestMap = RequestHelperUtils.getRequestMap(getActivity());
        requestMap.put("speech_type", "0");
        // Asks whether this user may post feedback; the answer comes back through
        // showUserSpeechState or showUserSpeechError.
        mMyPresenter.getUserSpeechState(requestMap);
    }

    /**
     * Called when the share panel launches a target; only an analytics event is recorded.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        TCAgent.onEvent(getActivity(), "我的-分享拉起", share_media.name());
    }

    /**
     * A finished share is passed to UmengShareUtil as well as recorded as an event.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        UmengShareUtil.onShareSuccess(getActivity());
        TCAgent.onEvent(getActivity(), "我的-分享成功", share_media.name());
    }

    /**
     * A failed share passes the target to UmengShareUtil so that it can react to that target.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        TCAgent.onEvent(getActivity(), "我的-分享失败", share_media.name());
        UmengShareUtil.onShareError(getActivity(), share_media);
    }

    /**
     * A cancelled share is reported to UmengShareUtil and recorded.
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        UmengShareUtil.onShareCancel(getActivity());
        TCAgent.onEvent(getActivity(), "我的-分享取消", share_media.name());
    }

    //草稿
    private BmCommonDialog mDialog;
    /**
     * Holds the last draft row read by hasFeedBackDraft.
     */
    private AuditPostTable postTable;
    /**
     * Assigned at the end of initView; until then no draft is reported.
     */
    private AuditPostTableDao postDao;

    /**
     * Returns false when there is no DAO or no row, and true when the row has a title or content,
     * even an empty string, or at least one app, image or video.
     */
    private boolean hasFeedBackDraft() {
        if (postDao == null) {
            return false;
        }
        postTable = postDao.queryBuilder().where(AuditPostTableDao.Properties.Id.eq(1)).unique();//1是存在本地的帖子号
        if (postTable == null) {
            return false;
        }
        return postTable.getPost_name() != null || postTable.getPost_content() != null
                || (postTable.getAuditApps() != null && postTable.getAuditApps().size() > 0)
                || (postTable.getAuditImages() != null && postTable.getAuditImages().size() > 0)
                || (postTable.getAuditVideos() != null && postTable.getAuditVideos().size() > 0);
    }

}
