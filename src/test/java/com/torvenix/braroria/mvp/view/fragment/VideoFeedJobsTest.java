package com.torvenix.braroria.mvp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.braroria.BraroRiaApplication;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.mvp.view.activity.GVCommentActivity;
import com.torvenix.braroria.mvp.view.activity.GVWebViewActivity;
import com.torvenix.braroria.mvp.view.activity.VideoReportingActivity;
import com.torvenix.braroria.mvp.view.adapter.VideoDetailsAdapter;
import com.torvenix.pellanix.basecommons.base.BaseApplication;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.core.base.config.AppConfig;
import server.BackendServer;
import server.Store;

/**
 * The short-video jobs against the back-end stand-in: the video home's feed lists the server's
 * passed videos and a like on one is kept by the server; the comment board shows a video's comments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoFeedJobsTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0).pointAppHere();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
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
    public void publishingBeforeTheEtiquetteIsPassedOpensTheEtiquettePage() throws Exception {
        LoadSirUtils.initLoad();
        SystemUserCache.putTel("13800000000");
        AppConfig.videoEtiquetteH5Url = server.url() + "syvimex-h5/video/etiquette/index.html";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoMainFragment home = new VideoMainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        home.addButton.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GVWebViewActivity.class.getName(), started.getComponent().getClassName());
        GVWebViewActivity page = Robolectric.buildActivity(GVWebViewActivity.class, started).setup().get();
        assertEquals(AppConfig.videoEtiquetteH5Url, shadowOf((android.webkit.WebView) page.webView.getView()).getLastLoadedUrl());
    }

    @Test
    public void aReportWithItsReasonIsKeptByTheServer() throws Exception {
        Intent intent = new Intent(app, VideoReportingActivity.class).putExtra("video_id", "1").putExtra("position", "0");
        VideoReportingActivity page = Robolectric.buildActivity(VideoReportingActivity.class, intent).setup().get();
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
        assertTrue(Store.same(report.get("user_id"), 1) && Store.same(report.get("video_id"), 1));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
