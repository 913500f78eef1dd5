/*
 * Lists a user's replies in a RecyclerView wrapped by BaseLoadMoreAdapter, loading them through
 * TopicUserReplyPresenter. initDate sends the first request, page 0 with size 10. init builds the
 * list and registers a load callback that records the page index and posts a request while isLoad
 * is true. showUserReplyInfo puts the response into the adapter and reports success.
 * showUserReplyEmpty clears the list or reports the end, and stops loading.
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

import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.MyReplyItem;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.adapter.PersonalOfferAdapter;
import com.pellanix.forum.ui.base.BaseLoadMoreAdapter;
import com.pellanix.forum.ui.presenter.impl.TopicUserReplyPresenter;
import com.pellanix.forum.ui.view.TopicUserReplyView;
import com.pellanix.forum.widget.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;

import java.util.ArrayList;
import java.util.List;

public class TopicUserReplyFragment
        extends SyvimexFragment
        implements TopicUserReplyView ,AppBarLayout.OnOffsetChangedListener{

    @BindView(R.id.rv_personal_offer)
    RecyclerView mRv_personal_offer;
    //下拉刷新（ViewPager加载的一个方法）
    private VpSwipeRefreshLayout mRefres ;
    /**
     * Taken from the host activity in onViewCreated, like mRefres.
     */
    private AppBarLayout mAppBarLayout ;

    private BaseLoadMoreAdapter<MyReplyItem> mAdapter;

    private TopicUserReplyPresenter mPresenter;

    private LinearLayoutManager mLinearLayoutManager;
    private PersonalOfferAdapter mRecycleAdapter;

    private String mUserId;
    private String mToken;
    private List<MyReplyItem> mDataSet;
    private Handler mHandler = new Handler();
    /**
     * Set by each load request; showUserReplyInfo tests it against the range 0 to 9.
     */
    private int mPageindex=0;


    private ArrayList<MyReplyItem> mOffer_Date;
    private ArrayList<MyReplyItem> mOffer_Date_new;

    /**
     * Only while this is 1 does initDate create the presenter and send the first request.
     */
    private int requestNumb =1;
    /**
     * Replaced on each load request; the show methods need it set before a response arrives.
     */
    private BaseLoadMoreAdapter.ILoadCallback mILoadCallback;
    //刷新
    public boolean isLoad =false;

    /**
     * Compared with the message passed to showUserReplyEmpty.
     */
    private String  empty="评论数目为空";
    private String  noMore="没有更多啦";

    public static TopicUserReplyFragment newInstance(String userId, String token) {
        Bundle bundle = new Bundle();
        TopicUserReplyFragment fragment = new TopicUserReplyFragment();
        bundle.putString("b_user_id",userId);
        bundle.putString("token",token);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.dz_fragment_user_reply;
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUserId = getArguments().getString("b_user_id");
        mToken = getArguments().getString("token");

         // Taken from the host activity, which must hold both ids, since init adds a listener to
         // the app bar.
         mRefres = getActivity().findViewById(R.id.sf_personal_refresh);
         mAppBarLayout =getActivity().findViewById(R.id.al_personal_bar);

        initDate();
    }

    private void initDate() {
        if (requestNumb ==  1){
            mPresenter = new TopicUserReplyPresenter(getActivity(), this);
            mPresenter.userCenterMyReply(0,10);
        }
        requestNumb +=1;
        init();

    }

    private void init() {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRv_personal_offer.setLayoutManager(mLinearLayoutManager);
        // Tells RecyclerView that adapter content changes do not change its own size, so it need
        // not re-measure itself for item changes.
        mRv_personal_offer.setHasFixedSize(true);
        ((SimpleItemAnimator) mRv_personal_offer.getItemAnimator()).setSupportsChangeAnimations(false);
        mAppBarLayout.addOnOffsetChangedListener(this);


        mRecycleAdapter = new PersonalOfferAdapter(getContext());
        mAdapter = new BaseLoadMoreAdapter(mRecycleAdapter,"");
        mAdapter.setLoadCallback(((pageIndex, pageSize, callback) -> {
            this.mILoadCallback = callback;
            mPageindex =pageIndex;
            mHandler.post(()->{
                // Read when the posted task runs, so an empty or no-more message in between skips
                // the request.
                if (isLoad){
                    mPresenter.userCenterMyReply(mPageindex,pageSize);
                }
            });
        }));
        mRv_personal_offer.setAdapter(mAdapter);
        initEvent();
    }

    private void initEvent() {
        //帖子点击
        mDataSet = mRecycleAdapter.getDataSet();
        mRecycleAdapter.setOnItemClickListener((v,pos) -> {


            Intent intent =new Intent(getContext(), TopicActivity.class);
            Bundle bundle =new Bundle();
            // The topic opened is the one named by the reply's post_id.
            bundle.putString("topicId",mDataSet.get(pos).post_id);

            intent.putExtras(bundle);
            getContext().startActivity(intent);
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
    public void showUserReplyInfo(MyReply myreply) {
        this.isLoad = true;
        // Indices 0 through 9 replace the shown items with this response's data, and 10 and above
        // append; for example pageIndex 3 replaces and pageIndex 12 appends.
        if (mPageindex >= 0 && mPageindex < 10) {
            mOffer_Date = myreply.data;
            mRecycleAdapter.updateData(mOffer_Date);
            mILoadCallback.onSuccess();
        } else {
            mOffer_Date_new = myreply.data;
            mRecycleAdapter.appendData(mOffer_Date_new);
            mILoadCallback.onSuccess();
        }
    }

    @Override
    public void showUserReplyEmpty(String msg){
        // Further posted loads are skipped while this stays false.
        this.isLoad=false;

        // msg must be non-null; a message matching neither string only clears isLoad.
        if (msg.equals(empty)){
            mRecycleAdapter.getDataSet().clear();
            mILoadCallback.onEmpty();
            mAdapter.notifyDataSetChanged();

        }else if (msg.equals(noMore)){
            // The end of the list is reported as onFailure, and the items shown are kept.
            mILoadCallback.onFailure();
            mAdapter.notifyDataSetChanged();

        }
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        //滑动一点距离就触发这个状态解决冲突
        mRefres.setEnabled(verticalOffset == 0);
    }

    @Override
    public void onDestroyView() {
        // The activity's app bar outlives this view, so its listener is removed first.
        if (mAppBarLayout != null) {
            mAppBarLayout.removeOnOffsetChangedListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mPresenter != null){
            // Detach only if initDate created the presenter.
            mPresenter.detach();
        }
    }

    public BaseLoadMoreAdapter getBaseLoadMoreAdapter(){
        return mAdapter;
    }
}
