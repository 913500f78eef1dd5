package com.pellanix.forum.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.pellanix.StandInApp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * The forum tests' back end: the stand-in server, started once a JVM (the forum's Retrofit
 * services keep the first base URL) and seeded from stubs/server/seed.json. A forum test class that
 * extends it runs on Robolectric with the server started before each test, its application in [app].
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "retrofit2")
abstract class ForumTestServer {
    static BackendServer server;

    protected Application app;

    @Before
    public void setUp() throws Exception {
        app = ForumTestServer.start();
    }

    /** Starts the server once, points the app at it and hands the test's application to the app's statics. */
    static synchronized Application start() throws Exception {
        if (server == null) {
            StandInApp.onMainThreadLikeAndroid();
            server = StandInApp.INSTANCE.getServer();
            // the video services' address (follows go through them), which the app's environment sets
            BmConstants.VIDEO_HTTP_ADDER = server.url();
        }
        Application app = StandInApp.INSTANCE.app();
        // the program's application opens the forum's database (reply drafts) at its start
        SyvimexDBManager.getInstance().init(app);
        return app;
    }

    /** Signs in as lixiaoyao (the seed's user with token-lixiaoyao). */
    static void signIn() {
        SystemUserCache user = SystemUserCache.getSystemUserCache();
        user.id = 1;
        user.userId = 1;
        user.token = "token-lixiaoyao";
        user.userName = "lixiaoyao";
        user.loginStatus = true;
        SystemUserCache.putSystemUserCache(user);
    }

    /** Signs in as linyueru (the seed's user 3 with token-linyueru) and starts the router. */
    static void signInAsLinyueru(Application app) {
        SystemUserCache user = SystemUserCache.getSystemUserCache();
        user.id = 3;
        user.userId = 3;
        user.token = "token-linyueru";
        user.loginStatus = true;
        SystemUserCache.putSystemUserCache(user);
        ARouter.init(app);
    }

    /** StandInApp.idleUntil, failing the test when the condition never holds; then runs what the reply posted. */
    static void idleUntil(BooleanSupplier condition) {
        assertTrue("timed out waiting for the forum's reply", StandInApp.INSTANCE.idleUntil(condition::getAsBoolean));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out on a 1080x1920 screen, so that it binds its first rows. */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
