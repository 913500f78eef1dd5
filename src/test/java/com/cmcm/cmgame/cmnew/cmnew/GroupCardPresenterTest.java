package com.cmcm.cmgame.cmnew.cmnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.cmgoto.UriRouter;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.cmdo.CardConverterRegistry;
import com.cmcm.cmgame.gamedata.cmdo.CardDescManager;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The rules a game card's presenter fills its view by: title row, action link, games, refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupCardPresenterTest {
    private final List<String> calls = new ArrayList<>();
    private boolean visible = true;

    @Before
    public void setUp() {
        CmGameSdk.initCmGameSdk(ApplicationProvider.<Application>getApplicationContext(), new CmGameAppInfo(), null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new GameView(activity).inflate(activity); // loads the game list of scene "main"
    }

    private GroupCardPresenter bind(String scene, String cardJson) {
        CubeLayoutInfo info = new Gson().fromJson(cardJson, CubeLayoutInfo.class);
        CardConverterRegistry.layoutCards(0, 0, scene, List.of(info), null);
        GroupCardPresenter presenter = new GroupCardPresenter(new RecordingView());
        CubeContext context = new CubeContext(scene);
        presenter.setCubeContext(context);
        presenter.bind(info, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return presenter;
    }

    @Test
    public void showsTitleAndARoutableActionAndTheKnownGamesOnly() {
        bind("t1", "{\"id\": \"c1\", \"view\": \"card_three_one\", \"desc\": {\"title\": \"Hot\", \"data\": [\"g1001\", \"nope\", \"g1002\"],"
                + " \"action\": {\"type\": \"text\", \"text\": \"More\", \"target\": \"cfgame://cube?scene=main&title=More\"}}}");
        assertEquals(List.of("title Hot", "text More cfgame://cube?scene=main&title=More", "games g1001,g1002"), calls);
    }

    @Test
    public void hidesTheTitleRowWithoutTitleOrUsableActionAndSkipsUnroutableActions() {
        bind("t2", "{\"id\": \"c2\", \"view\": \"card_three_one\", \"desc\": {\"data\": [\"g1003\"],"
                + " \"action\": {\"type\": \"icon\", \"icon\": \"\", \"target\": \"cfgame://search\"}}}");
        assertEquals(List.of("hide title", "games g1003"), calls);
        calls.clear();
        bind("t3", "{\"id\": \"c3\", \"view\": \"card_three_one\", \"desc\": {\"title\": \"Web\", \"data\": [\"g1004\"],"
                + " \"action\": {\"type\": \"text\", \"text\": \"Open\", \"target\": \"https://example.org\"}}}");
        assertEquals(List.of("title Web", "games g1004"), calls);
    }

    @Test
    public void aRefreshUriForTheVisibleCardReloadsItFromItsScene() {
        GroupCardPresenter presenter = bind("main", "{\"id\": \"card_hot\", \"view\": \"card_three_one\", \"desc\": {\"title\": \"Old\", \"data\": [\"g1005\"]}}");
        calls.clear();
        visible = false;
        assertEquals(200, UriRouter.routeUrl(ApplicationProvider.getApplicationContext(), "cfaction://refresh_card?scene=main&view_id=card_hot"));
        assertTrue(calls.isEmpty());

        visible = true;
        assertEquals(700, UriRouter.routeUrl(ApplicationProvider.getApplicationContext(), "cfaction://refresh_card?scene=main&view_id=card_hot"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("title Hot games", "games g1001,g1002,g1003,g1004"), calls);
        presenter.release();
    }

    @Test
    public void aRefreshUriForACardBoundWithoutItsDescriptionShowsTheReloadedCard() {
        CardDescManager.getInstance().removeGroup("main"); // bound before its scene's descriptions are stored
        GroupCardPresenter presenter = new GroupCardPresenter(new RecordingView());
        presenter.setCubeContext(new CubeContext("main"));
        presenter.bind(new Gson().fromJson("{\"id\": \"card_hot\", \"view\": \"card_three_one\"}", CubeLayoutInfo.class), 0);
        assertTrue(calls.isEmpty());

        assertEquals(700, UriRouter.routeUrl(ApplicationProvider.getApplicationContext(), "cfaction://refresh_card?scene=main&view_id=card_hot"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("title Hot games", "games g1001,g1002,g1003,g1004"), calls);
        presenter.release();
    }

    private class RecordingView implements GroupCardView {
        @Override
        public boolean isVisible() {
            return visible;
        }

        @Override
        public void setGames(List<GameInfo> games) {
            List<String> ids = new ArrayList<>();
            for (GameInfo game : games) {
                ids.add(game.getGameId());
            }
            calls.add("games " + String.join(",", ids));
        }

        @Override
        public void showTextAction(String text, Uri target) {
            calls.add("text " + text + " " + target);
        }

        @Override
        public void hideTitleContainer() {
            calls.add("hide title");
        }

        @Override
        public void showTitle(String title) {
            calls.add("title " + title);
        }

        @Override
        public void showIconAction(String icon, Uri uri) {
            calls.add("icon " + icon + " " + uri);
        }
    }
}
