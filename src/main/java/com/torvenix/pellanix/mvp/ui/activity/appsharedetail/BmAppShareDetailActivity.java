/*
 * Shows the detail page of an app that a user has shared, and lets the viewer download it, comment
 * on it, collect it, share it or report it. initView reads appId and flags from the intent and
 * fires two presenter requests: full details, and surrounding info such as counts and favourite
 * state. Either callback may arrive first. appDetailsNoPeriphery hands the data to setData, which
 * fills the header and the sharer section and builds a two-tab pager (head fragment, comment
 * fragment) with its indicator. surroundInfo fills in the comment count and the collect icon. The
 * bottom bar switches between a download progress button and a comment button, based on the
 * selected tab, the install and download state, and the status value. Download framework callbacks
 * and EventBus events keep the bottom bar and the title bar's download marker current. A reload
 * clears the tab lists before requesting again.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.melvoto.constant.AtConstants;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ActivityManager;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.RotateTextView;
import com.pellanix.greendaolib.bean.AppShareInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.basecommons.bean.AppCountEntity;
import com.torvenix.pellanix.data.appdetails.AppDetailEntity;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.basecommons.bean.AppScreenshotsEntity;
import com.torvenix.pellanix.basecommons.bean.BiuAppEntity;
import com.torvenix.pellanix.basecommons.bean.BiuAppUpgradeRecordEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.basecommons.bean.UserInfoEntity;
import com.torvenix.pellanix.data.eventbus.ReplySuccessEvent;
import com.torvenix.pellanix.data.model.appinfo.RewardSuccess;
import com.torvenix.pellanix.basecommons.bean.BmShareInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.BmAppDetailContract;
import com.torvenix.pellanix.mvp.presenter.BmAppDetailPresenter;
import com.torvenix.pellanix.appcenter.ui.activity.comment.PostCommentActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.forum.adapter.BmDynamicPageAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.BmModDialog;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.CommentFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appsharedetail.AppShareDetailHeadFragment;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressButton;
import com.torvenix.pellanix.mvp.ui.view.BmHomepageDetailHeaderView;
import com.torvenix.pellanix.util.UmengShareUtil;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.DownUtil;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.torvenix.pellanix.sandbox.utils.Mod64Utils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 游戏分享详情页
 */
