package com.melvoto.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.R;
import com.melvoto.TradingServer;
import com.torvenix.pellanix.StandInApp;
import com.melvoto.mvp.adapter.AddGameAdapter;
import com.melvoto.mvp.bean.AddGameBus;
import com.pellanix.basecommonlib.BmConstants;
import com.torvenix.basecommonres.utils.LoadSirUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The trading list screens load from a server on this machine: the recovery records with their
 * totals, and the games to sell, of which only those on the shelves can be picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TradingListScreensTest {

    public static class Picks {
        final List<AddGameBus> seen = new ArrayList<>();

        @Subscribe
        public void onPick(AddGameBus bus) {
            seen.add(bus);
        }
    }

    @Before
    public void setUp() throws Exception {
        BmConstants.APPLICATION = RuntimeEnvironment.getApplication();
        LoadSirUtils.initLoad();
        TradingServer.reset();
    }

    @Test
    public void recoveryRecordsShowTheirTotalsAndRows() throws Exception {
        TradingServer.ANSWERS.put("/api/account-trans/v1/recycle-records/total/user",
                "{\"status\":1,\"msg\":\"ok\",\"content\":{\"totalRecycleAccount\":3,\"totalRecycleAmount\":1500}}");
        TradingServer.ANSWERS.put("/api/account-trans/v1/recycle-records/user",
                "{\"status\":1,\"msg\":\"ok\",\"content\":[{\"id\":1,\"gameName\":\"Go\",\"childName\":\"alt\"},{\"id\":2,\"gameName\":\"Chess\"}]}");
        RecoveryRecordActivity activity = Robolectric.buildActivity(RecoveryRecordActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recovery_recycleView);
        TextView count = activity.findViewById(R.id.tv_recycling_trumpet_count);

        StandInApp.INSTANCE.idleUntil(() -> rows.getAdapter().getItemCount() == 2 && "3".contentEquals(count.getText()));

        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("3", count.getText().toString());
        assertEquals("15", ((TextView) activity.findViewById(R.id.tv_get_eight_coins)).getText().toString());
    }

    @Test
    public void gamesToSellAreOnlyThoseOnTheShelvesAndAPickIsHandedBack() throws Exception {
        TradingServer.ANSWERS.put("/api/app-new/v1/user-played/list", "{\"status\":1,\"msg\":\"ok\",\"content\":["
                + "{\"gameId\":9,\"gameName\":\"Go\",\"state\":2,\"showHide\":1,\"bindGameId\":1},"
                + "{\"gameId\":10,\"gameName\":\"Chess\",\"state\":1,\"showHide\":1,\"bindGameId\":1}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGameActivity.class).putExtra("addGame", true);
        AddGameActivity activity = Robolectric.buildActivity(AddGameActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);

        StandInApp.INSTANCE.idleUntil(() -> rows.getAdapter().getItemCount() > 0);

        AddGameAdapter adapter = (AddGameAdapter) rows.getAdapter();
        assertEquals(1, adapter.getData().size());
        assertEquals("Go", adapter.getData().get(0).getGameName());
        assertTrue(TradingServer.REQUESTS.contains("POST /api/app-new/v1/user-played/list"));

        Picks picks = new Picks();
        EventBus.getDefault().register(picks);
        try {
            activity.onItemClick(adapter, null, 0);
            assertEquals(9, picks.seen.get(0).gameId);
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(picks);
        }
    }
}
