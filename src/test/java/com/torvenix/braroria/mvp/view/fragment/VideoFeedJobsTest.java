package com.torvenix.braroria.mvp.view.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.forum.ui.ReplyAddUserActivity;
import com.torvenix.downframework.data.AppCache;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.braroria.VideoTestSetup;
import com.torvenix.braroria.bean.BraroRiaHeadframeBean;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.GVCommentReply;
import com.torvenix.braroria.bean.GVHotOrdComments;
import com.torvenix.braroria.bean.GVTitleInfos;
import com.torvenix.braroria.bean.GVSearchVideoBean;
import com.torvenix.braroria.mvp.view.activity.BraroRiaActivity;
import com.torvenix.braroria.mvp.view.activity.GVCommentActivity;
import com.torvenix.braroria.mvp.view.activity.GVSearchActivity;
import com.torvenix.braroria.mvp.view.activity.GVShangActivity;
import com.torvenix.braroria.mvp.view.activity.MyFansActivity;
import com.torvenix.braroria.mvp.view.activity.PlayerHomeActivity;
import com.torvenix.braroria.bean.GVFavoriteBean;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.internal.CollapsingTextHelper;
import com.torvenix.braroria.mvp.view.activity.GVWebViewActivity;
import com.torvenix.braroria.mvp.view.activity.VideoFromCommentActivity;
import com.torvenix.braroria.mvp.view.activity.VideoPlayOnlyActivity;
import com.torvenix.braroria.mvp.view.activity.VideoReleaseActivity;
import com.torvenix.braroria.mvp.view.activity.VideoReportingActivity;
import com.torvenix.braroria.mvp.view.adapter.GVCommentAllAdapter;
import com.torvenix.braroria.mvp.view.adapter.GVCommentHotAdapter;
import com.torvenix.braroria.mvp.view.adapter.GVCommentReplyAdapter;
import com.torvenix.braroria.mvp.view.adapter.GVMySearchResultAdapter;
import com.torvenix.braroria.mvp.view.adapter.VideoDetailsAdapter;
import com.torvenix.pellanix.StandInApp;
import com.torvenix.pellanix.appcenter.ui.activity.BlockTitlesKt;
import com.torvenix.pellanix.appcenter.ui.activity.BraroRiaListMoreActivity;
import com.torvenix.pellanix.appcenter.ui.adapter.BraroRiaAdapter;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;
import com.torvenix.pellanix.mvp.ui.activity.BmHomeTabFragmentProvider;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.activity.appgmdetail.BmAppGmDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.EarnBeansCenterActivity;
import com.torvenix.pellanix.mvp.ui.adapter.messageCenter.BmMessageAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.messageCenter.ReplyAndLikeFragment;
import com.torvenix.pellanix.braroria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import org.json.JSONObject;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.braroria.api.BraroRiaApi;
import app.braroria.api.BraroRiaService;
import app.common.util.LoadSirHelper;
import braroria.impl.BraroRiaCommentTagService;
import io.reactivex.Flowable;
import retrofit2.http.GET;
import app.config5.prefs.PrefHelper;
import app.core.base.config.AppConfig;
import server.Store;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The short-video jobs against the back-end stand-in: the video home's feed lists the server's
 * passed videos and a like on one is kept by the server; the comment board shows a video's comments, refuses an
 * empty one and shows a new one,
 * a praise of one is kept, and a reply to it is kept and shown under it; a shared video goes to the chosen app with its link
 * and the share is counted, and a report from the share board is kept with its reason; 发布 before the etiquette exam is
 * passed opens the exam's page, and once it is passed there 发布 opens the release screen;
 * the search lists the server's matching videos, a play in the feed counted in them, a reward moves beans from my balance to the author,
 * a player's page shows his name in its row and lists his passed videos under it and plays one full screen, its tabs the videos he liked (a like of one
 * is kept) and his comments, the fans link lists the players who follow me, and a
 * video's jump opens its page with the server's details, where a comment is kept; the comment
 * board's @ picker lists the players I follow and puts the checked one into the comment; a comment on
 * my video, listed in the message centre that the my tab opens, opens the video with its comments; a game's details
 * open the list of the server's videos of the game; the home's 游戏视频 block opens the list of its games, each with its
 * video, and the first plays. The comment tags' service sends a tag to save to its relation with the video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoFeedJobsTest extends VideoTestSetup {

    @Test
    public void theVideoHomeListsTheServersVideosAndKeepsALike() throws Exception {
        VideoFragment feed = openHome().videoFragment;
        VideoDetailsAdapter.MyViewHolder row = firstRow(feed);
        List<Map<String, Object>> passed = server.store.where("videos", "sys_state", "0");
        assertEquals(passed.size(), feed.adapter.getData().size());
        BraroRiaHomeBean first = feed.adapter.getData().get(0);
        assertEquals(String.valueOf(server.store.find("videos", "id", first.getId()).get("title")), first.getTitle());
        // the file the feed hands to the player is served: the seed's placeholder video
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/sample.mp4")), fetch(first.getVideo_url()));

        row.starButton.performClick();
        waitFor(() -> "1".equals(first.getIs_praise()));
        assertEquals(1, server.store.select("video_praises", p -> "video".equals(p.get("kind"))
                && Store.same(p.get("target_id"), first.getId()) && Store.same(p.get("user_id"), 1)).size());
        assertEquals(String.valueOf(first.getLike_num()), row.starNumText.getText().toString());
    }

    @Test
    public void aDoubleTapOnAVideoLikesIt() throws Exception {
        VideoFragment feed = openHome().videoFragment;
        VideoDetailsAdapter.MyViewHolder row = firstRow(feed);
        BraroRiaHomeBean first = feed.adapter.getData().get(0);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            t += 60;
            row.playTextureView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
        }
        try {
            waitFor(() -> "1".equals(first.getIs_praise()));
            assertEquals(1, server.store.select("video_praises", p -> "video".equals(p.get("kind"))
                    && Store.same(p.get("target_id"), first.getId()) && Store.same(p.get("user_id"), 1)).size());
        } finally {
            server.store.delete("video_praises", p -> "video".equals(p.get("kind"))
                    && Store.same(p.get("target_id"), first.getId()) && Store.same(p.get("user_id"), 1));
        }
    }

    @Test
    public void theCommentBoardShowsTheVideosCommentsAndRefusesAnEmptyOne() throws Exception {
        LoadSirUtils.initLoad();
        GVCommentActivity board = commentBoard();
        waitFor(() -> board.allCommentAdapter.getData().size() > 0);
        List<Map<String, Object>> comments = server.store.where("video_comments", "video_id", 1);
        assertEquals(comments.size(), board.allCommentAdapter.getData().size());
        assertEquals(String.valueOf(comments.get(0).get("content")), board.allCommentAdapter.getData().get(0).getContent());

        board.inputEdit.setText("   ");
        board.sendIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("评论内容不能为空或小于5个字", ShadowToast.getTextOfLatestToast());
        assertEquals(comments.size(), server.store.where("video_comments", "video_id", 1).size());

        // a comment (after the board's 2 seconds between sends) is kept and shown first, dated as the server dates it
        // (China time, as the app reads it): 刚刚
        Thread.sleep(2000);
        board.inputEdit.setText("这一段连招打得真漂亮");
        board.sendIcon.performClick();
        waitFor(() -> board.allCommentAdapter.getData().size() == comments.size() + 1);
        layOut(board.allRecycler);
        GVCommentAllAdapter.MyViewHolder shown = (GVCommentAllAdapter.MyViewHolder) board.allRecycler.findViewHolderForAdapterPosition(0);
        assertEquals("这一段连招打得真漂亮", shown.content.getText().toString());
        assertEquals("刚刚", shown.time.getText().toString());
        // (the message centre's case reads the author's messages: this one goes)
        server.store.delete("video_comments", row -> "这一段连招打得真漂亮".equals(row.get("content")));
        server.store.delete("messages", row -> "这一段连招打得真漂亮".equals(row.get("content")));
    }

    @Test
    public void aCommentIsPraisedAndAReplyToItIsKeptAndShownUnderIt() throws Exception {
        LoadSirUtils.initLoad();
        GVCommentActivity board = commentBoard();
        waitFor(() -> board.allCommentAdapter.getData().size() > 0);
        int row = 0;
        while (board.allCommentAdapter.getData().get(row).getId() != 1) row++;
        RecyclerView list = board.allRecycler;
        layOut(list);
        ((GVCommentAllAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(row)).like.performClick();
        waitFor(() -> server.store.select("video_praises", p -> "comment".equals(p.get("kind")) && Store.same(p.get("target_id"), 1)
                && Store.same(p.get("user_id"), 1)).size() == 1);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        board.inputEdit.setText("谢谢，我再多练练");
        board.sendIcon.performClick();
        waitFor(() -> !server.store.where("video_replies", "comment_id", 1).isEmpty());
        Map<String, Object> reply = server.store.where("video_replies", "comment_id", 1).get(0);
        assertEquals("谢谢，我再多练练", reply.get("content"));
        assertTrue(Store.same(reply.get("user_id"), 1) && Store.same(reply.get("by_user_id"), 3));
        waitFor(() -> board.allCommentAdapter.getData().size() > 0 && board.allCommentAdapter.getData().stream()
                .anyMatch(c -> c.getId() == 1 && c.getReplys() != null && !c.getReplys().isEmpty()));
        // the reply's avatar stands in the middle of its head frame, its name right of both
        layOut(list);
        int shown = 0;
        while (board.allCommentAdapter.getData().get(shown).getId() != 1) shown++;
        RecyclerView replies = ((GVCommentAllAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(shown)).replyList;
        View replyRow = replies.getChildAt(0), frame = replyRow.findViewById(R.id.gv_comment_reply_headframe);
        assertCentredIn(replyRow.findViewById(R.id.gv_comment_reply_headIcon), frame);
        assertTrue(replyRow.findViewById(R.id.gv_comment_reply_names).getLeft() >= frame.getRight());
    }

    @Test
    public void aHotCommentRowBoundAgainToACommentWithoutFrameOrTitlesShowsNeither() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GVHotOrdComments framed = hotComment(1, "太强了，求教！");
        BraroRiaHeadframeBean frame = new BraroRiaHeadframeBean();
        frame.setUrl(server.url() + "img/fb8c00.png");
        framed.setHead_frame(frame);
        GVTitleInfos title = new GVTitleInfos();
        title.setUrl(server.url() + "img/6d4c41.png");
        framed.setTitle_infos(Arrays.asList(title));
        GVCommentHotAdapter adapter = new GVCommentHotAdapter(host, new ArrayList<>(Arrays.asList(framed, hotComment(2, "这一段连招打得真漂亮"))), null);
        RecyclerView parent = new RecyclerView(host);
        parent.setLayoutManager(new LinearLayoutManager(host));
        parent.setAdapter(adapter);
        GVCommentHotAdapter.MyViewHolder row = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.headFrame.getVisibility());
        assertEquals(View.VISIBLE, row.authorTitle.getVisibility());
        adapter.bindViewHolder(row, 1);
        assertNotEquals(View.VISIBLE, row.headFrame.getVisibility());
        assertNotEquals(View.VISIBLE, row.authorTitle.getVisibility());
    }

    @Test
    public void aReplyRowBoundAgainToAReplyWithoutFrameShowsNoFrame() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GVCommentReply framed = reply(1, "谢谢，我再多练练");
        BraroRiaHeadframeBean frame = new BraroRiaHeadframeBean();
        frame.setUrl(server.url() + "img/fb8c00.png");
        framed.setHead_frame(frame);
        GVCommentReplyAdapter adapter = new GVCommentReplyAdapter(host, new ArrayList<>(Arrays.asList(framed, reply(2, "多练几遍就会了"))), null);
        RecyclerView parent = new RecyclerView(host);
        parent.setLayoutManager(new LinearLayoutManager(host));
        parent.setAdapter(adapter);
        GVCommentReplyAdapter.MyViewHolder row = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.headFrame.getVisibility());
        adapter.bindViewHolder(row, 1);
        assertNotEquals(View.VISIBLE, row.headFrame.getVisibility());
    }

    @Test
    public void aSyncedPositionMakesThatRowTheFeedsCurrentVideo() {
        VideoMainFragment home = openHome();
        VideoFragment feed = home.videoFragment;
        waitFor(() -> feed.adapter.getData().size() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        int commentCount = feed.getCommentCount();
        home.syncPosition(1);
        assertEquals(feed.adapter.getData().get(1).getId(), feed.getCurrentVideoId());
        assertEquals(commentCount, feed.getCommentCount());
    }

    @Test
    public void aSharedVideoGoesToTheChosenAppWithItsLinkAndIsCounted() throws Exception {
        VideoMainFragment home = openHome();
        int videoId = firstVideoShown(home);
        int before = server.store.where("video_shares", "video_id", videoId).size();
        home.shareButton.performClick();
        PopupWindow board = shadowOf(app).getLatestPopupWindow();
        board.getContentView().findViewById(R.id.share_weChat).performClick();
        waitFor(() -> shadowOf(home.requireActivity()).peekNextStartedActivity() != null);
        Intent send = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String link = server.url() + server.store.find("videos", "id", videoId).get("video_url");
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        waitFor(() -> server.store.where("video_shares", "video_id", videoId).size() == before + 1);
    }

    @Test
    public void publishingBeforeTheEtiquetteIsPassedOpensItsExamAndOncePassedThereTheReleaseScreen() throws Exception {
        LoadSirUtils.initLoad();
        Map<String, Object> user = StandInApp.INSTANCE.newUser("1360000");
        long id = Store.number(user.get("id"));
        SystemUserCache.putId(id);
        SystemUserCache.putToken(String.valueOf(user.get("token")));
        SystemUserCache.putTel(String.valueOf(user.get("phone")));
        AppConfig.videoEtiquetteH5Url = server.url() + "syvimex-h5/video/etiquette/index.html";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoMainFragment home = new VideoMainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        home.addButton.performClick();
        long tapped = System.currentTimeMillis();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GVWebViewActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<GVWebViewActivity> pageScreen = Robolectric.buildActivity(GVWebViewActivity.class, started).setup();
        ShadowWebView web = shadowOf((android.webkit.WebView) pageScreen.get().webView.getView());
        assertEquals(AppConfig.videoEtiquetteH5Url, web.getLastLoadedUrl());

        // the page asks the bridge for its user and loads itself again with him; all answered right, the pass is kept
        GVWebViewActivity.PageBridge bridge = (GVWebViewActivity.PageBridge) web.getJavascriptInterface("obj");
        Matcher type = Pattern.compile("obj\\.getUserInfo\\('(\\w+)'\\)").matcher(read(web.getLastLoadedUrl()));
        assertTrue(type.find());
        String token = new JSONObject(bridge.getUserInfo(type.group(1))).getString("AccessToken");
        Matcher form = Pattern.compile("<form action=\"([^\"]*)\"").matcher(read(web.getLastLoadedUrl() + "?AccessToken=" + token));
        assertTrue(form.find());
        StringBuilder answers = new StringBuilder(form.group(1) + "?AccessToken=" + token);
        for (Map<String, Object> question : server.store.where("bbs_exam_questions", "state", "")) {
            answers.append("&q").append(Store.number(question.get("id"))).append('=').append(Store.number(question.get("answer")));
        }
        assertTrue(read(answers.toString()).contains("考试通过"));
        bridge.closePage();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pageScreen.get().isFinishing());
        pageScreen.pause().stop().destroy();

        // back on the video home, which asks the server again, 发布 opens the release screen (one tap in two seconds counts)
        waitFor(() -> PrefHelper.Companion.getInstance(app).getString("is_exam" + id) != null);
        Thread.sleep(Math.max(0, tapped + 2100 - System.currentTimeMillis()));
        home.addButton.performClick();
        assertEquals(VideoReleaseActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    private static String read(String url) throws Exception {
        return new String(fetch(url), StandardCharsets.UTF_8);
    }

    @Test
    public void aReportFromTheShareBoardIsKeptWithItsReason() throws Exception {
        VideoMainFragment home = openHome();
        int videoId = firstVideoShown(home);
        home.shareButton.performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.share_report).performClick();
        Intent started = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(VideoReportingActivity.class.getName(), started.getComponent().getClassName());
        VideoReportingActivity page = Robolectric.buildActivity(VideoReportingActivity.class, started).setup().get();
        waitFor(() -> page.reasonGroup.getChildCount() > 0);
        assertEquals(server.store.table("video_report_options").size(), page.reasonGroup.getChildCount());
        page.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.store.table("video_reports").size());
        page.reasonGroup.check(2);
        page.contentEdit.setText("片段与游戏无关");
        page.submitButton.performClick();
        waitFor(page::isFinishing);
        Map<String, Object> report = server.store.table("video_reports").get(0);
        assertEquals(String.valueOf(server.store.find("video_report_options", "id", 2).get("content")), report.get("reason"));
        assertEquals("片段与游戏无关", report.get("content"));
        assertTrue(Store.same(report.get("user_id"), 1) && Store.same(report.get("video_id"), videoId));
    }

    @Test
    public void searchingAPlayersNameListsTheServersMatchingVideosWithTheirPlaysCounted() throws Exception {
        Map<Object, Long> plays = new java.util.HashMap<>();
        for (Map<String, Object> video : server.store.table("videos")) plays.put(video.get("id"), Store.number(video.getOrDefault("play_num", 0)));
        onWifi();
        VideoMainFragment home = openHome();
        // the feed plays its first video, and the server counts the play
        int played = firstVideoShown(home);
        Map<String, Object> video = server.store.find("videos", "id", played);
        waitFor(() -> Store.number(video.getOrDefault("play_num", 0)) == plays.get(video.get("id")) + 1);
        home.searchButton.performClick();
        Intent started = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(GVSearchActivity.class.getName(), started.getComponent().getClassName());
        GVSearchActivity search = Robolectric.buildActivity(GVSearchActivity.class, started).setup().get();
        // the player's name: his videos, the played one showing its plays
        Object his = video.get("user_id");
        search.inputEdit.setText(String.valueOf(server.store.find("users", "id", his).get("nickname")));
        search.findViewById(R.id.gv_search_go).performClick();
        waitFor(() -> search.adapter.getData().size() > 0);
        List<Map<String, Object>> passed = server.store.select("videos", v -> Store.same(v.get("user_id"), his) && "0".equals(v.get("sys_state")));
        assertEquals(passed.size(), search.adapter.getData().size());
        for (GVSearchVideoBean found : search.adapter.getData()) {
            assertEquals(String.valueOf(his), found.getVideo_user_id());
        }
        RecyclerView list = search.findViewById(R.id.gv_search_list);
        layOut(list);
        int row = search.adapter.getData().indexOf(search.adapter.getData().stream().filter(found -> found.getId() == played).findFirst().get());
        GVMySearchResultAdapter.MyHolder shown = (GVMySearchResultAdapter.MyHolder) list.findViewHolderForAdapterPosition(row);
        assertEquals(String.valueOf(plays.get(video.get("id")) + 1), shown.playNumText.getText().toString());
        search.inputEdit.setText("没有这个词");
        search.findViewById(R.id.gv_search_go).performClick();
        waitFor(() -> search.adapter.getData().isEmpty());
        assertEquals("没有找到相关视频", search.hintText.getText().toString());
    }

    @Test
    public void aRewardMovesBeansFromMyBalanceToTheAuthorAndIsKept() throws Exception {
        VideoMainFragment home = openHome();
        VideoFragment feed = home.videoFragment;
        VideoDetailsAdapter.MyViewHolder row = firstRow(feed);
        BraroRiaHomeBean video = feed.adapter.getData().get(0);
        row.rewardIcon.performClick();
        Intent started = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(GVShangActivity.class.getName(), started.getComponent().getClassName());
        GVShangActivity page = Robolectric.buildActivity(GVShangActivity.class, started).setup().get();
        long before = balance(1);
        waitFor(() -> page.balanceText.getText().toString().contains(String.valueOf(before)));

        page.numEdit.setText(String.valueOf(before + 1));
        page.findViewById(R.id.gv_shang_give).performClick();
        waitFor(() -> "八门豆余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, balance(1));

        long authorBefore = balance(Store.number(video.getVideo_user_id()));
        page.numEdit.setText("10");
        page.findViewById(R.id.gv_shang_give).performClick();
        // The server writes the reward row after moving the beans, so the wait covers both.
        waitFor(() -> balance(1) == before - 10 && !server.store.table("video_rewards").isEmpty());
        assertEquals(authorBefore + 10, balance(Store.number(video.getVideo_user_id())));
        Map<String, Object> reward = server.store.table("video_rewards").get(0);
        assertTrue(Store.same(reward.get("video_id"), video.getId()) && Store.same(reward.get("user_id"), 1));
        waitFor(() -> page.balanceText.getText().toString().contains(String.valueOf(before - 10)));
    }

    @Test
    public void aPlayersPageListsThatPlayersPassedVideos() throws Exception {
        VideoMainFragment home = openHome();
        PlayerHomeActivity page = openAuthorsPage(home);
        String his = page.getIntent().getStringExtra("userId");
        PlayerIssueFragment issues = tab(page, PlayerIssueFragment.class);
        String nick = String.valueOf(server.store.find("users", "id", his).get("nickname"));
        CollapsingToolbarLayout title = page.findViewById(R.id.collbar_personal_cb);
        waitFor(() -> issues.adapter != null && issues.adapter.getData().size() > 0 && nick.equals(String.valueOf(title.getTitle())));
        List<Map<String, Object>> passed = server.store.select("videos", v -> Store.same(v.get("user_id"), his) && "0".equals(v.get("sys_state")));
        assertEquals(passed.size(), issues.adapter.getData().size());
        assertEquals(nick, PlayerHomeActivity.mHeadName);
        // his name shows once, in its row under his head: the collapsing title draws it there, at the row's size
        View nameRow = page.findViewById(R.id.ll_braroria_title), head = page.findViewById(R.id.img_braroria_head_photo);
        CollapsingTextHelper drawn = ReflectionHelpers.getField(title, "collapsingTextHelper");
        assertEquals(Gravity.TOP, title.getExpandedTitleGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        assertTrue(title.getExpandedTitleMarginTop() >= top(nameRow, title) && top(nameRow, title) >= top(head, title) + head.getHeight());
        assertTrue(title.getExpandedTitleMarginTop() + drawn.getExpandedTextHeight() <= top(nameRow, title) + nameRow.getHeight());

        // a video's full-screen button plays its file in VideoPlayOnlyActivity
        onWifi();
        RecyclerView list = issues.recyclerView;
        layOut(list);
        // each of his videos' rows shows his name
        TextView rowName = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_gv_common_item_username);
        assertEquals(nick, rowName.getText().toString());
        assertTrue(rowName.getWidth() > 0 && rowName.getHeight() > 0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_gv_common_item_quanping).performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoPlayOnlyActivity.class.getName(), play.getComponent().getClassName());
        Object file = server.store.find("videos", "id", issues.adapter.getData().get(0).getId()).get("video_url");
        assertEquals(server.url() + file, play.getStringExtra("intent_play_url"));
        VideoPlayOnlyActivity player = Robolectric.buildActivity(VideoPlayOnlyActivity.class, play).setup().get();
        assertTrue(player.player != null);
    }

    /** The view's top within the ancestor. */
    private static int top(View view, View ancestor) {
        int y = 0;
        for (View v = view; v != ancestor; v = (View) v.getParent()) y += v.getTop();
        return y;
    }

    @Test
    public void aPlayersLikedTabListsTheVideosHeLikedAndKeepsMyLikeOfOne() throws Exception {
        VideoMainFragment home = openHome();
        firstRow(home.videoFragment);
        String his = home.videoFragment.adapter.getData().get(0).getVideo_user_id();
        Map<String, Object> liked = server.store.select("videos", v -> "0".equals(v.get("sys_state")) && server.store.select("video_praises",
                p -> "video".equals(p.get("kind")) && Store.same(p.get("user_id"), his) && Store.same(p.get("target_id"), v.get("id"))).isEmpty()).get(0);
        Map<String, Object> like = server.store.insert("video_praises", Store.row("kind", "video", "target_id", liked.get("id"), "user_id", his));
        try {
            PlayerHomeActivity page = openAuthorsPage(home);
            GVFavoriteFragment likes = tab(page, GVFavoriteFragment.class);
            waitFor(() -> likes.adapter != null && likes.adapter.getData().size() > 0);
            List<Map<String, Object>> hisLikes = server.store.select("videos", v -> "0".equals(v.get("sys_state"))
                    && !server.store.select("video_praises", p -> "video".equals(p.get("kind")) && Store.same(p.get("user_id"), his)
                    && Store.same(p.get("target_id"), v.get("id"))).isEmpty());
            assertEquals(hisLikes.size(), likes.adapter.getData().size());
            GVFavoriteBean first = likes.adapter.getData().get(0);
            assertEquals(String.valueOf(liked.get("id")), String.valueOf(first.getId()));
            assertEquals(String.valueOf(liked.get("title")), first.getTitle());

            layOut(likes.recyclerView);
            boolean mine = "1".equals(first.getIs_like());
            likes.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_gv_favorite_item_likenum).performClick();
            waitFor(() -> mine != "1".equals(first.getIs_like()));
            assertEquals(!mine, !server.store.select("video_praises", p -> "video".equals(p.get("kind")) && Store.same(p.get("target_id"), liked.get("id"))
                    && Store.same(p.get("user_id"), 1)).isEmpty());
        } finally {
            server.store.delete("video_praises", p -> p == like);
        }
    }

    @Test
    public void aPlayersCommentsTabListsHisComments() throws Exception {
        VideoMainFragment home = openHome();
        firstRow(home.videoFragment);
        String his = home.videoFragment.adapter.getData().get(0).getVideo_user_id();
        Map<String, Object> comment = server.store.insert("video_comments", Store.row("video_id", 1, "user_id", his,
                "content", "学到了", "create_time", "2026-12-13 09:00:00"));
        try {
            GVCommentFragment comments = tab(openAuthorsPage(home), GVCommentFragment.class);
            waitFor(() -> comments.commentList != null && comments.commentList.size() > 0);
            assertEquals(server.store.where("video_comments", "user_id", his).size(), comments.commentList.size());
            assertEquals("学到了", comments.commentList.get(0).getContent());
            assertEquals("1", comments.commentList.get(0).getVideo_id());
        } finally {
            server.store.delete("video_comments", c -> c == comment);
        }
    }

    @Test
    public void theFansLinkListsThePlayersWhoFollowMe() throws Exception {
        LoadSirUtils.initLoad();
        server.store.insert("video_follows", Store.row("user_id", 4, "by_user_id", 1));
        Intent started = openLink("bm://video.my.fans", MyFansActivity.class);
        MyFansActivity page = Robolectric.buildActivity(MyFansActivity.class, started).setup().get();
        waitFor(() -> page.adapter.getData().size() > 0);
        assertEquals(server.store.where("video_follows", "by_user_id", 1).size(), page.adapter.getData().size());
        assertEquals("4", page.adapter.getData().get(0).getUser_id());
    }

    @Test
    public void aVideosJumpOpensItsPageWhereACommentIsKept() throws Exception {
        LoadSirUtils.initLoad();
        Intent started = openLink("bm://video.play?id=1", VideoFromCommentActivity.class);
        VideoFromCommentActivity page = Robolectric.buildActivity(VideoFromCommentActivity.class, started).setup().get();
        waitFor(() -> page.videoDetails != null);
        assertEquals(String.valueOf(server.store.find("videos", "id", 1).get("title")), page.describeView.getText().toString());
        int before = server.store.where("video_comments", "video_id", 1).size();
        page.commentEditText.setText("这一段打得漂亮");
        page.sendCommentButton.performClick();
        waitFor(() -> page.commentEditText.getText().length() == 0);
        List<Map<String, Object>> comments = server.store.where("video_comments", "video_id", 1);
        assertEquals(before + 1, comments.size());
        assertEquals("这一段打得漂亮", comments.get(comments.size() - 1).get("content"));
        // the author (赵灵儿) hears of it in her message centre, the message opening the video's comments
        Map<String, Object> told = server.store.select("messages", m -> Store.same(m.get("userId"), 2)
                && "这一段打得漂亮".equals(m.get("content"))).get(0);
        assertEquals("bm://video.play.comment?id=1", told.get("jumpRule"));
    }

    @Test
    public void theDownloadButtonOfAVideoReleasedWithoutAGameAsksForTheStoragePermission() throws Exception {
        LoadSirUtils.initLoad();
        Map<String, Object> video = server.store.insert("videos", Store.row("user_id", 2, "title", "随手拍的一段", "video_url", "video/sample.mp4",
                "video_cover_img", "", "app_id", "", "app_name", "", "width", "576", "height", "1024", "duration", 15, "sys_state", "0"));
        Intent started = openLink("bm://video.play?id=" + video.get("id"), VideoFromCommentActivity.class);
        VideoFromCommentActivity page = Robolectric.buildActivity(VideoFromCommentActivity.class, started).setup().get();
        waitFor(() -> page.videoDetails != null);
        page.downloadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // storage is not granted: the tap goes on to the download, which asks for it in the settings
        Intent asked = shadowOf(page).getNextStartedActivity();
        assertEquals("pub.devrel.easypermissions.AppSettingsDialogHolderActivity", asked == null ? null : asked.getComponent().getClassName());
    }

    @Test
    public void theCommentBoardsAtPickerMentionsAPlayerIFollow() throws Exception {
        LoadSirUtils.initLoad();
        server.store.insert("video_follows", Store.row("user_id", 1, "by_user_id", 3));
        StandInApp.INSTANCE.startRouter(app);
        GVCommentActivity board = commentBoard();
        board.atIcon.performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ReplyAddUserActivity.class.getName(), started.getComponent().getClassName());
        ReplyAddUserActivity picker = Robolectric.buildActivity(ReplyAddUserActivity.class, started).setup().get();
        waitFor(() -> picker.adapter.getData().size() > 0);
        assertEquals(server.store.where("video_follows", "user_id", 1).size(), picker.adapter.getData().size());
        int row = 0;
        while (!"3".equals(picker.adapter.getData().get(row).getUser_id())) row++;
        RecyclerView list = picker.findViewById(R.id.rv_reply_add_user);
        layOut(list);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        picker.findViewById(R.id.tv_reply_add_user_confirm).performClick();
        assertTrue(picker.isFinishing());
        String text = board.inputEdit.getText().toString();
        assertTrue(text, text.contains("data-user-id=\"3\" data-user-name=\"" + server.store.find("users", "id", 3).get("nickname") + "\""));
    }

    @Test
    public void aCommentOnMyVideoInTheMessageCentreOpensTheVideoWithItsComments() throws Exception {
        ReplyAndLikeFragment tab = tab(zhaolingersMessageCentre(), ReplyAndLikeFragment.class);
        RecyclerView list = tab.requireView().findViewById(com.torvenix.pellanix.usercenter.R.id.recycler_view);
        BmMessageAdapter messages = (BmMessageAdapter) list.getAdapter();
        waitFor(() -> !messages.getData().isEmpty());
        assertEquals("林月如评论了你的视频", messages.getData().get(0).getTitle());
        tab.onItemClick(messages, list, 0);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoFromCommentActivity.class.getName(), started.getComponent().getClassName());
        VideoFromCommentActivity page = Robolectric.buildActivity(VideoFromCommentActivity.class, started).setup().get();
        waitFor(() -> page.videoDetails != null);
        assertEquals(String.valueOf(server.store.find("videos", "id", 1).get("title")), page.describeView.getText().toString());
        // the message asks for the comments pulled up: the board opens over the video with the server's comments
        Intent board = shadowOf(page).getNextStartedActivity();
        assertEquals(GVCommentActivity.class.getName(), board.getComponent().getClassName());
        GVCommentActivity comments = Robolectric.buildActivity(GVCommentActivity.class, board).setup().get();
        waitFor(() -> comments.allCommentAdapter.getData().size() > 0);
        assertEquals("太强了，求教！", comments.allCommentAdapter.getData().get(0).getContent());
    }

    @Test
    public void theEarnBeansCentresVideoCommentTaskShowsTheVideoHomeWithTheServersVideos() throws Exception {
        MainActivity main = mainScreen().get();
        EarnBeansCenterActivity centre = Robolectric.buildActivity(EarnBeansCenterActivity.class).setup().get();
        RecyclerView daily = centre.findViewById(com.torvenix.pellanix.help.R.id.task_recycler_date);
        waitFor(() -> daily.getAdapter() != null && daily.getAdapter().getItemCount() > 1);
        layOut(daily);
        View task = daily.getChildAt(1);
        assertEquals("评论视频", ((android.widget.TextView) task.findViewById(com.torvenix.pellanix.help.R.id.task_center_details)).getText().toString());
        task.findViewById(com.torvenix.pellanix.help.R.id.task_center_status).performClick();

        ViewPager pager = main.findViewById(com.torvenix.pellanix.help.R.id.tab_content);
        waitFor(() -> pager.getCurrentItem() == 3);
        VideoMainFragment home = (VideoMainFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        waitFor(() -> home.videoFragment != null && home.videoFragment.adapter != null && home.videoFragment.adapter.getData().size() > 0);
        assertEquals(server.store.where("videos", "sys_state", "0").size(), home.videoFragment.adapter.getData().size());
    }

    @Test
    public void aGamesAllVideosFromItsDetailsListsTheServersVideosOfTheGame() throws Exception {
        LoadSirUtils.initLoad();
        StandInApp.INSTANCE.startRouter(app);
        AppCache.init(app);
        // a video of 王国守卫, the seed's GM game, whose details the feed's game icon opens (bm://gm.details)
        Map<String, Object> video = server.store.insert("videos", Store.row("user_id", 2, "title", "王国守卫 守城", "video_url", "video/sample.mp4",
                "video_cover_img", "img/6d4c41.png", "width", "576", "height", "1024", "app_id", "7", "app_name", "王国守卫", "sys_state", "0"));
        try {
            Intent intent = new Intent(app, BmAppGmDetailActivity.class).putExtra("appId", "7");
            BmAppGmDetailActivity details = Robolectric.buildActivity(BmAppGmDetailActivity.class, intent).setup().get();
            // (the looper's clock moves on, so that the details' pages are laid out)
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                TextView name = details.findViewById(com.torvenix.pellanix.help.R.id.id_iv_homepageDetail_headerView_appName);
                return name != null && "王国守卫".equals(name.getText().toString())
                        && details.findViewById(com.torvenix.pellanix.help.R.id.relative_appDetail_AllVideo) != null;
            });
            details.findViewById(com.torvenix.pellanix.help.R.id.tv_appDetail_video).performClick();
            details.findViewById(com.torvenix.pellanix.help.R.id.relative_appDetail_AllVideo).performClick();
            Intent started = shadowOf(details).getNextStartedActivity();
            assertEquals(BraroRiaActivity.class.getName(), started.getComponent().getClassName());
            BraroRiaActivity page = Robolectric.buildActivity(BraroRiaActivity.class, started).setup().get();
            waitFor(() -> page.adapter.getData().size() > 0);
            List<Map<String, Object>> its = server.store.select("videos", v -> "0".equals(v.get("sys_state")) && Store.same(v.get("app_id"), 7));
            assertEquals(its.size(), page.adapter.getData().size());
            assertEquals("王国守卫 守城", page.adapter.getData().get(0).getTitle());
        } finally {
            server.store.delete("videos", v -> v == video);
        }
    }

    @Test
    public void theHomesGameVideoBlockOpensTheListOfItsGamesWithTheirVideosAndPlaysTheFirst() throws Exception {
        StandInApp.INSTANCE.app();
        StandInApp.INSTANCE.startRouter(app);
        LoadSirHelper.registerCallbacks();
        // the home's block 游戏视频 links page.videoCategory with its dataId
        Intent started = BlockTitlesKt.tapBlockTitle(app, BmHomeTabFragmentProvider.INSTANCE.invoke(), "游戏视频");
        assertEquals(BraroRiaListMoreActivity.class.getName(), started.getComponent().getClassName());
        // the first row plays its video once the list is laid out (the placeholder file, 15 s, as the media player finds it)
        List<Object> games = (List<Object>) server.store.find("layout_templates", "title", "游戏视频").get("appIds");
        Map<String, Object> first = server.store.select("videos", v -> "0".equals(v.get("sys_state")) && Store.same(v.get("app_id"), games.get(0))).get(0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + first.get("video_url")), new ShadowMediaPlayer.MediaInfo(15_000, 0));
        BraroRiaListMoreActivity screen = Robolectric.buildActivity(BraroRiaListMoreActivity.class, started).setup().get();
        RecyclerView list = screen.findViewById(com.torvenix.pellanix.appcenter.R.id.recycler_view);
        BraroRiaAdapter adapter = (BraroRiaAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 3);
        for (int i = 0; i < games.size(); i++) {
            AppInfoEntity row = adapter.getData().get(i);
            assertEquals(server.store.find("apps", "id", games.get(i)).get("name"), row.getApp().getName());
            Object id = row.getApp().getId();
            Map<String, Object> video = server.store.select("videos", v -> "0".equals(v.get("sys_state")) && Store.same(v.get("app_id"), id)).get(0);
            assertEquals(server.url() + video.get("video_url"), row.getAppVideo().getUrl());
            assertEquals(server.url() + video.get("video_cover_img"), row.getAppVideo().getThumbnail());
        }
        layOut(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        FrameLayout player = list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.torvenix.pellanix.appcenter.R.id.player_container);
        waitFor(() -> player.getChildAt(0) instanceof VideoView && ((VideoView) player.getChildAt(0)).isPlaying());
    }

    @Test
    public void theCommentTagServiceSavesATagThroughItsRelationToTheVideoNotItsRemoval() {
        BraroRiaApi api = BraroRiaApi.getInstance();
        BraroRiaService service = api.service;
        List<String> asked = new ArrayList<>();
        // the endpoint each call asks for, as GVCommentTagModel's calls with the same fields ask for it
        api.service = (BraroRiaService) Proxy.newProxyInstance(BraroRiaService.class.getClassLoader(), new Class<?>[]{BraroRiaService.class},
                (proxy, method, args) -> {
                    asked.add(method.getAnnotation(GET.class).value());
                    return Flowable.empty();
                });
        try {
            new BraroRiaCommentTagService().saveTag(new HashMap<>());
            new BraroRiaCommentTagService().loadSelfTags(new HashMap<>());
        } finally {
            api.service = service;
        }
        assertEquals(Arrays.asList("video/tag_relation_video", "video/remove_tag"), asked);
    }

    private static GVHotOrdComments hotComment(int id, String content) {
        GVHotOrdComments comment = new GVHotOrdComments();
        comment.setId(id);
        comment.setUser_nick("李逍遥");
        comment.setContent(content);
        comment.setCreate_time("2026-12-01 11:00:00");
        comment.setIs_praise("0");
        return comment;
    }

    private static GVCommentReply reply(int id, String content) {
        GVCommentReply reply = new GVCommentReply();
        reply.setId(id);
        reply.setUser_nick("李逍遥");
        reply.setBy_user_nick("赵灵儿");
        reply.setContent(content);
        reply.setCreate_time("2026-12-01 11:00:00");
        reply.setIs_praise("0");
        return reply;
    }

    private static long balance(long userId) {
        Map<String, Object> account = server.store.find("bean_accounts", "userId", userId);
        return account == null ? 0 : Store.number(account.get("amount"));
    }
}
