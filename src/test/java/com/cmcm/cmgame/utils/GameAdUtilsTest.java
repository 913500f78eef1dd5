package com.cmcm.cmgame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.ad.AdConfigHolder;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The ad rules the SDK keeps per game: when a play may show an ad, and the per-game ad settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK alone, without the host app's start-up
public class GameAdUtilsTest {

    @Before
    public void setUp() {
        AdConfigHolder.setConfig(null);
        CmGameSdk.initCmGameSdk(ApplicationProvider.<Application>getApplicationContext(), new CmGameAppInfo(), null);
    }

    @Test
    public void firstPlaysShowNoAdThenOneAdThenOneEveryThirdPlayOfTheDay() {
        List<Boolean> allowed = new ArrayList<>();
        for (int play = 0; play < 9; play++) {
            allowed.add(GameAdUtils.checkPlayAdAllowed("g1001", 3, 2));
        }
        // plays 1-3: first phase; play 4: its one ad; play 5: first recorded day play restarts the count
        assertEquals(List.of(false, false, false, true, false, false, false, true, false), allowed);
        // another game starts its own first phase
        assertFalse(GameAdUtils.checkPlayAdAllowed("g1002", 1, 2));
    }

    @Test
    public void playOnAnotherDayRestartsTheDailyCount() {
        PreferencesUtils.putLong("key_last_play_game_", System.currentTimeMillis() - 2L * 24 * 3600 * 1000);
        assertFalse(GameAdUtils.recordPlayAndCheckSameDay());
        assertTrue(GameAdUtils.recordPlayAndCheckSameDay());
    }

    @Test
    public void settingsComeFromTheGameFirstThenDefaultThenTheCallersDefault() {
        assertEquals(Integer.valueOf(0), GameAdUtils.getTypedAdConfigValue("g1003", "interaction_ad_probability", 50, Integer.class));
        assertEquals(Integer.valueOf(30), GameAdUtils.getTypedAdConfigValue("g1001", "interaction_ad_probability", 50, Integer.class));
        assertTrue(GameAdUtils.getTypedAdConfigValue("g1001", "show_native_banner", false, Boolean.class));
        assertEquals("fallback", GameAdUtils.getTypedAdConfigValue("g1001", "no_such_key", "fallback", String.class));
    }

    @Test
    public void fetchAdConfigAnswersFromMemoryAndAdActionsReachTheHost() {
        List<CmGameAdConfig> got = new ArrayList<>();
        GameAdUtils.fetchAdConfig(got::add);
        assertSame(AdConfigHolder.getConfig(), got.get(0));

        List<String> actions = new ArrayList<>();
        CmGameSdk.setGameAdCallback((gameId, type, action, channel) -> actions.add(gameId + "/" + type + "/" + action + "/" + channel));
        GameAdUtils.onAdAction(null, 2, 1, "gdt");
        CmGameSdk.removeGameAdCallback();
        GameAdUtils.onAdAction("g1", 2, 1, "gdt");
        assertEquals(List.of("/2/1/gdt"), actions);
    }

    @Test
    public void withNoConfigLoadedTheCachedCopyIsUsed() {
        AdConfigHolder.setConfig(null);
        CmGameAdConfig cached = GameAdUtils.getAdConfig();
        assertEquals(Integer.valueOf(30), GameAdUtils.getTypedAdConfigValue("x", "interaction_ad_probability", 1, Integer.class));
        assertSame(cached, AdConfigHolder.getConfig());
        PreferencesUtils.putString("sp_game_ad_config", "");
        AdConfigHolder.setConfig(null);
        assertNull(GameAdUtils.getAdConfig());
    }
}
