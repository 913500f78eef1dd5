/*
 * Shows a video's comments in a bottom panel with a hot list, an ordinary list, tags and an input
 * bar for posting comments, replies, @-mentions and emotion faces. initView reads the intent
 * extras, creates the presenter and registers with EventBus, initViews wires the views and input
 * handlers, and initData builds both adapters and asks for the first page. The presenter answers
 * through showHomeComments, which fills the lists, tags and count. After a successful reply post
 * it also sends an event that tells the opening screen the new count. replyTarget and hotOrdTarget
 * decide what the send button posts to, and spanStart, spanLength and pendingSpan carry the last
 * edit from the TextWatcher to updateSpan.
 */
package com.torvenix.braroria.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.utils.SystemUtil;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.adapter.EmotionViewPagerAdapter;
import com.pellanix.forum.http.bean.forum.ReplyAddUserBean;
import com.torvenix.pellanix.forum.widget.EmojiIndicatorView;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVCommentReply;
import com.torvenix.braroria.bean.GVCommentTag;
import com.torvenix.braroria.bean.GVHomeCommentsBean;
import com.torvenix.braroria.bean.GVHotOrdComments;
import com.torvenix.braroria.event.GVRefreshCommentFromFavoriteEvent;
import com.torvenix.braroria.event.GVReleaseCommentFromSearchEvent;
import com.torvenix.braroria.event.RefreshCommentEvent;
import com.torvenix.braroria.event.ReleaseCommentEvent;
import com.torvenix.braroria.event.VideoFromCommentEvent;
import com.torvenix.braroria.event.VideoGameEvent;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.torvenix.braroria.mvp.view.adapter.GVCommentAllAdapter;
import com.torvenix.braroria.mvp.view.adapter.GVCommentHotAdapter;
import com.torvenix.braroria.weiget.LabelViewGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.alibaba.android.arouter.launcher.ARouter;
import app.util.ToastUtils;
import app.util.DisplayUtils;
import app.download.task.AppChecks;
import app.common.util.KeyboardUtils2;
import app.common.util.FaceSpanUtils;
import app.common.util.StringUtils;
import app.common.util.FaceResources;
import app.platform.base.widget.emotion.EmotionAdapter;
import app.callback4.ResultCallback;
import app.braroria.api2.CommentContract;
import braroria.presenter.CommentPresenterImpl;
import app.video.release.CommentPostCallback;
import app.braroria.feed.AppUtils;

/**
 * Implements HomeCommentsView so the presenter can hand each loaded page back through
 * showHomeComments.
 */
public class GVCommentActivity extends BaseBraroRiaActivity implements CommentContract.HomeCommentsView {
    // 传入参数
    public String videoId;
    /**
     * Kept as the raw string extra; showHomeComments runs Integer.parseInt on it for every source
     * except "videoFrom", so those callers must pass a whole number.
     */
    public String position;
    /**
     * Chooses which EventBus event showHomeComments posts after a reply is sent; a value that
     * matches no case posts nothing.
     */
    public String commentType;//评论的来源
    public RelativeLayout commentBoard;
    public ImageView closeIcon;  // 关闭按钮
    public TextView allCountText;   // 总评论数量
    public LabelViewGroup tagGroup;
    public ImageView hotIcon;
    public RecyclerView hotRecycler;
    public GVCommentHotAdapter hotAdapter;
    public ImageView allIcon;
    public RecyclerView allRecycler;
    public GVCommentAllAdapter allCommentAdapter;
    public LinearLayout emptyLayout;

    /**
     * Tags handed to tagGroup; once filled, the last entry is a "  +  " tag with id -1 that
     * showHomeComments appends.
     */
    public List<GVCommentTag> tags = new ArrayList<>();
    /**
     * The hot item-click handler reads the tapped comment from this list by adapter position.
     */
    public List<GVHotOrdComments> hotComments = new ArrayList<>(); // 热评的全部list
    /**
     * The ordinary item-click handler reads the tapped comment from this list by adapter position.
     */
    public List<GVHotOrdComments> allComments = new ArrayList<>(); // 普通评论的全部list

    public ImageView sendIcon;  // 输入评论弹框 发送按钮
    public EditText inputEdit;
    public ImageView atIcon;
    public ImageView faceIcon;

    public RelativeLayout rootLayout;
    /**
     * Counts decor layouts where the visible frame reaches the layout bottom; the reply target is
     * cleared only from the second such layout on. It is never reset on resume.
     */
    public int layoutChangeCount;
    public SmartRefreshLayout refreshLayout;
    public View timeoutView;
    public View errorView;
    /**
     * Page size for each request; the offset is the number of ordinary comments already loaded.
     */
    public int pageSize = 10;

