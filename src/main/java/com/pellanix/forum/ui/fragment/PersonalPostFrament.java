/*
 * Lists the current user's own topics in a paged RecyclerView inside a host activity that supplies
 * the refresh layout and app bar. onCreateView finds the list by id, then initDate creates a
 * PersonalPresenter and requests page 0 before init builds a PersonalPostAdapter, which also
 * receives that presenter, and wraps it in a BaseLoadMoreAdapter. Further pages are requested
 * through a posted runnable only while isLoad is true. The presenter answers through
 * ShowTopicInfo, which sets isLoad and replaces or appends rows, or showPostEmpty, which clears
 * isLoad. Pull-to-refresh follows the app bar offset, and page timing goes to MobclickAgent.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.adapter.PersonalPostAdapter;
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
 * 个人中心-我的帖子
 *
*/
public class PersonalPostFrament extends Fragment implements PersonalView, AppBarLayout.OnOffsetChangedListener {

    private RecyclerView mRv_personal_Post;
    private View mPostView;
    private LinearLayoutManager mLinearLayoutManager;
    private AppBarLayout mAppBarLayout;
    private Unbinder unbinder;
    private PersonalPresenter mPresenter;
    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment, and load
     * requests run there one turn later.
     */
    private Handler mHandler = new Handler();
    private PersonalPostAdapter mRecycleAdapter;
    private BaseLoadMoreAdapter<TopicInfo> mAdapter;
    private ArrayList<TopicInfo> mPost_Date;
    /**
     * Written by the load callback and read by ShowTopicInfo to choose replacing or appending.
     */
    private int mPageindex = 0;
    /**
     * The latest callback from the wrapper; ShowTopicInfo and showPostEmpty report results through
     * it.
     */
    private BaseLoadMoreAdapter.ILoadCallback mCallback;
    /**
     * The adapter's data list, taken in initEvent; item clicks read the topic id from it by
     * position.
     */
    private List<TopicInfo> mDataSet;
    private ArrayList<TopicInfo> mPost_Date_new;
    private int requestNumb = 1;
    private VpSwipeRefreshLayout mRefres;
    //是否允许继续加载下一页
    public boolean isLoad = false;
    /**
     * 用于区分加载空布局的不同显示方式
     */
    private String empty = "帖子数目为空";
    /**
     * With empty, the only two messages showPostEmpty acts on; other text changes nothing.
     */
    private String noMore = "没有更多啦";
    //友盟统计页面UI布局的时候用到
    private final String mSimpleName = getClass().getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPostView = inflater.inflate(R.layout.dz_personal_fragment_post, container, false);
        mRv_personal_Post = (RecyclerView) mPostView.findViewById(R.id.rv_personal_post);
        // Both this and the app bar come from the activity's layout, so the host must contain
        // these ids.
        mRefres = (VpSwipeRefreshLayout) getActivity().findViewById(R.id.sf_personal_refresh);
        //获取到头布局上的AppBarLayout
        mAppBarLayout = (AppBarLayout) getActivity().findViewById(R.id.al_personal_bar);
        unbinder = ButterKnife.bind(this, mPostView);
        initDate();
        return mPostView;
    }

    /**
     * 初始化布局
     */
    private void init() {
        mLinearLayoutManager = new LinearLayoutManager(mPostView.getContext());
        mRv_personal_Post.setLayoutManager(mLinearLayoutManager);
        ((SimpleItemAnimator)mRv_personal_Post.getItemAnimator()).setSupportsChangeAnimations(false);
        //添加AppBarLayout监听事件
        mAppBarLayout.addOnOffsetChangedListener(this);
        //初始化适配器
        mRecycleAdapter = new PersonalPostAdapter(getContext(), mPresenter);
        // The wrapper calls load with the page and page size it wants plus a callback that must be
        // told the result.
        mAdapter = new BaseLoadMoreAdapter<>(mRecycleAdapter, "");
        mAdapter.setLoadCallback(new BaseLoadMoreAdapter.LoadMoreCallback() {
            @Override
            public void load(final int page, final int pageSize, final BaseLoadMoreAdapter.ILoadCallback callback) {
                // Saved before posting so the answer that comes back can reach the wrapper that
                // asked.
                mCallback = callback;
                mPageindex = page;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the runnable runs, so requests made before the first page
                        // arrives or after showPostEmpty are dropped.
                        if (isLoad) {
                            mPresenter.userCenterMyPost(mPageindex, pageSize);
                        }
                    }
                });
            }
        });

        mRv_personal_Post.setAdapter(mAdapter);
        // initEvent uses mRecycleAdapter and mLinearLayoutManager, so it must follow their
        // creation.
        initEvent();
    }

    private void initDate() {
        // Each new view creates the presenter and requests page 0 with 10 items.
        if (requestNumb == 1) {
            mPresenter = new PersonalPresenter(getActivity(), this);
            mPresenter.userCenterMyPost(0, 10);
        }
        // Becomes 2, so only the reset in onDestroyView allows another first request.
        requestNumb++;
        // init passes mPresenter into PersonalPostAdapter, so the presenter must be created above
        // first.
        init();

    }

    /**
     * Returns the load-more wrapper, or null before onCreateView.
     */
    public BaseLoadMoreAdapter getBaseLoadMoreAdapter() {
        return mAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void userCenter(ForumPersonalInfo forumPersonalInfo) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached and replaced by the next view's initDate; the resets below
        // make that view begin at page 0 with paging blocked.
        mPresenter.detach();
        mAppBarLayout.removeOnOffsetChangedListener(this);
        requestNumb = 1;
        isLoad = false;
        mPageindex = 0;
        // Releases the Unbinder from ButterKnife.bind; mRv_personal_Post is not cleared by it.
        unbinder.unbind();
    }

    @Override
    public void ShowTopicInfo(TopicListInfo topicListInfo) {
        // Allows the next requested page to be sent once this one is shown.
        isLoad = true;
        // Page 0 replaces the whole list and later pages are added to the end. For example,
        // page 0 replaces and page 5 appends.
        if (mPageindex == 0) {
            mPost_Date  = topicListInfo.data;
            mRecycleAdapter.updateData(mPost_Date);
            // onSuccess tells the wrapper the page it asked for has arrived.
            mCallback.onSuccess();

        } else {
            mPost_Date_new  = topicListInfo.data;
            mRecycleAdapter.appendData(mPost_Date_new);
            mCallback.onSuccess();
        }
    }


    @Override
    public void LookTopicInfo(TopicListInfo topicListInfo) {

    }

    @Override
    public void showMyReply(MyReply myReply) {

    }

    @Override
    public void showOfferEmpty(String s) {

    }

    /**
     * 显示我的帖子数据为空的时候
     */
    @Override
    public void showPostEmpty(String data) {
        isLoad = false;
        // data is compared with equals and must not be null.
        if (data.equals(empty)) {
            // Clears the adapter's list in place, which mDataSet also refers to.
            mRecycleAdapter.getDataSet().clear();
            mCallback.onEmpty();
            mAdapter.notifyDataSetChanged();
        } else if (data.equals(noMore)) {

            // The no-more case keeps the rows and reports onFailure; paging stays off until the
            // next ShowTopicInfo.
            mCallback.onFailure();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMsgInfo(MsgInfo msgInfo) {

    }

    @Override
    public void postSuccess() {

    }

    @Override
    public void showCollectEmpty(String s) {

    }

    @Override
    public void showVideoBrowseSuccess(String s) {
        System.out.println("个人中心-我的帖子页的视频点击的统计-成功了");
    }

    @Override
    public void showVideoBrowseFailed(String s) {
        System.out.println("个人中心-我的帖子页的视频点击的统计-失败了");
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Action：设置Item点击事件
     */
    private void initEvent() {
        mDataSet = mRecycleAdapter.getDataSet();
        mRecycleAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(getContext(), TopicActivity.class);
            Bundle bundle = new Bundle();
            // Topics pass their own id under topicId, whereas the reply list passes post_id.
            bundle.putString("topicId", mDataSet.get(position).id);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        });

        mRv_personal_Post.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //可见item数
                int lastItem = mLinearLayoutManager.getChildCount();
                //第一个可见Item
                int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
            }
        });
    }

    /**
     * 改变当前的Fragment是否跟用户可见，在该Fragment隐藏的时候手动进行的统计和在展示在用户面前的时候进行统计
     * 当使用ViewPager+Fragment的形式会出现提前统计的情况，这个时候就需要手动进行统计，不然统计的时间不准确。
     *
     * @param isVisibleToUser 是否显示给用户
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Counts only while resumed; otherwise onResume and onPause do it, so nothing is counted
        // twice.
        if (isResumed()) {//在当前页面
            onVisibilityChangedToUser(isVisibleToUser, true);
        }
    }

    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onVisibilityChangedToUser(true, false);
        }
    }

    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onVisibilityChangedToUser(false, false);
        }
    }

    /**
     * Visible starts the page timer under the class's simple name and hidden ends it, so starts
     * and ends must pair up.
     */
    public void onVisibilityChangedToUser(boolean isVisibleToUser, boolean isHandOperation) {
        if (isVisibleToUser) {//如果展示给用户了
            if (mSimpleName != null) {
                MobclickAgent.onPageStart(mSimpleName);
            }
        } else {//如果是隐藏状态
            if (mSimpleName != null) {
                MobclickAgent.onPageEnd(mSimpleName);
            }
        }
    }

    /**
     * 用于监听AppBarLayout的拖动
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 is a fully expanded app bar; any negative value, such as -80 while collapsing,
        // disables pull-to-refresh.
        mRefres.setEnabled(verticalOffset == 0);
    }
}
