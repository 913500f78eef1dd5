package com.cmcm.cmgame.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** An H5 game's page: only the time it is in front counts as play time, reported when it is left. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK alone, without the host app's start-up
public class H5GameActivityTest {

    @After
    public void tearDown() {
        CmGameSdk.removeGamePlayTimeCallback();
        CmGameSdk.removeGameExitInfoCallback();
    }

    @Test
    public void playTimeCountsOnlyWhileResumedAndIsReportedOnExit() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        CmGameSdk.initCmGameSdk(app, new CmGameAppInfo(), null);
        List<String> playTimes = new ArrayList<>();
        List<String> exitInfos = new ArrayList<>();
        List<String> states = new ArrayList<>();
        CmGameSdk.setGamePlayTimeCallback((gameId, seconds) -> playTimes.add(gameId + "=" + seconds));
        CmGameSdk.setGameExitInfoCallback(exitInfos::add);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                states.add(intent.getStringExtra("game_state") + ":" + intent.getLongExtra("play_time", -1));
            }
        }, new IntentFilter(BaseH5GameActivity.ACTION_GAME_STATE));

        Intent intent = new Intent(app, H5GameActivity.class)
                .putExtra(BaseH5GameActivity.EXTRA_GAME_ID, "g1002")
                .putExtra(BaseH5GameActivity.EXTRA_GAME_NAME, "Bubble Pop")
                .putExtra(BaseH5GameActivity.EXTRA_GAME_URL, "file:///android_asset/cmgame_h5/index.html?game=g1002");
        ActivityController<H5GameActivity> controller = Robolectric.buildActivity(H5GameActivity.class, intent).setup();

        ShadowSystemClock.advanceBy(Duration.ofSeconds(7));
        controller.pause();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(100)); // in the background: not counted
        controller.resume();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle(); // local broadcasts are delivered on the main looper

        assertEquals(List.of("g1002=12"), playTimes);
        JSONObject exit = new JSONObject(exitInfos.get(0));
        assertEquals("g1002", exit.getString("gameId"));
        assertEquals(12, exit.getInt("playTime"));
        assertEquals(List.of("start:0", "exit:12"), states);
    }
}
