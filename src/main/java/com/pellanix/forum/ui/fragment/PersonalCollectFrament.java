/*
 * Shows the user's collected topics in a paged list and opens a topic when a row is clicked. The
 * inner PersonalCollectAdapter is wrapped in a BaseLoadMoreAdapter, and PersonalPresenter reports
 * each page through the PersonalView callbacks: LookTopicInfo adds rows and tells the footer's
 * ILoadCallback the outcome, while showCollectEmpty ends paging. Binding the loading footer posts
 * the next request, which is sent only while isLoad is true and starts at index, the number of
 * rows collected so far. onDestroyView detaches the presenter and resets this paging state so a
 * new view starts from the first page again. The fragment also reports page visibility to
 * analytics and enables the outer pull-to-refresh only while the app bar is fully expanded.
 */
package com.pellanix.forum.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.adapter.PersonalCollectAdapter;
import com.pellanix.forum.ui.base.BaseLoadMoreAdapter;
import com.pellanix.forum.ui.presenter.impl.PersonalPresenter;
import com.pellanix.forum.ui.view.PersonalView;
import com.pellanix.forum.widget.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.help.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */

public class PersonalCollectFrament extends Fragment implements PersonalView, AppBarLayout.OnOffsetChangedListener {

    private RecyclerView mRv_personal_collect;
    private LinearLayoutManager mLinearLayoutManager;//线性布局
    private PersonalPresenter mPresenter;//presenter业务层
    private PersonalCollectAdapter mRecycleAdapter;
    /**
     * Offset of the next page request: set to the size of mCollect_Date after each page, reset to
     * 0 when paging ends or the view is destroyed.
     */
    private int index;
    private int mPageindex=0;
    private int requestNumb = 1;

    private BaseLoadMoreAdapter<TopicInfo> mAdapter;
    /**
     * Gate for footer-triggered requests: false until the first page arrives, and false again once
     * the presenter reports an empty collection or no more rows.
     */
    public boolean isLoad = false;
    /**
     * Callback from the latest load call, used by the presenter callbacks to set the footer state;
     * the footer must have been bound before a response arrives so that this is set.
     */
    private BaseLoadMoreAdapter.ILoadCallback mILoadCallback;
    private View mCollectView;
    private List<TopicInfo> mDataSet;
    private ArrayList<TopicInfo> mCollect_Date_new;
    /**
     * Every row received so far; each page is appended here and the whole list is then handed to
     * updateData.
     */
    private ArrayList<TopicInfo> mCollect_Date = new ArrayList<>();
    private Handler mHandler = new Handler();


    private VpSwipeRefreshLayout mRefres;
    private AppBarLayout mAppBarLayout;
    /**
     * Compared verbatim in showCollectEmpty to tell an empty collection from the end of paging.
     */
    private String empty = "收藏数目为空";
    private String noMore = "没有更多啦";


