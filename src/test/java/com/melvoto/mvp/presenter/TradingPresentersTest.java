package com.melvoto.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melvoto.TradingServer;
import com.torvenix.pellanix.StandInApp;
import com.melvoto.mvp.bean.AtSearchEntity;
import com.melvoto.mvp.bean.GameEntity;
import com.melvoto.mvp.bean.LoginInfo;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.contract.AddGameContract;
import com.melvoto.mvp.contract.AlreadySoldContract;
import com.melvoto.mvp.contract.RecoveryRecordContract;
import com.melvoto.utils.AtPinyinComparator;
import accounttransaction.home.util.LetterComparator;
import com.pellanix.basecommonlib.BmConstants;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.torvenix.accounttransaction.bean.RecoveryRecordBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The trading screens' presenters, each through its model and BmAccountTransactionModule to a
 * server on this machine: what reaches the view on success, on a refused status and on a lost
 * token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TradingPresentersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    public static class LoginWatcher {
        final List<LoginInfo> seen = new ArrayList<>();

        @Subscribe
        public void onLogin(LoginInfo info) {
            seen.add(info);
        }
    }

    @Before
    public void setUp() throws Exception {
        BmConstants.APPLICATION = RuntimeEnvironment.getApplication();
        TradingServer.reset();
    }

    /** Records what the sold-records screen is shown. */
    static class SoldView implements AlreadySoldContract.View {
        int calls;
        List<InAuditBean> list;
        RecoveryRecordStatisticsBean statistics;

        @Override
        public void alreadySold(List<InAuditBean> inSaleList) {
            calls++;
            list = inSaleList;
        }

        @Override
        public void alreadySoldStatistics(RecoveryRecordStatisticsBean bean) {
            calls++;
            statistics = bean;
        }
    }

    @Test
    public void refusedStatusShowsNothingAndLostTokenAsksForLogin() throws Exception {
        TradingServer.ANSWERS.put("/api/account-trans/v1/orders/my-sold", "{\"status\":0,\"msg\":\"busy\",\"content\":[]}");
        SoldView refused = new SoldView();
        new AlreadySoldPresenter(refused).alreadySold(context, new HashMap<>());
        StandInApp.INSTANCE.idleUntil(() -> refused.calls > 0);
        assertEquals(1, refused.calls);
        assertNull(refused.list);

        TradingServer.ANSWERS.put("/api/account-trans/v1/orders/my-sold", "{\"status\":40100,\"msg\":\"please log in\"}");
        LoginWatcher watcher = new LoginWatcher();
        EventBus.getDefault().register(watcher);
        try {
            SoldView loggedOut = new SoldView();
            new AlreadySoldPresenter(loggedOut).alreadySold(context, new HashMap<>());
            StandInApp.INSTANCE.idleUntil(() -> !watcher.seen.isEmpty());
            assertEquals("please log in", watcher.seen.get(0).msg);
            assertEquals(0, loggedOut.calls);
        } finally {
            EventBus.getDefault().unregister(watcher);
        }
    }

    /** Records what the recovery-record screen is shown. */
    static class RecoveryView implements RecoveryRecordContract.View {
        boolean answered;
        List<RecoveryRecordBean> records;

        @Override
        public void recordStatistics(RecoveryRecordStatisticsBean bean) {
        }

        @Override
        public void recoveryRecord(List<RecoveryRecordBean> list) {
            answered = true;
            records = list;
        }
    }

    @Test
    public void recoveryRecordsReachTheViewAndABrokenAnswerGivesNull() throws Exception {
        TradingServer.ANSWERS.put("/api/account-trans/v1/recycle-records/user",
                "{\"status\":1,\"msg\":\"ok\",\"content\":[{\"id\":3},{\"id\":4}]}");
        RecoveryView view = new RecoveryView();
        new RecoveryRecordPresenter(view).recoveryRecord(context, new HashMap<>());
        StandInApp.INSTANCE.idleUntil(() -> view.answered);
        assertNotNull(view.records);
        assertEquals(2, view.records.size());

        TradingServer.ANSWERS.put("/api/account-trans/v1/recycle-records/user", "not json");
        RecoveryView broken = new RecoveryView();
        new RecoveryRecordPresenter(broken).recoveryRecord(context, new HashMap<>());
        StandInApp.INSTANCE.idleUntil(() -> broken.answered);
        assertNull(broken.records);
    }

    /** Records the games the add-game screen is shown. */
    static class AddGameView implements AddGameContract.View {
        boolean answered;
        List<GameEntity> games;

        @Override
        public void searchGame(List<GameEntity> list) {
            answered = true;
            games = list;
        }

        @Override
        public void selectTrumpet(List<TrumpetEntity> list, int position) {
        }

        @Override
        public void gameBindChild(com.melvoto.mvp.bean.AtDataObject dataObject) {
        }

        @Override
        public void hideDialog() {
        }
    }

    @Test
    public void addGameListsTheUsersGamesOrSearchesAll() throws Exception {
        String games = "{\"status\":1,\"msg\":\"ok\",\"content\":[{\"gameId\":9,\"gameName\":\"Go\",\"state\":2,\"showHide\":1,\"bindGameId\":1,\"totalRecharge\":1250}]}";
        TradingServer.ANSWERS.put("/api/app-new/v1/user-played/list", games);
        TradingServer.ANSWERS.put("/api/app-new/v1/user-played/search", games);

        AddGameView mine = new AddGameView();
        new AddGamePresenter(mine).searchGame(true, new HashMap<>());
        StandInApp.INSTANCE.idleUntil(() -> mine.answered);
        assertEquals("Go", mine.games.get(0).getGameName());
        assertEquals(1250L, mine.games.get(0).getTotalRecharge());

        AddGameView all = new AddGameView();
        new AddGamePresenter(all).searchGame(false, new HashMap<>());
        StandInApp.INSTANCE.idleUntil(() -> all.answered);
        assertEquals(Arrays.asList("POST /api/app-new/v1/user-played/list", "GET /api/app-new/v1/user-played/search"),
                TradingServer.REQUESTS);
    }

    private static AtSearchEntity game(String letters) {
        AtSearchEntity entity = new AtSearchEntity();
        entity.setLetters(letters);
        return entity;
    }

    @Test
    public void searchIndexPutsAtFirstAndHashLast() {
        List<AtSearchEntity> list = new ArrayList<>(Arrays.asList(game("#"), game("B"), game("@"), game("A")));
        list.sort(new AtPinyinComparator());
        StringBuilder order = new StringBuilder();
        for (AtSearchEntity entity : list) {
            order.append(entity.getLetters());
        }
        assertEquals("@AB#", order.toString());
    }

    @Test
    public void searchIndexTiesGamesOfTheSameLetter() {
        assertEquals(0, new AtPinyinComparator().compare(game("#"), game("#")));
        assertEquals(0, new AtPinyinComparator().compare(game("@"), game("@")));
        assertEquals(0, new LetterComparator().compare(game("#"), game("#")));
        assertEquals(0, new LetterComparator().compare(game("@"), game("@")));
    }
}
