/*
 * Shows a forum topic's detail screen: a header with the author, board and counters, an optional
 * video player, and a paged list of replies. A PostPresenter2 does the loading and reports back
 * through the CommentsView callbacks. initView reads the topic id, an optional target comment id
 * and the caller's list item from the intent, binds the header views, creates the presenter and
 * then sets up the recycler, so those steps must keep that order. List page 1 is the topic body,
 * applied by showModelInfo; pages 2 and up are reply pages of 10, applied by showMoreComments,
 * with offsets derived from page, jumpPage and the target comment. Results from editors, reward,
 * real-name and moderation screens return through onActivityResult, and some of them close this
 * screen with a result for its caller.
 */
package com.pellanix.forum.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.ModelPageInfo;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.pellanix.forum.ui.adapter.TopicAdapter;
import com.pellanix.forum.ui.base.BaseForumObserverFragmentActivity;
import com.pellanix.forum.ui.fragment.ReplyCommentDialogFragment;
import com.pellanix.forum.widget.BmImageView;
import com.pellanix.forum.widget.BmScrollingBehavior;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.FooterStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.greendaolib.bean.AuditReplyTable;
import com.pellanix.greendaolib.db.AuditReplyTableDao;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.ForumImage;
import com.torvenix.pellanix.forum.bean.ForumVideo;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.dialog.RealAuthenticationNewDialog;
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog;
import com.torvenix.pellanix.forum.vm.FootprintVm;
import com.torvenix.pellanix.forum.widget.RotateTextView;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.FullScreenRotateMatchController;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ContextUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.forum.callbacks.SubmitListener;
import forum.presenter2.PostPresenter2;
import forum.view.CommentsView;
import app.forum.bbcode.AuditPopup;
import app.forum.bbcode.PostOperatePopup;
import core.forum.module.config.ForumConstants;
import core.forum.module.widget.recycler.adapter.PageAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import app.util.ToastUtils;
import app.util.ImageLoader;
import app.util.ImageLoader2;
import app.util.RequestParams;
import app.util.StatisticsUtils;
import core.base.common.util.permission.PermissionStore;
import app.download.task.AppChecks;
import app.download.util.CommonUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import core.base.common.support.AppConfig;
import app.model.ValueHolderD;
import app.common.util.StatusBarUtil;
import app.common.util.TimeUtils;
import app.common.util.DensityUtil2;
import app.common.util.FrameDecorator;
import app.download.DownloadCache;
import core.base.social.event.ConcernEvent;
import core.base.social.state.BannerState;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 帖子详情页
 */
@Route(path = "/forum/TopicActivity")
public class TopicActivity extends BaseForumObserverFragmentActivity implements CommentsView, SubmitListener, View.OnTouchListener, UMShareListener {
    /*
        当前帖子是否被收藏
    */
    public String collectionState;
    /**
     * Bottom bar hint. onResume, showModelInfo and showMoreComments set it to the draft text when
     * a stored reply draft exists for this topic, and otherwise to the reply hint formatted with
     * the topic's comment count.
     */
    @BindView(R.id.topic_bottom_repl_hint)
    public TextView topic_bottom_repl_hint;
    /**
     * Reply list. Its adapter is topicAdapter with headerView in front of the replies, and
     * pageAdapter drives its paging, footer and status views.
     */
    @BindView(R.id.forum_recycle)
    public PageRecyclerView forum_recycle;
    /*
        服务器返回的模块信息
    */
    public ModelInfo modelInfo;
    /**
     * List item passed in by the caller under "topicInfo". It is only handed back, under
     * "topicBud", in the 1001 results that close this screen; the topic itself is loaded through
     * the presenter.
     */
    public ForumTempsInfo forumTempsInfo;

    /*
        评论信息
    */
    public CommentsInfo commentsInfo;
    /*
      如果hasCommentTarget的值为true，则说明该评论为指定的评论。
    */
    public boolean hasCommentTarget = false;
    /*
        是否具有管理权限
        */
    public boolean hasManagePermission;
    /*
        是否具有精华权限
    */
    public boolean hasEssencePermission;
    public boolean reservedFlag;
    /*
   是否具有删帖权限
    */
    public boolean hasDeletePermission;
    /*
        当前帖子是否被成功删除
    */
    public boolean isDeletedPost;
    /*
       当前帖子是否锁定
   */
    public boolean isLockedPost;
    /*
        当前帖子是否处于待审状态
    */
    public boolean isPendingAudit;

    /**
     * Static copies of the deleted, locked and pending-audit flags, set in showModelInfo. Because
     * they are static, they keep the values of the most recently loaded topic across every
     * instance of this screen. The retry and upvote handlers read the deleted one.
     */
    public static boolean isDeletedFlagStatic;
    public static boolean isLockedFlagStatic;
    public static boolean isPendingAuditStatic;

    /**
     * Topic body taken from the first item of the first model page in showModelInfo, and rebuilt
     * again in onUserPost. It stays null until the topic page arrives, which is why most handlers
     * check it first.
     */
    public TopicInfo topicInfo;
    /**
     * Created in setupRecycler. scrollToItem and RecyclerViewListener read the visible positions
     * from it, so it must exist before any jump is made.
     */
    public LinearLayoutManager layoutManager;


    /**
     * 创建此方法仅仅是为了格式化 帖子相关状态的字符串
     */
    private String buildTopicStatus() {
        // Returns an empty string while topicInfo is null. Otherwise the top, essence and lock
        // labels come first, each followed by a dot separator. The trailing separator is then
        // trimmed, and the view, reply and upvote counts are appended after two spaces.
        String status = "";
        if (topicInfo != null) {
            String top_state = topicInfo.top_state;
            String essence_state = topicInfo.essence_state;
            String lock_state = topicInfo.lock_state;
            String browse_num = topicInfo.browse_num;
            String comment_num = topicInfo.comment_num;
            int upvote_num = topicInfo.upvote_num;
            if ("1".equals(top_state)) {
                status = status + "置顶" + " · ";

            }
            if ("1".equals(essence_state)) {
                status = status + "精华" + " · ";
            }
            if ("1".equals(lock_state)) {
                status = status + "锁定";
            }
            // Example: top_state "1", essence_state "1" and lock_state "0" build "置顶 · 精华 · ".
            // Dropping the last three characters gives "置顶 · 精华". With 120 views, 5 replies and 3
            // upvotes the result is "置顶 · 精华  120浏览 · 5回帖 · 3赞". With no labels the string starts
            // with the two spaces.
            if (status.endsWith(" · ")) {
                status = status.substring(0, status.length() - 3);
            }
            status = status + "  " + browse_num + "浏览" + " · ";
            status = status + comment_num + "回帖" + " · ";
            status = status + upvote_num + "赞";

        }
        return status;
    }

