/*
 * Shows a refreshable, paged list of apps and keeps each row's download state in step with events
 * from the download framework. The fragment arguments read in onCreate choose which request is
 * made. initView builds the adapter, optional header views, the LoadSir status layer and the
 * presenter. When the fragment is first visible, http() picks the presenter request from listType;
 * refresh and load-more reuse http() after setting isLoadMore. The presenter reports back through
 * hideLoadView and fuzzySearch. Progress, error and delete events arrive through EventBus, are
 * re-posted to a Handler, and are applied to the adapter and the ranking header.
 */
package com.torvenix.pellanix.mvp.ui.fragment.base;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.appcenter.data.bean.home.HomeSearchLabel;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.AppCommonContract;
import com.torvenix.pellanix.mvp.presenter.AppCommonPresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.search.BmVowActivity;
import com.torvenix.pellanix.mvp.ui.adapter.AppCommonAdapter;
import com.torvenix.pellanix.mvp.ui.view.item.BmRankingItem;
import com.torvenix.pellanix.mvp.ui.view.item.searchpage.BmSearchLabelItem;
import com.torvenix.pellanix.mvp.ui.view.item.searchpage.BmSearchMiniGameItem;
import com.torvenix.pellanix.mvp.ui.view.item.searchpage.BmSearchOnlinePlayItem;
import com.torvenix.pellanix.widget.VowCallback;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import app.util.RouterNavigator;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.MessageManage;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 应用普通列表界面
 */
public class AppCommonListFragment extends BaseLazyFragment implements AppCommonContract.View {

    /**
     * Message codes for the Handler; each onEvent overload posts one code, and the Handler maps it
     * to one handler method.
     */
    private static final int PROGRESS_UPDATE = 0x1;
    private static final int PROGRESS_EXCEPTION = 0x2;
    private static final int APP_DELETE = 0x3;

    SmartRefreshLayout refreshLayout;
    RecyclerView mCommonRecycler;
    private ImageView imgVow;
    AppCommonAdapter mAdapter;
    LoadService loadService;
    LinearLayout linearLabel;
    private AppCommonContract.Presenter mPresenter;
    private List<HomeSearchLabel> mSearchLabels;
    private boolean isModPage;
    private long dataId;
    private String filter;
    private long packageSizeStart = 0;
    /**
     * With these defaults the full range 0..Long.MAX_VALUE is passed to every common-list request
     * until refreshForSize stores a narrower one.
     */
    private long packageSizeEnd = Long.MAX_VALUE;
    /**
     * Passed to every presenter request. Pull-to-refresh sets it to true and load-more sets it to
     * false, and hideLoadView refills the ranking header only while it is true.
     */
    private boolean isLoadMore = true;
    private String keyWord;//搜索关键字
    private int mSource;//搜索来源
    /**
     * Chooses the branch in http(). The handled values are common, shareapp, search, kaifu,
     * search_h5_game and h5_game; any other value sends no request.
     */
    private String listType = "common"; //common=普通list, kaifu=开服列表, search=搜索list
    private boolean noViewPage;
    private boolean noRefresh;
    private Handler handler;
    private BmRankingItem rankview;
    /**
     * True while imgVow is slid out; doFloatingViewAnimation animates only when the scroll
     * direction disagrees with this value.
     */
    private boolean mIsFloatViewClose; //记录状态
    /**
     * Replaced in onCreate by the "code" argument, which may be null when absent.
     */
    private String tdCode="code";
    private String playOnline;
    private String moreTabName;

    public AppCommonListFragment() {
        // The Handler is bound to the looper of the thread that constructs the fragment. Messages
        // with a null obj are dropped before any cast.
        handler = new Handler(msg -> {
            switch (msg.what) {
                case PROGRESS_UPDATE:
                    if(msg.obj != null){
                        updateProgress(msg.obj);
                    }
                    break;
                case PROGRESS_EXCEPTION:
                    if(msg.obj != null){
                        handleExcption(msg.obj);
                    }
                    break;
                case APP_DELETE:
                    if(msg.obj != null){
                        handleAppDelete(msg.obj);
                    }
                    break;
            }
            return false;
        });
    }

    public static AppCommonListFragment getInstance(Bundle bundle) {
        AppCommonListFragment appCommonListFragment = new AppCommonListFragment();
        appCommonListFragment.setArguments(bundle);
        return appCommonListFragment;
    }
    /**
     * Used as the adapter's title and as the ranking header's title.
     */
    private String tdCodeName;

