/*
 * Shows a user's own topics in a RecyclerView wrapped by BaseLoadMoreAdapter, loading pages
 * through TopicUserPostPresenter. onViewCreated reads the arguments and the host activity's
 * refresh layout and app bar. initDate then requests page 0 with size 10, and init builds the list
 * and registers the load callback. That callback records the requested page index and posts a
 * presenter request while isLoad is true. showUserPostInfo uses that index to place the data, and
 * showUserPostEmpty stops further loads.
 */
package com.pellanix.forum.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.adapter.PersonalPostAdapter;
import com.pellanix.forum.ui.base.BaseLoadMoreAdapter;
import com.pellanix.forum.ui.presenter.impl.TopicUserPostPresenter;
import com.pellanix.forum.ui.view.TopicUserPostView;
import com.pellanix.forum.widget.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;

import java.util.ArrayList;
import java.util.List;

public class TopicUserPostFragment
        extends SyvimexFragment
        implements TopicUserPostView , AppBarLayout.OnOffsetChangedListener{


    @BindView(R.id.rv_personal_post)
    RecyclerView mRv_personal_Post;
    /**
     * Not bound by ButterKnife: onViewCreated fetches both from the host activity, so the activity
     * must contain sf_personal_refresh and al_personal_bar.
     */
    VpSwipeRefreshLayout mRefres;
    AppBarLayout mAppBarLayout;


    private PersonalPostAdapter mRecycleAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private TopicUserPostPresenter mPresenter;
    private String mUserId;
    private String mToken;
    private List<TopicInfo> mDataSet;

    private BaseLoadMoreAdapter<TopicInfo> mAdapter;
    /**
     * Set by each load request from the wrapper and used by the show methods to report success,
     * empty or failure.
     */
    private BaseLoadMoreAdapter.ILoadCallback mCallback;
    private Handler mHandler = new Handler();

    private ArrayList<TopicInfo> mPost_Date;
    private ArrayList<TopicInfo> mPost_Date_new;

    /**
     * Starts at 0, so the response to initDate's first request replaces the list.
     */
    private int mPageindex=0;
    /**
     * initDate creates the presenter and sends the first request only while this is 1.
     */
    private int requestNumb =1;
    /**
     * True after a page arrives and false after an empty or no-more message; posted loads run only
     * while it is true.
     */
    public boolean isLoad =false;

    /**
     * Matched exactly against the presenter's message in showUserPostEmpty.
     */
    private String  empty="帖子数目为空";
    private String  noMore="没有更多啦";



    /**
     * The keys must match those read back in onViewCreated.
     */
    public static TopicUserPostFragment newInstance(String b_userId, String token) {
        Bundle bundle = new Bundle();
        TopicUserPostFragment fragment = new TopicUserPostFragment();
        bundle.putString("b_user_id",b_userId);
        bundle.putString("token",token);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.dz_fragment_user_post;
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUserId = getArguments().getString("b_user_id");
        mToken = getArguments().getString("token");
         mRefres = getActivity().findViewById(R.id.sf_personal_refresh);
         mAppBarLayout =getActivity().findViewById(R.id.al_personal_bar);

        initDate();
    }

    private void initDate() {
        if (requestNumb ==1) {
            mPresenter = new TopicUserPostPresenter(getActivity(), this);
            // Here the first argument is a page index, matching the pageIndex the wrapper later
            // passes.
            mPresenter.userCenterMyPost(0,10);
        }
        requestNumb+=1;
        init();
    }

    private void init() {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRv_personal_Post.setLayoutManager(mLinearLayoutManager);
            ((SimpleItemAnimator) mRv_personal_Post.getItemAnimator()).setSupportsChangeAnimations(false);
            mAppBarLayout.addOnOffsetChangedListener(this);

        mRecycleAdapter = new PersonalPostAdapter(getContext(),mPresenter);
        mAdapter = new BaseLoadMoreAdapter(mRecycleAdapter,"");
        mAdapter.setLoadCallback(((pageIndex, pageSize, callback) -> {
            this.mCallback = callback;
            // The index is stored before the post runs, so showUserPostInfo sees the page being
            // requested. Page 0 replaces the list, and later pages append.
            mPageindex =pageIndex;
            mHandler.post(()->{
                // isLoad is read when the posted task runs, so a stop from showUserPostEmpty in
                // between skips the request.
                if (isLoad){
                    mPresenter.userCenterMyPost(mPageindex,pageSize);
                }
            });
        }));
        mRv_personal_Post.setAdapter(mAdapter);
        initEvent();
    }

    private void initEvent() {

        //帖子点击
        mDataSet = mRecycleAdapter.getDataSet();
        // pos indexes the list taken from the adapter just above.
        mRecycleAdapter.setOnItemClickListener((v,pos) -> {
            Intent intent =new Intent(getContext(), TopicActivity.class);
            Bundle bundle =new Bundle();
            bundle.putString("topicId",mDataSet.get(pos).id);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        });

        //Recycler的滑动状态
        mRv_personal_Post.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = mLinearLayoutManager.getChildCount();
                int fist = mLinearLayoutManager.findFirstVisibleItemPosition();

            }
        });


    }



    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showVideoBrowseSuccess(String msg) {

    }

    @Override
    public void showVideoBrowseFailed(String msg) {

    }

    @Override
    public void showUserPostInfo(TopicListInfo info) {
        this.isLoad=true;
        // Page 0 replaces the visible list; later pages add to it.
        if (mPageindex == 0){
            mPost_Date = info.data;
            mRecycleAdapter.updateData(mPost_Date);
            mCallback.onSuccess();
        } else {
            mPost_Date_new = info.data;
            mRecycleAdapter.appendData(mPost_Date_new);
            mCallback.onSuccess();
        }
    }
    @Override
    public void showUserPostEmpty(String msg) {
        // Later posted loads are skipped while this stays false.
        this.isLoad=false;
        // msg must be non-null; other messages only clear isLoad.
        if (msg.equals(empty)){
            mRecycleAdapter.getDataSet().clear();
            mCallback.onEmpty();
            mAdapter.notifyDataSetChanged();

        }else if (msg.equals(noMore)){
            // The end of the pages is reported to the wrapper as a failure, and the list keeps its
            // items.
            mCallback.onFailure();
            mAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        //滑动一点距离就触发这个状态解决冲突
        mRefres.setEnabled(verticalOffset == 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mPresenter != null){
            mPresenter.detach();
        }
    }

    @Override
    public void onDestroyView() {
        // The activity's app bar outlives this view, so its listener is removed here.
        mAppBarLayout.removeOnOffsetChangedListener(this);
        super.onDestroyView();
    }
    public BaseLoadMoreAdapter getBaseLoadMoreAdapter(){
        return mAdapter;
    }

}
