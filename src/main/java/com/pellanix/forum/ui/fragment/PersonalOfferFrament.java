/*
 * Lists the current user's forum replies in a paged RecyclerView inside a host activity that
 * supplies the refresh layout and app bar. onCreateView binds the list, then initDate creates a
 * PersonalPresenter and asks it for page 0 before init wraps a PersonalOfferAdapter in a
 * BaseLoadMoreAdapter. When that wrapper asks for another page, the request is posted to the
 * handler and sent only while isLoad is true. The presenter answers through showMyReply, which
 * sets isLoad and fills the list, or showOfferEmpty, which clears isLoad. Pull-to-refresh follows
 * the app bar offset, and page timing goes to MobclickAgent as visibility changes.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.MyReplyItem;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.adapter.PersonalOfferAdapter;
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
 * 个人中心-我的评论
 *
*/
public class PersonalOfferFrament extends Fragment implements PersonalView, AppBarLayout.OnOffsetChangedListener {

    /**
     * Filled by PersonalOfferFrament_ViewBinding when ButterKnife.bind runs in onCreateView, and
     * set back to null by unbind in onDestroyView.
     */
    @BindView(R.id.rv_personal_offer)
    RecyclerView mRv_personal_offer;
    private View mOfferView;
    private LinearLayoutManager mLinearLayoutManager;
    private AppBarLayout mAppBarLayout;
    private Unbinder unbinder;
    private PersonalPresenter mPresenter;
    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment, so
     * posted load requests run there one turn after the adapter asks.
     */
    private Handler mHandler = new Handler();
    private PersonalOfferAdapter mRecycleAdapter;
    private BaseLoadMoreAdapter<MyReplyItem> mAdapter;
    /**
     * Holds the list shown for page 0; mOffer_Date_new holds only the most recently appended page.
     */
    private ArrayList<MyReplyItem> mOffer_Date;
    private ArrayList<MyReplyItem>  mOffer_Date_new;
    /**
     * Written by the load callback and read by showMyReply to pick replace or append, so it always
     * names the page whose answer is expected next.
     */
    private int mPageindex = 0;
    /**
     * The callback from the latest load request; showMyReply and showOfferEmpty report the outcome
     * through it.
     */
    private BaseLoadMoreAdapter.ILoadCallback mILoadCallback;
    /**
     * The adapter's own data list, taken once in initEvent; the click handler reads post_id from
     * it by position.
     */
    private List<MyReplyItem> mDataSet;
    /**
     * 1 on each view creation (onDestroyView resets it), which creates a presenter and sends the
     * first request.
     */
    private int requestNumb = 1;
    //是否允许继续加载下一页
    public boolean isLoad = false;
    /**
     * 用于区分加载空布局的不同显示方式
     */
    private String empty="评论数目为空";
    /**
     * Together with empty, the only two messages showOfferEmpty reacts to; any other text leaves
     * the list and callback untouched.
     */
    private String noMore="没有更多啦";
    //友盟统计页面UI布局的时候用到
    private  final String mSimpleName = getClass().getSimpleName();
    /**
     * Lives in the host activity's layout, not in this fragment's view, and is enabled or disabled
     * from onOffsetChanged.
     */
    private VpSwipeRefreshLayout mRefres;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mOfferView = inflater.inflate(R.layout.dz_personal_fragment_offer,container,false);
        // Both the refresh layout and the app bar are looked up in the activity, so the host must
        // contain these ids.
        mRefres = (VpSwipeRefreshLayout) getActivity().findViewById(R.id.sf_personal_refresh);
        //获取到头布局上的AppBarLayout
        mAppBarLayout = (AppBarLayout)getActivity().findViewById(R.id.al_personal_bar);
        // Must run before initDate, because init reads mRv_personal_offer, which the binding
        // fills.
        unbinder = ButterKnife.bind(this,mOfferView);
        initDate();
        return mOfferView;
    }

    /**
     * 初始化布局
     */
    private void init(){
        mLinearLayoutManager = new LinearLayoutManager(mOfferView.getContext());
        mRv_personal_offer.setLayoutManager(mLinearLayoutManager);
        // The list's own size does not depend on its items, so adapter changes skip a full
        // relayout of the RecyclerView.
        mRv_personal_offer.setHasFixedSize(true);
        ((SimpleItemAnimator)mRv_personal_offer.getItemAnimator()).setSupportsChangeAnimations(false);
        //添加AppBarLayout监听事件
        mAppBarLayout.addOnOffsetChangedListener(this);
        //初始化适配器
        mRecycleAdapter = new PersonalOfferAdapter(getContext());
        // The wrapper owns paging: it calls load with a page number, a page size and a callback
        // that must later be told the result.
        mAdapter = new BaseLoadMoreAdapter<>(mRecycleAdapter,"");
        mAdapter.setLoadCallback(new BaseLoadMoreAdapter.LoadMoreCallback() {
            @Override
            public void load(final int page, final int pageSize, final BaseLoadMoreAdapter.ILoadCallback callback) {
                // Stored before posting, so whichever presenter answer arrives can report to the
                // wrapper that asked.
                mILoadCallback = callback;
                mPageindex = page;
                // isLoad is read when the posted runnable runs, not when load is called, so a
                // request made before the first page arrives or after showOfferEmpty is silently
                // dropped.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isLoad){
                            mPresenter.userCenterMyReply(mPageindex,pageSize);
                        }
                    }
                });

            }
        });
        mRv_personal_offer.setAdapter(mAdapter);
        // initEvent needs mRecycleAdapter, so it runs last.
        initEvent();

    }

    /**
     * 设置监听事件
     */
    private void initEvent() {
        mDataSet = mRecycleAdapter.getDataSet();
        mRecycleAdapter.setOnItemClickListener((view,position)->{
            Intent intent = new Intent(getContext(), TopicActivity.class);
            Bundle bundle = new Bundle();
            // The clicked reply's post_id goes under the key topicId, so TopicActivity opens the
            // topic the reply belongs to.
            bundle.putString("topicId",mDataSet.get(position).post_id);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        });
    }

    private void initDate() {
        // The first request asks for page 0 with 10 items. onDestroyView resets requestNumb, so
        // each new view creates a presenter, since the old one was detached, and sends it again.
        if (requestNumb == 1){
            // The presenter reports back to this fragment through the PersonalView methods below.
            mPresenter = new PersonalPresenter(getActivity(),this);
            mPresenter.userCenterMyReply(0, 10);
        }
        // After the first call the value is 2, so only the reset in onDestroyView lets the next
        // view send its own first request.
        requestNumb ++;
        init();
    }

    /**
     * Returns null until onCreateView has run init.
     */
    public BaseLoadMoreAdapter getBaseLoadMoreAdapter() {
        return mAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached here and replaced in the next initDate; the resets that follow
        // make the next view start at page 0 with paging blocked until its first page shows.
        mPresenter.detach();
        // Without removal the app bar would keep calling onOffsetChanged on a fragment whose view
        // is gone.
        mAppBarLayout.removeOnOffsetChangedListener(this);
        requestNumb = 1;
        isLoad = false;
        mPageindex = 0;
        // Clears mRv_personal_offer; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * 显示我的评论数据
     */
    @Override
    public void showMyReply(MyReply myReply) {
        // Set before the list changes so the next page the wrapper asks for is actually requested.
        isLoad = true;
        // Page 0 replaces the whole list and later pages are added to the end. For example,
        // page 0 replaces and page 3 appends.
        if (mPageindex == 0){
            mOffer_Date = myReply.data;
            mRecycleAdapter.updateData(mOffer_Date);
            mILoadCallback.onSuccess();
        }else {
            mOffer_Date_new = myReply.data;
            mRecycleAdapter.appendData(mOffer_Date_new);
            mILoadCallback.onSuccess();
        }

    }

    /**
     * 评论数目为空的显示
     *
     */
    @Override
    public void showOfferEmpty(String data) {
        isLoad = false;
        // data is compared with equals, so it must not be null.
        if (data.equals(empty)){
            // Clears the adapter's list in place, so mDataSet sees the same empty list.
            mRecycleAdapter.getDataSet().clear();
            mILoadCallback.onEmpty();
            mAdapter.notifyDataSetChanged();
        }else if (data.equals(noMore)){
            // The no-more case goes to onFailure with the list kept; isLoad stays false until a
            // later showMyReply.
            mILoadCallback.onFailure();
            mAdapter.notifyDataSetChanged();
        }
    }



    @Override
    public void userCenter(ForumPersonalInfo forumPersonalInfo) {

    }

    @Override
    public void ShowTopicInfo(TopicListInfo topicListInfo) {

    }

    @Override
    public void LookTopicInfo(TopicListInfo topicListInfo) {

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

    }

    @Override
    public void showVideoBrowseFailed(String s) {

    }


    @Override
    public void showPostEmpty(String s) {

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
     * 改变当前的Fragment是否跟用户可见，在该Fragment隐藏的时候手动进行的统计和在展示在用户面前的时候进行统计
     * 当使用ViewPager+Fragment的形式会出现提前统计的情况，这个时候就需要手动进行统计，不然统计的时间不准确。
     * @param isVisibleToUser 是否显示给用户
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Counts only while resumed; otherwise onResume or onPause does the counting, so one
        // visibility change is not counted twice.
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()){//在当前页面
            onVisibilityChangedToUser(isVisibleToUser,true);
        }
    }

    public void onResume() {
        super.onResume();
        if(getUserVisibleHint()){
            onVisibilityChangedToUser(true,false);
        }
    }

    public void onPause() {
        super.onPause();
        if(getUserVisibleHint()){
            onVisibilityChangedToUser(false,false);
        }
    }

    /**
     * A visible page starts timing under the class's simple name and a hidden one ends it, so each
     * start must be followed by an end for the same name.
     */
    public void onVisibilityChangedToUser(boolean isVisibleToUser,boolean isHandOperation) {
        if(isVisibleToUser){//如果展示给用户了
            if (mSimpleName != null){
                MobclickAgent.onPageStart(mSimpleName);
            }
        }else{//如果是隐藏状态
            if (mSimpleName != null){
                MobclickAgent.onPageEnd(mSimpleName);
            }
        }
    }

    /**
     * 用于监听AppBarLayout的拖动
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 means the app bar is fully expanded; any negative value, such as -120 while
        // partly collapsed, turns pull-to-refresh off so list scrolling is not taken as a refresh.
        mRefres.setEnabled(verticalOffset == 0);
    }
}
