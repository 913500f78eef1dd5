/*
 * Shows one forum board as a paged list: a header row with the board info, then topic rows that
 * TopicPresenter loads ten at a time, while PageHelper drives paging, the footer and the content
 * status view. The board id is read in onCreateView, the presenter is created in onViewCreated,
 * and only then are the adapter built and the first load started, so these steps depend on that
 * order. Presenter callbacks turn results into ForumTempsInfo rows or switch among the offline,
 * load-failure, empty and permission pages. EventBus events delete a row or restart the list from
 * the top. A scroll listener and the pendingScroll flag together move a chosen position to the top
 * of the list.
 */
package com.pellanix.forum.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.ui.adapter.BoradDetailAdapter;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.FooterStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.R2;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.forum.callbacks.ActionListener;
import app.util.ToastUtils;
import shared.common.rx.subscriber.LongSubscriber;
import forum.presenter2.TopicPresenter;
import shared.forum.base.widget.paging.helper.PageHelper;
import shared.binding.view.events.ViewEvents;
import shared.common.base.view.contract.ForumView;

public class WateringFragment extends Fragment implements ForumView, ActionListener {
    @BindView(R2.id.recyclerView)
    public PageRecyclerView forum_recycle;
    public BoradDetailAdapter detailAdapter;
    @BindView(R2.id.csv)
    public ContentStatusView csv;

    @BindView(R2.id.swipeRefreshLayout)
    public PageSwipeRefreshLayout swipeRefreshLayout;

    public TopicPresenter presenter;
    public String forumId;
    /**
     * This is the current page in PageHelper's numbering. Page 1 holds the header, and any page N
     * above 1 fetches topics from offset (N - 2) * 10, so page 2 starts at 0 and page 3 at 10.
     */
    public int page = 1;

    public View rootView;
    /**
     * Style tag put on every topic row built in showTopicList. It is static, so every instance of
     * this fragment shares it.
     */
    public static String modelStyle = "water";
    /**
     * Sort and order values passed to every loadTopics call. onResult replaces both before it
     * reloads.
     */
    public String sortType = "1";
    public String orderType ="0";
    @BindView(R2.id.id_activity_offline)
    public LinearLayout offline;
    @BindView(R2.id.id_activity_loadlose)
    public LinearLayout loadlose;
    @BindView(R2.id.id_activity_emptyView)
    public LinearLayout emptyView;
    @BindView(R2.id.view_default_page_permission)
    public LinearLayout permission;
    public PageHelper<ForumTempsInfo, PageViewHolder> pageHelper;
  /**
   * Set by scrollToPosition when the target lies below the visible range. RecyclerViewListener
   * uses it once and then clears it.
   */
  public boolean pendingScroll = false;
  /**
   * The adapter position that jumpToPosition last asked to bring to the top. RecyclerViewListener
   * reads it.
   */
  public int scrollTarget = 0;
  public LinearLayoutManager layoutManager;


    public Unbinder unbinder;

    /**
     * The last topic batch received. showError checks whether it is present to choose between a
     * toast and the full offline page.
     */
    public TopicListInfo topicList;  // 贴子列表

    /**
     * Stores the board id under b_forum_id, the key that onCreateView reads it back from.
     */
    public static WateringFragment newInstance(String forumId) {
        WateringFragment fragment = new WateringFragment();
        Bundle args = new Bundle();
        args.putString("b_forum_id", forumId);
        fragment.setArguments(args);
        return fragment;
    }