    @Override
    protected void initView(View view) {
        refreshLayout=view.findViewById(R.id.refreshLayout);
        mCommonRecycler=view.findViewById(R.id.common_recyclerview);
        imgVow=view.findViewById(R.id.img_vow);
        // Container for the search suggestion rows, with a 10dp bottom margin; it is only attached
        // when fuzzySearch adds it as a header.
        linearLabel=new LinearLayout(getContext());
        linearLabel.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,0,0, ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp_10));
        linearLabel.setLayoutParams(params);
        initView();
    }
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCommonRecycler.setLayoutManager(linearLayoutManager);
        // The adapter starts empty. isModPage, tdCode and playOnline were already set in onCreate,
        // which runs before the view exists.
        mAdapter = new AppCommonAdapter(new ArrayList<>(), isModPage);
        mAdapter.setCode(tdCode,playOnline);
        mAdapter.setTdTitle(tdCodeName);
        mCommonRecycler.setAdapter(mAdapter);
        // The ranking header exists only for the tabTop code without playOnline. Otherwise
        // rankview stays null, and the progress handlers skip it.
        if ("tabTop".equals(tdCode)&&TextUtils.isEmpty(playOnline)){
            rankview=new BmRankingItem(getContext());
            rankview.setRankingTitle(tdCodeName);
            mAdapter.addHeaderView(rankview);
        }
        // loadService must exist before the presenter, which receives it. onClick needs mAdapter
        // and refreshLayout to be assigned first.
        initLoadService();
        onClick();

        mPresenter = new AppCommonPresenter(mAdapter, getActivity(), loadService, this);
        // Search lists also ask for label suggestions; the result comes back through fuzzySearch.
        if (TextUtils.equals("search",listType)){
            //联想标签请求
            mPresenter.fuzzySearch(keyWord);
        }
        // Keyword-specific entry headers are added only when the matching URL constant is
        // non-empty.
        if ("在线".equals(keyWord) || "在线玩".equals(keyWord)) {//搜索在线时增加在线玩入口
            if (!TextUtils.isEmpty(BmConstants.PlayOfOnlineURL) && mAdapter != null) {
                BmSearchOnlinePlayItem searchOnlinePlayItem=new BmSearchOnlinePlayItem(getContext());
                mAdapter.addHeaderView(searchOnlinePlayItem);
            }
        }else if ("小游戏".equals(keyWord) || "小游戏中心".equals(keyWord)){
            if (!TextUtils.isEmpty(BmConstants.PlayOfMiniGameURL)&&mAdapter!=null){
              BmSearchMiniGameItem searchMiniGameItem=new BmSearchMiniGameItem(getContext());
                mAdapter.addHeaderView(searchMiniGameItem);
            }

        }

        // The wish icon from preferences replaces imgVow's image only when a value is stored.
        if (!TextUtils.isEmpty(DataPreferencesUtil.getString("wish_icon"))){
            BmImageLoader.displayImage(getContext(),DataPreferencesUtil.getString("wish_icon"),imgVow);
        }

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        http();
    }


    @Override
    public void hideLoadView() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (mAdapter != null && mAdapter.getData().size()>0 && "tabTop".equals(tdCode)){
            if (isLoadMore){
                if (rankview!=null){
                    rankview.initData(mAdapter.getData());
                    mAdapter.notifyDataSetChanged();
                }

            }

        }

        // On search lists, an empty result with no labels is reported as "NO" and shows a timeout
        // page when offline, or the wish page otherwise. An empty result that has labels shows
        // success so the label header stays visible.
        if (TextUtils.equals("search",listType)) {
            if(mAdapter != null && mAdapter.getData().size() == 0 && loadService!=null){
                if (ObjectUtils.isEmpty(mSearchLabels)){
                    UserBaseDatas.getInstance().searchInfo(getContext(), keyWord, "NO");
                    if (!BmNetWorkUtils.isNetworkAvailable()) {
                        loadService.showCallback(TimeoutCallback.class);
                    } else {
                        // For the two online keywords no status page is chosen here, so the
                        // current one stays.
                        if (!"在线".equals(keyWord) && !"在线玩".equals(keyWord)){
                            loadService.showCallback(VowCallback.class);
                        }
                    }
                }else {
                    loadService.showSuccess();
                }
            }else{
                // Reached for any search result that is not the empty case above, including a
                // non-empty list, and reported as "YES".
                UserBaseDatas.getInstance().searchInfo(getContext(), keyWord, "YES");
            }
        }
    }

    @Override
    public void fuzzySearch(final List<HomeSearchLabel> mSearchLabels) {
        if (!ObjectUtils.isEmpty(mSearchLabels)&&mSearchLabels.size()>0){
            this.mSearchLabels=mSearchLabels;
            linearLabel.removeAllViews();
            for (HomeSearchLabel label : mSearchLabels) {
                BmSearchLabelItem item=new BmSearchLabelItem(getContext());
                item.setTvLabel(label.getName());
                linearLabel.addView(item);
                item.setOnClickListener(view -> {
                    Intent intent=new Intent();
                    intent.putExtra("title",label.getTagName());
                    intent.putExtra("manage_dataid", label.getId());
                    intent.putExtra("pageCode", "tagname");
                    RouterNavigator.navigateWithBundle(intent.getExtras(), "/appCenter/AppCommonIndicatorActivity");
                });
            }
            mAdapter.addHeaderView(linearLabel);
        }
    }

    private void initLoadService(){

        // Wraps refreshLayout in a status layer that starts on the loading page. A reload tap
        // shows loading again and repeats http() with the current isLoadMore value.
        loadService = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new TimeoutCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new VowCallback())
                .setDefaultCallback(LoadingCallback.class)
                .build().register(refreshLayout, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            http();
        });
    }

    private void onClick(){
        // Paging uses the adapter's load-more module, so the refresh layout's own load-more is
        // turned off. Pull-to-refresh is turned off only when the noRefresh argument was set.
        refreshLayout.setEnableLoadMore(false);
        if (noRefresh) {
            refreshLayout.setEnableRefresh(false);
        }
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            isLoadMore=true;
            http();
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            isLoadMore=false;
            http();
        });
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        imgVow.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), RealAuthenticationPostDialog.class);
            intent.putExtra("moduleCode", "community_real_name_type");
            startActivityForResult(intent, 5002);
        });
        mCommonRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the last scroll state so onScrolled can tell a drag from a fling.
            int scrollState = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (TextUtils.equals("search",listType)){
                    // The wish button is shown and animated only on search lists with more than 10
                    // rows.
                    if (mAdapter.getData().size() > 10) {
                        imgVow.setVisibility(View.VISIBLE);
                        doFloatingViewAnimation(scrollState, dy);
                    }
                }
            }
        });
    }

    /**
     * Does nothing before initView creates the presenter. Example: listType "common" with
     * playOnline "1" calls getAppCommonList with true as the last argument, and a dataId of 0 is
     * sent as "0".
     */
    private void http() {
        if (mPresenter!=null){
            switch (listType) {
                case "common":
                case "shareapp":
                  if (TextUtils.isEmpty(playOnline)){
                      mPresenter.getAppCommonList(filter, String.valueOf(dataId), isLoadMore, packageSizeStart, packageSizeEnd, false);
                  }else {
                      mPresenter.getAppCommonList(filter, String.valueOf(dataId), isLoadMore, packageSizeStart, packageSizeEnd, true);
                  }
                    break;
                case "search":
                    mPresenter.getAppSearchList(keyWord, mSource, isLoadMore, false);
                    break;
                case "kaifu":
                    mPresenter.getAppKaiFuList(keyWord, isLoadMore);
                    break;
                case "search_h5_game":
                    mPresenter.getAppSearchList(keyWord, mSource, isLoadMore, true);
                    break;
                case "h5_game":
                    mPresenter.getAppCommonList(filter, String.valueOf(dataId), isLoadMore, packageSizeStart, packageSizeEnd, true);
                    break;
            }

        }

    }

    /**
     * Resets to the first page and stores the size range, so later http() calls keep it. Only the
     * "common" type requests at once; other types just keep the range for their next request.
     */
    public void refreshForSize(long packageSizeStart, long packageSizeEnd) {
        isLoadMore = true;
        this.packageSizeStart = packageSizeStart;
        this.packageSizeEnd = packageSizeEnd;
        if (mPresenter != null && "common".equals(listType)) {
            mPresenter.getAppCommonList(filter, String.valueOf(dataId), isLoadMore, packageSizeStart, packageSizeEnd, false);
        }
    }


    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        EventBus.getDefault().unregister(this);

        MessageManage.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MessageManage.getInstance().init(getActivity());
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            dataId = getArguments().getInt("manage_dataid", 0);
            isModPage = getArguments().getBoolean("jump_ismode_page", false);
            filter = getArguments().getString("jump_common_list_filter");
            listType = getArguments().getString("jump_common_ohter_list_http","common");
            noRefresh = getArguments().getBoolean("jump_common_no_refresh",false);
            keyWord = getArguments().getString("jump_common_list_keyword");
            mSource = getArguments().getInt("source", 0);
            tdCodeName= getArguments().getString("tdCodeName");
            BmLogUtils.aTag("Tab栏目点击4",tdCodeName);
            tdCode= getArguments().getString("code");
            playOnline = getArguments().getString("playOnline");
            moreTabName= getArguments().getString("tab_name");
            BmLogUtils.aTag("Tab栏目点击8",moreTabName);


        }
    }

    @Subscribe
    public void onEvent(NotifyProgressEvent event) {
        Message msg = new Message();
        msg.what = PROGRESS_UPDATE;
        msg.obj = event.object;
        handler.sendMessage(msg);
    }

    @Subscribe
    public void onEvent(NotifyExceptionEvent event) {
      Message msg = new Message();
        msg.what = PROGRESS_EXCEPTION;
        msg.obj = event.object;
        handler.sendMessage(msg);
    }

    @Subscribe
    public void onEvent(NotifyAppDeleteEvent event) {
        Message msg = new Message();
        msg.what = APP_DELETE;
        msg.obj = event.object;
        handler.sendMessage(msg);
    }


    /**
     * The object must be an AppInfo, or the cast throws. Nothing is updated while mAdapter is
     * null, and the returned value is the constant 0.
     */
    public int updateProgress(Object object){
        if(mAdapter != null){
            AppInfo info = (AppInfo) object;
            if (rankview!=null){
                rankview.updateProgress(info);
            }
            mAdapter.updateProgress(info);
        }
        return 0;
    }

    /**
     * Unlike updateProgress, the ranking header is refreshed even when mAdapter is null. The
     * adapter then shows the error state for that app.
     */
    public void handleExcption(Object object){
        AppInfo info = (AppInfo) object;
        if (rankview!=null){
            rankview.updateProgress(info);
        }
        if(mAdapter != null){
            mAdapter.showException(info);
        }
    }


    /**
     * Takes the same steps as handleExcption for a deleted app: it updates the ranking header and
     * calls showException on the adapter.
     */
    public void handleAppDelete(Object object){
        AppInfo info = (AppInfo) object;
        if (rankview!=null){
            rankview.updateProgress(info);
        }
        if(mAdapter != null){
            mAdapter.showException(info);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_app_common;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 5002 && resultCode == Activity.RESULT_OK){
            if (TextUtils.isEmpty(ACache.get(getActivity()).getAsString("vow_is_exam"+SystemUserCache.getSystemUserCache().id))){
                startActivity(new Intent(getActivity(), BmWebViewActivity.class).putExtra("type","vow"));
            }else {
                startActivity(new Intent(getActivity(), BmVowActivity.class));
                TCAgent.onEvent(getActivity(),"游戏分类","许愿");
            }
        }
    }

    /**
     * Works only during a finger drag. Example: a drag with dy=12 sets isClose to true; if it was
     * false, imgVow slides from 0 to 40dp over 200ms. Further drags with positive dy do nothing
     * until dy turns zero or negative, which slides it back.
     */
    private void doFloatingViewAnimation(int scrollState, int dy) {
        if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
            return;
        }
        boolean isClose = dy > 0;
        if (mIsFloatViewClose != isClose && getActivity() != null && imgVow != null) {
            mIsFloatViewClose = isClose;
            ObjectAnimator animator;
            if (isClose) {
                animator = ObjectAnimator.ofFloat(imgVow, "translationX", 0,
                        DisplayUtils.dp2px(getActivity(), 40));
            } else {
                animator = ObjectAnimator.ofFloat(imgVow, "translationX",
                        DisplayUtils.dp2px(getActivity(), 40), 0);
            }
            animator.setDuration(200);
            animator.start();
        }
    }

}
