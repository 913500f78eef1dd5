/*
 * Discovery screen with four pages in a ViewPager and a MagicIndicator tab strip, plus avatar,
 * red-point, classify and menu controls. initView registers on EventBus, creates the presenter,
 * builds the pages and tab strip, asks for permission params and sets the avatar. The presenter
 * answers through showPermission, which stores msg as a string map in AppConfig, and through
 * showTabIndex, which renames the tabs and picks the page. tabList is one list shared by the pager
 * adapter, the tab strip and showTabIndex. Bus events refresh the avatar and red point or trigger
 * the exam check until onDestroy unregisters.
 */
package com.torvenix.forum.find.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.forum.ui.fragment.CommunityDetailFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.basecommons.bean.GameIntentMainBus;
import com.torvenix.pellanix.basecommons.eventbus.braroria.VideoFragmentBus;
import com.torvenix.pellanix.forum.R;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.pellanix.forum.bean.LoginComplete;
import com.torvenix.pellanix.forum.bean.UpdateInfo;
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog;
import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.eventbus.ForumIntentMainBus;
import com.torvenix.forum.find.concerns.ui.adapter.ForumPagerAdapter;
import com.torvenix.forum.find.concerns.ui.fragment.ConcernsFragment;
import com.torvenix.forum.find.game.ui.fragment.GameFragment;
import com.torvenix.forum.find.resources.ui.fragment.ResourcesFragment;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;
import com.torvenix.braroria.mvp.view.activity.GVWebViewActivity;
import com.torvenix.braroria.mvp.view.activity.VideoReleaseActivity;
import com.torvenix.braroria.mvp.view.fragment.VideoFragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.ImageLoader;
import app.util.RequestParams;
import app.dialog.DialogFactory;
import app.config5.prefs.PrefHelper;
import app.download.util.CommonUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.common.util.StatusBarUtil;
import app.forum.mvp.ForumContract;
import app.forum.mvp.ForumModelImpl;
import app.forum.mvp.ForumPresenterImpl;
import app.forum.mvp.VideoPresenterImpl;
import app.config3.AppConfig;
import app.forum.widget.ScaleTitleView;
import forum.banner.Preconditions;

public class FindFragment extends BaseStateBarLazyFragment implements ForumContract.ForumView {

    /**
     * initView creates this, and setPresenter can replace it but rejects null.
     */
    public ForumContract.ForumPresenter presenter;
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public ImageView redPointView;
    public ImageView classifyView;
    public CircleImageView userAvatar;
    public ImageView menuView;
    /**
     * Default titles, one per page in the order initFragments adds them; showTabIndex falls back
     * to these when a server name is empty.
     */
    public final static String[] tabTitles = {"关注", "游戏", "资源", "版块"};
    /**
     * Arrays.asList gives a fixed-size list, so set works but add or remove throws and the count
     * stays four. The clone keeps tabTitles unchanged when tabs are renamed.
     */
    public List<String> tabList = Arrays.asList(tabTitles.clone()); // tab
    /**
     * showTabIndex overwrites this with the parsed location id.
     */
    public int currentTab = 1;
    public static Map<String, String> tabCache = new HashMap<>();

    /**
     * 检查观看视频是否合格
     */
    private void checkExam() {
        // Runs only if no "is_exam"+userId preference is stored and the user has a bound phone,
        // e.g. a new account with a phone. The key is per user, so switching accounts checks
        // again.
        if (TextUtils.isEmpty(PrefHelper.Companion.getInstance(getActivity()).getString("is_exam" + SystemUserCache.loadUserCache().userId)) && !TextUtils.isEmpty(SystemUserCache.loadUserCache().tel)) { // 没考试过
            new VideoPresenterImpl(getContext(), null).refresh();
        }
    }

    /**
     * 请求权限参数
     */
    private void loadAuthParams() {
        // The result comes back through showPermission.
        HashMap<String, String> params = RequestParams.Companion.buildLoginParams(getContext());
        presenter.loadPermission(params);
    }

    /**
     *  启动实名认证
     */
    private void startRealNameAuth() {
        Intent intent = new Intent(getActivity(), RealAuthenticationPostDialog.class);
        intent.putExtra("moduleCode", "community_real_name_type");
        // onActivityResult matches request code 4001 and opens AddDiscussActivity only when the
        // dialog returns RESULT_OK.
        startActivityForResult(intent, 4001);
    }

