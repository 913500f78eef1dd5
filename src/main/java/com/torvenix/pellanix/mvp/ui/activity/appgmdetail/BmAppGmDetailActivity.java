/*
 * Shows a game's detail screen. It reads appId, gvPosition and videoId from the launch extras,
 * then issues two presenter requests: one for the app details and one for the surrounding info
 * (favorite flag, comment count, statistics). When the details arrive, it builds a two-tab pager
 * with the detail page and the comments. The two callbacks can come back in either order, so each
 * stores its result in fields and fills in whatever the other has already prepared. The bottom
 * download button, the comment button and the downloading bar are rebuilt from an AppInfo made
 * from the current package, on load and whenever download callbacks or EventBus events arrive for
 * this app id.
 */
package com.torvenix.pellanix.mvp.ui.activity.appgmdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.ActivityManager;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.basecommons.bean.AppCountEntity;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.data.eventbus.ReplySuccessEvent;
import com.torvenix.pellanix.basecommons.bean.BmShareInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.BmAppDetailContract;
import com.torvenix.pellanix.mvp.presenter.BmAppDetailPresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmGmWebActivity;
import com.torvenix.pellanix.appcenter.ui.activity.comment.PostCommentActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.mvp.ui.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.AppDetailHeadFragment;
import com.torvenix.pellanix.mvp.ui.fragment.appdetail.CommentFragment;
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
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 游戏详情
 *
 */
@Route(path = "/app/BmAppGmDetailActivity")
public class BmAppGmDetailActivity extends BaseObserverFragmentActivity implements BmAppDetailContract.View, UMShareListener {

    @BindView(R.id.home_detail_title)
    SyvimexActionBar homeDetailTitle;

    @BindView(R.id.id_homepageDetail_headView)
    BmHomepageDetailHeaderView headerView;

    @BindView(R.id.home_details_magic)
    MagicIndicator homeDetailsMagic;

    @BindView(R.id.home_detail_vp)
    ViewPager homeDetailVp;

    @BindView(R.id.id_detail_bottom_down)
    public BmDetailProgressButton detailBottomDown;

    @BindView(R.id.id_detail_bottom_comment)
    Button bottomComment;

    @BindView(R.id.detail_appbar)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;

    /**
     * Container for the download button, toggled against bottomComment by the page listener,
     * updateProgress, updateDownloadStatus and handleExcption depending on the selected tab and
     * the download state.
     */
    @BindView(R.id.linear_downloading_mode)
    LinearLayout linearDownloadingMode;

    @BindView(R.id.home_detail_collection)
    ImageView collectView;

    @BindView(R.id.btn_input_jurisdiction)
    Button inputJurisdiction;

    /**
     * Taken from the launch extras and handed unchanged to AppDetailHeadFragment on every setData.
     */
    private String gvPosition;

    /**
     * Raw id from the extras. It is the ACache key for the cached detail object and, with the
     * "version" suffix, for the cached result version. It is converted to a long for requests and
     * to an int for CommentFragment, passing 0 as the fallback argument.
     */
    private String appId;

    @BindView(R.id.home_detail_share)
    ImageView homeDetailShare;

    /*数据*/
    AppEntity app;

    /**
     * Replaced with an empty AppPackageEntity when the response has none. It is therefore null
     * only before the first setData, and getAppInfo returns a blank AppInfo until then.
     */
    private AppPackageEntity appPackage;

    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * Empty until setData runs. surroundInfo checks its size to know whether the tabs exist yet;
     * index 0 is the AppDetailHeadFragment and index 1 the CommentFragment.
     */
    private List<Fragment> fragments;

    private boolean isCollected;


    /**
     * Tab titles, kept index-aligned with number and fragments and rebuilt by setData.
     */
    List<String> titles;

    /**
     * Count text shown for each tab: "0" for the detail tab, and the formatted reply count for the
     * comment tab.
     */
    List<String> number;

    private CommonNavigatorAdapter commonNavigatorAdapter;

    private CommentFragment commentFragment;
    /**
     * Formatted comment count from the latest surroundInfo. It stays "0" until that arrives, and
     * setData copies it into the comment tab's entry.
     */
    private String replyCount = "0";
    private LoadService loadService;

    /**
     * Read once in initView from btnStatusOrDownLoadStatus. Its values 1, 2 and 3 choose which
     * gate the comment button and setAppStatus apply; any other value makes the comment click do
     * nothing.
     */
    private int status;

