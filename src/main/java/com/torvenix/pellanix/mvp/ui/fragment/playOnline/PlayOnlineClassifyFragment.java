/*
 * Shows a filterable list of online games: a presenter fetches a tree of tabs, the screen offers
 * size, type and order drop-down pops plus a list of pages, and each choice swaps in a child
 * fragment given the resulting filter, data id and size range. The tree has three levels: each
 * type's getSubTab() gives the pages shown in the RecyclerView, and each page's getSubTab() gives
 * the orders; filter is read from the selected page and dataId from the selected order. The
 * selection indexes and the filter, dataId and size fields are shared state that the pop callbacks
 * and list clicks update before each calls loadMore. initView must run before the first-visible
 * callback, because refresh uses the presenter and load views it creates, and the pops are only
 * built once getTabIndicatorList receives templates.
 */
package com.torvenix.pellanix.mvp.ui.fragment.playOnline;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.PlayOnlineListContract;
import com.torvenix.pellanix.mvp.presenter.PlayOnlineListPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.GameClassifyListAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.PlayOnlineClassifyPop;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 游戏分类（网络游戏）
 */
public class PlayOnlineClassifyFragment extends BaseStateBarLazyFragment implements OnItemClickListener,
        PlayOnlineListContract.View {

    /**
     * View references bound in initView; mRlScreenTools is the bar the three pops drop down from
     * and mRvTypeList holds the page list.
     */
    ConstraintLayout mConstraintLayout;
    RelativeLayout mRlScreenTools;
    TextView mTvGameType;
    TextView mTvGameOrder;
    TextView mTvApkSize;
    RecyclerView mRvTypeList;

    /**
     * LoadSir wrapper registered on mConstraintLayout; it switches that area between loading,
     * error, timeout, empty and content states.
     */
    private LoadService loadService;
    /**
     * Each pop stays null until its init method builds it, so the click listeners and
     * setUserVisibleHint check for null before use.
     */
    private PlayOnlineClassifyPop mGameSizePop;
    private PlayOnlineClassifyPop mGameTypePop;
    private PlayOnlineClassifyPop mGameOrderPop;
    private GameClassifyListAdapter mGameClassifyAdapter;
    private PlayOnlineListContract.Presenter mPresenter;

    /**
     * Top level of the tab tree: the game types, taken from the first template's data.
     */
    private List<BmIndicatorChildEntity> mGameTypeList;
    /**
     * Pages of the selected type shown in mRvTypeList; the selected page carries flag true.
     */
    private List<BmIndicatorChildEntity> mGameClassifyList;
    /**
     * Orders of the selected page; their names fill the order pop.
     */
    private List<BmIndicatorChildEntity> mGameOrderList;

    /**
     * Package size range in bytes passed to the child fragment; the defaults 0 and Long.MAX_VALUE
     * match the all-sizes choice at position 0.
     */
    private long packageSizeStart = 0L;
    private long packageSizeEnd = Long.MAX_VALUE;
    /**
     * Indexes into mGameTypeList, then the selected type's pages, then the selected page's orders;
     * together they pick the filter and dataId.
     */
    private int selectGameTypeIndex = 0;
    private int selectGameOrderIndex = 0;
    private int selectPageIndex = 0;
    /**
     * Query values for the child fragment: filter comes from the selected page, dataId is the
     * selected order's data id as a String; both stay null until tab data supplies them.
     */
    private String filter;
    private String dataId;

    public static PlayOnlineClassifyFragment newInstance() {
        return new PlayOnlineClassifyFragment();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_play_online_classify;
    }


    @Override
    protected void initView(View view) {
        mConstraintLayout = view.findViewById(R.id.constraint_layout);
        mRlScreenTools = view.findViewById(R.id.rl_screen_tools);
        mTvGameType = view.findViewById(R.id.tv_game_type);
        mTvGameOrder = view.findViewById(R.id.tv_game_order);
        mTvApkSize = view.findViewById(R.id.tv_apk_size);
        mRvTypeList = view.findViewById(R.id.rv_type_list);

        mRvTypeList.setLayoutManager(new LinearLayoutManager(getContext()));
        // initLoadService must follow the binding of mConstraintLayout, since it registers on that
        // view, and initAdapter must follow mRvTypeList.
        initLoadService();
        initLists();
        initAdapter();

        // The presenter is created last; refresh depends on it and is first called from
        // onFragmentFirstVisible.
        mPresenter = new PlayOnlineListPresenter(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The loading state shows until the presenter answers through getTabIndicatorList.
        loadService.showCallback(LoadingCallback.class);
        refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment stops being visible to the user, each pop still showing is dismissed,
        // and their dismiss listeners turn the arrows back down.
        if (!isVisibleToUser) {
            if (mGameTypePop != null && mGameTypePop.isShowing()) {
                mGameTypePop.dismiss();
            }
            if (mGameOrderPop != null && mGameOrderPop.isShowing()) {
                mGameOrderPop.dismiss();
            }
            if (mGameSizePop != null && mGameSizePop.isShowing()) {
                mGameSizePop.dismiss();
            }
        }
    }

    /**
     * 初始化LoadService
     */
    private void initLoadService() {
        // LoadSir calls this listener on reload, which repeats the first-load steps: show loading,
        // then request the tab tree again.
        loadService = LoadSir.getDefault().register(mConstraintLayout, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }

    /**
     * 初始化数据集合
     */
    private void initLists() {
        mGameTypeList = new ArrayList<>();
        mGameClassifyList = new ArrayList<>();
        mGameOrderList = new ArrayList<>();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Starts with no data; setNewInstance later supplies the page list, and row clicks come
        // back to onItemClick.
        mGameClassifyAdapter = new GameClassifyListAdapter(null);
        mGameClassifyAdapter.setOnItemClickListener(this);
        mRvTypeList.setAdapter(mGameClassifyAdapter);
    }

    /**
     * 刷新数据源
     */
    private void refresh() {
        // The presenter is asked for the tab list under this key; its answer arrives in
        // getTabIndicatorList.
        mPresenter.getTabIndicatorList("appH5gameClassify");
    }

    /**
     * 初始化游戏大小筛选弹窗
     */
    private void initGameSizePop() {
        // Returns without building the pop when BmGlideUtils.checkContext reports true for the
        // current context; the same guard appears before each pop and drawable is made.
        if (BmGlideUtils.checkContext(getContext())) {
            return;
        }

        // Labels in display order; the callback's position indexes this list, so the switch cases
        // below must keep the same order.
        List<String> gameSizeList = Arrays.asList( "全部大小", "20M以下",  "20-50M",  "50-100M",  "100-500M", "500M以上" );
        // On a choice the label is shown, the size range is set from the position, and the game
        // list is reloaded.
        mGameSizePop = new PlayOnlineClassifyPop(getContext(), (position, name) -> {
            mTvApkSize.setText(name);
            switch (position) {
                //全部大小
                case 0:
                    packageSizeStart = 0L;
                    packageSizeEnd = Long.MAX_VALUE;
                    break;
                //20M以下
                case 1:
                    packageSizeStart = 0L;
                    packageSizeEnd = 20 * 1024 * 1024L;
                    break;
                //20-50M
                case 2:
                    // Sizes are bytes with 1024-based megabytes: position 2 gives 20 * 1024 * 1024
                    // = 20971520 up to 50 * 1024 * 1024 = 52428800.
                    packageSizeStart = 20 * 1024 * 1024L;
                    packageSizeEnd = 50 * 1024 * 1024L;
                    break;
                //50-100M
                case 3:
                    packageSizeStart = 50 * 1024 * 1024L;
                    packageSizeEnd = 100 * 1024 * 1024L;
                    break;
                //100-500M
                case 4:
                    packageSizeStart = 100 * 1024 * 1024L;
                    packageSizeEnd = 500 * 1024 * 1024L;
                    break;
                //500M以上
                case 5:
                    // Long.MAX_VALUE as the end leaves the range with no upper limit, as in
                    // position 0.
                    packageSizeStart = 500 * 1024 * 1024L;
                    packageSizeEnd = Long.MAX_VALUE;
                    break;
            }
            // Without a type list or pages for the selected type, the new size is sent with the
            // filter and dataId already held.
            if (ObjectUtils.isEmpty(mGameTypeList) || ObjectUtils.isEmpty(mGameTypeList.get(selectGameTypeIndex).getSubTab())) {
                loadMore();
                return;
            }
            // Otherwise filter and dataId are re-read from the selected type, page and order, so a
            // size change keeps the other choices.
            BmIndicatorChildEntity childInfo = mGameTypeList.get( selectGameTypeIndex ).getSubTab().get(selectPageIndex);
            filter = childInfo.getFilter();
            dataId = String.valueOf( childInfo.getSubTab().get( selectGameOrderIndex ).getDataId() );
            loadMore();
        }, gameSizeList);

        // Semi-transparent black with alpha 0x97 behind the pop's content; the type and order pops
        // use the same setup.
        ColorDrawable dw = new ColorDrawable(0x97000000);
        mGameSizePop.setBackgroundDrawable(dw);
        mGameSizePop.setAnimationStyle(R.style.pop_animation);
        // The arrow flips up when the pop opens and back down on any dismiss, including one made
        // by another label's click listener.
        mGameSizePop.setOnDismissListener(() -> setRightDrawable(mTvApkSize, false));
        mTvApkSize.setText(gameSizeList.get(0));

        // Toggles this pop; before opening it dismisses the other two so one filter pop shows at a
        // time.
        mTvApkSize.setOnClickListener(v -> {
            if (mGameSizePop == null) {
                return;
            }
            if (mGameSizePop.isShowing()) {
                mGameSizePop.dismiss();
            } else {
                if (mGameOrderPop != null) {
                    mGameOrderPop.dismiss();
                }
                if (mGameTypePop != null) {
                    mGameTypePop.dismiss();
                }
                // Drops down from the filter bar, with the list's current height passed as the
                // second argument.
                mGameSizePop.showAsDropDown(mRlScreenTools, mRvTypeList.getHeight());
                setRightDrawable(mTvApkSize, true);
            }
        });
    }

    /**
     * 初始化游戏分类筛选弹窗
     */
    private void initGameTypePop() {
        if (BmGlideUtils.checkContext(getContext())) {
            return;
        }

        // With no types there is nothing to choose, so mGameTypePop stays null and the type label
        // is not set.
        if (ObjectUtils.isEmpty(mGameTypeList)) {
            return;
        }
        List<String> gameTypeList = new ArrayList<>();
        for (BmIndicatorChildEntity bean : mGameTypeList) {
            gameTypeList.add(bean.getName());
        }

        // Picking a type resets page and order to the first ones, because the old indexes may not
        // exist under the new type.
        mGameTypePop = new PlayOnlineClassifyPop(getContext(), (position, name) -> {
            selectGameTypeIndex = position;
            selectPageIndex = 0;
            selectGameOrderIndex = 0;
            mTvGameType.setText(name);
            mGameClassifyList = mGameTypeList.get(selectGameTypeIndex).getSubTab();
            // Flags are cleared on every page of the new type and the first one is marked before
            // the adapter receives the list.
            for (BmIndicatorChildEntity bean : mGameClassifyList) {
                bean.setFlag(false);
            }
            mGameClassifyList.get(0).setFlag(true);
            mGameClassifyAdapter.setNewInstance(mGameClassifyList);
            // The order pop is rebuilt from page 0's orders, which replaces the old pop and resets
            // the order label to the first name.
            mGameOrderList = mGameTypeList.get(selectGameTypeIndex).getSubTab().get(selectPageIndex).getSubTab();
            initGameOrder();
            BmIndicatorChildEntity childInfo = mGameTypeList.get( selectGameTypeIndex ).getSubTab().get(selectPageIndex);
            filter = childInfo.getFilter();
            dataId = String.valueOf( childInfo.getSubTab().get( selectGameOrderIndex ).getDataId() );
            loadMore();
        }, gameTypeList);

        ColorDrawable dw = new ColorDrawable(0x97000000);
        mGameTypePop.setBackgroundDrawable(dw);
        mGameTypePop.setAnimationStyle(R.style.pop_animation);
        mGameTypePop.setOnDismissListener(() -> setRightDrawable(mTvGameType, false));
        // The label starts with the first type's name, matching selectGameTypeIndex 0.
        mTvGameType.setText(mGameTypeList.get(0).getName());

        mTvGameType.setOnClickListener(v -> {
            if (mGameTypePop == null) {
                return;
            }
            if (mGameTypePop.isShowing()) {
                mGameTypePop.dismiss();
            } else {
                if (mGameOrderPop != null) {
                    mGameOrderPop.dismiss();
                }
                if (mGameSizePop != null) {
                    mGameSizePop.dismiss();
                }
                mGameTypePop.showAsDropDown(mRlScreenTools, mRvTypeList.getHeight());
                setRightDrawable(mTvGameType, true);
            }
        });
    }

    /**
     * 初始化游戏排序筛选弹窗
     */
    private void initGameOrder() {
        // An empty order list returns early, so the previous mGameOrderPop and order label stay as
        // they were.
        if (ObjectUtils.isEmpty(mGameOrderList)) {
            return;
        }
        List<String> gameOrderList = new ArrayList<>();
        for (BmIndicatorChildEntity bean : mGameOrderList) {
            gameOrderList.add(bean.getName());
        }
        if (!BmGlideUtils.checkContext(getContext())) {

            // Each call builds a new pop and replaces the field; picking an order updates
            // selectGameOrderIndex and re-reads filter and dataId from the current type and page.
            mGameOrderPop = new PlayOnlineClassifyPop(getContext(), (position, name) -> {
                selectGameOrderIndex = position;
                mTvGameOrder.setText(name);
                BmIndicatorChildEntity childInfo = mGameTypeList.get( selectGameTypeIndex ).getSubTab().get(selectPageIndex);
                filter = childInfo.getFilter();
                dataId = String.valueOf( childInfo.getSubTab().get( selectGameOrderIndex ).getDataId() );
                loadMore();
            }, gameOrderList);
        } else {
            return;
        }

        ColorDrawable dw = new ColorDrawable(0x97000000);
        mGameOrderPop.setBackgroundDrawable(dw);
        mGameOrderPop.setAnimationStyle(R.style.pop_animation);
        mGameOrderPop.setOnDismissListener(() -> setRightDrawable(mTvGameOrder, false));
        // The label shows the first order, matching the index 0 that the type pop and onItemClick
        // set before calling here.
        mTvGameOrder.setText(mGameOrderList.get(0).getName());

        // The click listener is set again on each rebuild and replaces the old one, so the label
        // opens the newest pop.
        mTvGameOrder.setOnClickListener(v -> {
            if (mGameOrderPop == null) {
                return;
            }
            if (mGameOrderPop.isShowing()) {
                mGameOrderPop.dismiss();
            } else {
                if (mGameTypePop != null) {
                    mGameTypePop.dismiss();
                }
                if (mGameSizePop != null) {
                    mGameSizePop.dismiss();
                }
                mGameOrderPop.showAsDropDown(mRlScreenTools, mRvTypeList.getHeight());
                setRightDrawable(mTvGameOrder, true);
            }
        });
    }

    /**
     * Puts an up arrow at the right of the label while its pop is open and a down arrow otherwise.
     */
    private void setRightDrawable(TextView textView, boolean isUp) {
        if ( BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        Drawable drawable;
        if (isUp) {
            drawable = ContextCompat.getDrawable(getActivity(), R.drawable.task_date_top_arrow);
        } else {
            drawable = ContextCompat.getDrawable(getActivity(), R.drawable.task_date_bottom_arrow);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set; 12 by 6
        // dp is converted to pixels for the screen.
        drawable.setBounds(0, 0, AutoSizeUtils.dp2px(getActivity(),12), AutoSizeUtils.dp2px(getActivity(),6));
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void getTabIndicatorList(BmIndicatorEntity result) {
        // loadService is only assigned in initView, so an answer arriving before then is ignored.
        if (loadService == null) {
            return;
        }
        // Failure states: no network gives the timeout view, a present but empty template list
        // gives the empty view, and any other failure, such as a null result, gives the error
        // view.
        if (result == null || ObjectUtils.isEmpty(result.getTemplates())) {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(TimeoutCallback.class);
            } else if (result != null && result.getTemplates() != null && result.getTemplates().size() == 0) {
                loadService.showCallback(EmptyCallback.class);
            } else {
                loadService.showCallback(ErrorCallback.class);
            }
            return;
        }

        loadService.showSuccess();
        // The size pop needs no tab data, so it is built before the data check below.
        initGameSizePop();
        // With no data in the first template the content stays shown, but no type or order pop is
        // built and no game list is loaded.
        if (result.getTemplates().get(0).getData() == null) {
            return;
        }
        // Only the first template is used; its data becomes the type list.
        mGameTypeList = result.getTemplates().get(0).getData();
        initGameTypePop();
        // 初始化网游分类
        if (ObjectUtils.isNotEmpty( mGameTypeList ) && ObjectUtils.isNotEmpty( mGameTypeList.get( 0 ).getSubTab())) {
            // The first type and its first page become the starting selection, and the page's
            // filter is taken now so the first load uses it.
            mGameClassifyList = mGameTypeList.get(0).getSubTab();
            filter = mGameClassifyList.get( 0 ).getFilter();
            mGameClassifyList.get( 0 ).setFlag( true );
            mGameClassifyAdapter.setNewInstance(mGameClassifyList);
            // 初始化游戏排序
            if (ObjectUtils.isNotEmpty( mGameClassifyList.get( 0 ).getSubTab() )) {
                mGameOrderList = mGameClassifyList.get( 0 ).getSubTab();
                // dataId comes from the first order of the first page; if that page has no orders,
                // dataId keeps its previous value.
                dataId = String.valueOf( mGameOrderList.get( 0 ).getDataId() );
                initGameOrder();
            }
        }
        // Loads games even when part of the tree was missing, with whatever filter and dataId were
        // set above.
        loadMore();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The clicked page becomes the only flagged one, and notifyDataSetChanged redraws all rows
        // so the old highlight clears.
        for ( BmIndicatorChildEntity bean: mGameClassifyList ) {
            bean.setFlag( false );
        }
        selectPageIndex = position;
        mGameClassifyList.get( selectPageIndex ).setFlag( true );
        adapter.notifyDataSetChanged();

        // The page is re-read from the tab tree with the current type index, not from the adapter
        // item.
        BmIndicatorChildEntity childInfo = mGameTypeList.get( selectGameTypeIndex ).getSubTab().get(selectPageIndex);
        filter = childInfo.getFilter();
        // The order index goes back to 0 and the order pop is rebuilt from the new page's orders,
        // which may be fewer than the old page's.
        selectGameOrderIndex = 0;
        mGameOrderList = childInfo.getSubTab();
        initGameOrder();
        // dataId is read from the new page's first order, after the order index reset above.
        dataId = String.valueOf( childInfo.getSubTab().get( selectGameOrderIndex ).getDataId() );
        loadMore();
    }

    /**
     * 加载游戏列表
     */
    private void loadMore() {
        // Keys under which the child fragment receives the current query; the size values go in as
        // longs in bytes.
        Bundle bundle = new Bundle();
        bundle.putString( "filter", filter);
        bundle.putString( "dataId", dataId);
        bundle.putLong( "packageSizeStart", packageSizeStart);
        bundle.putLong( "packageSizeEnd", packageSizeEnd);
        // A fresh instance is passed each time and replaces the one shown.
        switchFragment(PlayOnlineCommentFragment.newInstance(bundle));
    }

    private void switchFragment(Fragment target) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the swap run even after the fragment's state was saved,
        // where commit would throw; such a swap can be lost if that state is later restored.
        transaction.replace(R.id.fragment_container, target).commitAllowingStateLoss();
    }

}
