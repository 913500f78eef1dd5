package braroria.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.braroria.BraroRiaApplication;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.GVHomeBean;
import com.torvenix.braroria.bean.GVUserBehaviour;
import com.torvenix.braroria.bean.VideoHomeDataRequest;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.braroria.api2.VideoFeedContract;
import app.braroria.feed.RequestParams;
import app.braroria.feed.VideoFeedHolder;
import app.callback4.ResultCallback;
import app.core.base.config.AppConfig;
import server.BackendServer;
import server.Store;

/**
 * The short-video feed's jobs against the back-end stand-in, through the feed's presenter: the
 * feed lists the server's passed videos, and a like is kept by the server.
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
    private final List<List<BraroRiaHomeBean>> feeds = new ArrayList<>();
    private VideoHomePresenter presenter;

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
        presenter = new VideoHomePresenter(app, new VideoFeedContract.VideoFeedView() {
            @Override
            public void showFeed(List<BraroRiaHomeBean> datas, GVUserBehaviour bean) {
                feeds.add(datas);
            }

            @Override
            public VideoFeedHolder getFeedHolder() {
                return null;
            }

            @Override
            public void showHome(GVDataObject<GVHomeBean> data) {
            }
        });
    }

    private List<BraroRiaHomeBean> loadFeed() throws InterruptedException {
        feeds.clear();
        VideoHomeDataRequest request = new VideoHomeDataRequest();
        request.setToken("token-lixiaoyao");
        presenter.requestFeed(request);
        waitFor(() -> !feeds.isEmpty());
        return feeds.get(0);
    }

    @Test
    public void theFeedListsTheServersPassedVideos() throws Exception {
        List<BraroRiaHomeBean> feed = loadFeed();
        List<Map<String, Object>> passed = server.store.where("videos", "sys_state", "0");
        assertFalse(passed.isEmpty());
        assertEquals(passed.size(), feed.size());
        for (BraroRiaHomeBean video : feed) {
            Map<String, Object> row = server.store.find("videos", "id", video.getId());
            assertEquals(String.valueOf(row.get("title")), video.getTitle());
            assertTrue(video.getVideo_url().startsWith("http"));
        }
    }

    @Test
    public void aLikedVideoIsKeptByTheServer() throws Exception {
        BraroRiaHomeBean video = loadFeed().get(0);
        assertEquals("0", video.getIs_praise());
        int likes = video.getLike_num();

        List<Object> answers = new ArrayList<>();
        Map<String, String> params = RequestParams.authParams(app);
        params.put("video_id", String.valueOf(video.getId()));
        params.put("flag", "1");
        presenter.requestLike(params, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                answers.add(data);
            }

            @Override
            public void onFailure(String msg) {
                answers.add("failed: " + msg);
            }
        });
        waitFor(() -> !answers.isEmpty());
        assertTrue(answers.get(0) instanceof GVDataObject);
        assertEquals(1, server.store.select("video_praises", p -> "video".equals(p.get("kind"))
                && Store.same(p.get("target_id"), video.getId()) && Store.same(p.get("user_id"), 1)).size());

        BraroRiaHomeBean again = loadFeed().get(0);
        assertEquals(video.getId(), again.getId());
        assertEquals("1", again.getIs_praise());
        assertEquals(likes + 1, again.getLike_num());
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
