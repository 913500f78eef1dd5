/*
 * Shows one category's sub-categories and passes the current choice to a child
 * ClassificationCommentFragment. request() sends the category id to the presenter, which answers
 * through getClassifyByParentId. For level-three data that answer fills only the tag row;
 * otherwise it fills the side list (mRvTypeList) and shows the first row's sub tabs as tags. It
 * also builds the package-size popup. The chosen filter, dataId and byte range are kept in fields
 * that onItemClick, the tag listeners and the popup update, and each change ends in loadMore(),
 * which rebuilds the child fragment from them. A LoadSir service over mConstraintLayout shows the
 * loading, empty, error or timeout state and re-requests on reload.
 */
package com.torvenix.pellanix.mvp.ui.fragment.classification;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.ThreeLevelClassificationContract;
import com.torvenix.pellanix.mvp.presenter.ThreeLevelClassificationPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.GameThreeClassifyAdapter;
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
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * @Description 三级分类页面
 */
public class ThreeLevelClassificationFragment extends BaseStateBarLazyFragment implements OnItemClickListener, ThreeLevelClassificationContract.View {
    /**
     * Views looked up in initView; none of them is usable before it runs.
     */
    ConstraintLayout mConstraintLayout;
    RecyclerView mRvTypeList;
    LinearLayout mLinearCondition;
    LinearLayout mLinearGameOrder;
    FrameLayout mFrameLayout;
    TextView mTvApkSize;
    /**
     * mId comes from the "id" argument: -1 when the key is absent, 0 when there are no arguments
     * at all. It is sent as "id" in every request.
     */
    private int mId;
    private String mName;

    private ThreeLevelClassificationContract.Presenter mPresenter;

    private GameThreeClassifyAdapter mAdapter;
    /**
     * Holds the list from the last successful response; onItemClick and the tag listeners index it
     * with selectPageIndex, so it must match the rows shown by mAdapter.
     */
    private List<BmIndicatorChildEntity> mGameClassifyList;
    private List<BmIndicatorChildEntity> mGameOrderList;
    /**
     * Byte range of the package-size filter, passed to the child fragment; 0 to Long.MAX_VALUE
     * means no size limit.
     */
    private long packageSizeStart = 0;//包大小min
    private long packageSizeEnd = Long.MAX_VALUE;//包大小max

    /**
     * Position of the chosen tag in the current tag row; it is kept when the side list selection
     * changes and only reset to 0 when the new row has too few sub tabs.
     */
    private int selectGameOrderIndex = 0;
    /**
     * Side list row last clicked; stays 0 until onItemClick runs.
     */
    private int selectPageIndex = 0;

    //加载空白页
    private LoadService loadService;
    private PlayOnlineClassifyPop mGameSizePop;//包大小筛选

    /**
     * dataId and filter are the selection handed to the child fragment by loadMore; dataId becomes
     * "" when the chosen row has no sub tabs.
     */
    private String dataId;
    private String filter;

    /**
     * Pairs with initView, which reads the same "id" and "name" keys back.
     */
    public static ThreeLevelClassificationFragment newInstance(int id, String name) {
        ThreeLevelClassificationFragment commentFragment = new ThreeLevelClassificationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("name", name);
        commentFragment.setArguments(bundle);
        return commentFragment;
    }

