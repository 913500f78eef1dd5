/*
 * Drives a home tab that shows an auto-playing banner, two swipeable pages under a tab strip, the
 * user's avatar and a message entry, and runs an app-update flow. onViewCreated wires the views,
 * registers for EventBus, asks the presenter for banner data and calls a remote switch service.
 * That service's reply toggles the website link, may show a toast, caches a download switch and
 * can open the update dialog. The dialog starts an APK download whose progress goes through
 * MyHandler to the dialog's bar and button; the finished file is handed to the system installer.
 * Account events and onResume refresh the avatar and the red point.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.entity.UpdateInfo;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.magicindicator.MagicIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.ViewPagerHelper;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.datacollect.bean.MJBDataInfo;
import com.datacollect.datahttp.DataCollectApiModule;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.data.model.home.BmHomeBannerData;
import com.torvenix.pellanix.data.model.home.BmHomeInfo;
import com.torvenix.pellanix.data.model.home.BmHomeTemplates;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.HwBannerContract;
import com.torvenix.pellanix.mvp.presenter.HwBannerPresenter;
import com.torvenix.pellanix.mvp.ui.activity.MjbMainActivity;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.messageCenter.MessageCenterActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.CommunityActivity;
import com.torvenix.pellanix.mvp.ui.adapter.SectionsPagerAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.OnekeyRegisterDialog;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.mvp.ui.fragment.user.UpdateInfoDialog;
import com.torvenix.pellanix.util.ConnectionUtil;
import com.torvenix.pellanix.util.ImageUtils;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.StatusBarCompat;
import com.torvenix.pellanix.util.ViewUtil;
import com.torvenix.pellanix.widget.banner.Banner;
import com.torvenix.pellanix.widget.banner.DefaultTransformer;
import com.torvenix.pellanix.widget.banner.OnBannerListener;
import com.torvenix.downframework.http.okhttp.OkHttpUtils;
import com.tendcloud.tenddata.TCAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view for banner data and as the banner's click listener, and handles
 * clicks for the avatar, message area and website link itself.
 */
