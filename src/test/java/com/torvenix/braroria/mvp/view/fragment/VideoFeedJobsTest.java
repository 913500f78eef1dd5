package com.torvenix.braroria.mvp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.forum.ui.ReplyAddUserActivity;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.braroria.BraroRiaApplication;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.GVSearchVideoBean;
import com.torvenix.braroria.mvp.view.activity.GVCommentActivity;
import com.torvenix.braroria.mvp.view.activity.GVSearchActivity;
import com.torvenix.braroria.mvp.view.activity.GVShangActivity;
import com.torvenix.braroria.mvp.view.activity.MyFansActivity;
import com.torvenix.braroria.mvp.view.activity.PlayerHomeActivityForum;
import com.torvenix.braroria.mvp.view.activity.GVWebViewActivity;
import com.torvenix.braroria.mvp.view.activity.VideoFromCommentActivity;
import com.torvenix.braroria.mvp.view.activity.VideoPlayOnlyActivity;
import com.torvenix.braroria.mvp.view.activity.VideoReleaseActivity;
import com.torvenix.braroria.mvp.view.activity.VideoReportingActivity;
import com.torvenix.braroria.mvp.view.adapter.GVCommentAllAdapter;
import com.torvenix.braroria.mvp.view.adapter.VideoDetailsAdapter;
import com.torvenix.pellanix.StandInApp;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.EarnBeansCenterActivity;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.mvp.ui.activity.MineFragmentProvider;
import com.torvenix.pellanix.mvp.ui.activity.messageCenter.MessageCenterActivity;
import com.torvenix.pellanix.mvp.ui.adapter.messageCenter.BmMessageAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.messageCenter.ReplyAndLikeFragment;
import com.torvenix.pellanix.braroria.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.android.controller.ActivityController;
import org.json.JSONObject;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.common.util.AccountSaver;
import app.common.util.LoadSirHelper;
import app.config5.prefs.PrefHelper;
import app.core.base.config.AppConfig;
import app.util.JumpRouter;
import server.BackendServer;
import server.Store;

