package com.cmcm.cmgame.gamedata.cmdo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Point;

import androidx.test.core.app.ApplicationProvider;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameCardDescInfo;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Laying out a scene's cards: each card's games get grid points, three to a row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK alone, without the host app's start-up
public class CardConverterRegistryTest {

    @Test
    public void gamesGetPointsThreeToARowAndCardsWithoutGamesOrConverterAreSkipped() {
        CmGameSdk.initCmGameSdk(ApplicationProvider.<Application>getApplicationContext(), new CmGameAppInfo(), null);
        List<CubeLayoutInfo> layouts = new Gson().fromJson("["
                + "{\"id\":\"a\",\"view\":\"card_three_one\",\"desc\":{\"title\":\"A\",\"data\":[\"1\",\"2\",\"3\",\"4\",\"5\"]}},"
                + "{\"id\":\"b\",\"view\":\"card_game_list\",\"desc\":{\"title\":\"B\",\"data\":[]}},"
                + "{\"id\":\"c\",\"view\":\"unknown_view\",\"desc\":{\"data\":[\"1\"]}}]",
                new TypeToken<List<CubeLayoutInfo>>() { }.getType());
        CardDescManager.getInstance().removeGroup("t");

        CardConverterRegistry.layoutCards(0, 0, "t", layouts, null);

        GameCardDescInfo a = CardDescManager.getInstance().getCard("t", "a");
        assertEquals(new Point(1, 1), a.getGamePoint("1"));
        assertEquals(new Point(3, 1), a.getGamePoint("3"));
        assertEquals(new Point(1, 2), a.getGamePoint("4"));
        assertEquals(new Point(2, 2), a.getGamePoint("5"));
        assertNull(CardDescManager.getInstance().getCard("t", "b"));
        assertNull(CardDescManager.getInstance().getCard("t", "c"));
    }
}
