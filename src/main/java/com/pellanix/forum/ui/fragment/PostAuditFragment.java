/*
 * Shows a paged list of audit entries for one forum, with pull-to-refresh and load-more. An
 * AuditPresenter fetches pages of ten and calls back into showAuditResult, which replaces the list
 * for offsets below 10 and appends otherwise. Coded outcomes go to showAuditCount instead. The
 * load-more adapter asks for pages through a listener that stores the offset and callback in
 * fields, and those two callbacks later read them. mLoaded gates these requests: a result sets it,
 * a coded outcome clears it, and an accepted pull-to-refresh sets it again before reloading from
 * offset 0.
 */
package com.pellanix.forum.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.adapter.AuditAdapter;
import com.pellanix.forum.ui.base.SyvimexFragment;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BaseLoadMoreAdapter;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.AuditInfo;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.util.ToastUtils;
import forum.presenter2.AuditPresenter;
import forum.view.AuditView;

public class PostAuditFragment extends SyvimexFragment implements AuditView {

    @BindView(R.id.swipe_refresh_Layout)
    public PageSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_post)
    public PageRecyclerView recyclerPost;

    @BindView(R.id.csv)
    public ContentStatusView csv;

    @BindView(R.id.id_activity_offline)
    public LinearLayout mLayoutOffLine;

    @BindView(R.id.id_activity_loadlose)
    public LinearLayout mLayoutLoadLose;

    @BindView(R.id.id_activity_emptyView)
    public LinearLayout mEmptyView;

    public AuditAdapter mAuditAdapter;
    public AuditPresenter mPresenter;
    public BaseLoadMoreAdapter<AuditInfo> mLoadMoreAdapter;
    public ArrayList<AuditInfo> mFirstPageList;
    public ArrayList<AuditInfo> mMorePageList;
    /**
     * This flag gates load-more requests; showAuditCount clears it, and results and accepted
     * refreshes set it.
     */
    public boolean mLoaded = false;
    /**
     * This holds the callback of the most recent load request and stays null until the first one.
     */
    public BaseLoadMoreAdapter.LoadCallback mLoadMoreListener;

    /**
     * This records the time of the last pull, whether accepted or not. It is zero before the first
     * pull, so the first pull always passes the 2050 ms check.
     */
    public long mLastRefreshTime;
    public Handler mHandler = new Handler();
    public String mForumId;

    /**
     * This is the offset of the latest load request, and showAuditResult uses it to choose between
     * replacing and appending.
     */
    public int mOffset = 0;
    /**
     * This counts calls to loadInitialData; only the call made while it is 1 creates the presenter
     * and requests the first page.
     */
    public int mPage = 1;

    public static PostAuditFragment newInstance() {
        Bundle args = new Bundle();
        PostAuditFragment fragment = new PostAuditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.dz_fragment_audit;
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
    public void showAudit(AuditBean response) {
        // The response is not shown here; it is posted on EventBus for subscribers to AuditBean.
        EventBus.getDefault().post(response);
    }

    @Override
    public void showAuditMessage(MsgInfo msgInfo) {
        ToastUtils.show(getContext(), msgInfo.msg);
        // After the toast, the detail is requested again for the same mForumId.
        mPresenter.loadAuditDetail(mForumId);
    }

    @Override
    public void showAuditCount(int code) {
        // Clearing mLoaded stops further load-more requests until a result arrives or a
        // pull-to-refresh sets it again. Code 1001 empties the list and reports no data, 1002
        // reports failure and keeps the list, and any other code changes nothing else.
        mLoaded = false;
        if (code == 1001) {
            mAuditAdapter.getDataSet().clear();
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onNoData();
            }
            mLoadMoreAdapter.notifyDataSetChanged();
        } else if (code == 1002) {
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onFailure();
            }
            mLoadMoreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showAuditResult(AuditBean response) {
        mLoaded = true;
        // For example, the first request and every refresh use offset 0, so that page replaces the
        // list, while a load-more at offset 10 appends to it.
        if (mOffset >= 0 && mOffset < 10) {
            mFirstPageList = response.data;
            mAuditAdapter.updateData(mFirstPageList);
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onSuccess();
            }
        } else {
            mMorePageList = response.data;
            mAuditAdapter.appendData(mMorePageList);
            mLoadMoreListener.onSuccess();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, after onViewCreated has created the presenter, so returning
        // to the screen requests the detail again.
        mPresenter.loadAuditDetail(mForumId);
    }

    private void loadInitialData() {
        if (mPage == 1) {
            mPresenter = new AuditPresenter(getActivity(), this);
            mPresenter.loadAuditList("1", 0, 10, mForumId);
        }
        mPage++;
        // initView runs after the presenter exists because AuditAdapter receives it.
        initView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // mForumId stays null when the arguments hold no forumId, and newInstance puts no such
            // key.
            mForumId = bundle.getString("forumId");
        }
        loadInitialData();
    }

    private void initView() {
        swipeRefreshLayout.setProgressViewOffset(false, 150, 350);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerPost.setLayoutManager(linearLayoutManager);
        mAuditAdapter = new AuditAdapter(getContext(), mPresenter, "1");
        mLoadMoreAdapter = new BaseLoadMoreAdapter<>(mAuditAdapter,"");
        // The listener records the callback and offset before posting, because showAuditResult and
        // showAuditCount read them when the reply comes.
        mLoadMoreAdapter.setLoadListener((offset, limit, listener) -> {
            mLoadMoreListener = listener;
            mOffset = offset;

            // The request is posted to mHandler, so it runs after the adapter's call returns. It
            // is skipped while mLoaded is false, which leaves the stored callback without a reply.
            mHandler.post(() -> {
                if (mLoaded) mPresenter.loadAuditList("1", mOffset, limit, mForumId);
            });
        });
        recyclerPost.setAdapter(mLoadMoreAdapter);

        bindListeners();
    }

    /**
     * This references the adapter's data set, taken once in bindListeners, and item clicks index
     * into it by position.
     */
    public List<AuditInfo> mDataList;
    private void bindListeners() {
        mDataList = mAuditAdapter.getDataSet();
        // item 的点击事件
        mAuditAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(getContext(), TopicActivity.class);
            Bundle bundle = new Bundle();
            // The id of the clicked entry goes to TopicActivity under the key topicId.
            bundle.putString("topicId", mDataList.get(position).id);
            intent.putExtras(bundle);
            this.getActivity().startActivity(intent);
        });

        //小刷新按钮逻辑，距上次刷新不足 2050 毫秒时忽略
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The timestamp below is updated on every pull, including ignored ones. For example,
            // with pulls at 0, 1000 and 3000 ms, the pull at 1000 is ignored and the pull at 3000
            // is too, because 3000 - 1000 = 2000 is under 2050.
            if (System.currentTimeMillis() - mLastRefreshTime >= 2050L) {
                mHandler.post(() -> {
                    mLoaded = true;
                    mPresenter.loadAuditDetail(mForumId);
                    // setupLoadMore runs the load listener with offset 0, so the result replaces
                    // the list.
                    setupLoadMore(mLoadMoreAdapter);
                });
            } else {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
            mLastRefreshTime = System.currentTimeMillis();
        });

        recyclerPost.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 获取第一个子项的顶部位置，>=0 表示处于列表顶部
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                // 设置刷新的可用性
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });
    }

    private void setupLoadMore(BaseLoadMoreAdapter loadMoreAdapter) {
        // This calls the listener set in initView directly with offset 0 and limit 10. The
        // callback maps each outcome onto one load state of the adapter.
        loadMoreAdapter.getLoadListener().loadData(0, 10, new BaseLoadMoreAdapter.LoadCallback() {
            @Override
            public void onEmpty() {
                loadMoreAdapter.setLoadEmptyPage();
            }

            @Override
            public void onNoData() {
                loadMoreAdapter.setLoadNoData();
            }

            @Override
            public void onFailure() {
                loadMoreAdapter.setLoadEnd();
            }

            @Override
            public void onSuccess() {
                loadMoreAdapter.resetLoadState();
                loadMoreAdapter.notifyDataSetChanged();
            }
        });

        // The refresh spinner stops right after the request is posted, not when its result
        // arrives.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