    public ViewPager emotionPager;

    public EmojiIndicatorView emojiIndicator;

    public LinearLayoutManager hotLayoutManager, allLayoutManager;
    public CommentContract.CommentPresenter presenter;

    /**
     * Reply target for a second-level reply. Every handler that sets one of these two fields
     * clears the other, so at most one is non-null, and send checks this one first.
     */
    public GVCommentReply replyTarget;
    /**
     * Top-level comment being replied to; when both targets are null, send posts a new comment on
     * the video.
     */
    public GVHotOrdComments hotOrdTarget;
    /**
     * Start of the last text change, recorded by onTextChanged for updateSpan.
     */
    public int spanStart;
    /**
     * Number of characters the last change inserted; it is 0 for a pure deletion, so updateSpan
     * then reads an empty string.
     */
    public int spanLength;
    /**
     * Set just before a mention is inserted so the next updateSpan shows it as a gray image span;
     * updateSpan clears it.
     */
    public boolean pendingSpan;
    /**
     * Total taken from the first page's video_comment_num; it is what the post-send events carry.
     */
    public int commentNum;
    /**
     * Set by a successful reply post; while true, showHomeComments sends the count event to the
     * source screen.
     */
    public boolean needRefresh;
    /**
     * Time of the last send tap, used to ignore taps within 2000 ms of it.
     */
    public long lastSendTime;
    /**
     * Held so onResume can remove the previous listener before it adds a new one.
     */
    private View.OnLayoutChangeListener decorLayoutListener;

    @Override
    public int getLayoutId() {
        return R.layout.gv_activity_gvcomment;
    }

