package com.cmcm.cmgame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import fi.iki.elonen.NanoHTTPD;

/** A game's start page fetched ahead, then served to the game's web view from the local copy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK alone, without the host app's start-up
public class FirstPacketManagerTest {
    private NanoHTTPD server;
    private String base;

    @Before
    public void setUp() throws Exception {
        CmGameSdk.initCmGameSdk(ApplicationProvider.<Application>getApplicationContext(), new CmGameAppInfo(), null);
        server = new NanoHTTPD("localhost", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                if (session.getUri().equals("/game/index.html")) {
                    return newFixedLengthResponse(Response.Status.OK, "text/html", "<html>stack tower</html>");
                }
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "none");
            }
        };
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        base = "http://localhost:" + server.getListeningPort();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<Boolean> load(FirstPacketManager manager, String url) throws InterruptedException {
        List<Boolean> results = new ArrayList<>();
        manager.loadUrl(url, new FirstPacketManager.OnLoadFinishCallback() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void finish(boolean result) {
                results.add(result);
            }
        });
        for (int i = 0; i < 250 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results;
    }

    @Test
    public void aFetchedStartPageIsServedFromTheLocalCopyOnlyWhileTheSwitchIsOn() throws Exception {
        FirstPacketManager manager = new FirstPacketManager(ApplicationProvider.getApplicationContext());
        String url = base + "/game/index.html";
        manager.init(url);
        assertTrue(manager.isNeedUpdate());

        assertEquals(List.of(true), load(manager, url));
        assertFalse(manager.isNeedUpdate());
        try (FileInputStream in = manager.getInterceptResponseStream(url)) {
            assertEquals("<html>stack tower</html>", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        assertNull(manager.getInterceptResponseStream(base + "/game/other.js"));

        assertFalse(manager.isEnable());
        SDKUtil.toggleFirstPackageSwitch();
        assertTrue(manager.isEnable());
    }

    @Test
    public void aMissingPageLeavesNoLocalCopy() throws Exception {
        FirstPacketManager manager = new FirstPacketManager(ApplicationProvider.getApplicationContext());
        String url = base + "/game/missing.html";
        manager.init(url);
        assertEquals(List.of(false), load(manager, url));
        assertTrue(manager.isNeedUpdate());
        assertNull(manager.getInterceptResponseStream(url));
    }
}
