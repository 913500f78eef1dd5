package com.torvenix.braroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.braroria.mvp.view.activity.GVCommentActivity;
import com.torvenix.braroria.mvp.view.activity.PlayerHomeActivity;
import com.torvenix.braroria.mvp.view.adapter.VideoDetailsAdapter;
import com.torvenix.braroria.mvp.view.fragment.VideoFragment;
import com.torvenix.braroria.mvp.view.fragment.VideoMainFragment;
import com.torvenix.pellanix.StandInApp;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.activity.MineFragmentProvider;
import com.torvenix.pellanix.mvp.ui.activity.messageCenter.MessageCenterActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

import app.common.util.AccountSaver;
import app.common.util.LoadSirHelper;
import app.core.base.config.AppConfig;
import app.util.JumpRouter;
import server.BackendServer;

/**
 * What the video tests share: the stand-in server that the video client points at, and before each test the
 * test's application handed to the statics the video code reads it from, with 李逍遥 signed in; the start's main
 * screen, the video home opened with its feed, a player's page opened from it, 赵灵儿's message centre, a screen's tabs,
 * lists laid out as a screen shows them, and the wait for the server's replies.
 */
public abstract class VideoTestSetup {

    /** The stand-in server, where the video client's address (BmConstants.VIDEO_HTTP_ADDER) points. */
    protected static BackendServer server;
    protected Application app;

    @BeforeClass
    public static void startServer() {
        server = StandInApp.INSTANCE.getServer();
        BmConstants.VIDEO_HTTP_ADDER = server.url();
    }

    /** The test's application, handed on as BraroRiaApplication and BmApplication do, with the seed's user 1 kept. */
    @Before
    public void handOnTheApp() {
        app = RuntimeEnvironment.getApplication();
        BmConstants.APPLICATION = app;
        BraroRiaApplication.applicationContext = app;
        AppConfig.appContext = app;
        BaseApplication.Companion.setBaseApplication(app);
        AppConfig.cachedDeviceId = "";
        SystemUserCache.putId(1);
        SystemUserCache.putToken("token-lixiaoyao");
    }

    /** The device on Wi-Fi, which the player and the upload ask for. */
    protected void onWifi() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The start's main screen (MainActivity with its tabs), the app's router and account store set up as the app does. */
    protected ActivityController<MainActivity> mainScreen() {
        LoadSirUtils.initLoad();
        LoadSirHelper.registerCallbacks();
        AccountSaver.setContext(app);
        StandInApp.INSTANCE.startRouter(app);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The video home in a new screen, its recommended feed asked for. */
    public static VideoMainFragment openHome() {
        LoadSirUtils.initLoad();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoMainFragment home = new VideoMainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        waitFor(() -> home.videoFragment != null && home.videoFragment.adapter != null);
        home.refreshRecommendList();
        return home;
    }

    /** The feed's first row, laid out as the screen shows it. */
    public static VideoDetailsAdapter.MyViewHolder firstRow(VideoFragment feed) {
        waitFor(() -> feed.adapter.getData().size() > 0);
        layOut(feed.recyclerView);
        return (VideoDetailsAdapter.MyViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(0);
    }

    /** The id of the video that the home shows first, its row laid out. */
    public static int firstVideoShown(VideoMainFragment home) {
        firstRow(home.videoFragment);
        return home.videoFragment.getCurrentVideoId();
    }

    /** The bytes the server answers at url. */
    public static byte[] fetch(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The page of the player whose video the home shows first, opened by his head on the feed's row. */
    public static PlayerHomeActivity openAuthorsPage(VideoMainFragment home) {
        firstRow(home.videoFragment).headLayout.performClick();
        Intent started = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(PlayerHomeActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PlayerHomeActivity.class, started).setup().get();
    }

    /** The comment board of video 1, opened from the video home. */
    protected GVCommentActivity commentBoard() {
        Intent intent = new Intent(app, GVCommentActivity.class)
                .putExtra("video_id", "1").putExtra("position", "0").putExtra("commentType", "videoHome");
        return Robolectric.buildActivity(GVCommentActivity.class, intent).setup().get();
    }

    /** Opens [link] through the app's router (JumpRouter) and answers the screen started, which must be [screen]. */
    protected Intent openLink(String link, Class<?> screen) {
        StandInApp.INSTANCE.startRouter(app);
        JumpRouter.openJumpUrl(app, link, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** 赵灵儿 signed in, her message centre opened from the my tab's 消息. */
    protected MessageCenterActivity zhaolingersMessageCentre() {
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
        return Robolectric.buildActivity(MessageCenterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** The tab of [screen] that is a [type], once the screen's pager has added it. */
    public static <T> T tab(FragmentActivity screen, Class<T> type) {
        waitFor(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** [list] measured and laid out on a 1080 x 1920 screen, so that its rows are bound. */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** [inner] stands at the centre of [outer], in the same parent: an avatar in its head frame. */
    public static void assertCentredIn(View inner, View outer) {
        assertEquals(outer.getLeft() + outer.getRight(), inner.getLeft() + inner.getRight());
        assertEquals(outer.getTop() + outer.getBottom(), inner.getTop() + inner.getBottom());
    }

    public static void waitFor(BooleanSupplier done) {
        assertTrue("timed out", StandInApp.INSTANCE.idleUntil(done::getAsBoolean));
    }
}