    @Override
    public void initData() {
        // The presenter is passed in here, so initView must have created it before this runs.
        hotAdapter = new GVCommentHotAdapter(this, hotComments, presenter);
        hotRecycler.setAdapter(hotAdapter);
        // Tapping a hot comment makes it the reply target, opens the keyboard and shows "@nick" as
        // the hint.
        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            replyTarget = null;
            hotOrdTarget = hotComments.get(position);
            KeyboardUtils2.showKeyboard(inputEdit);
            inputEdit.setHint("@" + hotOrdTarget.getUser_nick());
        });

        // Mirrors like changes from the hot list into matching entries of the ordinary list, so a
        // comment shown in both lists shows the same state. allCommentAdapter is assigned further
        // down, but this only runs on a later user action.
        hotAdapter.setListener(new GVCommentHotAdapter.CommentActionListener() {
            @Override
            public void onCommentLikeChanged(int commentId, boolean liked, int praiseNum) {
                for (int i = 0; i < allCommentAdapter.getData().size(); i++) {
                    if (allCommentAdapter.getData().get(i).getId() == commentId) {
                        allCommentAdapter.getData().get(i).setPraise_num(praiseNum);
                        if (liked) {
                            // Like state is kept as the string "1" or "0", not as a boolean.
                            allCommentAdapter.getData().get(i).setIs_praise("1");
                        } else {
                            allCommentAdapter.getData().get(i).setIs_praise("0");
                        }
                        allCommentAdapter.notifyItemChanged(i);
                    }
                }
            }

            @Override
            public void onReplyLikeChanged(int commentId, int replyId, boolean liked, int praiseNum) {
                for (int i = 0; i < allCommentAdapter.getData().size(); i++) {
                    if (allCommentAdapter.getData().get(i).getId() == commentId) {
                        // Replies are searched inside the matching parent comment, and a match
                        // refreshes the whole parent row that draws them.
                        for (int j = 0; j < allCommentAdapter.getData().get(i).getReplys().size(); j++) {
                            if (allCommentAdapter.getData().get(i).getReplys().get(j).getId() == replyId) {
                                allCommentAdapter.getData().get(i).getReplys().get(j).setPraise_num(praiseNum);
                                if (liked) {
                                    allCommentAdapter.getData().get(i).getReplys().get(j).setIs_praise("1");
                                } else {
                                    allCommentAdapter.getData().get(i).getReplys().get(j).setIs_praise("0");
                                }
                                allCommentAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            }
        });

        // Built after the hot adapter, and its listener does the reverse sync into the hot list.
        allCommentAdapter = new GVCommentAllAdapter(this, allComments, presenter);
        allRecycler.setAdapter(allCommentAdapter);
        allCommentAdapter.setOnItemClickListener((adapter, view, position) -> {
            replyTarget = null;
            // Same as the hot click, but indexes the ordinary list.
            hotOrdTarget = allComments.get(position);
            KeyboardUtils2.showKeyboard(inputEdit);
            inputEdit.setHint("@" + hotOrdTarget.getUser_nick());
        });

        allCommentAdapter.setListener(new GVCommentAllAdapter.CommentActionListener() {
            @Override
            public void onCommentLikeChanged(int commentId, boolean liked, int praiseNum) {
                for (int i = 0; i < hotAdapter.getData().size(); i++) {
                    if (hotAdapter.getData().get(i).getId() == commentId) {
                        hotAdapter.getData().get(i).setPraise_num(praiseNum);
                        if (liked) {
                            hotAdapter.getData().get(i).setIs_praise("1");
                        } else {
                            hotAdapter.getData().get(i).setIs_praise("0");
                        }
                        hotAdapter.notifyItemChanged(i);
                    }
                }
            }

            @Override
            public void onReplyLikeChanged(int commentId, int replyId, boolean liked, int praiseNum) {
                for (int i = 0; i < hotAdapter.getData().size(); i++) {
                    if (hotAdapter.getData().get(i).getId() == commentId) {
                        for (int j = 0; j < hotAdapter.getData().get(i).getReplys().size(); j++) {
                            if (hotAdapter.getData().get(i).getReplys().get(j).getId() == replyId) {
                                hotAdapter.getData().get(i).getReplys().get(j).setPraise_num(praiseNum);
                                if (liked) {
                                    hotAdapter.getData().get(i).getReplys().get(j).setIs_praise("1");
                                } else {
                                    hotAdapter.getData().get(i).getReplys().get(j).setIs_praise("0");
                                }
                                hotAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            }
        });

        // The ordinary list is empty at this point, so the first request uses offset 0.
        reloadComments();
    }

    public void reloadComments() {
        // A missing id becomes "-1" and is stored in videoId, so later events carry it too.
        if (TextUtils.isEmpty(videoId)){
            videoId="-1";
        }
        // The offset grows with what has been loaded: after two pages of 10 it asks for offset 20
        // and size 10. sendComment clears the adapters first so its reload starts again at 0.
        presenter.requestComments(videoId, allCommentAdapter.getData().size(), pageSize);
    }

    @Override
    public void initView() {
        // The translucent status bar lets the panel draw under the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Needed for the @Subscribe methods; onDestroy unregisters.
        EventBus.getDefault().register(this);
        presenter = new CommentPresenterImpl(this, this);
        videoId = getIntent().getStringExtra("video_id");
        position = getIntent().getStringExtra("position");
        commentType=getIntent().getStringExtra("commentType");
        View rootView = getWindow().getDecorView();
        View contentView = findViewById(android.R.id.content);
        // This listener pads the content view by the keyboard height so the input bar stays above
        // the keyboard.
        ViewTreeObserver.OnGlobalLayoutListener listener = createLayoutListener(rootView, contentView);
        // 注册监听
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        initViews();
    }

    /**
     * 初始化表情列表
     */
    private void showEmotionPanel() {
        // Worked sizes for a 1080 px wide screen with 12 dp = 36 px: itemWidth = (1080 - 288) / 7
        // = 113 and emotionHeight = 113 * 3 + 216 = 555.
        int screenWidth = DisplayUtils.INSTANCE.getScreenWidth(this);
        int padding = DisplayUtils.INSTANCE.dpToPx(this, 12.0F);
        // 2 * grid_padding  + 6 * horizontal_spacing ，6是列数-1
        int itemWidth = (screenWidth - 8 * padding) / 7;
        // Three rows of items, plus top and bottom padding (2 paddings) and two vertical gaps of 2
        // * padding each (4 paddings), gives 6 paddings.
        int emotionHeight = itemWidth * 3 + padding * 6;

        //gridViews 装的是容纳表情盒子的 GridView
        List<GridView> gridViews = new ArrayList<>();

        //表情列表
        List<String> emotionNames = new ArrayList<>();
        //每隔20个表情做一组，创建一个表情盒子，把表情列表传递到 表情盒子
        //由于有删除按钮，所以一组表情个数只有20个
        for (String name : FaceResources.faceDrawables.keySet()) {
            // Pages follow the key set's iteration order. For example, 45 names give pages of 20,
            // 20 and 5 and three indicator dots.
            emotionNames.add(name);
            //每二十个表情作为一组,同时添加到ViewPager对应的view集合中
            if (emotionNames.size() == 20) {

                gridViews.add(createEmotionGridView(emotionNames, screenWidth, padding, itemWidth, emotionHeight));
                //添加完一组表情,重新创建一个表情名字集合
                emotionNames = new ArrayList<>();
            }
        }

        //判断最后是否有不足二十个表情的剩余情况
        if (emotionNames.size() > 0) {

            gridViews.add(createEmotionGridView(emotionNames, screenWidth, padding, itemWidth, emotionHeight));
        }

        //将多个表情盒子放到 ViewPager 中
        emojiIndicator.createDots(gridViews.size());
        emojiIndicator.setVisibility(View.VISIBLE);
        emotionPager.setVisibility(View.VISIBLE);
        // The pager takes the computed height so all three rows fit.
        ViewGroup.LayoutParams params = emotionPager.getLayoutParams();
        params.height = emotionHeight;
        emotionPager.setLayoutParams(params);

        EmotionViewPagerAdapter pagerAdapter = new EmotionViewPagerAdapter(this, gridViews);
        emotionPager.setAdapter(pagerAdapter);
        // The panel is rebuilt each time it opens, so old listeners are cleared first or several
        // would move the dots at once.
        emotionPager.clearOnPageChangeListeners();
        emotionPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0 on each rebuild, which matches the fresh adapter showing its first page.
            private int lastPosition = 0;

            public void onPageScrolled(int position, float arg1, int arg2) {
            }

            public void onPageSelected(int position) {
                emojiIndicator.updateSelected(lastPosition, position);
                lastPosition = position;
            }

            public void onPageScrollStateChanged(int position) {
            }
        });

    }


    /**
     * 创建每个表情盒子
     *
     * @param names 为当前盒子填充的表情
     */
    private GridView createEmotionGridView(List<String> names, int screenWidth,
                                           int padding, int itemWidth, int emotionHeight) {
        //创建表情盒子，并设置其属性
        GridView gridView = new GridView(this);
        gridView.setSelector(android.R.color.transparent);
        // Seven columns match the divide by 7 used for itemWidth, and the 8 paddings are the two
        // edges plus six gaps.
        gridView.setNumColumns(7);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setHorizontalSpacing(padding);
        // The doubled vertical spacing is why emotionHeight adds 6 paddings, not 4.
        gridView.setVerticalSpacing(padding * 2);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, emotionHeight));
        EmotionAdapter adapter = new EmotionAdapter(this, names, itemWidth);
        gridView.setAdapter(adapter);
        //处理每个表情的点击
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            //获取适配器，因为盒子里只放表情，所以不做表情类型判断处理
            EmotionAdapter adapter1 = (EmotionAdapter) parent.getAdapter();
            //如果点了删除按钮
            if (position == adapter1.getCount() - 1) {
                //删除文字或者表情
                inputEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {
                // Inserting the name fires the TextWatcher, and updateSpan may then draw it as a
                // face image.
                String item = (String) adapter1.getItem(position);
                //将点击的表情添加到输入框中
                Editable editable = inputEdit.getEditableText();
                //要添加的表情
                String text = item;
                //起始位置
                int start = inputEdit.getSelectionStart();
                //处理插入的位置越界的情况
                if (start < 0 || start >= editable.length()) {
                    //插入到最后
                    editable.append(text);
                } else {
                    //插入到start位置
                    editable.insert(start, text);
                }
            }
        });

        return gridView;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling and sets the slide-out animation for the closing
        // screen.
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on each return to the screen, so the previous listener is removed before a
        // new one is added.
        if (decorLayoutListener != null) {
            getWindow().getDecorView().removeOnLayoutChangeListener(decorLayoutListener);
        }
        // heightDiff = bottom - visible frame bottom, so a value of 0 or less means nothing covers
        // the layout's bottom, which is the state with the keyboard closed.
        getWindow().getDecorView().addOnLayoutChangeListener(decorLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Layouts where bottom or oldBottom is 0 are skipped, such as the very first pass.
                if (bottom != 0 && oldBottom != 0) {
                    int heightDiff = bottom - r.bottom;
                    if (heightDiff <= 0) {
                        layoutChangeCount++;
                        // The first qualifying layout only counts. From the second on, each one
                        // clears both targets and restores the default hint, so closing the
                        // keyboard drops a pending reply.
                        if (layoutChangeCount > 1) {
                            replyTarget = null;
                            hotOrdTarget = null;
                            inputEdit.setHint(getString(R.string.gv_inputcomment));
                        }
                    }
                }

            }
        });
    }

    @Subscribe
    public void replysComment(GVCommentReply bean) {
        // Only changes the hint. replysReply takes the same event type, so one posted
        // GVCommentReply reaches both methods.
        inputEdit.setHint("@" + bean.getUser_nick());
    }

    @Subscribe
    public void replysReply(GVCommentReply bean) {
        // Makes a second-level reply the target and clears the top-level one.
        replyTarget = bean;
        hotOrdTarget = null;
        KeyboardUtils2.showKeyboard(inputEdit);
        inputEdit.setHint("@" + bean.getUser_nick());
    }


    /*
     * 键盘弹出或收起时重置内容区域的内边距
     */
    private ViewTreeObserver.OnGlobalLayoutListener createLayoutListener(final View rootView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);                 // 获取可视区域
                DisplayMetrics metrics = rootView.getContext().getResources().getDisplayMetrics();
                // Keyboard height as the screen height minus the visible bottom: with heightPixels
                // 2340 and r.bottom 1500, the content gets 840 px of bottom padding.
                int heightDiff = metrics.heightPixels - r.bottom;          // 计算可视区域以外的高度，即键盘高度
                // While the keyboard is up the bottom padding matches its height, and it goes
                // back to 0 when the keyboard is down.
                if (heightDiff != 0) {                                     // 软键盘弹出
                    // Padding is set only when it differs, which avoids asking for another layout
                    // from inside this layout callback. setPadding also zeroes the left, top and
                    // right padding.
                    if (contentView.getPaddingBottom() != heightDiff) {
                        contentView.setPadding(0, 0, 0, heightDiff);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }

    @Subscribe
    public void getUserInfo(List<ReplyAddUserBean> addUserBeans) {
        // Handles a list of chosen users posted on the bus and inserts a mention markup string for
        // each at the cursor.
        if (!AppChecks.EntityChecker.isEmpty(addUserBeans)) {
            List<ReplyAddUserBean> userBeans = addUserBeans;
            if (userBeans.size() > 0) {
                for (ReplyAddUserBean userBean : userBeans) {
                    // Set before each insert so the TextWatcher's updateSpan shows that mention as
                    // a gray image span and not as raw markup.
                    pendingSpan=true;
                    // A null nickname gives "", so nothing visible is added for that user.
                    String text = buildUserMention(userBean.getUser_id(), userBean.getUser_nick());
                    if (inputEdit != null) {
                        Editable editable = inputEdit.getEditableText();
                        int position = inputEdit.getSelectionStart();
                        // Appends when the cursor is at the end or missing, and otherwise inserts
                        // at the cursor.
                        if (position >= 0 && position < editable.length()) {
                            editable.insert(position, text);
                        } else {
                            editable.append(text);
                        }
                    }
                }
            }
        }
    }


    /*
     * 等待反馈界面、页面上前置错误界面、界面初始化
     */
    @SuppressLint("CheckResult")
    private void initViews() {
        closeIcon = findViewById(R.id.gv_comment_close);
        allCountText = findViewById(R.id.gv_comment_all_count);
        tagGroup = findViewById(R.id.gv_comment_flag);
        hotIcon = findViewById(R.id.gv_comment_hot_iv);
        hotRecycler = findViewById(R.id.gv_comment_hot_rv);
        allRecycler = findViewById(R.id.gv_comment_all_rv);
        emptyLayout = findViewById(R.id.gv_comment_empty_data);
        allIcon = findViewById(R.id.gv_comment_all_iv);
        commentBoard = findViewById(R.id.gv_comment_gb);
        commentBoard.setAlpha(0.9f);
        inputEdit = findViewById(R.id.gv_input_comment_edit);
        sendIcon =findViewById(R.id.gv_input_comment_send);
        atIcon = findViewById(R.id.iv_dialog_reply_at);
        faceIcon = findViewById(R.id.iv_dialog_reply_face);
        emotionPager = findViewById(R.id.vp_emotion);
        emojiIndicator = findViewById(R.id.indicator_view_emoji);
        timeoutView = findViewById(R.id.gv_comment_timeout);
        timeoutView.setAlpha(0.9f);
        errorView = findViewById(R.id.gv_comment_error);
        errorView.setAlpha(0.9f);
        rootLayout = findViewById(R.id.gv_comment_root);
        // Tapping the dimmed area outside the panel closes the screen; throttleFirst makes a
        // double tap call finish only once within 2 s.
        RxView.clicks(rootLayout).throttleFirst(2, TimeUnit.SECONDS).subscribe(aVoid -> finish());
        refreshLayout = findViewById(R.id.gv_comment_refresh);
        // Pull-down refresh is disabled, so only load-more asks for the next page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                reloadComments();
            }
        });
        RxView.clicks(closeIcon).throttleFirst(2, TimeUnit.SECONDS).subscribe(aVoid -> finish());
        // Toggles between the emotion panel and the keyboard. The panel is built 100 ms after the
        // keyboard hide request.
        RxView.clicks(faceIcon).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            InputMethodManager imm = (InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE));
            if (emotionPager.isShown()) {
                emotionPager.setVisibility(View.GONE);
                emojiIndicator.setVisibility(View.GONE);
                if (imm != null) {
                    imm.showSoftInput(inputEdit, 0);
                }
            } else {
                if (imm != null) {
                    imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                }
                faceIcon.postDelayed(() -> showEmotionPanel(), 100);
            }

        });
        RxView.clicks(atIcon).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            Bundle bundle = new Bundle();
            // Opens the user picker route with an empty bundle; chosen users come back on the bus
            // to getUserInfo.
            ARouter.getInstance().build("/forum/ReplyAddUserActivity").with(bundle).navigation();
        });

        // Tapping the input hides the emotion panel so it does not stay under the keyboard.
        RxView.clicks(inputEdit).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (emotionPager.isShown()) {
                emotionPager.setVisibility(View.GONE);
                emojiIndicator.setVisibility(View.GONE);
            }
        });
        sendIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lastSendTime is updated before validation, so a rejected tap also blocks taps
                // for the next 2 seconds.
                if (System.currentTimeMillis() - lastSendTime < 2000) {
                    return;
                }
                lastSendTime = System.currentTimeMillis();
                String content = inputEdit.getText().toString().trim();
                // Only plain spaces are removed before the length check: "ab c d" becomes "abcd",
                // 4 characters, and is rejected. Mention markup counts toward the length.
                String temp = content.replace(" ", "");
                if (TextUtils.isEmpty(temp) || temp.length() < 5) {
                    ToastUtils.show(GVCommentActivity.this, "评论内容不能为空或小于5个字");
                    return;
                }

                String contentAfterFilter = StringUtils.normalizeSpaces(content);

                String encoderString = StringUtils.encode(contentAfterFilter);

                // Runs on the encoded text and rejects content with neither a Chinese character
                // nor a letter.
                if (!StringUtils.containsChinese(encoderString) && !StringUtils.containsLetter(encoderString)) {
                    ToastUtils.show(GVCommentActivity.this, "评论不能为纯数字或者纯符号");
                    return;
                }

                if (replyTarget != null || hotOrdTarget != null) {
                    if (TextUtils.isEmpty(encoderString)) {
                        ToastUtils.show(GVCommentActivity.this, "回复内容为空");
                        return;
                    }
                }

                if (TextUtils.isEmpty(encoderString)) {
                    ToastUtils.show(GVCommentActivity.this, "评论内容为空");
                    return;
                }

                // Newlines are removed before the mention tags are parsed.
                encoderString = encoderString.replaceAll("\n", "");
                // User ids must be read before convertUserTagsToBbcode, because it strips the
                // attributes that hold them.
                String userId = extractUserIds(encoderString);
                encoderString = convertUserTagsToBbcode(encoderString);
                // A second-level reply takes priority, then a reply to a comment, and otherwise a
                // new comment on videoId.
                if (replyTarget != null) {  // 回复评论下对二级评论的帖子进行回复
                    sendComment(replyTarget.getComment_id(), replyTarget.getUser_id(), userId, encoderString);
                } else if (hotOrdTarget != null) { // 对评论做回复
                    sendComment(String.valueOf(hotOrdTarget.getId()), hotOrdTarget.getUser_id(), userId, encoderString);
                } else {  // 发帖子
                    showProgressDialog(getString(R.string.requesting));
                    presenter.postReply( videoId, encoderString, userId, SystemUtil.Companion.getDeviceId(GVCommentActivity.this), new CommentPostCallback(GVCommentActivity.this));
                }
            }
        });

        hotLayoutManager = new LinearLayoutManager(this);
        hotRecycler.setLayoutManager(hotLayoutManager);
        hotRecycler.setHasFixedSize(false);
        hotRecycler.setNestedScrollingEnabled(false);
        allLayoutManager = new LinearLayoutManager(this);
        allRecycler.setLayoutManager(allLayoutManager);
        allRecycler.setHasFixedSize(false);
        allRecycler.setNestedScrollingEnabled(false);

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                spanStart = start;
                spanLength = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSpan(s);
            }
        });

    }

    /**
     * 构造@用户
     */
    public String buildUserMention(String userId, String nickName) {
        String result = "";
        // Width is 16 px per nickname character plus 16: "Ann" gives 3 * 16 + 16 = 64 px, with a
        // fixed 32 px height.
        int imageLength = (nickName == null ? 0 : nickName.length()) * 16;
        if (nickName != null) {
            result = "<img data-type=\"bbcode-user\" style=\"display:block;width:" + (imageLength + 16) + "px;height:32px;margin: 10px 10px\"  " +
                    "data-user-id=\"" + userId + "\" data-user-name=\"" + nickName + "\"  />";
        }
        return result;
    }

    /**
     * Posts a reply to commentId. On success the screen reloads from offset 0 and notifies the
     * source screen; on failure it only closes the dialog and keeps the typed text.
     */
    private void sendComment(String commentId, String commentUserId, String at_user_ids, String content) {
        showProgressDialog(getString(R.string.requesting));
        presenter.postComment( commentId, content, commentUserId, at_user_ids,SystemUtil.Companion.getDeviceId(GVCommentActivity.this), new ResultCallback<GVDataObject>() {
            @Override
            public void onSuccess(GVDataObject gvDataObject) {
                ToastUtils.show(GVCommentActivity.this, gvDataObject.getMsg());
                // Both lists are cleared before reloadComments, so it asks for offset 0 and
                // showHomeComments treats the reply as a first page, re-reading the count and hot
                // list.
                allCommentAdapter.clearData();
                hotAdapter.clearData();
                inputEdit.setText("");
                // 重新请求数据
                needRefresh=true;
                reloadComments();
                // 隐藏表情面板和键盘
                if (emotionPager.isShown()) {
                    emotionPager.setVisibility(View.GONE);
                    emojiIndicator.setVisibility(View.GONE);
                }

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {

                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String errorMsg) {

                dismissProgressDialog();
            }
        });
    }


    private String extractUserIds(String content) {
        // Parses the text as HTML and joins the data-user-id of every bbcode-user img with a
        // trailing comma, for example "12,34,"; it returns "" when there are none.
        Document doc = Jsoup.parse(content);
        // prettyPrint is off so the output adds no newlines or indentation.
        doc.outputSettings().prettyPrint(false);
        Elements elements = doc.getElementsByTag("img");
        StringBuilder sb = new StringBuilder();
        for (Element element : elements) {
            String dataType = element.attr("data-type").trim();
            if (dataType.equals("bbcode-user")) {
                String userId = element.attr("data-user-id");
                if (!TextUtils.isEmpty(userId)) {
                    sb.append(userId).append(",");
                }
            }
        }
        return sb.toString();
    }

    private String convertUserTagsToBbcode(String content) {
        Document doc = Jsoup.parse(content);
        doc.outputSettings().prettyPrint(false);
        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {
            String dataType = element.attr("data-type").trim();
            if (dataType.equals("bbcode-user")) {
                String userId = element.attr("data-user-id");
                if (!TextUtils.isEmpty(userId)) {
                    // Puts "[call]id[/call]" before each mention and strips the img attributes, so
                    // it serializes as a bare "<img>", which the return line removes; a mention
                    // for id 12 followed by " hi" becomes "[call]12[/call] hi".
                    element.before("[call]" + userId + "[/call]");
                    element.clearAttributes();
                }
            }
        }

        // Only the body's inner HTML is returned, without the html and head wrapper that
        // Jsoup.parse adds.
        return doc.getElementsByTag("body").get(0).html().replaceAll("<img>", "");
    }

    private void updateSpan(Editable editable) {
        // The text inserted by the last change, taken from the range onTextChanged recorded.
        String spanData = inputEdit.getText().subSequence(spanStart, spanStart + spanLength).toString();
        // A pending mention is shown as a gray image over the inserted range, and the cursor moves
        // to just after it.
        if (pendingSpan) {
            ImageSpan imageSpan = FaceSpanUtils.grayTextSpan(this, inputEdit, spanData);
            if (imageSpan != null) {
                editable.setSpan(imageSpan, spanStart, spanStart + spanLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                inputEdit.setSelection(spanStart + spanLength);
            }
            pendingSpan = false;
        }

        // Each insert is also checked for a face name. A matching span replaces how that range is
        // drawn without changing the text, so the sent content still holds the name.
        ImageSpan imageSpan = FaceSpanUtils.firstFaceSpan(this, inputEdit, spanData);
        if (imageSpan != null) {
            editable.setSpan(imageSpan, spanStart, spanStart + spanLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputEdit.setSelection(spanStart + spanLength);
        }
    }


    /*
     * 接口回调结果判断
     */
    @Override
    public void showHomeComments(GVHomeCommentsBean bean) {
        // Ends the load-more spinner first, whatever the result.
        refreshLayout.finishLoadMore();
        // With no result and no network, a toast is shown if anything is already listed; otherwise
        // the timeout page replaces the panel.
        if (bean == null && !BmNetWorkUtils.isConnected()) {
            if (allCommentAdapter.getData().size() > 0 || hotAdapter.getData().size() > 0) {
                ToastUtils.show(this, getString(R.string.network_err));
            } else {
                timeoutView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                commentBoard.setVisibility(View.GONE);
            }
            return;
        }

        // With no result while online, the same split applies, but with the load-failure toast and
        // the error page.
        if (bean == null) {
            if (allCommentAdapter.getData().size() > 0 || hotAdapter.getData().size() > 0) {
                ToastUtils.show(this, getString(R.string.load_failure));
            } else {
                errorView.setVisibility(View.VISIBLE);
                timeoutView.setVisibility(View.GONE);
                commentBoard.setVisibility(View.GONE);
            }
            return;
        }

        commentBoard.setVisibility(View.VISIBLE);
        timeoutView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

        // The server's is_more flag turns load-more on or off.
        if (!bean.isIs_more()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

        if (bean.getTags() == null) {
            bean.setTags(new ArrayList<>());

        }
        // An empty ordinary list marks a first page, and only then are the count and header text
        // set.
        if (allCommentAdapter != null && allCommentAdapter.getData().size() == 0) {
            commentNum=bean.getVideo_comment_num();
            allCountText.setText(AppUtils.formatCount(bean.getVideo_comment_num()) + "条评论");
        }
        // 评论发布成功后，按评论的来源页面通知新的评论数
        if(needRefresh){

            // Each source screen gets its own event. Every case except "videoFrom" parses position
            // as an int.
            switch (commentType){
                case "myplayRelese":
                case "myplayFollow":
                    ReleaseCommentEvent releaseCommentEvent=new ReleaseCommentEvent();
                    releaseCommentEvent.setPosition(Integer.parseInt(position));
                    releaseCommentEvent.setCommentNum(commentNum);
                    EventBus.getDefault().post(releaseCommentEvent);
                    break;
                case "braroRia":
                    VideoGameEvent videoGameEvent = new VideoGameEvent();
                    videoGameEvent.setVideoId(videoId);
                    videoGameEvent.setPosition(Integer.parseInt(position));
                    videoGameEvent.setCommentNum(commentNum);
                    EventBus.getDefault().post(videoGameEvent);
                    break;
                case "videoFrom":
                    VideoFromCommentEvent videoFromCommentEvent=new VideoFromCommentEvent();
                    videoFromCommentEvent.setCommentNum(commentNum);
                    EventBus.getDefault().post(videoFromCommentEvent);
                    break;
                case "favorite":
                    GVRefreshCommentFromFavoriteEvent refreshCommentFromFavoriteEvent=new GVRefreshCommentFromFavoriteEvent();
                    refreshCommentFromFavoriteEvent.setPosition(Integer.parseInt(position));
                    refreshCommentFromFavoriteEvent.setCommentNum(commentNum);
                    EventBus.getDefault().post(refreshCommentFromFavoriteEvent);
                    break;
                case "search":
                    GVReleaseCommentFromSearchEvent releaseCommentFromSearchEvent=new GVReleaseCommentFromSearchEvent();
                    releaseCommentFromSearchEvent.setPosition(Integer.parseInt(position));
                    releaseCommentFromSearchEvent.setCommentNum(commentNum);
                    EventBus.getDefault().post(releaseCommentFromSearchEvent);
                    break;
                case "videoHome":
                    RefreshCommentEvent refreshCommentEvent=new RefreshCommentEvent();
                    refreshCommentEvent.setPosition(Integer.parseInt(position));
                    refreshCommentEvent.setCommentNum(commentNum);
                    EventBus.getDefault().post(refreshCommentEvent);
                    break;

            }
        }

        // Non-empty server tags replace the current ones, followed by the "+" entry with id -1.
        if (!(bean.getTags() == null) && !(bean.getTags().size() <= 0)) {
            GVCommentTag temp = new GVCommentTag();
            temp.setId(-1);
            temp.setContent("  +  ");
            tags.clear();
            tags.addAll(bean.getTags());
            tags.add(temp);
        }
        // With no tags at all there is still a single "+" entry. An empty tag list on a later page
        // keeps the earlier tags.
        if (tags.size() <= 0) {
            GVCommentTag temp = new GVCommentTag();
            temp.setId(-1);
            temp.setContent("  +  ");
            tags.add(temp);
        }
        tagGroup.setDataByTag(tags, videoId);

        // Hot comments are only added when the ordinary list is empty, so load-more pages do not
        // repeat them.
        if (allCommentAdapter.getData().size() == 0) {
            if (!(bean.getHot_comments() == null) && !(bean.getHot_comments().size() <= 0)) {
                hotAdapter.addData(bean.getHot_comments());
                hotIcon.setVisibility(View.VISIBLE);
            } else {
                hotIcon.setVisibility(View.GONE);
            }
        }
        // Ordinary comments are appended, so each page adds to the list.
        if (!(bean.getOrdinary_comments() == null) && !(bean.getOrdinary_comments().size() <= 0)) {
            allCommentAdapter.addData(bean.getOrdinary_comments());
            allIcon.setVisibility(View.VISIBLE);
        } else {
            allIcon.setVisibility(View.GONE);
        }
        // The empty view shows only when both lists are empty.
        if (allCommentAdapter.getData().size() > 0 || hotAdapter.getData().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getClassName() {
        // Returns a page name taken from a string resource, not the class name.
        return getString(R.string.bm_short_video_details_page);
    }
}
