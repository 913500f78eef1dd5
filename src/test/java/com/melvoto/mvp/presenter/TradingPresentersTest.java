package com.melvoto.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.melvoto.mvp.bean.AtSearchEntity;
import com.melvoto.mvp.bean.GameEntity;
import com.melvoto.mvp.bean.LoginInfo;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.contract.AddGameContract;
import com.melvoto.mvp.contract.AlreadySoldContract;
import com.melvoto.mvp.contract.RecoveryRecordContract;
import com.melvoto.utils.AtPinyinComparator;
import com.pellanix.basecommonlib.BmConstants;
import com.sun.net.httpserver.HttpServer;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.torvenix.accounttransaction.bean.RecoveryRecordBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The trading screens' presenters, each through its model and BmAccountTransactionModule to a
 * server on this machine: what reaches the view on success, on a refused status and on a lost
 * token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TradingPresentersTest {

    /** One server for the JVM: the module is a singleton that keeps the first base URL. */
    private static HttpServer server;
    private static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();
    private static final List<String> REQUESTS = new CopyOnWriteArrayList<>();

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
        synchronized (TradingPresentersTest.class) {
            if (server == null) {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", exchange -> {
                    String path = exchange.getRequestURI().getRawPath();
                    REQUESTS.add(exchange.getRequestMethod() + " " + path);
                    String answer = ANSWERS.getOrDefault(path, "{\"status\":0,\"msg\":\"unknown\"}");
                    byte[] out = answer.getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().add("Content-Type", "application/json");
                    exchange.sendResponseHeaders(200, out.length);
                    try (OutputStream os = exchange.getResponseBody()) {
                        os.write(out);
                    }
                });
                server.start();
                System.setProperty("provider.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            }
        }
        ANSWERS.clear();
        REQUESTS.clear();
    }

    @After
    public void tearDown() {
        ANSWERS.clear();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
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
    public void soldRecordsReachTheView() throws Exception {
        ANSWERS.put("/api/account-trans/v1/orders/my-sold",
                "{\"status\":1,\"msg\":\"ok\",\"content\":[{\"id\":7,\"gameName\":\"Dragon Quest\",\"price\":600}]}");
        SoldView view = new SoldView();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", 1);

        new AlreadySoldPresenter(view).alreadySold(context, params);
        waitFor(() -> view.calls > 0);

        assertEquals(1, view.list.size());
        assertEquals("Dragon Quest", view.list.get(0).getGameName());
        assertEquals(600L, view.list.get(0).getPrice());
        assertTrue(REQUESTS.get(0).startsWith("GET /api/account-trans/v1/orders/my-sold"));
    }

    @Test
    public void refusedStatusShowsNothingAndLostTokenAsksForLogin() throws Exception {
        ANSWERS.put("/api/account-trans/v1/orders/my-sold", "{\"status\":0,\"msg\":\"busy\",\"content\":[]}");
        SoldView refused = new SoldView();
        new AlreadySoldPresenter(refused).alreadySold(context, new HashMap<>());
        waitFor(() -> refused.calls > 0);
        assertEquals(1, refused.calls);
        assertNull(refused.list);

        ANSWERS.put("/api/account-trans/v1/orders/my-sold", "{\"status\":40100,\"msg\":\"please log in\"}");
        LoginWatcher watcher = new LoginWatcher();
        EventBus.getDefault().register(watcher);
        try {
            SoldView loggedOut = new SoldView();
            new AlreadySoldPresenter(loggedOut).alreadySold(context, new HashMap<>());
            waitFor(() -> !watcher.seen.isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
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
        ANSWERS.put("/api/account-trans/v1/recycle-records/user",
                "{\"status\":1,\"msg\":\"ok\",\"content\":[{\"id\":3},{\"id\":4}]}");
        RecoveryView view = new RecoveryView();
        new RecoveryRecordPresenter(view).recoveryRecord(context, new HashMap<>());
        waitFor(() -> view.answered);
        assertNotNull(view.records);
        assertEquals(2, view.records.size());

        ANSWERS.put("/api/account-trans/v1/recycle-records/user", "not json");
        RecoveryView broken = new RecoveryView();
        new RecoveryRecordPresenter(broken).recoveryRecord(context, new HashMap<>());
        waitFor(() -> broken.answered);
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
        ANSWERS.put("/api/app-new/v1/user-played/list", games);
        ANSWERS.put("/api/app-new/v1/user-played/search", games);

        AddGameView mine = new AddGameView();
        new AddGamePresenter(mine).searchGame(true, new HashMap<>());
        waitFor(() -> mine.answered);
        assertEquals("Go", mine.games.get(0).getGameName());
        assertEquals(1250L, mine.games.get(0).getTotalRecharge());

        AddGameView all = new AddGameView();
        new AddGamePresenter(all).searchGame(false, new HashMap<>());
        waitFor(() -> all.answered);
        assertEquals(Arrays.asList("POST /api/app-new/v1/user-played/list", "GET /api/app-new/v1/user-played/search"),
                REQUESTS);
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
}