/**
 * The short-video jobs against the back-end stand-in: the video home's feed lists the server's
 * passed videos and a like on one is kept by the server; the comment board shows a video's comments,
 * a praise of one is kept, and a reply to it is kept and shown under it; a shared video goes to the chosen app with its link
 * and the share is counted, and a report from the share board is kept with its reason; 发布 before the etiquette exam is
 * passed opens the exam's page, and once it is passed there 发布 opens the release screen;
 * the search lists the server's matching videos, a reward moves beans from my balance to the author,
 * a player's page lists his passed videos and plays one full screen, the fans link lists the players who follow me, and a
 * video's jump opens its page with the server's details, where a comment is kept; the comment
 * board's @ picker lists the players I follow and puts the checked one into the comment; a comment on
 * my video, listed in the message centre that the my tab opens, opens the video with its comments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoFeedJobsTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInApp.INSTANCE.getServer();
        BmConstants.VIDEO_HTTP_ADDER = server.url();
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BmConstants.APPLICATION = app;
        BraroRiaApplication.applicationContext = app;
        AppConfig.appContext = app;
        BaseApplication.Companion.setBaseApplication(app);
        AppConfig.cachedDeviceId = "";
        SystemUserCache.putId(1);
        SystemUserCache.putToken("token-lixiaoyao");
    }

    @Test
    public void theVideoHomeListsTheServersVideosAndKeepsALike() throws Exception {
        LoadSirUtils.initLoad();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoMainFragment home = new VideoMainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        waitFor(() -> home.videoFragment != null && home.videoFragment.adapter != null);

        home.refreshRecommendList();
        VideoFragment feed = home.videoFragment;
        waitFor(() -> feed.adapter.getData().size() > 0);
        List<Map<String, Object>> passed = server.store.where("videos", "sys_state", "0");
        assertEquals(passed.size(), feed.adapter.getData().size());
        BraroRiaHomeBean first = feed.adapter.getData().get(0);
        assertEquals(String.valueOf(server.store.find("videos", "id", first.getId()).get("title")), first.getTitle());

        RecyclerView list = feed.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        VideoDetailsAdapter.MyViewHolder row = (VideoDetailsAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(0);
        row.starButton.performClick();
        waitFor(() -> "1".equals(first.getIs_praise()));
        assertEquals(1, server.store.select("video_praises", p -> "video".equals(p.get("kind"))
                && Store.same(p.get("target_id"), first.getId()) && Store.same(p.get("user_id"), 1)).size());
        assertEquals(String.valueOf(first.getLike_num()), row.starNumText.getText().toString());
    }

    @Test
    public void theCommentBoardShowsTheVideosComments() throws Exception {
        LoadSirUtils.initLoad();
        Intent intent = new Intent(app, GVCommentActivity.class)
                .putExtra("video_id", "1").putExtra("position", "0").putExtra("commentType", "videoHome");
        GVCommentActivity board = Robolectric.buildActivity(GVCommentActivity.class, intent).setup().get();
        waitFor(() -> board.allCommentAdapter.getData().size() > 0);
        List<Map<String, Object>> comments = server.store.where("video_comments", "video_id", 1);
        assertEquals(comments.size(), board.allCommentAdapter.getData().size());
        assertEquals(String.valueOf(comments.get(0).get("content")), board.allCommentAdapter.getData().get(0).getContent());
    }

    @Test
    public void aCommentIsPraisedAndAReplyToItIsKeptAndShownUnderIt() throws Exception {
        LoadSirUtils.initLoad();
        Intent intent = new Intent(app, GVCommentActivity.class)
                .putExtra("video_id", "1").putExtra("position", "0").putExtra("commentType", "videoHome");
        GVCommentActivity board = Robolectric.buildActivity(GVCommentActivity.class, intent).setup().get();
        waitFor(() -> board.allCommentAdapter.getData().size() > 0);
        int row = 0;
        while (board.allCommentAdapter.getData().get(row).getId() != 1) row++;
        RecyclerView list = board.allRecycler;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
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
    }

    @Test
    public void aSharedVideoGoesToTheChosenAppWithItsLinkAndIsCounted() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoMainFragment home = openHome(host);
        firstRow(home.videoFragment);
        int videoId = home.videoFragment.getCurrentVideoId();
        int before = server.store.where("video_shares", "video_id", videoId).size();
        home.shareButton.performClick();
        PopupWindow board = shadowOf(app).getLatestPopupWindow();
        board.getContentView().findViewById(R.id.share_weChat).performClick();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent send = shadowOf(host).getNextStartedActivity();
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
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aReportFromTheShareBoardIsKeptWithItsReason() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoMainFragment home = openHome(host);
        firstRow(home.videoFragment);
        int videoId = home.videoFragment.getCurrentVideoId();
        home.shareButton.performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.share_report).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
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
    public void searchingAPlayersNameListsTheServersMatchingVideos() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoMainFragment home = openHome(host);
        home.searchButton.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GVSearchActivity.class.getName(), started.getComponent().getClassName());
        GVSearchActivity search = Robolectric.buildActivity(GVSearchActivity.class, started).setup().get();
        search.inputEdit.setText("赵灵儿");
        search.findViewById(R.id.gv_search_go).performClick();
        waitFor(() -> search.adapter.getData().size() > 0);
        List<Map<String, Object>> hers = server.store.select("videos", v -> Store.same(v.get("user_id"), 2) && "0".equals(v.get("sys_state")));
        assertEquals(hers.size(), search.adapter.getData().size());
        for (GVSearchVideoBean found : search.adapter.getData()) {
            assertEquals("2", found.getVideo_user_id());
        }
        search.inputEdit.setText("没有这个词");
        search.findViewById(R.id.gv_search_go).performClick();
        waitFor(() -> search.adapter.getData().isEmpty());
        assertEquals("没有找到相关视频", search.hintText.getText().toString());
    }

    @Test
    public void aRewardMovesBeansFromMyBalanceToTheAuthorAndIsKept() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoFragment feed = openHome(host).videoFragment;
        VideoDetailsAdapter.MyViewHolder row = firstRow(feed);
        BraroRiaHomeBean video = feed.adapter.getData().get(0);
        row.rewardIcon.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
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
        waitFor(() -> balance(1) == before - 10);
        assertEquals(authorBefore + 10, balance(Store.number(video.getVideo_user_id())));
        Map<String, Object> reward = server.store.table("video_rewards").get(0);
        assertTrue(Store.same(reward.get("video_id"), video.getId()) && Store.same(reward.get("user_id"), 1));
        waitFor(() -> page.balanceText.getText().toString().contains(String.valueOf(before - 10)));
    }

    @Test
    public void aPlayersPageListsThatPlayersPassedVideos() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoFragment feed = openHome(host).videoFragment;
        VideoDetailsAdapter.MyViewHolder row = firstRow(feed);
        String author = feed.adapter.getData().get(0).getVideo_user_id();
        row.headLayout.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayerHomeActivityForum.class.getName(), started.getComponent().getClassName());
        PlayerHomeActivityForum page = Robolectric.buildActivity(PlayerHomeActivityForum.class, started).setup().get();
        waitFor(() -> page.issueFragment.adapter != null && page.issueFragment.adapter.getData().size() > 0
                && page.nickText.getText().length() > 0);
        List<Map<String, Object>> his = server.store.select("videos", v -> Store.same(v.get("user_id"), author) && "0".equals(v.get("sys_state")));
        assertEquals(his.size(), page.issueFragment.adapter.getData().size());
        assertEquals(String.valueOf(server.store.find("users", "id", author).get("nickname")), page.nickText.getText().toString());
        assertEquals(PlayerHomeActivityForum.userNick, page.nickText.getText().toString());

        // a video's full-screen button plays its file in VideoPlayOnlyActivity
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RecyclerView list = page.issueFragment.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_gv_common_item_quanping).performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoPlayOnlyActivity.class.getName(), play.getComponent().getClassName());
        Object file = server.store.find("videos", "id", page.issueFragment.adapter.getData().get(0).getId()).get("video_url");
        assertEquals(server.url() + file, play.getStringExtra("intent_play_url"));
        VideoPlayOnlyActivity player = Robolectric.buildActivity(VideoPlayOnlyActivity.class, play).setup().get();
        assertTrue(player.player != null);
    }

    @Test
    public void theFansLinkListsThePlayersWhoFollowMe() throws Exception {
        LoadSirUtils.initLoad();
        server.store.insert("video_follows", Store.row("user_id", 4, "by_user_id", 1));
        StandInApp.INSTANCE.startRouter(app);
        JumpRouter.openJumpUrl(app, "bm://video.my.fans", null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MyFansActivity.class.getName(), started.getComponent().getClassName());
        MyFansActivity page = Robolectric.buildActivity(MyFansActivity.class, started).setup().get();
        waitFor(() -> page.adapter.getData().size() > 0);
        assertEquals(server.store.where("video_follows", "by_user_id", 1).size(), page.adapter.getData().size());
        assertEquals("4", page.adapter.getData().get(0).getUser_id());
    }

    @Test
    public void aVideosJumpOpensItsPageWhereACommentIsKept() throws Exception {
        LoadSirUtils.initLoad();
        StandInApp.INSTANCE.startRouter(app);
        JumpRouter.openJumpUrl(app, "bm://video.play?id=1", null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoFromCommentActivity.class.getName(), started.getComponent().getClassName());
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
    public void theCommentBoardsAtPickerMentionsAPlayerIFollow() throws Exception {
        LoadSirUtils.initLoad();
        server.store.insert("video_follows", Store.row("user_id", 1, "by_user_id", 3));
        StandInApp.INSTANCE.startRouter(app);
        Intent intent = new Intent(app, GVCommentActivity.class)
                .putExtra("video_id", "1").putExtra("position", "0").putExtra("commentType", "videoHome");
        GVCommentActivity board = Robolectric.buildActivity(GVCommentActivity.class, intent).setup().get();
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
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        picker.findViewById(R.id.tv_reply_add_user_confirm).performClick();
        assertTrue(picker.isFinishing());
        String text = board.inputEdit.getText().toString();
        assertTrue(text, text.contains("data-user-id=\"3\" data-user-name=\"" + server.store.find("users", "id", 3).get("nickname") + "\""));
    }

    @Test
    public void aCommentOnMyVideoInTheMessageCentreOpensTheVideoWithItsComments() throws Exception {
        LoadSirUtils.initLoad();
        LoadSirHelper.registerCallbacks();
        StandInApp.INSTANCE.startRouter(app);
        SystemUserCache.putId(2);
        SystemUserCache.putToken("token-zhaolinger");
        SystemUserCache.putLoginStatus(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MineFragmentProvider.INSTANCE.invoke()).commitNow();
        host.findViewById(com.torvenix.pellanix.usercenter.R.id.tv_mine_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ReplyAndLikeFragment tab = null;
        for (androidx.fragment.app.Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReplyAndLikeFragment) tab = (ReplyAndLikeFragment) f;
        }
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
        LoadSirUtils.initLoad();
        LoadSirHelper.registerCallbacks();
        AccountSaver.setContext(app);
        StandInApp.INSTANCE.startRouter(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EarnBeansCenterActivity centre = Robolectric.buildActivity(EarnBeansCenterActivity.class).setup().get();
        RecyclerView daily = centre.findViewById(com.torvenix.pellanix.help.R.id.task_recycler_date);
        waitFor(() -> daily.getAdapter() != null && daily.getAdapter().getItemCount() > 1);
        daily.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        daily.layout(0, 0, 1080, 1920);
        View task = daily.getChildAt(1);
        assertEquals("评论视频", ((android.widget.TextView) task.findViewById(com.torvenix.pellanix.help.R.id.task_center_details)).getText().toString());
        task.findViewById(com.torvenix.pellanix.help.R.id.task_center_status).performClick();

        ViewPager pager = main.findViewById(com.torvenix.pellanix.help.R.id.tab_content);
        waitFor(() -> pager.getCurrentItem() == 3);
        VideoMainFragment home = (VideoMainFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        waitFor(() -> home.videoFragment != null && home.videoFragment.adapter != null && home.videoFragment.adapter.getData().size() > 0);
        assertEquals(server.store.where("videos", "sys_state", "0").size(), home.videoFragment.adapter.getData().size());
    }

    private VideoMainFragment openHome(FragmentActivity host) throws InterruptedException {
        LoadSirUtils.initLoad();
        VideoMainFragment home = (VideoMainFragment) host.getSupportFragmentManager().findFragmentByTag("home");
        if (home == null) {
            home = new VideoMainFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home, "home").commitNow();
        }
        VideoMainFragment shown = home;
        waitFor(() -> shown.videoFragment != null && shown.videoFragment.adapter != null);
        home.refreshRecommendList();
        return home;
    }

    /** The feed's first row, laid out as the screen shows it. */
    private VideoDetailsAdapter.MyViewHolder firstRow(VideoFragment feed) throws InterruptedException {
        waitFor(() -> feed.adapter.getData().size() > 0);
        RecyclerView list = feed.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (VideoDetailsAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    private static long balance(long userId) {
        Map<String, Object> account = server.store.find("bean_accounts", "userId", userId);
        return account == null ? 0 : Store.number(account.get("amount"));
    }

    private static void waitFor(BooleanSupplier done) {
        assertTrue("timed out", StandInApp.INSTANCE.idleUntil(done::getAsBoolean));
    }
}
