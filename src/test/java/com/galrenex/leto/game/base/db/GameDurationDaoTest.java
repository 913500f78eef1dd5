package com.galrenex.leto.game.base.db;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.galrenex.leto.game.base.db.impl.GameDurationDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameDurationDaoTest {
    private final GameDurationDao dao = new GameDurationDao(ApplicationProvider.<Application>getApplicationContext());

    @After
    public void tearDown() {
        GameDurationDao.agentDbDao = null;
    }

    @Test
    public void playTimeAddsUpPerGameAndMode() {
        assertEquals(120, dao.addOrUpdateGameDuration("g1", 120, GameDurationDao.GAME_TYPE_MINIGAME));
        assertEquals(150, dao.addOrUpdateGameDuration("g1", 30, GameDurationDao.GAME_TYPE_MINIGAME));
        dao.addOrUpdateGameDuration("g2", 40, GameDurationDao.GAME_TYPE_APK);

        assertEquals(150, dao.getGameDuration("g1"));
        assertEquals(190, dao.getAllGameDuration());
        assertEquals(150, dao.getGameDurationByType(GameDurationDao.GAME_TYPE_MINIGAME));
        assertEquals(40, dao.getGameDurationByType(GameDurationDao.GAME_TYPE_APK));
    }

    @Test
    public void anotherModeReplacesTheGamesRecord() {
        dao.addOrUpdateGameDuration("g1", 120, GameDurationDao.GAME_TYPE_MINIGAME);
        assertEquals(30, dao.addOrUpdateGameDuration("g1", 30, GameDurationDao.GAME_TYPE_APK));

        assertEquals(1, dao.getCount());
        assertFalse(dao.hasGameRecord("g1", String.valueOf(GameDurationDao.GAME_TYPE_MINIGAME)));
        assertEquals(0, dao.getGameDurationByType(GameDurationDao.GAME_TYPE_MINIGAME));
    }

    @Test
    public void deletingClearsOneGameOrAll() {
        dao.addOrUpdateGameDuration("g1", 10, GameDurationDao.GAME_TYPE_MINIGAME);
        dao.addOrUpdateGameDuration("g2", 20, GameDurationDao.GAME_TYPE_MINIGAME);

        dao.deleteGameDuration("g1");
        assertFalse(dao.hasGameRecord("g1"));
        assertTrue(dao.hasGameRecord("g2"));

        dao.deleteDurationDb();
        assertEquals(0, dao.getAllGameDuration());
    }
}
