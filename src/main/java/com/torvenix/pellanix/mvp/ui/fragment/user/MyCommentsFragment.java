/*
 * Shows the user's comments as a paged list that loads lazily: the first request waits until the
 * fragment is both visible and has a view, checked in onViewCreated and setUserVisibleHint through
 * the notLoaded and viewCreated flags. initData builds the adapter, the list and the LoadSir
 * service, and request sends pageNum and pageSize to the presenter. myComment then picks the
 * loading, error, empty or content state and decides whether paging has ended. Pull-to-refresh
 * resets pageNum to 1, and load-more advances it unless the last reply failed. A sticky
 * RefreshCommentEvent patches the reply and praise counts of one row, and taps open the comment
 * detail screen or the app's jump URL.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo;
import com.torvenix.pellanix.data.eventbus.RefreshCommentEvent;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.MyCommentContract;
import com.torvenix.pellanix.mvp.presenter.MyCommentPresenter;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.CommentDetailActivity;
import com.torvenix.pellanix.mvp.ui.adapter.MyDiscussAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.mvp.ui.view.common.DividerItemDecoration;
import com.torvenix.pellanix.mvp.ui.view.common.GridLayoutDivider;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的评论列表页
 */
public class MyCommentsFragment extends SyvimexFragment implements OnItemChildClickListener, OnItemClickListener,MyCommentContract.View, RefreshLoadMoreLayout.CallBack{


    /**
     * Created in initData and null until the view exists; myComment and onLoadMore check for that.
     */
    public MyDiscussAdapter commonAdapter;

    @BindView(R.id.common_recyclerview)
    RecyclerView myCommentRecycler;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout myCommentRefresh;

    /**
     * Registered in initLoadService around the refresh layout; switches between the loading,
     * error, timeout, empty and content states.
     */
    LoadService loadService;

    private MyCommentContract.Presenter presenter;

    /**
     * 1-based page to request; onViewCreated and onRefresh reset it to 1.
     */
    public int pageNum = 1;
    /**
     * Tied to the literal 10 in myComment, which treats a shorter page as the last one.
     */
    private int pageSize = 10;
    //与fragmentPageAdapter一起使用, 数据不需要每次都加载一遍, notLoaded判断只需要加载一次, viewCreated判断视图是否已经创建
    private boolean notLoaded;
    private boolean viewCreated;
    /**
     * True after a null result, so onLoadMore retries the same page.
     */
    private boolean fail; //失败状态

    public GridLayoutDivider divider;

    @Override
    public int layoutId() {
        return R.layout.fragment_app_common;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set again for each new view. The first visible call with a created view then loads data
        // and clears it.
        notLoaded = true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // Registered after initData and unregistered in onDestroyView. refresh() needs
        // commonAdapter, which initData creates.
        presenter = new MyCommentPresenter(this);
        // onViewCreated requests data only when the page is already visible. Otherwise the first
        // request comes from setUserVisibleHint or a refresh.
        initData();
        EventBus.getDefault().register(this);
        notLoaded = true;
        pageNum = 1;
        if (getUserVisibleHint()) {
            notLoaded = false;
            request();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may call this before the view exists; the viewCreated check keeps request from
        // running while the presenter and views are still null. Example: if the page is shown
        // before its view exists, nothing happens here, and onViewCreated loads it later because
        // getUserVisibleHint is then true.
        if (isVisibleToUser && notLoaded == true && viewCreated == true) {
            // Cleared before request so that later visibility changes do not load again until a
            // new view sets it back.
            notLoaded = false;
            request();
        }
    }

    private void iniView() {
        myCommentRefresh.setEnableLoadMore(false); //不允许加载更多
        // Pull-to-refresh goes through onRefresh, the same method that the CallBack interface
        // exposes.
        myCommentRefresh.setOnRefreshListener(layout -> onRefresh());
        // The adapter's load-more module drives paging, since SmartRefreshLayout's own load-more
        // is disabled above.
        commonAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());
        commonAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
    }