  /**
   * 初始化界面
   */
  @SuppressWarnings("unchecked")
  private void initViews() {
    pageHelper = new PageHelper<>();
    detailAdapter = new BoradDetailAdapter(getContext());
    detailAdapter.setForumId(forumId);
    // The adapter is given the presenter and this fragment as listener, so the presenter must
    // already exist. onViewCreated creates it just before it calls here.
    detailAdapter.initialize(getContext(), "1", this, presenter);
    layoutManager = new LinearLayoutManager(getContext());
    forum_recycle.addOnScrollListener(new RecyclerViewListener());
    forum_recycle.setupAdapter(layoutManager, false, detailAdapter);
    // Handles page requests from PageHelper. A null page or page 1 reloads from the header through
    // presenter.load. Any higher page fetches ten topics from offset (page - 2) * 10; for example,
    // page 4 asks for items 20 to 29.
    pageHelper.setup(detailAdapter, csv, swipeRefreshLayout, new FooterStatusView(getContext()), integer -> {
      if (integer == null) {
        page = 1;
        presenter.load();
      } else {
        page = integer;
        if (page == 1) {
          presenter.load();
        } else {
          int startPostion = (page - 2) * 10;
          presenter.loadTopics(sortType, orderType, startPostion, 10,"");
        }
      }
    });
    // Starts the first load only after the helper and the adapter are set up, so results that
    // arrive in the callbacks find both ready.
    presenter.load();
    forum_recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int childCount = layoutManager.getChildCount();                    // 可见子项数量

        int top = layoutManager.findFirstVisibleItemPosition(); //第一个可见元素位置
      }
    });
  }


  @Override
  public void showTopicList(TopicListInfo topicList) {
        if(permission != null){
            permission.setVisibility(View.GONE);
        }
        this.topicList = topicList;
    List<ForumTempsInfo> list = new ArrayList();
        // Wraps each of the first topicList.size entries as a listitem row, so the adapter can
        // hold them next to the header row.
        for(int i= 0;i<topicList.size;i++){
            ForumTempsInfo data = new ForumTempsInfo();
            data.setModelStyle(modelStyle);
            data.setModelTitle("listitem");
            data.setModelData(topicList.data.get(i));
            list.add(data);
        }
    // Page 2 is the first topic batch. Only then is the total count pushed into the adapter and
    // row 0 redrawn to show it.
    if (page == 2) {
      detailAdapter.setTotalSize(topicList.total_size);
      detailAdapter.notifyItemChanged(0);
    }
    // The page number set in the paging callback tells PageHelper which page these rows fill.
    pageHelper.appendPage(page, list);
  }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1001 carries a topic in topicBud under topic, which is removed from the list. The
        // match uses equals, so it must compare equal to the row the adapter holds.
        if (resultCode == 1001) {
            // 从列表中移除返回的贴子
            ForumTempsInfo topic = (ForumTempsInfo) data.getBundleExtra("topicBud").getSerializable("topic");
            List<ForumTempsInfo> list = detailAdapter.getItems();
            if (list.contains(topic)) {
                list.remove(topic);
            }
            detailAdapter.notifyDataSetChanged();
        } else if (resultCode == 1002) {
            // Result 1002 restarts from the top: it scrolls to position 0, loads page 2 (the first
            // topic batch, offset 0) and redraws row 0.
            jumpToPosition(0);
            page = 2;
            presenter.loadTopics(sortType, orderType, 0, 10, "");
            detailAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void showForumHeader(ForumsInfo forumsInfo) {
        ForumTempsInfo<ForumsInfo> data = new ForumTempsInfo<ForumsInfo>();
        data.setModelStyle("water");
        data.setModelTitle("topinfo");
        data.setModelData(forumsInfo);

        List<ForumTempsInfo> list = new ArrayList();
        list.add(data);
        // A header means the board loaded, so every status page is hidden before content is shown.
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        if (permission != null) {
            permission.setVisibility(View.GONE);
        }
        // When page is 1, as on the first load or on a reload through the paging callback, this
        // fills page 1 with the single header row.
        pageHelper.replacePage(page, list);
        pageHelper.showStatus(2, "数据加载中...",
                "正在获取下一页数据", "", "我也是有底线的");

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {
        // When offline with topics already received, only a toast appears and the list stays
        // visible. When offline before any topics arrived, the full offline page is shown instead.
        // Any error while connected shows the load-failure page.
        if (!BmNetWorkUtils.isNetworkConnected()) {
            if (topicList != null && forumId != null) {
                ToastUtils.showToast(getContext(), "请检查网络连接，然后重试！");
            } else if (offline != null) {
                offline.setVisibility(View.VISIBLE);
            }

        } else {

            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }


        }

        // Called on every branch, so each error ends the current page's load in PageHelper.
        pageHelper.finishLoad(page);
    }
    
    @Override
  public void showLoadResult(String msg) {
    // For a later page the message goes through startLoad, showFailure and finishLoad on the
    // helper. For page 1, the code 101 shows the permission page and any other message shows the
    // empty page.
    if (page > 1) {
      pageHelper.startLoad(page);
      pageHelper.showFailure(msg);
      pageHelper.finishLoad(page);
    } else {
            if(TextUtils.equals("101",msg)){
                permission.setVisibility(View.VISIBLE);
            }else{
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }


      pageHelper.finishLoad(page);
    }
  }

  @Override
  public void onAuditResult(AuditBean auditBean) {

  }

  @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Registration here is undone in onDestroyView, which ties the EventBus subscription to
        // the view's lifetime.
        EventBus.getDefault().register(this);
        rootView = inflater.inflate(R.layout.dz_layout_watering, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        // Read here because onViewCreated, which runs after this method returns, passes forumId to
        // the presenter.
        forumId = getArguments().getString("b_forum_id");
        return rootView;
    }


    @Subscribe
    public void onDelMessage(ForumTempsInfo<TopicInfo> data) {
        // Removes the first row whose TopicInfo id equals the event topic's id. The loop breaks
        // after one removal, so shifted indexes never cause a skip. Rows holding other data, such
        // as ForumsInfo in the header, are passed over.
        List<ForumTempsInfo> list = detailAdapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            ForumTempsInfo row = list.get(i);
            Object modelData = row.getModelData();
            if (modelData instanceof TopicInfo) {
                TopicInfo topicInfo = (TopicInfo) modelData;
                // A null event removes nothing, but the adapter is still refreshed below.
                if(data!=null){
                    if(topicInfo.id.equals(data.getModelData().id)) {
                        list.remove(i);
                        break;
                    }
                }
            }

        }
        detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding sets the bound views to null, which is why other methods check them for null
        // before use.
        unbinder.unbind();

        EventBus.getDefault().unregister(this);
    }

    /**
    * 回到顶部并重新加载列表，延迟刷新头部
    */
    @Subscribe
    public void onRefreshList(MsgInfo msgInfo) {
            jumpToPosition(0);
            page = 2;
            presenter.loadTopics(sortType,orderType, 0,10,"");
            // Row 0 is redrawn 500 ms after the reload starts, on the main thread, instead of
            // right away as in the 1002 result path.
            Flowable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LongSubscriber<Long>() {
                        @Override
                        public void onNext(Long s) {
                            detailAdapter.notifyItemChanged(0);
                        }
                    });
    }

    @Override
    public void onMsgInfo(MsgInfo msgInfo) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created between onCreateView and initViews: the presenter needs forumId, and initViews
        // hands it to the adapter and calls load on it.
        presenter = new TopicPresenter(forumId, "", "", getContext(), this);

        initViews();

    }

    @OnClick(R2.id.id_activity_emptyView)
    public void onRetryforEmpty() {
        // Each click hides the empty page and reloads at once.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        presenter.load();
    }

    /**
     * Like the other two retry handlers, this hides its own page and calls presenter.load, leaving
     * page unchanged.
     */
    @OnClick(R2.id.id_activity_loadlose)
    public void onRetryforLoadLose() {
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        presenter.load();

    }

    @OnClick(R2.id.id_activity_offline)
    public void onRetryforOnffile() {
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        presenter.load();

    }

    @Override
    public void onResult(String sortType, String sectionType, String time) {
        this.sortType = sortType;
        this.orderType = sectionType;
        // A new sort or section restarts topic loading at page 2, so the offset is (2 - 2) * 10 =
        // 0.
        page = 2;
        int startPosition = (page - 2) * 10;
        presenter.loadTopics(sortType, sectionType, startPosition, 10, "");
    }

  /**
   * 跳转到可见范围下方后，在滚动时把目标项移到顶部
   */
  public class RecyclerViewListener extends RecyclerView.OnScrollListener {


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      // Acts only when scrollToPosition left a target below the view. Once scrolling settles, the
      // target's child index is its position minus the first visible position, and a smooth scroll
      // by that child's top brings it to the top; for example, target 20 with 14 first visible
      // uses child 6.
      if (pendingScroll) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          pendingScroll = false;
          int n = scrollTarget - layoutManager.findFirstVisibleItemPosition();
          // Skips the move when the target sits above the first row or past the attached children,
          // where getChildAt has no view to return.
          if (n >= 0 && forum_recycle != null && n < forum_recycle.getChildCount()) {
            int top =  forum_recycle.getChildAt(n).getTop();
            forum_recycle.smoothScrollBy(0, top);
          }
        }
      }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // The first scroll callback after the jump finishes the move at once with scrollBy. The flag
      // is cleared first so the nested callback from that scrollBy does not repeat the move.
      if (pendingScroll) {
        pendingScroll = false;
        int n = scrollTarget - layoutManager.findFirstVisibleItemPosition();
        if (n >= 0 && forum_recycle != null && n < forum_recycle.getChildCount()) {
          int top = forum_recycle.getChildAt(n).getTop();
          forum_recycle.scrollBy(0, top);
        }
      }
    }
  }

  /**
   * Stopping any running scroll first keeps it from carrying the list past the target once the
   * jump is made.
   */
  public void jumpToPosition(int pos) {
    scrollTarget = pos;
    if (forum_recycle != null) {
      // 先停止当前滚动
      forum_recycle.stopScroll();
    }
    scrollToPosition(pos);
  }

  private void scrollToPosition(int pos) {
    // Picks one of three cases by where pos falls relative to the visible range from start to end.
    int start = layoutManager.findFirstVisibleItemPosition();
    int end = layoutManager.findLastVisibleItemPosition();
    if (pos <= start && forum_recycle != null) {
      // 在上侧 最多能移动到顶部
      forum_recycle.scrollToPosition(pos);
    } else if (pos <= end && forum_recycle != null) {
      // 当前正在中间 获取当前的像素 然后移动到指定的位置
      int top =  forum_recycle.getChildAt(pos - start).getTop();
      // With start 5 and pos 8 the target is child 3, and scrolling by its top aligns it with the
      // list's top edge.
      forum_recycle.scrollBy(0, top);
    } else if (forum_recycle != null) {
      // 在下侧 先滚动到该位置，再由滚动监听把它移到顶部
      forum_recycle.scrollToPosition(pos);
      // scrollToPosition only brings a lower item into view at the bottom, so this flag lets
      // RecyclerViewListener finish moving it to the top.
      pendingScroll = true;
    }
  }
    @Override
    public void logVideoClickSuccess(String data) {
        // Only prints a status line; nothing else is recorded.
        System.out.println("板块页的视频点击的统计-成功了");


    }

    @Override
    public void logVideoClickFailed(String exceptionInfo) {
        System.out.println("板块页的视频点击的统计-失败了");

    }


}