    /**
     * Must run after mConstraintLayout is found, because LoadSir wraps that layout and swaps its
     * state views over the page content. A reload shows the loading view and repeats request().
     */
    private void initLoadService() {
        loadService = LoadSir.getDefault().register(mConstraintLayout, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            request();
        });
    }

    private void initLists() {
        mGameClassifyList = new ArrayList<>();
        mGameOrderList = new ArrayList<>();
    }

    /**
     * Starts with no data; rows arrive through setNewInstance in getClassifyByParentId, and clicks
     * come back to onItemClick.
     */
    private void initAdapter() {
        mAdapter = new GameThreeClassifyAdapter(null);
        mAdapter.setOnItemClickListener(this);
        mRvTypeList.setAdapter(mAdapter);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_three_level_classification;
    }

    @Override
    protected void initView(View view) {
        // Views, lists and the adapter are set before the presenter, and both loadService and
        // mPresenter must exist before request() can run.
        if (getArguments() != null) {
            mId = getArguments().getInt("id", -1);
            mName = getArguments().getString("name");
        }
        mConstraintLayout = view.findViewById(R.id.constraint_layout);
        mRvTypeList = view.findViewById(R.id.rv_type_list);
        mLinearCondition = view.findViewById(R.id.linear_condition);
        mLinearGameOrder = view.findViewById(R.id.linear_game_order);
        mFrameLayout = view.findViewById(R.id.fragment_container);
        mTvApkSize = view.findViewById(R.id.tv_apk_size);
        mRvTypeList.setLayoutManager(new LinearLayoutManager(getContext()));
        initLoadService();
        initLists();
        initAdapter();
        //初始化p层
        mPresenter = new ThreeLevelClassificationPresenter(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The loading view stays until the presenter's answer in getClassifyByParentId replaces it
        // with success or an error state.
        loadService.showCallback(LoadingCallback.class);
        request();
    }

    /**
     * viewPage+fragment搭建页面控制fragment的显示和隐藏
     *
     * @param isVisibleToUser 是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page is hidden, an open size popup is dismissed so it does not stay over
        // another page.
        if (!isVisibleToUser) {
            if (mGameSizePop != null && mGameSizePop.isShowing()) {
                mGameSizePop.dismiss();
            }
        }
    }

    public void request() {
        // Shared request parameters from MD5Util plus this page's category id; the presenter
        // delivers the result to getClassifyByParentId.
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("id", mId);
        mPresenter.getClassifyByParentId(params);
    }

    /**
     * Returns early, without building a popup, when BmGlideUtils.checkContext reports true for the
     * current context. It is called on each successful response, so each time it builds a new
     * popup and sets the label back to the first option.
     */
    private void initGameSizePop() {
        if (BmGlideUtils.checkContext(getContext())) {
            return;
        }
        //数据
        final List<String> mList = Arrays.asList(new String[]{"全部大小", "20M以下", "20-50M", "50-100M", "100-500M", "500M以上"});
        mGameSizePop = new PlayOnlineClassifyPop(getContext(), (position, string) -> {
            mTvApkSize.setText(string);
            // Maps the option index to a byte range, with 1 MB taken as 1024 * 1024. For example,
            // position 2 gives 20 * 1048576 = 20971520 to 50 * 1048576 = 52428800. The largest
            // product, 500 * 1048576 = 524288000, still fits in int before it widens to long.
            switch (position) {
                case 0:
                    packageSizeStart = 0;
                    packageSizeEnd = Long.MAX_VALUE;
                    break;
                case 1:
                    packageSizeStart = 0;
                    packageSizeEnd = 20 * 1024 * 1024;
                    break;
                case 2:
                    packageSizeStart = 20 * 1024 * 1024;
                    packageSizeEnd = 50 * 1024 * 1024;
                    break;
                case 3:
                    packageSizeStart = 50 * 1024 * 1024;
                    packageSizeEnd = 100 * 1024 * 1024;
                    break;
                case 4:
                    packageSizeStart = 100 * 1024 * 1024;
                    packageSizeEnd = 500 * 1024 * 1024;
                    break;
                case 5:
                    packageSizeStart = 500 * 1024 * 1024;
                    packageSizeEnd = Long.MAX_VALUE;
                    break;
            }
            // Any choice, even the same one again, rebuilds the child fragment with the new range.
            loadMore();
        }, mList);
        //背景窗口颜色
        ColorDrawable dw = new ColorDrawable(0x97000000);
        mGameSizePop.setBackgroundDrawable(dw);
        mGameSizePop.setAnimationStyle(R.style.pop_animation);// 设置pop窗口弹出退出动画
        // However the popup closes, the arrow goes back to pointing down.
        mGameSizePop.setOnDismissListener(() -> {
            setRightDrawable(mTvApkSize, false);
        });
        mTvApkSize.setText(mList.get(0));
        // The label toggles the popup, and the arrow points up while the popup is open.
        mTvApkSize.setOnClickListener(v -> {
            if (mGameSizePop == null) {
                return;
            }
            if (mGameSizePop.isShowing()) {
                mGameSizePop.dismiss();
            } else {
                mGameSizePop.showAsDropDown(mLinearCondition, (int) mFrameLayout.getHeight());
                setRightDrawable(mTvApkSize, true);

            }
        });
    }

    /**
     * 设置TextView右侧drawable
     *
     * @param mTvRankList 目标TextView
     * @param b           是否展开
     */
    private void setRightDrawable(TextView mTvRankList, boolean b) {
        // Does nothing when BmGlideUtils.checkContext reports true for the activity, so the arrow
        // stays as it was.
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        Drawable topArrow;
        if (b) {
            topArrow = ContextCompat.getDrawable(getActivity(), R.drawable.task_date_top_arrow);
        } else {
            topArrow = ContextCompat.getDrawable(getActivity(), R.drawable.task_date_bottom_arrow);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so the 12 by 6 dp box must be
        // set first or the arrow may not show.
        topArrow.setBounds(0, 0, AutoSizeUtils.dp2px(getActivity(), 12), AutoSizeUtils.dp2px(getActivity(), 6));
        mTvRankList.setCompoundDrawables(null, null, topArrow, null);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Reads the current filter, dataId and size range at call time; a null filter or dataId is
        // stored in the bundle as null.
        Bundle bundle = new Bundle();
        bundle.putString("filter", filter);
        bundle.putString("dataId", dataId);
        bundle.putLong("packageSizeStart", packageSizeStart);
        bundle.putLong("packageSizeEnd", packageSizeEnd);
        ClassificationCommentFragment classificationCommentFragment = ClassificationCommentFragment.newInstance(bundle);
        switchFragment(classificationCommentFragment);
    }


    /**
     * 添加或替换碎片
     *
     * @param commentFragment 要显示的碎片
     */
    private void switchFragment(Fragment commentFragment) {
        // Uses the child fragment manager, so the result fragment lives inside this fragment's own
        // container.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // A freshly created fragment is never added, so in practice the first branch runs and
        // replaces any earlier result fragment in the container.
        // commitAllowingStateLoss lets this run after state has been saved, at the cost of the
        // transaction possibly being lost.
        if (!commentFragment.isAdded()) {
            transaction.replace(R.id.fragment_container, commentFragment).commitAllowingStateLoss();
        } else {
            transaction.replace(R.id.fragment_container, commentFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void getTabByCode(List<TagListEntity> list) {
    }

    @Override
    public void getClassifyByParentId(List<BmIndicatorChildEntity> list) {
        // Returns when the load service has not been set up, because every state view below goes
        // through it.
        if (loadService == null) {
            return;
        }
        // A non-empty list builds the size popup and the tag row; otherwise the error state is
        // chosen from network availability and from whether the list is empty or null.
        if (list != null && list.size() != AtConstants.COMMON_ZERO) {
            loadService.showSuccess();
            initGameSizePop();
            mGameClassifyList = list;
            // Level-three data has no side list. The entries themselves become the tags, and the
            // one at selectGameOrderIndex is flagged when that index is in range.
            if (list.get(0).getLevel() == AtConstants.COMMON_THREE) {
                mRvTypeList.setVisibility(View.GONE);
                filter = list.get(0).getFilter();
                if (list.size() > selectGameOrderIndex) {
                    list.get(selectGameOrderIndex).setFlag(true);
                }
                addLinearType(list);
            } else {
                // Otherwise the first row is selected, and its sub tabs, if any, become the tag
                // row with the remembered order index flagged.
                mRvTypeList.setVisibility(View.VISIBLE);
                list.get(0).setFlag(true);
                mAdapter.setNewInstance(list);
                if (ObjectUtils.isNotEmpty(list.get(0).getSubTab())) {
                    mGameOrderList = list.get(0).getSubTab();
                    filter = list.get(0).getFilter();
                    if (mGameOrderList.size() > selectGameOrderIndex) {
                        mGameOrderList.get(selectGameOrderIndex).setFlag(true);
                    }
                    addLinearType(mGameOrderList);
                }
            }
            // Loads the results for the initial selection once the rows and tags are set.
            loadMore();
        } else {
            // With a network, an empty list shows the empty view and a null list shows the error
            // view; without a network, the timeout view is shown.
            if (BmNetWorkUtils.isNetworkAvailable()) {
                if (list != null && list.size() == 0) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                loadService.showCallback(TimeoutCallback.class);
            }
        }
    }


    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int tmpSelectPageIndex) {
        // Clears every row flag before flagging the clicked one, so only one row is highlighted.
        for (BmIndicatorChildEntity index : mGameClassifyList) {
            index.setFlag(false);
        }
        selectPageIndex = tmpSelectPageIndex;
        mGameClassifyList.get(tmpSelectPageIndex).setFlag(true);
        mAdapter.notifyDataSetChanged();
        // filter follows the clicked row. dataId is set from its sub tabs in addLinearType, or
        // becomes "" when the row has none.
        filter = mAdapter.getData().get(tmpSelectPageIndex).getFilter();
        if (ObjectUtils.isNotEmpty(mAdapter.getData().get(tmpSelectPageIndex).getSubTab())) {
            for (BmIndicatorChildEntity index : mAdapter.getData().get(tmpSelectPageIndex).getSubTab()) {
                index.setFlag(false);
            }
            // Keeps the previous tag position when the new row has enough sub tabs. For example,
            // index 3 with only 2 sub tabs resets to 0 and flags the first one.
            if (mAdapter.getData().get(tmpSelectPageIndex).getSubTab().size() > selectGameOrderIndex) {
                mAdapter.getData().get(tmpSelectPageIndex).getSubTab().get(selectGameOrderIndex).setFlag(true);
            } else {
                selectGameOrderIndex = 0;
                mAdapter.getData().get(tmpSelectPageIndex).getSubTab().get(0).setFlag(true);
            }
            addLinearType(mAdapter.getData().get(tmpSelectPageIndex).getSubTab());
        } else {
            dataId = "";
            //清除子级tab
            mLinearGameOrder.removeAllViews();
        }
        loadMore();
    }

    public void addLinearType(List<BmIndicatorChildEntity> filterType) {
        // Skipped entirely when BmGlideUtils.checkContext reports true, so the previous tags and
        // dataId stay.
        if (BmGlideUtils.checkContext(getContext())) {
            return;
        }
        // Clears the row first so that child i is the tag just added for entry i, which the
        // setTag(i) below depends on.
        mLinearGameOrder.removeAllViews();
        // dataId defaults to the first entry and is then overwritten by each flagged entry, so the
        // last flagged one wins.
        dataId = String.valueOf(filterType.get(0).getDataId());
        for (int i = 0; i < filterType.size(); i++) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.setMargins(0, 0, getResources().getDimensionPixelSize(com.torvenix.forum.R.dimen.dp4), 0);//tag之间距离
            // Each tag is inflated from item_classify_type with a dp4 right margin, and flagged
            // entries get the highlight colors.
            TextView tag_TextView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_classify_type, null);
            tag_TextView.setText(filterType.get(i).getName());
            tag_TextView.setLayoutParams(linearParams);
            if (filterType.get(i).isFlag()) {
                tag_TextView.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
                tag_TextView.setBackground(getContext().getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_color_e0f0ff_r10));
                dataId = String.valueOf(filterType.get(i).getDataId());
            } else {
                tag_TextView.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
                tag_TextView.setBackground(getContext().getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_color_f8f9fb_r10));
            }
            mLinearGameOrder.addView(tag_TextView);
            mLinearGameOrder.getChildAt(i).setTag(i);
            BmIndicatorChildEntity indicatorChildEntity = filterType.get(i);
            // A tag click records its index and dataId and takes filter from the selected side
            // list row, which is row 0 in the level-three case. It then restyles only the views
            // and reloads the results. Entity flags are left as they were, so later onItemClick
            // calls rely on selectGameOrderIndex.
            tag_TextView.setOnClickListener(v -> {
                selectGameOrderIndex = (int) v.getTag();
                dataId = String.valueOf(indicatorChildEntity.getDataId());
                filter = mGameClassifyList.get(selectPageIndex).getFilter();
                int childCount = mLinearGameOrder.getChildCount();
                for (int childviewIndex = 0; childviewIndex < childCount; ) {
                    //点击的view高亮，其余恢复默认
                    TextView tv = (TextView) mLinearGameOrder.getChildAt(childviewIndex);
                    if (tag_TextView == tv) {
                        tv.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
                        tv.setBackground(getContext().getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_color_e0f0ff_r10));
                    } else {
                        tv.setTextColor(getContext().getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
                        tv.setBackground(getContext().getResources().getDrawable(com.torvenix.forum.R.drawable.bm_shape_bg_color_f8f9fb_r10));
                    }
                    childviewIndex++;
                }
                loadMore();
            });
        }
    }
}
