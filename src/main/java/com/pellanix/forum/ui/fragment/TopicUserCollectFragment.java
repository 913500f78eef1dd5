/*
 * Shows a user's collected topics in a RecyclerView wrapped by BaseLoadMoreAdapter, fetched
 * through TopicUserCollectPresenter. onViewCreated reads the arguments and the host activity's
 * refresh layout and app bar. initDate then sends the first request, at offset 0 with size 10, and
 * init builds the list. Each later load request from the wrapper is posted to the handler and sent
 * with the running offset, but only while isLoad is true. The presenter answers through
 * showUserCollectInfo, which accumulates items, or showUserCollectEmpty, which stops loading, and
 * both report on the stored ILoadCallback.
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
import com.pellanix.forum.ui.adapter.PersonalCollectAdapter;
import com.pellanix.forum.ui.base.BaseLoadMoreAdapter;
import com.pellanix.forum.ui.presenter.impl.TopicUserCollectPresenter;
import com.pellanix.forum.ui.view.TopicUserCollectView;
import com.pellanix.forum.widget.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;

import java.util.ArrayList;
import java.util.List;

public class TopicUserCollectFragment
        extends SyvimexFragment
        implements TopicUserCollectView , AppBarLayout.OnOffsetChangedListener{

    @BindView(R.id.rv_personal_collect)
    RecyclerView mRv_personal_collect;

    private TopicUserCollectPresenter mPresenter;

    private LinearLayoutManager mLinearLayoutManager;
    private PersonalCollectAdapter mRecycleAdapter;

    private String mUserId;
    private String mToken;
    private List<TopicInfo> mDataSet;
    /**
     * Stays 0 in this class, so the range check in showUserCollectInfo selects the branch that
     * accumulates into mCollect_Date.
     */
    private int mPageindex=0;

    /**
     * initDate builds the presenter and sends the first request only while this is 1, then
     * increments it.
     */
    private int requestNumb =1;
    /**
     * Gates load-more requests: set true when a page arrives and false on an empty or no-more
     * message, after which posted loads do nothing.
     */
    public boolean isLoad =false;

    private VpSwipeRefreshLayout mRefres ;
    private AppBarLayout mAppBarLayout ;
    private ArrayList<TopicInfo> mCollect_Date = new ArrayList<>();
    private ArrayList<TopicInfo> mCollect_Date_new;
    /**
     * Count of items collected so far, used as the next load's offset. For example, after 10 items
     * the next request starts at offset 10.
     */
    private  int index;


    private BaseLoadMoreAdapter<TopicInfo> mAdapter;
    /**
     * Latest callback handed over by the wrapper's load request; the show methods report through
     * it, so it must be set before they run.
     */
    private BaseLoadMoreAdapter.ILoadCallback mILoadCallback;
    private Handler mHandler = new Handler();

    private String  empty="收藏数目为空";
    private String  noMore="没有更多啦";

    /**
     * The keys "b_user_id" and "token" must match those read in onViewCreated.
     */
    public static TopicUserCollectFragment newInstance(String b_userId,String token) {
        Bundle bundle = new Bundle();
        TopicUserCollectFragment fragment = new TopicUserCollectFragment();
        bundle.putString("b_user_id",b_userId);
        bundle.putString("token",token);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.dz_fragment_user_collect;
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUserId = getArguments().getString("b_user_id");
        mToken = getArguments().getString("token");

         // Both views come from the host activity, not this fragment's layout, so the activity
         // must contain these ids; a missing app bar makes init throw.
         mRefres = getActivity().findViewById(R.id.sf_personal_refresh);
         mAppBarLayout =getActivity().findViewById(R.id.al_personal_bar);

        initDate();
    }

    private void initDate() {

        if (requestNumb ==1) {
            mPresenter = new TopicUserCollectPresenter(getActivity(), this);
            mPresenter.userCenterMyCollection(0,10);
        }
        requestNumb+=1;
        init();
    }

    private void init() {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRv_personal_collect.setLayoutManager(mLinearLayoutManager);
        ((SimpleItemAnimator) mRv_personal_collect.getItemAnimator()).setSupportsChangeAnimations(false);
        mAppBarLayout.addOnOffsetChangedListener(this);


        mRecycleAdapter = new PersonalCollectAdapter(getContext(),mPresenter);
        mAdapter = new BaseLoadMoreAdapter(mRecycleAdapter,"");
        mAdapter.setLoadCallback(((pageIndex, pageSize, callback) -> {
            this.mILoadCallback = callback;
            // Posting defers the request to a later pass of the handler's looper, and isLoad is
            // read at that moment, not when the wrapper asked.
            mHandler.post(()->{
                if (isLoad){
                    // The wrapper's pageIndex is ignored; index is sent as the offset.
                    mPresenter.userCenterMyCollection(index,pageSize);
                }
            });
        }));
        mRv_personal_collect.setAdapter(mAdapter);
        initEvent();
    }

    private void initEvent() {
        //帖子点击
        mDataSet = mRecycleAdapter.getDataSet();
        mRecycleAdapter.setOnItemClickListener((v,pos) -> {
            Intent intent =new Intent(getContext(), TopicActivity.class);
            Bundle bundle =new Bundle();
            bundle.putString("topicId",mDataSet.get(pos).id);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        });

        //Recycler的滑动状态
        mRv_personal_collect.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
    public void showUserCollectInfo(TopicListInfo info) {
        // Set before branching, so later load requests are sent even when this response is empty.
        this.isLoad=true;
        if (mPageindex >=0&& mPageindex<10){
            // Null and empty data are both reported as empty, and mCollect_Date and index stay
            // unchanged.
            if (info.data ==null){
                mILoadCallback.onEmpty();
            }else if (info.data.size() <=0){
                mILoadCallback.onEmpty();
            }else {

                mCollect_Date.addAll(info.data);
                index = mCollect_Date.size();
                mILoadCallback.onSuccess();
                // The whole accumulated list, not just this page, is handed to the adapter.
                mRecycleAdapter.updateData(mCollect_Date);
            }

        }else {
            mCollect_Date_new = info.data;
            mRecycleAdapter.appendData(mCollect_Date_new);
            mILoadCallback.onSuccess();
        }
    }

    @Override
    public void showUserCollectEmpty(String msg) {
        this.isLoad=false;
        // msg must be non-null; a message matching neither string only stops further loads.
        if (msg.equals(empty)){
            // The inner list is cleared, but the wrapper is what gets notified so it redraws.
            mRecycleAdapter.getDataSet().clear();
            mILoadCallback.onEmpty();
            mAdapter.notifyDataSetChanged();

        }else if (msg.equals(noMore)){
            mILoadCallback.onFailure();
            mAdapter.notifyDataSetChanged();

        }
    }

    public BaseLoadMoreAdapter getBaseLoadMoreAdapter(){
        return mAdapter;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        //滑动一点距离就触发这个状态解决冲突
        mRefres.setEnabled(verticalOffset == 0);
    }

    @Override
    public void onDestroyView() {
        // The activity's app bar outlives this view, so the listener is removed here.
        mAppBarLayout.removeOnOffsetChangedListener(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mPresenter != null){
            mPresenter.detach();
        }
    }


}
