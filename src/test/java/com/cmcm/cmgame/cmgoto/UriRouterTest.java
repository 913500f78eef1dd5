package com.cmcm.cmgame.cmgoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.activity.BaseH5GameActivity;
import com.cmcm.cmgame.activity.CubeActivity;
import com.cmcm.cmgame.activity.H5GameLandscapeActivity;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;
import com.cmcm.cmgame.router.queue.UriDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SDK's uri router: a game uri opens the game's H5 page; the rules it checks first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UriRouterTest {
    private Activity activity;

    @Before
    public void setUp() {
        CmGameSdk.initCmGameSdk(ApplicationProvider.<Application>getApplicationContext(), new CmGameAppInfo(), null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new GameView(activity).inflate(activity); // loads the game list
        while (UriDispatcher.getInstance().pop() != null) {
            // earlier tests' uris
        }
    }

    @Test
    public void gameUriOpensTheGamesH5Page() {
        assertEquals(200, UriRouter.routeUrl(activity, "cfgame://game?game_id=g1003&launchFrom=banner"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5GameLandscapeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("g1003", started.getStringExtra(BaseH5GameActivity.EXTRA_GAME_ID));
        assertEquals(Uri.parse("cfgame://game?game_id=g1003&launchFrom=banner"), UriDispatcher.getInstance().pop());
    }

    @Test
    public void cubeUriOpensTheScenePageWithItsTitle() {
        assertEquals(200, UriRouter.routeUrl(activity, "cfgame://cube?scene=main&title=Hot"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CubeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Hot", started.getStringExtra(CubeActivity.EXTRA_TITLE));
    }

    @Test
    public void rejectsExternalUnknownAndInvalidUris() {
        assertEquals(800, UriRouter.routeUrl(activity, "https://example.org/game?game_id=g1"));
        assertEquals(404, UriRouter.routeUrl(activity, "cfgame://nowhere"));
        assertEquals(801, UriRouter.routeUrl(activity, "cfgame://game"));
        assertFalse(UriRouter.canHandle("cfaction://login?from=1")); // phone sign-in is off
        assertTrue(UriRouter.canHandle("cfaction://refresh_card?scene=main&view_id=card_hot"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aListenerInterceptsBeforeAnyHandler() {
        UriListener listener = uri -> true;
        UriListenerRegistry.register("cfgame", "game", listener);
        try {
            assertEquals(700, UriRouter.routeUrl(activity, "cfgame://game?game_id=g1003"));
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            UriListenerRegistry.unregister(listener);
        }
    }

    @Test
    public void anUnknownGameShowsNoPage() {
        assertEquals(200, UriRouter.routeUrl(activity, "cfgame://game?game_id=nope"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