    /**
     * Model pages from the last showModelInfo call. onUserPost uses them to rebuild topicInfo when
     * at least two pages exist and the second page has items.
     */
    public List<ModelPageInfo> modelPages;
    public View headerView;
    public ImageView headFrameView;
    public CircleImageView avatarView;
    public TextView authorNameView;
    public TextView summaryView;
    public TextView boardNameView;
    public LinearLayout boardTagLayout;
    public TextView followButton;
    public RotateTextView rewardCountView;
    public TextView ipAddressView;
    @BindView(R.id.iv_floating_top)
    public ImageView ivFloatingTop;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.iv_user_post)
    public ImageView mIvUserPost;
    @BindView(R.id.iv_admin_post)
    public ImageView mIvAdminPost;
    @BindView(R.id.fl_bottom_reply)
    public LinearLayout mLayoutBottomReply;
    @BindView(R.id.layout_permission)
    public LinearLayout mLayoutPermission;
    @BindView(R.id.tv_topic_page_hint)
    public TextView mTvTopicPageHint;
    public TextView titleView;
    public LinearLayout jumpPageLayout;
    /**
     * Top video player. It is shown and configured only when the topic has videos, it is released
     * in onPause and onDestroy, and it gets the first claim on the back key.
     */
    @BindView(R.id.video_player)
    public VideoView mVideoView;
    public FullScreenRotateMatchController videoController;
    @BindView(R.id.pull_refresh_layout)
    public PageSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.thumbs_number)
    public TextView thumbsNumber;

    @BindView(R.id.title_layout)
    public RelativeLayout titleLayout;

    @BindView(R.id.topic_shape)
    public BmImageView topicShape;
    @BindView(R.id.linear_topic)
    public LinearLayout linearTopic;
    @BindView(R.id.topic_bottom_bar)
    public LinearLayout topic_bottom_bar;
    @BindView(R.id.topic_collect)
    public BmImageView topic_collect;
    @BindView(R.id.vote_up)
    public BmImageView vote_up;
    @BindView(R.id.topic_title)
    public TextView topic_title;


    @BindView(R.id.offline)
    public LinearLayout offline;
    @BindView(R.id.loadlose)
    public LinearLayout loadlose;
    @BindView(R.id.empty_view)
    public LinearLayout emptyView;
    @BindView(R.id.csv)
    public ContentStatusView csv;   //结果页面以及加载框

    /**
     * Created in initView with the topic id. Every load and action goes through it, and its
     * results come back through the CommentsView methods implemented below.
     */
    public PostPresenter2 presenter;
    public TopicAdapter topicAdapter;
    /**
     * Holds the paging state for topicAdapter. showModelInfo sets the first page with
     * setFirstPage, showMoreComments adds reply pages with appendPage, and the failure callbacks
     * call markPageFailed and finishPage. It calls back into the page callback given in
     * setupRecycler when the list needs data.
     */
    public PageAdapter<ForumTempsInfo, PageViewHolder> pageAdapter = new PageAdapter<>();

    public String topicId;
    /**
     * Comment to open the topic at. A non-empty value sets hasCommentTarget, so the first reply
     * request passes this id.
     */
    public String commentId;
    public AuditReplyTableDao auditReplyDao;
    /**
     * Stored reply draft for this topic, looked up by post id. unique() expects at most one row
     * per post.
     */
    public AuditReplyTable replyDraft;


    @Override
    public String getClassName() {
        return getString(R.string.bm_post_details_page);
    }

    /**
     * 加载第一页数据
     */
    public void reloadFirstPage() {
        // Restarts reply paging at page 2, the first reply page. It reloads the comment page data
        // and the first 10 replies from offset 0 with the current sort; the topic page itself is
        // not reloaded. onActivityResult calls it after a reply is published.
        page = 2;
        presenter.loadCommentsPage(topicId);
        presenter.loadComments("",orderType,orderDirection,0,10);
    }


    @SuppressLint("CheckResult")
    @Override
    public void initView() {

        new FootprintVm().loadFootprint(4);

        StatisticsUtils.trackEvent(ContextUtil.getContext(),"社区", "帖子详情");

        // Header views must exist before the click bindings below and before setupRecycler adds
        // headerView to the adapter; otherwise those calls would receive null views.
        bindHeaderViews();

        // Draft DAO, used for the draft lookup here and again in onResume.
        auditReplyDao = SyvimexDBManager.getInstance().getDaoSession().getAuditReplyTableDao();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            topicId = bundle.getString("topicId");
            commentId = bundle.getString("b_comment_id");
            forumTempsInfo = (ForumTempsInfo) bundle.getSerializable("topicInfo");

            if (!TextUtils.isEmpty(commentId)) {
                hasCommentTarget = true;
            }
        }

        /**
         * 查询草稿箱中是否存在本人回复的草稿
         */
        if ((topicInfo != null) && !TextUtils.isEmpty(topicId)) {
            replyDraft = auditReplyDao.queryBuilder().where(AuditReplyTableDao.Properties.B_post_id.eq(topicId)).unique();

        }

        // The presenter must be created before setupRecycler, which calls loadModels and
        // loadRewardRecords on it straight away.
        presenter = new PostPresenter2(topicId, this, this);


        RxView.clicks(mLayoutBottomReply)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    presenter.deleteTopic("1");
                });

        // The avatar, the author name and the header's jump layout all open the author's user page
        // with the same extras. throttleFirst drops repeated taps within one second, and nothing
        // happens before the topic has loaded.
        RxView.clicks(avatarView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (topicInfo != null) {
                        Intent intent = new Intent(this, ForumUserActivity.class);  ////跳转  到用户界面
                        intent.putExtra("byUserId", topicInfo.syvimex_user_id);   //用户的ID传递进去可以查看
                        intent.putExtra("jump_source", 301);
                        startActivity(intent);
                    }
                });

        RxView.clicks(authorNameView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (topicInfo != null) {
                        Intent intent = new Intent(this, ForumUserActivity.class);
                        intent.putExtra("byUserId", topicInfo.syvimex_user_id);
                        intent.putExtra("jump_source", 301);
                        startActivity(intent);
                    }
                });

        RxView.clicks(jumpPageLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (topicInfo != null) {
                        Intent intent = new Intent(this, ForumUserActivity.class);
                        intent.putExtra("byUserId", topicInfo.syvimex_user_id);
                        intent.putExtra("jump_source", 301);
                        startActivity(intent);
                    }
                });

        // The board name opens the board detail screen with the board id and name. Like the author
        // links, it does nothing until topicInfo is loaded.
        RxView.clicks(boardNameView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (topicInfo != null) {
                        Intent boardIntent = new Intent(this, BoradDetailActivity.class);
                        Bundle boardBundle = new Bundle();
                        boardBundle.putString("forumId", topicInfo.b_forum_id);
                        boardBundle.putString("forumName", topicInfo.b_forum_name);
                        boardIntent.putExtras(boardBundle);
                        startActivity(boardIntent);
                    }
                });

        // Follow toggle. A follow_state of "0" sends flag "1", and "1" or "2" sends flag "2"; any
        // other state sends the request with no flag. The reply comes back through showGvData,
        // which updates the button.
        RxView.clicks(followButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Map<String, String> params = RequestParams.Companion.buildLoginParams(this);
                    params.put("by_user_id", topicInfo.syvimex_user_id);
                    if ("0".equals(topicInfo.follow_state)) {
                        params.put("flag", "1");
                    } else if ("1".equals(topicInfo.follow_state) || "2".equals(topicInfo.follow_state)) {
                        params.put("flag", "2");
                    }
                    presenter.submitForm(params);
                });

        RxView.clicks(iv_back)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> onBackPressed());


        setupRecycler();


    }

    private void setupRecycler() {

        // The topic page and the reward records are requested first. showCommentRewards polls
        // until the adapter has items before it applies the records.
        presenter.loadModels();
        presenter.loadRewardRecords();

        topicAdapter = new TopicAdapter(this);

        //添加Header界面
        PageViewHolder headerViewHolder = new PageViewHolder(headerView);
        // The header holder is added before setup, so the header always sits at adapter position
        // 0. notifyItemChanged(0) relies on this when it refreshes the header.
        topicAdapter.addHeaderView(headerViewHolder);

        // 添加Header&Adapter 进行配置
        topicAdapter.setup(this, topicId, presenter, this);

        //回复数据Adapter的初始化工作
        layoutManager = new LinearLayoutManager(this);
        if (null != forum_recycle) {
            //这个地方是进行回复的List页面
            forum_recycle.setupAdapter(layoutManager, true, topicAdapter);
            forum_recycle.addOnScrollListener(new RecyclerViewListener());
        }

        //为Adapter绑定页面状态视图
        FooterStatusView footerStatusView = new FooterStatusView(this);
        // Page callback from pageAdapter. A null page or page 1 reloads the topic page. Any higher
        // page reloads the comment page data and requests 10 replies. A pull-to-refresh resets
        // jumpPage, so refreshed paging uses the plain offset.
        pageAdapter.bind(topicAdapter, csv, swipeRefreshLayout, footerStatusView,
                page -> {

                    //重置跳页的标志
                    if (swipeRefreshLayout.isRefreshing()) {
                        jumpPage = -1;
                    }
                    if (page == null) {
                        this.page = 1;  //初始化page为1
                        presenter.loadModels();
                    } else {
                        // The requested page is stored in the field before the comparison, so the
                        // callbacks that follow see the same page number.
                        if ((this.page = page) == 1) {
                            presenter.loadModels();
                        } else {
                            presenter.loadCommentsPage(topicId);

                            // Without a jump, reply page 2 starts at offset 0 and page 3 at offset
                            // 10. After a jump, jumpPage holds the offset the dialog already
                            // requested, and each later page adds 10. For example, jumping to page
                            // 4 requests offset 30, and the next load-more requests offset 40.
                            int offset;
                            //是否指定跳页&跳页的状态
                            if (jumpPage >= 0) {
                                offset = jumpPage += 10;
                            }else {
                                jumpPage = -1;
                                offset = (page - 2) * 10;
                            }


                            // In target mode the first reply request passes commentId with the
                            // computed offset. Once commentsInfo has arrived, a positive
                            // page_start becomes the next offset and target mode ends. If
                            // page_start is 0 or less, nothing is requested here.
                            if (hasCommentTarget) {
                                if (commentsInfo == null) {
                                    presenter.loadComments(commentId, orderType, orderDirection, offset, 10);
                                } else {
                                    int pageStart = commentsInfo.page_start;
                                    if (pageStart > 0) {
                                        presenter.loadComments("", orderType, orderDirection, pageStart, 10);
                                        ///重置
                                        hasCommentTarget = false;
                                    }

                                }


                            } else {
                                presenter.loadComments("", orderType, orderDirection, offset, 10);
                            }

                        }
                    }
                });

        // 滚动效果
        if (forum_recycle != null) BmScrollingBehavior.compactRecyclerView(forum_recycle, null, topic_bottom_bar, ivFloatingTop);
        titleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the topic header and keeps references to its views. These views live in headerView,
     * not in the activity layout that ButterKnife binds, so they are looked up with findViewById.
     */
    private void bindHeaderViews() {
        ///头部的个人的显示的界面
        headerView = View.inflate(this, R.layout.dz_layout_topic_head, null);
        // inflated with no parent, the header takes the list's width as its rows do
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView = headerView.findViewById(R.id.tv_topic_title);
        jumpPageLayout = headerView.findViewById(R.id.layout_jump_page);
        avatarView = headerView.findViewById(R.id.louzhu_avatar);
        headFrameView = headerView.findViewById(R.id.iv_head_frame);
        authorNameView = headerView.findViewById(R.id.louzhu_name);
        boardTagLayout = headerView.findViewById(R.id.iv_board_touxian);
        boardNameView = headerView.findViewById(R.id.topic_borad_name);
        followButton = headerView.findViewById(R.id.tv_board_follow);
        summaryView = headerView.findViewById(R.id.tv_topic_msg);
        rewardCountView = headerView.findViewById(R.id.rtv_reward_number);
        ipAddressView = headerView.findViewById(R.id.tv_ip_address);
    }



    /**
     * Finishes a jump that scrollToItem started toward a target below the screen. scrollToPosition
     * only brings the item into view, so while isScrollPending is set the next scroll event
     * converts the target's adapter position into a child index and scrolls by that child's top,
     * aligning it with the top of the list.
     */
    public class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (isScrollPending) {
                isScrollPending = false;
                // Example: scrollTarget 12 with first visible position 10 gives child 2, whose
                // getTop is the distance left to scroll. Indexes outside the attached children are
                // ignored. The flag is cleared first, so the correction runs only once.
                final int targetPosition = scrollTarget - layoutManager.findFirstVisibleItemPosition();
                if (targetPosition >= 0 && forum_recycle != null && targetPosition < forum_recycle.getChildCount()) {
                    View targetView = forum_recycle.getChildAt(targetPosition);
                    int distance = targetView.getTop(); //滑动到view显示出来的位置
                    forum_recycle.scrollBy(0, distance);
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Same correction when scrolling settles, this time with a smooth scroll. Whichever of
            // the two callbacks sees the pending flag first clears it, so only one of them acts.
            if (isScrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                isScrollPending = false;
                int distance = -1;
                final int targetPosition = scrollTarget - layoutManager.findFirstVisibleItemPosition();
                if (targetPosition >= 0 && forum_recycle != null && targetPosition < forum_recycle.getChildCount()) {
                    View targetView = forum_recycle.getChildAt(targetPosition);
                    distance = targetView.getTop(); //滑动到view显示出来的位置
                    forum_recycle.smoothScrollBy(0, distance);
                }
            }
        }
    }

    /**
     * Builds a web share from the topic's share_url and opens the share board with five platforms,
     * with this activity receiving the callbacks. Without a loaded topic or a share_url it only
     * shows a toast.
     */
    private void shareTopic() {
        if (AppChecks.EntityChecker.isEmpty(topicInfo) || TextUtils.isEmpty(topicInfo.share_url)) {
            ToastUtils.showShortToast(this, "该帖子不能分享");
            return;
        }
        UMWeb umWeb = new UMWeb(topicInfo.share_url);
        if (!AppChecks.EntityChecker.isEmpty(topicInfo) && !TextUtils.isEmpty(topicInfo.post_name)) {
            // The title is the post name with a fixed suffix; it is left unset when the name is
            // empty.
            umWeb.setTitle(topicInfo.post_name.concat("-掌上乐园"));  // 标题
        }
        ArrayList<ForumImage>  imageList = topicInfo.list_b_img;
        // The thumbnail is the first topic image when one exists, and the app icon otherwise.
        if (imageList != null && imageList.size() > 0) {
            umWeb.setThumb(new UMImage(this,topicInfo.list_b_img.get(0).b_img_url));
        } else {
            umWeb.setThumb(new UMImage(this,R.drawable.app_icon));
        }
        if (!TextUtils.isEmpty(topicInfo.post_content_introduction)) {
            umWeb.setDescription(topicInfo.post_content_introduction);
        } else {
            // Without an introduction, the description is built from markers in the post content.
            // shareDescription is a field, so it is cleared before the tags are added.
            shareDescription = "";
            // Example: content holding both the image and the video markers gives "[图片][视频]". An
            // app marker adds the first attached app's name in brackets.
            if (!TextUtils.isEmpty(topicInfo.post_content) && topicInfo.post_content.contains("<!--IMG")) {
                shareDescription = shareDescription.concat("[图片]");
            }
            if (!TextUtils.isEmpty(topicInfo.post_content) && topicInfo.post_content.contains("<!--VIDEO")) {
                shareDescription = shareDescription.concat("[视频]");
            }
            if (!TextUtils.isEmpty(topicInfo.post_content) && topicInfo.post_content.contains("<!--APP")) {
                shareDescription = shareDescription.concat("[" + topicInfo.list_b_app.get(0).name + "]");
            }
            umWeb.setDescription(shareDescription);  //描述
        }

        try{
           new ShareAction(TopicActivity.this)
                    .withMedia(umWeb)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                    .setCallback(TopicActivity.this).open();
        }catch (Exception e){

        }

    }

    /**
     * Looks for the key "4_1_<board id>_9" in the stored permission map and mirrors the result
     * into both the field and AppConfig. Each non-matching entry writes false, and a match writes
     * true and stops the scan, so the result is true exactly when the key is present. An empty map
     * writes nothing, leaving the previous values, and a null map returns at once.
     */
    private void checkDeletePermission() {
        if (PermissionStore.accessor.getParamMap() == null) {
            return;
        }
        for (Map.Entry<?, ?> entry : PermissionStore.accessor.getParamMap().entrySet()) {
            if (((String) entry.getKey()).equals("4_1_" + topicInfo.b_forum_id + "_9")) {
                AppConfig.deletePermission = true;
                hasDeletePermission = true;
                break;
            } else {
                AppConfig.deletePermission = false;
                hasDeletePermission = false;
            }
        }
    }

    /**
     * Same scan for the key ending in "_3". Its result goes to AppConfig.deletedFlag and the
     * static deleted flag, but showModelInfo overwrites that static flag from audit_state right
     * after this call.
     */
    private void checkDeletedState() {
        if (PermissionStore.accessor.getParamMap() == null) {
            return;
        }
        for (Map.Entry<?, ?> entry : PermissionStore.accessor.getParamMap().entrySet()) {
            if (((String) entry.getKey()).equals("4_1_" + topicInfo.b_forum_id + "_3")) {
                AppConfig.deletedFlag = true;
                isDeletedFlagStatic = true;
                break;
            } else {
                AppConfig.deletedFlag = false;
                isDeletedFlagStatic = false;
            }
        }
    }

    /**
     * Same scan for the key ending in "_7"; the result goes to hasEssencePermission and
     * AppConfig.essenceFlag.
     */
    private void checkEssencePermission() {
        if (PermissionStore.accessor.getParamMap() == null) {
            return;
        }
        for (Map.Entry<?, ?> entry : PermissionStore.accessor.getParamMap().entrySet()) {
            if (((String) entry.getKey()).equals("4_1_" + topicInfo.b_forum_id + "_7")) {
                AppConfig.essenceFlag = true;
                hasEssencePermission = true;
                break;
            } else {
                AppConfig.essenceFlag = false;
                hasEssencePermission = false;
            }
        }
    }

    /**
     * Grants manage rights when a key for this board ending in "_3", "_4", "_5", "_6" or "_8" is
     * present. As with the other scans, an empty map leaves the previous values unchanged.
     */
    private void checkManagePermission() {
        if (PermissionStore.accessor.getParamMap() == null) {
            return;
        }
        for (Map.Entry<?, ?> entry : PermissionStore.accessor.getParamMap().entrySet()) {
            String key = (String) entry.getKey();
            if (key.equals("4_1_" + topicInfo.b_forum_id + "_3")
                    || key.equals("4_1_" + topicInfo.b_forum_id + "_4")
                    || key.equals("4_1_" + topicInfo.b_forum_id + "_5")
                    || key.equals("4_1_" + topicInfo.b_forum_id + "_6")
                    || key.equals("4_1_" + topicInfo.b_forum_id + "_8")) {
                AppConfig.managePermission = true;
                hasManagePermission = true;
                break;
            } else {
                AppConfig.managePermission = false;
                hasManagePermission = false;
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.dz_layout_topic;
    }

    /**
     * Watch time is reported while isVideoPlaying is still true. After that, the player is
     * released every time the screen pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (currentVideo != null && currentVideo.isVideoPlaying) {
            reportVideoWatch(currentVideo);
        }
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    /**
     * 上报视频观看记录
     */
    private void reportVideoWatch(ForumVideo v) {
        // Watch time is the number of whole seconds between the STATE_PLAYING callback and now.
        // For example, a start at second 1000 and a pause at second 1042 gives 42. A zero or
        // negative duration sends nothing. The report goes through submitPraise with relation type
        // "2" and this topic id.
        if (v == null) {
            return;
        }
        long videoEndTime = System.currentTimeMillis() / 1000;
        long videoSecondWatched = videoEndTime - v.videoStartTime; // 用户观看视频时长（单位秒）
        if (videoSecondWatched > 0) {
            Map<String, String> params = RequestParams.Companion.buildLoginParams(ContextUtil.getContext());
            params.put("relationId", topicId);
            params.put("relationType", "2");
            params.put("playPositionType", "1");
            params.put("videoSecondWatched", String.valueOf(videoSecondWatched));
            presenter.submitPraise(params);
        }
    }

    /**
     * 视频播放器设置
     */
    private void setupVideo() {
        // With at least one video, the title text is hidden and the title bar turns transparent
        // and sits over the player below the status bar; the first video is then loaded with its
        // cover image. Without videos, only the title bar's 45 dp height and status-bar margin are
        // set, the same reset that showError and showCommentsPair apply.
        if (AppChecks.EntityChecker.isNotEmpty(topicInfo.list_b_video)) {
            topic_title.setVisibility(View.GONE);
            titleLayout.setBackgroundColor(Color.TRANSPARENT);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp2px(this, 45.0F));
            params.topMargin = StatusBarUtil.getStatusBarHeight(this);
            titleLayout.setLayoutParams(params);

            // 状态栏透明和间距处理
            StatusBarUtil.setTranslucentStatus(this);
            mVideoView.setVisibility(View.VISIBLE);

            // 获取视频源
            ForumVideo video = topicInfo.list_b_video.get(0);

            String b_video_url = video.b_video_url;
            videoController = new FullScreenRotateMatchController(this);
            videoController.addDefaultControlComponent("", false);
            mVideoView.setVideoController(videoController);

            // Tracks play state on the video object. Entering STATE_PLAYING makes it currentVideo
            // and stamps the start second. Any other state clears isVideoPlaying, which onPause
            // checks before reporting.
            mVideoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
                @Override
                public void onPlayerStateChanged(int playerState) {
                }

                @Override
                public void onPlayStateChanged(int playState) {
                    switch (playState) {
                        case BaseVideoView.STATE_PLAYING:
                            currentVideo = video;
                            video.isVideoPlaying = true;
                            // 记录开始播放时间
                            video.videoStartTime = System.currentTimeMillis() / 1000;
                            break;
                        default:
                            video.isVideoPlaying = false;
                            break;
                    }
                }
            });
            ImageLoader2.loadImage(this, video.b_img_url, videoController.getThumb());
            mVideoView.setUrl(b_video_url);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp2px(this, 45.0F));
            params.topMargin = StatusBarUtil.getStatusBarHeight(this);
            titleLayout.setLayoutParams(params);
        }
    }

    /**
     * 显示回复弹窗
     */
    private void showReplyDraftDialog() {
        // Adds the reply dialog with the topic id. It is reached from onActivityResult, which runs
        // before onResume, and commitAllowingStateLoss avoids the state-loss exception a plain
        // commit can throw at that point.
        ReplyCommentDialogFragment dialogFragment = new ReplyCommentDialogFragment();
        Bundle b = new Bundle();
        b.putString("topicId", topicId);
        dialogFragment.setArguments(b);
        getSupportFragmentManager().beginTransaction().add(dialogFragment, "reply_post").commitAllowingStateLoss();
    }

    /**
     * Re-reads the draft every time the screen returns, so a draft saved or removed elsewhere
     * shows up in the bottom hint.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(topicId)) {
            replyDraft = auditReplyDao.queryBuilder().where(AuditReplyTableDao.Properties.B_post_id.eq(topicId)).unique();
        }
        if (replyDraft != null) {
            if (null != topic_bottom_repl_hint) {
                topic_bottom_repl_hint.setText(R.string.dz_string_reply_draft);
            }
        } else {
            if (topic_bottom_repl_hint != null && topicInfo != null) {
                topic_bottom_repl_hint.setText(getString(R.string.dz_string_reply_hint, topicInfo.comment_num));
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so that shares completed in another app reach its
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request 1 comes from the post and discussion editors, and a published reply restarts
        // reply paging. Request 2 comes from the reward screen, and a completed reward reloads the
        // reward records.
        if (requestCode == 1 && resultCode == AddPostActivity.RESULT_REPLY_PUBLISHED) {
            reloadFirstPage();
        }
        if (requestCode == 2 && resultCode == RewardDialogActivity.RESULT_REWARDED) {
            presenter.loadRewardRecords();
        }
        // These result codes are checked for any request code. 1004 returns 1001 with the original
        // list item under "topicBud"; RESULT_MOVED returns 1002 with the move data. Both close
        // this screen.
        if (resultCode == 1004) {
            Intent delTopicIntent = new Intent();
            Bundle delTopicBundle = new Bundle();
            delTopicBundle.putSerializable("topic", forumTempsInfo);
            delTopicIntent.putExtra("topicBud", delTopicBundle);
            this.setResult(1001, delTopicIntent);
            this.finish();
        } else if (resultCode == ChooseBoradActivity.RESULT_MOVED) {
            this.setResult(1002, data);
            this.finish();
        }
        // Real-name check results. 3001 comes from showCommentsDetail and opens the reward screen
        // for request 2, so a completed reward reloads the records. 3002 opens the same screen
        // without waiting for a result. 4003 opens AddDiscussActivity with the returned extras for
        // request 1.
        if (requestCode == 3001 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, RewardDialogActivity.class);
            if (data != null) {
                intent.putExtra("b_foreign_id", data.getStringExtra("b_foreign_id"));
                intent.putExtra("reward_type", data.getStringExtra("reward_type"));
                intent.putExtra("user_state", data.getStringExtra("user_state"));
            }
            startActivityForResult(intent, 2);
        }
        if (requestCode == 3002 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, RewardDialogActivity.class);
            if (data != null) {
                intent.putExtra("b_foreign_id", data.getStringExtra("b_foreign_id"));
                intent.putExtra("reward_type", data.getStringExtra("reward_type"));
                intent.putExtra("user_state", data.getStringExtra("user_state"));
            }
            startActivity(intent);
        }
        if (requestCode == 4003 && resultCode == RESULT_OK) {
            if (data != null) {
                Intent intent = new Intent(this, AddDiscussActivity.class);
                if (data.getExtras() != null) {
                    intent.putExtras(data.getExtras());
                }
                startActivityForResult(intent, 1);
            }
        }
        // 4006 comes from showCommentsMessage once the real-name check passes, and opens the reply
        // dialog.
        if (requestCode == 4006 && resultCode == RESULT_OK) {
            showReplyDraftDialog();
        }

    }

    /**
     * Working buffer for the fallback share description, reset by shareTopic each time it builds
     * one.
     */
    public String shareDescription = "";

    //////点击后分享
    @OnClick(R.id.topic_shape)
    public void onClickTopicShape() {
        // The share tap is tracked with the post name only when a topic is loaded; shareTopic
        // handles the unloaded case itself.
        if (!AppChecks.EntityChecker.isEmpty(topicInfo)) {
            StatisticsUtils.trackEvent(this,"社区-帖子详情页-分享", topicInfo.post_name);
        }
        shareTopic();
    }

    @OnClick(R.id.iv_admin_post)
    public void onDelPost() {
        // Deleted and locked topics only show a toast. A user with delete permission on a pending
        // topic gets the audit popup. Otherwise the operate popup opens with the topic's top,
        // essence and selection states and its board.
        if (isDeletedPost) {
            ToastUtils.showShortToast(TopicActivity.this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (isLockedPost) {
            ToastUtils.showShortToast(TopicActivity.this, getString(R.string.dz_post_lock_hint));
            return;
        }
        if (hasDeletePermission && isPendingAudit) {
            AuditPopup auditPopup = new AuditPopup(TopicActivity.this, presenter, topicId, "1");
            auditPopup.showPopup(mIvAdminPost);
        } else {
            PostOperatePopup popup = new PostOperatePopup(TopicActivity.this, presenter, topicInfo, "1");
            popup.showOperatePopup(mIvAdminPost, 1001);
            popup.refreshVisibility();
            popup.updateTopAndSiftLabels(topicInfo.top_state, topicInfo.essence_state, topicInfo.selected_state, topicInfo.b_forum_id, topicInfo.b_forum_name);
            popup.setReason(getString(R.string.dz_topic_confirm_del));
        }
    }

    ///收藏的动作
    @OnClick(R.id.topic_collect)
    public void onCollect() {
        // Toggles the favourite locally before the request: an empty or non-"1" state becomes "1",
        // and "1" becomes "0". The icon, topicInfo and the adapter header update at once.
        // collectionState itself changes only when showCommentsPairHint reports the server's
        // value.
        if (isDeletedPost) {
            ToastUtils.showShortToast(TopicActivity.this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (null != topic_collect) {
            String finalState;
            if (TextUtils.isEmpty(collectionState)) {
                topic_collect.setSelect(true);
                finalState = "1";
            } else {
                if (collectionState.equals("1")) {
                    topic_collect.setSelect(false);
                    finalState = "0";
                } else {
                    topic_collect.setSelect(true);
                    finalState = "1";
                }
            }
            if (topicInfo != null) {
                topicInfo.collection = finalState;
            }
            // Refreshes the header at position 0 so it shows the new state.
            topicAdapter.setCollectState(finalState);
            topicAdapter.notifyItemChanged(0);

            if (topicInfo != null) {
                presenter.favorite(topicInfo.id, finalState);
            }
        }

    }

    @OnClick(R.id.iv_user_post)
    public void onUserPost() {

        if (isDeletedPost) {
            ToastUtils.showShortToast(TopicActivity.this, getString(R.string.dz_del_post_hint));
            return;
        }

        // When the topic page has a second model page with items, topicInfo is rebuilt from the
        // first item of page 0 and takes its post_content from the first item of page 1.
        if (modelPages != null && modelPages.size() > 1 && modelPages.get(1) != null && modelPages.get(1).model_data_list.size() > 0) {
            topicInfo = modelPages.get(0).model_data_list.get(0);
            TopicInfo topicInfoTemp = modelPages.get(1).model_data_list.get(0);
            topicInfo.post_content = topicInfoTemp.post_content;

        }
        PostOperatePopup popup = new PostOperatePopup(TopicActivity.this, presenter, topicInfo, "0");
        String state = topicInfo.user_state;
        // A user_state of "1" gets the operate menu with configureOperate 2001 and the delete
        // reason. Any other value gets the menu labelled 投诉, with video info for this topic. Both
        // branches then show the share and page entries.
        if (null != state && "1".equals(state)) {
            popup.showOperatePopup(mIvUserPost, 1001);
            popup.configureOperate(2001, topicInfo.b_forum_id, topicInfo.b_forum_name);
            popup.setReason(getString(R.string.dz_topic_confirm_del));
        } else {


            popup.showOperatePopup(mIvUserPost, 1005);
            popup.setDeleteLabel("投诉");
            popup.showShareAndPage();
            popup.setVideoInfo("0", topicInfo.id, "2");

        }


        popup.showShareAndPage();

        //分享点击
        popup.setPageListener(new PostOperatePopup.OperateListener() {
            @Override
            public void onShare() {
                sharePost(TopicActivity.this);
            }

            @Override
            public void onPage() {
                if (jumpDialog == null) {
                    jumpDialog = new JumpPageDialog(TopicActivity.this);
                }
                jumpDialog.show();
            }
        });
    }

    /**
     * jumpDialog is set to null by showMoreComments after any page load, so the next page entry
     * builds a new dialog. isJumping is set when a reply page fails after a jump, and the dialog's
     * next confirm clears it.
     */
    public JumpPageDialog jumpDialog;
    public boolean isJumping;
    public ForumVideo currentVideo;
    /**
     * Holds the polling subscriptions from showCommentRewards and showCommentsMark; clearing it in
     * onDestroy stops them with the screen.
     */
    private final CompositeDisposable rewardDisposables = new CompositeDisposable();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * isScrollPending and scrollTarget carry a jump from scrollToItem over to
     * RecyclerViewListener.
     */
    public boolean isScrollPending = false;
    public int scrollTarget = 0;
    /**
     * Total reply count from the last reply page; the jump dialog divides it by 10 to get its page
     * count.
     */
    public int totalSize;
    /**
     * Last requested page: 1 is the topic page, and 2 and up are reply pages of 10.
     */
    public int page = 1;
    /**
     * Sort type and direction sent with every reply request; onSubmit changes them and restarts
     * paging.
     */
    public String orderType = "0";
    public String orderDirection = "asc";
    /**
     * Page number as typed in the jump dialog, shown there as the current page.
     */
    public String pageNumber = "1";
    /**
     * -1 when no jump is active; otherwise the reply offset last requested through the jump
     * dialog.
     */
    public int jumpPage = -1;


    /**
     * Handles three cases based on the visible range. A target at or above the first visible
     * position is scrolled to directly. A visible target is moved to the top by its child's top
     * offset. A target below the screen is scrolled into view, and the listener finishes aligning
     * it. Example: with positions 5 to 9 visible, target 7 scrolls by the top of child 2.
     */
    private void scrollToItem(int position) {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (position <= firstVisibleItemPosition) {
            // 目标项在当前屏幕之上，则直接滑动到目标项处
            if (forum_recycle != null) {
                forum_recycle.scrollToPosition(position);
            }
        } else if (position <= lastVisibleItemPosition) {
            // 目标项在当前屏幕中，则计算距离顶部的距离，再滑动
            if (forum_recycle != null) {
                int distanceToTop = forum_recycle.getChildAt(position - firstVisibleItemPosition).getTop();
                forum_recycle.scrollBy(0, distanceToTop);
            }
        } else {
            // 目标项在当前屏幕之下，则直接滑动到目标项处，同时更新标记，在滑动完成后进一步处理
            if (forum_recycle != null) {
                forum_recycle.scrollToPosition(position);
                isScrollPending = true;
            }
        }
    }


    /**
     * 跳页
     *
     * @param position
     */
    public void jumpToPage(int position) {
        // Takes an adapter position, not a page number. Any running scroll is stopped first so the
        // visible range read by scrollToItem does not keep shifting.
        scrollTarget = position;
        if (null != forum_recycle) forum_recycle.stopScroll();
        scrollToItem(position);
    }

    /**
     * Local upvote count. showModelInfo seeds it from the topic, and each praise result moves it
     * by one.
     */
    public int upvoteCount = 0;

    @Override
    public void showCommentsHint(MsgInfo info) {
        if (info != null) {
            ToastUtils.showShortToast(this, info.msg);
        }
    }

    @Override
    public void showCommentsDetail(String b_foreign_id, String reward_type, String user_state) {
        // Reward entry. Locked topics only get a toast, and nothing happens once the context is
        // destroyed. Otherwise the real-name check opens for request 3001, carrying the reward
        // target, reward type and user state that onActivityResult forwards to the reward screen.
        if (isLockedPost) {
            ToastUtils.showShortToast(this, getString(R.string.dz_lock_reword_hint));
            return;
        }
        if (ImageLoader.isContextDestroyed(this)) {
            return;
        }
        Intent intent = new Intent(this, RealAuthenticationNewDialog.class);
        intent.putExtra("b_foreign_id", b_foreign_id);
        intent.putExtra("reward_type", reward_type);
        intent.putExtra("user_state", user_state);
        intent.putExtra("moduleCode", "reward_real_name_type");
        startActivityForResult(intent, 3001);
    }

    @Override
    public void showCommentsNotice(MsgInfo info, String b_comment_id) {
        // Opens the comment detail screen only when both the response state and the speech state
        // equal their default constants. Any other response shows a service error toast, and a
        // null info does nothing.
        if (isDeletedPost) {
            ToastUtils.showShortToast(this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (null != info) {
            if (info.state == ForumConstants.DEFAULT_SUCCESS_STATE && info.speech_state == ForumConstants.DEFAULT_SPEECH_STATE) {
                Intent intent = new Intent(TopicActivity.this, CommentDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("b_comment_id", b_comment_id);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastUtils.showShortToast(TopicActivity.this, "社区服务异常，请稍后尝试");
            }
        }


    }

    @Override
    public void showMoreComments(CommentsInfo commentsInfo) {

        // Handles one reply page. total_size is parsed with Integer.valueOf, so it must be
        // numeric. Each comment is wrapped as a "listitem" entry and appended at the current page.
        totalSize = Integer.valueOf(commentsInfo.total_size);
        this.commentsInfo = commentsInfo;
        topicAdapter.setLoadHint("");
        List<ForumTempsInfo> contents = new ArrayList<>();


        // The loop bound is the response's size field, which must not exceed the length of data.
        for (int i = 0; i < commentsInfo.size; i++) {
            ForumTempsInfo forumTempsInfo = new ForumTempsInfo();
            forumTempsInfo.setModelTitle("listitem");
            forumTempsInfo.setModelData(commentsInfo.data.get(i));
            contents.add(forumTempsInfo);
        }


        //更新帖子回复数量 直接更新第一项
        if (page == 2) {
            if (topicInfo != null && commentsInfo.total_size != null) {
                topicInfo.comment_num = commentsInfo.total_size;
                topicAdapter.setCommentNum(topicInfo.comment_num);
                summaryView.setText(buildTopicStatus());
            }
            if (replyDraft != null) {
                if (null != topic_bottom_repl_hint) {
                    topic_bottom_repl_hint.setText(R.string.dz_string_reply_draft);
                }
            } else {
                if (topic_bottom_repl_hint != null && topicInfo != null && topicInfo.comment_num != null) {
                    topic_bottom_repl_hint.setText(getString(R.string.dz_string_reply_hint, topicInfo.comment_num));
                }
            }
            topicAdapter.notifyItemChanged(0);
        }

        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }

        //判断是否含有评论对象
        if (hasCommentTarget) {
            topicAdapter.setTargetComment(true);
            pageAdapter.appendPage(page, contents);
            jumpToPage(commentsInfo.num);

        } else {
            pageAdapter.appendPage(page, contents);
            topicAdapter.setTargetComment(false);
        }


        //跳页之后做的
        if (jumpDialog != null) {
            jumpDialog = null;
            jumpToPage(2);
        }


    }

    @Override
    public int updateProgress(Object object) {
        // Passes download progress to the adapter only for apps tracked in DownloadCache; the
        // return value is always 0.
        AppInfo appInfo = (AppInfo) object;
        if (DownloadCache.containsApp(appInfo.getAppid())) {
            topicAdapter.updateProgress(appInfo);
        }
        return 0;
    }

    @Override
    public void showCommentList(CommentsInfo commentsInfo) {
        // Hot comments go to the adapter separately from the paged replies.
        topicAdapter.setHotComments(commentsInfo.data);
    }

    @Override
    public void onBackPressed() {
        // The player gets the back key first; the activity only closes when the player did not use
        // it.
        if (mVideoView != null) {
            if (!mVideoView.onBackPressed()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any reward polling that is still running before the player is released.
        rewardDisposables.clear();
        if (mVideoView != null){
            mVideoView.release();
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading(String msg) {
    }

    /**
     * Static accessors that JumpPageDialog uses to read this activity's state; each one returns
     * the matching field of the given instance.
     */
    public static String getCommentId(TopicActivity activity) {
        return activity.commentId;
    }

    public static String getOrderType(TopicActivity activity) {
        return activity.orderType;
    }

    public static String getOrderDirection(TopicActivity activity) {
        return activity.orderDirection;
    }

    public static TopicAdapter getAdapter(TopicActivity activity) {
        return activity.topicAdapter;
    }

    public static JumpPageDialog getJumpDialog(TopicActivity activity) {
        return activity.jumpDialog;
    }

    public static int getTotalSize(TopicActivity activity) {
        return activity.totalSize;
    }

    public static PostPresenter2 getPresenter(TopicActivity activity) {
        return activity.presenter;
    }

    public static boolean isJumping(TopicActivity activity) {
        return activity.isJumping;
    }

    public static int getPage(TopicActivity activity) {
        return activity.page;
    }

    public static PageAdapter<ForumTempsInfo, PageViewHolder> getPageAdapter(TopicActivity activity) {
        return activity.pageAdapter;
    }

    public static boolean isScrollPending(TopicActivity activity) {
        return activity.isScrollPending;
    }

    public static int getScrollTarget(TopicActivity activity) {
        return activity.scrollTarget;
    }

    public static LinearLayoutManager getLayoutManager(TopicActivity activity) {
        return activity.layoutManager;
    }

    /**
     * Dialog for jumping to a reply page. onStart shows the current and total page counts. Confirm
     * clears the loaded replies and requests that page's 10 replies directly, storing the offset
     * in jumpPage for later load-more steps.
     */
    public class JumpPageDialog extends Dialog implements View.OnClickListener {
        public EditText et_jump_number;
        public TextView tv_current_page;
        public TextView tv_cancel;
        public TextView tv_confirm;
        public int pageCount;

        public JumpPageDialog(@NonNull Context context) {
            super(context, R.style.jump_dialog);

        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.tv_dialog_cancel) {
                if (getJumpDialog(TopicActivity.this) != null)
                    getJumpDialog(TopicActivity.this).dismiss();
            } else if (viewId == R.id.tv_dialog_confirm) {
                // Empty input just closes the dialog.
                if (TextUtils.isEmpty(et_jump_number.getText())) {
                    if (null != getJumpDialog(TopicActivity.this))
                        getJumpDialog(TopicActivity.this).dismiss();
                    return;
                }
                // The input must parse as an int; values outside 1 to pageCount only show a toast.
                jumpPage = Integer.valueOf(et_jump_number.getText().toString());
                if (jumpPage > 0 && jumpPage <= pageCount) {

                    pageNumber = et_jump_number.getText().toString();

                    // Removes every entry after index 0, keeping the topic entry. count stays at 1
                    // while entries remain past index 0, then reaches 2 and the loop ends. For
                    // example, five entries take four removals and leave one.
                    List<ForumTempsInfo> lists = getAdapter(TopicActivity.this).getDataList();
                    int count = 1;
                    while (count <= lists.size()) {
                        if (lists.size() > 1) {
                            lists.remove(1);
                            count--;
                        }
                        count++;
                    }
                    getAdapter(TopicActivity.this).notifyDataSetChanged();

                    // Page n becomes offset (n-1)*10, so page 3 requests replies starting at 20.
                    jumpPage = (jumpPage - 1) * 10;

                    getPresenter(TopicActivity.this).loadComments("",
                            getOrderType(TopicActivity.this), getOrderDirection(TopicActivity.this),
                            jumpPage, 10);

                    // After a failed jump load, load-more is switched back on and jumpPage steps
                    // back by 10. The next load-more adds 10, so it asks for this same offset: 20
                    // becomes 10, then 20 again.
                    if (isJumping(TopicActivity.this)) {
                        getPageAdapter(TopicActivity.this).setLoadMoreEnable(true);
                        isJumping = false;
                        jumpPage-=10;
                    }

                    if (getJumpDialog(TopicActivity.this) != null)
                        getJumpDialog(TopicActivity.this).dismiss();

                } else {
                    if (jumpPage <= 0) {

                        ToastUtils.showShortToast(TopicActivity.this, "请输入正确的页码");
                    } else {
                        ToastUtils.showShortToast(TopicActivity.this, "超于最大页码！请修改");
                    }
                }
            }
        }

        /**
         * Builds the views once per dialog instance and sends both buttons to onClick.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setCancelable(true);
            setContentView(R.layout.dz_dialog_jump_page);
            et_jump_number = findViewById(R.id.et_jump_number);
            tv_current_page = findViewById(R.id.tv_current_page);
            tv_cancel = findViewById(R.id.tv_dialog_cancel);
            tv_confirm = findViewById(R.id.tv_dialog_confirm);
            tv_cancel.setOnClickListener(this);
            tv_confirm.setOnClickListener(this);

            page++;
        }

        @Override
        public void onStart() {
            // Pages hold 10 replies each: 42 replies give 5 pages, and zero replies still give 1.
            // A pageNumber below 10 that was typed with zeros, such as "03", has them removed, so
            // the dialog shows "3/5".
            pageCount = (int) Math.ceil(totalSize / 10.0);
            if (pageCount <= 0) pageCount = 1;

            if (Integer.parseInt(pageNumber) < 10) {
                if (pageNumber.contains("0")) {
                    pageNumber = pageNumber.replaceAll("0", "");
                }
            }

            String currentPage = pageNumber + "/" + pageCount;
            tv_current_page.setText(getString(R.string.dz_string_dialog_jump_current, currentPage));
        }
    }

    /**
     * Colours the board line. The five-character prefix "来自版块 " and the date use the first colour,
     * and the board name uses the second. With the name "综合" and the date "3小时前", the text is
     * "来自版块 综合 · 3小时前", 14 characters, with spans 0–5, 5–7 and 7–14; the end 2 + 8 + 4 covers the
     * separator and the date.
     */
    public SpannableString buildSourceSpan(String sourceName, String pubDate) {
        if ((sourceName != null && sourceName.length() != 0) && (pubDate != null && pubDate.length() != 0)) {
            final String sourceText = "来自版块 " + sourceName + " · " + pubDate;
            SpannableString sourceBuilder = new SpannableString(sourceText);
            sourceBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#A0A0A0")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sourceBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0089FF")), 5, sourceName.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sourceBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#A0A0A0")), sourceName.length() + 5, sourceName.length() + 8 + pubDate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sourceBuilder;
        } else if ((sourceName == null || sourceName.length() == 0) && (pubDate != null && pubDate.length() != 0)) {
            final String sourceText2 = pubDate;
            SpannableString sourceBuilder2 = new SpannableString(sourceText2);
            sourceBuilder2.setSpan(new ForegroundColorSpan(Color.parseColor("#A0A0A0")), 0, sourceText2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sourceBuilder2;
        } else if (sourceName != null && sourceName.length() != 0) {
            final String sourceText3 = "来自版块 " + sourceName;
            SpannableString sourceBuilder3 = new SpannableString(sourceText3);
            sourceBuilder3.setSpan(new ForegroundColorSpan(Color.parseColor("#A0A0A0")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sourceBuilder3.setSpan(new ForegroundColorSpan(Color.parseColor("#0089FF")), 5, sourceName.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sourceBuilder3;
        } else {
            return new SpannableString("");
        }

    }


    @Override
    public void showCommentsSuccess(MsgInfo msgInfo) {
        if (msgInfo != null) ToastUtils.showShortToast(this, msgInfo.msg);
    }

    @Override
    public void showCommentsNote(String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void showError(String msg) {
        // Load error. The bottom bar is hidden and the title bar is reset. With a connection, the
        // load-failed view shows. When offline, a screen that already has its topic only shows a
        // toast so its content stays, while an empty screen shows the offline view.
        if(topic_bottom_bar!=null) topic_bottom_bar.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp2px(this, 45.0F));
        params.topMargin = StatusBarUtil.getStatusBarHeight(this);
        titleLayout.setLayoutParams(params);

        boolean isConnected = BmNetWorkUtils.isConnected();


        if (isConnected) {
            if(offline!=null) offline.setVisibility(View.GONE);
            if(emptyView!=null) emptyView.setVisibility(View.GONE);
            if(loadlose!=null)  loadlose.setVisibility(View.VISIBLE);
        } else {

            if (modelInfo != null) {
                ToastUtils.showShortToast(TopicActivity.this, "请检查网络连接，然后重试！");

            } else {
                if(emptyView!=null) emptyView.setVisibility(View.GONE);
                if(loadlose!=null)  loadlose.setVisibility(View.GONE);
                if(offline!=null) offline.setVisibility(View.VISIBLE);

            }

        }

    }



    @OnClick(R.id.offline)
    public void onRetryforOnffile() {
        // Both retry views reload the topic page unless the static deleted flag is set, in which
        // case they only show a toast. That flag belongs to the last topic loaded on any instance.
        if (isDeletedFlagStatic) {
            ToastUtils.showShortToast(TopicActivity.this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        presenter.loadModels();
    }

    @OnClick(R.id.loadlose)
    public void onRetryforLoadLose() {

        if (isDeletedFlagStatic) {
            ToastUtils.showShortToast(TopicActivity.this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        presenter.loadModels();
    }

    @OnClick(R.id.empty_view)
    public void onRetryforEmpty() {
    }

    @SuppressLint("CheckResult")
    @Override
    public void showModelInfo(ModelInfo modelInfo) {
        // Applies the topic page. topicInfo comes from the first item of the first model page. The
        // permission scans must run after it is set, because their keys use its board id. Then the
        // state flags, counters, header views, upvote and follow controls, admin buttons and
        // finally list page 1 are set.
        if(topic_bottom_bar!=null) topic_bottom_bar.setVisibility(View.VISIBLE);
        this.modelInfo = modelInfo;

        topicInfo = modelInfo.show_modelData_list.get(0).model_data_list.get(0);
        if (topicInfo == null) return;

        //设置视频
        setupVideo();

        checkManagePermission();
        checkEssencePermission();
        checkDeletedState();
        checkDeletePermission();
        // audit_state "1" or "4" counts as pending audit, "3" as deleted, and lock_state "1" as
        // locked. The instance flags copy the static ones, and the deleted value replaces what
        // checkDeletedState wrote just above.
        isPendingAuditStatic = ("1".equals(topicInfo.audit_state) || "4".equals(topicInfo.audit_state));
        isLockedFlagStatic = ("1".equals(topicInfo.lock_state));
        isDeletedFlagStatic = ("3".equals(topicInfo.audit_state));
        isPendingAudit = isPendingAuditStatic;
        isLockedPost = isLockedFlagStatic;
        isDeletedPost = isDeletedFlagStatic;
        collectionState = topicInfo.collection;

        if (null != topic_collect) {
            // The icon is selected only for a collection value of "1"; empty and other values show
            // it unselected.
            topic_collect.setSelect(!TextUtils.isEmpty(collectionState) && collectionState.equals("1"));
        }

        topicAdapter.setCollectState(collectionState);

        // Seeds the local count that showCommentsNotePair later moves up and down.
        upvoteCount = topicInfo.upvote_num;
        topicAdapter.setUpvoteNum(upvoteCount);

        topicAdapter.setCommentNum(topicInfo.comment_num);

        if (replyDraft != null) {
            if (topic_bottom_repl_hint != null) {
                topic_bottom_repl_hint.setText(getString(R.string.dz_string_reply_draft));
            }
        } else {
            if (topic_bottom_repl_hint != null) {
                topic_bottom_repl_hint.setText(getString(R.string.dz_string_reply_hint, topicInfo.comment_num));
            }
        }

        if(authorNameView!=null) authorNameView.setText(topicInfo.user_nick);
        if(titleView!=null) titleView.setText(topicInfo.post_name);
        if (ipAddressView != null && !TextUtils.isEmpty(topicInfo.ip_location)) {
            ipAddressView.setText(String.format(getString(R.string.ip_address), topicInfo.ip_location));
            ipAddressView.setVisibility(View.VISIBLE);
        }
        // The board line joins the board name and the relative creation time through
        // buildSourceSpan.
        boardNameView.setText(buildSourceSpan(topicInfo.b_forum_name, TimeUtils.formatRelativeTime(topicInfo.create_time)));
        summaryView.setText(buildTopicStatus());
        if (avatarView != null) {
            ImageLoader2.loadAvatarWithPlaceholder(this, topicInfo.new_head_url, avatarView, R.drawable.bm_default_icon);
            if (topicInfo.user_head_frame != null && !TextUtils.isEmpty(topicInfo.user_head_frame.url)) {
                ImageLoader2.loadImage(this, topicInfo.user_head_frame.url, headFrameView);
                if (headFrameView != null) {
                    headFrameView.setVisibility(View.VISIBLE);
                }
            } else {
                if (headFrameView != null) {
                    headFrameView.setVisibility(View.INVISIBLE);
                }
            }
        }
        if(boardTagLayout!=null) new FrameDecorator(this, topicInfo, boardTagLayout);

        if (topicInfo.upvote_state.equals("1")) {
            vote_up.setSelect(true);
        } else {
            vote_up.setSelect(false);
        }

        // A zero upvote count hides the number instead of showing 0, the same rule
        // showCommentsNotePair follows.
        if (topicInfo.upvote_num == 0) {
            thumbsNumber.setVisibility(View.GONE);

        } else {
            thumbsNumber.setVisibility(View.VISIBLE);
            thumbsNumber.setText(String.valueOf(topicInfo.upvote_num));
        }

        if (null != rewardCountView) {
            // The reward count shows only when it is positive.
            if (topicInfo.syvimex_dou_num > 0) {
                rewardCountView.setVisibility(View.VISIBLE);
                rewardCountView.setText(getResources().getString(R.string.label_syvimex_bean, topicInfo.syvimex_dou_num));
            } else {
                rewardCountView.setVisibility(View.GONE);
            }
        }

        // Upvote toggles upvote_state and the icon locally and sends the new state. The count
        // changes only when showCommentsNotePair reports the result. Deleted topics only get an
        // error toast.
        RxView.clicks(vote_up)
                .throttleFirst(0, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (isDeletedFlagStatic) {
                        ToastUtils.showErrorToast(TopicActivity.this, getString(R.string.dz_del_post_hint));
                        return;
                    }
                    String state;
                    if (topicInfo.upvote_state.equals("1")) {
                        vote_up.setSelect(false);
                        topicInfo.upvote_state = state = "0";
                    } else {
                        vote_up.setSelect(true);
                        topicInfo.upvote_state = state = "1";
                    }
                    presenter.praisePost(topicId, state);

                });


        // The follow button is hidden on the user's own topic, and for any follow_state other than
        // "0", "1" or "2".
        if(followButton!=null){
            if (String.valueOf(SystemUserCache.loadUserCache().userId).equals(topicInfo.syvimex_user_id)) {
                followButton.setVisibility(View.GONE);
            } else {
                followButton.setVisibility(View.VISIBLE);
                if ("0".equals(topicInfo.follow_state)) {
                    followButton.setBackground(getResources().getDrawable(R.drawable.forum_btn_bg));
                    followButton.setText("+ 关注");
                } else if ("1".equals(topicInfo.follow_state)) {
                    followButton.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                    followButton.setText("已关注");
                } else if ("2".equals(topicInfo.follow_state)) {
                    followButton.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                    followButton.setText("相互关注");
                } else {
                    followButton.setVisibility(View.GONE);
                }
            }
        }

        //点击回到列表顶部
        if (ivFloatingTop != null) {
            ivFloatingTop.setOnClickListener(v -> forum_recycle.smoothScrollToPosition(0));
        }

        // The whole model page list becomes the single "topinfo" entry of list page 1.
        modelPages = modelInfo.show_modelData_list;
        List<ForumTempsInfo> contents = new ArrayList<>();
        ForumTempsInfo forumTempsInfo = new ForumTempsInfo();
        forumTempsInfo.setModelTitle("topinfo");
        forumTempsInfo.setModelDatas(modelPages);
        contents.add(forumTempsInfo);

        //控制用户删除自己和管理员的删除的帖
        if (mIvUserPost != null && "0".equals(topicInfo.audit_state)) {
            mIvUserPost.setVisibility(View.VISIBLE);
        } else {
            if (mIvUserPost != null) {
                mIvUserPost.setVisibility(View.GONE);
            }
        }
        if (hasDeletePermission && isPendingAudit) {
            if (mIvAdminPost != null) {
                mIvAdminPost.setVisibility(View.VISIBLE);
            }
        } else if (hasManagePermission && !isPendingAudit && !("2").equals(topicInfo.audit_state)) {
            if (mIvAdminPost != null) {
                mIvAdminPost.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIvAdminPost != null) {
                mIvAdminPost.setVisibility(View.GONE);
            }
        }
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        pageAdapter.setFirstPage(page, contents);
        pageAdapter.setFooterTexts(2, "数据加载中...", "正在获取下一页数据", "", "我也是有底线的");

    }

    @Override
    public void showGvData(GVDataObject data) {
        // Follow result; the state before the request decides the outcome. From "0", data 1 or 2
        // selects 已关注 or 相互关注 and updates follow_state; other data leaves the text and the state
        // as they were. From "1" or "2", the button returns to + 关注 and follow_state to "0".
        // Non-success states change nothing.
        if (data == null) return;
        if (TextUtils.equals(BannerState.SUCCESS, data.getState())) {
            if ("0".equals(topicInfo.follow_state)) {
                ToastUtils.showToast(this, "关注成功");
                followButton.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                if (CommonUtils.parseIntOrDefault(String.valueOf(data.getData()), 0) == 1) {
                    followButton.setText("已关注");
                    topicInfo.follow_state = "1";
                } else if (CommonUtils.parseIntOrDefault(String.valueOf(data.getData()), 0) == 2) {
                    followButton.setText("相互关注");
                    topicInfo.follow_state = "2";
                }
            } else if ("1".equals(topicInfo.follow_state) || "2".equals(topicInfo.follow_state)) {
                ToastUtils.showToast(this, "取消关注");
                followButton.setBackground(getResources().getDrawable(R.drawable.forum_btn_bg));
                followButton.setText("+ 关注");
                topicInfo.follow_state = "0";
            }
        }
    }

    @Override
    public void showCommentsPairHint(String id, String collection) {
        //通过帖子ID来确定那个帖子
        if (topicId.equals(id)) {
            collectionState = collection;
            if (topic_collect != null) {
                if (collection.equals("1")) {
                    topic_collect.setSelect(true);
                } else {
                    topic_collect.setSelect(false);
                }
            }
            topicAdapter.setCollectState(collectionState);
        }
    }

    @Override
    public void showCommentsNotePair(String id, String values) {
        // Upvote result: "1" adds one to upvoteCount and any other value subtracts one, and the
        // number is hidden at 0. For example, 3 upvotes and a result of "0" show 2.
        if (topicId.equals(id)) {
            if (values.equals("1")){
                upvoteCount++;
            }else {
                upvoteCount--;
            }

            if (upvoteCount == 0) {
                thumbsNumber.setVisibility(View.GONE);
            } else {
                thumbsNumber.setVisibility(View.VISIBLE);
                thumbsNumber.setText(String.valueOf(upvoteCount));
            }

            topicAdapter.setUpvoteNum(upvoteCount);
            topicAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void showCommentsPair(String values, String hint) {
        // Page load failure. Past page 1, the page is marked failed and the hint appears in the
        // footer and the adapter. On page 1, the empty view replaces the content, and code "101"
        // switches its text. finishPage ends the page's loading state in both cases.
        if (page > 1) {
            pageAdapter.markPageFailed(page);
            pageAdapter.setFooterHint(hint);
            topicAdapter.setLoadHint(hint);
        } else {
            if (emptyView != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp2px(TopicActivity.this, 45.0F));
                params.topMargin = StatusBarUtil.getStatusBarHeight(TopicActivity.this);
                titleLayout.setLayoutParams(params);
                if (values.equals("101")) {
                    mTvTopicPageHint.setText(R.string.dz_string_topic_hint);
                }
                emptyView.setVisibility(View.VISIBLE);
                topic_bottom_bar.setVisibility(View.GONE);
            }
        }
        pageAdapter.finishPage(page);
    }


    @Override
    public void showCommentsLabel(String states) {
        topicAdapter.updateHeaderState(states);
    }


    @Override
    public void clearCommentsView() {
        // Opens the post editor for this topic with request 1, so a published reply restarts reply
        // paging in onActivityResult.
        Intent intent = new Intent(TopicActivity.this, AddPostActivity.class);
        intent.putExtra("fid", topicId);
        TopicActivity.this.startActivityForResult(intent, 1);
    }

    @Override
    public void showCommentsDelete(MsgInfo msgInfo) {
        if (msgInfo != null) ToastUtils.showShortToast(this, msgInfo.msg);
    }

    @Override
    public void showCommentsFailure(MsgInfo msgInfo) {
        // After the message, the board's audit data is requested; showCommentsAudit posts its
        // result on the EventBus.
        if (msgInfo != null) ToastUtils.showShortToast(this, msgInfo.msg);
        presenter.loadAudit(topicInfo.b_forum_id);
    }

    /**
     * 删除成功后从列表中移除该评论
     */
    public void removeComment(final MsgInfo msgInfo, final Comment commentBean) {
        // Only state 1 removes anything. The first entry whose model data is a Comment with the
        // same id is removed, and the whole list is redrawn. Each entry's model data is cast to
        // Comment, so any non-null model data in the list must be a Comment.
        if (msgInfo.state == 1) {
            List<ForumTempsInfo> lists = topicAdapter.getDataList();
            int count = 0;
            while (count < lists.size()) {
                Comment comment = (Comment) lists.get(count).getModelData();
                if (comment != null && comment.id.equals(commentBean.id)) {
                    lists.remove(count);
                    break;
                }
                count++;
            }
            topicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCommentsResult(MsgInfo msgInfo, Comment commentBean) {
        if (null != msgInfo) { //删除某个楼层的回复
            ToastUtils.showShortToast(this, msgInfo.msg);
            // A deleted hot comment also reloads the comment page data before its entry is removed
            // from the list.
            if (!TextUtils.isEmpty(commentBean.hot_state) && "1".equals(commentBean.hot_state)) {
                //评论刷新和重置
                presenter.loadCommentsPage(topicId);
            }
            removeComment(msgInfo, commentBean);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void showCommentRewards(RewardRecordBean rewardRecordBean) {
        // Reward records can arrive before the list has items. This polls every 100 ms, drops
        // ticks under backpressure, and applies the records on the main thread on every tick until
        // the adapter has at least one item, including the tick that sees it.
        final ArrayList dataList = rewardRecordBean.data;
        rewardDisposables.add(Flowable.interval(100, TimeUnit.MILLISECONDS).onBackpressureDrop().takeUntil(aLong -> topicAdapter.items.size() > 0).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> topicAdapter.setRewardRecords(dataList, rewardRecordBean.size)));
    }

    @Override
    public void showCommentsStatus(MsgInfo msgInfo) {
        if (null != msgInfo) {
            ToastUtils.showShortToast(this, msgInfo.msg);
        }
    }

    @Override
    public void showCommentsMessage(MsgInfo msgInfo) {
        // Reply entry. Deleted and locked topics only show a toast. A response with the default
        // success and speech states opens the real-name check for request 4006, which leads to the
        // reply dialog. Other responses show their message or a generic error.
        if (isDeletedPost) {
            ToastUtils.showShortToast(this, getString(R.string.dz_del_post_hint));
            return;
        }
        if (isLockedPost) {
            ToastUtils.showShortToast(this, getString(R.string.dz_lock_post_hint));
            return;
        }
        if (msgInfo != null && msgInfo.state == ForumConstants.DEFAULT_SUCCESS_STATE && msgInfo.speech_state == ForumConstants.DEFAULT_SPEECH_STATE) {
            Intent intent = new Intent(this, RealAuthenticationPostDialog.class);
            intent.putExtra("moduleCode", "community_real_name_type");
            startActivityForResult(intent, 4006);
        } else if (msgInfo != null) {
            ToastUtils.showShortToast(this, msgInfo.msg);
        } else {
            ToastUtils.showShortToast(this, "社区服务异常，请稍后尝试");
        }
    }

    @Override
    public void showCommentsAudit(AuditBean auditBean) {
        // Audit data is posted on the default EventBus instead of being handled here.
        EventBus.getDefault().post(auditBean);
    }

    @Override
    public void showCommentsTip(String msg) {
        // Same as showCommentsPair without the layout reset. A failure past page 1 while jumpPage
        // is positive sets isJumping, which the jump dialog's next confirm uses to turn load-more
        // back on.
        if (page > 1) {
            pageAdapter.markPageFailed(page);
            pageAdapter.setFooterHint(msg);
            if (jumpPage > 0){
                isJumping = true;
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
                topic_bottom_bar.setVisibility(View.GONE);
            }
        }

        pageAdapter.finishPage(page);

    }

    @SuppressLint("CheckResult")
    @Override
    public void showCommentsMark(String vid) {
        // Same polling as showCommentRewards, but it sets the empty-reward hint instead of
        // records.
        rewardDisposables.add(Flowable.interval(100, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .takeUntil(aLong -> topicAdapter.items.size() > 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> topicAdapter.setRewardHint("打赏数据为空")));



    }

    @Override
    public void showCommentsWarning(String msg) {
        System.out.println("帖子详情页的视频点击的统计-成功了");
    }

    @Override
    public void showCommentsDone(MsgInfo msgInfo) {
        // Topic operation result. State 1 returns 1001 with the original list item and closes the
        // screen, the same result that onActivityResult produces for result 1004.
        if (AppChecks.EntityChecker.isEmpty(msgInfo)) return;

        ToastUtils.showShortToast(this, msgInfo.msg);

        if (msgInfo.state == 1) {
            Intent topicIntent = new Intent();
            Bundle bundless = new Bundle();
            bundless.putSerializable("topic", forumTempsInfo);
            topicIntent.putExtra("topicBud", bundless);
            this.setResult(1001, topicIntent);
            this.finish();
        }
    }

    @Override
    public void showCommentsError(String msg) {
        System.out.println("帖子详情页的视频点击的统计-失败了");
    }

    @Override
    public void onSubmit(String type, String direction, String order) {
        // Sort change: scrolls to position 2, stores the new type and direction, and requests the
        // first reply page at offset 10 × (2 − 2) = 0.
        jumpToPage(2);
        orderType = type;
        orderDirection = direction;
        page = 2;
        int offSet = 10*(page-2);
        presenter.loadComments("", type, direction, offSet, 10);

    }

    // 分享回调
    @Override
    public void onStart(SHARE_MEDIA platform) {
        // Each share outcome is tracked with the platform name; an error also checks whether that
        // platform's app is installed.
        StatisticsUtils.trackEvent(this,"帖子详情-分享拉起", platform.name());
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        StatisticsUtils.trackEvent(this,"帖子详情-分享成功", platform.name());
        showShareSuccess(this);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable throwable) {
        StatisticsUtils.trackEvent(this,"帖子详情-分享失败", platform.name());
        checkShareInstalled(this, platform);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        StatisticsUtils.trackEvent(this,"帖子详情-分享取消", platform.name());
        showShareCancel(this);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Turns a finger lift into a click and returns false, so the view still receives the touch
        // for its own handling.
        switch (event.getAction()) {

            case MotionEvent.ACTION_UP:
                v.performClick();
                break;

            default:
                break;

        }
        return false;
    }



    @Subscribe
    public void receiveConcernEvent(ConcernEvent event) {
        // Follow changes from the EventBus. States 0, 1 and 2 set the button and follow_state the
        // same way showGvData does, and any other state hides the button.
        if (followButton != null) {
            followButton.setVisibility(View.VISIBLE);
            if (event.getState() == 0) {
                followButton.setBackground(getResources().getDrawable(R.drawable.forum_btn_bg));
                followButton.setText("+ 关注");
                topicInfo.follow_state = String.valueOf(0);
                return;
            }
            if (event.getState() == 1) {
                followButton.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                followButton.setText("已关注");
                topicInfo.follow_state = String.valueOf(1);
                return;
            }
            if (event.getState() == 2) {
                followButton.setBackground(getResources().getDrawable(R.drawable.forum_btn_gray_bg));
                followButton.setText("相互关注");
                topicInfo.follow_state = String.valueOf(2);
            } else {
                followButton.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void onEvent(ValueHolderD mValueHolder) {
        // Download progress from the EventBus reaches the adapter without the DownloadCache check
        // that updateProgress applies.
        AppInfo appInfo = (AppInfo) mValueHolder.value;
        topicAdapter.updateProgress(appInfo);
    }

    /**
     * Static bridge to the private shareTopic, used by the popup's share entry.
     */
    public static void sharePost(TopicActivity activity) {
        activity.shareTopic();
    }

    public static void checkShareInstalled(Activity activity, SHARE_MEDIA shareMedia) {
        // After a share error, a missing WeChat or QQ app gets a toast. QZONE and WEIXIN_CIRCLE
        // check their own platform but reuse the QQ and WeChat messages, and other platforms get
        // no toast.
        if (SHARE_MEDIA.WEIXIN.equals(shareMedia)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                showToast(activity, "未安装微信");
            }
        } else if (SHARE_MEDIA.QQ.equals(shareMedia)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                showToast(activity, "未安装QQ");
            }
        } else if (SHARE_MEDIA.QZONE.equals(shareMedia)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QZONE)) {
                showToast(activity, "未安装QQ");
            }
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(shareMedia)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                showToast(activity, "未安装微信");
            }
        }
    }

    public static void showShareSuccess(Activity activity) {
        showToast(activity, "分享成功");
    }


    public static void showToast(Activity activity, String message) {
        ToastUtils.showToast(activity, message);
    }

    public static void showShareCancel(Activity activity) {
        showToast(activity, "分享取消");
    }
}