@Route(path = "/app/BmAppShareDetailActivity")
public class BmAppShareDetailActivity extends BaseObserverFragmentActivity implements BmAppDetailContract.View, UMShareListener {
    /**
     * Public download progress button. It gets its style in initView and is passed to
     * BuildAppInfoBiz.startDownload so the download framework can drive its progress.
     */
    @BindView(R.id.id_detail_bottom_down)
    public BmDetailProgressButton detailBottomDown;
    @BindView(R.id.id_homepageDetail_headView)
    BmHomepageDetailHeaderView headerView;
    @BindView(R.id.id_ll_homepageDetail_editorRecommendContainer)
    LinearLayout editorRecommendContainer;
    @BindView(R.id.id_tv_homepageDetail_editorRecommendContent)
    TextView editorRecommendContent;
    @BindView(R.id.tv_appDetail_features)
    ExpandableTextView appDetailFeatures;
    @BindView(R.id.id_detail_bottom_comment)
    Button bottomComment;
    @BindView(R.id.mod_64_hint)
    View mod64Hint;
    @BindView(R.id.detail_appbar)
    AppBarLayout mAppBarLayout;
    //详情页数据
    AppEntity app;
    /**
     * Tab titles, kept parallel to number by index: index 0 is the detail tab and index 1 the
     * comment tab. setData appends to both lists, so every reload path clears them first.
     */
    List<String> titles;
    /**
     * Count text shown beside each tab title. surroundInfo and updateCommentCount rewrite the
     * entry at the comment tab's index.
     */
    List<String> number;
    /**
     * Pager pages. The head fragment is added once, while each setData swaps the comment fragment,
     * so after the first load the list holds head then comment.
     */
    private List<Fragment> fragments;
    @BindView(R.id.home_detail_share)
    TextView homeDetailShare;
    @BindView(R.id.home_detail_collection)
    TextView collectView;
    @BindView(R.id.home_detail_title)
    SyvimexActionBar homeDetailTitle;
    @BindView(R.id.home_details_magic)
    MagicIndicator homeDetailsMagic;
    @BindView(R.id.home_detail_vp)
    ViewPager homeDetailVp;
    @BindView(R.id.linear_head)
    LinearLayout linearHead;
    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.relative_share_details)
    RelativeLayout relativeShareDetails;
    @BindView(R.id.linear_lower_reason)
    LinearLayout llLowerReason;
    @BindView(R.id.txt_lower_reason)
    TextView txtLowerReason;

    @BindView(R.id.rtv_reward_number)
    RotateTextView rewardNumber;
    @BindView(R.id.share_user_icon)
    CircleImageView shareUserIcon;
    @BindView(R.id.share_user_name)
    TextView shareUserName;
    /**
     * Read once in initView from btnStatusOrDownLoadStatus(). It picks the gate for posting a
     * comment: status 1 needs login, status 2 needs the app installed, status 3 needs login plus a
     * bound phone number.
     */
    private int status;
    /**
     * Kept as the raw intent string. Requests parse it as a long and the comment fragment parses
     * it as an int, both falling back to 0 when it does not parse.
     */
    private String appId;
    /**
     * Set by surroundInfo and by a successful collectStatus. The collect click reads it to choose
     * between cancel and collect, and onDestroy reads it too.
     */
    private boolean isCollected;
    private String gvPosition;
    /**
     * Stays null until surroundInfo delivers data. setData and updateCommentCount both check it,
     * because the details callback may come first.
     */
    private PeripheralInformationEntity mInformationEntity;
    /**
     * 标记是否是我的分享(true：是我的分享 false:他人分享)
     */
    private boolean mIsMyShare;
    /**
     * 发表评论 Fragment
     */
    private CommentFragment commentFragment;
    /**
     * 分享详情头 Fragment
     */
    private AppShareDetailHeadFragment shareDetailHeadFragment;

    /**
     * Registered on mRelativeLayout by onLoadOnClick, which initView must call before it shows the
     * loading callback.
     */
    private LoadService loadService;
    /**
     * Null before the first setData and never null after it. getAppInfo returns a blank AppInfo
     * while this is null.
     */
    private AppPackageEntity appPackage;
    private BiuAppEntity biuApp;
    private String videoId;
    /**
     * The last non-null detail response. The report button does nothing until it and its app,
     * package and user parts are all present.
     */
    private AppInfoEntity mAppInfoEntity;
    /**
     * Formatted comment count from the latest surroundInfo, written into the comment tab's number
     * entry.
     */
    private String replyCount = "0";
    /**
     * 标记是否是新详情
     */
    private boolean mNewDetails;

    @Override
    public int layoutId() {
        // Layout inflated by the base activity; the @BindView fields resolve against it.
        return R.layout.bm_activity_appshare_details;
    }

    @Override
    public void initView() {
        // Paired with removeActivity in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        // The status and the presenter are set up before any request, because presenter callbacks
        // and the comment click read them.
        status = btnStatusOrDownLoadStatus();
        appDetailPresenter = new BmAppDetailPresenter(this);
        detailBottomDown.setType("blue");
        // With no extras, appId stays null, request sends nothing, and the page stays on the
        // loading view.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            appId = extras.getString("appId");
            gvPosition = extras.getString("gvPosition");
            videoId = extras.getString("videoId");
            mIsMyShare = extras.getBoolean("isMyShare");
            mNewDetails = extras.getBoolean("newDetails");
        }
        // The order matters: initViewActionBar creates the lists that callbacks append to, and
        // onLoadOnClick creates loadService before the next line uses it.
        initViewActionBar();
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        getHomepageDetailData();
        onclick();
    }

    /**
     * 给RelativeLayout设置点击事件
     */

    private void onLoadOnClick() {
        // LoadSir wraps mRelativeLayout. The lambda is the retry handler run when the user taps an
        // error view: it shows loading again and re-sends both requests.
        loadService = LoadSir.getDefault().register(mRelativeLayout, v -> {
            loadService.showCallback(LoadingCallback.class);
            request();
        });
    }

    public void request() {
        // An empty or null appId sends nothing. A non-numeric appId such as "abc" is sent as 0.
        if (!TextUtils.isEmpty(appId)) {
            Map<String, Object> params = MD5Util.getPublicParams(this);
            long stringToLong = CommonUtils.getStringToLong(appId, 0L);
            params.put("appId", stringToLong);
            // The current time in milliseconds goes in as resultVersion, so each details request
            // carries a different value.
            params.put("resultVersion", System.currentTimeMillis());
            params.put("includes", "android");
            // Results come back through appDetailsNoPeriphery. The surrounding info below goes out
            // as its own call with fresh public params and returns through surroundInfo.
            appDetailPresenter.appDetailsNoPeriphery(params);

            Map<String, Object> surroundParams = MD5Util.getPublicParams(this);
            long appIdLong = CommonUtils.getStringToLong(appId, 0L);
            surroundParams.put("appId", appIdLong);
            appDetailPresenter.surroundInfo(surroundParams);
        }
    }

    private void http() {
        // Offline, this shows error view type 2 at once but still calls request. The presenter's
        // callback then decides the final view.
        if (!BmNetWorkUtils.isConnected()) {
            LoadSirUtils.showBackImageView(this, loadService, 2, true);
        }
        request();
    }

    private void initViewActionBar() {
        titles = new ArrayList<>();
        number = new ArrayList<>();
        fragments = new ArrayList<>();
        // Only the first right button gets its listener here. The second (report) button gets it
        // in onclick.
        homeDetailTitle.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        homeDetailTitle.setMiddleTitle(getString(R.string.gamedetail), com.valretix.ads.lib.R.color.black);
        homeDetailTitle.setRightBtnResource(R.drawable.ic_download_black);
        homeDetailTitle.setRightBtn2Resource(R.drawable.ic_report_black);
        // The download icon opens the download manager whether or not the page has loaded.
        homeDetailTitle.getRightBtn().setOnClickListener(v -> BmAppShareDetailActivity.this.startActivity(new Intent(BmAppShareDetailActivity.this, DownloadManagerActivity.class)));
    }


    private void getHomepageDetailData() {
        // Shared reload entry point used by initView and onActivityResult. Callers that reload
        // clear titles and number first.
        http();
    }

    /**
     * 获取分享标题/图标/内容
     *
     * @param shareInfo 后台返回的数据
     */
    @Override
    public void getShareInfo(BmShareInfo shareInfo) {
        // Closes the progress dialog that share() opened before it asked for the share info.
        dismissProgressDialog();
        // Needs app set by setData; share() already returns early when app is null. If any value
        // read here throws NullPointerException, the share sheet is just not opened.
        if (!ObjectUtils.isEmpty(shareInfo)) {
            try {
                String linkUrl = shareInfo.getLinkUrl();
                BmLogUtils.aTag("linekUrl", linkUrl);
                // The page URL is the base link plus appId plus ".html". For example, base
                // ".../share/" and appId "123" give ".../share/123.html".
                linkUrl = linkUrl + appId + ".html";
                BmLogUtils.aTag("linekUrl1111", linkUrl);
                UMWeb web = new UMWeb(linkUrl);
                web.setTitle(app.getName());//标题
                web.setThumb(new UMImage(this, app.getIcon()));
                // The server content wins as the description; an empty content falls back to the
                // app summary.
                if (TextUtils.isEmpty(shareInfo.getContent())) {
                    web.setDescription(app.getSummary());//描述
                } else {
                    web.setDescription(shareInfo.getContent());//描述
                }


                // The panel offers five platforms. With this activity as the listener, the outcome
                // arrives in onStart, onResult, onError or onCancel below.
                new ShareAction(BmAppShareDetailActivity.this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(this)
                        .open();
            } catch (NullPointerException e){}
        }
    }

    @Override
    public void appDetailsNoPeriphery(AppInfoEntity info, String errorCode) {
        // The success view is shown first; each error branch below then replaces it when info is
        // null. The specific error code is checked before connectivity, so it wins even when
        // offline.
        this.loadService.showSuccess();
        if (info != null) {
            mAppInfoEntity = info;
            setData(info);
        } else if (!TextUtils.isEmpty(errorCode) && TextUtils.equals("20401010", errorCode)) {
            LoadSirUtils.showBackImageView(this, loadService, 3, true);
        } else if (!BmNetWorkUtils.isConnected()) {
            LoadSirUtils.showBackImageView(this, loadService, 2, true);
        } else {
            LoadSirUtils.showBackImageView(this, loadService, 1, true);
        }
        //点击查看-游戏分享页-审核字样提示
        if (!TextUtils.isEmpty(getIntent().getExtras().getString("sign"))) {
            // biuApp is assigned only in setData, so when this response has no info it is still
            // null on a first load, or holds the previous load's value.
            if (biuApp != null && biuApp.getState() == 1) {
                BmModDialog.createNewDialog(this, true).setDialogContent(getString(R.string.share_examine))
                        .isVisible(true).showRightButton("好的")
                        .setButtonOnClickListener((dialog, which) -> {
                            dialog.dismiss();
                        }).show();
            }
        }
        // Runs on every details response, success or not, so the title bar's download marker
        // matches the download list.
        initDownStatus();


    }

    /**
     * 绑定数据
     *
     * @param appInfo
     */
    public void setData(AppInfoEntity appInfo) {
        //app包名等信息
        appPackage = appInfo.getAndroidPackage();
        // Missing parts are replaced by empty entities, so later code in this class can call
        // getters on appPackage, app and biuApp without null checks.
        if (appPackage == null) {
            appPackage = new AppPackageEntity();
        }

        //游戏信息
        app = appInfo.getApp();
        if (app == null) {
            app = new AppEntity();
        }

        //分享信息
        biuApp = appInfo.getBiuApp();
        if (biuApp == null) {
            biuApp = new BiuAppEntity();
        }

        // Has to come after app and appPackage are set: getAppInfo reads both to build the AppInfo
        // that drives the download button and the comment label.
        setAppStatus();
        //传入头部数据（游戏名，icon等）
        setHeadData(app, appInfo.getAppCornerMarks(), appPackage, appInfo.getAppCount(), appInfo.getAppKeywords(),
                biuApp,
                ObjectUtils.isEmpty(appInfo.getBiuAppUpgradeRecords()) ? null : appInfo.getBiuAppUpgradeRecords().get(0),
                appInfo.getAppDetail());
        //设置分享用户信息（昵称，为什么分享，审核意见等）
        setShareInfo(biuApp, appInfo.getUserDetail());
        // The features text depends on mNewDetails. When it is set and upgrade records exist, the
        // first record's features are used; otherwise the app detail's features. In both cases the
        // text is set 100 ms later through the view's message queue and parsed as HTML.
        if (appInfo.getAppDetail() != null) {
            //编辑推荐
            if (!TextUtils.isEmpty(appInfo.getAppDetail().getRecommend())) {
                editorRecommendContainer.setVisibility(View.VISIBLE);
                editorRecommendContent.setText(appInfo.getAppDetail().getRecommend());
            }

            //更新特性
            if (!ObjectUtils.isEmpty(appInfo.getBiuAppUpgradeRecords()) && mNewDetails) {
                if (!TextUtils.isEmpty(appInfo.getBiuAppUpgradeRecords().get(0).getFeatures())) {
                    appDetailFeatures.postDelayed(() ->
                                    appDetailFeatures.setText(Html.fromHtml(appInfo.getBiuAppUpgradeRecords().get(0).getFeatures()))
                            , 100);
                }
            } else {
                if (!TextUtils.isEmpty(appInfo.getAppDetail().getFeatures())) {
                    appDetailFeatures.postDelayed(() ->
                                    appDetailFeatures.setText(Html.fromHtml(appInfo.getAppDetail().getFeatures()))
                            , 100);
                }
            }
        }

        /**
         * 显示Tab分类及数字（详情、评论）
         */
        titles.add("详情");
        // The detail tab always shows "0" as its count.
        number.add("0");
        // The head fragment is created only once and reused across reloads. The comment fragment
        // is created again on every setData call, in place of the last.
        if (shareDetailHeadFragment == null) {
            shareDetailHeadFragment = AppShareDetailHeadFragment.getInstance(gvPosition, videoId);
            fragments.add(shareDetailHeadFragment);
        }
        titles.add("评论");
        // If surroundInfo has already arrived, its count is used here, for example 12345 becomes
        // "1.2万". Otherwise it starts at "0" and surroundInfo overwrites index 1 later.
        number.add(mInformationEntity == null ? "0" : getLongToString(mInformationEntity.getCommentReplyCount()));
        // The comment fragment parses appId as an int, falling back to 0, while the requests parse
        // it as a long. A reload's new one takes the place of the last (the new pager adds each
        // fragment of the list again).
        fragments.remove(commentFragment);
        commentFragment = CommentFragment.getInstance(CommonUtils.getStringToInt(appId, 0));
        fragments.add(commentFragment);
        // A new adapter and navigator are built on every setData. initMagicIndicator replaces
        // commonNavigatorAdapter, which surroundInfo and updateCommentCount later notify.
        mSectionsPagerAdapter = new BmDynamicPageAdapter(getSupportFragmentManager(), fragments);
        initMagicIndicator();
        // A limit of 2 keeps both pages alive when the user switches tabs.
        homeDetailVp.setOffscreenPageLimit(2);
        homeDetailVp.setAdapter(mSectionsPagerAdapter);

        //设置分享详情头 fragment
        shareDetailHeadFragment.updateInfo(appInfo, mNewDetails);
        // Covers the case where surroundInfo arrived before the details. When it comes after,
        // surroundInfo passes the same data itself.
        if (mInformationEntity != null) {
            shareDetailHeadFragment.setPeripheryData(mInformationEntity);
            headerView.setAppComment(app.getCategoryId(), biuApp.getUserId(), mInformationEntity.getTargetStatistics());
        }

        //	更新详情
        headerView.getMyShareGameUpdate().setOnClickListener(v -> {
            // The update button opens UpdateShareAppActivity, pre-filled with the first upgrade
            // record when one exists, or with the current app, package and detail data otherwise.
            // Screenshot URLs go in as localImgPaths, and sizeStr travels as its own extra.
            List<String> localImgPaths1 = new ArrayList<>();
            if (!ObjectUtils.isEmpty(appInfo.getBiuAppUpgradeRecords())) {
                BiuAppUpgradeRecordEntity brr = appInfo.getBiuAppUpgradeRecords().get(0);
                List<AppScreenshotsEntity> appScreenshotEntityList = brr.getAppScreenshots();
                if (appScreenshotEntityList != null && appScreenshotEntityList.size() > 0) {
                    for (int i = 0; i < appScreenshotEntityList.size(); i++) {
                        localImgPaths1.add(appScreenshotEntityList.get(i).getUrl());
                    }
                }

                AppShareInfo shareInfo = new AppShareInfo();
                shareInfo.setAppId(brr.getAppId());
                shareInfo.setUploadImgIcon(brr.getIcon());
                shareInfo.setName(brr.getName());
                shareInfo.setVersion(brr.getVersion());
                shareInfo.setVersionCode(brr.getVersionCode());
                shareInfo.setFeatures(brr.getFeatures());
                shareInfo.setIntroduction(brr.getIntroduction());
                shareInfo.setPackageName(brr.getPackageName());
                shareInfo.setLocalImgPaths(localImgPaths1);

                Intent toApp = new Intent(this, UpdateShareAppActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareInfo", shareInfo);
                bundle.putString("sizeStr", brr.getSizeStr());
                toApp.putExtras(bundle);
                startActivity(toApp);
            } else {
                // Without upgrade records, the values come from the app, appPackage and appInfo's
                // detail as they stood when setData built this listener.
                List<AppScreenshotsEntity> appScreenshotEntityList = appInfo.getAppScreenshots();
                if (appScreenshotEntityList != null && appScreenshotEntityList.size() > 0) {
                    for (int i = 0; i < appScreenshotEntityList.size(); i++) {
                        localImgPaths1.add(appScreenshotEntityList.get(i).getUrl());
                    }
                }

                AppShareInfo shareInfo = new AppShareInfo();
                shareInfo.setAppId(app.getId());
                shareInfo.setUploadImgIcon(app.getIcon());
                shareInfo.setName(app.getName());
                shareInfo.setVersion(appPackage.getVersion());
                shareInfo.setVersionCode(appPackage.getVersionCode());
                shareInfo.setFeatures(appInfo.getAppDetail().getFeatures());
                shareInfo.setIntroduction(appInfo.getAppDetail().getIntroduction());
                shareInfo.setPackageName(appPackage.getPackageName());
                shareInfo.setLocalImgPaths(localImgPaths1);

                Intent toApp = new Intent(this, UpdateShareAppActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareInfo", shareInfo);
                bundle.putString("sizeStr", appPackage.getSizeStr());
                toApp.putExtras(bundle);
                startActivity(toApp);
            }

        });

    }


    /**
     * Counts from 10000 up are shown in units of 10000, with one decimal and a 万 suffix. For
     * example, 12345 gives 1.2345, formatted "1.2万", and 10000 gives "1.0万". Counts below 10000
     * are plain digits, so 9999 gives "9999".
     */
    private String getLongToString(long number) {
        if (number >= 10000) {
            DecimalFormat df = new DecimalFormat("0.0");
            return df.format(number * 1.0 / 10000) + "万";
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * 周边信息
     *
     * @param entity
     */
    @Override
    public void surroundInfo(PeripheralInformationEntity entity) {
        // A null entity changes nothing. The header comment stats are set only once setData has
        // left a named app and a biuApp, because the header needs the app's category and the
        // sharer's user id.
        if (entity != null) {
            mInformationEntity = entity;
            //评论数
            replyCount = getLongToString(entity.getCommentReplyCount());
            if (ObjectUtils.isNotEmpty(this.app) && !TextUtils.isEmpty(this.app.getName()) && ObjectUtils.isNotEmpty(biuApp)) {
                headerView.setVisibility(View.VISIBLE);
                headerView.setAppComment(app.getCategoryId(), biuApp.getUserId(), entity.getTargetStatistics());
            }

            //收藏状态
            isCollected = entity.isFavorite();
            // setCompoundDrawables uses the drawable's own bounds, so they are set to 24 dp square
            // first; without bounds the icon would not be sized.
            Drawable drawable = ContextCompat.getDrawable(this, isCollected ? com.torvenix.forum.R.drawable.collected_star : com.torvenix.forum.R.drawable.collect_star);
            drawable.setBounds(0, 0, DisplayUtils.dp2px(this, 24), DisplayUtils.dp2px(this, 24));
            collectView.setCompoundDrawablePadding(DisplayUtils.dp2px(this, 2));
            collectView.setCompoundDrawables(null, drawable, null, null);

            //更新 MagicIndicator 评论数
            if (fragments.size() == 0 || number.size() == 0) {
                // Before setData has run, the lists are empty and commonNavigatorAdapter is still
                // null. The method stops here, and setData later reads mInformationEntity itself.
                return;
            }
            // Index 1 is the comment tab's count, for example 25000 shown as "2.5万".
            if (number.size() > 1) {
                number.set(1, replyCount);
            }

            commonNavigatorAdapter.notifyDataSetChanged();
            ((AppShareDetailHeadFragment) fragments.get(0)).setPeripheryData(entity);
        }
    }

    @Override
    public void collectStatus(DataObject object, boolean isCollection) {
        // Only a response status of 1 counts as success and flips isCollected. Any other status
        // shows the server's message and leaves the flag as it was.
        if (object != null) {
            if (object.getStatus() == 1) {
                isCollected = isCollection;
                Drawable drawable = ContextCompat.getDrawable(this, isCollection ? com.torvenix.forum.R.drawable.collected_star : com.torvenix.forum.R.drawable.collect_star);
                drawable.setBounds(0, 0, DisplayUtils.dp2px(this, 24), DisplayUtils.dp2px(this, 24));
                collectView.setCompoundDrawablePadding(DisplayUtils.dp2px(this, 2));
                collectView.setCompoundDrawables(null, drawable, null, null);
                BMToast.show(this, isCollection ? "已收藏" : "已取消");
                // Sends a collect or uncollect analytics event named after the app.
                TCAgent.onEvent(this, isCollection ? "应用详情-收藏" : "应用详情-取消收藏", app.getName());
            } else {
                BMToast.show(this, object.getMsg());
            }
        }
    }

    @Override
    public void showToastMsg(String msg) {
        // Nothing is shown when BmGlideUtils.checkContext returns true for this activity, or when
        // msg is empty.
        if (BmGlideUtils.checkContext(this) || TextUtils.isEmpty(msg)) {
            return;
        }
        BMToast.show(this, msg);
    }

    /**
     * 绑定分享人信息
     *
     * @param biuAppEntity 分享的实体类
     * @param user         分享人信息
     */
    @SuppressLint("SetTextI18n")
    public void setShareInfo(BiuAppEntity biuAppEntity, UserInfoEntity user) {
        // If either argument is null, the method returns without touching the sharer section or
        // the reward label.
        if (biuAppEntity == null || user == null) {
            return;
        }
        //显示分享人布局
        relativeShareDetails.setVisibility(View.VISIBLE);

        //显示头像
        BmImageLoader.displayImage(this, user.getAvatar(), shareUserIcon);

        //昵称
        shareUserName.setText(TextUtils.isEmpty(user.getNickname()) ? "的分享" : (user.getNickname() + "的分享"));

        //游戏分享（审核中，更新中，审核通过，审核不通过）
        if (TextUtils.isEmpty(biuAppEntity.getAuditReason()) || !mIsMyShare) {
            llLowerReason.setVisibility(View.GONE);
        } else {
            if (biuAppEntity.getState() == 4) {
                txtLowerReason.setText("打回原因：" + biuAppEntity.getAuditReason());
                llLowerReason.setVisibility(View.VISIBLE);

            } else if (biuAppEntity.getState() == 3) {
                txtLowerReason.setText("审核不通过原因：" + biuAppEntity.getAuditReason());
                llLowerReason.setVisibility(View.VISIBLE);
            } else if (biuAppEntity.getState() == 2) {
                if (app.getState() == 3) {
                    txtLowerReason.setText("下架原因：" + biuAppEntity.getAuditReason());
                    llLowerReason.setVisibility(View.VISIBLE);
                }

            } else {
                llLowerReason.setVisibility(View.GONE);
            }
        }
        //游戏分享打赏
        if (biuAppEntity.getGainPoints() == 0) {
            rewardNumber.setVisibility(View.GONE);
        } else {
            rewardNumber.setVisibility(View.VISIBLE);
            rewardNumber.setText(biuAppEntity.getGainPoints() + "八门豆");
        }

    }

    /**
     * 创建头部和设置数据
     *
     * @param app
     * @param cornerMarkList
     * @param pac
     * @param appCount
     * @param keywords
     */
    public void setHeadData(AppEntity app, List<AppCornerMarkEntity> cornerMarkList, AppPackageEntity pac,
                            AppCountEntity appCount, List<AppKeywordsEntity> keywords, BiuAppEntity biuAppEntity, BiuAppUpgradeRecordEntity brr,
                            AppDetailEntity appDetailEntity) {
        // The header values have two possible sources. When the latest upgrade record exists and
        // mNewDetails is set, icon, name and size come from that record. Otherwise they come from
        // app and pac. Corner marks always come from the detail response.
        headerView.setVisibility(View.VISIBLE);
        //游戏图标
        if (!ObjectUtils.isEmpty(brr) && mNewDetails) {
            headerView.setAppIcon(brr.getIcon(), cornerMarkList);
            //游戏名
            headerView.setAppName(brr.getName());
            //游戏大小
            headerView.setAppSize(brr.getSizeStr());
        } else {

            if (app != null) {
                headerView.setAppIcon(app.getIcon(), cornerMarkList);

                //游戏名
                headerView.setAppName(app.getName());
            }
            //游戏大小
            if (pac != null) {
                headerView.setAppSize(pac.getSizeStr());
            }
        }

        //游戏关键字
        if (keywords != null && keywords.size() > 0) {
            // Non-empty keywords take the place of the four flag tags; the flags are built only
            // when there are no keywords.
            headerView.inflateKeyWord(keywords);
        } else {
            //游戏标签（魔盒）
            boolean isMoHe = false;
            boolean isYun = false;
            boolean isHuge = false;
            boolean is64 = false;

            // Each flag is true only when its field equals AtConstants.COMMON_ONE. A missing app
            // or detail entity leaves its flags false.
            if (app != null) {
                if (app.getStartMode() == AtConstants.COMMON_ONE) {
                    isMoHe = true;
                }
            }
            if (appDetailEntity != null) {
                if (appDetailEntity.getSupportCloudArchive() == AtConstants.COMMON_ONE) {
                    isYun = true;
                }
                if (appDetailEntity.getNeedGoogleFramework() == AtConstants.COMMON_ONE) {
                    isHuge = true;
                }
                if (appDetailEntity.getNeedSixtyFourSign() == AtConstants.COMMON_ONE) {
                    is64 = true;
                }
            }
            headerView.inflateGameTag(isMoHe, isYun, isHuge, is64);
        }

        //标签点击时的提示
        if (app != null && biuAppEntity != null) {
            // Gives the header the share state, state text, app state, sharer id and mIsMyShare,
            // which together decide the tag and the hint shown on tap.
            headerView.setShareStatus(biuAppEntity.getState(), biuAppEntity.getStateStr(), app.getState(), biuAppEntity.getUserId(), mIsMyShare);
        }

        // The play count is shown in units of 10000 from 10000 up. For example, 25000 becomes
        // "2.5万人在玩" and 999 becomes "999人在玩". The version falls back to an empty string when pac
        // is null.
        if (appCount != null && app != null && biuAppEntity != null) {
            //游戏在玩人数
            int downloadNum = appCount.getDownloadNum();
            if (downloadNum >= 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                headerView.setDownCount(df.format(downloadNum * 1.0 / 10000) + "万人在玩", downloadNum, pac != null ? pac.getVersion() : "", app.getCategoryId());
            } else {
                headerView.setDownCount(downloadNum + "人在玩", downloadNum, pac != null ? pac.getVersion() : "", app.getCategoryId());
            }

            //游戏热度
            headerView.setDegreeHeat(appCount.getHeatNumber());
        }

    }

    /**
     * 点击事件
     */
    @SuppressLint("CheckResult")
    public void onclick() {
        //点击评论
        RxView.clicks(bottomComment).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((dummy) -> {
            // throttleFirst lets at most one comment click through per second. Clicks before
            // setData has filled appPackage and app do nothing.
            if (appPackage == null || this.app == null) {
                return;
            }
            // Status 1 needs only login. Status 2 needs the app installed, either normally or in
            // the MOD sandbox. Status 3 needs login and a bound phone number. Every path that
            // passes the gate ends in goComment, which adds its own audit check.
            if (status == 1) {
                if (SystemUserCache.getSystemUserCache().loginStatus) {
                    goComment();
                } else {
                    BMToast.show(BmAppShareDetailActivity.this, getString(R.string.not_logged_in));
                    startActivity(new Intent(BmAppShareDetailActivity.this, LoginActivity.class));
                }
            } else if (status == 2) {
                //游戏是否安装了
                boolean isInstall = AppUtil.isInstalled(this, appPackage.getPackageName()) || MODInstalledAppUtils.isAppInstalled(appPackage.getPackageName());
                if (isInstall) {
                    goComment();
                } else {
                    // A fresh AppInfo is built on each click from appPackage and app, with its
                    // install state refreshed by getAppInfo.
                    AppInfo appInfo = getAppInfo();
                    // The prompt appears when the state is 5, or when AppCache has no entry for
                    // the package id. Otherwise a "downloading" toast is shown. The wording asks
                    // to install at state 5 and to download in the other case.
                    if (appInfo.getState() == 5 || !AppCache.isContainId(appPackage.getId())) {
                        String content;
                        if (appInfo.getState() == 5) {
                            content = "发表评论需要安装该应用，是否立即安装?";
                        } else {
                            content = "发表评论需要安装该应用，是否立即下载?";
                        }
                        BMDialogUtils.getDialogTwoBtn(BmAppShareDetailActivity.this, content, "取消", "好的", (dialog, which) -> {
                            // Only which == 3 goes on. A state of 2 shows a toast instead of
                            // starting again.
                            if (which == 3) {
                                if (appInfo.getState() == 2) {
                                    BMToast.show(BmAppShareDetailActivity.this, getString(R.string.downloadhint));
                                } else {
                                    // Same check as detailBottomDownClicked: the record says
                                    // appstatus 2, but the package is found neither installed nor
                                    // in the sandbox. The record is then set to not installed and
                                    // broadcast as a sticky event, and no download starts.
                                    if (appInfo.getAppstatus() == 2) {
                                        boolean isDelete = AppUtil.isInstalled(BmAppShareDetailActivity.this, appInfo.getApppackagename());
                                        boolean isMod64 = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());
                                        if (!isDelete && !isMod64) {
                                            BMToast.show(BmAppShareDetailActivity.this, "发现您已经卸载该应用，请重新安装");
                                            //修改数据库中状态为未安装
                                            appInfo.setAppstatus(0);
                                            EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfo));
                                            return;
                                        }
                                    }
                                    BuildAppInfoBiz.startDownload(BmAppShareDetailActivity.this, appInfo, detailBottomDown, app.getJumpUrl());
                                }
                            }
                        }).show();
                    } else {
                        BMToast.show(BmAppShareDetailActivity.this, R.string.downloadhint);
                    }
                }
            } else if (status == 3) {
                // A missing phone number opens a prompt whose confirming branch leads to
                // BindTelActivity; with a number bound, goComment runs directly.
                String tel = SystemUserCache.getSystemUserCache().tel;
                if (SystemUserCache.getSystemUserCache().loginStatus) {
                    if (TextUtils.isEmpty(tel)) {
                        //未绑定手机号
                        BMDialogUtils.getDialogTwoBtn(BmAppShareDetailActivity.this, "发表评论需要绑定手机号，是否立即绑定?", "取消", "立即绑定", (dialog, which) -> {
                            if (which == 3) {
                                startActivity(new Intent(BmAppShareDetailActivity.this, BindTelActivity.class));
                            }
                        }).show();
                    } else {
                        goComment();
                    }
                } else {
                    BMToast.show(BmAppShareDetailActivity.this, getString(R.string.not_logged_in));
                    startActivity(new Intent(BmAppShareDetailActivity.this, LoginActivity.class));
                }

            }
        });

        //返回事件
        RxView.clicks(homeDetailTitle.getBackBtn()).throttleFirst(1, TimeUnit.SECONDS).subscribe((dummy) -> {
            // The back analytics event is sent only once app is loaded; finish runs either way.
            if (this.app != null) {
                TCAgent.onEvent(BmAppShareDetailActivity.this, "应用详情-返回", this.app.getName());
            }
            finish();
        });

        //点击分享
        RxView.clicks(homeDetailShare).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((dummy) -> {
            // Sharing needs app, because share() sends app.getId() and getShareInfo reads its name
            // and icon.
            if (this.app == null) {
                return;
            }
            share();
            TCAgent.onEvent(BmAppShareDetailActivity.this, "应用详情-分享", this.app.getName());
        });

        //点击举报
        RxView.clicks(homeDetailTitle.getRightBtn2()).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((dummy) -> {
            // The report page needs the app, package and sharer from the same response. Any part
            // missing means the tap does nothing.
            if (mAppInfoEntity == null || mAppInfoEntity.getApp() == null || mAppInfoEntity.getAndroidPackage() == null || mAppInfoEntity.getUserDetail() == null) {
                return;
            }
            TCAgent.onEvent(BmAppShareDetailActivity.this, "应用详情-举报", mAppInfoEntity.getApp().getName());
            Intent intent = new Intent(BmAppShareDetailActivity.this, ReportShareActivity.class);
            intent.putExtra("gameIcon", mAppInfoEntity.getApp().getIcon());
            intent.putExtra("gameName", mAppInfoEntity.getApp().getName());
            // No count entity sends 0 downloads. The app id goes in as a long extra.
            intent.putExtra("gameDownloads", mAppInfoEntity.getAppCount() == null ? 0 : mAppInfoEntity.getAppCount().getDownloadNum());
            intent.putExtra("gameSize", mAppInfoEntity.getAndroidPackage().getSizeStr());
            intent.putExtra("userIcon", mAppInfoEntity.getUserDetail().getAvatar());
            intent.putExtra("nikeName", mAppInfoEntity.getUserDetail().getNickname());
            intent.putExtra("targetId", (long) mAppInfoEntity.getApp().getId());
            intent.putExtra("userId", SystemUserCache.getSystemUserCache().id);
            intent.putExtra("targetUserId", mAppInfoEntity.getUserDetail().getUserId());

            startActivity(intent);
        });

        //点击收藏
        collectView.setOnClickListener(v -> {
            // Not throttled. isCollected picks cancel or collect, and the result returns through
            // collectStatus, which updates the flag and the icon.
            Map<String, Object> params = MD5Util.getPublicParams(BmAppShareDetailActivity.this);
            long stringToLong = CommonUtils.getStringToLong(appId, 0L);
            params.put("appId", stringToLong);
            if (isCollected) {
                appDetailPresenter.cancelCollect(params);
            } else {
                appDetailPresenter.collect(params);
            }
        });

        //点击下载
        detailBottomDown.setOnButtonListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Builds the AppInfo at click time, so the button acts on the current install and
                // download state.
                AppInfo appInfo = getAppInfo();
                detailBottomDownClicked(appInfo);
            }
        });

        //移动标题栏
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset is 0 when fully expanded and grows more negative as the bar
            // collapses. With a header height of 300 px, an offset of -300 shows the app name,
            // while -299 keeps the default title.
            if (verticalOffset <= -headerView.getHeight()) {
                if (app != null) {
                    homeDetailTitle.setMiddleTitle(app.getName(), com.valretix.ads.lib.R.color.black);
                } else {
                    homeDetailTitle.setMiddleTitle(getString(R.string.gamedetail), com.valretix.ads.lib.R.color.black);
                }
            } else {
                homeDetailTitle.setMiddleTitle(getString(R.string.gamedetail), com.valretix.ads.lib.R.color.black);
            }
        });
    }

    private void goComment() {
        /**
         * 如果应用未审核通过，暂不支持评论功能
         */
        if ((biuApp == null || biuApp.getState() != 2) && (app == null || app.getState() != 2)) {
            BMToast.show(this, "还未审核通过，暂不支持评论");
            return;
        }
        Intent intent = new Intent(this, PostCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("appId", app.getId());
        bundle.putString("icon", app.getIcon());
        bundle.putString("name", app.getName());
        intent.putExtras(bundle);
        // Request code 3003. onActivityResult refreshes the comment list when the result code is
        // 3003.
        startActivityForResult(intent, 3003);
    }

    //点击下载
    public void detailBottomDownClicked(AppInfo info) {
        // Nothing happens before setData has set app. The download needs the external storage
        // write permission; without it, a settings dialog opens with request code 125.
        if (app == null) {
            return;
        }
        if (EasyPermissions.hasPermissions((Context) this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            // An appstatus of 2 whose package is neither installed nor present in the MOD sandbox
            // is reset to 0 and broadcast as a sticky NotifyExceptionEvent. The method returns
            // without starting a download.
            if (info.getAppstatus() == 2) {
                boolean isMod = MODInstalledAppUtils.isAppInstalled(info.getApppackagename());
                boolean isDelete = AppUtil.isInstalled(this, info.getApppackagename());
                if (!isDelete && !isMod) {
                    BMToast.show(this, "发现您已经卸载该应用，请重新安装");
                    //修改数据库中状态为未安装
                    info.setAppstatus(0);
                    EventBus.getDefault().postSticky(new NotifyExceptionEvent(info));
                    return;
                }
            }
            // The download framework drives detailBottomDown's progress from here. The app's jump
            // URL is passed along too.
            BuildAppInfoBiz.startDownload(BmAppShareDetailActivity.this, info, detailBottomDown, app.getJumpUrl());
            TCAgent.onEvent(this, "点击下载", info.getAppname());
        } else {
            new AppSettingsDialog.Builder(this).
                    setTitle(getString(com.torvenix.basecommonres.R.string.permission_requirements)).
                    setRationale(getString(com.torvenix.basecommonres.R.string.permission_requirements_hint)).
                    setPositiveButton(getString(com.torvenix.basecommonres.R.string.setting)).
                    setNegativeButton(getString(com.torvenix.basecommonres.R.string.no)).
                    setRequestCode(125).
                    build().
                    show();
        }
    }

    private AppInfo getAppInfo() {
        // Before setData, appPackage is null and a blank AppInfo is returned. Once appPackage is
        // set, setData has also set app, so the name, icon and start mode reads have a value.
        if (appPackage != null) {
            AppInfo appInfo = BuildAppInfoBiz.initAppInfo(appPackage, app.getName(), app.getIcon(), app.getStartMode());
            // The flag given to installUpdate says whether the package sits in the MOD sandbox, so
            // the install state is checked in the right place.
            if (MODInstalledAppUtils.isAppInstalled(appPackage.getPackageName())) {
                GetAppListUtils.installUpdate(this, appInfo, true);
            } else {
                //判断是否安装
                GetAppListUtils.installUpdate(this, appInfo, false);
            }
            return appInfo;
        } else {
            return new AppInfo();
        }
    }

    /**
     * 分享
     */
    private void share() {
        // Offline, only a toast is shown, so no progress dialog is left open.
        if (!BmNetWorkUtils.isConnected()) {
            BMToast.show(this, com.torvenix.basecommonres.R.string.network_err);
            return;
        }

        // This dialog stays up until getShareInfo dismisses it.
        showProgressDialog(resources.getString(R.string.loading));
        Map<String, Object> params = MD5Util.getPublicParams(this);
        // Asks for share info of type 2 and target "appNewShare" for this app id; the presenter
        // answers through getShareInfo.
        params.put("type", 2);
        params.put("target", "appNewShare");
        params.put("appId", app.getId());
        params.put("random", true);

        appDetailPresenter.getShareInfo(params);
    }

    /**
     * 友盟分享回调
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        //分享开始的回调
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Sends a share-success analytics event with the app name; app is set because sharing
        // starts only after it is loaded.
        UmengShareUtil.onShareSuccess(this);
        TCAgent.onEvent(BmAppShareDetailActivity.this, "应用详情-分享成功", this.app.getName());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Failures and cancels go to UmengShareUtil handlers, which take the platform or just the
        // activity.
        UmengShareUtil.onShareError(this, share_media);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        UmengShareUtil.onShareCancel(this);
    }

    // 分享
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the share SDK first, because some share platforms return
        // through onActivityResult.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // RESULT_OK with request code 200 reloads the whole page. The tab lists are cleared
            // first so setData does not append a second pair.
            if (requestCode == 200) {
                titles.clear();
                number.clear();
                getHomepageDetailData();
            }
        } else if (resultCode == 3003) {
            //重新请求评论列表
            commentFragment.refresh();
            updateCommentCount();
        }
    }

    /**
     * Null until the first setData. surroundInfo returns early in that case before notifying it.
     */
    private CommonNavigatorAdapter commonNavigatorAdapter;

    private void initMagicIndicator() {
        // A new adapter is made on each call, built with this activity as its argument.
        commonNavigatorAdapter = new BmAppShareDetailActivityClosure2(this);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        // Each call adds a page listener that swaps the bottom buttons. It reads fragments by
        // position, so the pager's pages must match the list.
        homeDetailVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the comment tab, an installed app shows the comment button. The exception is
                // state below 5 with appstatus 3, where the download button shows instead. For an
                // app that is not installed, state 5 or no AppCache entry shows the comment
                // button, and anything else shows the download button. Every other tab shows the
                // download button.
                if (fragments.get(position) instanceof CommentFragment) {
                    AppInfo appInfo = getAppInfo();
                    if (AppUtil.isInstalled(BmAppShareDetailActivity.this, appPackage.getPackageName()) ||
                            MODInstalledAppUtils.isAppInstalled(appPackage.getPackageName())) {
                        bottomComment.setText(R.string.want_comment);
                        if (appInfo.getState() < 5 && appInfo.getAppstatus() == 3) {
                            //有版本更新
                            bottomComment.setVisibility(View.GONE);
                            detailBottomDown.setVisibility(View.VISIBLE);
                        } else {
                            detailBottomDown.setVisibility(View.GONE);
                            bottomComment.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (appInfo.getState() == 5 || !AppCache.isContainId(app.getId())) {
                            detailBottomDown.setVisibility(View.GONE);
                            bottomComment.setVisibility(View.VISIBLE);
                        } else {
                            bottomComment.setVisibility(View.GONE);
                            detailBottomDown.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    detailBottomDown.setVisibility(View.VISIBLE);
                    bottomComment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // Middle dividers with 15 dp padding separate the tab titles. ViewPagerHelper.bind keeps
        // the indicator in step with pager scrolls and selections.
        homeDetailsMagic.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        ViewPagerHelper.bind(homeDetailsMagic, homeDetailVp);
    }

    /**
     * 获取设置app状态
     */
    public void setAppStatus() {
        // Called from setData once app and appPackage are set. It refreshes the button state and
        // progress, and sets the comment label according to status.
        AppInfo appInfo = getAppInfo();
        detailBottomDown.updateStatus(appInfo);
        detailBottomDown.updateProgress(appInfo.getProgress());
        int state = appInfo.getState();
        int appstatus = appInfo.getAppstatus();
        showMod64Hint(appstatus);

        // Each status keeps the default label until its requirement is met: login for status 1,
        // state 5 or appstatus 3 for status 2, a bound phone number for status 3.
        if (status == 1) {
            if (SystemUserCache.getSystemUserCache().loginStatus) {
                bottomComment.setText(getString(R.string.want_comment));
            }
        } else if (status == 2) {
            if (state == 5 || appInfo.getAppstatus() == 3) {
                bottomComment.setText(getString(R.string.want_comment));
            }
        } else if (status == 3) {
            if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                bottomComment.setText(getString(R.string.want_comment));
            }
        }

        // DownUtil.showDownLoadBar decides from state and appstatus whether the button shows its
        // progress bar; updateDownloadStatus uses the same rule.
        if (DownUtil.showDownLoadBar(state, appstatus)) {
            detailBottomDown.setProgressBarVisibility(View.VISIBLE);
        } else {
            detailBottomDown.setProgressBarVisibility(View.GONE);
        }
    }

    @SuppressLint("CheckResult")
    private void showMod64Hint(int appstatus) {
        // Waits 1000 ms, then runs on the main thread. For appstatus 2 or 3 with a known package,
        // the pager's CoordinatorLayout parent gets a bottom margin. The margin is dp_50, or dp_50
        // plus dp_60 when Mod64Utils.checkAppInfo64 reports true and the hint is shown.
        Flowable.timer(1000, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (appstatus == 2 || appstatus == 3) {
                        if (appPackage != null && !TextUtils.isEmpty(appPackage.getPackageName())) {
                            int height = getResources().getDimensionPixelSize(com.torvenix.forum.R.dimen.dp_50);
                            if (Mod64Utils.checkAppInfo64(appPackage.getPackageName())) {
                                mod64Hint.setVisibility(View.VISIBLE);
                                height = height + getResources().getDimensionPixelSize(com.torvenix.forum.R.dimen.dp_60);
                            }
                            // The cast needs the pager's parent to be a CoordinatorLayout that
                            // itself sits in a RelativeLayout.
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((CoordinatorLayout) homeDetailVp.getParent()).getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, height);
                            ((CoordinatorLayout) homeDetailVp.getParent()).setLayoutParams(layoutParams);
                        }
                    }
                });
    }

    @Override
    public int updateProgress(Object object) {
        // Always returns 0. Progress for other apps, or progress arriving before app is loaded, is
        // ignored.
        AppInfo appInfo = (AppInfo) object;
        if (this.app == null) {
            return 0;
        }
        if (this.app.getId() == appInfo.getAppid()) {
            // updateDownloadStatus always shows the download button. The branch below switches
            // back to the comment button while the comment tab is selected.
            updateDownloadStatus(appInfo);
            //可能还是下载状态，但是安装出错了
            if (appInfo.getAppstatus() == 2) {
                if (homeDetailVp != null && fragments != null) {
                    // The index is checked against the list size before fragments.get, so a pager
                    // position outside the list cannot be read.
                    if (homeDetailVp.getCurrentItem() < fragments.size() && fragments.get(homeDetailVp.getCurrentItem()) instanceof CommentFragment) {
                        detailBottomDown.setVisibility(View.GONE);
                        bottomComment.setVisibility(View.VISIBLE);
                        bottomComment.setText(getString(R.string.want_comment));
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public void handleExcption(Object object) {
        AppInfo appInfo = (AppInfo) object;
        // Events that arrive before setData has run are ignored.
        if (this.app == null) {
            return;
        }
        // For a matching app, the button state is refreshed and the comment label becomes the
        // download-and-install prompt. The comment button's visibility is left as it was.
        if (appInfo.getAppid() == this.app.getId()) {
            detailBottomDown.updateStatus(appInfo);
            bottomComment.setText(getString(R.string.download_install_comment));
            detailBottomDown.setVisibility(View.VISIBLE);
        }
    }

    public void updateDownloadStatus(AppInfo appInfo) {
        // Always shows the download button and hides the comment button, then applies the progress
        // bar rule, the progress value and the button state.
        if (DownUtil.showDownLoadBar(appInfo.getState(), appInfo.getAppstatus())) {
            detailBottomDown.setProgressBarVisibility(View.VISIBLE);
        } else {
            detailBottomDown.setProgressBarVisibility(View.GONE);
        }
        detailBottomDown.setVisibility(View.VISIBLE);
        bottomComment.setVisibility(View.GONE);
        detailBottomDown.setProgress(appInfo.getProgress());
        detailBottomDown.updateStatus(appInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An uncollected page sets result code 0 on the way out.
        if (!isCollected) {
            setResult(0);
        }
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    public String getClassName() {
        // The page name returned is a string resource.
        return getString(com.torvenix.forum.R.string.bm_share_game_details_page);
    }

    @Subscribe
    public void rewardSuccess(RewardSuccess rewardSuccess) {
        // A reward triggers a full reload. Clearing here keeps setData from appending duplicate
        // tabs.
        titles.clear();
        number.clear();
        http();
    }

    /**
     * Created in initView before any request; every presenter call in this class goes through it.
     */
    private BmAppDetailContract.Presenter appDetailPresenter;
    private BmDynamicPageAdapter mSectionsPagerAdapter;

    /**
     * 更新评论数量
     */
    public void updateCommentCount() {
        // The base is the last surroundInfo count, or 0 if none has come, plus one. For example,
        // 41 becomes "42". From 10000 up it uses whole units of 10000, so 12345 plus 1 becomes
        // "1万".
        int replyCount = (ObjectUtils.isEmpty(mInformationEntity) ? 0 : mInformationEntity.getCommentReplyCount()) + 1;
        for (int i = 0; i < titles.size(); i++) {
            // Finds the comment tab by its title and replaces both entries at that index, so both
            // lists keep the same length.
            if (titles.get(i).contains("评论")) {
                titles.remove(i);
                titles.add(i, "评论");
                number.remove(i);
                number.add(i, replyCount >= 10000 ? replyCount / 10000 + "万" : getLongToString(replyCount));
            }
        }
        commonNavigatorAdapter.notifyDataSetChanged();
    }

    @Subscribe(sticky = true)
    public void onEvent(ReplySuccessEvent event) {
        // The sticky event is removed right away, so a later subscriber does not receive it again.
        EventBus.getDefault().removeStickyEvent(event);
        updateCommentCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppStartDownEvent event) {
        // A started download refreshes the title bar's download marker on the main thread.
        initDownStatus();
    }

    @Subscribe
    @Override
    public void onEvent(NotifyAppDeleteEvent notifyAppDeleteEvent) {
        // No thread mode is set, so this runs on the posting thread; it calls initDownStatus just
        // as a started download does.
        initDownStatus();
    }

    /**
     * 查找是否有安装包
     */
    private void initDownStatus() {
        // 初始化按钮状态
        List<AppInfo> downloadInfoList = BMDownloadService.getDownloadManager(getApplicationContext()).getDownloadInfoList();
        // Any download entry with a state from 0 to 4, or an appstatus of 3, marks the title bar
        // as having downloads. Two listed package names are never counted. Since && binds tighter
        // than ||, the range test and the appstatus test are alternatives.
        boolean isDown = false;

        if (downloadInfoList != null) {
            for (int i = 0; i < downloadInfoList.size(); i++) {
                int state = downloadInfoList.get(i).getState();
                if (state < 5 && state >= 0 || downloadInfoList.get(i).getAppstatus() == 3) {
                    if (!TextUtils.equals("com.google.android.gms", downloadInfoList.get(i).getApppackagename()) && !TextUtils.equals("com.android.vending", downloadInfoList.get(i).getApppackagename())) {
                        isDown = true;
                    }
                }
            }
        }
        if (isDown) {
            homeDetailTitle.setHasDownload(true);
        } else {
            homeDetailTitle.setHasDownload(false);
        }
    }

}