    private final String mSimpleName = this.getClass().getSimpleName();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mCollectView = inflater.inflate(R.layout.dz_personal_fragment_collect,container,false);
        mRv_personal_collect = (RecyclerView) mCollectView.findViewById(R.id.rv_personal_collect);
        // The refresh layout and app bar are looked up in the hosting activity, so its layout must
        // contain these ids.
        mRefres = (VpSwipeRefreshLayout) getActivity().findViewById(R.id.sf_personal_refresh);
        mAppBarLayout = (AppBarLayout) getActivity().findViewById(R.id.al_personal_bar);
        initDate();
        return mCollectView;
    }

    private void init() {

            mLinearLayoutManager = new LinearLayoutManager(getContext());
            mRv_personal_collect.setLayoutManager(mLinearLayoutManager);
            ((SimpleItemAnimator) mRv_personal_collect.getItemAnimator()).setSupportsChangeAnimations(false);//去除闪屏
            mAppBarLayout.addOnOffsetChangedListener(this);
            mRecycleAdapter = new PersonalCollectAdapter(getContext(),mPresenter);
            // An empty sign selects the default empty-state layout of the wrapper.
            mAdapter = new BaseLoadMoreAdapter<>(mRecycleAdapter,"");
            //提前props,接口监听后业务层来进行加载更多的接口
            mAdapter.setLoadCallback(new BaseLoadMoreAdapter.LoadMoreCallback() {
                @Override
                public void load(final int offset, final int limit, BaseLoadMoreAdapter.ILoadCallback iLoadCallback) {
                    //onSuccessload接口方法回调进行业务层的更新,在load中进行请求网络数据
                    mILoadCallback = iLoadCallback;
                    // Posting defers the request out of onBindViewHolder, which is where load is
                    // called; the adapter's offset is not used, the request starts at index
                    // instead.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Before the first page arrives isLoad is false, so the footer bound
                            // on the first layout sends nothing; that page is requested by
                            // initDate.
                            if(isLoad) {
                                mPresenter.userCenterMyCollection(index, limit);
                            }
                        }
                    });

                }
            });
            mRv_personal_collect.setAdapter(mAdapter);

        initEvent();

    }

    private void initEvent() {
        // Same list object the inner adapter displays; updateData clears and refills it in place,
        // so this reference stays current.
        mDataSet = mRecycleAdapter.getDataSet();
        mRecycleAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(getContext(), TopicActivity.class);
            Bundle bu = new Bundle();
            bu.putString("topicId",mDataSet.get(position).id);
            intent.putExtras(bu);
            getContext().startActivity(intent);
        });
        //滑动监听
        mRv_personal_collect.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int childCount = mLinearLayoutManager.getChildCount();//可见子条目数
                int position = mLinearLayoutManager.findFirstVisibleItemPosition();//第一个可见的子的下标
            }
        });
    }


    private void initDate() {

        // requestNumb starts at 1 and is reset to 1 in onDestroyView, so the presenter is created
        // and the first page of 10 fetched on each view creation.
        if (requestNumb == 1){
            mPresenter = new PersonalPresenter(getActivity(),(PersonalView) this);
            mPresenter.userCenterMyCollection(0, 10);
        }

        requestNumb++;

        init();
    }


    public BaseLoadMoreAdapter getBaseLoadMoreAdapter(){return mAdapter;}

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached with the view; the paging state is reset so initDate creates a
        // new one and loads the first page when the view is created again.
        mAppBarLayout.removeOnOffsetChangedListener(this);
        mPresenter.detach();
        requestNumb = 1;
        index = 0;
        isLoad = false;
        mCollect_Date.clear();
    }

    @Override
    public void ShowTopicInfo(TopicListInfo obj) {

    }

    @Override
    public void showMsgInfo(MsgInfo obj) {

    }

    @Override
    public void LookTopicInfo(TopicListInfo obj) {

        // Any reply, even an empty one, reopens footer-triggered requests.
        isLoad = true;
        if (mPageindex < 0 || mPageindex >= 10) {
            mCollect_Date_new = obj.data;
            mRecycleAdapter.appendData(mCollect_Date_new);
            mILoadCallback.onSuccess();
        }else  if(obj.data == null){
            mILoadCallback.onEmpty();
        }else if(obj.data.size()<=0){
            mILoadCallback.onEmpty();
        }else {
            // Example: a first page of 10 rows makes index 10, so the next footer bind requests
            // offset 10, limit 10; a second page of 4 rows then makes index 14.
            mCollect_Date.addAll(obj.data);
            index = mCollect_Date.size();
            // onSuccess notifies first, then updateData replaces the inner list with all
            // accumulated rows and notifies again.
            mILoadCallback.onSuccess();
            mRecycleAdapter.updateData(mCollect_Date);
        }

    }

    @Override
    public void userCenter(ForumPersonalInfo userinfoObj) {

    }

    @Override
    public void showMyReply(MyReply myReply) {

    }

    @Override
    public void showPostEmpty(String msgInfo) {

    }

    @Override
    public void showCollectEmpty(String msgInfo) {


        // Stops further footer-triggered requests.
        isLoad = false;
        // msgInfo must not be null; any message other than the two known ones changes only isLoad.
        if (msgInfo.equals(empty)){

            // Empty collection: drops the shown rows and shows the empty footer.
            mRecycleAdapter.getDataSet().clear();
            mILoadCallback.onEmpty();
            mAdapter.notifyDataSetChanged();

        }else if (msgInfo.equals(noMore)){
            // No more rows: resets the offset and the accumulated list and shows the end footer,
            // while the rows already shown stay in the inner adapter.
            index = 0;
            mCollect_Date.clear();
            mILoadCallback.onFailure();
            mAdapter.notifyDataSetChanged();

        }

    }

    @Override
    public void showOfferEmpty(String msgInfo) {

    }

    @Override
    public void postSuccess() {

    }

    @Override
    public void showVideoBrowseSuccess(String msgInfo) {
        System.out.println("个人中心我的收藏的视频点击的统计-成功了");
    }

    @Override
    public void showVideoBrowseFailed(String msgInfo) {
        System.out.println("个人中心我的收藏的视频点击的统计-失败了");
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }



    @Override   //重新显示到最前端中
    public void onResume() {
        super.onResume();
        // Analytics page time is counted only while the fragment is both resumed and marked
        // visible: onResume and onPause report for a visible fragment, setUserVisibleHint reports
        // for a resumed one.
        if (getUserVisibleHint()) {
            onVisibilityChangedToUser(true, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onVisibilityChangedToUser(false, false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            onVisibilityChangedToUser(isVisibleToUser, true);
        }
    }

    public void onVisibilityChangedToUser(boolean isVisible, boolean fromUserHint) {
        if (isVisible) {
            // call user visible
            if(mSimpleName!=null){
                MobclickAgent.onPageStart(mSimpleName);
            }
        } else {
            // call user invisible
            if(mSimpleName!=null){
                MobclickAgent.onPageEnd(mSimpleName);
            }
        }
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 means the app bar is fully expanded; only then may a downward drag start a
        // refresh, otherwise the drag expands the bar first.
        mRefres.setEnabled(verticalOffset==0);
    }
}