    // 评论、边看边玩等 传递的参数
    private String videoId;

    private BmAppDetailContract.Presenter appDetailPresenter;
    /**
     * Latest surrounding info. setData applies it when it arrived before the details, and
     * updateCommentCount uses its reply count as the base.
     */
    private PeripheralInformationEntity mInformationEntity;

    /**
     * The order matters. The presenter and the extras must be ready before http() sends requests,
     * and onLoadOnClick must register loadService before showCallback is called on it, or that
     * call would hit a null field. initViewActionBar also creates the tab lists that the callbacks
     * later clear and fill.
     */
    @Override
    @SuppressLint("CheckResult")
    public void initView() {
        ActivityManager.getInstance().addActivity(this);
        status = btnStatusOrDownLoadStatus();
        appDetailPresenter = new BmAppDetailPresenter(this);
        detailBottomDown.setType("blue");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            appId = bundle.getString("appId");
            gvPosition = bundle.getString("gvPosition");
            videoId = bundle.getString("videoId");
        }
        initViewActionBar();
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        getHomepageDetailData();
        onclick();
    }

    /**
     * loadsir 重试点击事件
     */
    private void onLoadOnClick() {
        // The retry handler goes straight to request(), so unlike http() it does not show the
        // offline view first; the loading callback stays up until a presenter callback replaces
        // it.
        loadService = LoadSir.getDefault().register(mRelativeLayout, v -> {
            loadService.showCallback(LoadingCallback.class);
            request();
        });
    }

    /**
     * Does nothing when appId is empty, so the loading view stays up. resultVersion comes from the
     * string cached by setData: a cached "42" is sent as 42, while a missing, unparsable or "0"
     * value sends the current time in milliseconds instead.
     */
    public void request() {
        if (!TextUtils.isEmpty(appId)) {
            Map<String, Object> params = MD5Util.getPublicParams(this);
            params.put("appId", CommonUtils.getStringToLong(appId, 0));
            long resultVersion = TextUtils.isEmpty(ACache.get(this).getAsString(appId + "version")) ? 0 : CommonUtils.getStringToLong(ACache.get(this).getAsString(appId + "version"), 0);
            if (resultVersion != 0) {
                params.put("resultVersion", resultVersion);
            } else {
                params.put("resultVersion", System.currentTimeMillis());
            }
            params.put("includes", "android");
            // The two requests are issued back to back. Their callbacks, appDetailsNoPeriphery and
            // surroundInfo, may return in either order.
            appDetailPresenter.appDetailsNoPeriphery(params);
            // A separate parameter map is built for the surrounding-info request, carrying only
            // the public params and appId, without resultVersion or includes.
            Map<String, Object> params1 = MD5Util.getPublicParams(this);
            params1.put("appId", CommonUtils.getStringToLong(appId, 0));
            appDetailPresenter.surroundInfo(params1);
        }
    }


    /**
     * 请求详情数据，无网络时先显示无网络页面
     */
    private void http() {
        // When offline, the no-network view is shown but request() is still called, so a later
        // success callback can replace it.
        if (!BmNetWorkUtils.isConnected()) {
            LoadSirUtils.showBackImageView(this, loadService, 2, true);
        }
        request();
    }

    private void initViewActionBar() {
        titles = new ArrayList<>();
        number = new ArrayList<>();
        fragments = new ArrayList<>();

        homeDetailTitle.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        //设置应用名称：加载完成获取到了之后再设置
        homeDetailTitle.setMiddleTitle(getString(R.string.gamedetail), com.valretix.ads.lib.R.color.black);
        homeDetailTitle.setRightBtnResource(R.drawable.ic_download_black);
        // The right action-bar button opens the download manager; initDownStatus marks it through
        // setHasDownload.
        homeDetailTitle.getRightBtn().setOnClickListener(v -> {
            BmAppGmDetailActivity.this.startActivity(new Intent(BmAppGmDetailActivity.this, DownloadManagerActivity.class));
        });

    }

    private void getHomepageDetailData() {
        http();
    }


    /**
     * Dismisses the progress dialog opened by share() and then builds the share page from the
     * server text, falling back to the app summary when the configured content is empty.
     */
    @Override
    public void getShareInfo(BmShareInfo shareInfo) {
        dismissProgressDialog();
        if (!ObjectUtils.isEmpty(shareInfo)) {
            // A NullPointerException anywhere while building or opening the share panel is
            // swallowed, so no panel appears and nothing is reported to the user.
            try {
                String linekUrl = shareInfo.getLinkUrl();
                BmLogUtils.aTag("linekUrl", linekUrl);
                BmLogUtils.aTag("linekUrl1111", linekUrl + appId + ".html");
                // The page address is the server's linkUrl prefix followed by the appId and
                // ".html"; for example, appId "12" appends "12.html" to the prefix as given.
                linekUrl = linekUrl + appId + ".html";
                UMWeb web = new UMWeb(linekUrl);
                web.setTitle(app.getName());//标题
                web.setThumb(new UMImage(this, app.getIcon()));  //缩略图
                String content = shareInfo.getContent();
                if (TextUtils.isEmpty(content)) {
                    web.setDescription(app.getSummary());//描述（配置是为空的情况下，默认摘要）
                } else {
                    web.setDescription(content);//描述
                }
                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(this)
                        .open();
            } catch (NullPointerException ignored) {
            }


        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }


    /**
     * 获取URL返回的数据成功之后调用
     */
    @Override
    public void appDetailsNoPeriphery(AppInfoEntity appInfoEntity, String errorCode) {
        // The loading view is dismissed before the result is inspected; the error branches below
        // and setData(null) can put an error view back.
        loadService.showSuccess();
        if (appInfoEntity != null) {
            // Fresh data is used and cached whenever the response carries an app or a
            // resultVersion of 0. A response with no app and a nonzero version falls back to the
            // object cached under appId by an earlier success. If that cache entry is empty,
            // setData receives null and shows the generic error view.
            if (appInfoEntity.getApp() != null || appInfoEntity.getResultVersion() == 0) {
                setData(appInfoEntity);
                ACache.get(this).put(appId, appInfoEntity);
            } else {
                AppInfoEntity appInfoEntity1 = (AppInfoEntity) ACache.get(this).getAsObject(appId);
                setData(appInfoEntity1);
            }
        } else {
            // One specific error code selects view type 3. Otherwise, the view is type 2 when
            // offline and type 1 for any other failure.
            if (!TextUtils.isEmpty(errorCode) && TextUtils.equals("20401010", errorCode)) {
                LoadSirUtils.showBackImageView(this, loadService, 3, true);
            } else if (!BmNetWorkUtils.isConnected()) {
                //noNet
                LoadSirUtils.showBackImageView(this, loadService, 2, true);
            } else {
                //error
                LoadSirUtils.showBackImageView(this, loadService, 1, true);
            }
        }
        // Runs on success and on failure alike, so the action-bar download marker is refreshed
        // either way.
        initDownStatus();
    }

    /**
     * Replaces app and appPackage with empty entities when missing, so later click handlers can
     * read them without null checks. It then redraws the header, rebuilds both tabs, and applies
     * any surrounding info that arrived first.
     */
    public void setData(AppInfoEntity appInfoEntity) {

        if (appInfoEntity != null) {
            /*数据*/
            appPackage = appInfoEntity.getAndroidPackage();
            // 为空 异常捕获
            if (appPackage == null)
                appPackage = new AppPackageEntity();
            // 这里的应用判空
            app = appInfoEntity.getApp();
            if (app == null)
                app = new AppEntity();
            //设置应用名称
            homeDetailTitle.setMiddleTitle(app.getName(), com.valretix.ads.lib.R.color.black);
            // Stores the response's version for request() to send next time. The third argument of
            // 15 is the lifetime passed to ACache.
            ACache.get(this).put(appId + "version", String.valueOf(appInfoEntity.getResultVersion()), 15);
            // Must run after app and appPackage are assigned above, because getAppInfo reads both.
            setAppStatus();
            // Passes the raw response values rather than the empty replacements, so setHeadData
            // skips the parts that are null.
            setHeadData(appInfoEntity.getApp(), appInfoEntity.getAppCornerMarks(), appInfoEntity.getAndroidPackage(), appInfoEntity.getAppCount(), appInfoEntity.getAppKeywords());
            // Each call clears titles, number and fragments first and then adds the pair of tabs.
            // The rest of the class assumes index 0 is the detail page and index
            // 1 is comments.
            titles.clear();
            number.clear();
            fragments.clear();
            titles.add("详情");
            number.add("0");
            AppDetailHeadFragment appDetailHead = AppDetailHeadFragment.getInstance(appInfoEntity, gvPosition, videoId);
            fragments.add(appDetailHead);

            titles.add("评论");
            number.add(replyCount);
            commentFragment = CommentFragment.getInstance(CommonUtils.getStringToInt(appId, 0));
            fragments.add(commentFragment);
            // A new adapter and a new navigator are built on every call, and initMagicIndicator
            // rebinds them to the pager.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
            initMagicIndicator();
            mSectionsPagerAdapter.setFragmentList(fragments);
            // With only two pages, a limit of 4 keeps both fragments alive while switching tabs.
            homeDetailVp.setOffscreenPageLimit(4);
            homeDetailVp.setAdapter(mSectionsPagerAdapter);
            // Covers the case where surroundInfo ran before this method. Back then fragments was
            // empty, so only the fields were stored, and the head fragment and comment header are
            // filled here instead.
            if (mInformationEntity != null) {
                //环绕信息先于详情返回时 在此显示
                appDetailHead.setPeripheryData(mInformationEntity);
                headerView.setAppComment(app.getCategoryId(), AtConstants.COMMON_ZERO, mInformationEntity.getTargetStatistics());
            }
        } else {
            LoadSirUtils.showBackImageView(this, loadService, 1, true);
        }

    }

    /**
     * Counts of 10000 and above are shown in units of 万 with one decimal, and smaller counts are
     * shown as plain digits; for example, 12345 gives "1.2万" and 9999 gives "9999".
     */
    private String getLongToString(long count) {
        if (count >= 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            return decimalFormat.format(count * 1.0 / 10000) + "万";
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * 获取URL返回数据的环绕信息成功后调用
     */
    @Override
    public void surroundInfo(PeripheralInformationEntity surroundInfoEntity) {
        // A null result is ignored completely, leaving the favorite icon and comment count as they
        // were.
        if (null != surroundInfoEntity) {
            this.mInformationEntity = surroundInfoEntity;
            replyCount = getLongToString(surroundInfoEntity.getCommentReplyCount());
            // app has a name only after setData has run with real data. Before that, the header is
            // filled later by setData from mInformationEntity.
            if (ObjectUtils.isNotEmpty(app) && !TextUtils.isEmpty(app.getName())) {
                headerView.setVisibility(View.VISIBLE);
                headerView.setAppComment(app.getCategoryId(), AtConstants.COMMON_ZERO, surroundInfoEntity.getTargetStatistics());
            }
            isCollected = surroundInfoEntity.isFavorite();
            collectView.setImageResource(isCollected ? com.torvenix.forum.R.drawable.collected_star : com.torvenix.forum.R.drawable.collect_star);

            // A non-empty fragments list means setData already built the tabs and
            // commonNavigatorAdapter. Only then are the comment count at index 1 and the head
            // fragment at index 0 updated.
            if (fragments.size() != 0) {
                // 详情、环绕信息
                number.set(1, replyCount);
                commonNavigatorAdapter.notifyDataSetChanged();
                ((AppDetailHeadFragment) fragments.get(0)).setPeripheryData(surroundInfoEntity);
            }
        }


    }

    /**
     * 收藏 or 取消收藏数据成功后调用
     */
    @Override
    public void collectStatus(DataObject dataObject, boolean isCollect) {
        // isCollected and the star icon change only when the server reports status 1; any other
        // status shows the server message and leaves the state as it was.
        if (dataObject != null) {
            if (dataObject.getStatus() == 1) {
                isCollected = isCollect;
                collectView.setImageResource(isCollected ? com.torvenix.forum.R.drawable.collected_star : com.torvenix.forum.R.drawable.collect_star);
                BMToast.show(this, isCollected ? "已收藏" : "已取消");
                TCAgent.onEvent(this, isCollected ? "应用详情-收藏" : "应用详情-取消收藏", app.getName());
            } else {
                BMToast.show(this, dataObject.getMsg());
            }

        }

    }

    @Override
    public void showToastMsg(String message) {
        // The toast is shown only when BmGlideUtils.checkContext(this) returns false and the
        // message is non-empty.
        if (!BmGlideUtils.checkContext(this) && !TextUtils.isEmpty(message)) {
            BMToast.show(this, message);
        }
    }


    /**
     * Each part of the header is set only when its source object is present. The download count
     * additionally needs app for its category id.
     */
    public void setHeadData(AppEntity app, List<AppCornerMarkEntity> iconMarks, AppPackageEntity appPackage,
                            AppCountEntity appCount, List<AppKeywordsEntity> appKeywordsList) {

        headerView.setVisibility(View.VISIBLE);
        //数据安全性判断
        if (app != null) {
            headerView.setAppIcon(app.getIcon(), iconMarks);
            headerView.setAppName(app.getName());
        }

        if (appPackage != null) {
            headerView.setAppSize(appPackage.getSizeStr());
        }


        if (appCount != null && app != null) {

            int downloadNum = appCount.getDownloadNum();
            // Uses the same 万 formatting as getLongToString with a "人在玩" suffix; for example,
            // 25000 gives "2.5万人在玩" and 8000 gives "8000人在玩". The version is empty when there is
            // no package.
            if (downloadNum >= 10000) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                headerView.setDownCount(decimalFormat.format(downloadNum * 1.0 / 10000) + "万人在玩", downloadNum, appPackage != null ? appPackage.getVersion() : "", app.getCategoryId());
            } else {
                headerView.setDownCount(downloadNum + "人在玩", downloadNum, appPackage != null ? appPackage.getVersion() : "", app.getCategoryId());
            }
        }
        //关键词
        if (appKeywordsList != null && appKeywordsList.size() > 0) {
            headerView.inflateKeyWord(appKeywordsList);
        }
    }


    /*
     * 点击事件
     * */
    @SuppressLint("CheckResult")
    public void onclick() {
        // throttleFirst lets through the first click and drops any further clicks within one
        // second. Nothing happens until setData has set appPackage.
        RxView.clicks(bottomComment).throttleFirst(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(obj -> {
            //底部“评论”按钮（如果已安装且未登录实名认证则弹框提示：发表评论需要绑定手机号，是否立即绑定？）
            if (appPackage != null) {
                // Under status 1, posting needs only a login; a logged-out user gets a toast and
                // is sent to the login screen.
                if (status == 1) {
                    if (SystemUserCache.getSystemUserCache().loginStatus) {
                        goComment();
                    } else {
                        BMToast.show(this, getString(R.string.not_logged_in));
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                } else if (status == 2) {
                    // Under status 2, the game must be installed, either normally or in the MOD
                    // sandbox, before the comment screen opens.
                    if (AppUtil.isInstalled(BmAppGmDetailActivity.this, appPackage.getPackageName()) || MODInstalledAppUtils.isAppInstalled(appPackage.getPackageName())) {
                        goComment();
                    } else {
                        // If the app is already in AppCache and its state is not 5, a hint toast
                        // is shown instead of offering another download.
                        if (getAppInfo().getState() != 5 && AppCache.isContainId(appPackage.getId())) {
                            BMToast.show(this, R.string.downloadhint);
                        } else {
                            // 发表评论需要安装该应用，是否立即安装?
                            BMDialogUtils.getDialogTwoBtn(BmAppGmDetailActivity.this, "发表评论需要安装该应用，是否立即安装?", "取消", "立即安装", (dialog, which) -> {
                                // Only a callback with which equal to 3 starts the download; other
                                // values do nothing here.
                                if (which == 3) {
                                    detailBottomDownClicked(getAppInfo());
                                }
                            }).show();
                        }
                    }
                } else if (status == 3) {
                    // Under status 3, the user must be logged in and have a phone number in
                    // SystemUserCache, otherwise they are offered the bind screen.
                    if (SystemUserCache.getSystemUserCache().loginStatus) {
                        String tel1 = SystemUserCache.getSystemUserCache().tel;
                        if (TextUtils.isEmpty(tel1)) {
                            // 发表评论需要绑定手机号，是否立即绑定?
                            BMDialogUtils.getDialogTwoBtn(BmAppGmDetailActivity.this, "发表评论需要绑定手机号，是否立即绑定?", "取消", "立即绑定", (dialog, which) -> {
                                if (which == 3) {
                                    startActivity(new Intent(BmAppGmDetailActivity.this, BindTelActivity.class));
                                }
                            }).show();
                        } else {
                            goComment();
                        }
                    } else {
                        BMToast.show(this, getString(R.string.not_logged_in));
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                }
            }
        });
        //返回
        RxView.clicks(homeDetailTitle.getBackBtn()).throttleFirst(1L, TimeUnit.SECONDS).subscribe(obj -> {
            // Back works even before data loads, sending a null name to the analytics event.
            TCAgent.onEvent(this, "应用详情-返回", app != null ? app.getName() : null);
            finish();
        });
        RxView.clicks(inputJurisdiction).throttleFirst(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(obj -> {
            //底部进入GM权限
            if (app == null) return;
            TCAgent.onEvent(this, "应用详情-底部进入GM权限", app.getName());
            Intent intent = new Intent(this, BmGmWebActivity.class);
            intent.putExtra("appId", app.getId());
            startActivity(intent);
        });
        RxView.clicks(homeDetailShare).throttleFirst(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(obj -> {
            // Ignored until setData has run; share() reads app.getId().
            if (app == null) return;
            share();
            TCAgent.onEvent(this, "应用详情-分享", app.getName());

        });

        // Not throttled. Whether it collects or cancels depends on isCollected, which changes only
        // on a successful collectStatus, so repeated taps before a reply send the same request
        // again.
        collectView.setOnClickListener(v -> {
            Map<String, Object> params = MD5Util.getPublicParams(BmAppGmDetailActivity.this);
            params.put("appId", CommonUtils.getStringToLong(appId, 0));
            if (isCollected) {
                appDetailPresenter.cancelCollect(params);
            } else {
                appDetailPresenter.collect(params);
            }
        });
        detailBottomDown.setOnButtonListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A fresh AppInfo is built on each tap, so the download call sees the current
                // install and download state.
                AppInfo appInfo = getAppInfo();
                detailBottomDownClicked(appInfo);
            }
        });
    }


    /**
     * Only reached after setData, so app is non-null. The screen is started with request code
     * 3003.
     */
    private void goComment() {
        Intent intent = new Intent(this, PostCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("appId", app.getId());
        bundle.putString("icon", app.getIcon());
        bundle.putString("name", app.getName());
        intent.putExtras(bundle);
        startActivityForResult(intent, 3003);
    }


    /**
     * Storage permission is checked first; without it, only the settings dialog with request code
     * 125 appears.
     */
    public void detailBottomDownClicked(AppInfo info) {
        if (EasyPermissions.hasPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            // An app marked as installed (appstatus 2) that is no longer installed normally or in
            // the MOD sandbox is reset to 0. A sticky NotifyExceptionEvent is then posted so
            // listeners can redraw, and no download starts on this tap.
            if (info.getAppstatus() == 2) {
                boolean isModSuccess = MODInstalledAppUtils.isAppInstalled(info.getApppackagename());
                if (!AppUtil.isInstalled(BmAppGmDetailActivity.this, info.getApppackagename()) && !isModSuccess) {
                    //保护异常：显示该游戏已卸载
                    BMToast.show(this, "发现您已经卸载该应用，请重新安装");
                    info.setAppstatus(0);
                    EventBus.getDefault().postSticky(new NotifyExceptionEvent(info));
                    return;
                }
            }
            //点击下载
            BuildAppInfoBiz.startDownload(this, info, detailBottomDown, null);
            TCAgent.onEvent(this, "应用详情-底部下载按钮", info.getAppname());
        } else {

            //申请存储空间权限
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(com.torvenix.basecommonres.R.string.permission_requirements))
                    .setRationale(getString(com.torvenix.basecommonres.R.string.permission_requirements_hint))
                    .setPositiveButton(getString(com.torvenix.basecommonres.R.string.setting))
                    .setNegativeButton(getString(com.torvenix.basecommonres.R.string.no))
                    .setRequestCode(125)
                    .build()
                    .show();

        }
    }

    /*获取AppInfo*/
    private AppInfo getAppInfo() {
        // appPackage and app are both assigned in setData, so app is non-null whenever this branch
        // runs. GetAppListUtils.installUpdate is given the MOD sandbox install flag along with the
        // built info.
        if (appPackage != null) {
            AppInfo info = BuildAppInfoBiz.initAppInfo(appPackage, app.getName(), app.getIcon(), app.getStartMode());
            boolean isInstall = MODInstalledAppUtils.isAppInstalled(appPackage.getPackageName());
            GetAppListUtils.installUpdate(this, info, isInstall);
            return info;
        } else
            return new AppInfo();

    }

    /**
     * 分享到第三方
     */
    private void share() {
        // When offline, it stops with a toast before opening the progress dialog; otherwise, the
        // dialog stays up until getShareInfo dismisses it.
        if (!BmNetWorkUtils.isConnected()) {
            BMToast.show(this, com.torvenix.basecommonres.R.string.network_err);
            return;
        }
        showProgressDialog(resources.getString(R.string.loading));
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("type", 2);
        params.put("target", "appNewShare");
        params.put("appId", app.getId());
        params.put("random", true);
        appDetailPresenter.getShareInfo(params);
    }


    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // app is non-null here because share() only runs once app is set.
        UmengShareUtil.onShareSuccess(this);
        TCAgent.onEvent(this, "应用详情-分享成功", app.getName());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        UmengShareUtil.onShareError(this, share_media);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        UmengShareUtil.onShareCancel(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to UMShareAPI first so share callbacks arrive, whatever the request or
        // result code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // A request code of 200 reloads the whole detail.
        if (resultCode == RESULT_OK) {
            // An OK result with request code 200 reloads the whole screen through http(); a result
            // code of 3003 refreshes the comment list and bumps the tab count.
            if (requestCode == 200) {
                getHomepageDetailData();
            }
        } else if (resultCode == 3003) {
            commentFragment.refresh();
            updateCommentCount();
        }
    }


    private void initMagicIndicator() {
        // Created before the pager adapter is set in setData; surroundInfo and updateCommentCount
        // call notifyDataSetChanged on this instance.
        commonNavigatorAdapter = new BmAppGmDetailActivityClosure2(this);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(commonNavigatorAdapter);


        // setData calls this method on every load, so old listeners are removed first to keep them
        // from stacking up.
        homeDetailVp.clearOnPageChangeListeners();
        homeDetailVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs only after setData, so appPackage and app are non-null when the comment tab
                // is chosen.
                if (fragments.get(position) instanceof CommentFragment) {
                    AppInfo appInfo = getAppInfo();
                    // 已安装
                    if (AppUtil.isInstalled(BmAppGmDetailActivity.this, appPackage.getPackageName()) || MODInstalledAppUtils.isAppInstalled(appPackage.getPackageName())) {
                        bottomComment.setText(R.string.want_comment);
                        if ((appInfo.getState() < 5) && appInfo.getAppstatus() == 3) {
                            // 下载更新|安装中
                            bottomComment.setVisibility(View.GONE);
                            linearDownloadingMode.setVisibility(View.VISIBLE);
                        } else {
                            // 非下载/更新/安装状态
                            linearDownloadingMode.setVisibility(View.GONE);
                            bottomComment.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // 安装APP发表评价
                        if (appInfo.getState() == 5 || !AppCache.isContainId(app.getId())) {
                            linearDownloadingMode.setVisibility(View.GONE);
                            bottomComment.setVisibility(View.VISIBLE);
                        } else {
                            // 下载更新|安装中
                            bottomComment.setVisibility(View.GONE);
                            linearDownloadingMode.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // 详情
                    linearDownloadingMode.setVisibility(View.VISIBLE);
                    // The detail tab always shows the download bar and hides the comment button.
                    bottomComment.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        homeDetailsMagic.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));


        ViewPagerHelper.bind(homeDetailsMagic, homeDetailVp);
    }


    /**
     * 更新bottomButton样式
     */
    public void setAppStatus() {
        // Before setData this gets a blank AppInfo, but setData calls it only after app and
        // appPackage are assigned.
        AppInfo appInfo = getAppInfo();
        detailBottomDown.updateStatus(appInfo);
        detailBottomDown.updateProgress(appInfo.getProgress());

        int state = appInfo.getState();
        int appStatus = appInfo.getAppstatus();

        // Only the button text changes here, switched to the "want to comment" string once the
        // current status gate is already satisfied; otherwise, it keeps its previous text.
        if (status == 1) {
            if (SystemUserCache.getSystemUserCache().loginStatus) {
                bottomComment.setText(getString(R.string.want_comment));
            }
        } else if (status == 2) {
            if (state == 5 || appInfo.getAppstatus() == 3)
                bottomComment.setText(getString(R.string.want_comment));

        } else if (status == 3) {
            if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel))
                bottomComment.setText(getString(R.string.want_comment));
        }

        // DownUtil decides from the state and appstatus pair whether the progress bar shows.
        if (DownUtil.showDownLoadBar(state, appStatus)) {
            detailBottomDown.setProgressBarVisibility(View.VISIBLE);
        } else {
            detailBottomDown.setProgressBarVisibility(View.GONE);
        }
    }

    @Override
    public int updateProgress(Object object) {
        // currProgress is never changed, so every call returns 0. Events for other app ids, or
        // events before setData, only return and change nothing.
        AppInfo appInfo = (AppInfo) object;
        int currProgress = 0;

        if (app == null || app.getId() != appInfo.getAppid())
            return currProgress;
        updateDownloadStatus(appInfo);
        // updateDownloadStatus just hid the comment button. When the event reports appstatus 2
        // while the comment tab is showing, this switches it back and sets its text.
        if (appInfo.getAppstatus() == 2) {
            if (homeDetailVp != null && fragments != null && homeDetailVp.getCurrentItem() < fragments.size()) {
                if (fragments.get(homeDetailVp.getCurrentItem()) instanceof CommentFragment) {
                    linearDownloadingMode.setVisibility(View.GONE);
                    bottomComment.setVisibility(View.VISIBLE);
                    bottomComment.setText(getString(R.string.want_comment));
                }
            }


        }
        return currProgress;
    }

    @Override
    public void handleExcption(Object object) {
        // Only touches the views when app is set and the event's id matches. It shows the
        // download-then-comment text without hiding the comment button.
        AppInfo appInfo = (AppInfo) object;
        // Like updateProgress, this ignores events that arrive before app is set.
        if (app != null && appInfo.getAppid() == app.getId()) {
            detailBottomDown.updateStatus(appInfo);
            bottomComment.setText(getString(R.string.download_install_comment));
            linearDownloadingMode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always shows the downloading bar and hides the comment button, whichever tab is selected;
     * callers that want the comment button back must swap them afterwards.
     */
    public void updateDownloadStatus(AppInfo info) {
        if (DownUtil.showDownLoadBar(info.getState(), info.getAppstatus())) {
            detailBottomDown.setProgressBarVisibility(View.VISIBLE);
        } else {
            detailBottomDown.setProgressBarVisibility(View.GONE);
        }
        linearDownloadingMode.setVisibility(View.VISIBLE);
        bottomComment.setVisibility(View.GONE);
        detailBottomDown.setProgress(info.getProgress());
        detailBottomDown.updateStatus(info);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The result is set only when the game is not collected, and this happens after
        // super.onDestroy().
        if (!isCollected) {
            setResult(0);
        }
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_gm_game_details_page);
    }

    @Override
    public int layoutId() {
        return R.layout.bm_activity_gm_details;
    }


    public void updateCommentCount() {
        // The count is the stored reply count plus one, or 1 when no surrounding info exists.
        // Because mInformationEntity is not updated here, repeated calls show the same value.
        // Counts of 10000 and above use integer division, so 15000 shows "1万", while smaller
        // counts go through getLongToString.
        int commentCount = ObjectUtils.isEmpty(mInformationEntity) ? 0 + 1 : mInformationEntity.getCommentReplyCount() + 1;
        // Every title containing the comment label is rewritten in place along with its number
        // entry, keeping titles and number index-aligned.
        for (int i = 0; i < titles.size(); i++) {
            if (titles.get(i).contains("评论")) {
                titles.remove(i);
                titles.add(i, "评论");
                number.remove(i);
                number.add(i, commentCount >= 10000 ? (commentCount / 10000) + "万" : getLongToString(commentCount));
            }
        }
        commonNavigatorAdapter.notifyDataSetChanged();
    }

    @Subscribe(sticky = true)
    public void onEvent(ReplySuccessEvent replySuccessEvent) {
        // The sticky event is removed so a later subscriber registration does not receive the same
        // reply again.
        EventBus.getDefault().removeStickyEvent(replySuccessEvent);
        updateCommentCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppStartDownEvent appStartDownEvent) {
        initDownStatus();
    }

    @Override
    @Subscribe
    public void onEvent(NotifyAppDeleteEvent appDelDataEvent) {
        initDownStatus();
    }

    /**
     * The marker is set when any listed download has a state from 0 to 4, or appstatus 3, other
     * than the two excluded system packages; for example, a single entry in state 2 for any other
     * package sets it.
     */
    private void initDownStatus() {
        boolean isHasDownload = false;
        List<AppInfo> listAppInfo = BMDownloadService.getDownloadManager(getApplicationContext()).getDownloadInfoList();
        if (listAppInfo != null) {
            for (int i = 0; i < listAppInfo.size(); i++) {
                int app_state = listAppInfo.get(i).getState();
                if (((app_state < 5 && app_state >= 0) || (listAppInfo.get(i).getAppstatus() == 3)) && (!TextUtils.equals("com.google.android.gms", listAppInfo.get(i).getApppackagename())) && (!TextUtils.equals("com.android.vending", listAppInfo.get(i).getApppackagename()))) {
                    isHasDownload = true;
                }
            }
        }

        if (isHasDownload) {
            homeDetailTitle.setHasDownload(true);
        } else {
            homeDetailTitle.setHasDownload(false);
        }
    }
}
