package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.forum.ui.BoradDetailActivity;
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GiftDetailsActivity;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.bean.GameIntentMainBus;
import com.torvenix.pellanix.basecommons.eventbus.app.ModEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.config2.event.MiniGameEvent;
import app.config5.prefs.PrefHelper;
import app.core.net.UrlConfig;

/** The screen (or event) that a bm:// jump link leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JumpRouterTest {
    private static final String MARKETS = "[{\"storePackageName\":\"com.store.one\",\"syvimexPackageName\":\"com.pellanix.app\"},"
            + "{\"storePackageName\":\"com.store.two\",\"syvimexPackageName\":\"com.pellanix.app2\"}]";

    public static class Events {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(GameIntentMainBus e) { got.add(e); }

        @Subscribe
        public void on(ModEvent e) { got.add(e); }

        @Subscribe
        public void on(MiniGameEvent e) { got.add(e); }
    }

    private Application app;
    private final Events events = new Events();

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void praiseLinkOpensTheFirstInstalledStoreOnTheAppsPage() {
        PrefHelper.getInstance(app).putString("market_list", MARKETS);
        install("com.store.two");
        JumpRouter.openJumpUrl(app, "bm://favorable.comment.encouragement", null);
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.pellanix.app2", market.getDataString());
        assertEquals("com.store.two", market.getPackage());
    }

    @Test
    public void praiseLinkWithNoStoreInstalledOnlyTellsTheUser() {
        PrefHelper.getInstance(app).putString("market_list", MARKETS);
        JumpRouter.openJumpUrl(app, "bm://favorable.comment.encouragement", null);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabLinksPostTheirEventsToTheMainScreen() {
        JumpRouter.openJumpUrl(app, "bm://page.video.home", null);
        // The mod manager is a tab of the main screen: the screen that opened the link closes.
        Activity opener = Robolectric.buildActivity(Activity.class).create().get();
        JumpRouter.openJumpUrl(opener, "bm://mod.manager.page?x=1", null);
        assertTrue(opener.isFinishing());
        JumpRouter.openJumpUrl(app, "bm://page.miniGamePage", null);
        assertEquals(3, events.got.size());
        assertEquals(0, ((GameIntentMainBus) events.got.get(0)).getStauts());
        assertTrue(events.got.get(1) instanceof ModEvent);
        assertTrue(events.got.get(2) instanceof MiniGameEvent);
    }

    @Test
    public void pageLinkOpensItsScreenByItsRoute() {
        ARouter.init(app);
        JumpRouter.openJumpUrl(app, "bm://bbs.forum?forumId=12&forumName=Pixel", null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent board = shadowOf(app).getNextStartedActivity();
        assertEquals(BoradDetailActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("12", board.getStringExtra("forumId"));
    }

    @Test
    public void giftLinkHandsItsIdsToTheGiftScreen() {
        // ARouter keeps the Application of its first init: start it afresh and leave it undone.
        ARouter.init(app);
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        try {
            JumpRouter.openJumpUrl(app, "bm://gift.detail?appId=12&giftBagId=34", null);
            shadowOf(Looper.getMainLooper()).idle();
            Intent gift = shadowOf(app).getNextStartedActivity();
            assertEquals(GiftDetailsActivity.class.getName(), gift.getComponent().getClassName());
            assertEquals("12", gift.getStringExtra("appId"));
            assertEquals("34", gift.getStringExtra("giftBagId"));
        } finally {
            ARouter.getInstance().destroy();
        }
    }

    @Test
    public void aWebLinkToAnOutsideHostGetsNoTokenWhileTheAppsOwnPageDoes() {
        BmConstants.APPLICATION = app;
        BaseApplication.Companion.setBaseApplication(app);
        String outside = JumpRouter.INSTANCE.appendPlatformParams(app, "https://www.example.com/news");
        assertTrue(outside.startsWith("https://www.example.com/news?platformId=1&productId=4&"));
        assertFalse(outside.contains("AccessToken=") || outside.contains("AccessId=") || outside.contains("userId="));
        String own = JumpRouter.INSTANCE.appendPlatformParams(app, UrlConfig.getDomain("SYVIMEX_H5_DOMAIN") + "syvimex-h5/help/recharge.html");
        assertTrue(own.contains("&AccessToken=") && own.contains("&AccessId=") && own.contains("&userId="));
    }

    @Test
    public void emptyAppIdStopsTheJumpAndAnUnknownPageIsReported() {
        JumpRouter.openJumpUrl(app, "bm://page.nowhere?appId=", null);
        assertNull(ShadowToast.getTextOfLatestToast());
        // appId=null is dropped as a parameter, so the jump goes on to the page type.
        JumpRouter.openJumpUrl(app, "bm://page.nowhere?appId=null&flag", null);
        assertEquals("无此跳转页面", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(events.got.isEmpty());
    }
}