    private void initLoadService() {
        // The reload listener resends the current pageNum after a failed first page.
        loadService = LoadSir.getDefault().register(myCommentRefresh, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            request();
        });
    }

    private void initData() {
        divider = new GridLayoutDivider(getContext(), 4, 0xfffafafa);
        commonAdapter = new MyDiscussAdapter(null);
        // Only these three child ids are reported to onItemChildClick.
        commonAdapter.addChildClickViewIds(R.id.my_comment_item_showall, R.id.my_comment_item_reply_img, R.id.my_comment_item_appInfo);
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // 设置排列方式
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置布局管理器
        myCommentRecycler.setLayoutManager(layoutManager);
        //定制分隔线
        myCommentRecycler.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // 设置Adapter
        myCommentRecycler.setAdapter(commonAdapter);
        //item点击事件
        commonAdapter.setOnItemClickListener(this);
        commonAdapter.setOnItemChildClickListener(this);
        // iniView uses commonAdapter, so it runs after the adapter is created; initLoadService
        // then wraps the refresh layout, which is already set up.
        iniView();
        initLoadService();
    }


    private void request() {
        // Needs presenter, which onViewCreated sets, and a context for the shared signed
        // parameters.
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        presenter.myComment(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onViewCreated; EventBus rejects a second register of the same
        // subscriber, so each new view needs this unregister first.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void myComment(List<CommentListInfo> commItemBeanList) {
        // 异步请求返回时视图可能已销毁
        if (commonAdapter == null || myCommentRefresh == null || loadService == null) {
            return;
        }
        // Stopped before any branch so the indicators end on every outcome, success or failure.
        myCommentRefresh.finishRefresh();
        commonAdapter.getLoadMoreModule().loadMoreComplete();
        if(commItemBeanList == null){
            fail = true;
            // A first-page failure replaces the list with a timeout or error page; a later failure
            // only marks the footer and keeps the loaded comments.
            if (pageNum == 1) {
                // 网络不见了、服务器异常
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            }else{
                commonAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            fail = false;
            // On page 1 the data replaces the list, so a refresh drops older pages; an empty page
            // 1 shows the empty page.
            if (pageNum == 1) {
                if(commItemBeanList.size() == 0){
                    LoadSirUtils.initEmptyView(loadService, "暂无评论",  com.torvenix.forum.R.drawable.no_data_page);
                }else{
                    loadService.showSuccess();
                    commonAdapter.setNewData(commItemBeanList);
                }
            } else if (commItemBeanList.size() != 0) {
                commonAdapter.addData(commItemBeanList);
            }
        }

        //加载完成后，判断是否到底
        if (commItemBeanList != null ) {   // 到底了
            // Example: page 1 returns 3 comments and 3 rows are held, fewer than 6, so
            // loadMoreEnd(true); a later page of 2 on top of 30 rows gives 32, so
            // loadMoreEnd(false).
            if (commItemBeanList.size() < 10){
                if(commonAdapter.getData().size() < 6){
                    commonAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    commonAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            }else if(commItemBeanList.size() == 10){
                // A full page keeps paging open and asks for the next page when 6 rows remain from
                // the end.
                commonAdapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        request();
    }

    @Override
    public void onLoadMore() {
        // pageNum moves only after a success; for example, if page 3 fails, fail is true and the
        // next load-more requests page 3 again. request runs even when there is no adapter.
        if (commonAdapter != null) {
            if (!fail)
                pageNum++;
        }
        request();
    }


    // 粘性事件，收到后从队列中移除并刷新对应条目
    @Subscribe(sticky = true)
    public void refresh(RefreshCommentEvent refreshCommentEvent) {
        // Removed first so that the same sticky event is not delivered again when a later view
        // registers.
        EventBus.getDefault().removeStickyEvent(refreshCommentEvent);//将事件消息从消息队列中移除
        // A position outside the current data list is ignored. Reply count changes only by a
        // non-zero addCommentSize.
        if (refreshCommentEvent.position < 0 || refreshCommentEvent.position >= commonAdapter.getData().size()) {
            return;
        }
        if (refreshCommentEvent.addCommentSize != 0) {
            commonAdapter.getData().get(refreshCommentEvent.position).getCommentCount()
                    .setReplyCount( commonAdapter.getData().get(refreshCommentEvent.position)
                            .getCommentCount().getReplyCount()+ refreshCommentEvent.addCommentSize);
        }
        // The praise count grows by 1 only when isHostStar is true, for example from 5 to 6, and
        // stays the same otherwise.
        commonAdapter.getData().get(refreshCommentEvent.position).getCommentCount()
                .setPraiseCount(commonAdapter.getData().get(refreshCommentEvent.position)
                        .getCommentCount().getPraiseCount() + (refreshCommentEvent.isHostStar ? 1 : 0));//评论点赞数量
        // Praise becomes 1 when isHostStar is true; a false value never clears an existing praise.
        commonAdapter.getData().get(refreshCommentEvent.position).setPraise(refreshCommentEvent.isHostStar ? 1 : commonAdapter.getData().get(refreshCommentEvent.position).getPraise()); //1 :点过赞
        // Only the changed row is rebound.
        commonAdapter.notifyItemChanged(refreshCommentEvent.position);
    }

    /**
     * The pull-down callbacks from RefreshLoadMoreLayout.CallBack need no action here.
     */
    @Override
    public void overPullDownEvent() {
    }

    @Override
    public void startPullDownEvent() {
    }

    /**
     * 点击整个item
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the adapter passed in, and it opens only when ObjectUtils.isEmpty
        // reports it as non-empty.
        CommentListInfo commentListInfo = (CommentListInfo) adapter.getData().get(position);
        if(!ObjectUtils.isEmpty(commentListInfo)){
            goDetail(commentListInfo,position);
        }
    }

    /**
     * item点击事件 一种是直接能查看全文 比较短的评论 一种是 比较长的评论 点击全文按钮跳转到评论详情
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CommentListInfo commentListInfo = (CommentListInfo) adapter.getData().get(position);
        // showall and reply_img both open the detail screen; appInfo jumps to the row's jump URL
        // with no extra data; any other id does nothing.
        if (view.getId() != R.id.my_comment_item_showall && view.getId() != R.id.my_comment_item_reply_img) {
            if (view.getId() == R.id.my_comment_item_appInfo && !ObjectUtils.isEmpty(commentListInfo)) {//点击查看游戏详情
                PageJumpUtil.jumpToPage(getContext(), commentListInfo.getJumpUrl(),null);
            }
        } else if(!ObjectUtils.isEmpty(commentListInfo)){//查看全文或评论，进入评价详情页
            goDetail(commentListInfo,position);
        }
    }
    private void goDetail(CommentListInfo commentListInfo,int position) {
        //跳转到评论详情页
        Intent intent = new Intent(getActivity(), CommentDetailActivity.class);
        Bundle bundle = new Bundle();
        // targetId goes out as a String under "appId", while the comment id, row position, praise
        // and whetherBiu values go as ints; isThematic is always false from this screen.
        bundle.putString("appId", String.valueOf(commentListInfo.getTargetId()));
        bundle.putInt("commentId", commentListInfo.getId());
        bundle.putInt("position", position);
        bundle.putInt("isPraise",commentListInfo.getPraise());
        bundle.putInt("whetherBiu",commentListInfo.getWhetherBiu());
        bundle.putBoolean("isThematic",false);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
