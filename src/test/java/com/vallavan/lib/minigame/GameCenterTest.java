package com.vallavan.lib.minigame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.LetoCore;
import com.vallavan.lib.leto.config.ServerConfig;
import com.galrenex.leto.game.base.LetoScene;
import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.main.LetoActivityManager;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.main.LetoActivityL;
import com.vallavan.lib.leto.main.WebViewActivity;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.holder.GameRowHotHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameCenterTest {
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        Leto.init(app, "1001");
    }

    private static RecyclerView laidOut(Activity activity) {
        RecyclerView list = activity.findViewById(MResource.getIdByName(activity, "R.id.leto_recyclerView"));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void gameCentreShowsSectionsFromDataAndOpensAnH5GameInTheWebView() {
        Leto.getInstance().startGameCenter(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GameCenterActivity.class.getName(), started.getComponent().getClassName());

        GameCenterActivity centre = Robolectric.buildActivity(GameCenterActivity.class, started).setup().get();
        RecyclerView sections = laidOut(centre);
        // the section without games (categories only) is left out
        assertEquals(3, sections.getAdapter().getItemCount());
        View first = sections.getChildAt(0);
        TextView title = first.findViewById(MResource.getIdByName(centre, "R.id.leto_title"));
        assertEquals("热门推荐", title.getText().toString());

        // "more" opens the section's page with all its games
        first.findViewById(MResource.getIdByName(centre, "R.id.leto_more_textview")).performClick();
        Intent more = shadowOf(centre).getNextStartedActivity();
        assertEquals(SingleGameListActivity.class.getName(), more.getComponent().getClassName());
        SingleGameListActivity page = Robolectric.buildActivity(SingleGameListActivity.class, more).setup().get();
        RecyclerView games = laidOut(page);
        assertEquals(4, games.getAdapter().getItemCount());

        // the play button of the second row opens that game's page (a tap after the guard time)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        games.getChildAt(1).findViewById(MResource.getIdByName(page, "R.id.leto_open_btn")).performClick();
        Intent game = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("https://h5.game.example/1002/index.html", game.getStringExtra(WebViewActivity.EXTRA_URL));
    }

    @Test
    public void aGridSectionsPageShowsItsGamesAsAGrid() {
        GameCenterActivity centre = Robolectric.buildActivity(GameCenterActivity.class).setup().get();
        View gridSection = laidOut(centre).getChildAt(1);
        gridSection.findViewById(MResource.getIdByName(centre, "R.id.leto_more_textview")).performClick();
        Intent more = shadowOf(centre).getNextStartedActivity();
        assertEquals(SingleGameListAdapter.STYLE_MORE_GRID, more.getIntExtra(SingleGameListActivity.EXTRA_COMPACT, 0));

        SingleGameListActivity page = Robolectric.buildActivity(SingleGameListActivity.class, more).setup().get();
        RecyclerView games = laidOut(page);
        assertTrue(games.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(3, games.getAdapter().getItemCount());
        TextView playNum = games.getChildAt(0).findViewById(MResource.getIdByName(page, "R.id.leto_play_num"));
        assertEquals("20万人在玩", playNum.getText().toString());
    }

    @Test
    public void aRewardGameWithoutAmountFarDownTheListShowsAPositiveDefaultPrize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameRowHotHolder row = GameRowHotHolder.create(activity, new FrameLayout(activity), 0, 0, -4, 12, null);
        GameCenterData_Game game = new GameCenterData_Game();
        game.setName("game");
        game.setCpl(true);

        row.bind(game, 10);

        assertEquals("总奖888.00元", row.rewardView.getText().toString());
    }

    @Test
    public void initGivesTheSdkTheHostsAppIdAndStartsItsCore() {
        assertEquals("1001", BaseAppUtil.getChannelID(app));
        assertEquals(ServerConfig.RELEASE, LetoCore.getServerConfig());
    }

    @Test
    public void aSecondTapWithinTheGuardTimeIsDropped() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        final int[] taps = {0};
        View button = new View(app);
        button.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                taps[0]++;
                return true;
            }
        });
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickGuard.GUARD_INTERVAL_MS - 100));
        button.performClick();
        assertEquals(1, taps[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickGuard.GUARD_INTERVAL_MS));
        button.performClick();
        assertEquals(2, taps[0]);
    }

    @Test
    public void sectionPageListsTheChosenRankingElseTheSectionsGames() {
        List<GameCenterData> all = Leto.getInstance().getGameCenter().getGameCenterData();
        GameCenterData ranking = all.get(3);
        assertEquals(3, SingleGameListActivity.gamesOf(ranking, 41).size());
        assertEquals(2, SingleGameListActivity.gamesOf(ranking, 0).size());
        assertEquals(2, SingleGameListActivity.gamesOf(ranking, 99).size());
        assertNull(SingleGameListActivity.gamesOf(null, 0));
    }

    @Test
    public void gamesAreFoundInListsAndRankingsAndAnUnknownGameOpensNothing() {
        GameCenterData_Game inRankingOnly = Leto.getInstance().findGame("1003");
        assertNotNull(inRankingOnly);
        assertEquals("landscape", inRankingOnly.getDeviceOrientation());
        assertNull(Leto.getInstance().findGame("424242"));

        Leto.jumpMiniGameWithAppId(app, "424242");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void clearCacheDropsCachedGamesAndRereadsTheData() throws Exception {
        java.io.File cached = new java.io.File(new java.io.File(app.getCacheDir(), Leto.CACHE_DIR), "1001/index.html");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        Leto.getInstance().getGameCenter().getGameCenterData().clear();

        Leto.getInstance().clearCache(app);

        assertTrue(!cached.exists());
        assertEquals(4, Leto.getInstance().getGameCenter().getGameCenterData().size());
    }

    @Test
    public void aGameWhosePackageIsNoWebPageOpensTheGameScreenForItsOrientation() {
        GameModel landscape = new GameModel();
        landscape.setId(1003);
        landscape.setDeviceOrientation("landscape");
        Leto.jumpGameWithGameInfo(app, "", "1003", landscape, LetoScene.GAMECENTER, null, "1", null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LetoActivityL.class.getName(), started.getComponent().getClassName());
        assertEquals(LetoScene.GAMECENTER.ordinal(), started.getIntExtra("scene", -1));

        // the game screen opens the page of the game with the launch's id
        LetoActivity screen = Robolectric.buildActivity(LetoActivityL.class, started).setup().get();
        WebView page = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://h5.game.example/1003/index.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(LetoActivityManager.getInstance().isFront());

        landscape.setDeviceOrientation(null);
        Leto.jumpGameWithGameInfo(app, "", "1003", landscape, LetoScene.GAMECENTER, null, "2", null);
        assertEquals(LetoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