    // 弹出发布视屏
    private void onPublishClick(){
        // With a bound phone, users with a stored exam flag go to VideoReleaseActivity and the
        // rest go to GVWebViewActivity. Without a phone, a dialog asks them to bind one.
        if(!TextUtils.isEmpty(SystemUserCache.loadUserCache().tel)){
            Intent intent;
            if (!TextUtils.isEmpty(PrefHelper.Companion.getInstance(getContext()).getString("is_exam" + SystemUserCache.loadUserCache().userId))) {
                intent = new Intent(getContext(), VideoReleaseActivity.class);
            } else {
                intent = new Intent(getContext(), GVWebViewActivity.class);
            }
            startActivity(intent);
        } else {
            DialogFactory.showCommonDialog(getContext(), "发布视频需要绑定手机号，以便在视频出现问题时核实角色信息。", "取消", "立即绑定", (dialog, which) -> {
                // Only which == 3 posts the bind-phone event; other values do nothing here.
                if (which == 3) {
                    // 绑定手机
                    EventBus.getDefault().post(new GameIntentMainBus(1));
                }
            }).show();
        }
    }

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams using this converter are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(
                this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Full width and one status bar tall.
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(getActivity()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4001 && resultCode == Activity.RESULT_OK) {
            Postcard postcard = ARouter.getInstance().build("/forum/AddDiscussActivity");
            postcard.navigation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消EventBUs 的观擦者
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a LoginComplete posted before register is still delivered when initView
     * registers. Avatar and red point then reflect an earlier login.
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete loginComplete) {
        updateUserAvatar(SystemUserCache.loadUserCache().getHeadPortrait());
        updateRedPointVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up a phone binding made on another screen.
        updateRedPointVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLayout(VideoFragmentBus activityBus) {
        // Only status 2 triggers the exam check; other statuses are ignored.
        if (activityBus.getStatus() == 2)
            checkExam();
    }

    /**
     * Default thread mode, so this runs on whichever thread posts UpdateInfo.
     */
    @Subscribe
    public void updateUserInfo(UpdateInfo message) {
        updateUserAvatar(SystemUserCache.loadUserCache().getHeadPortrait());
    }


    /**
     * 更新头像
     */
    public void updateUserAvatar(String avatarUrl) {

        // The head portrait value is read as a numeric type id. Empty or "0" keeps 1, and "5"
        // gives 5. Non-numeric text makes parseInt throw NumberFormatException.
        int currentTypeId = 1;
        if (!TextUtils.isEmpty(avatarUrl) && !TextUtils.equals(avatarUrl, "0")) { // 获取用户typeId
            currentTypeId = Integer.parseInt(avatarUrl);
        }

        if (userAvatar != null) {
            // A non-empty head URL wins and is loaded as a circle with a placeholder; otherwise
            // the default icon for the type id is shown.
            if (!TextUtils.isEmpty(SystemUserCache.loadUserCache().getHeadUrl())) {
                ImageLoader.INSTANCE.loadCircleUrlWithPlaceholderInFragment(this, SystemUserCache.loadUserCache().getHeadUrl(), userAvatar, R.drawable.weidenglu_touxiang);
            } else {
                userAvatar.setImageResource(ImageLoader.INSTANCE.getDefaultHeaderIcon(currentTypeId));
            }
        }
    }

    /**
     * 首次设置红点显示
     */
    private void updateRedPointVisibility() {
        if (redPointView != null) {
            // Shown only for a logged-in user with no bound phone; hidden otherwise, including
            // when logged out.
            if (SystemUserCache.loadUserCache().isLoginStatus() && TextUtils.isEmpty(SystemUserCache.loadUserCache().tel)) {
                redPointView.setVisibility(View.VISIBLE);
            } else {
                redPointView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initView(View view) {
        // allowMobileData is static, so this resets it for every VideoFragment.
        VideoFragment.allowMobileData = false;
        EventBus.getDefault().register(this);
        presenter = new ForumPresenterImpl(this, new ForumModelImpl());
        // viewPager must be set before initFragments and initMagicIndicator, because both use it.
        viewPager = (ViewPager) view.findViewById(R.id.vp_find);
        presenter.start();
        initFragments();
        initMagicIndicator(view);
        // Needs presenter, which is created a few lines above.
        loadAuthParams();
        // Events may arrive before these views are found, so updateUserAvatar and
        // updateRedPointVisibility null-check them.
        redPointView = view.findViewById(R.id.iv_find_redPoint);
        classifyView = view.findViewById(R.id.iv_find_classify);
        userAvatar = view.findViewById(R.id.iv_find_user_center);
        updateUserAvatar(SystemUserCache.loadUserCache().getHeadPortrait());

        userAvatar.setOnClickListener(v -> {
            //点击事件
            EventBus.getDefault().post(new ForumIntentMainBus());
        });
        classifyView.setOnClickListener(v -> {
            ARouter.getInstance().build("/ui/CommunityListActivity").navigation();
        });
        checkExam();
        menuView = view.findViewById(R.id.iv_find_menu);
        menuView.setOnClickListener(v -> {
            startRealNameAuth();
        });

        if (viewPager != null) {
            // Opens on the fourth page (index 3); showTabIndex can move it later.
            viewPager.setCurrentItem(3);
        }
    }

    @Override
    public void setPresenter(ForumContract.ForumPresenter presenter) {
        this.presenter = Preconditions.requireNonNull(presenter);
    }

    @Override
    public void showPermission(ForumPermissionBean indexBean) {

        // A state of "0" returns early and leaves AppConfig as it was; a null bean also changes
        // nothing.
        if (indexBean != null && indexBean.state != null && indexBean.state.equals("0")) {
            return;
        }
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        if(indexBean != null){
            // msg is untyped, so it goes out to JSON and is read back as HashMap<String, String>;
            // for example, a msg of {"a":"1"} becomes a map with a → "1".
            String json = gson.toJson(indexBean.msg);
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            AppConfig.setParamMap( gson.fromJson(json, type));
        }
    }

    private String defVal(String val, String defVal) {
        // Null or empty falls back, e.g. ("", tabTitles[1]) returns tabTitles[1].
        return TextUtils.isEmpty(val) ? defVal : val;
    }

    @Override
    public void showTabIndex(TabIndexData data) {

        if (data != null && data.getData() != null) {

            //设置tab 名称
            if (data.getData().getList() != null) {
                // Reads indices 0 to 3 directly, so a list shorter than four throws
                // IndexOutOfBoundsException and extra entries are ignored.
                tabList.set(0, defVal(data.getData().getList().get(0).getTab_name(), tabTitles[0]));
                tabList.set(1, defVal(data.getData().getList().get(1).getTab_name(), tabTitles[1]));
                tabList.set(2, defVal(data.getData().getList().get(2).getTab_name(), tabTitles[2]));
                tabList.set(3, defVal(data.getData().getList().get(3).getTab_name(), tabTitles[3]));
                // Titles are read from tabList only when the navigator builds them, so this call
                // is needed for the renames to show.
                magicIndicator.getNavigator().notifyDataSetChanged();
            }

            // location_id
            currentTab = CommonUtils.parseIntOrDefault(data.getData().getLocation_id(), 3);
            // location_id is parsed to an int, with 3 as the default, and the pager jumps to that
            // page.
            viewPager.setCurrentItem(currentTab);
        }
    }

    private void initMagicIndicator(View root) {
        magicIndicator = root.findViewById(R.id.magic_indicator_find);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows tabList, so there are four tabs.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setColors(Color.parseColor("#0089FF"));
                indicator.setMode(2);
                indicator.setRoundRadius(4);
                // Given in dp and converted to pixels, so the bar is 20dp by 3dp on any screen
                // density.
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTitleView titleView = new ScaleTitleView(context);
                titleView.setText(tabList.get(index));
                titleView.setTextSize(20);
                titleView.setPadding(15, 0, 15, 0);
                titleView.setNormalColor(Color.parseColor("#505050"));
                titleView.setSelectedColor(Color.parseColor("#323232"));
                // index is captured per title, so each title switches the pager to its own page.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the tab strip to the pager's scroll and selection events, so swiping moves the
        // indicator.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void initFragments() {
        //构造适配器
        List<Fragment> fragments = new ArrayList<>();
        // The add order must match tabTitles, because titles and pages are matched by position.
        fragments.add(ConcernsFragment.newInstance());
        fragments.add(GameFragment.newInstance());
        fragments.add(ResourcesFragment.newInstance());
        fragments.add(CommunityDetailFragment.newInstance(""));
        FragmentManager fm = getChildFragmentManager();
        ForumPagerAdapter adapter = new ForumPagerAdapter(fm, fragments, tabList);
        //设置Tab之间的滚动时保存的Fragment的数量
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
