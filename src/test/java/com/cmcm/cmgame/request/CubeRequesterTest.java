package com.cmcm.cmgame.request;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A card's requests against the bundled scene data: its part of a layout, and games by id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CubeRequesterTest {
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        CmGameSdk.initCmGameSdk(ApplicationProvider.<Application>getApplicationContext(), new CmGameAppInfo(), null);
    }

    private final CubeRequester.CubeCallback cubes = new CubeRequester.CubeCallback() {
        @Override
        public void onCubesLoaded(List<CubeLayoutInfo> layoutInfos) {
            for (CubeLayoutInfo info : layoutInfos) {
                results.add(info.getView() + ":" + info.getId());
            }
        }

        @Override
        public void onFailed(Throwable e) {
            results.add("failed");
        }
    };

    private final CubeRequester.GameInfoCallback games = new CubeRequester.GameInfoCallback() {
        @Override
        public void onGamesLoaded(List<GameInfo> gameInfos) {
            for (GameInfo info : gameInfos) {
                results.add(info.getGameId());
            }
        }

        @Override
        public void onGamesFailed() {
            results.add("failed");
        }
    };

    @Test
    public void partLayoutIsTheCardOfThatViewAndIdOrFailsForAnUnknownScene() {
        CubeRequester.requestPartLayout("main", "card_three_one", "card_hot", null, cubes);
        CubeRequester.requestPartLayout("main", "ranking", "card_hot", null, cubes); // id of another view
        CubeRequester.requestPartLayout("nowhere", "card_three_one", "card_hot", null, cubes);
        assertEquals(List.of("card_three_one:card_hot", "failed"), results);
    }

    @Test
    public void gamesAreTheKnownOnesInOrderAndNoneKnownFails() {
        CubeRequester.requestPartLayout("main", "card_three_one", "card_hot", null, cubes); // loads the games
        results.clear();
        CubeRequester.requestGameInfo(List.of("g1006", "nope", "g1001"), games);
        CubeRequester.requestGameInfo(List.of("nope"), games);
        assertEquals(List.of("g1006", "g1001", "failed"), results);
    }
}