public class CourseFragment extends SyvimexFragment implements View.OnClickListener,HwBannerContract.View, OnBannerListener {
    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        // Full-width params whose height equals the status bar height that StatusBarCompat reports
        // for the host activity.
        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
               StatusBarCompat.getStateBarHeight(getActivity()));
    }
    /**
     * Shown by refreshWindow only while the user is logged in with no cached phone number.
     */
    @BindView(R.id.id_iv_fragment_manager_redPoint)
    ImageView redPoint;
    @BindView(R.id.id_iv_fragment_manager_userCenter)
    CircleImageView headImgView;
    @BindView(R.id.manage_msg)
    FrameLayout mLayoutManage;
    @BindView(R.id.banner)
    Banner mBanner;
    /**
     * Tab titles filled in initIndicator; index i must name the same page as index i of the pager
     * list built in initViewpager.
     */
    private List<String> mTaps;
    @BindView(R.id.view_course)
    MagicIndicator mViewMagic;
    @BindView(R.id.view_pager_course)
    ViewPager mViewPager;
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    /**
     * Created in onViewCreated just before getData, which needs it.
     */
    private HwBannerContract.Presenter mPresenter;
    @BindView(R.id.tv_course_official)
    TextView mTvCourseOfficial;
    /**
     * The update dialog currently shown; the download callbacks and updateLoadingProgress read it,
     * so it is set before any download begins.
     */
    private UpdateInfoDialog dialogFragment;
    /**
     * Message code for download progress sent to mHandler.
     */
    private  static  final int UPDATE  = 1001;
    private MyHandler mHandler;
    /**
     * List handed to the banner in initBanner and read by OnBannerClick to map a clicked position
     * to an entry.
     */
    private List<BmHomeBannerData> dataList = new ArrayList<>();
    /**
     * Only this exact flag value opens the update dialog.
     */
    public static final String FORCE_UPDATE = "1";
    @Override
    public int layoutId() {
        return R.layout.fragment_course;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Made before any download can start, so progress messages have a target.
        mHandler = new MyHandler(activity);
        // Paired with the unregister in onDestroy; because the LoginComplete handler is sticky, a
        // login event posted earlier is delivered right at registration.
        EventBus.getDefault().register(this);
        setMyIcon(SystemUserCache.getSystemUserCache().headPortrait);
        refreshWindow();
        // The views are set up before getData runs because its reply touches the website link and
        // the banner.
        mPresenter = new HwBannerPresenter(this);
        initViewpager();
        initIndicator();
        initBanner();
        getData();
    }

    /**
     * Starts two independent requests: banner content through the presenter with argument 1, and a
     * switch lookup keyed by install channel and version code. The lookup runs on an IO thread,
     * and its reply is handled on the main thread so views can be changed.
     */
    private void getData() {
        mPresenter.getHwBannerData(1);
        DataCollectApiModule.getInstance().simpleSwitch(CheckVersionUtil.getChannel(getContext()), String.valueOf(AppVersionUtil.getVersionCode(getContext())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<MJBDataInfo>() {
                    // Each flag is checked on its own, so one reply can open the update dialog,
                    // toggle the link, toast and cache the download switch together.
                    @Override public void onNext(MJBDataInfo resultInfo) {
                        if (resultInfo == null) {
                            return;
                        }
                        // Empty, null or any value other than "1" leaves the dialog closed.
                        if (!TextUtils.isEmpty(resultInfo.getForce_update()) && resultInfo.getForce_update().equals(FORCE_UPDATE)) {
                            showUpdateDialog(getContext(), resultInfo);
                        }
                        // Any value other than "1", including a missing one, hides the link.
                        if (!TextUtils.isEmpty(resultInfo.getOfficial_website()) && resultInfo.getOfficial_website().equals("1")) {
                            mTvCourseOfficial.setVisibility(View.VISIBLE);
                        } else {
                            mTvCourseOfficial.setVisibility(View.GONE);
                        }
                        // Needs non-empty text and the switch set to "1"; equals is called on the
                        // literal, so a null switch just gives false.
                        if (!TextUtils.isEmpty(resultInfo.getPrompting_language()) && "1".equals(resultInfo.getPrompting_language_switch())) {
                            BMToast.show(getContext(),resultInfo.getPrompting_language());
                        }
                        // Cached only when present, so a reply without it keeps the earlier cached
                        // value.
                        if (!TextUtils.isEmpty(resultInfo.getDownload_button_switch())){
                            SystemUserCache.putDownloadSW(resultInfo.getDownload_button_switch());
                        }
                    }

                    // Errors are ignored, leaving the link visibility and the cache as they were.
                    @Override public void onError(Throwable t) {

                    }
                });
    }

    @Override public void onClick(View v) {
        // Dispatches on the ids of the three views given this listener in initViewpager.
        int i = v.getId();
        if (i == R.id.id_iv_fragment_manager_userCenter) {
            // The avatar toggles the side menu only when hosted in MjbMainActivity; in any other
            // host the click does nothing.
            if (activity instanceof MjbMainActivity) {
                TCAgent.onEvent(activity, "左上角头像点击", "管理");
                ((MjbMainActivity) activity).menuShowHide();
            }

        } else if (i == R.id.manage_msg) {
            TCAgent.onEvent(activity, "左上角头像点击", "消息");
            activity.startActivity(new Intent(activity, MessageCenterActivity.class));

        } else   if (i == R.id.tv_course_official) {
            TCAgent.onEvent(activity, "八门神器", "前往官网下载");

            // Opens the website in the in-app web view, passing the address and title as the
            // extras webUrl and title.
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("webUrl", "https://m.appsite.example");
            intent.putExtra("title", "八门神器官网");
            startActivity(intent);

        }
    }

    private void initBanner() {
        // Gives the banner dataList, the ImageUtils loader, the page transformer and this fragment
        // as click listener; the real images arrive later in setBannerData.
        mBanner.setImages(dataList).setImageLoader(new ImageUtils()).setBannerAnimation(DefaultTransformer.class).setOnBannerListener(this);
    }
    /**
     * Besides building the pager, registers this fragment as click listener for the avatar,
     * message area and website link.
     */
    private void initViewpager() {
        headImgView.setOnClickListener(this);
        mLayoutManage.setOnClickListener(this);
        mTvCourseOfficial.setOnClickListener(this);
        final List<Fragment> list = new ArrayList<>();
        // Child fragment manager, so the two pages belong to this fragment rather than the
        // activity.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        AppraisalFragment fragment1 = AppraisalFragment.newInstance();
        StrategyFragment fragment2 = StrategyFragment.newInstance();
        list.add(fragment1);
        list.add(fragment2);
        sectionsPagerAdapter.setFragmentList(list);
        // A limit of 1 keeps the neighbouring page alive, so with two pages both stay in memory.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(sectionsPagerAdapter);
    }
    /**
     * Builds the tab strip from mTaps and binds it to mViewPager so swiping and tapping stay in
     * sync.
     */
    public void initIndicator() {
        mTaps = new ArrayList<>();
        mTaps.add("测评");
        mTaps.add("攻略");
        CommonNavigator commonNavigator1 = new CommonNavigator(activity);
        // Adjust mode spreads the titles evenly across the strip width.
        commonNavigator1.setAdjustMode(true);
        commonNavigator1.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTaps == null ? 0 : mTaps.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is a colour-changing text view wrapped in a badge container.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTaps.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(activity,com.torvenix.braroria.R.color.black_000000));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(activity,com.torvenix.basecommonres.R.color.main_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps to the page at the same index, which relies on mTaps and the pager
                        // list sharing one order.
                        mViewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }
            @Override public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                // MODE_EXACTLY draws the underline at the fixed 40 dp width set next, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setColors(ContextCompat.getColor(activity,com.torvenix.basecommonres.R.color.main_color));
                return indicator;
            }
        });
        mViewMagic.setNavigator(commonNavigator1);
        LinearLayout titleContainer = commonNavigator1.getTitleContainer();
        // Dividers go only between titles, padded by 15 dp.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(activity, 15));
        ViewPagerHelper.bind(mViewMagic, mViewPager);
    }

    /**
     * Registration dialog that hideMenu shows at most once, after the menu closes.
     */
    private OnekeyRegisterDialog dialog2;
    /**
     * Set by showMenu and cleared by hideMenu.
     */
    private boolean isShowMenu;
    boolean dialogShowed;//dialog 是否展示过

    public void showMenu() {
        this.isShowMenu = true;
    }

    /**
     * Shows dialog2 once: dialogShowed blocks repeats and dialog2 is cleared after a successful
     * show. If show throws, neither changes, so the next hideMenu tries again.
     */
    public void hideMenu() {
        this.isShowMenu = false;
        if (dialog2 != null && !dialogShowed) {
            try{
                dialog2.show();
                dialogShowed = true;
                dialog2 = null;
            }catch (Exception e){}
        }
    }
    @Override
    public void getHwBannerData(BmAppInfo bmAppInfo) {
        // Presenter callback; all checks on the content happen in setBannerData.
        setBannerData(bmAppInfo.getContent());
    }
    /**
     * The avatar is loaded from the cached headUrl with the not-logged-in drawable as fallback; an
     * empty headUrl shows that drawable directly.
     */
    public void setMyIcon(String imgUrl) {
        if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().headUrl)) {
            BmImageLoader.displayImage(this, SystemUserCache.getSystemUserCache().headUrl, headImgView, com.torvenix.braroria.R.drawable.weidenglu_touxiang);
        } else {
            headImgView.setImageResource(com.torvenix.braroria.R.drawable.weidenglu_touxiang);
        }
    }
    //更新头像
    @Subscribe
    public void updateUserInfo(UpdateInfo updateInfo) {
        // Any UpdateInfo event reloads the avatar from the cache, whatever the event holds.
        setMyIcon(SystemUserCache.getSystemUserCache().headPortrait);
    }
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete loginComplete) {
        // Only a completed login reloads the avatar.
        if (loginComplete.complete)
            setMyIcon(SystemUserCache.getSystemUserCache().headPortrait);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the red point each time the tab comes back, so a change in login status or
        // phone number shows then.
        refreshWindow();
    }
    private void refreshWindow() {
        // Logged out: hidden; logged in with a phone: hidden; logged in with an empty phone:
        // visible.
        if (!SystemUserCache.getSystemUserCache().loginStatus || !TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel))
            redPoint.setVisibility(View.GONE);
        else
            redPoint.setVisibility(View.VISIBLE);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Uses only the first template's data; a null or empty result at any step hides the banner.
     * Example: templates [A, B] with A holding three items converts those three to banner entries,
     * updates the banner and starts auto-play, and B is ignored.
     */
    private void setBannerData(BmHomeInfo bmHomeInfo) {
        if (bmHomeInfo != null) {
            List<BmHomeTemplates> templates = bmHomeInfo.getTemplates();
            if (templates != null && templates.size() > 0) {
                BmHomeTemplates bannerTemplate = templates.get(0);
                if (bannerTemplate != null) {
                    List list = bannerTemplate.getData();
                    if (list != null && list.size() > 0) {
                        // Converts the raw list into typed entries using the type captured by the
                        // Gson TypeToken.
                        List<BmHomeBannerData> models = ViewUtil.mapToAnyOne(list, new TypeToken<List<BmHomeBannerData>>() {
                        }.getType());
                        mBanner.update(models);
                        mBanner.startAutoPlay();
                        // Returning here skips the hide below.
                        return;
                    }
                }
            }
        }
        mBanner.setVisibility(View.GONE);
    }
    @Override
    public void OnBannerClick(int position) {
        // Checks run in order: no connection shows a network-error toast, an empty dataList does
        // nothing, otherwise the jump URL picks the target.
        if (!ConnectionUtil.isConn(getContext())) {
            BMToast.show(getContext(),getContext().getString(com.torvenix.basecommonres.R.string.network_err));
            return;
        }
        if (dataList == null || dataList.size() == 0)
            return;
        // The banner position indexes dataList directly.
        BmHomeBannerData bmHomeBannerData = dataList.get(position);
        if (!TextUtils.isEmpty(bmHomeBannerData.getJumpUrl())) {

            // A URL containing bbs.home opens the community screen. Other URLs containing http
            // open in a web view with the item's jump type and name, and anything else goes to
            // goWantPage. A URL holding both bbs.home and http opens the community screen, since
            // that test comes first.
            if (bmHomeBannerData.getJumpUrl().contains("bbs.home")){
                startActivity(new Intent(getContext(), CommunityActivity.class));

            }else{
                if (bmHomeBannerData.getJumpUrl().contains("http")) {
                    PageJumpUtil.goWebView(getContext(), bmHomeBannerData.getJumpUrl(), bmHomeBannerData.getJumpType(),bmHomeBannerData.getName());
                } else {
                    PageJumpUtil.goWantPage(getContext(), bmHomeBannerData.getJumpUrl(), bmHomeBannerData.getName());
                }
            }

        }
    }



    //弹窗
    private void showUpdateDialog(Context context, MJBDataInfo mjbDataInfo) {
        // Each call builds a new dialog and stores it in dialogFragment, which the download
        // callbacks use.
        dialogFragment = UpdateInfoDialog.newInstance(mjbDataInfo);
        dialogFragment.setOnButtonClickListener(new UpdateInfoDialog.OnButtonClickListener() {
            @Override
            public void onPositiveClick(View view) {
                // Makes the button unclickable so more taps can't start more downloads while this
                // one runs.
                dialogFragment.getButton().setClickable(false);
                download(context, mjbDataInfo);

            }
            @Override public void onNegativeClick(View view) {
                // A full_open of "0" also finishes the host activity; any other value only
                // dismisses the dialog.
                if (TextUtils.equals("0", mjbDataInfo.getFull_open())) {
                    dialogFragment.dismiss();
                    getActivity().finish();
                } else {
                    dialogFragment.dismiss();
                }
            }

            @Override public void onNoStronger(View view) {
                dialogFragment.dismiss();

            }
        });
        // Shown only if not already attached, under the tag update.
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getActivity().getSupportFragmentManager(), "update");
        }
    }
    private void download(Context context, MJBDataInfo versionInfo) {
        // An empty URL shows an error toast and stops; otherwise OkHttpUtils downloads the APK and
        // reports through three callbacks.
        if (TextUtils.isEmpty(versionInfo.getDownload_url())) {
            BMToast.show(context, "下载链接错误");
            return;
        }
        OkHttpUtils.getInstance().downApk(versionInfo.getDownload_url(), new OkHttpUtils.DownloadCallback() {
            @Override
            public void onProgress(long bytesRead, long contentLength, int progress) {
                // Progress goes through mHandler as an UPDATE message carrying the percent as an
                // Integer; the null check skips sending when no handler exists.
                Message message = Message.obtain();
                message.what = UPDATE;
                message.obj = progress;
                if (mHandler != null) {
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onComplete(File file) {
                dialogFragment.dismiss();
                // Runs chmod 644 so the installer can read the file; a failure is only printed and
                // the install goes ahead.
                String[] cmds = {"chmod", "644", file.getAbsolutePath()};
                ProcessBuilder processBuilder = new ProcessBuilder(cmds);
                try {
                    Process process = processBuilder.start();
                    process.waitFor();
                    process.destroy();
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri uri;
                // From Android N on, plain file URIs can't be shared with other apps, so a
                // FileProvider URI is built with the authority formed from the process name plus
                // .FileProvider; older versions use the plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context, CheckVersionUtil.getAppProcessName(getContext()) + ".FileProvider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(intent);
                // The host activity closes once the installer has been launched.
                getActivity().finish();
            }

            @Override
            public void onFail(String message) {
                BmLogUtils.e("download", "onFailure " + message);
                //下载失败后提醒用户重新下载
                showUpdateFailureDialog(context, versionInfo);
            }
        });
    }
    /**
     * The positive button calls download again with the same data. The negative button finishes
     * the host activity only when full_open is "1"; otherwise only the dialog closes.
     */
    private void showUpdateFailureDialog(Context context, MJBDataInfo mjbDataInfo) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("提示");
        dialog.setMessage("下载失败，是否重新下载？");
        dialog.setPositiveButton("确定", (dialog1, which) -> download(context, mjbDataInfo));
        dialog.setNegativeButton("取消", (dialog12, which) -> {
            if (TextUtils.equals("1", mjbDataInfo.getFull_open())) {
                getActivity().finish();
            }
        });
        dialog.show();
    }

    /**
     * Built in onViewCreated on the main thread with the default constructor, so it uses the main
     * looper and handleMessage can change views; the constructor argument is not kept.
     */
    class MyHandler extends Handler {
        private MyHandler(Context activity) {
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE) {
                updateLoadingProgress(msg.obj);
            }
        }
    }
    //更新进度
    private void updateLoadingProgress(final Object obj) {
        if (null != obj && null!=dialogFragment.getButton()&&null != dialogFragment.getPro()) {
            int value = (int) obj;
            dialogFragment.getPro().setProgress(value);
            dialogFragment.getButton().setText(value + "%");
            dialogFragment.getButton().setTextColor(Color.parseColor("#00b6ec"));
            dialogFragment.getButton().setBackgroundResource(R.drawable.bm_home_update_bg);
        }
    }
}
